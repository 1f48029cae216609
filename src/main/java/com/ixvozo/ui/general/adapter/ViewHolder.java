/*
 * Caches the views of one settings row so SettingsListAdapter looks them up once per inflated
 * view, plus the layout's summary colors for restoring later.
 */
package com.ixvozo.ui.general.adapter;

import android.content.res.ColorStateList;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ViewHolder {
	final SettingsListAdapter owner;

	public ImageView icon;
	public TextView titleView;
	public TextView summaryView;
	/** The summary's colors as the layout gives them. */
	public ColorStateList summaryColors;
	public ImageView checkView;
	public LinearLayout selectionLayout;
	public LinearLayout headerLayout;
	public TextView separatorView;

	public ViewHolder(SettingsListAdapter settingsListAdapter) {
		owner = settingsListAdapter;
	}

}
