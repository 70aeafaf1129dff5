package com.velrevia.planagent.planeditor;

/**
 * Editor settings of one plan type, contributed through the extension point read by
 * {@link ExtensionMgr}.
 */
public interface IPlanEditorConfig {

	/**
	 * Width and height are separate, so grid cells need not be square.
	 */
	double getDefaultGridWidth();

	double getDefaultGridHeight();
}
