/*
 * Creates EOGraphicalSupplementBPMNBPDEventErrorSymbol objects for the XML reader. createChild
 * passes the tag name and XMLContext straight to the symbol's two-argument constructor and returns
 * the result as EOData. The factory holds no state of its own, so one instance can serve any
 * number of calls.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;
import com.velrevia.planagent.planmodel.persistent.IEODataFactory;

import de.plans.lib.xml.encoding.XMLContext;

public class EOGraphicalSupplementBPMNBPDEventErrorSymbolFactory implements IEODataFactory{

    private static final ILogger logger = Logger.getLogger(EOGraphicalSupplementBPMNBPDEventErrorSymbolFactory.class);

    /**
     * Constructor.
     */
    public EOGraphicalSupplementBPMNBPDEventErrorSymbolFactory() {
        super();
    }

    /**
     * Creates an instance representing the specified XML tag
     * @exception EXEOFactoryException
     */
    public EOData createChild(String xmlName, XMLContext context) throws EXEOFactoryException{
        if(logger.isDebugEnabled()){
            logger.debug(51, "createChild(String xmlName = " + xmlName + ", XMLContext context = " + context + ") - start");            //$NON-NLS-1$
        }

        // The tag is not checked here. The constructor throws EXEOFactoryException for any tag
        // other than its XML_NAME, including null, and that exception reaches the caller
        // unchanged.
        EOData returnEOData = new EOGraphicalSupplementBPMNBPDEventErrorSymbol(xmlName, context);
        if(logger.isDebugEnabled()){
            logger.debug(51, "createChild(String, Attributes, XMLContext) - end - return value = " + returnEOData);            //$NON-NLS-1$
        }

        return returnEOData;
    }
}
