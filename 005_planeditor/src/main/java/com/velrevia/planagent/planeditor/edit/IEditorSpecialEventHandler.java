/*
 * Declares no methods, so implementing it only marks a type.
 */
package com.velrevia.planagent.planeditor.edit;

public interface IEditorSpecialEventHandler {

}
