/*
 * Drives the app from its launch intent through a Host and prints the visible text of each screen
 * to standard output, asserting nothing. It shows the splash a new user meets, the activation
 * screen once the title has slid away, the same screen after a tap on the advisor's label, and the
 * main screen reached with Continue. It then starts the splash a second time, and the splash moves
 * on to the next activity with no tap.
 */
package com.ixvozo.uninstaller;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ixvozo.uninstaller.ui.main.MainActivity;
import com.ixvozo.uninstaller.ui.secondary.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the app under Robolectric from its launcher as a user would and prints each screen:
 * mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher
{
	@Test
	public void start() throws Exception
	{
		// Setting -Dlog sends Robolectric's log to standard output, mixed in with the printed
		// screens.
		if (System.getProperty("log") != null) org.robolectric.shadows.ShadowLog.stream = System.out;
		Host host = new Host();
		// Both launches use this intent, which the package manager gives for the app's launcher
		// entry.
		Intent launch = host.app.getPackageManager().getLaunchIntentForPackage(host.app.getPackageName());

		Activity splash = host.start(SplashActivity.class, launch);
		print("Splash (new user)", splash);
		// The title slides away after two seconds, then the terms and the advisor choice show.
		host.until(() -> splash.findViewById(R.id.splash_title_layout).getAnimation() != null, 5000);
		// idleFor moves the main looper's clock on 1.5 s and runs what falls due, so the slide can
		// end; until only runs what is due at the present clock.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		print("Activation", splash);

		splash.findViewById(R.id.text_view_splash_advisor_checkbox).performClick();
		print("Activation, the advisor's label tapped", splash);
		splash.findViewById(R.id.continue_button).performClick();
		// follow waits up to five seconds for the activity the splash starts and then starts it
		// itself, because Robolectric launches nothing on its own.
		Activity main = host.follow(splash, 5000);
		host.settle(500);
		print("Main screen", main);
		main.finish();

		// The same application and Host are reused, so what the first run stored carries into this
		// launch.
		Activity again = host.start(SplashActivity.class, launch);
		Activity main2 = host.follow(again, 5000);
		System.out.println("== Second launch: after two seconds the splash opened " + main2.getClass().getSimpleName());
		host.settle(500);
		print("Main screen", main2);
	}

	private static void print(String title, Activity activity)
	{
		// The decor view is the window's root, so the screen's whole view tree is printed.
		View root = activity.getWindow().getDecorView();
		System.out.println("== " + title + " (" + activity.getClass().getSimpleName() + ")");
		System.out.print(Host.screen(root));
	}
}
