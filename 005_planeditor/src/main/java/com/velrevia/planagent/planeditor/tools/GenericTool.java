/*
 * Turns raw SWT key, mouse and wheel callbacks from a GEF viewer into InputEvent objects and hands
 * each one to an ordered list of input processors that a subclass supplies. A processor that
 * answers "consumed, incomplete" becomes the active one and is asked first on later events until
 * it finishes or declines. Mouse presses are not passed on at once: each press is stamped and held
 * back by a timer, so that presses arriving within the delay merge into one click event that
 * carries a count. An InputState holds the pointer position, modifier keys and pressed buttons; it
 * is rebuilt whenever the viewer changes and is exposed to subclasses through getState. After each
 * event the tool picks a cursor, may hand control to another tool, and tells listeners when the
 * active processor changed.
 */
package com.velrevia.planagent.planeditor.tools;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;

import de.plans.lib.eclipse.TimeOutReceiver;
import de.plans.lib.eclipse.TimeOutTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.eclipse.core.runtime.Platform;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.Tool;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;

@SuppressWarnings("restriction")
public abstract class GenericTool implements Tool, TimeOutReceiver<Long> {
	private final static ILogger LOGGER = Logger.getLogger(GenericTool.class);

	/**
	 * Evaluated once when the class loads; only when it is true does timeOut remap CTRL plus left
	 * click.
	 */
	private final static boolean isMacMouseButtonSwapWorkaroundEnabled = "macosx".equals(Platform.getOS());
	
	/**
	 * Delay in milliseconds before a press is reported; a second press of the same button within
	 * it is folded into the same click event, which then reports a count of two.
	 */
	private final long DOUBLE_CLICK_SPEED = 200L;

	private EditPartViewer currentViewer;
	/**
	 * Null until setViewer receives a non-null viewer or copyStateFrom runs; the key and mouse
	 * handlers dereference it.
	 */
	private InputState state;

	/**
	 * Presses per button (index = button - 1) collected since the last click event was fired;
	 * timeOut reads and resets them.
	 */
	private final int[] clickMB = new int[3];
	/**
	 * Stamps of presses whose delay has not yet run out; setViewer seeds it with 0, which is never
	 * removed, so getUnusedStamp always finds a last element.
	 */
	private final ArrayList<Long> outstandingStamps = new ArrayList<Long>();
	/**
	 * Stamp of the newest press; it stays non-null while a click is still pending, and mouseUp
	 * holds back its release event during that time.
	 */
	private Long lastOutstandingStamp;
	private Point lastClickPosition;
	private final Timer timer;

	private final List<IInputProcessor> inputProcessors;
	/**
	 * Processor that last answered "consumed, incomplete"; it gets each new event before the list
	 * is scanned, and null means no session is in progress.
	 */
	private IInputProcessor activeInputProcessor;

	private Cursor activeCursor;

	/**
	 * One-shot request set by setToolToSwitchTo, then carried out and cleared at the end of the
	 * next fire call.
	 */
	private GenericTool toolToSwitchTo;
	private boolean refireEvent;

	private final Collection<IToolStateChangedListener> toolStateChangedListeners = new ArrayList<IToolStateChangedListener>();

	public GenericTool(){
		timer = new Timer();
		inputProcessors = new ArrayList<IInputProcessor>();

		// Called from the constructor, so subclass field initialisers have not run yet when the
		// subclass fills the list.
		configureInputProcessors(inputProcessors);
	}

	/**
	 * Override to configure the input processors for this tool.
	 * @param inputProcessors
	 */
	protected abstract void configureInputProcessors(List<IInputProcessor> inputProcessors);
	
	public IInputProcessor getActiveInputProcessor() {
		return activeInputProcessor;
	}

