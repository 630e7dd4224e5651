// Stand-in for the eva framework's AProgressDialog (outside library, not published): a progress
// dialog that shows a text.
package com.eva.android.widget;

import android.app.ProgressDialog;
import android.content.Context;

public class AProgressDialog extends ProgressDialog
{
	public AProgressDialog(Context context, String text)
	{
		super(context);
		setMessage(text);
	}
}
