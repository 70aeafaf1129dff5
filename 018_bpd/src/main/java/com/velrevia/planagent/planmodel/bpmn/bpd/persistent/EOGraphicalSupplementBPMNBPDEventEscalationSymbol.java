/*
 * Models an escalation event-type symbol in the persisted plan model, bound to the fixed XML tag
 * in XML_NAME. The no-argument constructor creates a blank instance. The two constructors that
 * take a tag serve XML reading and refuse any tag except XML_NAME by throwing
 * EXEOFactoryException. getFlatCopy makes a new instance through the no-argument constructor and
 * copies this object's attributes onto it, so the copy keeps the same tag.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.persistent.EOPlanModelObject;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;

import de.plans.lib.xml.encoding.XMLContext;

public class EOGraphicalSupplementBPMNBPDEventEscalationSymbol extends EOGraphicalSupplementBPMNBPDEventTypeSymbol  {

    private static final ILogger logger = Logger.getLogger(EOGraphicalSupplementBPMNBPDEventEscalationSymbol.class);
    /**
     * This is the tag this symbol is read and written under. All three constructors hand this
     * constant to the superclass, so the instance's tag never depends on what the caller passes.
     */
    public static final String XML_NAME = "supplement.bpmn.bpd.eventescalationsymbol"; //$NON-NLS-1$

    public EOGraphicalSupplementBPMNBPDEventEscalationSymbol(){
        super(XML_NAME);
        if(logger.isDebugEnabled()){
            logger.debug(51, "EOGraphicalSupplementBPMNBPDEventEscalationSymbol() - start");            //$NON-NLS-1$
        }

        if(logger.isDebugEnabled()){
            logger.debug(51, "EOGraphicalSupplementBPMNBPDEventEscalationSymbol() - end");            //$NON-NLS-1$
        }
    }

    public EOGraphicalSupplementBPMNBPDEventEscalationSymbol(String xmlName) throws EXEOFactoryException{
        // XML_NAME reaches the superclass before validation because Java requires the super call
        // first. A mismatched tag is still caught by the check that follows, and construction
        // fails there.
        super(XML_NAME);
        if(logger.isDebugEnabled()){
            logger.debug(51, "EOGraphicalSupplementBPMNBPDEventEscalationSymbol(String xmlName = " + xmlName + ") - start");            //$NON-NLS-1$
        }
        // The comparison starts from the constant, so a null xmlName is treated as a mismatch and
        // throws EXEOFactoryException instead of NullPointerException. For example,
        // "supplement.bpmn.bpd.eventerrorsymbol" would be refused.
        if(!XML_NAME.equals(xmlName)){
            throw new EXEOFactoryException("Unexpected tag <"+xmlName+"> (<"+XML_NAME+"> expected."); //$NON-NLS-1$
        }
        if(logger.isDebugEnabled()){
            logger.debug(51, "EOGraphicalSupplementBPMNBPDEventEscalationSymbol(String) - end");            //$NON-NLS-1$
        }
    }

    public EOGraphicalSupplementBPMNBPDEventEscalationSymbol(String xmlName, XMLContext xmlContext) throws EXEOFactoryException{
        // This matches the one-argument constructor, but the XMLContext is forwarded to the
        // superclass as well. Validation runs afterwards, so a wrong tag throws only after the
        // superclass has already been given the context.
        super(XML_NAME, xmlContext);
        if(logger.isDebugEnabled()){
            logger.debug(51, "EOGraphicalSupplementBPMNBPDEventEscalationSymbol(String xmlName = " + xmlName + ", XMLContext xmlContext = " + xmlContext + ") - start");            //$NON-NLS-1$
        }
        if(!XML_NAME.equals(xmlName)){
            throw new EXEOFactoryException("Unexpected tag <"+xmlName+"> (<"+XML_NAME+"> expected."); //$NON-NLS-1$
        }

        if(logger.isDebugEnabled()){
            logger.debug(51, "EOGraphicalSupplementBPMNBPDEventEscalationSymbol(String, XMLContext) - end");            //$NON-NLS-1$
        }
    }

    @Override
	protected EOPlanModelObject getFlatCopy(EOPlanModelObject parent) {
        // Copying uses the no-argument constructor, which performs no tag check and cannot throw.
        // setAttributesFromEO then carries this object's attributes over to the new instance.
        EOGraphicalSupplementBPMNBPDEventEscalationSymbol newObject = new EOGraphicalSupplementBPMNBPDEventEscalationSymbol();
        newObject.setAttributesFromEO(this);
        return newObject;
    }
}
