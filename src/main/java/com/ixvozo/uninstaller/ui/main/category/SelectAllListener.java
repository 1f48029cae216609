/*
 * Passes the select-all checkbox state to selectAll. updateSelectAllState detaches this listener
 * while it sets the box, so only user changes reach it.
 */
package com.ixvozo.uninstaller.ui.main.category;

import android.widget.CompoundButton;

class SelectAllListener implements CompoundButton.OnCheckedChangeListener {

	final AppListFragment fragment;
	
	SelectAllListener(AppListFragment ref) {
		fragment = ref;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		fragment.selectAll(isChecked);
	}
}
