/*
 * Turns a list of SettingsItem objects into rows of the settings_list_item layout. getView
 * inflates a row only when no recycled view is passed in, finds its child views once into a
 * ViewHolder stored as the view's tag, and then bindRow copies one item's icon, title, summary,
 * summary color and check state onto those views. Because rows are reused, bindRow sets each
 * view's visibility and color on every call instead of relying on the layout defaults. Subclasses
 * can supply their own holder and lookups through createHolder and findViews.
 */
package com.ixvozo.ui.general.adapter;

import android.content.Context;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvozo.ui.general.Drawables;
import com.ixvozo.ui.general.Ids;
import com.ixvozo.ui.general.Layouts;
import com.ixvozo.ui.general.display.DisplayUtils;

import java.util.ArrayList;

/**
 * Adapter for settings rows.<br>
 * Each item has an id, an optional icon, a title, a summary and an optional check mark
 * (for indication of the selection state).
 */



public class SettingsListAdapter extends BaseAdapter {
	
	private ArrayList items;
    private LayoutInflater inflater;
    
    protected int smallPadding;
    protected int largePadding;
    
    public SettingsListAdapter(Context context, ArrayList items) {
       
        inflater = LayoutInflater.from(context);
        
        this.items = items;
        
        initPadding(context);
        
    }
    /**
     * Scales 10 and 15 density-independent pixels to this display; at 240 dpi against the default
     * 160, smallPadding is 10*240/160 = 15 and largePadding is 3600/160 = 22 after integer
     * division.
     */
    private void initPadding(Context context) {

    	int dpi = DisplayUtils.getDpi(context);

		smallPadding = 10 * dpi / DisplayMetrics.DENSITY_DEFAULT; 
		largePadding = 15 * dpi / DisplayMetrics.DENSITY_DEFAULT;
	}

	protected void bindRow(int position, SettingsItem item, ViewHolder holder) {
    	
        // -1 hides the icon; any other value is used as a drawable id.
        if (-1 == item.iconRes)
        	holder.icon.setVisibility(View.GONE);
        else {
        	holder.icon.setImageResource(item.iconRes);
        	holder.icon.setVisibility(View.VISIBLE);
        }
        holder.titleView.setText(item.title);
        if (item.summaryIsHtml) {
        	holder.summaryView.setText(Html.fromHtml(item.summary), TextView.BufferType.SPANNABLE);
        } else {
        	holder.summaryView.setText(item.summary);
        }
        holder.summaryView.setVisibility(View.VISIBLE);
        // An empty summary hides the view; the summary must not be null, since equals is called on
        // it.
        if (item.summary.equals("")) {
        	holder.summaryView.setVisibility(View.GONE);
        }
        // If the text color for the summary was assigned, set the new text color; otherwise restore
        // the layout's colors, which a recycled row may have lost to an earlier item.
        if (item.textColor != -1) {
        	holder.summaryView.setTextColor(item.textColor);
        } else {
        	holder.summaryView.setTextColor(holder.summaryColors);
        }
        
        // Made visible first so a recycled row that was hidden for a non-checkable item shows
        // again.
        holder.checkView.setVisibility(View.VISIBLE);
        if (item.checkable) {
        	holder.checkView.setTag(item.checked);
        	if (item.checked)
        		holder.checkView.setImageResource(Drawables.btn_check_on);
        	else
        		holder.checkView.setImageResource(Drawables.btn_check_off);
        } else
        	holder.checkView.setVisibility(View.GONE);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items == null ? null : items.get(i);
    }

    @Override
    public long getItemId(int position) {
    	// An itemId of -1 falls back to the row position, so an item at position 3 with id -1
    	// reports 3.
    	return ((SettingsItem)items.get(position)).itemId == -1
        ? position : ((SettingsItem)items.get(position)).itemId;
    }

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		
		ViewHolder holder;

        // Only a missing view is inflated; a recycled view already carries its ViewHolder as its
        // tag, so the lookups run once per view.
        if (view == null) {
            view = inflater.inflate(Layouts.settings_list_item, null);
            holder = createHolder();
            findViews(holder, view);
            view.setTag(holder);
        } else
            holder = (ViewHolder)view.getTag();

        bindRow(i, (SettingsItem)items.get(i), holder);
        return view;
	}
	
	protected void findViews(ViewHolder holder, View v) {
        holder.icon = (ImageView)v.findViewById(Ids.icon);
        holder.titleView = (TextView)v.findViewById(Ids.title);
        holder.summaryView = (TextView)v.findViewById(Ids.summary);
        // Saves the layout's own summary colors so bindRow can restore them after an item with a
        // custom textColor.
        holder.summaryColors = holder.summaryView.getTextColors();
        holder.checkView = (ImageView)v.findViewById(Ids.check);
		holder.selectionLayout = (LinearLayout)v.findViewById(Ids.ll_selection);
		holder.headerLayout = (LinearLayout)v.findViewById(Ids.ll_header);        
		holder.separatorView = (TextView)v.findViewById(Ids.list_seperator);
    }

	protected ViewHolder createHolder() {
		return new ViewHolder(this);
	}
	
}
