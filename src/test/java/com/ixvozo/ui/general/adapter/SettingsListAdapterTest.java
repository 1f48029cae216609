/*
 * Renders three SettingsItems through SettingsListAdapter into a ListView parent, then passes a
 * single row view back in as convertView for positions 1, 2 and 0. This checks that each bind
 * resets the icon, summary text, HTML parsing and text colour left by the previous item.
 * Host.screen gives the row's visible texts, one per line.
 */
package com.ixvozo.ui.general.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvozo.uninstaller.Host;
import com.ixvozo.uninstaller.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Settings rows show their icon, title and summary (and its colour), recycled rows included.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsListAdapterTest
{
	@Test
	public void rowsShowIconTitleAndSummaryRecycledRowsIncluded()
	{
		Context context = RuntimeEnvironment.getApplication();
		// Arguments: title, summary, icon resource and id; id 7 comes back from getItemId(0).
		SettingsItem rich = new SettingsItem("Rich", "<b>bold</b> text", R.drawable.settings_actionbar_icon, 7);
		rich.summaryIsHtml = true;
		rich.textColor = Color.RED;
		// An empty summary, no icon (-1) and id -1.
		SettingsItem bare = new SettingsItem("Bare", "", -1, -1);
		SettingsItem plain = new SettingsItem("Plain", "<b>as typed</b>", -1, -1);
		SettingsListAdapter adapter = new SettingsListAdapter(context, new ArrayList<SettingsItem>(Arrays.asList(rich, bare, plain)));
		ListView parent = new ListView(context);

		// The plain item sets no colour, so a fresh row for it gives the layout's default colour,
		// which is read before any recycling.
		int layoutColor = ((TextView) adapter.getView(2, null, parent).findViewById(R.id.summary)).getCurrentTextColor();
		View row = adapter.getView(0, null, parent);
		ImageView icon = (ImageView) row.findViewById(R.id.icon);
		TextView summary = (TextView) row.findViewById(R.id.summary);
		assertEquals(View.VISIBLE, icon.getVisibility());
		assertEquals(R.drawable.settings_actionbar_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
		assertEquals("Rich\nbold text\n", Host.screen(row));
		// One StyleSpan over the first four characters ("bold") shows that the summary was parsed
		// as HTML.
		assertEquals(1, ((Spanned) summary.getText()).getSpans(0, 4, StyleSpan.class).length);
		assertEquals(Color.RED, summary.getCurrentTextColor());
		assertEquals(7, adapter.getItemId(0));

		// The adapter fills the view it is given instead of inflating a new one.
		assertSame(row, adapter.getView(1, row, parent));
		assertEquals(View.GONE, icon.getVisibility());
		assertEquals("Bare\n", Host.screen(row));
		// Its id is -1, and getItemId returns 1, the position.
		assertEquals(1, adapter.getItemId(1));

		adapter.getView(2, row, parent);
		// Without summaryIsHtml the tags are shown as typed.
		assertEquals("Plain\n<b>as typed</b>\n", Host.screen(row));
		// the red of the first item is not kept by the recycled row
		assertEquals(layoutColor, summary.getCurrentTextColor());
		adapter.getView(0, row, parent);
		// The icon that the bare item hid becomes visible again.
		assertEquals(View.VISIBLE, icon.getVisibility());
		assertEquals("Rich\nbold text\n", Host.screen(row));
	}
}
