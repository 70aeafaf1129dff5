/*
 * Creates EOGraphicalSupplementBPMNBPDEventEscalationSymbol objects for the XML reader.
 * createChild forwards the tag name and XMLContext unchanged to the symbol's two-argument
 * constructor and returns the new object as EOData. The factory has no fields beyond its logger,
 * so a single instance can be reused for every call.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;
import com.velrevia.planagent.planmodel.persistent.IEODataFactory;

import de.plans.lib.xml.encoding.XMLContext;

public class EOGraphicalSupplementBPMNBPDEventEscalationSymbolFactory implements IEODataFactory{

    private static final ILogger logger = Logger.getLogger(EOGraphicalSupplementBPMNBPDEventEscalationSymbolFactory.class);

    /**
     * Constructor.
     */
    public EOGraphicalSupplementBPMNBPDEventEscalationSymbolFactory() {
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

        // Validation is left entirely to the constructor. It throws EXEOFactoryException when
        // xmlName is null or differs from its XML_NAME, and the exception propagates out of
        // createChild as is.
        EOData returnEOData = new EOGraphicalSupplementBPMNBPDEventEscalationSymbol(xmlName, context);
        if(logger.isDebugEnabled()){
            logger.debug(51, "createChild(String, Attributes, XMLContext) - end - return value = " + returnEOData);            //$NON-NLS-1$
        }

        return returnEOData;
    }
}
