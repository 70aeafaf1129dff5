package com.velrevia.planagent.planmodel.cm.persistent;

import com.velrevia.planagent.planmodel.cm.appearance.CMAppearanceCopier;
import com.velrevia.planagent.planmodel.cm.appearance.IDotsAppearanceRO;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EOPlanModelObject;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;

import de.plans.lib.xml.encoding.EXEncoderException;
import de.plans.lib.xml.encoding.EncodableObjectBase;
import de.plans.lib.xml.encoding.XMLContext;

import java.util.List;

/**
 * Persisted data of a dots supplement; its only own state is the dot appearance, stored as XML
 * attributes prefixed "dots".
 */
public class EOGraphicalSupplementDataDots extends EOData {


	private static String XML_NAME 	= "supplement.dots"; //$NON-NLS-1$
	private final EADotsAppearance dotsAppearance; 

	// ==============================================
	// ===== Constructors =====
	// ==============================================

	/**
	 * Constructor Use this constructor in factory methods for new EOGraphicalSupplementDataDots only.
	 */
	public EOGraphicalSupplementDataDots() { 
		super(XML_NAME);
		dotsAppearance 	= new EADotsAppearance("dots"); //$NON-NLS-1$
	}

	/** Constructor Use this constructor in factories only. */
	public EOGraphicalSupplementDataDots(String xmlName, XMLContext xmlContext) throws EXEOFactoryException {
		// The tag is checked after construction, so an unexpected element name raises a factory
		// exception.
		super(XML_NAME, xmlContext);

		dotsAppearance = new EADotsAppearance("dots"); //$NON-NLS-1$

		if ( ! XML_NAME.equals(xmlName)) {
			throw new EXEOFactoryException("Unexpected tag <"+xmlName+"> (<"+XML_NAME+"> expected." ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	/**
	 * Flat copy: a fresh object with the attributes copied, no children.
	 */
	protected EOPlanModelObject getFlatCopy(EOPlanModelObject parent) {
		EOGraphicalSupplementDataDots newObject = new EOGraphicalSupplementDataDots();
		newObject.setAttributesFromEO(this);
		return newObject;
	}

	/**
	 * Dots data never has child elements.
	 */
	public EOData createChild(String xmlName, XMLContext context) throws EXEOFactoryException {
		return null;
	}

	/**
	 * Attention: You have to override setAttributesFromEO() in the derived classes EXACTLY as shown here! 
	 * But do not call this method directly - it is implementation detail.
	 * You must only make sure, that setAttributesFromEO() is invoked in every derived class. You can invoke it using super.setAttributesFromEO() or implicitly by
	 * calling super.createAndReturnCopy(). In the end it is done exactly once no matter what you do.
	 */
	protected final void setAttributesFromEO(EOGraphicalSupplementDataDots sourceEO) {
		assert sourceEO != null;
		super.setAttributesFromEO(sourceEO);

		//now reading all local attributes and setting them
		CMAppearanceCopier.dots (sourceEO.dotsAppearance, dotsAppearance);
	}

	protected boolean setAttributeFromXML(String name, String value) {

		// Every attribute is offered to the dot appearance first, then to the superclass.
		boolean knownAttribute = dotsAppearance.setAttributeFromXML(name, value)
				|| super.setAttributeFromXML(name, value);

		return knownAttribute;
	}
	protected void appendAttributesToXML(EncodableObjectBase.WriteContext outp) throws EXEncoderException {
		assert outp != null : "outp is NULL."; //$NON-NLS-1$
		super.appendAttributesToXML(outp);
		dotsAppearance.appendAttributesToXML(outp);
	}
	
	protected boolean addChildFromXML(EncodableObjectBase newChild) {
		assert newChild != null : "newChild is NULL."; //$NON-NLS-1$
		return super.addChildFromXML(newChild);
	}

	protected void getAllChildren(List<EOPlanModelObject> allChildrenReceiver) {
		super.getAllChildren(allChildrenReceiver);
	}

	public EADotsAppearance getDotsAppearance() {
		return dotsAppearance;
	}
	/**
	 * Copies values into the held appearance; the argument is not kept.
	 */
	public void setDotsAppearance(IDotsAppearanceRO dotsAppearance){
		assert dotsAppearance != null : "dotsAppearance is NULL.";
		CMAppearanceCopier.dots(dotsAppearance, this.dotsAppearance);
	}
	
	
	
}
