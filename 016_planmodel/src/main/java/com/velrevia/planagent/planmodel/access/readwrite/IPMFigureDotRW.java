/*
 * Writable dot figure that adds nothing beyond the general writable figure.
 */
package com.velrevia.planagent.planmodel.access.readwrite;

public interface IPMFigureDotRW extends IPMFigureRW {

}
