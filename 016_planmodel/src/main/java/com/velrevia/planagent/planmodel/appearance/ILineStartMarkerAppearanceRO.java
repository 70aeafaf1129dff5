/*
 * Distinct type for the start marker of a line; it adds no members to ILineMarkerAppearanceRO.
 */
package com.velrevia.planagent.planmodel.appearance;

public interface ILineStartMarkerAppearanceRO extends ILineMarkerAppearanceRO {
}
