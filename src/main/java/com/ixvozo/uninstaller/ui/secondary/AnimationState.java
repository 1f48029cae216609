/*
 * Tracks whether the splash title slide has begun, checked on configuration changes.
 */
package com.ixvozo.uninstaller.ui.secondary;

enum AnimationState {
	eBeforeAnimation,
	eAfterAnimation
}
