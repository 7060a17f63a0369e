/*
 * Receives the date picked for a reservation. A date earlier than the one held in
 * activity.calendar is replaced by that calendar's date, with a toast. Any other date is shown as
 * picked.
 */
package com.valromex.cate.ui.activity;

import java.util.Calendar;

import com.valromex.cate.R;
import com.valromex.cate.util.CommonUtil;
import com.fourmob.datetimepicker.date.DatePickerDialog;

class ReservationDateSetListener implements DatePickerDialog.OnDateSetListener {
    final ReservationActivity activity;

    ReservationDateSetListener(ReservationActivity activity) {
        this.activity = activity;
    }

    // called with the picked year, month and day; dates before today are replaced by today
    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int day) {
        int currYear = activity.calendar.get(Calendar.YEAR);
        int currMonth = activity.calendar.get(Calendar.MONTH);
        int currDay = activity.calendar.get(Calendar.DAY_OF_MONTH);

        // The fields are compared in the order year, month, day. For example, with the calendar on
        // month 5 day 10, month 5 day 9 of the same year is invalid and month 6 day 1 is accepted.
        boolean invalid = (year < currYear || (year == currYear && (month < currMonth || (month == currMonth && day < currDay))));
        if (invalid) {
            CommonUtil.showToast(activity, R.string.prompt_please_selected_day_invalid);
            activity.setDateText(currYear, currMonth, currDay);
        } else {
            activity.setDateText(year, month, day);
        }
    }
}
