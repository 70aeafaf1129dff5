/*
 * A static registry that maps XML tag names to IEOFactory instances, filled by the setupClass
 * methods. It is also the creation entry point while decoding.
 */
package com.velrevia.planagent.planmodel.persistent;

import com.velrevia.lib.UUIDGenerator;

import de.plans.lib.xml.encoding.EncodableObjectBase;
import de.plans.lib.xml.encoding.XMLContext;

import java.util.HashMap;

public class PlanModelObjectFactoryDispatcher {

	/**
	 * Shared UUID generator.
	 */
	public final static UUIDGenerator uUIDGenerator = new UUIDGenerator();

	// maps XML tag names to factories
	private static HashMap factories = new HashMap();

	/**
	 * Registering the same name again replaces the earlier factory.
	 */
	protected static void registerFactory(String xmlName, IEOFactory factory) {
		factories.put(xmlName, factory);
	}

	private static IEOFactory getFactory(String xmlName) {
		return (IEOFactory) factories.get(xmlName);
	}

	protected static EncodableObjectBase createEncodableObject(String xmlName, XMLContext context) throws EXEOFactoryException {
		EncodableObjectBase eo = null;

		// A parent that is itself an IEODataFactory builds every child, whatever the tag, and the
		// registry is skipped.
		if (context.getParent() instanceof IEODataFactory) {

			eo = ((IEODataFactory) context.getParent()).createChild(xmlName, context);

		} else {
			IEOFactory factory = getFactory(xmlName);
			// An unregistered tag raises an exception instead of returning null.
			if (factory == null) {
				throw new EXEOFactoryException("EO Factory not found for XML-Tag " + xmlName);
			}
			eo = factory.create(context);
		}

		return eo;
	}
}
