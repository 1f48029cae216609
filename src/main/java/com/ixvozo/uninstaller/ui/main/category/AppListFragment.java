package com.ixvozo.uninstaller.ui.main.category;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.ixvozo.toolkit.analytics.Analytics;
import com.ixvozo.ui.general.display.DisplayUtils;
import com.ixvozo.ui.resources.fragments.BaseFragment;
import com.ixvozo.uninstaller.R;
import com.ixvozo.uninstaller.settings.PackageTracker;
import com.ixvozo.uninstaller.usage.AppDataManager;
import com.ixvozo.uninstaller.usage.AppUsageEntry;
import com.ixvozo.uninstaller.usage.UsageCallback;
import com.ixvozo.uninstaller.usage.UsageTab;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * Base list of installed apps for one UsageTab category. It receives data through UsageCallback
 * and keeps a multi-selection for batch uninstall.
 */
public abstract class AppListFragment extends BaseFragment implements UsageCallback {
	
	boolean longPressed;
	boolean uninstallRequested;
	protected UsageTab category;
	protected boolean hasSelectAll;
	private CheckBox selectAllBox;
    
    // list of all apps with their data, regardless to filters
    List apps;

    // list of apps after filtering
    ArrayList filteredApps;

    AppListAdapter adapter;
    
	Hashtable selectedApps = new Hashtable();
    /**
     * Target of the long-press dialog; forgetUninstalled sets it to null on every resume check,
     * and showAppDialog sets it again.
     */
    AppUsageEntry selectedApp = new AppUsageEntry();
    
    private ListView listView;
    private Button uninstallButton;
    boolean uninstalling;
    View rootView;
    Drawable defaultIcon;
    private CompoundButton.OnCheckedChangeListener selectAllListener;
    
    public AppListFragment() {
    	apps = new ArrayList();
    	listView = null;
    	uninstallButton = null;
    	uninstalling = false;
    	longPressed = false;
    	uninstallRequested = false;
    	hasSelectAll = false;
    	selectAllBox = null;
    	// Kept in a field so updateSelectAllState can detach it and reattach it.
    	selectAllListener = new SelectAllListener(this);
    	// Needed for onCreateOptionsMenu to be called, which clears the menu.
    	setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.application_list, container, false);
        // Hidden until data arrives; updateHeader and FilterCompleteListener show it.
        rootView.findViewById(R.id.select_all_apps).setVisibility(View.GONE);
        
        listView = (ListView) rootView.findViewById(R.id.list);
        adapter = new AppListAdapter(this, getActivity());
        uninstallButton = (Button) rootView.findViewById(R.id.buttonUninstall);
        
        selectAllBox = (CheckBox) rootView.findViewById(R.id.cb_select_all);
        selectAllBox.setOnCheckedChangeListener(selectAllListener);

