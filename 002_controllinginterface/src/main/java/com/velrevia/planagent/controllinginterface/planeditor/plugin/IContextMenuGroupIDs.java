package com.velrevia.planagent.controllinginterface.planeditor.plugin;

/**
 * Ids of the groups in the context menu.
 */
public interface IContextMenuGroupIDs {
	/**
	 * Id of the group containing the plan element menu.
	 */
	String MENU_GROUP_PLANELEMENT = "com.velrevia.cockpit.planagent.planeditor.contextmenu.planelement";

	/**
	 * Id of the group containing the frame menu.
	 */
	String GROUP_FRAME = "de.plans.fmca.frameeditorinterface.group.frame";

	/**
	 * Id of the group containing the module menu.
	 */
	String GROUP_MODULES = "de.plans.fmca.frameeditorinterface.group.modules";

	/**
	 * Id of the group containing the syntax problem menu.
	 */
	String MENU_GROUP_SYNTAX_PROBLEMS = "de.plans.fmca.frameeditorinterface.group.syntaxproblems";
}
