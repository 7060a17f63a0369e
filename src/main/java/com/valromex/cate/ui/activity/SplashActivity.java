package com.valromex.cate.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.valromex.cate.PrefsManager;
import com.valromex.cate.R;
import com.valromex.cate.ui.fragment.MainHomeFragmentActivity;
import com.valromex.cate.util.PermissionUtils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Launch screen: runs a preload on a worker thread, then opens the main screen after a minimum
 * display time.
 */
public class SplashActivity extends Activity {
	
	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper.wrap(newBase));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_layout_splash);
		initApp();

	}

	private void checkPermission(){
		if(!PermissionUtils.hasPermissions(this)){
			PermissionUtils.requestPermissions(this);
		}
	}

	final void showStatusBar() {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
		getWindow().setAttributes(lp);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

	}

	final void goToMain() {
		startActivity(new Intent(this, MainHomeFragmentActivity.class));
		finish();
	}

	protected void initApp() {
		// Sets the guide flag each time the splash screen runs.
		PrefsManager.getInstance().setFlag(this, "guide.used");
		final long start = System.currentTimeMillis();
		// wait for the preload thread, then keep the splash for at least 800 ms in total
		final CountDownLatch latch = new CountDownLatch(1);
		new Thread(new SplashPreloadTask(this, latch)).start();
		try {
			// Blocks the main thread until the preload counts the latch down, for at most 800 ms,
			// so a stalled preload can't freeze the app; an interrupt only logs and carries on.
			latch.await(800, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		final int elapsed = (int) (System.currentTimeMillis() - start);
		// Pads the splash to 800 ms: a 300 ms preload waits 500 ms more, and 900 ms waits 0.
		final int wait = elapsed < 800 ? 800 -elapsed : 0;
		final Handler handler = new Handler();

		handler.postDelayed(new SplashDelayTask(this, handler), wait);

	}

}
