/*
 * Builds a landing screen that either binds to a service first or sets up navigation at once, then
 * hands page changes to a navigator. onCreate strips the fragment state and keeps the bundle.
 * setupNavigation runs either directly or from onServiceBound once LandingServiceConnection
 * reports the bind. It builds a bread-crumb or drill-down navigator, starts it, replays the kept
 * bundle and swaps the splash screen for the main layout. Subclasses supply the pages, title, icon
 * and the bind choice, and navigator stays null until setupNavigation has run.
 */
package com.ixvozo.ui.landing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.ixvozo.ui.resources.Ids;
import com.ixvozo.ui.resources.Layouts;
import com.ixvozo.ui.resources.navigation.ActivityCallback;
import com.ixvozo.ui.resources.navigation.BreadCrumbNavigator;
import com.ixvozo.ui.resources.navigation.DrillDownNavigator;
import com.ixvozo.ui.resources.navigation.Navigator;
import com.ixvozo.ui.resources.navigation.Page;

public abstract class BaseLandingActivity extends SherlockFragmentActivity implements ActivityCallback {
	
	protected Navigator navigator;
	
	/**
	 * Public so LandingServiceConnection can set it; true from a successful bindService call until
	 * unbindFromService clears it.
	 */
	public boolean bound = false;
	private Bundle savedState = null;
	/**
	 * One instance per activity, so bind and unbind pass the same object, as unbindService
	 * requires.
	 */
	private ServiceConnection serviceConnection = new LandingServiceConnection(this);
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		if(savedInstanceState != null) {
			// Keep the support library from recreating fragments; the navigator restores its own state
			savedInstanceState.remove("android:support:fragments");
			// Kept until setupNavigation can replay it, because with a service bind the navigator
			// does not exist yet.
			savedState = savedInstanceState;
		}
		super.onCreate(savedInstanceState);
		
		setContentView(Layouts.landing);

		if(shouldBindService()) {
			bindToService();
		} else {
			setupNavigation();
		}
		
		
	}
	
	@Override
	protected void onSaveInstanceState(Bundle bundle) {
		// While a bind is pending the navigator is still null, so nothing is saved for it.
		if(navigator != null && bundle != null) {
			navigator.saveState(bundle);
		}
		super.onSaveInstanceState(bundle);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
	        case android.R.id.home:
	            navigator.goBack();
	            return true;
        }
        return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onDestroy() {
		if(bound) {
			unbindFromService();
		}

		// When the bind never completed, the navigator is still null and this step is skipped.
		if(navigator != null) {
			navigator.clear();
		}
		
		super.onDestroy();
	}
	
	protected abstract boolean shouldBindService();
	
	protected void bindToService() {
		Intent i = new Intent("com.ixvozo.toolkit.TKS_ACTION");
		i.setPackage(getPackageName());
		// Set as soon as the bind is asked for, so onDestroy unbinds a bind still pending.
		bound = bindService(i, serviceConnection, Context.BIND_AUTO_CREATE);
	}
	
	protected void unbindFromService() {
		// Guarded so a second call, or one after bindService returned false, does not reach
		// unbindService.
		if(bound) {
			unbindService(serviceConnection);
			bound=false;
		}
	}
	
	/**
	 * Overrides must call super, or navigation is never built after the bind.
	 */
	protected void onServiceBound(ComponentName cn, IBinder service) {
		setupNavigation();
	}
	
	
	/**
	 * Returns false, so the drill-down path is used unless a subclass returns true.
	 */
	protected boolean useBreadCrumbs() {
		return false;
	}
	
	private void setupNavigation() {
		if(useBreadCrumbs()) {
			navigator = new BreadCrumbNavigator(this, getSupportActionBar(), getDefaultTitle(), getDefaultIcon());

			Page rootPage = getRootPage();
			Page secondPage = getSecondPage();
			
			// The bread-crumb path starts from the root and second pages together and never calls
			// getStartPage.
			navigator.start(new Page[]{rootPage, secondPage});
		} else {
			
			// Only the drill-down path hides the app starter layout.
			findViewById(Ids.appStarterLayout).setVisibility(View.GONE);

			navigator = new DrillDownNavigator(this, getSupportActionBar(), getDefaultTitle(), getDefaultIcon());
				
			Page startPage = getStartPage();

			navigator.start(startPage);
			
		}
		
		// Restored after start so the saved state lands on the running navigator, then cleared so
		// it is applied once.
		if(savedState != null) {
			navigator.restoreState(savedState);
			savedState = null;
		}
		
		findViewById(Ids.splashScreen).setVisibility(View.GONE);
		findViewById(Ids.mainLayout).setVisibility(View.VISIBLE);
		
	}

	
	protected abstract int getDefaultTitle();
	public abstract int getDefaultIcon();
	
	protected abstract Page getStartPage();
	
	protected abstract Page getSecondPage();
	protected abstract Page getRootPage();

	@Override
	public void onBackPressed() {
		// Back works on the fragment back stack, not the navigator: with 0 or 1 entries the
		// activity finishes instead of popping to an empty screen.
		FragmentManager fm = getSupportFragmentManager();

        // If at most one page is on the back stack, exit
        if (fm.getBackStackEntryCount() <= 1) {
			finish();
        } else {
            // Otherwise, go to the previous fragment in the stack
            fm.popBackStack();
        }
    }

	@Override
	public final void openPage(Page page, int navType) {
		// Final, so every page change goes through the navigator built in setupNavigation.
		navigator.navigateTo(page,navType);
	}
	
}
