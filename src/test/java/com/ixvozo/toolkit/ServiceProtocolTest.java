/*
 * Robolectric tests that drive the toolkit service through startService commands built by
 * sendMessage and check the outcome in shared preferences, in a Messenger and in a test component.
 * Each test builds a Host, uses its app and service, and waits with settle for a fixed time or
 * with until for a condition.
 */
package com.ixvozo.toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;

import com.ixvozo.toolkit.RecurringTasks.RecurringTaskAlarmReceiver;
import com.ixvozo.toolkit.config.VendorLoader;
import com.ixvozo.toolkit.items.ToolkitItem;
import com.ixvozo.uninstaller.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The service's commands 1003 (an alarm request) and 1004 (a result to a Messenger).
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceProtocolTest
{
	@Test
	public void alarmRequestsAreDroppedUntilTheAgreement() throws Exception
	{
		Host host = new Host();
		// As when the vendor data could not be read.
		host.service.initialized = false;
		// The service's own daily task records its run.
		SharedPreferences runs = host.app.getSharedPreferences("HB", 0);
		Intent daily = new Intent(host.app, RecurringTaskAlarmReceiver.class).setAction("TSVCDT").putExtra("alarm_code", 1000);

		// With initialized false, the broadcast must leave no success record after 500 ms.
		host.app.sendBroadcast(daily);
		host.settle(500);
		assertFalse(runs.contains("TSVCDT_re_last_succ"));

		// Command 1002 goes to the service itself; after it, the same broadcast must record
		// success within 5 seconds.
		TaskScheduler.sendMessage(host.app, 1000, 1002, null);
		host.app.sendBroadcast(daily);
		assertTrue(host.until(() -> runs.contains("TSVCDT_re_last_succ"), 5000));
	}

	@Test
	public void resultGoesToTheMessengerAndAFailureRemovesTheVendorItem() throws Exception
	{
		Host host = new Host();
		List<ToolkitItem> removed = new ArrayList<>();
		// A mode 9000 component that records every item passed to removeItem.
		host.service.addComponent(new ComponentAdapter()
		{
			@Override
			public int getMode()
			{
				return 9000;
			}

			@Override
			public void removeItem(ToolkitItem item)
			{
				removed.add(item);
			}
		});
		List<Object> replies = new ArrayList<>();
		// Replies are handled on the main looper, and the obj of each message is collected in
		// arrival order.
		Messenger messenger = new Messenger(new Handler(Looper.getMainLooper(), message -> replies.add(message.obj)));
		Bundle data = new Bundle();
		// "__SAH" carries the Messenger that the service answers to.
		data.putParcelable("__SAH", messenger);

		data.putBoolean("result", false);
		TaskScheduler.sendMessage(host.app, 1000, 1004, data);
		assertTrue(host.until(() -> replies.size() == 1, 5000));
		assertEquals(Boolean.FALSE, replies.get(0));
		// A false result is sent back and removes no item.
		assertTrue(removed.isEmpty());

		// The same Bundle is sent again, so only the result differs between the two commands.
		data.putBoolean("result", true);
		TaskScheduler.sendMessage(host.app, 1000, 1004, data);
		// the item is removed after the reply is sent
		assertTrue(host.until(() -> replies.size() == 2 && !removed.isEmpty(), 5000));
		assertEquals(Boolean.TRUE, replies.get(1));
		// Exactly one item is removed, and it is the loader's current item.
		assertEquals(Collections.singletonList(VendorLoader.getItem()), removed);
	}
}
