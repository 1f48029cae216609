/*
 * Two-pane navigator: start places a fixed first page in the starter container and a second one in
 * the drill-down container. Later pages replace the drill-down page and push a back stack entry
 * whose bread crumb title is the page title. A FragmentBreadCrumbs view mirrors that stack.
 */
package com.ixvozo.ui.resources.navigation;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentBreadCrumbs;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentManager.BackStackEntry;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.actionbarsherlock.app.ActionBar;
import com.ixvozo.ui.resources.Ids;

public class BreadCrumbNavigator extends BaseNavigator implements FragmentBreadCrumbs.OnBreadCrumbClickListener {

	private FragmentBreadCrumbs breadCrumbs;

	public BreadCrumbNavigator(FragmentActivity frag, ActionBar bar, int defaultTitle, int defaultIcon) {
		super(frag, bar, defaultTitle, defaultIcon);
		breadCrumbs = (FragmentBreadCrumbs)frag.findViewById(Ids.breadcrumbs);
		breadCrumbs.setActivity(frag);
		breadCrumbs.setOnBreadCrumbClickListener(this);
		fragmentManager.addOnBackStackChangedListener(this);
		bar.setHomeButtonEnabled(false);
	}

	protected void applyPageTitle(FragmentTransaction transaction, Page page) {
		transaction.setBreadCrumbTitle(page.getTitleRes());
	}

	@Override
	public void start(Page... pages) {
		// Needs at least two pages; pages[1] becomes currentPage, which navigateThrough skips when
		// replaying.
		currentPage = pages[1];
		final Page startPageOne = pages[0];
		final Page startPageTwo = pages[1];
		// The first page gets no back stack entry, so no pop removes it; the second is pushed
		// under its tag.
		replacePage(startPageOne, Ids.appStarterLayout, false, false, false, true);
		replacePage(startPageTwo, Ids.appDrillDownLayout, true, false, false, true);
	}

	@Override
	public void navigateTo(Page pageToShow, int flags) {
		// flag 1 clears the whole back stack before showing the page
		if (flags == 1) {
			fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}
		replacePage(pageToShow, Ids.appDrillDownLayout, true, true, true, true);
	}

	@Override
	public void goBack() {
		fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}

	@Override
	public boolean onBreadCrumbClick(final BackStackEntry backStackEntry, int flags) {
		if (backStackEntry != null) {
			fragmentManager.popBackStack(backStackEntry.getName(), 0);
		}
		else {
			breadCrumbs.setVisibility(View.GONE);
		}
		// Returning false reports the click as not consumed to FragmentBreadCrumbs.
		return false;
	}

	@Override
	public void onBackStackChanged() {
		// Runs on every push and pop, so the crumbs and home button are shown only while the stack
		// is non-empty.
		breadCrumbs.setVisibility(fragmentManager.getBackStackEntryCount() > 0 ? View.VISIBLE : View.GONE);
		actionBar.setHomeButtonEnabled(fragmentManager.getBackStackEntryCount() > 0);
	}
}
