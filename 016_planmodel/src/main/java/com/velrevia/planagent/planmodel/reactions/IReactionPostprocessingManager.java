/*
 * Marker interface with no members, so it has nothing to implement.
 */
package com.velrevia.planagent.planmodel.reactions;

public interface IReactionPostprocessingManager {
}
