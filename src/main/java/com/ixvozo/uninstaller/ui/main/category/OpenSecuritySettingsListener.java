/*
 * Positive button of the device-admin warning; it opens the system security settings screen
 * through the fragment.
 */
package com.ixvozo.uninstaller.ui.main.category;

import android.content.DialogInterface;
import android.content.Intent;

class OpenSecuritySettingsListener implements DialogInterface.OnClickListener {
    final AppListFragment fragment;
    
    OpenSecuritySettingsListener(AppListFragment frag) {
        fragment = frag;
    }
    
    public void onClick(DialogInterface dialog, int which) {
        fragment.startActivity(new Intent(android.provider.Settings.ACTION_SECURITY_SETTINGS));
    }
}
