/*
 * Runs the landing screen: four tiles that open the unused, battery, data and storage views, plus
 * a summary of how many apps were removed and how much space they freed. Every tile listener
 * claims tilesEnabled under tileLock, so one click navigates, and onResume gives the flag back.
 * The unused tile is held back for three days from PackageTracker's agreement time. During that
 * time it uses a learning background, a LearningCountdownTimer ticks each second, and a click
 * shows a dialog with the countdown. The timer is cancelled on pause and replaced on each resume
 * or view rebuild.
 */
package com.ixvozo.uninstaller.ui.main.category;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.ixvozo.toolkit.analytics.Analytics;
import com.ixvozo.ui.resources.fragments.BaseFragment;
import com.ixvozo.ui.general.display.DisplayUtils;
import com.ixvozo.uninstaller.R;
import com.ixvozo.uninstaller.settings.PackageTracker;
import com.ixvozo.uninstaller.ui.main.MainActivity;
import com.ixvozo.uninstaller.ui.main.MainSection;
import com.ixvozo.uninstaller.ui.main.TileButton;

public class MainScreenFragment extends BaseFragment {
	private View rootView = null;
	private TextView summaryText = null;
	TextView countdownText = null;
	String countdownValue = null;
	private CountDownTimer countdownTimer = null;
	/**
	 * Starts false, is set true by onResume and by the learning dialog closing, and is cleared by
	 * the first tile click that passes the gate.
	 */
	boolean tilesEnabled;
	AlertDialog learningDialog = null;
	private TileButton unusedTile = null;
	private TileButton storageTile = null;
	private TileButton batteryTile = null;
	private TileButton dataTile = null;

