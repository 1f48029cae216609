/*
 * Shows the about screen: an action bar with icon, title and an up arrow, a version line built
 * from the package info, and two tappable links to the terms of service and privacy policy.
 * onStart reports the screen to Analytics each time it becomes visible. Selecting the up item
 * closes the activity rather than opening a parent screen.
 */
package com.ixvozo.uninstaller.ui.secondary;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.ixvozo.toolkit.analytics.Analytics;
import com.ixvozo.uninstaller.R;

public class AboutActivity extends SherlockActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_activity);
		
		// Set this screens actionbar icon and name
		ActionBar ab = getSupportActionBar();
		ab.setIcon(R.drawable.about_actionbar_icon);
		ab.setTitle(R.string.main_screen_menu_about);
		ab.setDisplayHomeAsUpEnabled(true);
		
		String versionNumber;
		String versionCode;
		// get version number and code
		try {
			versionNumber = getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;

			versionCode = Integer.toString(getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode);

			// Joins version name and code with a dot after the about_version label, e.g. name 2.1
			// and code 14 give the label followed by "2.1.14"; if the package lookup throws, the
			// version view keeps its layout text.
			String versionNumberFull = getString(R.string.about_version) + " " + versionNumber + "." + versionCode;
			((TextView) findViewById(R.id.version_number)).setText(versionNumberFull);

		} catch (PackageManager.NameNotFoundException e) {

		}

		// initialize terms/policy links
		TextView tvTerms = (TextView) findViewById(R.id.link_terms_of_service);
		// The movement method is what makes the anchor inside the HTML respond to taps; without it
		// the link text shows but does nothing.
		tvTerms.setMovementMethod(LinkMovementMethod.getInstance());
		tvTerms.setText(Html.fromHtml("<a href='http://www.appvendor.example/terms'>" + this.getString(R.string.terms_of_service)));
		TextView tvPrivacy = (TextView) findViewById(R.id.link_privacy_policy);
		tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
		tvPrivacy.setText(Html.fromHtml("<a href='http://www.appvendor.example/privacy'>" + this.getString(R.string.privacy_policy)));
	}

	@Override
	protected void onStart() {
		super.onStart();

		Analytics.trackScreen(this, "AboutActivity");
	}

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		boolean handled = false;
		switch (item.getItemId()) {
		// The up arrow enabled in onCreate arrives as android.R.id.home; finishing returns to
		// whatever activity sits below in the back stack.
		case android.R.id.home:
			finish();
			handled = true;
			break;

		default:
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}
}
