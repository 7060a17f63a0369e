/*
 * Background splash job that refreshes the current user with the application context. It then
 * counts down the latch, so anything waiting on the latch can continue.
 */
package com.valromex.cate.ui.activity;

import java.util.concurrent.CountDownLatch;

import com.valromex.cate.user.UserManager;

class SplashPreloadTask implements Runnable {
	final SplashActivity activity;
	final CountDownLatch latch;
	
	SplashPreloadTask(SplashActivity activity, CountDownLatch latch)
	{
		this.activity = activity;
		this.latch = latch;
	}
	
	@Override
	public void run()
	{
		UserManager.getInstance().refreshUser(activity.getApplicationContext());
		latch.countDown();
	}
}
