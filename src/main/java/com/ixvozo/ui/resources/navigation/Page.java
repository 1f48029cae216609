package com.ixvozo.ui.resources.navigation;

/**
 * getFragmentTag() is both the fragment tag and the back stack entry name, so it should be unique per page
 * on the stack.
 */
public interface Page {
	String getFragmentTag();
	int getTitleRes();
	int getIconRes();
}
