// Stand-in for the maker's library interface com.velrevia.lib.ui.IModificationProblem (no registry serves it), written from its callers in this project.
package com.velrevia.lib.ui;

/**
 * A problem that stopped or changed a modification, described for the user.
 */
public interface IModificationProblem {
	String getHumanReadableDescriptionOfCause();
	String getHumanReadableDescriptionOfConsequence();
	int getSeverity();
}
