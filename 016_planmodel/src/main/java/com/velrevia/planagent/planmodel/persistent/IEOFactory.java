/*
 * Builds one plan model object for a decoded element; an instance is registered per tag name in
 * the dispatcher.
 */
package com.velrevia.planagent.planmodel.persistent;

import de.plans.lib.xml.encoding.EncodableObjectBase;
import de.plans.lib.xml.encoding.XMLContext;

/**
 * Interface of all <code>EO*</code> factories.
 */
public interface IEOFactory  {

	public EncodableObjectBase create(XMLContext xmlContext) throws EXEOFactoryException;

}
