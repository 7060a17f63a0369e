/*
 * Second splash step: it reaches the activity through the delay task that posted it and calls
 * goToMain.
 */
package com.valromex.cate.ui.activity;

class SplashNavigateTask implements Runnable
{
	final SplashDelayTask delayTask;
	
	SplashNavigateTask(SplashDelayTask task)
	{
		this.delayTask = task;
	}
	
	@Override
	public void run()
	{
		delayTask.activity.goToMain();
	}
}
