/*
 * Handles a tap on a list row. An app that is an active device administrator gets the warning
 * dialog instead of being selected. Any other row has its selection toggled in the adapter and
 * synced into selectedApps, and then the uninstall button and select-all box are refreshed. Any
 * exception is logged.
 */
package com.ixvozo.uninstaller.ui.main.category;

import android.view.View;
import android.widget.AdapterView;

import com.ixvozo.toolkit.logging.Logger;
import com.ixvozo.uninstaller.usage.AppUsageEntry;

//Listen for list item clicks
class ItemClickListener implements AdapterView.OnItemClickListener {
    
    final AppListFragment fragment;

    ItemClickListener(AppListFragment ref) {
        fragment = ref;
    }
    
    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        // A long press sets longPressed, and the tap that follows it is consumed here by clearing
        // the flag instead of toggling the row.
        if (!fragment.longPressed) {
            try {
                // The position indexes apps, the full sorted list.
                AppUsageEntry appEntry = (AppUsageEntry) fragment.apps.get(position);

                // Check if application is a Device Administrator
                if (fragment.isDeviceAdmin(appEntry)) {
                    fragment.showDeviceAdminWarning(appEntry);
                } else {
                    fragment.adapter.toggleSelection(position);
                    fragment.setSelected(appEntry);
                    fragment.updateUninstallButton();
                    fragment.updateSelectAllState();
                }
            } catch (Exception ex) {
            	Logger.log(ex);
            }
        }
        else {
            fragment.longPressed = false;
        }
    }
}
