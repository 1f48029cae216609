/*
 * Implemented by the activity hosting a BaseFragment, which forwards showPage calls to openPage.
 */
package com.ixvozo.ui.resources.navigation;

public interface ActivityCallback {
	public void openPage(Page pageToShow, int flags);
}
