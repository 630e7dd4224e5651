// Stand-in for the eva framework's DelayedHandler (outside library, not published): runs
// fireRun() once on the main thread, a fixed delay after start().
package com.eva.android;

import android.os.Handler;
import android.os.Looper;

public abstract class DelayedHandler
{
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final int delay;
	private final Runnable runner = new Runnable()
	{
		@Override
		public void run()
		{
			fireRun();
		}
	};

	public DelayedHandler(int delay)
	{
		this.delay = delay;
	}

	public void start()
	{
		handler.removeCallbacks(runner);
		handler.postDelayed(runner, delay);
	}

	protected abstract void fireRun();
}
