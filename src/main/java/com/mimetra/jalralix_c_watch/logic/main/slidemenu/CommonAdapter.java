/*
 * Adapts a List to an Android list view. Count, item and id come straight from the list by
 * position, while building rows is left to subclasses through three hooks. The view returned by
 * initConvertView is what the list displays, so the first two hooks must hand it a usable view.
 */
package com.mimetra.jalralix_c_watch.logic.main.slidemenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over a List: a new row goes through noConvertView, a recycled one through
 * hasConvertView, then both through initConvertView.
 */
public abstract class CommonAdapter<T> extends BaseAdapter
{
	protected Context mContext;
	/**
	 * The list is held by reference; changes show only after notifyDataSetChanged, and getItem
	 * throws for positions outside it.
	 */
	protected List<T> listItems;
	protected LayoutInflater inflater;

	public CommonAdapter(Context mContext, List<T> listItems)
	{
		this.mContext = mContext;
		this.listItems = listItems;
		this.inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount()
	{
		return listItems.size();
	}

	@Override
	public Object getItem(int position)
	{
		return listItems.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The position doubles as the id, so ids shift when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// convertView is null on this branch, so noConvertView has to build the row, while
		// hasConvertView may reuse the one it is given.
		if (convertView == null)
			convertView = noConvertView(position, convertView, parent);
		else
			convertView = hasConvertView(position, convertView, parent);
		return initConvertView(position, convertView, parent);
	}

	protected abstract View noConvertView(int position, View convertView, ViewGroup parent);

	protected abstract View hasConvertView(int position, View convertView, ViewGroup parent);

	protected abstract View initConvertView(int position, View convertView, ViewGroup parent);
}
