/*
 * Creates EOGraphicalSupplementBPMNBPDEventMessageSymbol objects for the XML reader. createChild
 * passes the tag name and XMLContext unchanged to the symbol's two-argument constructor and
 * returns the created object as EOData. The factory holds no state besides its logger, so one
 * instance can serve every call.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;
import com.velrevia.planagent.planmodel.persistent.IEODataFactory;

import de.plans.lib.xml.encoding.XMLContext;

public class EOGraphicalSupplementBPMNBPDEventMessageSymbolFactory implements IEODataFactory{

    private static final ILogger logger = Logger.getLogger(EOGraphicalSupplementBPMNBPDEventMessageSymbolFactory.class);

    /**
     * Constructor.
     */
    public EOGraphicalSupplementBPMNBPDEventMessageSymbolFactory() {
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

        // Tag validation happens only in the constructor. It throws EXEOFactoryException when
        // xmlName is null or not equal to its XML_NAME, and createChild passes that exception on
        // to its caller.
        EOData returnEOData = new EOGraphicalSupplementBPMNBPDEventMessageSymbol(xmlName, context);
        if(logger.isDebugEnabled()){
            logger.debug(51, "createChild(String, Attributes, XMLContext) - end - return value = " + returnEOData);            //$NON-NLS-1$
        }

        return returnEOData;
    }
}
