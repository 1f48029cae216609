package com.ixvozo.ui.general.adapter;

public class SettingsItem {

	/**
	 * New items start not checkable, unchecked, with the default summary color and a plain-text
	 * summary.
	 */
	public SettingsItem(String title, String summary, int imageRes, int id) {
		this.title = title;
		this.summary = summary;
		this.iconRes = imageRes;
		this.itemId = id;
		this.textColor = -1; // -1 = do not use this feature
		this.summaryIsHtml = false;
	}

	/**
	 * icon is represented by drawable Id (Drawables.class), -1 hides the icon
	 */
	public int iconRes;

	public String title;

	public String summary;

	/**
	 * indicates if check is needed for current item
	 */
	boolean checkable;

	/**
	 * indicates if check is checked(true) / unchecked(false)
	 */
	public boolean checked;

	/**
	 * item id; -1 means the item position in the adapter is used as id
	 */
	int itemId;
	
	/**
	 * If not -1, the summary text color is set to this value
	 */
	public int textColor;
	/**
	 * If true, the summary is set to html by
	 * using Html.fromHtml
	 */
	public boolean summaryIsHtml;
}
