/*
 * Serves rows for an app list straight from the owning fragment's apps list: the count, items and
 * row views all read fragment.apps, not storage held by ArrayAdapter itself. getFilter hands out
 * one AppFilter per adapter, and that filter replaces fragment.apps when it publishes, so the
 * adapter always shows the latest filtered list. filterLock is shared with that filter to guard
 * the copy it keeps in fragment.filteredApps. getView reuses recycled rows through a ViewHolder
 * tag and fills in the name, last-used text, a figure that depends on the category, the icon and
 * the check state.
 */
package com.ixvozo.uninstaller.ui.main.category;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvozo.toolkit.logging.Logger;
import com.ixvozo.uninstaller.R;
import com.ixvozo.uninstaller.usage.AppUsageEntry;

class AppListAdapter extends ArrayAdapter<Object> {
	/**
	 * Held by AppFilter while it builds or copies fragment.filteredApps on its background thread.
	 */
	final Object filterLock = new Object();
	final AppListFragment fragment;
	private LayoutInflater inflater;
	private Filter filter = null;

	public AppListAdapter(AppListFragment fragment, Context context) {
		super(context, R.id.txt_app_name);
		this.fragment = fragment;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Follows whatever list the filter last published, so fragment.apps must be non-null
		// before the list view asks for rows.
		return fragment.apps.size();
	}

	public AppUsageEntry getAppItem(int position) {
		return (AppUsageEntry) fragment.apps.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getAppItem(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so the same entry can get a different id after a filter
		// pass removes rows above it.
		return position;
	}

	@Override
	public Filter getFilter() {
		if (filter == null) {
			// Built on the first request and then reused, so every filter call on this adapter
			// goes through one AppFilter.
			filter = new AppFilter(this);
		}
		return filter;
	}

	/**
	 * The flag is kept on the entry object itself, and filter passes copy references, so a
	 * selection survives any pass that keeps that entry.
	 */
	public void toggleSelection(int pos) {
		((AppUsageEntry) fragment.apps.get(pos)).selected = !((AppUsageEntry) fragment.apps.get(pos)).selected;
		notifyDataSetChanged();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A fresh row is inflated and its child views are cached in a ViewHolder stored as the
		// tag; recycled rows take the holder back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.application_list_item, null);

			// Creates a ViewHolder and store references to the child views
			// we want to bind data to.
			holder = new ViewHolder(this);
			holder.title = (TextView) convertView.findViewById(R.id.txt_app_name);
			holder.lastSeen = (TextView) convertView.findViewById(R.id.textViewLastSeen);
			holder.extraText = (TextView) convertView.findViewById(R.id.textViewExtraData);
			holder.icon = (ImageView) convertView.findViewById(R.id.img_package_icon);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);

			convertView.setTag(holder);
		} else {
			// Get the ViewHolder back to get fast access to the TextViews.
			holder = (ViewHolder) convertView.getTag();
		}

		AppUsageEntry app = (AppUsageEntry) fragment.apps.get(position);

		// A null or empty name sets blank text, so a recycled row never keeps a previous app's
		// name.
		if (!TextUtils.isEmpty(app.appName)) {
			holder.title.setText(app.appName);
		} else {
			holder.title.setText("");
		}

		// update last seen
		updateLastSeen(holder, app);

		// extra data depends on the category
		switch (fragment.category) {
			// BATTERY shows the raw percent, e.g. 12 becomes "12%"; USAGE and ADVISOR show total
			// size, the same as STORAGE.
			case BATTERY:
				// add battery text
				holder.extraText.setText("" + app.ratio + "%");
				break;
			// DATA and the size cases pass byte counts to Formatter, which renders them as
			// localized units such as KB or MB.
			case DATA:
				holder.extraText.setText(Formatter.formatFileSize(fragment.getActivity(), app.dataUsage));
				break;
			case STORAGE:
			case ADVISOR:
				holder.extraText.setText(Formatter.formatFileSize(fragment.getActivity(), app.totalSize));
				break;
			case USAGE:
				holder.extraText.setText(Formatter.formatFileSize(fragment.getActivity(), app.totalSize));
				break;
		}

