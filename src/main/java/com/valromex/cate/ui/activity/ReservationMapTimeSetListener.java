/*
 * Time picker listener for reservations that passes the picked hour and minute straight to
 * setTimeText, with no range check.
 */
package com.valromex.cate.ui.activity;

import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

class ReservationMapTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final ReservationActivity activity;

    ReservationMapTimeSetListener(ReservationActivity activity) {
        this.activity = activity;
    }

    // called with the picked hour of day and minute
    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
        activity.setTimeText(hourOfDay, minute);
    }
}
