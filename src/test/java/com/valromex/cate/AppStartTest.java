/*
 * Checks the start of the app: the splash screen waits, then starts the home screen and finishes,
 * and the home screen shows its three tab labels and fills its picture feed and recommendations
 * from the backend. Texts and feed names are printed so a run shows what the home screen displays.
 */
package com.valromex.cate;

import android.content.Intent;

import com.valromex.cate.model.Banner;
import com.valromex.cate.ui.activity.SplashActivity;
import com.valromex.cate.ui.fragment.MainHomeFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J1, and the README's start command: the splash opens the home screen with its tabs, whose picture
 * feed comes from the backend stand-in. Prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashOpensTheHomeScreenWithItsTabsAndFeed() {
        AppRun.fresh();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Nothing is started after 700 ms but something is by 1100 ms, so the splash delay lies
        // between the two.
        AppRun.pass(700);
        assertEquals(null, shadowOf(splash.get()).getNextStartedActivity());
        AppRun.pass(400);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainHomeFragmentActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        // The home screen is built from the intent the splash started.
        MainHomeFragmentActivity home = Robolectric.buildActivity(MainHomeFragmentActivity.class, next).setup().get();
        // The feed request answers on another thread, so this runs the main looper until the items
        // arrive.
        AppRun.await(() -> !home.pictorialItems.isEmpty());
        List<String> shown = AppRun.texts(home.getWindow().getDecorView());
        System.out.println("Home screen shows: " + shown);
        for (Banner item : home.pictorialItems) {
            System.out.println("  feed item: " + item.name);
        }
        assertTrue(shown.containsAll(List.of("美食画报", "美食推荐", "个人中心")));
        assertFalse(home.recommendItems.isEmpty());
    }
}
