/*
 * Decides for each gesture whether the ViewPager's parents may intercept its touches, so that
 * sideways swipes stay with the pager and mostly vertical ones go to the parent.
 */
package com.valromex.cate.widget;

import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

class ViewPagerTouchListener implements View.OnTouchListener {

    final ViewPagerShield shield;

    ViewPagerTouchListener(ViewPagerShield shield) {
        this.shield = shield;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                shield.startX = event.getX();
                shield.startY = event.getY();
                ((ViewPager) v).requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                ((ViewPager) v).requestDisallowInterceptTouchEvent(false);
                shield.startX = shield.startY = 0f;
                break;
            case MotionEvent.ACTION_MOVE:
                // The pager keeps the gesture only while horizontal movement exceeds vertical: dx
                // 30 with dy 10 keeps it, while dx 10 with dy 30 releases it, and a tie also
                // releases it.
                if (Math.abs(event.getY() - shield.startY) < Math.abs(event.getX() - shield.startX)) {
                    ((ViewPager) v).requestDisallowInterceptTouchEvent(true);
                } else
                    ((ViewPager) v).requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        // Returning false leaves the event to the ViewPager's own handling.
        return false;
    }

}
