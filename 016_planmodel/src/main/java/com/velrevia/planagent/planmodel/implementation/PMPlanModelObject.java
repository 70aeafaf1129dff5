/*
 * Root of the in-memory plan model. Each object belongs to one PlanModelMgr and is backed by a
 * persistent object that holds its UID. Subclasses supply the link methods that rebuild parent,
 * child and cross links while loading, plus getChildren, which lists the tree below them. The RO
 * and RW accessors all reach the semantic unit through getSemanticalUnit, and toString uses the
 * type name and the UID.
 */
package com.velrevia.planagent.planmodel.implementation;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanModelObjectRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMSemanticalUnitRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanModelObjectRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMSemanticalUnitRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPlanModelMgrRW;
import com.velrevia.planagent.planmodel.persistent.EOPlanModelObject;

import de.plans.lib.xml.encoding.EOEncodableObject;
import de.plans.lib.xml.encoding.EncodableObjectBase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class PMPlanModelObject implements IPMPlanModelObjectRO, IPMPlanModelObjectRW {
	private static final ILogger logger = Logger.getLogger(PMPlanModelObject.class);

	/**
	 * The base factory returns a new mutable list, so subclass factories can append their
	 * persistent children to it.
	 */
	abstract static class PlanModelObjectFactory implements IPlanModelObjectFactory{
		public List<? extends EOEncodableObject> getChildren(EncodableObjectBase eo){
			return new ArrayList<EOEncodableObject>();
		}
	}

	/**
	 * Immutable one-element collection holding this object, for callers that expect a collection.
	 */
	protected final Collection<PMPlanModelObject> THIS_COLLECTION = Collections.singleton(this);
	
	private final PlanModelMgr planModelMgr;
	protected PMPlanModelObject(PlanModelMgr planModelMgr){
		assert planModelMgr != null:"planModelMgr is null";
		this.planModelMgr = planModelMgr;
	}
	public PlanModelMgr getPlanModelMgr() {
		return planModelMgr;
	}
	protected abstract void linkToParent(PMPlanModelObject parent);
	protected abstract void linkToChild(PMPlanModelObject child);
	protected abstract void linkCrossLinks(PMPlanModelObject root,LoadPlanModelObjectList objectList) throws EXPlanModelObjectCrosslinkException;
	protected abstract List<PMPlanModelObject> getChildren();
	
	protected List<? extends Object> getCrosslinked(){
		return Collections.emptyList();
	}
	protected abstract EOPlanModelObject getPersistentPlanModelObject();
	
	protected void setUID(String newUID){
		getPersistentPlanModelObject().setUid(newUID);
	}
	/**
	 * Returns null instead of failing when there is no persistent object.
	 */
	protected String getUid(){
		String uid = null;
		final EOPlanModelObject persistent=getPersistentPlanModelObject(); 
		if(persistent != null){
			uid = persistent.getUid();
		}
		return uid;
	}
	
	/**
	 * @pre true
	 * @post true
	 * @return the semantical unit this object belongs to
	 */
	public abstract IPMSemanticalUnit getSemanticalUnit();
	public IPMSemanticalUnitRO getISemanticalUnitRO() {
		return getSemanticalUnit();
	}
	public IPMSemanticalUnitRW getISemanticalUnitRW() {
		return getSemanticalUnit();
	}
	public IPlanModelMgrRW getIPlanModelMgrRW() {
		// The manager given out for writing is the plan of this object's semantic unit.
		return getSemanticalUnit().getPlan();
	}	

	protected String getTypeString(){
    // Strips the package, so "a.b.PMFigure" gives "PMFigure"; a name with no dot gives lastIndexOf
    // -1, so substring(0) returns the whole name.
    String fullqualifiedClassName = this.getClass().getName();
    int position = fullqualifiedClassName.lastIndexOf('.');
    String className = fullqualifiedClassName.substring(position+1);
    return className;
  }
	public String toString(){
		String uid = null;
		final EOPlanModelObject persistent = getPersistentPlanModelObject(); 
		if(persistent != null){
			// The choice between getUid and getUidIfAvailable depends on whether debug logging is
			// on at level 59; when getUidIfAvailable returns null, "(no UID)" is printed.
			if(logger.isDebugEnabled(59)){
				uid = persistent.getUid();
			}else{
				uid = persistent.getUidIfAvailable();
			}
		}
		if(uid == null){
			return getTypeString() + " (no UID) " + super.toString();
		}else{
			// Example output: "PMFigure (abc) " followed by Object.toString, that is the class
			// name and the identity hash.
			return getTypeString() + " (" + uid + ") " + super.toString();
		}
	}
}
