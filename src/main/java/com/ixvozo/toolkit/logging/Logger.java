package com.ixvozo.toolkit.logging;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Logs to logcat and, while logging to file is on and init has run, appends to log.txt in the
 * app's files dir.
 */
public final class Logger
{
	private static final String				TAG			= "Uninstaller";
	private static final String				LEVELS		= "??VDIWEA";
	private static final SimpleDateFormat	TIME_FORMAT	= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

	/**
	 * Off by default: logException writes nothing until this is set.
	 */
	public static boolean					logExceptions;

	private static volatile boolean			logToFile;
	private static File						logFile;

	private Logger()
	{
	}

	public static synchronized void init(Context context)
	{
		Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		logFile = new File(appContext.getFilesDir(), "log.txt");
	}

	public static void setLogToFile(boolean enabled)
	{
		logToFile = enabled;
	}

	public static void logException(Throwable e)
	{
		if (logExceptions)
		{
			write(Log.ERROR, stackTrace(e));
		}
	}

	/**
	 * A throwable is written with its stack trace.
	 */
	public static void log(Object message)
	{
		write(Log.DEBUG, message instanceof Throwable ? stackTrace((Throwable) message) : String.valueOf(message));
	}

	public static void logError(String message)
	{
		write(Log.ERROR, message);
	}

	public static void error(String message)
	{
		write(Log.ERROR, message);
	}

	public static void info(String message)
	{
		write(Log.INFO, message);
	}

	public static void trace()
	{
		write(Log.VERBOSE, "trace " + caller());
	}

	public static void logUnhandled()
	{
		write(Log.WARN, "unhandled in " + caller());
	}

	public static void logUnknownItem()
	{
		write(Log.WARN, "unknown item in " + caller());
	}

	public static void reportUnexpected()
	{
		write(Log.WARN, "unexpected in " + caller());
	}

	/**
	 * The class.method that called the public method of this class.
	 */
	private static String caller()
	{
		// 0 is this method, 1 the public one, 2 its caller
		StackTraceElement[] stack = new Throwable().getStackTrace();
		if (stack.length < 3)
		{
			return "?";
		}
		return stack[2].getClassName() + "." + stack[2].getMethodName();
	}

	private static String stackTrace(Throwable e)
	{
		if (e == null)
		{
			return "null";
		}
		Writer text = new StringWriter();
		e.printStackTrace(new PrintWriter(text));
		return text.toString();
	}

	/**
	 * Every method ends here. A failing file write goes to logcat only.
	 */
	private static synchronized void write(int level, String text)
	{
		Log.println(level, TAG, text);
		if (!logToFile || logFile == null)
		{
			return;
		}
		FileWriter out = null;
		try
		{
			out = new FileWriter(logFile, true);
			out.write(TIME_FORMAT.format(new Date()) + " " + LEVELS.charAt(level) + " " + text + "\n");
		}
		catch (IOException e)
		{
			Log.w(TAG, "Could not write " + logFile + ": " + e);
		}
		finally
		{
			if (out != null)
			{
				try
				{
					out.close();
				}
				catch (IOException e)
				{
					// nothing more to do
				}
			}
		}
	}
}
