/*
 * Posted to the UI thread by onUsageLoaded after apps has been reloaded and sorted. It refreshes
 * the adapter, replaces the progress holder with the list, and reruns the filter when select-all
 * is on. It then updates the header totals and the options menu.
 */
package com.ixvozo.uninstaller.ui.main.category;

import android.view.View;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.ixvozo.uninstaller.R;

class UpdateUiRunnable implements Runnable {
	
	final AppListFragment fragment;
	final SherlockFragmentActivity activity;
	
	UpdateUiRunnable(AppListFragment ref, SherlockFragmentActivity act) {
		fragment = ref;
		activity = act;
	}
	
	public void run() {
		fragment.adapter.notifyDataSetChanged();
		fragment.rootView.findViewById(R.id.list).setVisibility(View.VISIBLE);
		fragment.rootView.findViewById(R.id.excluding_system).setVisibility(View.VISIBLE);
		fragment.rootView.findViewById(R.id.progressBarHolder).setVisibility(View.GONE);
		
		//Check if List is empty, if so remove header
		if (fragment.hasSelectAll) {
			// filteredApps is cleared before the filter runs again on the new list;
			// FilterCompleteListener then hides the list if nothing matches.
			fragment.filteredApps = null;
			fragment.refreshFilter();
		}
		
		fragment.updateHeader();
		activity.supportInvalidateOptionsMenu();
	}
}
