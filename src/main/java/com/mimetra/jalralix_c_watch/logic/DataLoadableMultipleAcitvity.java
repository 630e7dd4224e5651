/*
 * Fixes the set-up order for its activities: super.onCreate, then initViews, then initListeners,
 * so listener code can rely on the views already existing. Subclasses override the two empty hooks
 * as needed and must implement refreshToView.
 */
package com.mimetra.jalralix_c_watch.logic;

import android.os.Bundle;

import com.eva.android.widget.ActivityRoot;

/**
 * Activity base whose onCreate builds the views and then binds their listeners.
 */
public abstract class DataLoadableMultipleAcitvity extends ActivityRoot
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initViews();
		initListeners();
	}

	protected void initViews()
	{
	}

	protected void initListeners()
	{
	}

	/** 数据加载完成后刷新界面 */
	protected abstract void refreshToView(String taskName, Object taskObj, Object paramObject);
}
