/*
 * Supplies appearance templates for a window supplement by asking its grandparent plan element for
 * permission first. When permission is granted, the model supplement and its read-only line
 * appearance become the single tuple in the returned list.
 */
package com.velrevia.planagent.planeditor.gui.edit;

import com.velrevia.planagent.planeditor.edit.PEGraphicalSupplement;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.appearance.TemplateApplicationTuple;
import com.velrevia.planagent.planmodel.gui.implementation.PMGraphicalSupplementGUIWindowGraphic;

import java.util.ArrayList;
import java.util.Collection;

public class PEGraphicalSupplementGUIWindowGraphic extends PEGraphicalSupplement {

	public Collection<TemplateApplicationTuple> getTemplateApplicationTuples() {
		final Collection<TemplateApplicationTuple> result = new ArrayList<TemplateApplicationTuple>(1);
		// The list is empty, never null, when the grandparent refuses. A grandparent that is not a
		// PEPlanElement makes the cast fail.
		if(((PEPlanElement) getParent().getParent()).provideAppearancesFor(this)){
			final PMGraphicalSupplementGUIWindowGraphic pmGraphicalSupplement = (PMGraphicalSupplementGUIWindowGraphic) this.getPMGraphicalSupplement();
			
			final TemplateApplicationTuple templateApplication1 = new TemplateApplicationTuple(pmGraphicalSupplement, pmGraphicalSupplement.getLineAppearanceRO());
			
			result.add(templateApplication1);
		}
		
		return result;
	}
}
