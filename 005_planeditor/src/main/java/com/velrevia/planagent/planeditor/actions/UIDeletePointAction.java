/*
 * Deletes a single point handle picked from a context menu: the object hit at the click is
 * captured when the action is built and asked directly for a delete command.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.Messages;
import com.velrevia.planagent.planeditor.commands.RQDelete;
import com.velrevia.planagent.planeditor.handles.HandlePoint;
import com.velrevia.planagent.planeditor.handles.IHandle;

import java.util.Collections;

import org.eclipse.gef.commands.Command;

public class UIDeletePointAction extends AbstractUIAction {
	public static final String ID = "DELETE_POINT";

	/**
	 * Fixed at construction from the context menu's hit, so later hits do not change which handle
	 * is deleted.
	 */
	private final Object hit;

	public UIDeletePointAction(ContextMenuContext context) {
		super(context);
		hit = context.getHit();
	}

	@Override
	protected void init() {
		super.init();
		setText(Messages.getString("UIDeletePointAction.Delete_Point"));
		setToolTipText(Messages.getString("UIDeletePointAction.Description"));
		setId(ID);
	}

	@Override
	protected boolean calculateEnabled() {
		boolean enabled = false;
		Command cmd = getCommand(getHandle());
		if (cmd != null) {
			enabled = cmd.canExecute();
		}
		return enabled;
	}

	/**
	 * Returns true only when the context's hit is a HandlePoint; a null hit fails the instanceof
	 * test.
	 */
	public boolean interested(ContextMenuContext context) {
		if ((context.getHit() != null)
				&& (context.getHit() instanceof HandlePoint))
			return true;
		return false;
	}

	@Override
	public void run() {
		execute(getCommand(getHandle()));
	}

	protected Command getCommand(IHandle handle) {
		// The handle itself answers the request, so the delete request gets an empty list instead
		// of selected edit parts.
		return handle.getCommand(new RQDelete(Collections.EMPTY_LIST));
	}

	private IHandle getHandle() {
		// A hit that is not an IHandle makes this cast throw ClassCastException.
		return (IHandle) hit;
	}
}
