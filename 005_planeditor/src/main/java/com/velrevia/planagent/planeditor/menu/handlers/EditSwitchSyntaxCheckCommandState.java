/*
 * Command state holding whether syntax checking is enabled in the ICheckMgr of the currently
 * active workbench part, or false when there is none. It follows activation down a chain: the
 * workbench reports window changes, the active window reports page changes, and the active page
 * reports part changes. The active part is adapted to ICheckMgr, and that manager's syntax problem
 * events trigger a re-read. At each level only the current object carries this listener, and
 * switching detaches the previous one first, so at most one check manager holds it at a time.
 */
package com.velrevia.planagent.planeditor.menu.handlers;

import com.velrevia.planagent.planeditor.check.ICheckMgr;
import com.velrevia.planagent.planeditor.check.ISyntaxProblemListener;
import com.velrevia.planagent.planmodel.check.ISyntaxProblem;

import java.util.Collection;

import org.eclipse.core.commands.State;
import org.eclipse.ui.IPageListener;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWindowListener;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class EditSwitchSyntaxCheckCommandState extends State implements IWindowListener, IPageListener, IPartListener, ISyntaxProblemListener {

	private IWorkbench workbench = PlatformUI.getWorkbench();
	private IWorkbenchWindow activeWindow;
	private IWorkbenchPage activePage;
	/**
	 * Check manager this state is registered with as a syntax problem listener. It is null when
	 * the active part offers none.
	 */
	private ICheckMgr activeCheckMgr;

	public EditSwitchSyntaxCheckCommandState() {
		// attach window listener
		this.workbench.addWindowListener(this);

		// Catches up with a window that was already active before the listener was attached, since
		// windowActivated only fires on later changes.
		IWorkbenchWindow window = this.workbench.getActiveWorkbenchWindow();
		if (window != null) {
			windowActivated(window);
		}

		// Covers the case with no active window or no check manager, where the value becomes
		// false.
		update();
	}

	@Override
	public void dispose() {
		// Unwinds the chain from the top: windowDeactivated closes the tracked page, which drops
		// the check manager listener, before the window listener goes.
		if (this.activeWindow != null) {
			windowDeactivated(this.activeWindow);
		}

		// remove listeners
		this.workbench.removeWindowListener(this);
		this.workbench = null;

		super.dispose();
	}

	// IWindowListener

	@Override
	public void windowActivated(IWorkbenchWindow window) {
		// The page listener is added only when the window changes, so repeated activation of the
		// same window registers it once.
		if (window != this.activeWindow) {
			this.activeWindow = window;
			this.activeWindow.addPageListener(this);
		}
		// The active page is forwarded even for an unchanged window; pageActivated ignores a page
		// it already tracks.
		IWorkbenchPage page = this.activeWindow.getActivePage();
		if (page != null) {
			pageActivated(page);
		}
	}

	@Override
	public void windowDeactivated(IWorkbenchWindow window) {
		// pageClosed releases the check manager and the part listener before the window's page
		// listener is removed.
		if (this.activePage != null) {
			pageClosed(this.activePage);
		}
		if (this.activeWindow != null) {
			// The assertion is checked only with assertions enabled. Without them, the tracked
			// window is detached whatever window was passed.
			assert window == this.activeWindow;
			this.activeWindow.removePageListener(this);
		}
		this.activeWindow = null;
	}

	@Override
	public void windowClosed(IWorkbenchWindow window) {
	}

	@Override
	public void windowOpened(IWorkbenchWindow window) {
	}

	// IPageListener

	@Override
	public void pageActivated(IWorkbenchPage page) {
		// An unchanged page does nothing. A new page first releases the old one, then takes over
		// and forwards its already active part, because partActivated fires only for later
		// changes.
		if (this.activePage != page) {
			if (this.activePage != null) {
				pageClosed(this.activePage);
			}
			this.activePage = page;
			this.activePage.addPartListener(this);
			IWorkbenchPart part = this.activePage.getActivePart();
			if (part != null) {
				partActivated(part);
			}
		}
	}

	@Override
	public void pageClosed(IWorkbenchPage page) {
		// Closing a page other than the tracked one is ignored.
		if (this.activePage == page) {
			// deactivate
			checkMgrDeactivated();
			this.activePage.removePartListener(this);
			this.activePage = null;
		}
	}

	@Override
	public void pageOpened(IWorkbenchPage page) {
	}

	// IPartListener

	@Override
	public void partActivated(IWorkbenchPart part) {
		// A part that cannot adapt gives null. This still clears the previous manager, and the
		// value then reads false.
		ICheckMgr checkMgr = part.getAdapter(ICheckMgr.class);
		checkMgrActivated(checkMgr);
	}

	@Override
	public void partBroughtToTop(IWorkbenchPart part) {
	}

	@Override
	public void partClosed(IWorkbenchPart part) {
	}

	@Override
	public void partDeactivated(IWorkbenchPart part) {
		// Any part deactivation drops the manager, so the state reads false until the next
		// partActivated.
		checkMgrDeactivated();
	}

	@Override
	public void partOpened(IWorkbenchPart part) {
	}

	/**
	 * Detaches from the previous manager first, so the listener never sits on two managers. update
	 * runs here only for a non-null manager; the null case was already refreshed by the detach if
	 * a manager was tracked.
	 */
	private void checkMgrActivated(ICheckMgr checkMgr) {
		// deactivate
		checkMgrDeactivated();

		this.activeCheckMgr = checkMgr;

		if (this.activeCheckMgr != null) {
			this.activeCheckMgr.registerSyntaxProblemListener(this);
			update();
		}

	}

	private void checkMgrDeactivated() {
		// Does nothing when no manager is tracked, so repeated calls from page and part events
		// change nothing.
		if (this.activeCheckMgr != null) {
			this.activeCheckMgr.unregisterSyntaxProblemListener(this);
			this.activeCheckMgr = null;
			update();
		}

	}

	// ISyntaxProblemListener

	@Override
	public void syntaxProblemListChanged(Collection<? extends ISyntaxProblem> allSyntaxProblems) {
		// The problem list itself is ignored; any change only triggers a re-read of the enabled
		// flag.
		update();
	}

	/**
	 * The state value is a Boolean: the tracked manager's flag, or false when no manager is
	 * tracked.
	 */
	private void update() {
		boolean syntaxCheckEnabled;
		if (this.activeCheckMgr != null) {
			syntaxCheckEnabled = this.activeCheckMgr.isSyntaxCheckEnabled();
		} else {
			syntaxCheckEnabled = false;
		}

		setValue(syntaxCheckEnabled);
	}
}
