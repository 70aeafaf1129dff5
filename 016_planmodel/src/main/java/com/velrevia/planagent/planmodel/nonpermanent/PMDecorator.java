/*
 * Places a bitmap decoration at a rectangle on the plan and attaches it to one plan element. The
 * stub's defaults are replaced here: both the parent viewable and the semantical unit come from
 * that element. As a result, the decoration sits under the element and reports the element's unit
 * rather than the plan's.
 */
package com.velrevia.planagent.planmodel.nonpermanent;

import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.image.IOffscreenBitmap;
import com.velrevia.planagent.planmodel.implementation.IPMSemanticalUnit;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;
import com.velrevia.planagent.planmodel.implementation.PMViewable;

public class PMDecorator extends PMViewableStub {
	
	private final Rectangle position;
	private final IOffscreenBitmap decorator;
	private final PMPlanElement planElement;
	/**
	 * Stored as a plain Object and only returned by getImageBaseObject; no code here reads it.
	 */
	private final Object imageBaseObject;

	public PMDecorator(PMPlanElement planElement, Rectangle position, IOffscreenBitmap decorator, Object imageBaseObject) {
		super(planElement.getPlanModelMgr());
		
		this.planElement = planElement;
		this.position = position;
		this.decorator = decorator;
		this.imageBaseObject = imageBaseObject;
	}
	
	public Object getImageBaseObject() {
		return imageBaseObject;
	}

	public PMPlanElement getPMPlanElement() {
		return planElement;
	}

	public Rectangle getPosition() {
		return position;
	}

	public IOffscreenBitmap getDecorator() {
		return decorator;
	}

	@Override
	public IPMSemanticalUnit getSemanticalUnit() {
		return planElement.getSemanticalUnit();
	}

	@Override
	protected PMViewable getParentViewable() {
		return planElement;
	}
}
