/*
 * Creates EOGraphicalSupplementBPMNBPDEventLinkSymbol objects for the XML reader. createChild
 * hands the tag name and XMLContext directly to the symbol's two-argument constructor and returns
 * the result as EOData. Apart from its logger the factory keeps no state, so one instance can
 * handle any number of calls.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;
import com.velrevia.planagent.planmodel.persistent.IEODataFactory;

import de.plans.lib.xml.encoding.XMLContext;

public class EOGraphicalSupplementBPMNBPDEventLinkSymbolFactory implements IEODataFactory{

    private static final ILogger logger = Logger.getLogger(EOGraphicalSupplementBPMNBPDEventLinkSymbolFactory.class);

    /**
     * Constructor.
     */
    public EOGraphicalSupplementBPMNBPDEventLinkSymbolFactory() {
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

        // The factory does not check the tag itself. The constructor throws EXEOFactoryException
        // for a null tag or any tag other than its XML_NAME, and createChild lets that exception
        // pass to its caller.
        EOData returnEOData = new EOGraphicalSupplementBPMNBPDEventLinkSymbol(xmlName, context);
        if(logger.isDebugEnabled()){
            logger.debug(51, "createChild(String, Attributes, XMLContext) - end - return value = " + returnEOData);            //$NON-NLS-1$
        }

        return returnEOData;
    }
}
