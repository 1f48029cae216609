package com.ixvozo.uninstaller.ui.main.category;

import android.widget.Filter;

import com.ixvozo.uninstaller.settings.PackageTracker;
import com.ixvozo.uninstaller.usage.AppDataManager;
import com.ixvozo.uninstaller.usage.AppUsageEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter that narrows fragment.apps to entries matching the tracker thresholds when hasSelectAll
 * is set, and restores the full list otherwise.
 */
class AppFilter extends Filter {
	final AppListAdapter adapter;

	AppFilter(AppListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	protected FilterResults performFiltering(CharSequence constraint) {
		// NOTE: this function is *always* called from a background thread,
		// and
		// not the UI thread.

		FilterResults result = new FilterResults();

		// Constructs a copy of the ArrayList on first pass
		if (adapter.fragment.filteredApps == null) {
			synchronized (adapter.filterLock) {
				// The first pass keeps the unfiltered list as the baseline, so each later pass
				// starts from all apps instead of the last result.
				adapter.fragment.filteredApps = new ArrayList<AppUsageEntry>(adapter.fragment.apps);
			}
		}

		ArrayList<AppUsageEntry> last = null;
		synchronized (adapter.filterLock) {
			// Copied under the lock so the loop below iterates a private snapshot.
			last = new ArrayList<AppUsageEntry>(adapter.fragment.filteredApps);
		}

		ArrayList<AppUsageEntry> newValues = new ArrayList<AppUsageEntry>();

		if (adapter.fragment.hasSelectAll) {

			// setup of thresholds
			PackageTracker tracker = new PackageTracker(adapter.getContext());
			long sizeThreshold = tracker.getSizeFilter().getSizeBytes();
			// A cutoff time: entries are compared against now minus the frequency setting.
			long unusedSince = System.currentTimeMillis() - tracker.getUnusedFrequency().getIntervalMillis();

			for (AppUsageEntry p : last) {
				if (AppDataManager.getInstance(adapter.fragment.getActivity(), false).matchesFilter(p,
						sizeThreshold, unusedSince)) {
					newValues.add(p);
				}
			}

		} else {

			// without filtering, use the original set of values
			newValues.addAll(adapter.fragment.filteredApps);
		}

		result.values = newValues;
		result.count = newValues.size();
		return result;
	}

	@Override
	protected void publishResults(CharSequence constraint, FilterResults results) {
		// Runs on the UI thread, so the adapter sees the new list before it redraws.
		adapter.fragment.apps = (List<AppUsageEntry>) results.values;

		if (results.count > 0) {
			adapter.notifyDataSetChanged();

			// update the header as well
			adapter.fragment.updateHeader();
		} else {
			// An empty result invalidates the list instead of just refreshing it, and the header
			// is not updated.
			adapter.notifyDataSetInvalidated();
		}

	}

}
