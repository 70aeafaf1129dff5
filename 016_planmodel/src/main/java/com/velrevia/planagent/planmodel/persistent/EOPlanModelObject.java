package com.velrevia.planagent.planmodel.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;

import de.plans.lib.xml.encoding.EOEncodableObject;
import de.plans.lib.xml.encoding.EOEncodableObjectUnknown;
import de.plans.lib.xml.encoding.EXEncoderException;
import de.plans.lib.xml.encoding.EncodableObjectBase;
import de.plans.lib.xml.encoding.XMLContext;

import java.util.ArrayList;
import java.util.List;

public abstract class EOPlanModelObject extends EOEncodableObjectUnknown {
	private static final ILogger LOGGER = Logger.getLogger(EOPlanModelObject.class);
	
	private static final String ATTR_TAG_UID = "uid";

	private String uid;
	boolean hasCrosslinks = false;

	public static String generateUid() {
		return PlanModelObjectFactoryDispatcher.uUIDGenerator.getUUID();
	}

	private boolean isResourceCacheActive = false;


	private int estimatedChildrenCount = 0; 
	
	public EOPlanModelObject(final String xmlName) {
		super(xmlName);
	}

	public EOPlanModelObject(final String xmlName, final XMLContext xmlContext) {
		super(xmlName, xmlContext);
	}

	protected abstract EOPlanModelObject getFlatCopy(final EOPlanModelObject parent);

	/**
	 * Builds each child's copy recursively and attaches it through addChildFromXML, so every
	 * subclass must accept whatever it returns from getAllChildren, or the child is dropped from
	 * the copy.
	 */
	protected EOPlanModelObject getDeepCopy(final EOPlanModelObject parent) {
		final EOPlanModelObject newObject = getFlatCopy(parent);

		for (EOPlanModelObject originalChild : getAllChildren() ) {
			final EOPlanModelObject newChild = originalChild.getDeepCopy(newObject);
			newObject.addChildFromXML(newChild);
		}
		return newObject;
	}

	protected final void setAttributesFromEO(final EOPlanModelObject sourceEO) {
		assert sourceEO != null;
		uid = sourceEO.uid;
	}

	
	public boolean isResourceCacheActive() {
		return isResourceCacheActive;
	}
	
	/**
	 * Activation goes parent first and then children; deactivation reverses this, children first
	 * and then the parent. Calling either twice in a row only logs a warning.
	 */
	public final void activateResourceCache() {
		if(!isResourceCacheActive) {
			isResourceCacheActive = true;
			resourceCacheActivated();
			for (EOPlanModelObject child : getAllChildren() ) {
				child.activateResourceCache();
			}
		} else {
			LOGGER.warn("resouce cache was activated although it wasn't inactive");
		}
	}
	
	public final void deactivateResourceCache() {
		if(isResourceCacheActive) {
			for (EOPlanModelObject child : getAllChildren() ) {
				child.deactivateResourceCache();
			}
			isResourceCacheActive = false;
			resourceCacheDeactivated();
		} else {
			LOGGER.warn("resource cache was deactivated although it wasn't active");
		}
	}
	
	
	/**
	 * An object that is hooked while its cache is still active is reset first, so it ends up
	 * matching the new parent's cache state.
	 */
	private final void planModelObjectHooked(EOPlanModelObject parent) {
		if(this.isResourceCacheActive) {
			LOGGER.warn("plan model object hooked although resource cache is already active");
			deactivateResourceCache();
		}
		if(parent.isResourceCacheActive) {
			activateResourceCache();
		}
	}

	private final void planModelObjectUnhooked() {
		if(this.isResourceCacheActive) deactivateResourceCache();
	}
	
	protected final void childHooked(EOPlanModelObject child) {
		child.planModelObjectHooked(this);
	}
	
	protected final void childUnhooked(EOPlanModelObject child) {
		child.planModelObjectUnhooked();
	}
	
	
	/**
	 * Override this if access to resource cache is needed. 
	 * The resource cache should be installed in this method and released in resourceCacheDeactivated;
	 * This method is called when the resource cache of this object gets activated.
	 */
	protected void resourceCacheActivated() {
	}
	
	/**
	 * Override this if access to resource cache is needed. 
	 * The resource cache should be installed in resourceCacheActivated and released in this method;
	 * This method is called when the resource cache of this object gets deactivated.
	 */
	protected void resourceCacheDeactivated() {
	}
	
	
	// XML

	protected boolean setAttributeFromXML(final String name, final String value) {

		boolean knownAttribute = true;

		if (name.equals(ATTR_TAG_UID)) {
			setUid(value);
		} else {
			knownAttribute = false;
		}

		return knownAttribute;
	}

	protected void appendAttributesToXML(final WriteContext writeContext) throws EXEncoderException {
		// The uid is written when crosslinks refer to this object or the subclass forces it;
		// getUid creates one at this point if none exists.
		if (hasCrosslinks || forceWritingUIDToXML()) {
			appendAttrToXML(writeContext, ATTR_TAG_UID, getUid());
		}
	}

	/**
	 * Adds a new child object read from XML.
	 * @param newChild The new child object read from XML.
	 * @return Method returns true if the child was processed successfully. If it is an unknown child, the method returns false.
	 */
	protected boolean addChildFromXML(final EncodableObjectBase newChild) {
		return false;
	}

	protected final boolean hasChildren() {
		return !getAllChildren().isEmpty();
	}
	
	protected final void writeChildrenToXML(final WriteContext writeContext, final int depth) throws EXEncoderException {
		
		for (final EOEncodableObject child : getAllChildren()) {
			child.writeXMLBody(writeContext, depth);
		}
	}

	/** Returns list of children to write */
	protected final List<? extends EOPlanModelObject> getAllChildren() {
		// The capacity uses the previous child count plus 50 as a margin, so repeated calls seldom
		// need to grow the list.
		List<EOPlanModelObject> allChildren = new ArrayList<EOPlanModelObject>(50 + estimatedChildrenCount);
		getAllChildren(allChildren);
		
		estimatedChildrenCount = allChildren.size();
		
		return allChildren;
	}
	
	/**
	 * Subclasses call super first, so the children of the base class come first in the order that
	 * is written and copied.
	 */
	protected void getAllChildren(final List<EOPlanModelObject> allChildrenReceiver) {
		assert allChildrenReceiver != null;
	}

	// Override with true to force writing the UUID to XML
	protected boolean forceWritingUIDToXML() {
		return false;
	}

	public String getUid() {
		// A uid is generated lazily the first time it is requested and then kept;
		// getUidIfAvailable never generates one.
		if (uid == null) {
			uid = generateUid();
		}
		return uid;
	}

	// Returns the uid without generating one if none is set yet
	public String getUidIfAvailable() {
		return uid;
	}

	public void setUid(final String uid) {
		this.uid = uid;
	}

	public void clearHasCrosslinks() {
		hasCrosslinks = false;
	}

	public void setHasCrosslinks() {
		hasCrosslinks = true;
	}
}
