// Stand-in for the FragmentBreadCrumbs view of a support library that is not available here.
// Written from this app's callers only; it is not the original code.
package android.support.v4.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A horizontal row with one crumb (TextView) per back stack entry, separated by " > ".
 */
public class FragmentBreadCrumbs extends LinearLayout implements FragmentManager.OnBackStackChangedListener
{
	/**
	 * Told about a click on a crumb; the listener does the navigation.
	 */
	public interface OnBreadCrumbClickListener
	{
		boolean onBreadCrumbClick(FragmentManager.BackStackEntry backStackEntry, int flags);
	}

	private static final String SEPARATOR = " > ";

	private FragmentManager manager;
	private OnBreadCrumbClickListener listener;

	public FragmentBreadCrumbs(Context context)
	{
		this(context, null);
	}

	public FragmentBreadCrumbs(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
	}

	/**
	 * Follows the activity's support fragment manager and shows its back stack.
	 */
	public void setActivity(FragmentActivity a)
	{
		FragmentManager fm = a.getSupportFragmentManager();
		if (manager != null && manager != fm)
		{
			manager.removeOnBackStackChangedListener(this);
		}
		if (manager != fm)
		{
			manager = fm;
			manager.addOnBackStackChangedListener(this);
		}
		rebuild();
	}

	public void setOnBreadCrumbClickListener(OnBreadCrumbClickListener l)
	{
		listener = l;
	}

	@Override
	public void onBackStackChanged()
	{
		rebuild();
	}

	// Recreates all crumbs from the current back stack
	private void rebuild()
	{
		removeAllViews();
		if (manager == null)
		{
			return;
		}
		int count = manager.getBackStackEntryCount();
		for (int i = 0; i < count; i++)
		{
			final FragmentManager.BackStackEntry entry = manager.getBackStackEntryAt(i);
			if (i > 0)
			{
				TextView sep = new TextView(getContext());
				sep.setText(SEPARATOR);
				addView(sep);
			}
			TextView crumb = new TextView(getContext());
			crumb.setText(titleOf(entry));
			crumb.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					crumbClicked(entry);
				}
			});
			addView(crumb);
		}
	}

	// Title, then title resource, then entry name
	private CharSequence titleOf(FragmentManager.BackStackEntry entry)
	{
		CharSequence title = entry.getBreadCrumbTitle();
		if (title == null && entry.getBreadCrumbTitleRes() != 0)
		{
			title = getContext().getText(entry.getBreadCrumbTitleRes());
		}
		if (title == null)
		{
			title = entry.getName();
		}
		return title != null ? title : "";
	}

	private void crumbClicked(FragmentManager.BackStackEntry entry)
	{
		if (listener != null)
		{
			listener.onBreadCrumbClick(entry, 0);
		}
	}
}
