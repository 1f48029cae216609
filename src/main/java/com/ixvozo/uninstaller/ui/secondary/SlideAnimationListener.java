package com.ixvozo.uninstaller.ui.secondary;

import android.view.animation.Animation;

/**
 * Ends the splash title slide: the bottom views appear and a configuration change may now rebuild
 * the layout.
 */
class SlideAnimationListener implements Animation.AnimationListener {
	final SplashActivity activity;
	
	SlideAnimationListener(SplashActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		activity.animationState = AnimationState.eAfterAnimation;
		activity.initViews();
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
