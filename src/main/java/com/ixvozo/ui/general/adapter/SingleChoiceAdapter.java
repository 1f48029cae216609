/*
 * Shows a fixed array of strings as a single-choice list. From Honeycomb on, getView hands rows to
 * ArrayAdapter's built-in single-choice layout; on older versions it inflates dialog_list_item,
 * keeps its views in a DialogViewHolder tag, and checks the radio only on the row at
 * selectedIndex. The observer methods keep no observers and isEmpty always reports false.
 */
package com.ixvozo.ui.general.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixvozo.ui.general.Ids;
import com.ixvozo.ui.general.Layouts;

public class SingleChoiceAdapter extends ArrayAdapter {
    private String[] choices;
    private LayoutInflater inflater;
    /**
     * Row whose radio is checked on older platforms; nothing in this class changes it after
     * construction.
     */
    private int selectedIndex;
    /**
     * Both start true; being package-visible, code in the adapter package can turn them off.
     */
    boolean showRadio;
    boolean showSeparator;
    
    @Override
	public Object getItem(int i) {
		return getChoice(i);
	}

	public SingleChoiceAdapter(Context context, int selectedIndex, String[] choices) {
		// The superclass gets the same array and the platform single-choice layout, which the
		// Honeycomb-and-later branch of getView uses.
		super(context, android.R.layout.simple_list_item_single_choice, android.R.id.text1, choices);
        this.choices = choices;
        inflater = LayoutInflater.from(context);
        this.selectedIndex = selectedIndex;
        showRadio = true;
        showSeparator = true;
        
    }


	@Override
	public int getCount() {
        return choices == null ? 0 : choices.length;
    }

	/**
	 * Returns null when choices is null; otherwise indexes the array directly, so an index outside
	 * 0..length-1 throws.
	 */
	public String getChoice(int i) {
        return choices == null ? null : choices[i];
    }

	@Override
	public long getItemId(int position) {
    	return position;
    }

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			view = super.getView(i, view, viewgroup);
		} else
		{
			
			DialogViewHolder holder;
			
	        if (view == null) {
	            view = inflater.inflate(Layouts.dialog_list_item, null);
	            holder = new DialogViewHolder(this);
	            holder.label = (TextView)view.findViewById(Ids.textView);
	            holder.radio = (RadioButton)view.findViewById(Ids.radioButton);
	            holder.separator = (ImageView)view.findViewById(Ids.separator);
	            view.setTag(holder);
	        } else
	            holder = (DialogViewHolder)view.getTag();
	        holder.label.setText(choices[i]);
	        // Hidden first so a recycled first row does not carry its separator to another row.
	        holder.separator.setVisibility(View.GONE);
	        if (showRadio) {
	        	
	        	holder.radio.setVisibility(View.VISIBLE);
	        	// recycled rows must not keep the check state of another row
	        	holder.radio.setChecked(i == selectedIndex);
	        } else {
	        	holder.radio.setVisibility(View.GONE);
	        }
	        // Only the first row gets a separator; the version test repeats the outer branch's
	        // condition.
	        if (showSeparator && i == 0 && Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
	        	holder.separator.setVisibility(View.VISIBLE);
	        }
		}
		
		return view;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isEmpty() {
		return false;
	}

	/**
	 * Keeps no observer, so listeners registered through this adapter are not told of data
	 * changes.
	 */
	@Override
	public void registerDataSetObserver(DataSetObserver dataSetObserver) {
		
		
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
		
		
	}

	@Override
	public boolean areAllItemsEnabled() {
		return true;
	}

	@Override
	public boolean isEnabled(int i) {
		return true;
	}
	
}