		// Icons
		if (app.icon != null) {
			holder.icon.setImageDrawable(app.icon);
		} else {
			// With no cached icon, the icon is loaded from the package manager; with no attached
			// activity, or when the lookup throws (for example, a package that is no longer
			// installed), the fragment's default icon is used. Either result is then stored on the
			// entry so later binds skip the lookup.
			Context ctx = fragment.getActivity();
			Drawable icon = null;

			try {
				if (ctx != null) {
					PackageManager pm = ctx.getPackageManager();
					icon = pm.getPackageInfo(app.packageName, 0).applicationInfo.loadIcon(pm);

				} else {
					icon = fragment.defaultIcon;
				}
			} catch (Exception ex) {
				Logger.error("Error occurred while loading application icon, applying default");
				icon = fragment.defaultIcon;
			}

			holder.icon.setImageDrawable(icon);

			// save to the app object
			app.icon = icon;
		}

		// checkbox
		holder.checkBox.setSelected(app.selected);
		// Set on every bind because recycled rows would otherwise keep the previous entry's check
		// state.
		holder.checkBox.setChecked(app.selected);

		return convertView;
	}

	/**
	 * Sets the "last used" text of a row from the app's last use time.
	 */
	private void updateLastSeen(ViewHolder holder, AppUsageEntry app) {

		long ms = System.currentTimeMillis();
		// Whole days since last use, by integer division. The checks below run from the largest
		// unit down, so 45 days gives months 1 and reads as one month ago even though weeks is 6;
		// 10 days gives months 0, weeks 1 and reads as one week ago; 400 days gives years 1.
		long days = (ms - app.lastUsed) / (24 * 60 * 60 * 1000);
		long years = days / 365;
		long months = days / 30;
		long weeks = days / 7;

		Context ctx = fragment.getActivity();
		// With no attached activity the row's last-used text is left as it was.
		if (ctx != null) {
			String lastSeenStr = "";

			// A lastUsed of -1 leaves the text empty.
			if (app.lastUsed != -1) {
				lastSeenStr = ctx.getString(R.string.last_used_prefix) + " ";

				if (years > 0) {
					lastSeenStr += ctx.getString(R.string.unused_last_seen_over_a_year_ago);
				} else if (months == 1) {
					lastSeenStr += ctx.getString(R.string.unused_last_seen_1_month_ago);
				} else if (months > 1) {
					// The "[x]" placeholder in the string resource is replaced with the count, so
					// 2 months reads as the resource text with 2 in its place.
					lastSeenStr = lastSeenStr + ctx.getString(R.string.unused_last_seen_X_months_ago)
							.replace("[x]", Long.toString(months));
				} else if (weeks == 1) {
					lastSeenStr += ctx.getString(R.string.unused_last_seen_1_week_ago);
				} else if (weeks > 1) {
					lastSeenStr = lastSeenStr + ctx.getString(R.string.unused_last_seen_X_weeks_ago)
							.replace("[x]", Long.toString(weeks));
				} else if (days == 1) {
					lastSeenStr += ctx.getString(R.string.unused_last_seen_yesterday);
				} else if (days > 1) {
					lastSeenStr = lastSeenStr + ctx.getString(R.string.unused_last_seen_x_days_ago)
							.replace("[x]", Long.toString(days));
				} else if (days == 0) {
					lastSeenStr += ctx.getString(R.string.unused_last_seen_today);
				} else {
					// Reached only when days is negative, that is, when lastUsed is more than a
					// day ahead of the clock; less than a day ahead truncates to 0 and reads as
					// today.
					lastSeenStr = "";
				}
			}

			holder.lastSeen.setText(lastSeenStr);
		}
	}

}
