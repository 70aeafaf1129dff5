/*
 * Source of the URL, as URLTransfer.URLType, offered in a drag-and-drop.
 */
package com.velrevia.planagent.controllinginterface.planeditor;

import com.velrevia.lib.eclipse.transfer.old.URLTransfer;

public interface IDNDURLTransfer {

	URLTransfer.URLType getURL();
}
