/*
 * Opens a single-choice dialog for the settings row that was tapped and wires the choice back to a
 * listener. Each dialog preselects the current value read from prefs and lists strings from a
 * resource array; the listener saves the chosen row index as the new value and refreshes adapter.
 * The listeners reach prefs and adapter through these package-private fields, so both must be set
 * before a dialog opens.
 */
package com.ixvozo.uninstaller.ui.secondary;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.ixvozo.toolkit.logging.Logger;
import com.ixvozo.ui.general.adapter.SettingsListAdapter;
import com.ixvozo.ui.general.adapter.SingleChoiceAdapter;
import com.ixvozo.uninstaller.R;
import com.ixvozo.uninstaller.settings.PackageTracker;

public class SettingsDialogHandler implements AdapterView.OnItemClickListener {
	PackageTracker prefs;
	SettingsListAdapter adapter;
	
	public SettingsDialogHandler(PackageTracker settings, SettingsListAdapter adapter) {
		this.prefs = settings;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Context context = view.getContext();

		// Dispatch uses the row id, matching FilterListAdapter's ids; id 1, the section header,
		// and any other id fall to the default branch and are only logged.
		switch ((int) id) {
		case 0:
			showAdvisorFrequencyDialog(context);
			break;
		case 2:
			showSizeFilterDialog(context);
			break;

		case 3:
			showUnusedFilterDialog(context);
			break;
		
		default:
			Logger.logUnknownItem();
		}
	}

	private void showAdvisorFrequencyDialog(Context context) {
		// getValue doubles as the row index to check, e.g. a stored value of 2 checks the third
		// string in the array.
		int selectedItem = prefs.getAdvisorFrequency().getValue();
		SingleChoiceAdapter adapter = new SingleChoiceAdapter(context, selectedItem, context.getResources().getStringArray(R.array.settings_advisor_freq_array));
		AdvisorFrequencyClickListener listener = new AdvisorFrequencyClickListener(this, context);
		String title = context.getString(R.string.settings_advisor_freq_title);
		showChoiceDialog(context, title, selectedItem, adapter, listener);
	}
	
	private void showUnusedFilterDialog(Context context) {
		int selectedItem = prefs.getUnusedFrequency().getValue();
		SingleChoiceAdapter adapter = new SingleChoiceAdapter(context, selectedItem, context.getResources().getStringArray(R.array.settings_filter_unused_freq_array));
		UnusedFilterClickListener listener = new UnusedFilterClickListener(this, context);
		String title = context.getString(R.string.settings_filter_unused_freq_title);
		showChoiceDialog(context, title, selectedItem, adapter, listener);
	}

	private void showSizeFilterDialog(Context context) {
		int selectedItem = prefs.getSizeFilter().getValue();
		SingleChoiceAdapter adapter = new SingleChoiceAdapter(context, selectedItem, context.getResources().getStringArray(R.array.settings_filter_size_to_include_array));
		SizeFilterClickListener listener = new SizeFilterClickListener(this, context);
		String title = context.getString(R.string.settings_filter_size_to_include_title);
		showChoiceDialog(context, title, selectedItem, adapter, listener);
	}
	
	private void showChoiceDialog(Context context, String title, int selectedItem, SingleChoiceAdapter adapter, DialogInterface.OnClickListener listener) {
		AlertDialog.Builder ad = new AlertDialog.Builder(context);

		ad.setTitle(title);
		ad.setIcon(R.drawable.uninstaller_dialog_settings);
		// Tapping a row calls listener with its index; the listener dismisses the dialog itself,
		// since no buttons are added here.
		ad.setSingleChoiceItems(adapter, selectedItem, listener);

		AlertDialog dialog = ad.create();
		// A tap outside doesn't close the dialog; backing out leaves the setting unchanged.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
}
