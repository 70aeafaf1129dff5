/*
 * Mouse wheel input event that records how many steps the wheel turned and the pointer position;
 * toString reports both values.
 */
package com.velrevia.planagent.planeditor.tools;

import org.eclipse.draw2d.geometry.Point;

public class IEMouseWheel extends IEMouse {

    private final int count;

    protected IEMouseWheel(Point currentPosition, final int times) {
        super(currentPosition);
        this.count = times;
    }

    protected int getCount() {
        return count;
    }

    @Override
    public String toString() {
        return "Mouse Wheel " + count + " steps at P(" + getCurrentPosition().x + "|" + getCurrentPosition().y + ")";
    }
}
