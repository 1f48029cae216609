/*
 * Handles the stacked uninstall button by starting the system uninstall dialog for each app in
 * selectedApps. It sets uninstallRequested, so removals found on the next resume are recorded.
 */
package com.ixvozo.uninstaller.ui.main.category;

import android.view.View;

import com.ixvozo.uninstaller.usage.AppUsageEntry;

class UninstallAllClickListener implements View.OnClickListener {
    final AppListFragment fragment;

    UninstallAllClickListener(AppListFragment ref) {
        fragment = ref;
    }
    
    @Override
    public void onClick(View v) {
        fragment.uninstallRequested = true;
        // uninstalling is true only while this loop runs; onResume skips collecting removed
        // packages while it is set.
        fragment.uninstalling = true;
        
        for (Object id : fragment.selectedApps.keySet()) {
            try {
                // If one package fails here, it is skipped and the loop goes on to the rest.
                fragment.uninstallApp((AppUsageEntry) fragment.selectedApps.get(id));
            } catch (Exception ex) {
                // do nothing
            }
        }
        
        fragment.uninstalling = false;
    }
}
