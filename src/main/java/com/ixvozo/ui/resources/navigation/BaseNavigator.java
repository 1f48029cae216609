/*
 * Shared fragment navigation: subclasses supply start, navigateTo, goBack and applyPageTitle,
 * while this class builds replace transactions and rebuilds pages from class names. The state is
 * the fragment manager's back stack, with page tags as entry names. saveState turns entries into
 * class names, and restoreState feeds them to navigateToStack. clear nulls the manager, the bar
 * and currentPage, which the other methods use.
 */
package com.ixvozo.ui.resources.navigation;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentManager.BackStackEntry;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.app.ActionBar;
import com.ixvozo.toolkit.logging.Logger;
import com.ixvozo.ui.resources.Animations;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseNavigator implements FragmentManager.OnBackStackChangedListener, Navigator {

	protected FragmentManager fragmentManager;
	protected ActionBar actionBar;
	protected int defaultIcon;
	protected int defaultTitle;
	protected Page currentPage;
	protected Handler handler;

	/**
	 * The no-argument Handler binds to the calling thread's Looper, so construction needs a thread
	 * that has one.
	 */
	protected BaseNavigator(FragmentActivity frag, ActionBar bar, int defaultTitle, int defaultIcon) {
		fragmentManager = frag.getSupportFragmentManager();
		this.actionBar = bar;
		this.defaultTitle = defaultTitle;
		this.defaultIcon = defaultIcon;
		this.handler = new Handler();
	}

	protected void replacePage(Page pageToShow, int layoutToReplace, boolean appendPage, boolean showAnimation, boolean needTransaction, boolean commit) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		if (showAnimation) {
			transaction.setCustomAnimations(Animations.slide_in_right, Animations.slide_out_left, Animations.slide_in_left, Animations.slide_out_right);
		}
		if (appendPage) {
			transaction.addToBackStack(pageToShow.getFragmentTag());
		}
		if (needTransaction) {
			applyPageTitle(transaction, pageToShow);
		}
		// Casts the page to Fragment, so every Page passed here must be one; the tag is what
		// saveState later finds it by.
		transaction.replace(layoutToReplace, (Fragment)pageToShow, pageToShow.getFragmentTag());
		if (commit) {
			transaction.commit();
		}
	}

	/**
	 * popBackStackImmediate pops synchronously down to the first page, the current one that
	 * navigateThrough skips, so the pages replayed below go on top of it rather than after a
	 * queued pop.
	 */
	@Override
	public void navigateToStack(List<String> pages) {
		if (fragmentManager.getBackStackEntryCount() != 0) {
			fragmentManager.popBackStackImmediate(fragmentManager.getBackStackEntryAt(0).getId(), 0);
		}
		navigateThrough(pages);
	}

	/**
	 * Takes names from the front of the caller's list, changing it, and skips the current page's
	 * class. Example: current A with [A, B, C] skips A, then creates B and C and navigates to each
	 * with flags 0.
	 */
	private void navigateThrough(List<String> pages) {
		if (!pages.isEmpty()) {
			String current = pages.remove(0);
			if (current.equals(currentPage.getClass().getName())) {
				navigateThrough(pages);
			}
			else {
				try {
					// Each name needs a public no-argument constructor and must implement Page; on
					// any failure the error is logged and the remaining names are dropped.
					Page page = (Page)Class.forName(current).newInstance();
					navigateTo(page, 0);
					navigateThrough(pages);
				}
				catch (Exception e) {
					Logger.error("Couldn't navigate to " + current + " fragment. " + e.getMessage());
				}
			}
		}
	}

	@Override
	public void clear() {
		this.fragmentManager = null;
		this.actionBar = null;
		this.currentPage = null;
	}

	@Override
	public void saveState(Bundle state) {
		List<String> fragmentsNamesStack = new ArrayList<String>();
		// Entry 0 is the oldest, so the list runs bottom to top, the order navigateThrough
		// replays.
		for (int ii = 0; ii <  fragmentManager.getBackStackEntryCount(); ii++) {
			BackStackEntry currentEntry = fragmentManager.getBackStackEntryAt(ii);
			Fragment fragment = fragmentManager.findFragmentByTag(currentEntry.getName());
			fragmentsNamesStack.add(fragment.getClass().getName());
		}
		state.putStringArrayList("fragments_names_stack", (ArrayList<String>)fragmentsNamesStack);
	}

	@Override
	public void restoreState(Bundle state) {
		List<String> savedState = state.getStringArrayList("fragments_names_stack");
		if ((savedState != null) && !savedState.isEmpty()) {
			navigateToStack(savedState);
		}
		// Removed even when nothing was restored, so a second restore from this Bundle does
		// nothing.
		state.remove("fragments_names_stack");
	}

	protected abstract void applyPageTitle(FragmentTransaction transaction, Page pageToShow);
}
