/*
 * Click handler that asks its SettingsFragment to show a new AdvisorFragment page; a
 * NavigationException from showPage is ignored.
 */
package com.ixvozo.uninstaller.ui.main.category;

import android.view.View;

import com.ixvozo.ui.resources.exceptions.NavigationException;

class FragmentOpenClickListener implements View.OnClickListener {

	final SettingsFragment owner;

	FragmentOpenClickListener(SettingsFragment ref) {
		owner = ref;
	}

	@Override
	public void onClick(View view) {
		try {
			owner.showPage(new AdvisorFragment(), 1);
		} catch(NavigationException ex) { 
		}
	}
}
