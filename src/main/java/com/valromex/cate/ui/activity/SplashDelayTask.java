/*
 * First of two delayed splash steps: it shows the status bar, then posts SplashNavigateTask on the
 * same handler 200 ms later.
 */
package com.valromex.cate.ui.activity;

import android.os.Handler;

class SplashDelayTask implements Runnable
{
	final SplashActivity activity;
	final Handler handler;
	
	SplashDelayTask(SplashActivity activity, Handler handler)
	{
		this.activity = activity;
		this.handler = handler;
	}
	
	@Override
	public void run()
	{
		activity.showStatusBar();
		handler.postDelayed(new SplashNavigateTask(this), 200);
	}
}
