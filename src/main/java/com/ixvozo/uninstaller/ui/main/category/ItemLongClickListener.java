/*
 * A long press opens the app's action dialog and sets longPressed. Returning false leaves the
 * event unconsumed, so the click listener also runs and clears the flag.
 */
package com.ixvozo.uninstaller.ui.main.category;

import android.view.View;
import android.widget.AdapterView;

//Launch application's menu
class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final AppListFragment fragment;

    ItemLongClickListener(AppListFragment ref) {
        fragment = ref;
    }
    
    @Override
    public boolean onItemLongClick(AdapterView parent, View v, int position, long id) {
        fragment.longPressed = true;
        fragment.showAppDialog(position);
        return false;
    }
}
