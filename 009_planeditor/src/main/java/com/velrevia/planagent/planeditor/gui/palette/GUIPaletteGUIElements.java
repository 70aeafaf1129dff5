/*
 * Contributes GUI widget entries to the plan editor palette through the PlanEditorPaletteExtension
 * base. The constructor ties the extension to the "gui" key with a localized title, and
 * createPaletteItems fills whichever section it is handed. Widgets such as button or window use
 * addDefaultItem with the "gui" argument and a literal id. Others such as text field, menu or
 * table use addFileItem with a file name read from a message key and this module's own plugin.
 */
package com.velrevia.planagent.planeditor.gui.palette;

import com.velrevia.lib.eclipse.plugins.EclipseUIPlugin;
import com.velrevia.planagent.controllinginterface.planeditor.IPaletteSection;
import com.velrevia.planagent.controllinginterface.planeditor.PlanEditorPaletteExtension;
import com.velrevia.planagent.planeditor.gui.Messages;
import com.velrevia.planagent.planeditor.gui.activator.Activator;

public class GUIPaletteGUIElements extends PlanEditorPaletteExtension {

	public GUIPaletteGUIElements() {
		// Only the title goes through Messages; the "gui" key stays literal, as the NON-NLS marker
		// notes.
		super("gui", Messages.getString("GUIPaletteGUIElements.Title")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public void createPaletteItems(IPaletteSection paletteCategory) {

		// Unlike GUIPalette, which registers file items against the common plan-editor plugin,
		// this uses the GUI module's own activator, so the file items here are tied to that
		// plugin.
		EclipseUIPlugin guiPlugin = Activator.getDefault();

		// Each default item passes "gui" plus an id of the form "gui.<widget>", then a name and
		// description from keys "GUIPalette.<widget>" and "GUIPalette.<widget>_desc"; for the
		// button that is id "gui.button" with keys GUIPalette.button and GUIPalette.button_desc.
		paletteCategory.addDefaultItem("gui", "gui.button", Messages.getString("GUIPalette.button"), Messages.getString("GUIPalette.button_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		paletteCategory.addDefaultItem("gui", "gui.radiobutton", Messages.getString("GUIPalette.radiobutton"), Messages.getString("GUIPalette.radiobutton_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		paletteCategory.addDefaultItem("gui", "gui.checkbox", Messages.getString("GUIPalette.checkbox"), Messages.getString("GUIPalette.checkbox_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		paletteCategory.addDefaultItem("gui", "gui.textbox", Messages.getString("GUIPalette.textbox"), Messages.getString("GUIPalette.textbox_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		// File items take the file name from a message key ending in "_file", so the text field's
		// file comes from the bundle entry GUIPalette.textfield_file rather than a literal and can
		// change without a code change.
		paletteCategory.addFileItem(guiPlugin, Messages.getString("GUIPalette.textfield_file"), Messages.getString("GUIPalette.textfield"), Messages.getString("GUIPalette.textfield_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		paletteCategory.addFileItem(guiPlugin, Messages.getString("GUIPalette.textpasswordfield_file"), Messages.getString("GUIPalette.textpasswordfield"), Messages.getString("GUIPalette.textpasswordfield_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		paletteCategory.addFileItem(guiPlugin, Messages.getString("GUIPalette.label_file"), Messages.getString("GUIPalette.label"), Messages.getString("GUIPalette.label_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// Window appears twice: a default item here and a file-backed window with menu just below,
		// each with its own name and description keys.
		paletteCategory.addDefaultItem("gui", "gui.window", Messages.getString("GUIPalette.window"), Messages.getString("GUIPalette.window_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		paletteCategory.addFileItem(guiPlugin, Messages.getString("GUIPalette.windowwithmenu_file"), Messages.getString("GUIPalette.windowwithmenu"), Messages.getString("GUIPalette.windowwithmenu_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		paletteCategory.addFileItem(guiPlugin, Messages.getString("GUIPalette.menu_file"), Messages.getString("GUIPalette.menu"), Messages.getString("GUIPalette.menu_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// Line and its horizontal file variant share the same name and description keys, so both
		// entries carry identical text; scrollbar below follows the same pattern.
		paletteCategory.addDefaultItem("gui", "gui.line", Messages.getString("GUIPalette.line"), Messages.getString("GUIPalette.line_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		paletteCategory.addFileItem(guiPlugin, Messages.getString("GUIPalette.line_h_file"), Messages.getString("GUIPalette.line"), Messages.getString("GUIPalette.line_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		paletteCategory.addDefaultItem("gui", "gui.scrollbar", Messages.getString("GUIPalette.scrollbar"), Messages.getString("GUIPalette.scrollbar_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		paletteCategory.addFileItem(guiPlugin, Messages.getString("GUIPalette.scrollbar_h_file"), Messages.getString("GUIPalette.scrollbar"), Messages.getString("GUIPalette.scrollbar_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		paletteCategory.addDefaultItem("gui", "gui.dropdown", Messages.getString("GUIPalette.dropdown"), Messages.getString("GUIPalette.dropdown_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		paletteCategory.addFileItem(guiPlugin, Messages.getString("GUIPalette.spinner_file"), Messages.getString("GUIPalette.spinner"), Messages.getString("GUIPalette.spinner_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// Table column is a default item while the table comes from a file; tab with tab group and
		// expand icon with tree below follow the same pairing of a default item and a file item.
		paletteCategory.addDefaultItem("gui", "gui.tablecolumn", Messages.getString("GUIPalette.tablecolumn"), Messages.getString("GUIPalette.tablecolumn_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		paletteCategory.addFileItem(guiPlugin, Messages.getString("GUIPalette.table_file"), Messages.getString("GUIPalette.table"), Messages.getString("GUIPalette.table_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		paletteCategory.addDefaultItem("gui", "gui.group", Messages.getString("GUIPalette.group"), Messages.getString("GUIPalette.group_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		paletteCategory.addDefaultItem("gui", "gui.progressbar", Messages.getString("GUIPalette.progressbar"), Messages.getString("GUIPalette.progressbar_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		paletteCategory.addDefaultItem("gui", "gui.tab", Messages.getString("GUIPalette.tab"), Messages.getString("GUIPalette.tab_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		paletteCategory.addFileItem(guiPlugin, Messages.getString("GUIPalette.tabgroup_file"), Messages.getString("GUIPalette.tabgroup"), Messages.getString("GUIPalette.tabgroup_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		paletteCategory.addDefaultItem("gui", "gui.expandicon", Messages.getString("GUIPalette.expandicon"), Messages.getString("GUIPalette.expandicon_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		paletteCategory.addFileItem(guiPlugin, Messages.getString("GUIPalette.tree_file"), Messages.getString("GUIPalette.tree"), Messages.getString("GUIPalette.tree_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		paletteCategory.addDefaultItem("gui", "gui.image", Messages.getString("GUIPalette.image"), Messages.getString("GUIPalette.image_desc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}
}
