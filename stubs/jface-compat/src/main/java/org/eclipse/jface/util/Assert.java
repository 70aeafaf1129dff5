// Stand-in for org.eclipse.jface.util.Assert, which GEF 3.2 calls and Eclipse 4.30 no longer has: the members GEF uses.
package org.eclipse.jface.util;

import org.eclipse.core.runtime.AssertionFailedException;

public final class Assert {

	private Assert() {
	}

	public static void isNotNull(Object object) {
		isNotNull(object, ""); //$NON-NLS-1$
	}

	public static void isNotNull(Object object, String message) {
		if (object == null) {
			throw new AssertionFailedException("null argument: " + message); //$NON-NLS-1$
		}
	}

	public static boolean isTrue(boolean expression) {
		return isTrue(expression, ""); //$NON-NLS-1$
	}

	public static boolean isTrue(boolean expression, String message) {
		if (!expression) {
			throw new AssertionFailedException("assertion failed: " + message); //$NON-NLS-1$
		}
		return expression;
	}
}
