package com.ixvozo.uninstaller.ui.main;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvozo.toolkit.logging.Logger;
import com.ixvozo.uninstaller.R;

/**
 * this is the main tile button class; it takes over the first two children of an existing container layout
 * and replaces that container in its parent.
 */
public class TileButton extends LinearLayout{
	/**
	 * creates a new tile button from the container with the given id found in the given view.
	 * 
	 * @param context must be an Activity
	 * @param parentView the view holding the container
	 * @param containerId id of the container to replace; also becomes the id of this button
	 */
	
	public TileButton(Context context, View parentView, int containerId)
    {
		super(context);
		// Without an Activity context the error is logged, and the tile stays empty and detached
		// from the layout.
		if (!(context instanceof Activity)) {
		 Logger.logError("The context is no a Context");
		} else {
			LinearLayout container = (LinearLayout) parentView.findViewById(containerId);
			ViewGroup.LayoutParams params = container.getLayoutParams();
			this.setOrientation(VERTICAL);
			this.setLayoutParams(params);
			// The container needs at least two children. After index 0 is removed, the second
			// child moves to index 0, so both reads use 0.
			View v1 = container.getChildAt(0);
			container.removeViewAt(0);
			this.addView(v1);
			// Children lose click and focus so touches go to the tile itself.
			v1.setClickable(false);
			v1.setFocusable(false);
			v1.setFocusableInTouchMode(false);
			View v2 = container.getChildAt(0);
			container.removeViewAt(0);
			this.addView(v2);
			v2.setClickable(false);
			v2.setFocusable(false);
			v2.setFocusableInTouchMode(false);
			// Any further children are discarded.
			container.removeAllViews();
			this.setClickable(true);
			this.setFocusable(true);
			this.setFocusableInTouchMode(false);
			ViewGroup parent = (ViewGroup) container.getParent();
			// Inserted at the container's old index with its layout params and id, so position,
			// size and findViewById lookups stay the same.
			int idx = parent.indexOfChild(container);
			parent.removeView(container);
			parent.addView(this, idx);
			this.setId(containerId);
		}
    }
	
	public void setLowerText(CharSequence txt) {
		View vView = this.findViewById(R.id.lower_text);
		if (vView != null && vView instanceof TextView) {
			TextView txtView = (TextView) vView;
			txtView.setText(txt);
		}
	}
	
	public void setLowerTextSize(int unit, float size) {
		View vView = this.findViewById(R.id.lower_text);
		if (vView != null && vView instanceof TextView) {
			TextView txtView = (TextView) vView;
			txtView.setTextSize(unit, size);
		}
	}

	public float getLowerTextSizeInPx() {
		View vView = this.findViewById(R.id.lower_text);
		if (vView != null && vView instanceof TextView) {
			TextView txtView = (TextView) vView;
			return txtView.getTextSize();
		}
		// -1 when there is no lower_text TextView.
		return -1;
	}
}
