/*
 * Edit part that reports its nesting level, one of the four level constants declared here.
 */
package com.velrevia.planagent.planeditor.tools;

public interface ILeveledEP {
    public static final int LEVEL_PLAN = 0;
    public static final int LEVEL_PLANELEMENT = 1;
    public static final int LEVEL_FIGURE = 2;
    public static final int LEVEL_GRAPHICAL_SUPPLEMENT = 3;

    public abstract int getLevel();
}
