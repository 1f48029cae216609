/*
 * Hosts the landing screen: it hides the action bar, keeps the ad banner, and once the base
 * activity reports its service bound it handles any notification extras and loads the banner for
 * the main section. A launch from a notification (extra "from_notification" equal to 1) may show
 * the AppDataManager dialog and, if a list of page keys is attached, navigate through that stack.
 * Menu items open settings, a plain-text send intent, the help URL or the about screen, and each
 * is logged to Analytics first. Lifecycle hooks toggle the application's initialized flag and
 * release the banner and service binding on destroy.
 */
package com.ixvozo.uninstaller.ui.main;

import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.ixvozo.toolkit.ads.AdsManager;
import com.ixvozo.toolkit.analytics.Analytics;
import com.ixvozo.toolkit.logging.Logger;
import com.ixvozo.ui.general.DeviceConfig;
import com.ixvozo.ui.landing.BaseLandingActivity;
import com.ixvozo.ui.resources.navigation.Page;
import com.ixvozo.uninstaller.R;
import com.ixvozo.uninstaller.UninstallerApplication;
import com.ixvozo.uninstaller.ui.main.category.MainScreenFragment;
import com.ixvozo.uninstaller.ui.main.category.SettingsFragment;
import com.ixvozo.uninstaller.ui.secondary.AboutActivity;
import com.ixvozo.uninstaller.usage.AppDataManager;

public class MainActivity extends BaseLandingActivity 
{
    private AdsManager banner;

    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState); //always call parent onCreate first
        
        ActionBar actionBar = getSupportActionBar();
        actionBar.setIcon(R.drawable.uninstaller_actionbar_logo);
        actionBar.hide();
        
        // Kept for showScreen, hideBanner, configuration changes and the release in onDestroy.
        banner = (AdsManager) findViewById(R.id.banner);
        
        // On a notification launch the prompt check runs here and again in
        // handleNotificationIntent after binding, so showPromptIfNeeded relies on isDialogShown to
        // keep it from showing twice.
        if(getIntent().getIntExtra("from_notification", -1) == 1) {
			showPromptIfNeeded();
		}
	}
    
    @Override
    protected void onResume() {
    	super.onResume();
        // The application flag is set only while this activity is between onResume and onPause.
        UninstallerApplication.markInitialized();
        
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
        UninstallerApplication.markUninitialized();
        
    }
    
    @Override
    protected void onServiceBound(ComponentName name, IBinder service) {
    	super.onServiceBound(name, service);
    	
    	// Runs before showScreen, so any chained navigation from a notification is issued before
    	// the banner starts loading.
    	handleNotificationIntent();
    	showScreen(MainSection.eMainScreen);
    	
    }
    
    private void handleNotificationIntent() {
    	
    	Intent intent = getIntent();
        
		if (intent.getIntExtra("from_notification", -1) == 1) {
			
			showPromptIfNeeded();
			
			Analytics.trackEvent(this, "category_app_landing", "action_opened_from_notification", null, 0);
			intent.removeExtra("from_notification"); //remove the extra so it won't be handled again
			
			// The extra is read only on notification launches and is passed as a list of strings
			// to navigator.navigateToStack.
			if (intent.hasExtra("CHAIN_NAVIGATION_KEY")) {
				navigator.navigateToStack(intent.getStringArrayListExtra("CHAIN_NAVIGATION_KEY"));
			}
		}
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
    	super.onNewIntent(intent);
    	// Replaces the stored intent so that handleNotificationIntent, which reads getIntent(),
    	// sees the new extras rather than those of the first launch.
    	setIntent(intent);
    	
    	if(getIntent().getIntExtra("from_notification", -1) == 1) {
			showPromptIfNeeded();
		}
    	
    	handleNotificationIntent();
    }
    
	@Override
	protected boolean shouldBindService() {
		// Navigation is set up once the service is bound, in onServiceBound.
		return true;
	}

	protected boolean isHomeAsUpEnabled() {
		return false;
	}

	protected boolean isMenuEnabled() {
		return true;
	}
	
	@Override
	protected int getDefaultTitle() {
		return 0;
	}
	
	@Override
	public int getDefaultIcon() {
		return R.drawable.uninstaller_actionbar_logo;
	}

	@Override
	protected Page getStartPage() {
		return new MainScreenFragment();
	}

	@Override
	protected Page getRootPage() {
		return null;
	}

	@Override
	protected Page getSecondPage() {
		return null;
	}
	
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_settings:
                openSettings();
                break;
            case R.id.menu_share:
                shareApp();
                break;
            case R.id.menu_help:
                openHelp();
                break;
            case R.id.menu_about:
                openAbout();
                break;
            default:
                break;
        }
        // Every item, handled here or not, still goes to the base class, and its result is
        // returned.
        return super.onOptionsItemSelected(item);
    }	
	
    @Override
    public void onDestroy()
    {
    	// banner release
    	if(banner!=null){
    		banner.destroy();
    	}
    	
    	// Unbinds before super.onDestroy so the binding is released while the activity is still
    	// alive.
    	unbindFromService();
    	
    	super.onDestroy();
    }

	/**
	 * needed to be called on configuration changes, no other behavior is performed
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		banner.onConfigChanged(MainActivity.this, newConfig);
		super.onConfigurationChanged(newConfig);
	}    

    private void openSettings() 
    {
    	Analytics.trackEvent(this, "category_menu_item", "action_settings_click", null, 0);
    	navigator.navigateTo(new SettingsFragment(), 1);
	}

	private void shareApp() {
    	
    	Analytics.trackEvent(this, "category_menu_item", "action_share_click", null, 0);
		Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_subject));
        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_body));
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }
    
    private void openHelp() {
    	
    	Analytics.trackEvent(this, "category_menu_item", "action_help_click", null, 0);
    	String url = getString(R.string.help_url);
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		startActivity(i);
	}
    
    private void openAbout() {
    	Analytics.trackEvent(this, "category_menu_item", "action_about_click", null, 0);
    	launchActivity(AboutActivity.class, false);
    }
    
    /**
     * shows the banner and loads it for the given section
     * @param section section key identifying the screen
     */
    public void showScreen(MainSection section)
    {
    	banner.setVisibility(View.VISIBLE);
    	// The section label is the banner key, for example "Main screen" for eMainScreen, and the
    	// device flag picks tablet or phone loading.
    	banner.load(this, section.getLabel(), DeviceConfig.isTabletOrNook());
    }
    
    /**
     * redraws the action bar's menu for the page now shown
     */
    public void refreshActionBar()
    {
    	supportInvalidateOptionsMenu();
    }

    /**
     * hides the ad banner
     */
    public void hideBanner()
    {
    	banner.setVisibility(View.GONE);
    }
    
	protected void launchActivity(Class clazz, boolean singleTop) {
		
		try {	
			Intent intent = new Intent(this, clazz);
			
			// setFlags replaces any flags already on the intent; openAbout passes false, so it
			// starts with no flags.
			if (singleTop)
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		
			startActivity(intent);
		
		} catch (Exception e) {
			// Any failure to start, such as no matching activity, is logged and not rethrown.
			Logger.logException(e);
		}
	}
    
    private void showPromptIfNeeded() {

		AppDataManager manager = AppDataManager.getInstance(this, false);
		
		// The dialog appears only when it has never been shown and the manager is not enabled;
		// either condition being true skips it.
		if (!manager.isDialogShown()) {
			if (!manager.isEnabled()) {
				manager.showDialog(this, false);
			}
		}
	}
}
