package com.ixvozo.uninstaller;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixvozo.toolkit.TaskScheduler;
import com.ixvozo.toolkit.config.VendorLoader;
import com.ixvozo.uninstaller.usage.AppDataManager;
import com.ixvozo.uninstaller.usage.collectors.battery.UsageDatabase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/**
 * Does the part Android plays for the app under Robolectric and no more: intents started with
 * startService run through the one real UninstallerService, which also answers binds; the main
 * looper runs while the app's own threads work.
 */
public class Host
{
	public final Application app = RuntimeEnvironment.getApplication();
	public UninstallerService service;
	private int startId = 1;

	/**
	 * The app's singletons outlive a test in Robolectric's class loader: each test starts without
	 * them.
	 */
	public static void fresh() throws Exception
	{
		for (Class<?> type : new Class<?>[] { AppDataManager.class, UsageDatabase.class, VendorLoader.class })
		{
			Field field = type.getDeclaredField(type == VendorLoader.class ? "current" : "instance");
			field.setAccessible(true);
			field.set(null, null);
		}
		UninstallerApplication.markUninitialized();
	}

	public Host() throws Exception
	{
		service = Robolectric.buildService(UninstallerService.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, UninstallerService.class),
				service.onBind(new Intent("com.ixvozo.toolkit.TKS_ACTION")));
		runServices();
		// The app start's 1001 loads the configuration on the service's own thread: a test begins
		// once that command is done.
		Field looper = TaskScheduler.class.getDeclaredField("looper");
		looper.setAccessible(true);
		shadowOf((Looper) looper.get(service)).idle();
	}

	/**
	 * Hands every intent started so far to the service, as Android would.
	 */
	public void runServices()
	{
		Intent intent;
		while ((intent = shadowOf(app).getNextStartedService()) != null)
		{
			service.onStartCommand(intent, 0, startId++);
		}
	}

	/**
	 * Runs the services and the main looper until the condition holds or the time is up.
	 */
	public boolean until(Callable<Boolean> condition, long timeoutMillis) throws Exception
	{
		long end = System.nanoTime() + timeoutMillis * 1000000L;
		while (true)
		{
			runServices();
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call())
			{
				return true;
			}
			if (System.nanoTime() > end)
			{
				return false;
			}
			Thread.sleep(20);
		}
	}

	/**
	 * Lets the services and the main looper run for a while.
	 */
	public void settle(long millis) throws Exception
	{
		until(() -> false, millis);
	}

	/**
	 * Starts the activity of the intent, as the launcher or a startActivity would.
	 */
	public <T extends Activity> T start(Class<T> type, Intent intent) throws Exception
	{
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		settle(100);
		return controller.get();
	}

	/**
	 * The next activity the app started from the given one, started in turn.
	 */
	public Activity follow(Activity from, long timeoutMillis) throws Exception
	{
		final Intent[] next = new Intent[1];
		until(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, timeoutMillis);
		if (next[0] == null)
		{
			return null;
		}
		Class<? extends Activity> type = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
		return start(type, next[0]);
	}

	/**
	 * The visible text of a screen, one view a line.
	 */
	public static String screen(View view)
	{
		StringBuilder out = new StringBuilder();
		describe(view, out);
		return out.toString();
	}

	private static void describe(View view, StringBuilder out)
	{
		if (view.getVisibility() != View.VISIBLE)
		{
			return;
		}
		if (view instanceof CompoundButton || view instanceof TextView && ((TextView) view).getText().length() > 0)
		{
			String kind = view instanceof CompoundButton ? (((CompoundButton) view).isChecked() ? "[x] " : "[ ] ")
					: view instanceof android.widget.Button ? "<button> " : "";
			out.append(kind).append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup)
		{
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
			{
				describe(group.getChildAt(i), out);
			}
		}
	}
}
