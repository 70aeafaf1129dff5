/*
 * Context-menu action that flips the arrow of the single selected storage access. It is enabled
 * when the access outline carries a marker at its start or its end, and getCommand wraps the
 * access's edge and the inherited command context in a CMFlipEdge. Unlike the simplex and duplex
 * actions it stays visible when disabled, and it is hidden in projection mode.
 */
package com.velrevia.planagent.planeditor.fmc.bd.actions;

import com.velrevia.lib.graphics.linemarkers.LineMarker;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planeditor.fmc.bd.Messages;
import com.velrevia.planagent.planeditor.fmc.bd.commands.CMFlipEdge;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.fmc.bd.access.readonly.IPMPlanElementFMCBDStorageAccessRO;

import java.util.List;

import org.eclipse.gef.commands.Command;

public class UIFlipStorageAccess extends UIAbstractStorageAccessAction {

	private static final String ID = "de.plans.fmca.planagent.planeditor.fmc.bd.actions.uiflipstorageaccess";
	

	public UIFlipStorageAccess(ContextMenuContext context) {
		super(context);
	
		setText(Messages.getString("UIFlipStorageAccess.Flip_storage_access")); //$NON-NLS-1$
		setToolTipText(Messages.getString("UIFlipStorageAccess.Flips_the_arrow_symbolizing_the_storage_access")); //$NON-NLS-1$
		setId(ID);
	}


	@Override
	protected boolean calculateEnabled() {
		boolean toReturn = false;
		
		if(super.calculateEnabled()) {
			IPMPlanElementFMCBDStorageAccessRO storageAccess = getSelectedStorageAccess();
			// A storage access without an outline figure leaves the action disabled.
			if(storageAccess != null) {
				IPMFigureLineShapeRO outline = storageAccess.getOutlineFigureLineShapeRO();
				if(outline != null) {
					// only an access with an arrow can be flipped
					LineMarker startMarker = outline.getLineStartMarkerAppearanceRO().getLineMarkerStyle();
					LineMarker endMarker = outline.getLineEndMarkerAppearanceRO().getLineMarkerStyle();
					// Example: start NONE and end an arrow gives true; both NONE gives false,
					// which is exactly the case in which the simplex action is enabled instead.
					if(startMarker != LineMarker.NONE || endMarker != LineMarker.NONE ) {
						toReturn = true;
					}
				}
			}
		}
		
		return toReturn;
	}

	
	protected Command getCommand(List<PEPlanElement> items) {
		assert items != null : "items is null"; //$NON-NLS-1$
		Command result;
		// Enablement is judged on the current selection, while the access comes from items; a
		// disabled action yields null.
		if (calculateEnabled()) {
			IPMPlanElementFMCBDStorageAccessRO storageAccess = getSelectedStorageAccess(items);
			CMFlipEdge command = new CMFlipEdge(storageAccess.getEdgeRO(), super.getCommandContext());
			result = command;
		} else {
			result = null;
		}
		return result;
	}

	protected boolean isVisibleIfDisabled() {
		return true;
	}
	
	protected boolean isVisibleInProjectionMode() {
		return false;
	}

}
