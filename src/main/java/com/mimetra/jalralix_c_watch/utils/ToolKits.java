/*
 * Shows or hides the soft keyboard for a view through the system InputMethodManager.
 */
package com.mimetra.jalralix_c_watch.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 常用工具
 */
public class ToolKits
{
	/** 隐藏软键盘 */
	public static void HideKeyboard(View v)
	{
		InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flag 0 hides the keyboard however it was shown; the view must be attached for its window
		// token to be set.
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	/** 显示软键盘 */
	public static void ShowKeyboard(View v)
	{
		// Focus comes first because the input method shows only for the focused view;
		// SHOW_IMPLICIT lets the system decline.
		v.requestFocus();
		InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
	}
}
