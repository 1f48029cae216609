/*
 * Stores the log-to-file and log-exceptions preferences in UninstallerPreferences, calls
 * initToolkit so Logger picks them up, then reads files/log.txt. Logger's two switches are static,
 * so fresh resets them before and after each test.
 */
package com.ixvozo.toolkit.logging;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixvozo.uninstaller.Host;
import com.ixvozo.uninstaller.UninstallerApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The app's log goes to files/log.txt while the log-to-file preference is on.
 */
@RunWith(RobolectricTestRunner.class)
public class LoggerTest
{
	private final UninstallerApplication app = (UninstallerApplication) RuntimeEnvironment.getApplication();
	private final File log = new File(app.getFilesDir(), "log.txt");

	/** Stores the preferences and reads them as the app start does. */
	private void preferences(boolean toFile, boolean exceptions)
	{
		app.getSharedPreferences("UnInstallerPreferences", Context.MODE_PRIVATE).edit()
				.putBoolean("key_log_to_file", toFile).putBoolean("key_log_exceptions", exceptions).commit();
		app.initToolkit();
	}

	private String logged() throws Exception
	{
		// Returns an empty string when the file does not exist, so the contains checks fail
		// instead of throwing.
		return log.exists() ? new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8) : "";
	}

	@Before
	@After
	public void fresh()
	{
		Logger.setLogToFile(false);
		Logger.logExceptions = false;
	}

	@Test
	public void appLogGoesToTheFileOnlyWhileThePreferenceIsOn() throws Exception
	{
		preferences(true, false);
		new Host();
		// Log lines carry a level letter and end in a newline; the file content is the failure
		// message, so a failure shows what was written.
		assertTrue(logged(), logged().contains(" I Client bound to UninstallerService\n"));

		preferences(false, false);
		Logger.info("after switching off");
		// Once the preference is off, new lines no longer reach the file.
		assertFalse(logged().contains("after switching off"));
	}

	@Test
	public void exceptionsAreLoggedOnlyWhileTheirPreferenceIsOn() throws Exception
	{
		preferences(true, false);
		// Logged while the exceptions preference is off, so it must not appear in the file.
		Logger.logException(new IllegalStateException("while off"));
		preferences(true, true);
		Logger.logException(new IllegalStateException("while on"));
		assertFalse(logged(), logged().contains("while off"));
		// The exception is written with its class, its message and a stack trace, whose lines
		// start with a tab and "at".
		assertTrue(logged(), logged().contains(" E java.lang.IllegalStateException: while on\n\tat "));
	}
}
