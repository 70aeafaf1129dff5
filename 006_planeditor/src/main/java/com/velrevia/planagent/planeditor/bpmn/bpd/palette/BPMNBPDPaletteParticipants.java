/*
 * Registers a palette section of participant shapes for the same "bpmn.bpd" editor. Its shape
 * matches the gateway section: the constructor sets the id and a localized title, and
 * createPaletteItems adds one default item followed by Messages-backed file items.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.palette;

import com.velrevia.lib.eclipse.plugins.EclipseUIPlugin;
import com.velrevia.planagent.controllinginterface.planeditor.IPaletteSection;
import com.velrevia.planagent.controllinginterface.planeditor.PlanEditorPaletteExtension;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.bpmn.bpd.activator.Activator;

public class BPMNBPDPaletteParticipants extends PlanEditorPaletteExtension {

	public BPMNBPDPaletteParticipants() {
		super("bpmn.bpd", Messages.getString("BPDPaletteParticipants.Title")); //$NON-NLS-2$
	}

	@Override
	public void createPaletteItems(IPaletteSection paletteSection) {
		// Only the three addFileItem calls below use this plugin; the default item on the next
		// line does not.
		EclipseUIPlugin bpreEPCPlugin = Activator.getDefault();
		
		// The default competency entry is added before the horizontal competency and the lane
		// items, and its ids are literals rather than message keys.
		paletteSection.addDefaultItem(			     "bpmn.bpd", "bpmn.bpd.competency", Messages.getString("BPDPalette.competency"), Messages.getString("BPDPalette.competency_desc")); //$NON-NLS-2$//$NON-NLS-3$
		paletteSection.addFileItem(bpreEPCPlugin, Messages.getString("BPDPalette.competency_h.bpmn"), Messages.getString("BPDPalette.competency_h"), Messages.getString("BPDPalette.competency_h_desc"));
		// The lane items come in "_v" then "_h" order, each resolving path, label and description
		// from its own keys.
		paletteSection.addFileItem(bpreEPCPlugin, Messages.getString("BPDPalette.lane_v.bpmn"), Messages.getString("BPDPalette.lane_v"), Messages.getString("BPDPalette.lane_v_desc"));
		paletteSection.addFileItem(bpreEPCPlugin, Messages.getString("BPDPalette.lane_h.bpmn"), Messages.getString("BPDPalette.lane_h"), Messages.getString("BPDPalette.lane_h_desc"));
	}
}
