/*
 * Storage-style app list for the ADVISOR tab. It reuses StorageFragment's list and its total-size
 * header, turns on the select-all row, and sorts entries by the ADVISOR tab. On resume it asks the
 * hosting MainActivity to show the advisor section.
 */
package com.ixvozo.uninstaller.ui.main.category;

import android.os.Bundle;

import com.ixvozo.uninstaller.R;
import com.ixvozo.uninstaller.ui.main.MainActivity;
import com.ixvozo.uninstaller.ui.main.MainSection;
import com.ixvozo.uninstaller.usage.AppUsageEntry;
import com.ixvozo.uninstaller.usage.UsageTab;

public class AdvisorFragment extends StorageFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hasSelectAll = true;
		// This overrides the STORAGE category set by the StorageFragment constructor. It is set
		// here, before onStart, where the category is used to register with AppDataManager.
		category = UsageTab.ADVISOR;
	}

	@Override
	public int getTitleRes() {
		return R.string.advisor;
	}
	
	@Override
    public int getIconRes() {
        return R.drawable.advisor_actionbar_icon;
    }
	
	@Override
	protected void applySortTab() {
		AppUsageEntry.setSortTab(UsageTab.ADVISOR);
	}
	
	@Override
	public String getFragmentTag() {
		return "AdvisorFragment";
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		try {
			((MainActivity) getActivity()).showScreen(MainSection.eAdvisor);
		} catch(Exception ex) {	}
	}
}
