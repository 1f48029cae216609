package com.ixvozo.ui.resources.navigation;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.app.ActionBar;
import com.ixvozo.ui.resources.Ids;

/**
 * Single-container navigator. Every back stack change re-applies the title and icon from whichever
 * page is now shown.
 */
public class DrillDownNavigator extends BaseNavigator {

	public DrillDownNavigator(FragmentActivity frag, ActionBar bar, int defaultTitle, int defaultIcon) {
		super(frag, bar, defaultTitle, defaultIcon);
		fragmentManager.addOnBackStackChangedListener(this);
	}

	@Override
	public void start(Page... pages) {
		// Only pages[0] is used, and an empty array throws ArrayIndexOutOfBoundsException.
		currentPage = pages[0];
		// The first page is itself put on the back stack, which is why applyPageTitle treats a
		// count of 1 or less as the root.
		replacePage(pages[0], Ids.appDrillDownLayout, true, false, false, true);
	}

	@Override
	public void navigateTo(Page pageToShow, final int flags) {		
		// needTransaction is false, so the title is not set here. onBackStackChanged sets it once
		// the commit has run.
		replacePage(pageToShow, Ids.appDrillDownLayout, true, true, false, true);
		actionBar.setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public void goBack() {
		// Asynchronous. The title is updated later through onBackStackChanged.
		fragmentManager.popBackStack();
	}

	/**
	 * transaction is never used and may be null. At the root the defaults are shown and up
	 * navigation is turned off; above it, it is turned on. A title of 0 or less shows an empty
	 * title, and an icon of 0 or less leaves the current icon.
	 */
	protected void applyPageTitle(FragmentTransaction transaction, Page pageToShow) {
		int title = 0;
		int icon = 0;
		if (fragmentManager.getBackStackEntryCount() <= 1) {
			actionBar.setDisplayHomeAsUpEnabled(false);
			actionBar.setHomeButtonEnabled(false);
			title = defaultTitle;
			icon = defaultIcon;
		}
		else {
			actionBar.setDisplayHomeAsUpEnabled(true);
			title = pageToShow.getTitleRes();
			icon = pageToShow.getIconRes();
		}
		if (title > 0) {
			actionBar.setTitle(title);
		}
		else {
			actionBar.setTitle("");
		}
		if (icon > 0) {
			actionBar.setIcon(icon);
		}
	}

	@Override
	public void onBackStackChanged() {
		// This local shadows the field, so the currentPage field is not updated here. The fragment
		// in the container must implement Page.
		Page currentPage = (Page)fragmentManager.findFragmentById(Ids.appDrillDownLayout);
		applyPageTitle(null, currentPage);
	}
}
