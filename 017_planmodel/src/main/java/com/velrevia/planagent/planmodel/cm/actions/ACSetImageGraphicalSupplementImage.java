/*
 * Sets the image of a graphical supplement image as an undoable step. The constructor turns the
 * given stream resource into an image proxy through the supplement's own image appearance.
 * initializeState records the proxy currently set, and setStateToPost and setStateToPre switch
 * between the new proxy and the recorded one. initializeState must run before setStateToPre,
 * otherwise the recorded proxy is still null. getSemanticalUnit reaches the owning plan element
 * through the supplement's figure.
 */
package com.velrevia.planagent.planmodel.cm.actions;

import com.velrevia.lib.graphics.image.IImageProxy;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.planagent.planmodel.access.readwrite.IModelChangeRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMSemanticalUnitRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementImageRW;
import com.velrevia.planagent.planmodel.reactions.IEntryOfCompressedList;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * An Action that sets the image of a graphical supplement picture.<br />
 */
public class ACSetImageGraphicalSupplementImage extends Action {
	private final IPMGraphicalSupplementImageRW graphicalSupplementImage;
	/**
	 * Proxy in place when the action was initialized; restored on undo.
	 */
	private IImageProxy oldImage;
	private final IImageProxy newImage;

	public ACSetImageGraphicalSupplementImage(ActionContext actionContext, IPMGraphicalSupplementImageRW graphicalSupplementImage, IStreamResource image) {
		super(actionContext);
		assert graphicalSupplementImage != null : "ref to graphicalSupplementImage is null";

		this.graphicalSupplementImage = graphicalSupplementImage;
		// The new proxy is created once, up front, so every redo applies the same instance.
		this.newImage = graphicalSupplementImage.getImageAppearance().createImageProxy(image);
	}

	@Override
	public boolean isDupe(final Action a) {
		boolean isDupe = false;
		if (a instanceof ACSetImageGraphicalSupplementImage) {
			final ACSetImageGraphicalSupplementImage dupeA = (ACSetImageGraphicalSupplementImage) a;
			// Requires the same supplement instance (==) and new image proxies that are equal by
			// equals.
			if (dupeA.getGraphicalSupplementImage() == getGraphicalSupplementImage() && dupeA.getNewImage().equals(getNewImage())) {
				isDupe = true;
			}
		}
		return isDupe;
	}

	@Override
	public boolean isNop() {
		// Never reported as a no-op, even when the new proxy equals the one already set.
		return false;
	}

	@Override
	public ActionIterator getPreActionIterator() {
		// No prerequisite actions have to run before this one.
		return ActionIterator.EMPTY_ACTION_ITERATOR;
	}

	@Override
	protected void initializeState() {
		this.oldImage = graphicalSupplementImage.getImageAppearance().getImageProxy();
	}

	@Override
	protected void setStateToPre() {
		graphicalSupplementImage.getImageAppearance().setImageProxy(oldImage);
	}

	@Override
	protected void setStateToPost() {
		graphicalSupplementImage.getImageAppearance().setImageProxy(newImage);
	}

	/**
	 * @see com.velrevia.planagent.planmodel.actions.Action#getChanges()
	 */
	@Override
	public java.util.Set<IModelChangeRW> getChanges() {
		final java.util.Set<IModelChangeRW> changes = new HashSet<IModelChangeRW>(1);
		// One model change for the supplement, with the integer 2 as the set-text action uses.
		changes.add(getIPlanModelObjectFactoryRW().createModelChange(graphicalSupplementImage, 2));
		return changes;
	}

	/**
	 * @see com.velrevia.planagent.planmodel.actions.Action#getEntriesForCompressedReactionList()
	 */
	@Override
	public Collection<IEntryOfCompressedList> getEntriesForCompressedReactionList() {
		// Contributes no entries to the compressed reaction list.
		return Collections.emptyList();
	}

	/**
	 * @see com.velrevia.planagent.planmodel.actions.Action#getSemanticalUnit()
	 */
	@Override
	public IPMSemanticalUnitRW getSemanticalUnit() {
		// The semantical unit is the plan element that owns the supplement's figure, not the
		// supplement itself.
		return graphicalSupplementImage.getFigureRW().getPlanElementRW();
	}

	public IPMGraphicalSupplementImageRW getGraphicalSupplementImage() {
		return graphicalSupplementImage;
	}

	public IImageProxy getNewImage() {
		return newImage;
	}
}
