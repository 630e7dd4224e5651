// Stand-in for the eva framework's DataLoadingAsyncTask (outside library, not published): runs
// doInBackground behind a progress dialog and hands the reply's return value to
// onPostExecuteImpl on the main thread, or null after a toast when the reply failed.
package com.eva.android.widget;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.eva.epc.core.dto.DataFromServer;

public abstract class DataLoadingAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result>
{
	protected Context context;
	private AProgressDialog progressDialog = null;

	public DataLoadingAsyncTask(Context context, String showText)
	{
		this.context = context;
		if (showText != null)
			progressDialog = new AProgressDialog(context, showText);
	}

	public DataLoadingAsyncTask(Context context, boolean showProgress)
	{
		this(context, showProgress ? "" : null);
	}

	@Override
	protected void onPreExecute()
	{
		if (progressDialog != null)
			progressDialog.show();
	}

	@Override
	protected void onPostExecute(Result result)
	{
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
		if (result instanceof DataFromServer && ((DataFromServer) result).isSuccess())
		{
			onPostExecuteImpl(((DataFromServer) result).getReturnValue());
		}
		else
		{
			Toast.makeText(context, "数据请求失败", Toast.LENGTH_SHORT).show();
			onPostExecuteImpl(null);
		}
	}

	protected abstract void onPostExecuteImpl(Object result);
}
