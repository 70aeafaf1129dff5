/*
 * Abstract base for data elements of the plan model; both constructors only pass the XML name on,
 * and no attributes or children are added here.
 */
package com.velrevia.planagent.planmodel.persistent;

import de.plans.lib.xml.encoding.XMLContext;

public abstract class EOData extends EOPlanModelObject implements IEODataFactory
{
	public EOData(final java.lang.String xmlName)
	{
		super(xmlName);
	}


	public EOData(final java.lang.String xmlName, final XMLContext xmlContext)
	{
		super(xmlName, xmlContext);
	}


	/**
	 * Final, so subclasses copy through their own overloads; this level only chains up.
	 */
	protected final void setAttributesFromEO(final EOData sourceEO)
	{
		assert sourceEO != null;

		super.setAttributesFromEO(sourceEO);
	}



	// children

	// + none
}
