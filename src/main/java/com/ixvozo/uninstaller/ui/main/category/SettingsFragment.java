/*
 * Shows the settings screen: four fixed SettingsItems are listed through a FilterListAdapter, and
 * item clicks go to a SettingsDialogHandler that holds a PackageTracker and the same adapter. The
 * advise_now button opens its target through FragmentOpenClickListener. On resume, the action bar
 * of the host MainActivity is refreshed.
 */
package com.ixvozo.uninstaller.ui.main.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.ixvozo.ui.resources.fragments.BaseFragment;
import com.ixvozo.ui.general.adapter.SettingsItem;
import com.ixvozo.uninstaller.R;
import com.ixvozo.uninstaller.settings.PackageTracker;
import com.ixvozo.uninstaller.ui.main.MainActivity;
import com.ixvozo.uninstaller.ui.secondary.FilterListAdapter;
import com.ixvozo.uninstaller.ui.secondary.SettingsDialogHandler;

import java.util.ArrayList;

public class SettingsFragment extends BaseFragment {

	private View rootView;
	private PackageTracker settingsStore = null;
	private ArrayList settingsItems = null;

	@Override
	public void onResume() {
		super.onResume();

		// If the host activity is not a MainActivity, the cast throws and the exception is
		// ignored, so the action bar is left as it is.
		try {
			((MainActivity) getActivity()).refreshActionBar();
		} catch (Exception ex) {
			// Do nothing
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		buildView(inflater, container);
		return rootView;
	}

	private void buildView(LayoutInflater inflater, ViewGroup container) {
		rootView = inflater.inflate(R.layout.settings_activity, container, false);

		// Must be made before setupSettingsList, which hands it to the item click handler.
		settingsStore = new PackageTracker(getActivity());

		setupSettingsList();

		Button adviseNow = (Button) rootView.findViewById(R.id.advise_now);
		adviseNow.setOnClickListener(new FragmentOpenClickListener(this));
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		if (menu != null) {
			// The menu is only cleared and nothing is inflated, so this screen shows no menu items
			// of its own.
			menu.clear();
		}

		super.onCreateOptionsMenu(menu, inflater);

	}

	// Setup the settings list view
	private void setupSettingsList() {
		ListView list = (ListView) rootView.findViewById(R.id.settings_list);
		buildSettingsItems();

		FilterListAdapter adapter = new FilterListAdapter(getActivity(), settingsItems, true);

		list.setAdapter(adapter);
		list.setOnItemClickListener(new SettingsDialogHandler(settingsStore, adapter));
	}

	private void buildSettingsItems() {
		// Rebuilt on every view creation. The last constructor argument runs 0 to 3 in list order.
		settingsItems = new ArrayList();

		settingsItems.add(new SettingsItem(getString(R.string.settings_advisor_freq_title), "N/A",
				-1, 0));

		settingsItems.add(new SettingsItem(getString(R.string.settings_filter), "", -1,
				1));

		settingsItems.add(new SettingsItem(getString(R.string.settings_filter_size_to_include_title), "N/A",
				-1, 2));

		settingsItems.add(new SettingsItem(getString(R.string.settings_filter_unused_freq_title), "N/A",
				-1, 3));

	}

	@Override
	public String getFragmentTag() {
		return "Settings";
	}

	@Override
	public int getTitleRes() {
		return R.string.main_screen_menu_settings;
	}

	@Override
	public int getIconRes() {
		return R.drawable.settings_actionbar_icon;
	}

}