        listView.setAdapter(adapter);
        defaultIcon = getResources().getDrawable(android.R.drawable.sym_def_app_icon);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	// listView and uninstallButton come from onCreateView, which runs before this method, so
    	// they are non-null here.
    	bindListeners();
        super.onActivityCreated(savedInstanceState);
    }
    
    @Override
    public void onStart() {
    	super.onStart();
    	// Uses category, so subclasses must set it before onStart. It is unregistered in
    	// onDestroy.
    	AppDataManager.getInstance(getActivity(), false).registerCallback(this, category);
    }
    
    @Override
    public void onResume() {
    	// Skipped while UninstallAllClickListener is still firing delete intents.
    	if (!uninstalling) {
    		collectUninstalledApps();
    		updateUninstallButton();
    	}
    	
    	// Reset here, so freed size is only counted on the first resume after an uninstall or
    	// settings action.
    	uninstallRequested = false;
		super.onResume();
    }

    /**
     * remove the packages that no longer exist on device from app list
     */
    private void collectUninstalledApps() {
    	// build removal list
    	List uninstalled = new ArrayList();
    	
    	// tracking uninstalled packages
    	PackageTracker tracker = new PackageTracker(getActivity());
    	
    	// generating a list of apps selected for uninstall prior to this call
    	Hashtable selected = new Hashtable();
    	try {
    		// The snapshot also includes the long-pressed app. If selectedApp is null, put throws
    		// and the clone is kept without it.
    		selected = (Hashtable) selectedApps.clone();
    		selected.put(selectedApp.packageName, selectedApp);
    	} catch (Exception e) {
    		// do nothing
    	}
    	
    	for (Object appObject : apps) {
    		// Get packageName of each AppEntry
    		final AppUsageEntry appUsageObject = (AppUsageEntry) appObject;
    		final String packageName = appUsageObject.packageName;
    		
    		// the package is no longer installed
    		if (!isPackageInstalled(packageName)) {
    			HashMap<Integer, String> dimensions = new HashMap<Integer, String>();
    			dimensions.put(1, category.name());
    			Analytics.trackEventWithDimensions(getActivity(), "category_application_list", "action_app_uninstalled", packageName, 0L, dimensions, null);
    			
    			// Hashtable.contains matches values, not keys. Freed size is only counted for
    			// removed entries that were selected and followed an uninstall request.
    			if (selected.contains(appUsageObject) && uninstallRequested) {
    				tracker.recordRemoval(appUsageObject.totalSize);
    			}
    			
    			uninstalled.add(packageName);
    		} else if (selectedApps != null && selectedApps.containsKey(packageName)) {
    			Analytics.trackEvent(getActivity(), "category_application_list", "action_uninstall_skipped", packageName, 0);
    		}
    	}
    	
    	// remove uninstalled packages
    	forgetUninstalled(uninstalled);
    	
    	// alerting user
    	showUninstalledToast(uninstalled.size());
    }

    /**
     * removes a given set of packages from caches 
     */
	private void forgetUninstalled(List uninstalled) {
		for (Object app : uninstalled) {
			String appName = (String) app;
			
			try {
				if (selectedApps != null && !selectedApps.isEmpty()) {
					// Keys are package names, the same strings collected here.
					selectedApps.remove(appName);
				}
			} catch (Exception e) {
				// do nothing
			}
			
			// removing cached values
			AppDataManager.getInstance(getActivity(), false).forgetPackage(appName);
		}
		
		// The list takes the manager's entries again, now without the removed packages.
		if (!uninstalled.isEmpty()) {
			AppDataManager.getInstance(getActivity(), false).registerCallback(this, category);
		}
		
		// The long-press target is cleared after every check.
		selectedApp = null;
	}

    /**
     * shows a toast message upon completion of an uninstall action
     */
	private void showUninstalledToast(int size) {
		// A toast appears only when more than one package was removed; a single removal shows
		// none.
		if (size > 1) {
			String message = size + " " + getActivity().getString(R.string.list_screen_apps_uninstalled_success);
            Toast.makeText(getActivity().getApplicationContext(), message, Toast.LENGTH_LONG).show();
		}
	}

    private void bindListeners() {
    	listView.setOnItemClickListener(new ItemClickListener(this));
        listView.setOnItemLongClickListener(new ItemLongClickListener(this));
        uninstallButton.setOnClickListener(new UninstallAllClickListener(this));
    }

    /**
     * update UI checked state according to user selection
     */
	final void updateSelectAllState() {
		// this should be called as an indicator for single item's select/unselect
        
		// count total size
		int totalSize = apps.size();
		// Only entries with selected set count. With no apps and no selection, 0 equals 0, so the
		// box is checked.
		int selectedSize = 0;
		
		for (Object app : selectedApps.values()) {
			if (((AppUsageEntry) app).selected) {
				selectedSize ++;
			}
		}
		
		// detach listener temporarily
		selectAllBox.setOnCheckedChangeListener(null);
		
		// change checked state
		selectAllBox.setChecked(selectedSize == totalSize);
		
		// attach listener again
		selectAllBox.setOnCheckedChangeListener(selectAllListener);
	}
	
	/**
	 * shows actions that may apply to an app
	 * @param position position of the app in the list
	 */
	void showAppDialog(int position) {
		// The position indexes apps directly, so the adapter order must match apps.
		selectedApp = (AppUsageEntry) apps.get(position);
		String dialogTitle = selectedApp.appName;

		// Drawn into a 48dp square so dialog icons have one size, whatever kind of drawable the
		// icon is (adaptive icons are not bitmaps).
		int iconSize = DisplayUtils.dpToPx(getActivity(), 48);
		Bitmap resizedBitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
		Drawable iconCopy = selectedApp.icon.getConstantState().newDrawable();
		iconCopy.setBounds(0, 0, iconSize, iconSize);
		iconCopy.draw(new Canvas(resizedBitmap));
		BitmapDrawable icon = new BitmapDrawable(getResources(), resizedBitmap);

		//Create an AlertDialog to show icon + option menu
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		// Give the Alert Dialog a title that is the name of the application
		builder.setTitle(dialogTitle);
		builder.setIcon(icon);

		CharSequence[] items;
		// launchApp starts launcherActivity; when it is null, the launch option is left out.
		if (selectedApp.launcherActivity == null) {
			items = new CharSequence[2];
		} else {
			items = new CharSequence[3];
		}
		
		items[0] = getActivity().getString(R.string.list_screen_long_press_uninstall);
		items[1] = getActivity().getString(R.string.list_screen_long_press_view_app);
		
		// add launch app item if possible
		if (selectedApp.launcherActivity != null) {
			items[2] = getActivity().getString(R.string.list_screen_long_press_launch_app);
		}

		// Item indexes 0 to 2 must match the cases in ActionDialogListener.
		builder.setItems(items, new ActionDialogListener(this));

		builder.setInverseBackgroundForced(true);
		AlertDialog modalDialog = builder.create();
		modalDialog.setCanceledOnTouchOutside(true);
		modalDialog.show();
	}

    /**
     *  Open the Application details page of the given application in Android's settings menu
     */
	@SuppressLint("InlinedApi")
	protected void openAppSettings(AppUsageEntry app) {
		Intent intent = new Intent();

		final int apiVersion = Build.VERSION.SDK_INT;
		// ACTION_APPLICATION_DETAILS_SETTINGS exists from API 9. Older levels open
		// InstalledAppDetails directly, with an extra key that differs at level 8.
		if (apiVersion >= Build.VERSION_CODES.GINGERBREAD) {
			// Used from API level 9
			intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			Uri uri = Uri.fromParts("package", app.packageName, null);
			intent.setData(uri);
		} else {
			// previous API levels
			final String appPkgName = (apiVersion == Build.VERSION_CODES.FROYO ? "pkg" : "com.android.settings.ApplicationPkgName");

			intent.setAction(Intent.ACTION_VIEW);
			intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
			intent.putExtra(appPkgName, app.packageName);
		}

		startActivity(intent);
	}

    /**
     * Open an application in it's own Activity (only if this application has a Launcher)
     */
	protected void launchApp(AppUsageEntry app) {
		Intent i = new Intent(Intent.ACTION_MAIN);
		i.addCategory(Intent.CATEGORY_LAUNCHER);
		i.setComponent(new ComponentName(app.packageName, app.launcherActivity));
		// Required when starting from outside an activity task; the launched app gets its own
		// task.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
	}

    /**
     * Checks if a specific package is installed
     */
    private boolean isPackageInstalled(String packagename) {
        PackageManager pm = getActivity().getPackageManager();
        boolean installed;
        try {
            // NameNotFoundException means not installed; any other exception propagates.
            pm.getPackageInfo(packagename, PackageManager.GET_META_DATA);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }
	
	/**
	 * mark an app as selected or unselected according to it's saved status
	 * @param entry the relevant app entry
	 */
	final void setSelected(AppUsageEntry entry) {
		// Keyed by package name, so repeated toggles never add duplicates.
		if (entry.selected) {
			selectedApps.put(entry.packageName, entry);
		} else {
			selectedApps.remove(entry.packageName);
		}
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		if (menu != null) {
			// Drops items already in the menu, so this list shows no menu items of its own.
			menu.clear();
		}
		
		super.onCreateOptionsMenu(menu, inflater);
	}

	/**
	 * sets the array of apps after process ended
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void onUsageLoaded(List apps) {
		// May be called off the UI thread. The list is rebuilt here and the view refresh is posted
		// to the UI thread.
		this.apps.clear();
		
		// Sets AppUsageEntry's sort tab before the sort below; subclasses override it to pick
		// another tab.
		applySortTab();
		
		this.apps.addAll(apps);
		
		Collections.sort(this.apps);
		
		SherlockFragmentActivity activity = getSherlockActivity();
		
		activity.runOnUiThread(new UpdateUiRunnable(this, activity));
	}

	protected void applySortTab() {
		AppUsageEntry.setSortTab(category);
	}
	
	/**
	 * update values on the fragment's header
	 */
	final void updateHeader() {
		if (!hasSelectAll) {
			rootView.findViewById(R.id.select_all_apps).setVisibility(View.GONE);
		} else {
			rootView.findViewById(R.id.select_all_apps).setVisibility(View.VISIBLE);
			
			TextView dataTv = ((TextView) rootView.findViewById(R.id.selectAllExtraData));
			dataTv.setVisibility(View.VISIBLE);
			
			long value = 0;
			
			switch (category) {
				case USAGE :
					// does not show value
					dataTv.setVisibility(View.GONE);
					break;
				
				case DATA : 
					// show total transfer
					for (Object rawEntry : apps) {
						AppUsageEntry entry = (AppUsageEntry) rawEntry;
						value += entry.dataUsage;
					}
					
					dataTv.setText(Formatter.formatFileSize(getActivity(), value));
					break;
				
				case BATTERY :
					// does not show value
					dataTv.setVisibility(View.GONE);
					break;
					
				case STORAGE :
				case ADVISOR:
					// show total storage
					for (Object rawEntry : apps) {
						AppUsageEntry entry = (AppUsageEntry) rawEntry;
						// Sums over all apps, not only the filtered ones; formatFileSize shows
						// 2048 as about 2 KB.
						value += entry.totalSize;
					}

					dataTv.setText(Formatter.formatFileSize(getActivity(), value));
					break;
			}
		}
	}

	/**
	 * Refresh filtering list of apps
	 */
	final void refreshFilter() {
		// An empty constraint re-runs the filter; visibility is then set in
		// FilterCompleteListener.
		adapter.getFilter().filter("", new FilterCompleteListener(this));
		updateHeader();
	}
	
	/**
	 * Open Android's default dialog to confirm deleting this application.
	 * @param entry the selected app entry
	 */
	final void uninstallApp(AppUsageEntry entry) {
		// ACTION_DELETE with a package: URI opens the system uninstall confirmation. The removal
		// is detected later in onResume.
		Uri packageURI = Uri.parse("package:" + entry.packageName);

		Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
		uninstallIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
		getActivity().startActivity(uninstallIntent);
	}
	
	final void showDeviceAdminWarning(AppUsageEntry selectedEntry) {
		// appName fills the format placeholder in the first string; Html.fromHtml below renders
		// the color and bold tags.
		String firstArg = String.format(getSherlockActivity().getString(R.string.uninstall_admin_api_usage1), selectedEntry.appName);
	    String secondArg = "<br><br><font color='#31abd9'>" + getSherlockActivity().getString(R.string.uninstall_admin_api_usage2) + "</font>";
	    String thirdArg = "<font color='#31abd9'><b>" + getSherlockActivity().getString(R.string.uninstall_admin_api_usage3) + "</b></font>";
	    
	    String actualMessage = firstArg + secondArg + " " + thirdArg;
	    
	    AlertDialog.Builder builder = new AlertDialog.Builder(getSherlockActivity());
	    builder.setIcon(R.drawable.uninstaller_dialog_uninstall)
	           .setTitle(R.string.uninstall_admin_title)
	           .setMessage(Html.fromHtml(actualMessage))
	           .setNegativeButton(R.string.uninstall_admin_skip_button, new DismissDialogListener(this))
	           .setPositiveButton(R.string.uninstall_admin_take_me_there_button, new OpenSecuritySettingsListener(this));

	    AlertDialog dialog = builder.create();
	    dialog.show();
	}

	/**
	 * checks if given application is currently initialized as a device administrator and may cause issues for uninstalling    
	 * @param selectedEntry the app entry to test
	 * @return true if the given app is a designated device admin that can't be uninstalled
	 */
	final boolean isDeviceAdmin(AppUsageEntry selectedEntry) {
		DevicePolicyManager devicePolicyManager = (DevicePolicyManager) getSherlockActivity().getSystemService(Context.DEVICE_POLICY_SERVICE);
        // Admins are matched by package only, so any active admin component of the app counts.
        List<ComponentName> compList = devicePolicyManager.getActiveAdmins();

        if (compList != null) {
	        for (ComponentName n : compList) {
                String packageName = n.getPackageName();

                if (packageName.equals(selectedEntry.packageName)) {
                    return true;
                }
            }
        }
        
        return false;
	}

	@Override
	public String getFragmentTag() {
		return "ListViewFragment";
	}
	
	@Override
	public int getTitleRes() {
		return category.getTitleRes();
	}
	
	@Override
	public int getIconRes() {
	    return category.getIconRes();
	}

	/**
	 * handle select/deselect all option
	 * @param isChecked whether the cb is currently checked
	 */
	void selectAll(boolean isChecked) {
		for (Object appObject : apps) {
			AppUsageEntry entry = (AppUsageEntry) appObject;
			// Checking puts every entry into the map; unchecking clears the map once after the
			// loop.
			entry.selected = isChecked;
			
			if (isChecked) {
				selectedApps.put(entry.packageName, entry);
			}
		}
		
		if (!isChecked) {
			selectedApps.clear();
		}
		
		updateUninstallButton();
		// refresh list
		adapter.notifyDataSetChanged();
	}

	/**
	 * update text of stacked uninstall button according to total selected apps
	 */
	final void updateUninstallButton() {
		if (selectedApps.size() > 0) {
			uninstallButton.setVisibility(View.VISIBLE);
	        // The count is appended to the label, for example " (3)".
	        uninstallButton.setText(getActivity().getString(R.string.button_uninstall) + " (" + selectedApps.size() + ")");
		} else {
			uninstallButton.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onDestroy() {
		AppDataManager.getInstance(getActivity(), false).unregisterCallback(category);
		// Clears selected flags so the entries do not carry a selection into a later list.
		Iterator iterator = apps.iterator();
		
		while (iterator.hasNext()) {
			((AppUsageEntry) iterator.next()).selected = false;
		}
		
		super.onDestroy();
	}
}
