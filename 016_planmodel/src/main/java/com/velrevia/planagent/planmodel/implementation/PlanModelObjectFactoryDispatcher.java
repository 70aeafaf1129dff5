/*
 * Maps each encodable-object class to the factory that turns it into a plan model object and lists
 * its children. Lookup uses the object's exact runtime class, so a subclass without its own
 * registration is not found. Both lookups throw EXPlanModelObjectFactoryException when no factory
 * is registered.
 */
package com.velrevia.planagent.planmodel.implementation;

import com.velrevia.planagent.planmodel.persistent.EOPlanModelObject;

import de.plans.lib.xml.encoding.EOEncodableObject;
import de.plans.lib.xml.encoding.EncodableObjectBase;

import java.util.HashMap;
import java.util.List;

public class PlanModelObjectFactoryDispatcher {
	/**
	 * Static map shared by all callers and filled through registerFactory; registering the same
	 * class again replaces the earlier factory.
	 */
	private static HashMap<Class<? extends EncodableObjectBase>, IPlanModelObjectFactory> factories = new HashMap<Class<? extends EncodableObjectBase>, IPlanModelObjectFactory>(50, (float) 0.5);
	
	protected static void registerFactory(Class<? extends EOPlanModelObject> eoClass, IPlanModelObjectFactory factory) {
		factories.put(eoClass, factory);
	}
	
	private static IPlanModelObjectFactory getFactory(Class<? extends EncodableObjectBase> eoClass) {
		return factories.get(eoClass);
	}
	
	protected static PMPlanModelObject createPMObject(PlanModelMgr planModelMgr, EncodableObjectBase eo) throws EXPlanModelObjectFactoryException  {
		PMPlanModelObject pm = null;
		final IPlanModelObjectFactory factory = getFactory(eo.getClass());
		if (factory != null) {
			pm = factory.create(planModelMgr, eo);
			if ( pm == null ) {
				// A factory that returns null counts as a failure instead of passing a null object
				// on.
				throw new EXPlanModelObjectFactoryException(factory + "created no object for object of type " + eo.getTag() + ".");
			}
		} else {
			throw new EXPlanModelObjectFactoryException("PM Factory not found for EO-Type " + eo.getClass().getName());
		}
		return pm;
	}
	
	protected static List<? extends EOEncodableObject> getChildren(EncodableObjectBase eo) throws EXPlanModelObjectFactoryException {
		assert(eo != null): "eo is not null";
		List<? extends EOEncodableObject> children = null;
		final IPlanModelObjectFactory factory = getFactory(eo.getClass());
		if (factory != null) {
			children = factory.getChildren(eo);
		} else {
			throw new EXPlanModelObjectFactoryException("PM Factory not found for EO-Type " + eo.getClass().getName());
		}
		return children;
	}
}
