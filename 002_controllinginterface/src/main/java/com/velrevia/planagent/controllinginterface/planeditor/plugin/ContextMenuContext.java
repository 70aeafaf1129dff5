/*
 * Carries what a plan editor context menu request is about: the selection provider and workbench
 * part it was opened from, an int mode and an optional hit object. Instances are handed to
 * IContextMenuActionProvider.getActions and IContextMenuAction.interested.
 */
package com.velrevia.planagent.controllinginterface.planeditor.plugin;

import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.ui.IWorkbenchPart;

public class ContextMenuContext {
	private final IWorkbenchPart workbenchPart;
	private final ISelectionProvider selectionProvider;
	private int mode;
	/**
	 * Not set by the constructor, so it stays null until setHit is called.
	 */
	private Object hit; // may be null !

	public ContextMenuContext(final ISelectionProvider selectionProvider,
			final IWorkbenchPart workbenchPart, final int mode) {
		super();
		assert selectionProvider != null;
		assert workbenchPart != null;

		this.selectionProvider = selectionProvider;
		this.workbenchPart = workbenchPart;
		this.mode = mode;
	}

	public ISelectionProvider getSelectionProvider() {
		return this.selectionProvider;
	}

	public IWorkbenchPart getWorkbenchPart() {
		return this.workbenchPart;
	}

	/**
	 * Equality and hash use the provider, the part and the mode but never hit, so two contexts
	 * that differ only in hit compare equal. Because setMode can change mode, it also changes the
	 * hash.
	 */
	@Override
	public boolean equals(final Object obj) {
		if (obj == null || !(obj instanceof ContextMenuContext)) {
			return false;
		}
		final ContextMenuContext comparee = (ContextMenuContext) obj;
		return comparee.selectionProvider.equals(this.selectionProvider)
				&& comparee.workbenchPart.equals(this.workbenchPart)
				&& comparee.mode == this.mode;
	}

	@Override
	public int hashCode() {
		return this.selectionProvider.hashCode()
				^ this.workbenchPart.hashCode() ^ this.mode;
	}

	public int getMode() {
		return this.mode;
	}

	public void setMode(final int mode) {
		this.mode = mode;
	}

	public Object getHit() {
		return this.hit;
	}

	public void setHit(final Object hitObject) {
		this.hit = hitObject;
	}
}
