/*
 * Models a multi-parallel event-type symbol in the persisted plan model, bound to the fixed XML
 * tag in XML_NAME. The no-argument constructor produces an empty instance. The two tag-taking
 * constructors serve XML reading and throw EXEOFactoryException for any tag except XML_NAME.
 * getFlatCopy makes a new instance with the no-argument constructor and copies this object's
 * attributes onto it, so the copy keeps the same tag. This file contains only the symbol class.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.persistent.EOPlanModelObject;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;

import de.plans.lib.xml.encoding.XMLContext;

public class EOGraphicalSupplementBPMNBPDEventMultiParallelSymbol extends EOGraphicalSupplementBPMNBPDEventTypeSymbol  {

    private static final ILogger logger = Logger.getLogger(EOGraphicalSupplementBPMNBPDEventMultiParallelSymbol.class);
    /**
     * This is the tag under which this symbol is read and written. Every constructor passes this
     * constant to the superclass, so the tag an instance carries never comes from the constructor
     * argument.
     */
    public static final String XML_NAME = "supplement.bpmn.bpd.eventmultiparallelsymbol"; //$NON-NLS-1$

    public EOGraphicalSupplementBPMNBPDEventMultiParallelSymbol(){
        super(XML_NAME);
        if(logger.isDebugEnabled()){
            logger.debug(51, "EOGraphicalSupplementBPMNBPDEventMultiParallelSymbol() - start");            //$NON-NLS-1$
        }

        if(logger.isDebugEnabled()){
            logger.debug(51, "EOGraphicalSupplementBPMNBPDEventMultiParallelSymbol() - end");            //$NON-NLS-1$
        }
    }

    public EOGraphicalSupplementBPMNBPDEventMultiParallelSymbol(String xmlName) throws EXEOFactoryException{
        // Because Java requires the super call first, the superclass gets XML_NAME before the
        // argument is checked. If the tag is wrong, the throw below still stops construction.
        super(XML_NAME);
        if(logger.isDebugEnabled()){
            logger.debug(51, "EOGraphicalSupplementBPMNBPDEventMultiParallelSymbol(String xmlName = " + xmlName + ") - start");            //$NON-NLS-1$
        }
        // Calling equals on the constant makes a null xmlName fail the test and throw
        // EXEOFactoryException instead of NullPointerException. For example,
        // "supplement.bpmn.bpd.eventlinksymbol" would fail this check.
        if(!XML_NAME.equals(xmlName)){
            throw new EXEOFactoryException("Unexpected tag <"+xmlName+"> (<"+XML_NAME+"> expected."); //$NON-NLS-1$
        }
        if(logger.isDebugEnabled()){
            logger.debug(51, "EOGraphicalSupplementBPMNBPDEventMultiParallelSymbol(String) - end");            //$NON-NLS-1$
        }
    }

    public EOGraphicalSupplementBPMNBPDEventMultiParallelSymbol(String xmlName, XMLContext xmlContext) throws EXEOFactoryException{
        // This mirrors the one-argument constructor, except that the XMLContext is also passed to
        // the superclass. The tag check follows, so a mismatched tag throws only after the
        // superclass has been given the context.
        super(XML_NAME, xmlContext);
        if(logger.isDebugEnabled()){
            logger.debug(51, "EOGraphicalSupplementBPMNBPDEventMultiParallelSymbol(String xmlName = " + xmlName + ", XMLContext xmlContext = " + xmlContext + ") - start");            //$NON-NLS-1$
        }
        if(!XML_NAME.equals(xmlName)){
            throw new EXEOFactoryException("Unexpected tag <"+xmlName+"> (<"+XML_NAME+"> expected."); //$NON-NLS-1$
        }

        if(logger.isDebugEnabled()){
            logger.debug(51, "EOGraphicalSupplementBPMNBPDEventMultiParallelSymbol(String, XMLContext) - end");            //$NON-NLS-1$
        }
    }

    @Override
	protected EOPlanModelObject getFlatCopy(EOPlanModelObject parent) {
        // The no-argument constructor involves no tag check, so the copy cannot fail here.
        // setAttributesFromEO then copies this object's attributes onto the new instance, which is
        // returned to the caller.
        EOGraphicalSupplementBPMNBPDEventMultiParallelSymbol newObject = new EOGraphicalSupplementBPMNBPDEventMultiParallelSymbol();
        newObject.setAttributesFromEO(this);
        return newObject;
    }
}
