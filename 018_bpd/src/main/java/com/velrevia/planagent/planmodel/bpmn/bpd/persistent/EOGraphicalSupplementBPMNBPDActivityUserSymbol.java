/*
 * Concrete activity-type symbol bound to the one tag XML_NAME. Every constructor passes XML_NAME
 * to the superclass, and the name-taking ones reject any other name. A flat copy is a fresh
 * instance filled from this one through the inherited setAttributesFromEO.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.persistent.EOPlanModelObject;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;

import de.plans.lib.xml.encoding.XMLContext;

public class EOGraphicalSupplementBPMNBPDActivityUserSymbol extends EOGraphicalSupplementBPMNBPDActivityTypeSymbol {

    private static final ILogger logger = Logger.getLogger(EOGraphicalSupplementBPMNBPDActivityUserSymbol.class);

    /**
     * Passed to the superclass by every constructor, and the only name the name-taking
     * constructors accept.
     */
    public static final String XML_NAME = "supplement.bpmn.bpd.activityusersymbol";

    /**
     * Used for flat copies. No name check is needed because XML_NAME is supplied directly.
     */
    public EOGraphicalSupplementBPMNBPDActivityUserSymbol() {
        super(XML_NAME);
        if (logger.isDebugEnabled()) {
            logger.debug(51, "EOGraphicalSupplementBPMNBPDActivityUserSymbol() - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

        }

        if (logger.isDebugEnabled()) {
            logger.debug(51, "EOGraphicalSupplementBPMNBPDActivityUserSymbol() - end"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

        }
    }

    /**
     * @param xmlName
     * @throws EXEOFactoryException
     * @see com.velrevia.planagent.planmodel.persistent.EOData#EOData(String)
     */
    public EOGraphicalSupplementBPMNBPDActivityUserSymbol(String xmlName) throws EXEOFactoryException {
        // Java requires the super call first, so XML_NAME is stored before the check. A
        // mismatching or null xmlName then makes the constructor throw; for example, "task" gives
        // "Unexpected tag <task> (<supplement.bpmn.bpd.activityusersymbol> expected."
        super(XML_NAME);
        if (logger.isDebugEnabled()) {
            logger.debug(51, "EOGraphicalSupplementBPMNBPDActivityUserSymbol(String xmlName = " + xmlName + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        }

        if (!XML_NAME.equals(xmlName)) {
            throw new EXEOFactoryException("Unexpected tag <" + xmlName + "> (<" + XML_NAME + "> expected."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }

        if (logger.isDebugEnabled()) {
            logger.debug(51, "EOGraphicalSupplementBPMNBPDActivityUserSymbol(String) - end"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

        }
    }

    public EOGraphicalSupplementBPMNBPDActivityUserSymbol(String xmlName, XMLContext xmlContext) throws EXEOFactoryException {
        // Same check as the single-argument form, with the parsing context also passed to the
        // superclass. The factory for this tag builds instances through this form.
        super(XML_NAME, xmlContext);
        if (logger.isDebugEnabled()) {
            logger.debug(51, "EOGraphicalSupplementBPMNBPDActivityUserSymbol(String xmlName = " + xmlName + ", XMLContext xmlContext = " + xmlContext + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
        }

        if (!XML_NAME.equals(xmlName)) {
            throw new EXEOFactoryException("Unexpected tag <" + xmlName + "> (<" + XML_NAME + "> expected."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }

        if (logger.isDebugEnabled()) {
            logger.debug(51, "EOGraphicalSupplementBPMNBPDActivityUserSymbol(String, XMLContext) - end"); //$NON-NLS-1$
        }
    }

    protected EOPlanModelObject getFlatCopy(EOPlanModelObject parent) {
        // The no-argument constructor skips the name check. The protected final
        // setAttributesFromEO of the parent class then copies EOData's attributes and the
        // appearance settings into the new object.
        EOGraphicalSupplementBPMNBPDActivityUserSymbol newObject = new EOGraphicalSupplementBPMNBPDActivityUserSymbol();
        newObject.setAttributesFromEO(this);
        return newObject;
    }

}
