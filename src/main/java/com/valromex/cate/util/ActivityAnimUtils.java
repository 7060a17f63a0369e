package com.valromex.cate.util;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;

import com.valromex.cate.R;

/**
 * Maps transition codes to animation resources; a code with no case gets no animation.
 */
public class ActivityAnimUtils {

    /**
     * build animations options for start activity, it is compatible with android supported library version
     *
     * @return {@link Bundle} options value for
     * android.support.v4.app.ActivityCompat#startActivity(android.app.Activity, android.content.Intent, Bundle)
     * or {@code null} below API level 16.
     */
    @SuppressWarnings("deprecation")
    public static Bundle getTransitionOptions(Activity activity, byte activityTransition) {
        //no animation unless a transition below matches
        int enterAnim = 0, exitAnim = 0;
        // Codes 0, 2 and 4 are for entering; applyTransition uses 0, 102 and 104 for leaving.
        switch (activityTransition) {
            case 0:
                // Only below API 16 does code 0 pick the empty animation; from 16 it passes ids of
                // 0.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                    enterAnim = exitAnim = R.anim.empty;
                break;
            case 2:
                enterAnim = R.anim.translate_y_100_0;
                exitAnim = R.anim.alpha_10_5;
                break;
            case 4:
                enterAnim = R.anim.translate_x_100_0;
                exitAnim = R.anim.translate_x_0_33neg;
                break;
        }
        Bundle transition;
        // From API 16 the animation travels in the returned Bundle; below that, it is applied at
        // once and null is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ActivityOptionsCompat option = ActivityOptionsCompat.makeCustomAnimation(
                    activity, enterAnim, exitAnim);
            transition = option.toBundle();
        } else {
            // Resource ids are positive, so 0 means no animation was chosen.
            if (0 < enterAnim && 0 < exitAnim) {
                activity.overridePendingTransition(enterAnim, exitAnim);
            }
            transition = null;
        }
        return transition;
    }


    /**
     * apply animation for leaving activity, it is compatible with android supported library version
     */
    public static void applyTransition(Activity activity, byte activityTransition) {
        //no animation unless a transition below matches
        int pendingTransitionEnterAnim = 0, pendingTransitionExitAnim = 0;
        switch (activityTransition) {
            case 0:
                pendingTransitionEnterAnim = R.anim.empty;
                pendingTransitionExitAnim = R.anim.empty;
                break;
            case 102:
                pendingTransitionEnterAnim = R.anim.alpha_5_10;
                pendingTransitionExitAnim = R.anim.translate_y_0_100;
                break;
            case 104:
                pendingTransitionEnterAnim = R.anim.translate_x_33neg_0;
                pendingTransitionExitAnim = R.anim.translate_x_0_100;
                break;
        }

        // Skips the override when no case matched.
        if (0 < pendingTransitionEnterAnim && 0 < pendingTransitionExitAnim) {
            activity.overridePendingTransition(pendingTransitionEnterAnim, pendingTransitionExitAnim);
        }
    }
}
