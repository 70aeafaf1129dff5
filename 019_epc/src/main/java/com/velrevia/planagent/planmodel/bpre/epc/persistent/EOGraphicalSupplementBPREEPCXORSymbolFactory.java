/*
 * Factory for the XOR symbol supplement: createChild passes the tag and XML context to the
 * EOGraphicalSupplementBPREEPCDataXORSymbol constructor and returns the result. That constructor
 * throws EXEOFactoryException for any tag other than supplement.xorsymbol, and the exception
 * reaches the caller unchanged. Apart from its logger the factory keeps no state.
 */
package com.velrevia.planagent.planmodel.bpre.epc.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;
import com.velrevia.planagent.planmodel.persistent.IEODataFactory;

import de.plans.lib.xml.encoding.XMLContext;

public class EOGraphicalSupplementBPREEPCXORSymbolFactory implements IEODataFactory {
    private static final ILogger logger = Logger.getLogger(EOGraphicalSupplementBPREEPCXORSymbolFactory.class);

    public EOGraphicalSupplementBPREEPCXORSymbolFactory(){
    }

    @Override
    public EOData createChild(final String xmlName, final XMLContext context) throws EXEOFactoryException {
        if(logger.isDebugEnabled()) logger.debug(51, "createChild(String xmlName = " + xmlName + ", XMLContext context = " + context + ") - start");

        final EOData returnEOData = new EOGraphicalSupplementBPREEPCDataXORSymbol(xmlName, context);

        if(logger.isDebugEnabled()) logger.debug(51, "createChild(String, Attributes, XMLContext) - end - return value = " + returnEOData);
        return returnEOData;
    }
}
