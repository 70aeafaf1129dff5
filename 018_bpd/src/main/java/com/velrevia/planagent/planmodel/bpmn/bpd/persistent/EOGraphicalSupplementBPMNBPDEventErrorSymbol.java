/*
 * Models an error event-type symbol in the persisted plan model, bound to the fixed XML tag in
 * XML_NAME. The no-argument constructor builds an empty instance. The two constructors that take a
 * tag are used when reading XML and reject any tag other than XML_NAME with EXEOFactoryException.
 * getFlatCopy builds a new instance with the no-argument constructor and copies this object's
 * attributes onto it, so the copy carries the same tag.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.persistent.EOPlanModelObject;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;

import de.plans.lib.xml.encoding.XMLContext;

public class EOGraphicalSupplementBPMNBPDEventErrorSymbol extends EOGraphicalSupplementBPMNBPDEventTypeSymbol  {

    private static final ILogger logger = Logger.getLogger(EOGraphicalSupplementBPMNBPDEventErrorSymbol.class);
    /**
     * This is the tag under which the symbol is read and written. Every constructor passes this
     * constant to the superclass, so an instance's tag never comes from the caller's argument.
     */
    public static final String XML_NAME = "supplement.bpmn.bpd.eventerrorsymbol"; //$NON-NLS-1$

    public EOGraphicalSupplementBPMNBPDEventErrorSymbol(){
        super(XML_NAME);
        if(logger.isDebugEnabled()){
            logger.debug(51, "EOGraphicalSupplementBPMNBPDEventErrorSymbol() - start");            //$NON-NLS-1$
        }

        if(logger.isDebugEnabled()){
            logger.debug(51, "EOGraphicalSupplementBPMNBPDEventErrorSymbol() - end");            //$NON-NLS-1$
        }
    }

    public EOGraphicalSupplementBPMNBPDEventErrorSymbol(String xmlName) throws EXEOFactoryException{
        // The superclass gets XML_NAME before the argument is checked, because Java requires the
        // super call to come first. A wrong tag still aborts construction when the check below
        // throws.
        super(XML_NAME);
        if(logger.isDebugEnabled()){
            logger.debug(51, "EOGraphicalSupplementBPMNBPDEventErrorSymbol(String xmlName = " + xmlName + ") - start");            //$NON-NLS-1$
        }
        // Calling equals on the constant means a null xmlName fails the test and throws
        // EXEOFactoryException rather than NullPointerException. For example,
        // "supplement.bpmn.bpd.eventlinksymbol" is rejected here.
        if(!XML_NAME.equals(xmlName)){
            throw new EXEOFactoryException("Unexpected tag <"+xmlName+"> (<"+XML_NAME+"> expected."); //$NON-NLS-1$
        }
        if(logger.isDebugEnabled()){
            logger.debug(51, "EOGraphicalSupplementBPMNBPDEventErrorSymbol(String) - end");            //$NON-NLS-1$
        }
    }

    public EOGraphicalSupplementBPMNBPDEventErrorSymbol(String xmlName, XMLContext xmlContext) throws EXEOFactoryException{
        // This works like the one-argument form, except that the XMLContext is also passed to the
        // superclass. The tag check follows, so a mismatch throws only after the superclass has
        // received the context.
        super(XML_NAME, xmlContext);
        if(logger.isDebugEnabled()){
            logger.debug(51, "EOGraphicalSupplementBPMNBPDEventErrorSymbol(String xmlName = " + xmlName + ", XMLContext xmlContext = " + xmlContext + ") - start");            //$NON-NLS-1$
        }
        if(!XML_NAME.equals(xmlName)){
            throw new EXEOFactoryException("Unexpected tag <"+xmlName+"> (<"+XML_NAME+"> expected."); //$NON-NLS-1$
        }

        if(logger.isDebugEnabled()){
            logger.debug(51, "EOGraphicalSupplementBPMNBPDEventErrorSymbol(String, XMLContext) - end");            //$NON-NLS-1$
        }
    }

    @Override
	protected EOPlanModelObject getFlatCopy(EOPlanModelObject parent) {
        // The no-argument constructor needs no tag, so copying cannot throw. setAttributesFromEO
        // then transfers this object's attributes onto the new instance before it is returned.
        EOGraphicalSupplementBPMNBPDEventErrorSymbol newObject = new EOGraphicalSupplementBPMNBPDEventErrorSymbol();
        newObject.setAttributesFromEO(this);
        return newObject;
    }
}