	/**
	 * Dispatches one event: the active processor is asked first, then, unless it consumed the
	 * event, every processor in list order until one consumes it, and the first to answer
	 * incomplete becomes active. For example, if the active processor answers not consumed it is
	 * dropped and the scan starts at the head of the list, where it may be asked again. Any
	 * throwable is logged, the active processor is cancelled and the cursor is cleared, so a
	 * failing processor cannot stay active.
	 */
	private void fire(InputEvent event) {
		assert (event != null) : "event is null";

		// Kept to decide at the end whether listeners must hear about a change of active
		// processor, including after an exception.
		IInputProcessor oldActiveInputProcessor = activeInputProcessor;

		try {
			boolean eventConsumed = false;

			if (LOGGER.isDebugEnabled(68)) {
				LOGGER.debug(68, "==> Generic Tool, handle event: " + event);
			}

			if (this.activeInputProcessor != null) {
				if (LOGGER.isDebugEnabled(68)) {
					LOGGER.debug(68, "  --> ask active Input Processor " + this.activeInputProcessor + "...");
				}
				int result = this.activeInputProcessor.handleEvent(event);
				switch (result) {
					case IInputProcessor.EVENT_NOT_CONSUMED: // not consumed
						if (LOGGER.isDebugEnabled(68)) {
							LOGGER.debug(68, "  --> ask active Input Processor " + this.activeInputProcessor + ": not consumed ");
						}
						// Declining ends its session; the list scan below then gets the same
						// event.
						this.activeInputProcessor = null;
						break;

					case IInputProcessor.EVENT_CONSUMED_PROCESSING_COMPLETED: // consumed completed
						if (LOGGER.isDebugEnabled(68)) {
							LOGGER.debug(68, "  --> ask active Input Processor " + this.activeInputProcessor + ": consumed completed");
						}
						eventConsumed = true;
						this.activeInputProcessor = null;
						break;

					case IInputProcessor.EVENT_CONSUMED_PROCESSING_INCOMPLETE: // consumed incomplete
						if (LOGGER.isDebugEnabled(68)) {
							LOGGER.debug(68, "  --> ask active Input Processor " + this.activeInputProcessor + ": consumed incomplete");
						}
						eventConsumed = true;
						break;

					default:
						assert false : "unknown result " + result;
				}
			}

			// The loop condition stops at the first processor that consumes the event, so list
			// order is priority order.
			for (int i = 0; (i < inputProcessors.size()) && !eventConsumed; i++) {

				IInputProcessor inputProcessor = inputProcessors.get(i);

				if (LOGGER.isDebugEnabled(68)) {
					LOGGER.debug(68, "  --> ask Input Processor " + inputProcessor + "...");
				}

				int result = inputProcessor.handleEvent(event);

				if (LOGGER.isDebugEnabled(68)) {
					LOGGER.debug(68,"");
				}

				switch (result) {
					case IInputProcessor.EVENT_NOT_CONSUMED: // not consumed
						if (LOGGER.isDebugEnabled(68)) {
							LOGGER.debug(68, "  --> ask Input Processor " + inputProcessor + ": not consumed ");
						}
						break;

					case IInputProcessor.EVENT_CONSUMED_PROCESSING_COMPLETED: // consumed completed
						if (LOGGER.isDebugEnabled(68)) {
							LOGGER.debug(68, "  --> ask Input Processor " + inputProcessor + ": consumed completed ");
						}
						eventConsumed = true;
						break;

					case IInputProcessor.EVENT_CONSUMED_PROCESSING_INCOMPLETE: // consumed incomplete
						if (LOGGER.isDebugEnabled(68)) {
							LOGGER.debug(68, "  --> ask Input Processor " + inputProcessor + ": consumed incomplete ");
						}
						this.activeInputProcessor = inputProcessor;
						eventConsumed = true;
						break;

					default:
						assert false : "unknown result " + result;
				}
			}


			// Cursor choice and tool switch run only after dispatch, so a processor may request a
			// switch while it handles this very event.
			chooseCursor();

			switchTool(event);


		} catch (Throwable e) {
			LOGGER.warn("Exception occured during processing of event = " + event, e);
			if (this.activeInputProcessor != null) {
				this.activeInputProcessor.cancel();
				this.activeInputProcessor = null;
			}
			setCursor(null);
		}

		// Compared by reference: if the same processor is active again after dispatch, listeners
		// are not notified.
		if (activeInputProcessor != oldActiveInputProcessor) {
			fireToolStateChanged();
		}
	}

	/**
	 * While a processor is active its cursor is left untouched; otherwise the first non-null
	 * cursor from the list is shown, or none if every processor returns null.
	 */
	protected void chooseCursor() {
		
		if (this.activeInputProcessor == null) {
			
			Cursor activeCursor = null;

			// the first input processor offering a cursor wins
			for (int i = 0; (i < inputProcessors.size()) && (activeCursor == null); i++) {
				IInputProcessor inputProcessor = inputProcessors.get(i);
				activeCursor = inputProcessor.getCursor();
			}

			setCursor(activeCursor);

		}
	}

