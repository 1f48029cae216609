package com.ixvozo.uninstaller.ui.main.category;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The {@link ViewHolder} class is used by the {@link AppListAdapter}.
 *
 */
class ViewHolder {
	/**
	 * Child views of one list row, found once when the row is inflated and kept in its tag.
	 */
	final AppListAdapter adapter;
	TextView title;
	TextView lastSeen;
	TextView extraText;
	ImageView icon;
	CheckBox checkBox;
	
	ViewHolder(AppListAdapter adapter) {
		this.adapter = adapter;
	}
}
