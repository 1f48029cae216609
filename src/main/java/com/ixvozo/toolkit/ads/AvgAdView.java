package com.ixvozo.toolkit.ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvozo.uninstaller.R;

/**
 * The house ad: a text banner. AvgProvider attaches it and sets its click listener.
 */
public class AvgAdView extends TextView
{
	boolean	largeOnTablets;

	public AvgAdView(Context context)
	{
		super(context);
	}

	/**
	 * The locale and page names are not shown: there is one house ad for every page.
	 */
	public void setup(Activity activity, String localeName, String pageName, Object unused, boolean largeOnTablets)
	{
		this.largeOnTablets = largeOnTablets;
		setText(R.string.house_ad_text);
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.rgb(0x1a, 0x4f, 0x8b));
		setGravity(Gravity.CENTER);
		setEllipsize(TextUtils.TruncateAt.END);
		setClickable(true);
		applyLayout(activity.getResources().getConfiguration());
	}

	public void onConfigChanged(Context context, Configuration configuration)
	{
		applyLayout(configuration);
	}

	public void destroy()
	{
		setOnClickListener(null);
		setText("");
	}

	/**
	 * Full width and as tall as the text. Landscape keeps the banner to one line; a large screen
	 * gets bigger text when largeOnTablets is set.
	 */
	private void applyLayout(Configuration configuration)
	{
		boolean large = largeOnTablets
				&& (configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
		float density = getResources().getDisplayMetrics().density;
		int padding = (int) ((large ? 12 : 8) * density);

		setPadding(padding, padding, padding, padding);
		setTextSize(TypedValue.COMPLEX_UNIT_SP, large ? 22 : 16);
		setMaxLines(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ? 1 : 2);

		ViewGroup.LayoutParams params = getLayoutParams();
		if (params != null)
		{
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		}
		requestLayout();
	}
}
