/*
 * Writable line-start marker appearance, joining ILineMarkerAppearance with the read-only
 * ILineStartMarkerAppearanceRO.
 */
package com.velrevia.planagent.planmodel.appearance;

public interface ILineStartMarkerAppearance extends ILineMarkerAppearance, ILineStartMarkerAppearanceRO {
}
