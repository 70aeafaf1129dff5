package com.velrevia.planagent.planeditor;

/**
 * Help context IDs of the plan editor, qualified by the bundle's symbolic name.
 */
public interface IHelpContextIDs {

	/**
	 * Hard-coded rather than read from the bundle, so renaming the bundle means changing this
	 * prefix too. NON-NLS marks the strings as not to be translated.
	 */
	String PREFIX = "com.velrevia.planagent.planeditor."; //$NON-NLS-1$

	String EDITOR_INDEX = PREFIX + "editor_index"; //$NON-NLS-1$
	String EDITOR_PRINTDIALOG = PREFIX + "editor_printdialog"; //$NON-NLS-1$
	String EDITOR_IMAGEEXPORTDIALOG = PREFIX + "editor_imageexportdialog"; //$NON-NLS-1$
	String EDITOR_SVGEXPORTDIALOG = PREFIX + "editor_svgexportdialog"; //$NON-NLS-1$
	String EDITOR_EMFEXPORTDIALOG = PREFIX + "editor_emfexportdialog"; //$NON-NLS-1$
	String EDITOR_WMFEXPORTDIALOG = PREFIX + "editor_wmfexportdialog"; //$NON-NLS-1$
}