	/*
	 * Guards tilesEnabled so that only one tile click is handled at a time.
	 */
	final Object tileLock = new Object();

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		Analytics.trackEvent(getActivity(), "category_app_landing", "action_main_screen_displayed", null, 0);
		Analytics.trackScreen(getActivity(), "MainScreenFragment");
		// The instance survives configuration changes, so fields such as countdownTimer carry
		// over, which is why startCountdown cancels any timer it finds.
		setRetainInstance(true);
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.app_landing, container, false);
		summaryText = (TextView) rootView.findViewById(R.id.summery_line);

		// The tiles must exist before the size step below, which reads unusedTile.
		initUnusedTile();
		initBatteryTile();
		initDataTile();
		initStorageTile();

		WindowManager wm = (WindowManager) getActivity().getSystemService(Activity.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		int dpi = DisplayUtils.getDpi(display);

		// In landscape on a medium-density display, or on any low-density display, the unused
		// tile's current lower-text size in pixels is applied to all four tiles.
		if (Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation && DisplayMetrics.DENSITY_MEDIUM == dpi) {
			float lowerTextSize = unusedTile.getLowerTextSizeInPx();
			unusedTile.setLowerTextSize(TypedValue.COMPLEX_UNIT_PX, lowerTextSize);
			batteryTile.setLowerTextSize(TypedValue.COMPLEX_UNIT_PX, lowerTextSize);
			dataTile.setLowerTextSize(TypedValue.COMPLEX_UNIT_PX, lowerTextSize);
			storageTile.setLowerTextSize(TypedValue.COMPLEX_UNIT_PX, lowerTextSize);
		} else if (DisplayMetrics.DENSITY_LOW == dpi) {
			float lowerTextSize = unusedTile.getLowerTextSizeInPx();
			unusedTile.setLowerTextSize(TypedValue.COMPLEX_UNIT_PX, lowerTextSize);
			batteryTile.setLowerTextSize(TypedValue.COMPLEX_UNIT_PX, lowerTextSize);
			dataTile.setLowerTextSize(TypedValue.COMPLEX_UNIT_PX, lowerTextSize);
			storageTile.setLowerTextSize(TypedValue.COMPLEX_UNIT_PX, lowerTextSize);

		}

		// update the summary text
		updateSummary();

		// refresh unused state
		refreshUnusedState();

		return rootView;
	}

	/**
	 * Picks the unused tile's state from the learning period and starts a countdown for the time
	 * that remains.
	 */
	private void refreshUnusedState() {
		// enable/disable countdown, according to learning mode
		if (isInLearningPeriod()) {
			setUnusedTileEnabled(false);
			startCountdown(getRemainingLearningMillis());
		} else {
			setUnusedTileEnabled(true);
		}
	}

	private void startCountdown(long timeLeft) {
		// A timer from an earlier view creation or resume is replaced, not left ticking.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		countdownTimer = new LearningCountdownTimer(this, timeLeft, 1000);
		countdownTimer.start();
	}

	private long getRemainingLearningMillis() {
		PackageTracker tracker = new PackageTracker(getActivity());
		long learningStart = tracker.getAgreementTime();
		long learningPeriod = 3 * AlarmManager.INTERVAL_DAY;
		// For example, an agreement made one day ago leaves 3 days minus 1 day, which is 172800000
		// ms.
		return learningPeriod - (System.currentTimeMillis() - learningStart);
	}

	/**
	 * Checks if the app is in learning period.
	 *
	 * @return true if the app is in learning period
	 */
	final boolean isInLearningPeriod() {
		PackageTracker tracker = new PackageTracker(getActivity());
		long learningStart = tracker.getAgreementTime();
		long threeDays = 3 * AlarmManager.INTERVAL_DAY;
		// Elapsed time is compared inclusively, so exactly three days still counts as learning. An
		// agreement time in the future gives a negative elapsed time, which also counts as
		// learning.
		long threeDaysElapsed = System.currentTimeMillis() - learningStart;

		if (threeDaysElapsed <= threeDays) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		((MainActivity) getActivity()).showScreen(MainSection.eMainScreen);
		getSherlockActivity().getSupportActionBar().show();
		updateSummary();
		refreshUnusedState();
		// Given back on every resume, which undoes the claim made by the tile that was clicked
		// before the app left this screen.
		tilesEnabled = true;
	}

	@Override
	public void onPause() {
		// Stops ticks while the screen is hidden; the next onResume starts a new timer from the
		// stored agreement time.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}

		super.onPause();
	}

	private void updateSummary() {
		PackageTracker tracker = new PackageTracker(getActivity());

		// With no removed apps the summary is hidden; INVISIBLE keeps its space in the layout.
		if (tracker.getRemovedAppsCount() == 0) {
			// hide text
			summaryText.setVisibility(View.INVISIBLE);
		} else {
			// Picks the singular word for exactly one app and the plural word otherwise.
			String apps = tracker.getRemovedAppsCount() == 1 ? getActivity().getString(R.string.main_screen_appl_summary_app)
					: getActivity().getString(R.string.main_screen_appl_summary_apps);

			String part1 = getActivity().getString(R.string.main_screen_appl_summary_part1);

			// The count and the freed size are wrapped in font tags that Html.fromHtml turns into
			// colored spans. With 3 apps the result reads as part1, "3 " plus the plural word,
			// part2 and then the formatted size.
			String part2 = "<font color='#B8F869'>" + tracker.getRemovedAppsCount() + " " + apps + "</font>";
			String part3 = getActivity().getString(R.string.main_screen_appl_summary_part2);
			String part4 = "<font color='#B8F869'>" + Formatter.formatFileSize(getActivity(), tracker.getRemovedData()) + "</font>";

			String summary = part1 + " " + part2 + part3 + " " + part4;

			summaryText.setText(Html.fromHtml(summary), TextView.BufferType.SPANNABLE);
		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// rebuild the view
		ViewGroup ll = (ViewGroup) getView();
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Builds a fresh tree through onCreateView with no container, which also replaces rootView
		// and the tile fields and restarts the countdown, then swaps the new tree into the
		// existing root group.
		View newView = this.onCreateView(inflater, null, null);
		ll.removeAllViews();
		ll.addView(newView);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		if (menu != null) {
			// Cleared first so items left by another fragment do not pile up before mainmenu is
			// inflated.
			menu.clear();
		}

		inflater.inflate(R.menu.mainmenu, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	public void initStorageTile() {
		storageTile = new TileButton(getActivity(), rootView, R.id.storage_usage);
		storageTile.setLowerText(getActivity().getString(R.string.storage_usage));
		storageTile.setBackgroundResource(R.drawable.main_screen_button_storage_usage);
		storageTile.setOnClickListener(new StorageTileClickListener(this));
	}

	public void initDataTile() {
		dataTile = new TileButton(getActivity(), rootView, R.id.data_usage);
		dataTile.setLowerText(getActivity().getString(R.string.data_usage));
		dataTile.setBackgroundResource(R.drawable.main_screen_button_data_usage);
		dataTile.setOnClickListener(new DataTileClickListener(this));
	}

	public void initUnusedTile() {
		unusedTile = new TileButton(getActivity(), rootView, R.id.unused);
		unusedTile.setLowerText(getActivity().getString(R.string.unused));
		unusedTile.setBackgroundResource(R.drawable.main_screen_button_unused);
		unusedTile.setOnClickListener(new UnusedTileClickListener(this));
	}

	final void showLearningDialog() {
		AlertDialog.Builder builder;

		LayoutInflater inflater = LayoutInflater.from(getActivity());
		View childView = inflater.inflate(R.layout.learning_dialog, null);
		// The timer writes through countdownText on each tick, so the label inside the dialog
		// stays live. Its first text is the last ticked value, which is null if no tick has run
		// yet.
		countdownText = (TextView) childView.findViewById(R.id.learning_countdown);
		countdownText.setText(countdownValue);
		builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(getActivity().getString(R.string.main_screen_learning_dialog_title)).setIcon(R.drawable.uninstaller_dialog_learning).setView(childView)
				.setPositiveButton("OK", new LearningDialogOkListener(this));
		learningDialog = builder.create();
		// The tiles are enabled again only through this listener, so every way of closing the
		// dialog must pass through dismiss.
		learningDialog.setOnDismissListener(new LearningDialogDismissListener(this));
		learningDialog.show();
	}

	public void initBatteryTile() {
		batteryTile = new TileButton(getActivity(), rootView, R.id.battery_usage);
		batteryTile.setLowerText(getActivity().getString(R.string.battery_usage));
		batteryTile.setBackgroundResource(R.drawable.main_screen_button_battery_usage);
		batteryTile.setOnClickListener(new BatteryTileClickListener(this));
	}

	/**
	 * Changes only the background and, when enabling, stops the countdown; clicks are still routed
	 * by the listener's own learning-period check. The null check covers calls that arrive before
	 * the view is built.
	 */
	void setUnusedTileEnabled(boolean enabled) {
		if (unusedTile != null) {
			if (enabled) {
				unusedTile.setBackgroundResource(R.drawable.main_screen_button_unused);

				// Cancel previous timer
				if (countdownTimer != null) {
					countdownTimer.cancel();
				}

			} else {
				unusedTile.setBackgroundResource(R.drawable.main_screen_button_unused_learning);
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Frees the view tree that onCreateView built.
		releaseViews(rootView);
		System.gc();
	}

	@Override
	public String getFragmentTag() {
		return "MainScreenFragment";
	}

	@Override
	public int getTitleRes() {
		return 0;
	}

	@Override
	public int getIconRes() {
		return R.drawable.uninstaller_actionbar_logo;
	}

}