	/**
	 * Only records the request; nothing happens until the end of the next fire call, and with
	 * refireEvent true the new tool also receives that same event.
	 */
	public void setToolToSwitchTo(GenericTool toolToSwitchTo, boolean refireEvent) {
		assert toolToSwitchTo != null;
		this.toolToSwitchTo = toolToSwitchTo;
		this.refireEvent = refireEvent;
	}
	
	/**
	 * The new tool becomes the edit domain's active tool and is given this tool's viewer before
	 * the event is refired, because its cursor handling works through that viewer.
	 */
	private void switchTool(InputEvent event) {
		if (this.toolToSwitchTo != null) {
			EditDomain domain = getCurrentViewer().getEditDomain();
			domain.setActiveTool(this.toolToSwitchTo);
			toolToSwitchTo.setViewer(getCurrentViewer());
			if (refireEvent) {
				toolToSwitchTo.fire(event);
			}
			
			// Cleared last so the request acts once; a switch the new tool requests during the
			// refire is held in the new tool's own field.
			this.toolToSwitchTo = null;
		}
	}


	public void activate() {
	}

	/**
	 * Cancels an unfinished processor session so it does not carry over into the next activation,
	 * and tells listeners that the active processor is now null.
	 */
	public void deactivate() {
		if (this.activeInputProcessor != null) {
			this.activeInputProcessor.cancel();
			this.activeInputProcessor = null;
			fireToolStateChanged();
		}
	}

	/**
	 * Duplicates are rejected only by assertion; with assertions off, a listener added twice is
	 * notified twice.
	 */
	public void addToolStateChangedListener(IToolStateChangedListener toolStateChangedListener) {
		assert toolStateChangedListener != null;
		assert !toolStateChangedListeners.contains(toolStateChangedListener);
		this.toolStateChangedListeners.add(toolStateChangedListener);
	}

	public void removeToolStateChangedListener(IToolStateChangedListener toolStateChangedListener) {
		assert toolStateChangedListener != null;
		assert toolStateChangedListeners.contains(toolStateChangedListener);
		this.toolStateChangedListeners.remove(toolStateChangedListener);
	}

	private void fireToolStateChanged() {
		for (IToolStateChangedListener toolStateChangedListener : toolStateChangedListeners) {
			// Listeners receive the new active processor, which may be null.
			toolStateChangedListener.toolStateChanged(activeInputProcessor);
		}
	}

	public void focusGained(FocusEvent event, EditPartViewer viewer){
		setViewer(viewer);
	}

	public void focusLost(FocusEvent event, EditPartViewer viewer){
		setViewer(viewer);
	}

	/**
	 * Modifier bits are rebuilt rather than copied: non-modifier bits such as mouse buttons are
	 * kept from the current state, and the modifiers from the event's mask plus the key just
	 * pressed are added. Example: pressing SHIFT while CTRL is held gives keyCode SHIFT and
	 * stateMask CTRL, so the new mask holds SHIFT | CTRL plus any pressed buttons.
	 */
	public final void keyDown(KeyEvent keyEvent, EditPartViewer viewer){
		setViewer(viewer);

		int primaryModifiers = keyEvent.keyCode & SWT.MODIFIER_MASK;
		int secondaryModifiers = keyEvent.stateMask & SWT.MODIFIER_MASK;
		int oldModifiers = (this.state.getStateMask()) & ~SWT.MODIFIER_MASK;

		if (LOGGER.isDebugEnabled(68)) {
			LOGGER.debug("Key-Down event on key " + Integer.toHexString(keyEvent.keyCode));
			LOGGER.debug("primary Modifiers     " + Integer.toHexString(primaryModifiers));
			LOGGER.debug("secondary Modifiers   " + Integer.toHexString(secondaryModifiers));
			LOGGER.debug("current State         " + Integer.toHexString(oldModifiers));
		}

		int newMask = oldModifiers | primaryModifiers | secondaryModifiers;

		this.state.setStateMask(newMask);

		InputEvent event = new IEKeyDown(keyEvent);
		this.fire(event);
	}

