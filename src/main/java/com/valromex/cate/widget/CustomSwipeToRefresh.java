/*
 * A SwipeRefreshLayout that stops intercepting a gesture once it has moved sideways past the touch
 * slop, leaving that gesture to the child views.
 */
package com.valromex.cate.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class CustomSwipeToRefresh extends SwipeRefreshLayout {
    private int touchSlop;
    private float downX;
    private boolean dragging;

    public CustomSwipeToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture records its start x and clears the drag flag.
                downX = MotionEvent.obtain(ev).getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float xDiff = Math.abs(ev.getX() - downX);
                // Once set, dragging keeps interception off until the next down, even if the
                // finger moves back. For example, with a slop of 24 px, a 30 px sideways move sets
                // it.
                if(dragging || xDiff > touchSlop) {
                    dragging = true;
                    return false;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
