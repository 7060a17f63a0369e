/*
 * Dispatches clicks on the reservation form by view id: choice dialogs, date and time pickers,
 * gender and submit.
 */
package com.valromex.cate.ui.activity;

import android.view.View;

import com.valromex.cate.R;

class ReservationClickListener implements View.OnClickListener {
    final ReservationActivity activity;

    ReservationClickListener(ReservationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivTopLeftImg:
                activity.onBackPressed();
                break;
            case R.id.tv_num_people:
                // Choice type 1 is the number of people and 2 is the seat.
                activity.showChoiceDialog(1);
                break;
            case R.id.tv_seat:
                activity.showChoiceDialog(2);
                break;
            case R.id.tv_day:
                activity.showDatePicker();
                break;
            case R.id.tv_time:
                activity.showTimePicker();
                break;
            case R.id.tv_gender_man:
                // Gender is 1 for man and 0 for woman.
                activity.setGenderSelected(1);
                break;
            case R.id.tv_gender_woman:
                activity.setGenderSelected(0);
                break;
            case R.id.tv_submit:
                // Validation, if any, happens inside submitReservation.
                activity.submitReservation();
                break;
        }
    }
}
