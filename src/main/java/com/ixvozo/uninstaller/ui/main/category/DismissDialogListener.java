/*
 * Dialog button handler that only dismisses the dialog; it serves as the skip button of the
 * device-admin warning.
 */
package com.ixvozo.uninstaller.ui.main.category;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final AppListFragment fragment;
    
    DismissDialogListener(AppListFragment ref) {
        fragment = ref;
    }
    
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
