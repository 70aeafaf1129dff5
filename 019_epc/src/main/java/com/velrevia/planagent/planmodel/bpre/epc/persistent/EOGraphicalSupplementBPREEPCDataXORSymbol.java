/*
 * Persistent data object for the XOR symbol supplement of an EPC element, stored under the tag
 * supplement.xorsymbol. Every constructor builds its own EAXORSymbolBPREEPCAppearance for the
 * instance. The two tag-checking constructors serve XML reading, and
 * EOGraphicalSupplementBPREEPCXORSymbolFactory reaches them. getFlatCopy instead goes through the
 * no-argument constructor and then copies attributes from the source. The element creates no child
 * objects.
 */
package com.velrevia.planagent.planmodel.bpre.epc.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EOPlanModelObject;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;

import de.plans.lib.xml.encoding.XMLContext;

public class EOGraphicalSupplementBPREEPCDataXORSymbol extends EOData {

    private static final ILogger logger = Logger.getLogger(EOGraphicalSupplementBPREEPCDataXORSymbol.class);

    public final static String XML_NAME = "supplement.xorsymbol";

    /**
     * Final and set in each constructor, so getXORSymbolAppearance never returns null; a flat copy
     * starts with the appearance object created by its own constructor.
     */
    private final EAXORSymbolBPREEPCAppearance xorSymbolAppearance;

    public EOGraphicalSupplementBPREEPCDataXORSymbol() {
        super(XML_NAME);
        xorSymbolAppearance = new EAXORSymbolBPREEPCAppearance("orsymbol");

        if(logger.isDebugEnabled()) logger.debug(51, "EOGraphicalSupplementXORSymbol() - start");

        if(logger.isDebugEnabled()) logger.debug(51, "EOGraphicalSupplementXORSymbol() - end");
    }

    /**
     * The superclass always receives XML_NAME and the passed tag is only checked afterwards, so
     * any other tag throws EXEOFactoryException after that initialization has already run.
     */
    public EOGraphicalSupplementBPREEPCDataXORSymbol(final String xmlName) throws EXEOFactoryException {
        super(XML_NAME);
        xorSymbolAppearance = new EAXORSymbolBPREEPCAppearance("orsymbol");

        if(logger.isDebugEnabled()) logger.debug(51, "EOGraphicalSupplementXORSymbol(String xmlName = " + xmlName + ") - start");

        if (!XML_NAME.equals(xmlName)) {
            throw new EXEOFactoryException("Unexpected tag <" + xmlName + "> (<" + XML_NAME + "> expected.");
        }

        if(logger.isDebugEnabled()) logger.debug(51, "EOGraphicalSupplementXORSymbol(String, Attributes) - end");
    }

    /**
     * Same tag check as the one-argument form, except that xmlContext is handed to the superclass;
     * this class keeps no reference to it itself.
     */
    public EOGraphicalSupplementBPREEPCDataXORSymbol(final String xmlName, final XMLContext xmlContext) throws EXEOFactoryException {
        super(XML_NAME, xmlContext);
        xorSymbolAppearance = new EAXORSymbolBPREEPCAppearance("orsymbol");

        if(logger.isDebugEnabled()) logger.debug(51, "EOGraphicalSupplementXORSymbol(String xmlName = " + xmlName + ", Attributes attr = " + xmlContext + ") - start");

        if (!XML_NAME.equals(xmlName)) {
            throw new EXEOFactoryException("Unexpected tag <" + xmlName + "> (<" + XML_NAME + "> expected.");
        }

        if(logger.isDebugEnabled()) logger.debug(51, "EOGraphicalSupplementXORSymbol(String, Attributes) - end");
    }


    /**
     * Builds the copy through the no-argument constructor, which performs no tag check, then takes
     * this object's attributes with setAttributesFromEO.
     */
    @Override
    protected EOPlanModelObject getFlatCopy(final EOPlanModelObject parent) {
        final EOGraphicalSupplementBPREEPCDataXORSymbol newObject = new EOGraphicalSupplementBPREEPCDataXORSymbol();
        newObject.setAttributesFromEO(this);

        return newObject;
    }

    /**
     * Whatever xmlName and context are, no child object is created and null is returned.
     */
    @Override
    @SuppressWarnings("unused")
    public EOData createChild(final String xmlName, final XMLContext context) throws EXEOFactoryException {

        // do nothing
        return null;
    }

    public EAXORSymbolBPREEPCAppearance getXORSymbolAppearance() {
        return xorSymbolAppearance;
    }

}
