package com.velrevia.planagent.planmodel.persistent;

import de.plans.lib.xml.encoding.EncodableObjectBase;
import de.plans.lib.xml.encoding.XMLContext;

import java.util.HashMap;

/**
 * Factory dispatcher for the &lt;dataroot&gt; tag.
 * The object for a dataroot element is created by the factory that is
 * registered for the type of its parent object.
 */
public class DataRootFactoryDispatcher {

	/**
	 * Registers the dataroot factory at the plan model object factory dispatcher.
	 */
	protected static void setupClass() {

		// All dataroot tags go through this one factory, which then dispatches by the parent's
		// class.
		PlanModelObjectFactoryDispatcher.registerFactory("dataroot", new Factory());
	}

	/*--------------------------------------------------------------------------
	   Implementation of the factory mechanism
	--------------------------------------------------------------------------*/
	static class Factory implements IEOFactory {
		public Factory() {
			super();
		}

		public EncodableObjectBase create(XMLContext xmlContext) throws EXEOFactoryException {
			return createEncodableObject(xmlContext);
		}
	}
	/**
	 * Hashmap for all the registered factory objects, keyed by parent class.
	 */
	private static HashMap factories = new HashMap();
	
	/**
	 * Registers a factory for the given parent class.
	 */
	protected static void registerFactory(Class parentClass, IEOFactory factory) {
		// One factory per parent class. Registering the same class again replaces the earlier
		// factory.
		factories.put(parentClass, factory);
	}
	/**
	 * This method looks up the factory object for a given parent type.
	 * @return The requested factory. If no such factory is found then null
	 * is returned.
	 */
	private static IEOFactory getFactory(Class parentClass) {
		// The lookup is by exact class, so a subclass of a registered parent type finds no
		// factory.
		return (IEOFactory) factories.get(parentClass);
	}
	/**
	 * Create an encodableobject for a certain context.
	 * The factory registered for the type of the context's parent is used
	 * to create the object.
	 */
	protected static EncodableObjectBase createEncodableObject(XMLContext context)
			throws EXEOFactoryException {
		// Throws instead of returning null when no parent or factory exists. The result can still
		// be null if the chosen factory returns null.
		EncodableObjectBase eo = null;
		IEOFactory factory;

		// different actions taken for different parents
		EncodableObjectBase parent = context.getParent();

		if (parent != null) {
			// look up the factory registered for the parent's type
			factory = getFactory(parent.getClass());
			if (factory != null) {
				eo = factory.create(context);		
			} else {
				throw new EXEOFactoryException(
					"EODataRoot Factory not found for parent type "+parent.getClass().getName());
			}
		} else { // no parent: this would be the root element
			// A dataroot with no parent is rejected, because no factory can be chosen without a
			// parent type.
			throw new EXEOFactoryException(
				"<data> must not be the root element!");
		}
		return(eo);
	}
}
