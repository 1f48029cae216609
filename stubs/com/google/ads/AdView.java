// Stand-in for the ad SDK's AdView (the SDK is not on the registry).
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * A banner view. Loading "receives" a plain placeholder ad on the main thread.
 */
public class AdView extends TextView implements Ad
{
	private final AdSize size;
	private final String unitId;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private AdListener listener;
	private Runnable pending;
	private boolean destroyed;

	public AdView(Activity activity, AdSize size, String unitId)
	{
		super(activity);
		this.size = size;
		this.unitId = unitId;
		// size the view from the ad size
		float density = activity.getResources().getDisplayMetrics().density;
		setMinWidth(Math.round(size.width * density));
		setMinHeight(Math.round(size.height * density));
		setGravity(Gravity.CENTER);
		setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (!destroyed && listener != null)
				{
					listener.onLeaveApplication(AdView.this);
				}
			}
		});
	}

	public void setAdListener(AdListener l)
	{
		listener = l;
	}

	/**
	 * Loads an ad for the request. The result is delivered later on the main thread.
	 */
	public void loadAd(AdRequest request)
	{
		if (destroyed)
		{
			return;
		}
		cancelPending();
		final boolean valid = request != null && unitId != null && unitId.length() > 0;
		pending = new Runnable()
		{
			@Override
			public void run()
			{
				pending = null;
				if (destroyed)
				{
					return;
				}
				if (!valid)
				{
					if (listener != null)
					{
						listener.onFailedToReceiveAd(AdView.this, AdRequest.ErrorCode.INVALID_REQUEST);
					}
					return;
				}
				showPlaceholder();
				if (listener != null)
				{
					listener.onReceiveAd(AdView.this);
				}
			}
		};
		mainHandler.post(pending);
	}

	/**
	 * Destroys the view: no further delivery, no listener.
	 */
	public void destroy()
	{
		destroyed = true;
		cancelPending();
		listener = null;
	}

	private void cancelPending()
	{
		if (pending != null)
		{
			mainHandler.removeCallbacks(pending);
			pending = null;
		}
	}

	// Plain "Ad" on a coloured background
	private void showPlaceholder()
	{
		setText("Ad");
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.rgb(0x33, 0x66, 0x99));
		setContentDescription("Ad " + size + " " + unitId);
	}
}