	/**
	 * The released modifier is removed from the event's mask, which may still list it. Example:
	 * releasing SHIFT with CTRL still held gives keyCode SHIFT and stateMask SHIFT | CTRL, so
	 * secondary & ~primary leaves only CTRL.
	 */
	public final void keyUp(KeyEvent keyEvent, EditPartViewer viewer){
		setViewer(viewer);
		
		int primaryModifiers = keyEvent.keyCode & SWT.MODIFIER_MASK;
		int secondaryModifiers = keyEvent.stateMask & SWT.MODIFIER_MASK;
		int oldModifiers = (state.getStateMask()) & ~SWT.MODIFIER_MASK;

		if (LOGGER.isDebugEnabled(68)) {
			LOGGER.debug("Key-Up   event on key " + Integer.toHexString(keyEvent.keyCode));
			LOGGER.debug("primary Modifiers     " + Integer.toHexString(primaryModifiers));
			LOGGER.debug("secondary Modifiers   " + Integer.toHexString(secondaryModifiers));
			LOGGER.debug("current State         " + Integer.toHexString(oldModifiers));
		}

		int newMask = oldModifiers | (secondaryModifiers & ~primaryModifiers);
		this.state.setStateMask(newMask);

		InputEvent event = new IEKeyUp(keyEvent);
		this.fire(event);
	}

	/**
	 * Ignored apart from tracking the viewer: repeated presses are counted by mouseDown and
	 * timeOut instead.
	 */
	public final void mouseDoubleClick(MouseEvent mouseEvent, EditPartViewer viewer){
		setViewer(viewer);
	}

	/**
	 * Each press gets a new stamp and becomes the newest outstanding one; buttons 1 and 2 are
	 * reported only after DOUBLE_CLICK_SPEED, while button 3 is reported at once. Example: two
	 * left presses 100 ms apart get stamps 1 and 2; the timeout for 1 is ignored because 2 is
	 * newest, and the timeout for 2 fires one click with times 2.
	 */
	public final void mouseDown(MouseEvent mouseEvent, EditPartViewer viewer){
		// only the first three mouse buttons are tracked
		if (mouseEvent.button > 3) {
			return;
		}

		setViewer(viewer);

		state.copyState(mouseEvent);
		state.setMouseButtonPressed(mouseEvent.button, true);
	
		Long stamp = getUnusedStamp();
		enqueueStamp(stamp);
		this.lastOutstandingStamp = stamp;

		// Copied because the state's point is overwritten in place by later mouse events; the
		// click is reported where the latest press happened.
		this.lastClickPosition = state.getMousePosition().getCopy();
		clickMB[mouseEvent.button-1]++;
		
		// Button 3 skips the delay, so its click fires before this method returns and also flushes
		// the counted clicks of other buttons that are still waiting.
		if (mouseEvent.button == 3) {
			timeOut(stamp);
		}
		else {
			timer.schedule(new TimeOutTask(this, stamp, currentViewer.getControl().getDisplay()),DOUBLE_CLICK_SPEED);
		}

	}

	/**
	 * Drags are handled as plain moves; the pressed buttons show up in the copied state mask.
	 */
	public final void mouseDrag(MouseEvent mouseEvent, EditPartViewer viewer){
		mouseMove(mouseEvent, viewer);
	}

	public final void mouseHover(MouseEvent mouseEvent, EditPartViewer viewer){
		setViewer(viewer);

		state.copyState(mouseEvent);
		InputEvent event = new IEMouseHover(this.state.getMousePosition());
		this.fire(event);
	}

	public final void mouseMove(MouseEvent mouseEvent, EditPartViewer viewer){
		setViewer(viewer);

		Point newMousePosition = new Point(mouseEvent.x, mouseEvent.y);
		InputEvent event = new IEMouseMove(newMousePosition, this.state.getMousePosition());
		state.copyState(mouseEvent);
		this.fire(event);
	}

	/**
	 * A release is reported only when no click is pending. A button let go before its delay ran
	 * out shows up only in the click event, whose stillPressed flag is then false; a press held
	 * past the delay yields a click with stillPressed true and later this release event.
	 */
	public final void mouseUp(MouseEvent mouseEvent, EditPartViewer viewer){
		// only the first three mouse buttons are tracked
		if (mouseEvent.button > 3) {
			return;
		}

		setViewer(viewer);

		state.copyState(mouseEvent);
		state.setMouseButtonPressed(mouseEvent.button, false);

		if (this.lastOutstandingStamp == null) {
			InputEvent event = new IEMouseButtonReleased(this.state.getMousePosition(), mouseEvent.button);
			this.fire(event);
		}
	}

	/**
	 * Sends an event with no input data through the processors, so they can react without a key or
	 * mouse action.
	 */
	public final void triggerTools(EditPartViewer viewer) {
		setViewer(viewer);
		InputEvent event = new IETrigger();
		this.fire(event);
	}

	public void nativeDragFinished(DragSourceEvent event, EditPartViewer viewer) {
		setViewer(viewer);
		assert (false) : "This assertion was inserted to figure out, when the method is called. "
				+ "Please report to Jane Doe! ";
		LOGGER.trace("Native Drag Finished");
	}

