/*
 * An edit part for an image supplement that takes part in template application with no
 * appearances.
 */
package com.velrevia.planagent.planeditor.cm.edit;

import com.velrevia.planagent.planeditor.edit.PEGraphicalSupplement;
import com.velrevia.planagent.planmodel.appearance.TemplateApplicationTuple;

import java.util.ArrayList;
import java.util.Collection;

public class PEGraphicalSupplementImage extends PEGraphicalSupplement {

	public Collection<TemplateApplicationTuple> getTemplateApplicationTuples() {

		// The list is always returned empty, so templates never change this supplement's
		// appearance.
		Collection<TemplateApplicationTuple> tuples = new ArrayList<TemplateApplicationTuple>(1);

		return tuples;
	}

}
