/*
 * Returns transferable templates for a plan element given by its type ID, name and UID.
 */
package com.velrevia.planagent.controllinginterface.planeditor.plugin;

import java.util.Collection;

public interface ITransferableTemplateProvider {
	Collection<TransferableTemplate> getTransferableTemplates(
			String planElementTypeID, String planElementName,
			String planElementUID);
}