	public void nativeDragStarted(DragSourceEvent event, EditPartViewer viewer) {
		assert (false) : "This assertion was inserted to figure out, when the method is called. "
				+ "Please report to Jane Doe!";
		LOGGER.trace("Native Drag Started");
	}
	
	public void setEditDomain(EditDomain domain) {
	}

	/**
	 * Takes an independent copy of the other tool's state, or a fresh state at (10,10) if it has
	 * none; setViewer replaces it later if the viewer changes.
	 */
	public void copyStateFrom(GenericTool otherTool) {
		assert otherTool != null;
	
		if (otherTool.state != null) {
			this.state = (InputState)otherTool.state.getCopy();
		}
		else {
			this.state = new InputState(10,10);
		}
	}

	/**
	 * A change of viewer discards all input tracking: the state is rebuilt from the pointer's
	 * current location in the new control's coordinates, and pending clicks are forgotten by
	 * clearing the counters and reseeding the stamp list with 0. A timeout left over from before
	 * the change no longer matches lastOutstandingStamp and fires nothing.
	 */
	public void setViewer(EditPartViewer viewer) {

		// Don't change if nothing has changed.
		if (viewer == this.currentViewer){
			return;
		}

		// Runs before the viewer is replaced, so the cursor is cleared on the viewer being left.
		setCursor(null);
		
		this.currentViewer = viewer;

		// The viewer may be null.
		if (this.currentViewer != null) {
			org.eclipse.swt.graphics.Point cursorLocation = this.currentViewer.getControl().toControl(Display.getCurrent().getCursorLocation());
			this.state = new InputState(cursorLocation.x, cursorLocation.y);

			this.lastOutstandingStamp = null;
			this.lastClickPosition = null;
			this.outstandingStamps.clear();
			this.outstandingStamps.add(Long.valueOf(0L));
			this.clickMB[0] = 0;
			this.clickMB[1] = 0;
			this.clickMB[2] = 0;
		}		
	}

	/**
	 * Compared by reference, so the viewer is touched only when the cursor really changes.
	 */
	protected void setCursor(Cursor newCursor) {
		// don't change cursor, when it has not changed
		if (activeCursor == newCursor) {
			return;
		}

		this.activeCursor = newCursor;
		getCurrentViewer().setCursor(this.activeCursor);
	}
	
	public void viewerEntered(MouseEvent mouseEvent, EditPartViewer viewer){}

	public void viewerExited(MouseEvent mouseEvent, EditPartViewer viewer){}

	@Override
	public final void timeOut(Long timeOutStamp) {
		dequeueStamp(timeOutStamp);
		if (timeOutStamp == lastOutstandingStamp) {

			this.lastOutstandingStamp = null;

			Point position = lastClickPosition;
			this.lastClickPosition = null;

			for (int i = 0; i < 3; i++) {
				if (clickMB[i] > 0) {
					InputEvent event;
					// Only button 1 with CTRL in the state mask is remapped; the physical button
					// is still passed as osButton 1.
					if (isMacMouseButtonSwapWorkaroundEnabled && i == 0 && (state.stateMask & SWT.CTRL) > 0) {
						// On Mac OS X, CTRL+left click is reported as button 3
						event = new IEMouseButtonClicked(position, 3, i+1, clickMB[i], state.isMouseButtonDown(i+1));
					}
					else {
						event = new IEMouseButtonClicked(position, i+1, i+1, clickMB[i], state.isMouseButtonDown(i+1));
					}
					clickMB[i] = 0;
					this.fire(event);
				}
			}
		}
	}

	/**
	 * The next stamp is the last queued value plus one, so values can repeat after removal: with
	 * the queue at [0, 1], a timeout for 1 leaves [0] and the next press is stamped 1 again.
	 */
	private Long getUnusedStamp() {
		Long lastStamp = this.outstandingStamps.get(this.outstandingStamps.size()-1);
		return Long.valueOf(lastStamp.longValue() + 1L);
	}

	private void enqueueStamp(Long newStamp) {
		this.outstandingStamps.add(newStamp);
	}

	private void dequeueStamp(Long stamp) {
		this.outstandingStamps.remove(stamp);
	}

	protected final IInputState getState() {
		return state;
	}

	protected final EditPartViewer getCurrentViewer() {
		return currentViewer;
	}

