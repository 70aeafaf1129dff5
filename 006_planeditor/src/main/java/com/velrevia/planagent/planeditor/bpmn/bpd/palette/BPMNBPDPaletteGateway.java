/*
 * Registers a palette section of gateway shapes for the "bpmn.bpd" plan editor. The constructor
 * fixes the section id and a localized title. When createPaletteItems is called, it fills the
 * given IPaletteSection with one built-in default item and a run of file-backed items. For each
 * file-backed item, the resource path, label and description are all read through Messages
 * lookups, so the entries depend on those message keys resolving.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.palette;

import com.velrevia.lib.eclipse.plugins.EclipseUIPlugin;
import com.velrevia.planagent.controllinginterface.planeditor.IPaletteSection;
import com.velrevia.planagent.controllinginterface.planeditor.PlanEditorPaletteExtension;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.bpmn.bpd.activator.Activator;

public class BPMNBPDPaletteGateway extends PlanEditorPaletteExtension {

	/**
	 * The first argument is the same literal that createPaletteItems passes as the first id to
	 * addDefaultItem; the title comes from a Messages lookup rather than a literal.
	 */
	public BPMNBPDPaletteGateway() {
		super("bpmn.bpd", Messages.getString("BPDPaletteGateway.Title")); //$NON-NLS-2$
	}

	@Override
	public void createPaletteItems(IPaletteSection paletteSection) {
		// The plugin instance is fetched once and handed to every addFileItem call, since those
		// items are located through it; addDefaultItem takes no plugin.
		EclipseUIPlugin bpreEPCPlugin = Activator.getDefault();
		
		// Every addFileItem call follows the same pattern: a key ending in ".bpmn" gives the
		// item's resource, the bare key gives its label, and the "_desc" key gives its
		// description.
		paletteSection.addFileItem(bpreEPCPlugin, Messages.getString("BPDPalette.xorgateway.bpmn"), Messages.getString("BPDPalette.xorgateway"), Messages.getString("BPDPalette.xorgateway_desc"));
		// Unlike the file items, this entry's two ids are string literals passed straight through,
		// not Messages keys, so renaming the editor id means changing both this line and the
		// constructor.
		paletteSection.addDefaultItem(				   "bpmn.bpd", "bpmn.bpd.gateway"					 ,Messages.getString("BPDPalette.gateway"), Messages.getString("BPDPalette.gateway_desc")); //$NON-NLS-2$//$NON-NLS-3$
		paletteSection.addFileItem(bpreEPCPlugin, Messages.getString("BPDPalette.andgateway.bpmn"), Messages.getString("BPDPalette.andgateway"), Messages.getString("BPDPalette.andgateway_desc"));
		paletteSection.addFileItem(bpreEPCPlugin, Messages.getString("BPDPalette.orgateway.bpmn"), Messages.getString("BPDPalette.orgateway"), Messages.getString("BPDPalette.orgateway_desc"));
		// This call and the next three cover the complex gateway and the event-based gateway
		// variants, each with its own label and description keys.
		paletteSection.addFileItem(bpreEPCPlugin, Messages.getString("BPDPalette.gateway.complex.bpmn"), Messages.getString("BPDPalette.gateway.complex"), Messages.getString("BPDPalette.gateway.complex_desc"));
		paletteSection.addFileItem(bpreEPCPlugin, Messages.getString("BPDPalette.gateway.event.bpmn"), Messages.getString("BPDPalette.gateway.event"), Messages.getString("BPDPalette.gateway.event_desc"));
		paletteSection.addFileItem(bpreEPCPlugin, Messages.getString("BPDPalette.gateway.exclusiveevent.bpmn"), Messages.getString("BPDPalette.gateway.exclusiveevent"), Messages.getString("BPDPalette.gateway.exclusiveevent_desc"));
		paletteSection.addFileItem(bpreEPCPlugin, Messages.getString("BPDPalette.gateway.parallelevent.bpmn"), Messages.getString("BPDPalette.gateway.parallelevent"), Messages.getString("BPDPalette.gateway.parallelevent_desc"));
		// From here the calls come in begin/end pairs, first with the "_v" suffix and then with
		// "_h": fork and join, then or-begin and or-end, then branch-begin and branch-end.
		paletteSection.addFileItem(bpreEPCPlugin, Messages.getString("BPDPalette.fork_v.bpmn"), Messages.getString("BPDPalette.fork_v"), Messages.getString("BPDPalette.fork_v_desc"));
		paletteSection.addFileItem(bpreEPCPlugin, Messages.getString("BPDPalette.join_v.bpmn"), Messages.getString("BPDPalette.join_v"), Messages.getString("BPDPalette.join_v_desc"));
		paletteSection.addFileItem(bpreEPCPlugin, Messages.getString("BPDPalette.fork_h.bpmn"), Messages.getString("BPDPalette.fork_h"), Messages.getString("BPDPalette.fork_h_desc"));
		paletteSection.addFileItem(bpreEPCPlugin, Messages.getString("BPDPalette.join_h.bpmn"), Messages.getString("BPDPalette.join_h"), Messages.getString("BPDPalette.join_h_desc"));
		// The or-begin and or-end items follow the same vertical-then-horizontal order as the fork
		// and join pair above.
		paletteSection.addFileItem(bpreEPCPlugin, Messages.getString("BPDPalette.orbegin_v.bpmn"), Messages.getString("BPDPalette.orbegin_v"), Messages.getString("BPDPalette.orbegin_v_desc"));
		paletteSection.addFileItem(bpreEPCPlugin, Messages.getString("BPDPalette.orend_v.bpmn"), Messages.getString("BPDPalette.orend_v"), Messages.getString("BPDPalette.orend_v_desc"));
		paletteSection.addFileItem(bpreEPCPlugin, Messages.getString("BPDPalette.orbegin_h.bpmn"), Messages.getString("BPDPalette.orbegin_h"), Messages.getString("BPDPalette.orbegin_h_desc"));
		paletteSection.addFileItem(bpreEPCPlugin, Messages.getString("BPDPalette.orend_h.bpmn"), Messages.getString("BPDPalette.orend_h"), Messages.getString("BPDPalette.orend_h_desc"));
		// The branch pair closes the section, again vertical before horizontal.
		paletteSection.addFileItem(bpreEPCPlugin, Messages.getString("BPDPalette.branchbegin_v.bpmn"), Messages.getString("BPDPalette.branchbegin_v"), Messages.getString("BPDPalette.branchbegin_v_desc"));
		paletteSection.addFileItem(bpreEPCPlugin, Messages.getString("BPDPalette.branchend_v.bpmn"), Messages.getString("BPDPalette.branchend_v"), Messages.getString("BPDPalette.branchend_v_desc"));
		paletteSection.addFileItem(bpreEPCPlugin, Messages.getString("BPDPalette.branchbegin_h.bpmn"), Messages.getString("BPDPalette.branchbegin_h"), Messages.getString("BPDPalette.branchbegin_h_desc"));
		paletteSection.addFileItem(bpreEPCPlugin, Messages.getString("BPDPalette.branchend_h.bpmn"), Messages.getString("BPDPalette.branchend_h"), Messages.getString("BPDPalette.branchend_h_desc"));
	}
}
