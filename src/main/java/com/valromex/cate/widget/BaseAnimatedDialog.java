/*
 * Base for full-screen dialogs whose content panel drops in with a wobble and slides out before
 * the dialog closes. The constructor inflates the subclass layout and calls initViews, which makes
 * the dialog non-cancelable and registers DialogShowListener to play the show animation on every
 * show. A back press, or a tap released outside the panel, starts the hide animation once, guarded
 * by the dismissing flag. DialogHideAnimatorListener then dismisses the dialog. notifyHost and
 * notifyHostDismiss show and hide the host's progress dialog around requests.
 */
package com.valromex.cate.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.valromex.cate.R;
import com.valromex.cate.ui.activity.BaseActivity;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

public abstract class BaseAnimatedDialog extends Dialog {
    /**
     * True from the start of a hide animation until the next show, which blocks a second hide from
     * starting.
     */
    protected boolean dismissing;
    protected AnimatorSet showAnimator = new AnimatorSet();
    protected AnimatorSet hideAnimator = new AnimatorSet();
    protected Context context;
    protected OnConfirmListener listener;

    protected abstract int getLayoutId();

    protected abstract View getAnimatedView();

    /**
     * initViews runs inside this superclass constructor, before subclass field initializers
     * execute. A subclass field that initViews assigns must therefore have no initializer, or that
     * initializer would overwrite it after this constructor returns.
     */
    public BaseAnimatedDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        setContentView(getLayoutId());
        initViews();
    }

    /**
     * The panel falls from 400 px above its place in 400 ms while it fades in over 600 ms. The
     * wobble from -5 to 0 degrees starts at 400 ms and ends at 800 ms, so a full show takes 800
     * ms.
     */
    protected void playShowAnimation(View animatedView) {
        setPivotToCenter(animatedView);
        ViewHelper.setRotation(animatedView, -5f);
        // A new set for each show, so the animators of an earlier show don't run again.
        showAnimator = new AnimatorSet();

        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(animatedView, "rotation", -5f, 4f, -3f, 2f, 0f).setDuration(400);
        rotationAnimator.setStartDelay(400);
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(animatedView, "translationY", -400f, 0f).setDuration(400);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(animatedView, "alpha", 0f, 1f).setDuration(600);
        showAnimator.play(translationYAnimator).with(alphaAnimator).with(rotationAnimator);
        showAnimator.start();
    }

    /**
     * All three parts run together for 400 ms: the panel tilts, drops 400 px and fades out. The
     * listener dismisses the dialog only when they finish.
     */
    protected void playHideAnimation(View animatedView) {
        setPivotToCenter(animatedView);
        hideAnimator = new AnimatorSet();
        hideAnimator.playTogether(ObjectAnimator.ofFloat(animatedView, "rotation", 0f, -5f).setDuration(400),
                ObjectAnimator.ofFloat(animatedView, "translationY", 0f, 400f).setDuration(400),
                ObjectAnimator.ofFloat(animatedView, "alpha", 1f, 0f).setDuration(400));
        hideAnimator.addListener(new DialogHideAnimatorListener(this));

        hideAnimator.start();
    }

    protected void initViews() {
        setCancelable(false);
        setOnShowListener(new DialogShowListener(this));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // set full screen size
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    /**
     * The pivot uses the measured size, so a view that has not been measured yet gets its pivot at
     * its top-left corner.
     */
    protected void setPivotToCenter(View v) {
        ViewHelper.setPivotX(v, v.getMeasuredWidth() / 2f);
        ViewHelper.setPivotY(v, v.getMeasuredHeight() / 2f);
    }

    /**
     * Acts only when the context is one of the two BaseActivity types; any other context is left
     * alone.
     */
    protected void notifyHost(int progressMsg) {
        if (null != context) {           //通知宿主，显示进度信息。
            if (context instanceof BaseActivity)
                ((BaseActivity) context).showDialogById(progressMsg, false);
            else if (context instanceof com.valromex.cate.ui.fragment.BaseActivity)
                ((com.valromex.cate.ui.fragment.BaseActivity) context).showDialogById(progressMsg, false);
        }
    }

    protected void notifyHostDismiss() {
        if (null != context) {           //通知宿主，取消进度信息。
            if (context instanceof BaseActivity)
                ((BaseActivity) context).dismissDialog();
            else if (context instanceof com.valromex.cate.ui.fragment.BaseActivity)
                ((com.valromex.cate.ui.fragment.BaseActivity) context).dismissDialog();
        }
    }

    @Override
    public void onBackPressed() {
        if (!dismissing) {
            dismissing = true;
            playHideAnimation(getAnimatedView());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        /*
         * 此处转发点击事件，有两种情况，
         * 1.存在animateView。点击animateView以外区域，应收起动画。
         * 2.不存在aminateView，无动画布局，消化事件或转发给Activity继续分发。
         */
        if (event.getAction() == MotionEvent.ACTION_UP) {
            View v = getAnimatedView();
            if (v != null) {
                RectF rect = new RectF(v.getX(), v.getY(), v.getX() + v.getWidth(), v.getY() + v.getHeight());
                // getX and getY include translation, so the rectangle follows the panel's current
                // animated position.
                if (!rect.contains(event.getX(), event.getY())) {
                    // 点击不在rect里，关闭窗口
                    if (!dismissing) {
                        dismissing = true;
                        playHideAnimation(v);
                    }
                    return false;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.listener = onConfirmListener;
    }
}
