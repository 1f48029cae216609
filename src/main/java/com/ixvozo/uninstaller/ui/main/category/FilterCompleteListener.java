/*
 * Runs when the adapter's filter finishes and shows or hides the list, the select-all row and the
 * empty message by the number of matching apps. With a count of zero, only the noAppsFound view is
 * visible.
 */
package com.ixvozo.uninstaller.ui.main.category;

import android.view.View;
import android.widget.Filter;

import com.ixvozo.uninstaller.R;

class FilterCompleteListener implements Filter.FilterListener {
    
    final AppListFragment fragment;
    
    FilterCompleteListener(AppListFragment ref) {
        fragment = ref;
    }
    
    @Override
    public void onFilterComplete(int count) {
        boolean show = count > 0;

        fragment.rootView.findViewById(R.id.list).setVisibility(show ? View.VISIBLE : View.GONE);
        // The row also needs hasSelectAll, so fragments without select-all keep it hidden even
        // when apps match.
        fragment.rootView.findViewById(R.id.select_all_apps).setVisibility(fragment.hasSelectAll && show ? View.VISIBLE : View.GONE);
        fragment.rootView.findViewById(R.id.noAppsFound).setVisibility(show ? View.GONE : View.VISIBLE);
    }
}
