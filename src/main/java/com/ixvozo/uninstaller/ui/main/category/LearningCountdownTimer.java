/*
 * Counts down the rest of the learning period. Each tick writes the remaining time as HH:MM:SS
 * into fragment.countdownValue and into the dialog label if one is shown; on finishing, it
 * restores the unused tile and closes the learning dialog.
 */
package com.ixvozo.uninstaller.ui.main.category;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;

class LearningCountdownTimer extends CountDownTimer {
	final MainScreenFragment fragment;

	LearningCountdownTimer(MainScreenFragment fragment, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.fragment = fragment;
	}

	@SuppressLint("DefaultLocale")
	@Override
	public void onTick(long millisUntilFinished) {
		int seconds = (int) (millisUntilFinished / 1000) % 60;
		int minutes = (int) ((millisUntilFinished / (1000 * 60)) % 60);
		// For example, 3723000 ms gives hours 1, minutes 2, seconds 3, which is formatted as
		// "01:02:03".
		int hours = (int) ((millisUntilFinished / (1000 * 60 * 60)) % 72);

		// Kept on the fragment so a dialog opened between ticks starts from the latest value.
		fragment.countdownValue = String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds);

		if (fragment.countdownText != null) {
			fragment.countdownText.setText(fragment.countdownValue);
		}
	}

	@Override
	public void onFinish() {
		// dismiss and enable the learning page on completing learning
		fragment.setUnusedTileEnabled(true);

		if (fragment.learningDialog != null) {
			fragment.learningDialog.dismiss();
		}
	}
}
