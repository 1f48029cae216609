/*
 * Settings list adapter that adds padding and summary text to each row and disables row 1, which
 * acts as a section header. Item ids 0, 2 and 3 are the advisor frequency, size filter and
 * unused-time filter; their summaries are read from PackageTracker on every bind, so a
 * notifyDataSetChanged after a dialog choice shows the new values.
 */
package com.ixvozo.uninstaller.ui.secondary;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.ixvozo.ui.general.adapter.SettingsItem;
import com.ixvozo.ui.general.adapter.SettingsListAdapter;
import com.ixvozo.ui.general.adapter.ViewHolder;
import com.ixvozo.ui.general.display.DisplayUtils;
import com.ixvozo.uninstaller.R;
import com.ixvozo.uninstaller.settings.PackageTracker;

import java.util.ArrayList;

public class FilterListAdapter extends SettingsListAdapter {
	private int padding;
	private Context context = null;
	private PackageTracker settings;

	public FilterListAdapter(Context context, ArrayList<SettingsItem> items, boolean ignoreDialogs) {   
		super(context, items);

		this.context = context;
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		// Converts 10 dp to pixels: on a 240 dpi display, 240 * 10 / 160 = 15 px, with integer
		// division rounding down.
		padding = (DisplayUtils.getDpi(display) * 10 / DisplayMetrics.DENSITY_DEFAULT); // 10 dp padding
	}

	@Override
	protected void bindRow(int position, SettingsItem item, ViewHolder holder) {
		
		if (position == 1) {
			// No title in section header
			holder.titleView.setPadding(padding, 0, 0, 0);
		} else {
			holder.titleView.setPadding(padding, padding, 0, 0);
			holder.summaryView.setPadding(padding, 0, 0, padding);
		}

		super.bindRow(position, item, holder);

		// Created lazily on the first bind and reused after that; the summaries still read the
		// current values on each bind.
		if (settings == null) {
			settings = new PackageTracker(context);
		}

		String summary = "";
		// Bind summary text
		switch ((int) getItemId(position)) {
		case 0: // Advisor
			int textId = settings.getAdvisorFrequency().getTitleRes();
			summary = context.getString(textId);  
			break;
		case 1: // Section header
			break;
		case 2: // Size filter
			summary = context.getString(settings.getSizeFilter().getTitleRes());
			break;
		case 3: // History filter
			summary = context.getString(settings.getUnusedFrequency().getTitleRes());
			break;
		}

		holder.summaryView.setText(summary);
	}

	@Override
	public boolean isEnabled(int position) {
		// Row 1 is the header and can't be tapped; areAllItemsEnabled returns false so the list
		// asks this method for each row.
		return (position == 1) ? false : super.isEnabled(position);
	}
	
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View res = super.getView(position, convertView, parent);
		// Only the size filter row turns its separator on; a recycled row turns it off again.
		if (position == 2) 
			res.findViewById(R.id.list_seperator).setVisibility(View.VISIBLE);
		else
			res.findViewById(R.id.list_seperator).setVisibility(View.GONE);
		
		return res;
	}

}
