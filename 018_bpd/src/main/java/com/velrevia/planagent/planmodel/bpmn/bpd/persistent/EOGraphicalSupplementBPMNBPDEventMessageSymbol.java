/*
 * Models a message event-type symbol in the persisted plan model, identified by the fixed XML tag
 * in XML_NAME. The no-argument constructor builds an empty instance. The two constructors that
 * accept a tag are used during XML reading and throw EXEOFactoryException unless the tag equals
 * XML_NAME. getFlatCopy builds a new instance via the no-argument constructor and copies this
 * object's attributes onto it, so the copy has the same tag.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.persistent.EOPlanModelObject;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;

import de.plans.lib.xml.encoding.XMLContext;

public class EOGraphicalSupplementBPMNBPDEventMessageSymbol extends EOGraphicalSupplementBPMNBPDEventTypeSymbol  {

    private static final ILogger logger = Logger.getLogger(EOGraphicalSupplementBPMNBPDEventMessageSymbol.class);
    /**
     * This is the tag this symbol is stored and loaded under. All constructors give this constant
     * to the superclass, so the caller's argument never becomes the instance's tag.
     */
    public static final String XML_NAME = "supplement.bpmn.bpd.eventmessagesymbol"; //$NON-NLS-1$

    public EOGraphicalSupplementBPMNBPDEventMessageSymbol(){
        super(XML_NAME);
        if(logger.isDebugEnabled()){
            logger.debug(51, "EOGraphicalSupplementBPMNBPDEventMessageSymbol() - start");            //$NON-NLS-1$
        }

        if(logger.isDebugEnabled()){
            logger.debug(51, "EOGraphicalSupplementBPMNBPDEventMessageSymbol() - end");            //$NON-NLS-1$
        }
    }

    public EOGraphicalSupplementBPMNBPDEventMessageSymbol(String xmlName) throws EXEOFactoryException{
        // The superclass is initialized with XML_NAME before the argument is examined, since Java
        // requires the super call first. A mismatching tag still makes construction fail at the
        // check below.
        super(XML_NAME);
        if(logger.isDebugEnabled()){
            logger.debug(51, "EOGraphicalSupplementBPMNBPDEventMessageSymbol(String xmlName = " + xmlName + ") - start");            //$NON-NLS-1$
        }
        // Comparing from the constant side means a null xmlName fails the test and throws
        // EXEOFactoryException rather than NullPointerException. For example,
        // "supplement.bpmn.bpd.eventescalationsymbol" is rejected.
        if(!XML_NAME.equals(xmlName)){
            throw new EXEOFactoryException("Unexpected tag <"+xmlName+"> (<"+XML_NAME+"> expected."); //$NON-NLS-1$
        }
        if(logger.isDebugEnabled()){
            logger.debug(51, "EOGraphicalSupplementBPMNBPDEventMessageSymbol(String) - end");            //$NON-NLS-1$
        }
    }

    public EOGraphicalSupplementBPMNBPDEventMessageSymbol(String xmlName, XMLContext xmlContext) throws EXEOFactoryException{
        // This behaves like the one-argument constructor, with the XMLContext also handed to the
        // superclass. The tag check comes afterwards, so a wrong tag throws after the superclass
        // has received the context.
        super(XML_NAME, xmlContext);
        if(logger.isDebugEnabled()){
            logger.debug(51, "EOGraphicalSupplementBPMNBPDEventMessageSymbol(String xmlName = " + xmlName + ", XMLContext xmlContext = " + xmlContext + ") - start");            //$NON-NLS-1$
        }
        if(!XML_NAME.equals(xmlName)){
            throw new EXEOFactoryException("Unexpected tag <"+xmlName+"> (<"+XML_NAME+"> expected."); //$NON-NLS-1$
        }

        if(logger.isDebugEnabled()){
            logger.debug(51, "EOGraphicalSupplementBPMNBPDEventMessageSymbol(String, XMLContext) - end");            //$NON-NLS-1$
        }
    }

    @Override
	protected EOPlanModelObject getFlatCopy(EOPlanModelObject parent) {
        // Copying goes through the no-argument constructor, which has no tag check and cannot
        // throw. setAttributesFromEO then copies this object's attributes onto the new instance
        // before it is returned.
        EOGraphicalSupplementBPMNBPDEventMessageSymbol newObject = new EOGraphicalSupplementBPMNBPDEventMessageSymbol();
        newObject.setAttributesFromEO(this);
        return newObject;
    }
}
