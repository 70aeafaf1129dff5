/*
 * Figure subtype that adds no members to IPMFigureRO.
 */
package com.velrevia.planagent.planmodel.access.readonly;

public interface IPMFigureDotRO extends IPMFigureRO {

}
