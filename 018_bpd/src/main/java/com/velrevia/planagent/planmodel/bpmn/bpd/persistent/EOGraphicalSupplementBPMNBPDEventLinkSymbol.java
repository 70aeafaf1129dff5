/*
 * Models a link event-type symbol in the persisted plan model, tied to the fixed XML tag in
 * XML_NAME. The no-argument constructor yields an empty instance. The two tag-taking constructors
 * are used while reading XML and throw EXEOFactoryException for any tag other than XML_NAME.
 * getFlatCopy creates a new instance with the no-argument constructor and copies this object's
 * attributes onto it, so the copy keeps the same tag.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.persistent.EOPlanModelObject;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;

import de.plans.lib.xml.encoding.XMLContext;

public class EOGraphicalSupplementBPMNBPDEventLinkSymbol extends EOGraphicalSupplementBPMNBPDEventTypeSymbol  {

    private static final ILogger logger = Logger.getLogger(EOGraphicalSupplementBPMNBPDEventLinkSymbol.class);
    /**
     * This is the tag used to read and write this symbol. Each constructor passes this constant to
     * the superclass, so the argument never decides the instance's tag.
     */
    public static final String XML_NAME = "supplement.bpmn.bpd.eventlinksymbol"; //$NON-NLS-1$

    public EOGraphicalSupplementBPMNBPDEventLinkSymbol(){
        super(XML_NAME);
        if(logger.isDebugEnabled()){
            logger.debug(51, "EOGraphicalSupplementBPMNBPDEventLinkSymbol() - start");            //$NON-NLS-1$
        }

        if(logger.isDebugEnabled()){
            logger.debug(51, "EOGraphicalSupplementBPMNBPDEventLinkSymbol() - end");            //$NON-NLS-1$
        }
    }

    public EOGraphicalSupplementBPMNBPDEventLinkSymbol(String xmlName) throws EXEOFactoryException{
        // Java requires the super call first, so the superclass receives XML_NAME before the
        // argument is validated. A wrong tag still ends construction through the throw below.
        super(XML_NAME);
        if(logger.isDebugEnabled()){
            logger.debug(51, "EOGraphicalSupplementBPMNBPDEventLinkSymbol(String xmlName = " + xmlName + ") - start");            //$NON-NLS-1$
        }
        // Because equals is called on the constant, a null xmlName counts as a mismatch and throws
        // EXEOFactoryException, not NullPointerException. For example,
        // "supplement.bpmn.bpd.eventmessagesymbol" fails this test.
        if(!XML_NAME.equals(xmlName)){
            throw new EXEOFactoryException("Unexpected tag <"+xmlName+"> (<"+XML_NAME+"> expected."); //$NON-NLS-1$
        }
        if(logger.isDebugEnabled()){
            logger.debug(51, "EOGraphicalSupplementBPMNBPDEventLinkSymbol(String) - end");            //$NON-NLS-1$
        }
    }

    public EOGraphicalSupplementBPMNBPDEventLinkSymbol(String xmlName, XMLContext xmlContext) throws EXEOFactoryException{
        // This is the same as the one-argument constructor, plus the XMLContext forwarded to the
        // superclass. The tag check runs afterwards, so a mismatch throws after the superclass has
        // seen the context.
        super(XML_NAME, xmlContext);
        if(logger.isDebugEnabled()){
            logger.debug(51, "EOGraphicalSupplementBPMNBPDEventLinkSymbol(String xmlName = " + xmlName + ", XMLContext xmlContext = " + xmlContext + ") - start");            //$NON-NLS-1$
        }
        if(!XML_NAME.equals(xmlName)){
            throw new EXEOFactoryException("Unexpected tag <"+xmlName+"> (<"+XML_NAME+"> expected."); //$NON-NLS-1$
        }

        if(logger.isDebugEnabled()){
            logger.debug(51, "EOGraphicalSupplementBPMNBPDEventLinkSymbol(String, XMLContext) - end");            //$NON-NLS-1$
        }
    }

    @Override
	protected EOPlanModelObject getFlatCopy(EOPlanModelObject parent) {
        // The no-argument constructor has no tag to check, so this step never throws.
        // setAttributesFromEO then copies this object's attributes into the fresh instance that is
        // returned.
        EOGraphicalSupplementBPMNBPDEventLinkSymbol newObject = new EOGraphicalSupplementBPMNBPDEventLinkSymbol();
        newObject.setAttributesFromEO(this);
        return newObject;
    }
}
