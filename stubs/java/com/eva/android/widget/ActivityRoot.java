// Stand-in for the eva framework's ActivityRoot (outside library, not published): the activity
// base whose title shows in the layout's view customeTitleBarResId.
package com.eva.android.widget;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

public class ActivityRoot extends Activity
{
	/** Id of the layout's title view, set before setContentView. */
	protected int customeTitleBarResId = 0;

	@Override
	public void setContentView(int layoutResID)
	{
		super.setContentView(layoutResID);
		onTitleChanged(getTitle(), 0);
	}

	@Override
	protected void onTitleChanged(CharSequence title, int color)
	{
		super.onTitleChanged(title, color);
		View titleView = customeTitleBarResId == 0 ? null : findViewById(customeTitleBarResId);
		if (titleView instanceof TextView)
			((TextView) titleView).setText(title);
	}

	public String $$(int resId)
	{
		return getString(resId);
	}
}
