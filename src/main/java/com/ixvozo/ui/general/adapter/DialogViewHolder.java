/*
 * Holds the label, radio button and separator of one pre-Honeycomb dialog row, kept as that row
 * view's tag.
 */
package com.ixvozo.ui.general.adapter;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

class DialogViewHolder {
	final SingleChoiceAdapter owner;
	
	TextView label;
	RadioButton radio;
	ImageView separator;
	
	DialogViewHolder(SingleChoiceAdapter singleChoiceAdapter) {
		owner = singleChoiceAdapter;
	}
}