	/**
	 * Mutable record of the pointer position and the SWT state mask (modifier and button bits);
	 * its point is updated in place, so anyone holding getMousePosition sees later changes.
	 */
	private static class InputState implements IInputState{
		private final Point mousePosition;
		private int stateMask = 0;

		protected InputState(int x, int y){
			this.mousePosition = new Point(x, y);
		}

		/**
		 * Copies the coordinates into a new point, so the new state does not share the caller's
		 * point.
		 */
		protected InputState(Point position, int stateMask) {
			assert position != null : "mousePosition is null";
			this.mousePosition = new Point(position.x, position.y);
			this.stateMask = stateMask;
		}

		public IInputState getCopy() {
			return new InputState(this.mousePosition, this.stateMask);
		}

		public Point getMousePosition() {
			return mousePosition;
		}

		protected int getStateMask() {
			return stateMask;
		}

		protected void setMousePosition(int x, int y) {
			this.mousePosition.x = x;
			this.mousePosition.y = y;
		}

		protected void setMousePosition(Point p){
			assert p != null;

			this.mousePosition.x = p.x;
			this.mousePosition.y = p.y;
		}

		/**
		 * A press sets the button bit; a release flips it with XOR, which clears it when it was
		 * set.
		 */
		protected void setMouseButtonPressed(int button, boolean isPressed) {
			switch (button){
			case 1:
				if (isPressed) {
					this.stateMask = this.stateMask | SWT.BUTTON1;
				}
				else
				{
					this.stateMask = this.stateMask ^ SWT.BUTTON1;
				}
				break;
			case 2:
				if (isPressed) {
					this.stateMask = this.stateMask | SWT.BUTTON2;
				} else {
					this.stateMask = this.stateMask ^ SWT.BUTTON2;
				}
				break;
			case 3:
				if (isPressed) {
					this.stateMask = this.stateMask | SWT.BUTTON3;
				} else {
					this.stateMask = this.stateMask ^ SWT.BUTTON3;
				}
				break;
			default:
				assert false : "unknown mouse button " + button;
			}
		}

		protected void setStateMask(int newMask) {
			this.stateMask = newMask;
		}

		public boolean isShiftKeyDown() {
			if ((stateMask & SWT.SHIFT) > 0) {
				return true;
			}
			return false;
		}

		public boolean isAltKeyDown() {
			if ((stateMask & SWT.ALT) > 0)  {
				return true;
			}
			return false;
		}

		/**
		 * Tests SWT.MOD1, the platform's primary modifier, rather than SWT.CTRL.
		 */
		public boolean isControlKeyDown(){
			if ((stateMask & SWT.MOD1) > 0)  {
				return true;
			}
			return false;
		}

		public boolean isAnyMouseButtonBown(){
			if (((stateMask & SWT.BUTTON1) == 0) && 
					((stateMask & SWT.BUTTON3) == 0) && 
					((stateMask & SWT.BUTTON2) == 0)) {
				return false;
			}
			return true;
		}

		/**
		 * Throws for buttons outside 1 to 3 even when assertions are disabled.
		 */
		public boolean isMouseButtonDown(int button) {
			switch (button){
			case 1:
				if ((stateMask & SWT.BUTTON1) != 0) {
					return true;
				}
				return false;
			case 2:
				if ((stateMask & SWT.BUTTON2) != 0) {
					return true;
				}
				return false;
			case 3:
				if ((stateMask & SWT.BUTTON3) != 0) {
					return true;
				}
				return false;
			default:
				assert false : "unknown mouse button: " + button;
			throw new RuntimeException();
			}
		}

		/**
		 * Overwrites the whole mask with the event's, replacing the modifiers tracked by keyDown
		 * and keyUp.
		 */
		protected void copyState(Event event) {
			assert event != null : "event is null";

			this.setMousePosition(event.x, event.y);
			this.setStateMask(event.stateMask);
		}

		protected void copyState(MouseEvent mouseEvent) {			
			assert mouseEvent != null : "event is null";

			this.setMousePosition(mouseEvent.x, mouseEvent.y);
			this.setStateMask(mouseEvent.stateMask);
		}
	}

	public void keyTraversed(TraverseEvent traverseEvent,EditPartViewer viewer){}

	public void mouseWheelScrolled(Event scrollEvent, EditPartViewer viewer) {
		setViewer(viewer);

		InputEvent event = new IEMouseWheel(state.getMousePosition(), scrollEvent.count);
		state.copyState(scrollEvent);
		this.fire(event);
	}

	public void setProperties(Map properties){}

}
