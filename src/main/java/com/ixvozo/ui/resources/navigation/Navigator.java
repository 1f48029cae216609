/*
 * Contract for a page navigator: start, forward and back moves, replaying a list of class names,
 * and saving, restoring and clearing state.
 */
package com.ixvozo.ui.resources.navigation;

import android.os.Bundle;

import java.util.List;

public interface Navigator {
	void clear();

	void saveState(Bundle outState);

	void navigateTo(Page pageToShow, int flags);

	void navigateToStack(List<String> fragmentsNames);

	void start(final Page... firstPages);

	void goBack();

	void restoreState(Bundle savedInstanceState);
}
