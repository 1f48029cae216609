/*
 * Base for fragments that are also Pages. showPage finds the hosting activity, requires it to
 * implement ActivityCallback and passes the page and flags to its openPage. It throws
 * NavigationException when there is no activity or it has the wrong type.
 */
package com.ixvozo.ui.resources.fragments;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;
import com.ixvozo.ui.resources.exceptions.NavigationException;
import com.ixvozo.ui.resources.navigation.ActivityCallback;
import com.ixvozo.ui.resources.navigation.Page;

public abstract class BaseFragment extends SherlockFragment implements Page {

	@Override
	public void onDestroy() {
		super.onDestroy();

		System.gc();
	}

	/**
	 * Depth first: each child is released before its parent is emptied, and every background
	 * drawable loses its callback so it no longer points back at its view.
	 */
	protected void releaseViews(View v) {
		if (v.getBackground() != null) {
			v.getBackground().setCallback(null);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup)v).getChildCount(); i++) {
				releaseViews(((ViewGroup)v).getChildAt(i));
			}
			// Any exception from removeAllViews is swallowed, so the walk still returns normally.
			try {
				((ViewGroup)v).removeAllViews();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Not attached gives the no-argument exception; the wrong activity type wraps the
	 * ClassCastException.
	 */
	private ActivityCallback getCallbackActivity() throws NavigationException {
		FragmentActivity mainActivity = getActivity();
		if (mainActivity == null) {
			throw new NavigationException();
		}
		ActivityCallback callbackActivity = null;
		try {
			callbackActivity = (ActivityCallback)mainActivity;
		}
		catch (ClassCastException e) {
			throw new NavigationException(e);
		}
		return callbackActivity;
	}

	public void showPage(Page pageToShow, int flags) throws NavigationException {
		ActivityCallback callbackActivity = getCallbackActivity();
		callbackActivity.openPage(pageToShow, flags);
	}
}
