/*
 * First screen of the app. If prefs show the terms were already agreed, it starts loading app data
 * at once and, when a 2 second timer fires, goes to the main screen. For new users the same timer
 * slides the title layout up, and initViews sets up the terms links, the advisor checkbox and the
 * Continue button. The package-private fields are shared with the timer task, runnable and
 * listeners in this package.
 */
package com.ixvozo.uninstaller.ui.secondary;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.ixvozo.toolkit.analytics.Analytics;
import com.ixvozo.toolkit.logging.Logger;
import com.ixvozo.uninstaller.R;
import com.ixvozo.uninstaller.settings.PackageTracker;
import com.ixvozo.uninstaller.usage.AppDataManager;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends SherlockActivity {
	
	RelativeLayout titleLayout = null;
	CheckBox advisorCheckBox = null;
	/**
	 * Set in onCreate before the timer is scheduled, so the timer task reads a settled value when
	 * it picks between launching and animating.
	 */
	boolean activated = false;
	AnimationState animationState = AnimationState.eBeforeAnimation;
	/**
	 * Created with the activity and scheduled once; a Timer throws if the same TimerTask is
	 * scheduled twice.
	 */
	private TimerTask splashTimerTask = new SplashTimerTask(this);
	private Timer splashTimer;
	private Animation.AnimationListener animationListener = new SlideAnimationListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// hide title bar (more room for the splash screen)
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Check if app has already been activated
		PackageTracker prefs = new PackageTracker(this.getApplicationContext());
		if (prefs.isTcAgreed()) {
			this.runActivationTask();

			// No animation for already activated users
			activated = true;
		} 

		setContentView(R.layout.splash_activity);
		
		// Report that the activation screen was shown
		Analytics.trackEvent(this, "category_activate", "action_activation_screen_display", null, 0);
		
		// Wait 2 seconds, then run slideout animation for new users or launch main activity for activated users
		splashTimer = new Timer();
		// One-shot timer, cancelled in onDestroy. The task runs on the Timer's own thread, so any
		// view work it does has to be posted to the UI thread.
		splashTimer.schedule(splashTimerTask, 2000);
	}

	@Override
	protected void onStart() {
		super.onStart();

		Analytics.trackScreen(this, "SplashActivity");
	}

	@Override
	protected void onDestroy() {
		// Ends the timer's thread, and a task that has not run yet no longer fires.
		splashTimer.cancel();
		super.onDestroy();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// update animation layout after orientation change
		if (animationState != AnimationState.eBeforeAnimation) {
			// The fresh layout starts unmoved; getSlideDistance is negative, so the bottom padding
			// becomes positive, e.g. 384 px on a 1920 px tall screen, placing the title as if the
			// slide had already run.
			setContentView(R.layout.splash_activity);
			titleLayout = (RelativeLayout) findViewById(R.id.splash_title_layout);
			// slide title layout out of the screen
			titleLayout.setPadding(0, 0, 0, -getSlideDistance());
			initViews();
		}
	}

	private int getSlideDistance() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// A fifth of the screen height, negated so the translation moves upward, e.g. 1280 px
		// gives -256.
		return -metrics.heightPixels / 5;
	}

	void slideOutView(View view) {
		TranslateAnimation slideAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, getSlideDistance());

		slideAnimation.setDuration(1200);
		// Keeps the view drawn at its end position after the 1200 ms slide instead of jumping
		// back.
		slideAnimation.setFillAfter(true);
		slideAnimation.setAnimationListener(animationListener);

		view.startAnimation(slideAnimation);
	}

	/**
	 * Binds the links, the advisor checkbox and the Continue button; advisorCheckBox must be set
	 * here before either click listener reads it.
	 */
	final void initViews() {
		TextView aboutLink = (TextView) findViewById(R.id.splash_text_terms_and_privacy_hyperlink);
		aboutLink.setMovementMethod(LinkMovementMethod.getInstance());
		// One TextView holds both links joined by the splash_and string; LinkMovementMethod opens
		// whichever anchor is tapped.
		aboutLink.setText(Html.fromHtml(("<a href='http://www.appvendor.example/terms'>" + this.getString(R.string.terms_of_service) + "</a> "
				+ this.getString(R.string.splash_and) + " <a href='http://www.appvendor.example/privacy'>"
				+ this.getString(R.string.privacy_policy) + "</a> ")));

		advisorCheckBox = (CheckBox) findViewById(R.id.splash_advisor_checkbox);

		Button continueButton = (Button) findViewById(R.id.continue_button);

		setBottomViewsVisible(true);

		TextView advisorLabel = (TextView) findViewById(R.id.text_view_splash_advisor_checkbox);
		advisorLabel.setOnClickListener(new AdvisorCheckClickListener(this));

		// Continue button clicked listener
		continueButton.setOnClickListener(new ContinueClickListener(this));
	}

	private void setBottomViewsVisible(boolean visible) {		
		int visibility = visible ? View.VISIBLE : View.INVISIBLE;
		
		findViewById(R.id.splash_text_terms_and_privacy_hyperlink).setVisibility(visibility);
		findViewById(R.id.splash_text_agreeing).setVisibility(visibility);
		findViewById(R.id.splash_welcome_to).setVisibility(visibility);
		findViewById(R.id.splash_advisor_checkbox).setVisibility(visibility);
		findViewById(R.id.text_view_splash_advisor_checkbox).setVisibility(visibility);
		findViewById(R.id.continue_button).setVisibility(visibility);
	}

	/**
	 * SINGLE_TOP reuses a target already at the top of the stack instead of adding a second copy;
	 * finishing keeps back from returning here. If starting throws, finish is skipped and the
	 * exception is only logged.
	 */
	void launchActivity(Class launchedClass) {
		Intent intent;
		try {
			intent = new Intent(this, launchedClass);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
		} catch (Exception e) {
			Logger.logException(e);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Both keys are only logged; returning super's result keeps the normal key handling.
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			Analytics.trackEvent(this, "category_activate", "action_home_pressed", null, 0);
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			Analytics.trackEvent(this, "category_activate", "action_back_pressed", null, 0);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Called for returning users in onCreate and again after Continue; each call starts a new
	 * ActivationTask, whose load is skipped once the AppDataManager reports it is loaded.
	 */
	final void runActivationTask() {
		AppDataManager helper = AppDataManager.getInstance(this, false);
		ActivationTask task = new ActivationTask(this, helper);
		task.execute();
	}
}
