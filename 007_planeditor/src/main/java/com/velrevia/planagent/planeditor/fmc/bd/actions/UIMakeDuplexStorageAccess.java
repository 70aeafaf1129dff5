/*
 * Context-menu action that makes the single selected storage access duplex by issuing a
 * CMMakeDuplex on its edge with the inherited command context. Its enablement test matches the
 * flip action's, any start or end marker other than NONE, so the two are enabled together; it
 * differs in being hidden when disabled. It is also hidden in projection mode.
 */
package com.velrevia.planagent.planeditor.fmc.bd.actions;

import com.velrevia.lib.graphics.linemarkers.LineMarker;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planeditor.fmc.bd.Messages;
import com.velrevia.planagent.planeditor.fmc.bd.commands.CMMakeDuplex;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.fmc.bd.access.readonly.IPMPlanElementFMCBDStorageAccessRO;

import java.util.List;

import org.eclipse.gef.commands.Command;

public class UIMakeDuplexStorageAccess extends UIAbstractStorageAccessAction {

	private static final String ID = "de.plans.fmca.planagent.planeditor.fmc.bd.actions.uimakeduplexstorageaccess";
	

	public UIMakeDuplexStorageAccess(ContextMenuContext context) {
		super(context);
	
		setText(Messages.getString("UIMakeDuplexStorageAccess.Make_storage_access_duplex")); //$NON-NLS-1$
		setToolTipText(Messages.getString("UIMakeDuplexStorageAccess.Makes_the_storage_access_duplex")); //$NON-NLS-1$
		setId(ID);
	}


	@Override
	protected boolean calculateEnabled() {
		boolean toReturn = false;
		
		if(super.calculateEnabled()) {
			IPMPlanElementFMCBDStorageAccessRO storageAccess = getSelectedStorageAccess();
			if(storageAccess != null) {
				IPMFigureLineShapeRO outline = storageAccess.getOutlineFigureLineShapeRO();
				if(outline != null) {
					// enabled only while the access still shows an arrow
					LineMarker startMarker = outline.getLineStartMarkerAppearanceRO().getLineMarkerStyle();
					LineMarker endMarker = outline.getLineEndMarkerAppearanceRO().getLineMarkerStyle();
					// Example: an access with NONE at both ends fails here, which is the one case
					// where the simplex action is enabled, so for any single access with an
					// outline exactly one of duplex and simplex is enabled.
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
		// A disabled action returns null, so no command is produced.
		if (calculateEnabled()) {
			IPMPlanElementFMCBDStorageAccessRO storageAccess = getSelectedStorageAccess(items);
			CMMakeDuplex command = new CMMakeDuplex(storageAccess.getEdgeRO(), super.getCommandContext());
			result = command;
		} else {
			result = null;
		}
		return result;
	}

	protected boolean isVisibleIfDisabled() {
		return false;
	}
	
	protected boolean isVisibleInProjectionMode() {
		return false;
	}

}
