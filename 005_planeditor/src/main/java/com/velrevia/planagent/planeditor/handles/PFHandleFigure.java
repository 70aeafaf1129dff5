/*
 * Provides a Draw2D figure that draws a handle view and also acts as a GEF Handle. Its placement
 * is delegated to the view's TransformingHandleLocator, which is called each time an invalid
 * figure is validated. While the figure is in a hierarchy, it listens for ancestor movement of a
 * reference figure. It registers in addNotify and deregisters in removeNotify, and a move of that
 * figure revalidates it and so relocates the handle. Canvas and figure coordinates are treated as
 * identical.
 */
package com.velrevia.planagent.planeditor.handles;

import com.velrevia.lib.geometry.Transformation;
import com.velrevia.planagent.planeditor.figures.PFViewFigure;

import org.eclipse.draw2d.AncestorListener;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.Handle;

public class PFHandleFigure extends PFViewFigure implements IHandleFigure, Handle, AncestorListener {

	private final PVHandleView handleView;

	/**
	 * Figure whose ancestor movements make this handle relocate; it is separate from the handle's
	 * own parent.
	 */
	private final IFigure referenceFigure;

	private final IHandle handle;
	
	
	public PFHandleFigure(final IHandle handle, final PVHandleView handleView, final IFigure referenceFigure) {
		super(handleView);
		
		assert handle != null : "handle is null";
		assert handleView != null : "handleView is null";
		assert referenceFigure != null : "referenceFigure is null";
		
		this.handle = handle;
		this.handleView = handleView;
		this.referenceFigure = referenceFigure;
	}
		
	@Override
	public IHandle getHandle() {
		return handle;
	}

    public TransformingHandleLocator getLocator() {
		return handleView.getHandleLocator();
	}

	/**
	 * @return 0 (mouse must be entirely over the handle)
	 */
	@Override
	protected double getHitTestingToleranceInCanvasCoordinates() {
		// Zero tolerance means a point must fall on the drawn shape itself to count as a hit.
		return (double)0;
	}

	@Override
	protected Transformation getTransformationCanvas2Draw2DFigure() {
		// Identity in both directions: the handle draws directly in canvas coordinates.
		return Transformation.NOP;
	}

	@Override
	protected Transformation getTransformationDraw2DFigure2Canvas() {
		return Transformation.NOP;
	}

	/**
	 * @return <code>null</code> (no drag tracker for this handle)
	 */
	public DragTracker getDragTracker() {
		return null;
	}

	/**
	 * @return <code>null</code>
	 */
	public Point getAccessibleLocation() {
		return null;
	}


	@Override
	public void validate() {
		// An already valid figure is not relocated again.
		if (isValid()) return;
		
		// The locator sets the bounds before super.validate, so validation works with the new
		// position.
		getLocator().relocate(this);
		super.validate();
	}

	@Override
	public void addNotify() {
		super.addNotify();
		referenceFigure.addAncestorListener(this);
	}

	@Override
	public void removeNotify() {
		// Deregistered before super.removeNotify, mirroring the order in addNotify, so no ancestor
		// events reach a removed handle.
		referenceFigure.removeAncestorListener(this);
		super.removeNotify();
	}

	public void ancestorMoved(final IFigure ancestor) {
		// Marks the figure invalid; the next validate then relocates it through the locator.
		revalidate();		
	}

	public void ancestorRemoved(final IFigure ancestor) {
		//nop
	}
	
	public void ancestorAdded(final IFigure ancestor) {
		//nop
	}

	
}
