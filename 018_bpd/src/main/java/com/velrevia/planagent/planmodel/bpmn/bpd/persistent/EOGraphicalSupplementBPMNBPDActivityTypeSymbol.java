/*
 * Abstract base for activity-type symbol supplements, which carry one appearance object alongside
 * the generic EOData attributes through XML reading, XML writing and copying. While parsing, each
 * attribute is offered to the appearance first and then to EOData. When writing, EOData's
 * attributes come first and the appearance's follow. To copy, subclasses build a fresh instance
 * and call setAttributesFromEO with the source, so both layers are filled. The element defines no
 * nested child types of its own.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;

import de.plans.lib.xml.encoding.EXEncoderException;
import de.plans.lib.xml.encoding.EncodableObjectBase;
import de.plans.lib.xml.encoding.XMLContext;

public abstract class EOGraphicalSupplementBPMNBPDActivityTypeSymbol extends EOData {
    private static final ILogger logger = Logger.getLogger(EOGraphicalSupplementBPMNBPDActivityTypeSymbol.class);

    /**
     * Built with the fixed label activitytypesymbol for every instance and never reassigned. The
     * getter, the copy routine and both XML paths therefore always work on this same object.
     */
    private final EAActivityTypeSymbolBPMNBPDAppearance symbolAppearance = new EAActivityTypeSymbolBPMNBPDAppearance("activitytypesymbol");

    /**
     * @param xmlName
     */
    public EOGraphicalSupplementBPMNBPDActivityTypeSymbol(String xmlName) {
        // Only the tag name goes to the superclass. The appearance field initializer runs right
        // after this super call returns, so the object is complete before the logging below.
        super(xmlName);
        if (logger.isDebugEnabled()) {
            logger.debug(51, "EOGraphicalSupplementBPMNBPDActivityTypeSymbol(String xmlName = " + xmlName + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }

        
        if (logger.isDebugEnabled()) {
            logger.debug(51, "EOGraphicalSupplementBPMNBPDActivityTypeSymbol(String) - end"); //$NON-NLS-1$
        }
    }

    /**
     * @param xmlName
     * @param xmlContext
     */
    public EOGraphicalSupplementBPMNBPDActivityTypeSymbol(String xmlName, XMLContext xmlContext) {
        // Same as the one-argument form, but the parsing context is also handed to the superclass.
        // The factories shown reach this form through their subclass constructors.
        super(xmlName, xmlContext);
        if (logger.isDebugEnabled()) {
            logger.debug(51, "EOGraphicalSupplementBPMNBPDActivityTypeSymbol(String xmlName = " + xmlName + ", XMLContext xmlContext = " + xmlContext + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        }

        
        if (logger.isDebugEnabled()) {
            logger.debug(51, "EOGraphicalSupplementBPMNBPDActivityTypeSymbol(String, XMLContext) - end"); //$NON-NLS-1$
        }
    }

    /**
     * @param xmlName
     * @param context
     * @return
     * @throws EXEOFactoryException
     */
    public EOData createChild(String xmlName, XMLContext context) throws EXEOFactoryException {
        if (logger.isDebugEnabled()) {
            logger.debug(51, "createChild(String xmlName = " + xmlName + ", XMLContext context = " + context + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

        }

        // No nested element types are known at this level, so every call yields null, whatever the
        // name or context.
        EOData returnEOData = null;
        if (logger.isDebugEnabled()) {
            logger.debug(51, "createChild(String, Attributes, XMLContext) - end - return value = " + returnEOData); //$NON-NLS-1$
        }
        return returnEOData;
    }

    /**
     * @param sourceEO
     */
    protected final void setAttributesFromEO(EOGraphicalSupplementBPMNBPDActivityTypeSymbol sourceEO) {
        // The second condition holds for any constructed instance because the field is final and
        // initialized. A null source would otherwise fail at the field access below.
        assert sourceEO != null;
        assert this.symbolAppearance != null;

        // EOData's attributes are copied before the appearance settings. The final appearance
        // field cannot be replaced, so it is updated in place from the source's through
        // setAppearanceFrom rather than shared.
        super.setAttributesFromEO(sourceEO);

        this.symbolAppearance.setAppearanceFrom(sourceEO.symbolAppearance);
    }

    /**
     * @param name
     * @param value
     * @return <code>true</code>, if the attribute is a known attribute. (<code>false</code> otherwise)
     */
    protected boolean setAttributeFromXML(String name, String value) {
        if (logger.isDebugEnabled()) {
            logger.debug(51, "setAttributeFromXML(String name = " + name + ", String value = " + value + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        }

        // The appearance is asked first; a name it rejects is passed to the base class.
        boolean returnboolean = this.symbolAppearance.setAttributeFromXML(name, value)
                || super.setAttributeFromXML(name, value);
        if (logger.isDebugEnabled()) {
            logger.debug(51, "setAttributeFromXML(String, String) - end - return value = " + returnboolean); //$NON-NLS-1$
        }
        return returnboolean;
    }

    /**
     * @param outp
     * @see com.velrevia.planagent.planmodel.persistent.EOData#appendAttributesToXML(EncodableObjectBase.WriteContext)
     */
    @Override
    protected void appendAttributesToXML(EncodableObjectBase.WriteContext outp) throws EXEncoderException {
        if (logger.isDebugEnabled()) {
            logger.debug(51, "appendAttributesToXML(OutputStream outp = " + outp + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }

        assert outp != null : "outp is NULL."; //$NON-NLS-1$

        // Output order is fixed: EOData's attributes are written first, then the appearance's, so
        // the appearance's attributes follow the base ones on the element.
        super.appendAttributesToXML(outp);

        this.symbolAppearance.appendAttributesToXML(outp);

        if (logger.isDebugEnabled()) {
            logger.debug(51, "appendAttributesToXML(OutputStream) - end"); //$NON-NLS-1$
        }
    }

    /**
     * @param newChild
     * @return
     * @see com.velrevia.planagent.planmodel.persistent.EOData#addChildFromXML(EncodableObjectBase)
     */
    @Override
    protected boolean addChildFromXML(EncodableObjectBase newChild) {
        if (logger.isDebugEnabled()) {
            logger.debug(51, "addChildFromXML(EOEncodableObject newChild = " + newChild + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }

        assert newChild != null : "newChild is null"; //$NON-NLS-1$
        // This level adds no child handling. The result is whatever EOData decides for the new
        // child.
        boolean returnboolean = super.addChildFromXML(newChild);
        if (logger.isDebugEnabled()) {
            logger.debug(51, "addChildFromXML(EOEncodableObject) - end - return value = " + returnboolean); //$NON-NLS-1$
        }
        return returnboolean;
    }

    /**
     * @return the symbolAppearance
     */
    public EAActivityTypeSymbolBPMNBPDAppearance getSymbolAppearance() {
        // Returns the live field, not a copy. Changes made through it alter this symbol, what it
        // later writes to XML, and what copies made from it take over.
        return this.symbolAppearance;
    }

}
