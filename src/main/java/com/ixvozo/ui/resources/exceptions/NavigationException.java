/*
 * Checked exception for failed page navigation: one constructor wraps a cause and repeats its
 * message, the other reports a detached fragment.
 */
package com.ixvozo.ui.resources.exceptions;

public class NavigationException extends Exception {
	public NavigationException(Throwable reason) {
		super("Navigation exception occurred. Reason: " + reason.getMessage(), reason);
	}

	public NavigationException() {
		super("Navigation exception occurred - fragment detached");
	}
}
