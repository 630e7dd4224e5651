// Stand-in for the eva framework's WidgetUtils (outside library, not published): toasts.
package com.eva.android.widget.util;

import android.content.Context;
import android.widget.Toast;

public class WidgetUtils
{
	public enum ToastType
	{
		INFO
	}

	public static void showToast(Context context, String text, ToastType type)
	{
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
