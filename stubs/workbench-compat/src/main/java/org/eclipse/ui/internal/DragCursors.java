// Stand-in for org.eclipse.ui.internal.DragCursors, which GEF 3.2's flyout palette calls and Eclipse 4.30 no longer has.
package org.eclipse.ui.internal;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Display;

public final class DragCursors {

	/** The cursor kinds by index: invalid, left, right, top, bottom, center, off screen, fast view. */
	private static final int[] SYSTEM_CURSORS = { SWT.CURSOR_NO, SWT.CURSOR_SIZEW, SWT.CURSOR_SIZEE, SWT.CURSOR_SIZEN,
			SWT.CURSOR_SIZES, SWT.CURSOR_SIZEALL, SWT.CURSOR_NO, SWT.CURSOR_HAND };

	private DragCursors() {
	}

	public static Cursor getCursor(int cursorType) {
		return Display.getCurrent().getSystemCursor(SYSTEM_CURSORS[cursorType]);
	}
}
