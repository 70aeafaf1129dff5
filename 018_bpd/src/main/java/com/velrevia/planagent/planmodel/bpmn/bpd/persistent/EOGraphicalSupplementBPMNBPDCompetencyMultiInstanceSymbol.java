/*
 * Graphical supplement for a competency multi-instance symbol: an EOData element that carries one
 * appearance object next to the generic attributes. Its constructors bind it to the single tag
 * XML_NAME and reject other names. During parsing, each attribute is offered to the appearance
 * before EOData; writing puts EOData's attributes before the appearance's. A flat copy is a fresh
 * instance filled through setAttributesFromEO. It creates no nested elements and reports no
 * children beyond those EOData lists.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EOPlanModelObject;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;

import de.plans.lib.xml.encoding.EXEncoderException;
import de.plans.lib.xml.encoding.EncodableObjectBase;
import de.plans.lib.xml.encoding.XMLContext;

import java.util.List;

public class EOGraphicalSupplementBPMNBPDCompetencyMultiInstanceSymbol extends EOData {
	
    private static final ILogger logger = Logger.getLogger(EOGraphicalSupplementBPMNBPDCompetencyMultiInstanceSymbol.class);
    /**
     * The only tag the name-taking constructors accept. Every constructor passes it to the
     * superclass regardless of the name given.
     */
    public static final String XML_NAME = "supplement.bpmn.bpd.competencymultiinstancesymbol"; //$NON-NLS-1$
    
    /**
     * Made once per instance and never reassigned, so copying, parsing, writing and the getter all
     * touch the same object.
     */
    private final EACompetencyMultiInstanceSymbolBPMNBPDAppearance symbolAppearance = new EACompetencyMultiInstanceSymbolBPMNBPDAppearance("competencymultiinstancesymbol");

    public EOGraphicalSupplementBPMNBPDCompetencyMultiInstanceSymbol() {
        // Used by getFlatCopy. The appearance field initializer runs right after this super call,
        // so the object is complete before the logging below.
        super(XML_NAME);
        if (logger.isDebugEnabled()) {
            logger.debug(51, "EOGraphicalSupplementBPMNBPDCompetencyMultiInstanceSymbol() - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

        }

        if (logger.isDebugEnabled()) {
            logger.debug(51, "EOGraphicalSupplementBPMNBPDCompetencyMultiInstanceSymbol() - end"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

        }
    }

    /**
     * @param xmlName
     * @throws EXEOFactoryException
     * @see com.velrevia.planagent.planmodel.persistent.EOData#EOData(String)
     */
    public EOGraphicalSupplementBPMNBPDCompetencyMultiInstanceSymbol(final String xmlName) throws EXEOFactoryException {
        // The super call must come first in Java, so XML_NAME is stored before the name check. A
        // wrong or null xmlName then throws; for example, "pool" yields "Unexpected tag <pool>
        // (<supplement.bpmn.bpd.competencymultiinstancesymbol> expected."
        super(XML_NAME);
        if (logger.isDebugEnabled()) {
            logger.debug(51, "EOGraphicalSupplementBPMNBPDCompetencyMultiInstanceSymbol(String xmlName = " + xmlName + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        }

        if (!XML_NAME.equals(xmlName)) {
            throw new EXEOFactoryException("Unexpected tag <" + xmlName + "> (<" + XML_NAME + "> expected."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }

        if (logger.isDebugEnabled()) {
            logger.debug(51, "EOGraphicalSupplementBPMNBPDCompetencyMultiInstanceSymbol(String) - end"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

        }
    }

    public EOGraphicalSupplementBPMNBPDCompetencyMultiInstanceSymbol(final String xmlName, final XMLContext xmlContext) throws EXEOFactoryException {
        // Same validation as the single-argument constructor, with the parsing context also given
        // to the superclass. The factory in this package builds instances through this form.
        super(XML_NAME, xmlContext);
        if (logger.isDebugEnabled()) {
            logger.debug(51, "EOGraphicalSupplementBPMNBPDCompetencyMultiInstanceSymbol(String xmlName = " + xmlName + ", XMLContext xmlContext = " + xmlContext + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
        }

        if (!XML_NAME.equals(xmlName)) {
            throw new EXEOFactoryException("Unexpected tag <" + xmlName + "> (<" + XML_NAME + "> expected."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }

        if (logger.isDebugEnabled()) {
            logger.debug(51, "EOGraphicalSupplementBPMNBPDCompetencyMultiInstanceSymbol(String, XMLContext) - end"); //$NON-NLS-1$
        }
    }

    protected EOPlanModelObject getFlatCopy(final EOPlanModelObject parent) {
        // The no-argument constructor skips the name check. The copy then takes EOData's
        // attributes from this object, and its own appearance is updated from this one's through
        // setAppearanceFrom rather than shared.
        EOGraphicalSupplementBPMNBPDCompetencyMultiInstanceSymbol newObject = new EOGraphicalSupplementBPMNBPDCompetencyMultiInstanceSymbol();
        newObject.setAttributesFromEO(this);
        return newObject;
    }

    /**
     * @param xmlName
     * @param context
     * @return
     * @throws EXEOFactoryException
     */
    public EOData createChild(final String xmlName, final XMLContext context) throws EXEOFactoryException {
        if (logger.isDebugEnabled()) {
            logger.debug(51, "createChild(String xmlName = " + xmlName + ", XMLContext context = " + context + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

        }

        // This symbol has no nested element types, so every name yields null.
        EOData returnEOData = null;
        if (logger.isDebugEnabled()) {
            logger.debug(51, "createChild(String, Attributes, XMLContext) - end - return value = " + returnEOData); //$NON-NLS-1$
        }
        return returnEOData;
    }

    /**
     * @param sourceEO
     */
    protected final void setAttributesFromEO(final EOGraphicalSupplementBPMNBPDCompetencyMultiInstanceSymbol sourceEO) {
        // The source must be non-null. This instance's appearance is always present, because its
        // final field is set by an initializer.
        assert sourceEO != null;
        assert this.symbolAppearance != null;

        // EOData's own attributes are copied first. The appearance is then updated in place from
        // the source's, since the final field cannot be replaced.
        super.setAttributesFromEO(sourceEO);

        this.symbolAppearance.setAppearanceFrom(sourceEO.symbolAppearance);
    }

    /**
     * @param name
     * @param value
     * @return <code>true</code>, if the attribute is a known attribute. (<code>false</code> otherwise)
     */
    protected boolean setAttributeFromXML(final String name, final String value) {
        if (logger.isDebugEnabled()) {
            logger.debug(51, "setAttributeFromXML(String name = " + name + ", String value = " + value + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        }

        // The appearance is asked first, then the superclass, so a false result means neither
        // recognised the name.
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
    protected void appendAttributesToXML(final EncodableObjectBase.WriteContext outp) throws EXEncoderException {
        if (logger.isDebugEnabled()) {
            logger.debug(51, "appendAttributesToXML(OutputStream outp = " + outp + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }

        assert outp != null : "outp is NULL."; //$NON-NLS-1$

        // Output order is fixed: EOData's attributes first, then the appearance's, so the
        // appearance's attributes always follow the base ones on the element.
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
    protected boolean addChildFromXML(final EncodableObjectBase newChild) {
        if (logger.isDebugEnabled()) {
            logger.debug(51, "addChildFromXML(EOEncodableObject newChild = " + newChild + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }

        assert newChild != null : "newChild is null"; //$NON-NLS-1$
        // Child handling is left entirely to EOData; this class accepts or rejects nothing on its
        // own.
        boolean returnboolean = super.addChildFromXML(newChild);
        if (logger.isDebugEnabled()) {
            logger.debug(51, "addChildFromXML(EOEncodableObject) - end - return value = " + returnboolean); //$NON-NLS-1$
        }
        return returnboolean;
    }

    /**
     * Only the superclass's children are collected. The appearance object is not added to the
     * receiver list.
     */
    @Override
    protected void getAllChildren(List<EOPlanModelObject> allChildrenReceiver) {
        super.getAllChildren(allChildrenReceiver);
    }

    /**
     * @return the symbolAppearance
     */
    public EACompetencyMultiInstanceSymbolBPMNBPDAppearance getCompetencyMultiInstanceSymbolAppearance() {
        // Returns the live field, not a copy. Callers that change it change what this symbol
        // writes to XML and what its flat copies take over.
        return this.symbolAppearance;
    }

}
