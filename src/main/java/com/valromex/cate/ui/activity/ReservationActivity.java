/*
 * Runs a table-booking form for the merchant whose id CommonUtil.takeCachedOr returns for key 1,
 * and closes at once when that id is -1. The party-size and seat options come from
 * MerchantApi.reservation and are kept in options. The choice dialogs are built from them on
 * demand, and if they have not arrived yet a tap starts the options request instead. Date and time
 * come from two picker dialogs that share the calendar field. submitReservation validates every
 * field through buildReservationParams and then sends one request. optionsCallback and
 * submitCallback, while set, block duplicate requests.
 */
package com.valromex.cate.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valromex.cate.R;
import com.valromex.cate.rest.request.MerchantApi;
import com.valromex.cate.rest.response.IntModelResponse;
import com.valromex.cate.rest.response.ReservationFormData;
import com.valromex.cate.rest.response.ReservationFormResponse;
import com.valromex.cate.ui.fragment.BaseActivity;
import com.valromex.cate.util.CommonUtil;
import com.valromex.cate.util.PermissionUtils;
import com.valromex.cate.widget.DialogBuilder;
import com.valromex.cate.widget.OptionsDialog;

import java.util.Calendar;
import java.util.HashMap;

import retrofit.Callback;

public class ReservationActivity extends BaseActivity {
    Callback<ReservationFormResponse> optionsCallback;
    Callback<IntModelResponse> submitCallback;
    ReservationFormData options;
    private int merchantId;

    private TextView numPeopleView, seatView, dayView, timeView, manView,
            womanView;
    private EditText contactsInput, phoneInput, leaveMsgInput;
    private final String timePickerTag = "timepicker",
            datePickerTag = "datepicker";

    final Calendar calendar = Calendar.getInstance();

    private View.OnClickListener clickListener = new ReservationClickListener(
            this);

    // dialog types: 0 only loads the options, 1 picks the number of people, 2 picks the seat
    private final int PICK_NONE = 0, PICK_PEOPLE = 1, PICK_SEAT = 2;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_layout_reservation;
    }

    /**
     * Value 1 selects the man view and 0 the woman view; any other value leaves both unselected,
     * which buildReservationParams then sends as Gender 0.
     */
    void setGenderSelected(int gender) {
        manView.setSelected(gender == 1);
        womanView.setSelected(gender == 0);
    }

    /**
     * Zero-pads both parts to two digits, so hour 9 and minute 5 show as "09:05".
     */
    void setTimeText(int hour, int minute) {
        StringBuilder sb = new StringBuilder();
        if (hour < 10)
            sb.append('0');
        sb.append(hour).append(":");
        if (minute < 10)
            sb.append('0');
        sb.append(minute);
        timeView.setText(sb.toString());
    }

    /**
     * month is zero-based like Calendar.MONTH and is incremented before padding, so month 0 and
     * day 7 give "<year>-01-07".
     */
    void setDateText(int year, int month, int day) {
        StringBuilder sb = new StringBuilder();
        sb.append(year).append('-');
        if (++month < 10)
            sb.append('0');
        sb.append(month).append('-');
        if (day < 10)
            sb.append('0');
        sb.append(day);
        dayView.setText(sb.toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        merchantId = (Integer) CommonUtil.takeCachedOr(1,
                -1);
        if (-1 == merchantId)
            finish();
        else {
            initViews();
            initDefaults();
            loadOptions(PICK_NONE);
        }

    }

    /**
     * PICK_NONE never opens a dialog. Without options it only requests them and hands dialogType
     * to that request's callback. With options but no entries for the type it returns silently.
     */
    final void showChoiceDialog(int dialogType) {
        if (dialogType == PICK_NONE)
            return;
        if (options == null)
            loadOptions(dialogType);
        else {
            String[] choices = getChoices(dialogType);
            if (choices == null || choices.length == 0)
                return;

            String title = null;
            if (dialogType == PICK_PEOPLE)
                title = getString(R.string.prompt_num_people);
            else if (dialogType == PICK_SEAT)
                title = getString(R.string.prompt_seat);

            // The negative listener handles dismissal. The item listener receives dialogType so
            // the pick can be shown through showSelectedChoice.
            DialogBuilder builder = new DialogBuilder(this, 0).setItems(choices)
                    .setCancelable(true).setMessage(title)
                    .setNegativeListener(new ReservationDialogDismissListener(this))
                    .setItemClickListener(
                            new ReservationOptionListener(this, dialogType));
            OptionsDialog dialog = new OptionsDialog(this, builder);
            dialog.show();
        }
    }

    /**
     * The index is shown only when it lies within the list for that type; otherwise the text view
     * keeps its current value.
     */
    final void showSelectedChoice(int dialogType, int selected) {
        if (options != null) {
            if (dialogType == PICK_PEOPLE) {
                if (options.peopleNumList != null
                        && options.peopleNumList.size() > selected) {
                    // format_person wraps the raw entry, and that appended unit is what
                    // buildReservationParams strips from the end again.
                    numPeopleView.setText(getString(R.string.format_person,
                            options.peopleNumList.get(selected)));
                }
            } else if (dialogType == PICK_SEAT) {
                if (options.tableTypeList != null
                        && options.tableTypeList.size() > selected) {
                    seatView.setText(options.tableTypeList.get(selected));
                }
            }
        }
    }

    /**
     * Copies the list for the type into an array. Returns null when options or the list is null,
     * the list is empty, or the type is neither PICK_PEOPLE nor PICK_SEAT.
     */
    private String[] getChoices(int dialogType) {
        String[] choices = null;
        if (options != null) {
            if (dialogType == PICK_PEOPLE) {
                if (options.peopleNumList != null
                        && options.peopleNumList.size() > 0) {
                    int count = options.peopleNumList.size();
                    choices = new String[count];
                    for (int i = 0; i < count; i++)
                        choices[i] = options.peopleNumList.get(i);
                }
            } else if (dialogType == PICK_SEAT) {
                if (options.tableTypeList != null
                        && options.tableTypeList.size() > 0) {
                    int count = options.tableTypeList.size();
                    choices = new String[count];
                    for (int i = 0; i < count; i++)
                        choices[i] = options.tableTypeList.get(i);
                }
            }
        }
        return choices;
    }

    /**
     * While optionsCallback is non-null any further call does nothing, so the dialogType of that
     * later call is not carried into a request.
     */
    private void loadOptions(int dialogType) {
        if (optionsCallback == null) {
            showWaitDialog();
            optionsCallback = new ReservationInfoCallback(this, dialogType);
            MerchantApi.reservation(optionsCallback);
        }
    }

    /**
     * Every tappable view, including the back and submit buttons, shares clickListener, which
     * tells them apart.
     */
    private void initViews() {
        ((TextView) findViewById(R.id.tvTopTitle))
                .setText(R.string.online_reservation);
        findViewById(R.id.ivTopLeftImg).setOnClickListener(clickListener);
        findViewById(R.id.tv_submit).setOnClickListener(clickListener);
        numPeopleView = (TextView) findViewById(R.id.tv_num_people);
        numPeopleView.setOnClickListener(clickListener);
        seatView = (TextView) findViewById(R.id.tv_seat);
        seatView.setOnClickListener(clickListener);
        dayView = (TextView) findViewById(R.id.tv_day);
        dayView.setOnClickListener(clickListener);
        timeView = (TextView) findViewById(R.id.tv_time);
        timeView.setOnClickListener(clickListener);
        manView = (TextView) findViewById(R.id.tv_gender_man);
        manView.setOnClickListener(clickListener);
        womanView = (TextView) findViewById(R.id.tv_gender_woman);
        womanView.setOnClickListener(clickListener);
        contactsInput = (EditText) findViewById(R.id.et_contacts);
        phoneInput = (EditText) findViewById(R.id.et_phone);
        leaveMsgInput = (EditText) findViewById(R.id.et_leave_msg);
    }

    /**
     * Man is preselected and day and time start at the current moment, so only party size, seat,
     * contact and phone must be entered before submitting.
     */
    private void initDefaults() {
        setGenderSelected(1);
        calendar.setTimeInMillis(System.currentTimeMillis());
        setTimeText(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        setDateText(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Resets the shared calendar to now and opens the picker in 24-hour mode at the current hour
     * and minute. Any date read from calendar earlier is overwritten.
     */
    final void showTimePicker() {
        calendar.setTimeInMillis(System.currentTimeMillis());
        com.sleepbot.datetimepicker.time.TimePickerDialog timePicker = com.sleepbot.datetimepicker.time.TimePickerDialog
                .newInstance(new ReservationMapTimeSetListener(this),
                        calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE), true);
        timePicker.setVibrate(false);
        timePicker.show(getSupportFragmentManager(), timePickerTag);
    }

    /**
     * Like showTimePicker, this overwrites the shared calendar with the current time before using
     * it as the picker's starting date.
     */
    final void showDatePicker() {
        calendar.setTimeInMillis(System.currentTimeMillis());
        com.fourmob.datetimepicker.date.DatePickerDialog datePicker = com.fourmob.datetimepicker.date.DatePickerDialog.newInstance(
                new ReservationDateSetListener(this),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePicker.setVibrate(false);
        datePicker.show(getSupportFragmentManager(), datePickerTag);
    }

    /**
     * A null map means validation failed and a toast has already been shown. A non-null
     * submitCallback means a submission is still pending, so repeat taps are ignored.
     */
    final void submitReservation() {
        HashMap<String, String> params = buildReservationParams();
        if (params != null && params.size() != 0 && submitCallback == null) {
            showWaitDialog();
            submitCallback = new ReservationSubmitCallback(this);
            MerchantApi.submitReservation(params, submitCallback);
        }
    }

    /**
     * Fields are checked in screen order and the first empty or invalid one shows its toast and
     * returns null. Only the leave-a-message text is optional and untrimmed.
     */
    private HashMap<String, String> buildReservationParams() {
        HashMap<String, String> params = null;

        final String peopleText = numPeopleView.getText().toString().trim();
        if (TextUtils.isEmpty(peopleText)) {
            CommonUtil.showToast(this,
                    R.string.prompt_please_selected_person);
            return params;
        }

        final String seatText = seatView.getText().toString().trim();
        if (TextUtils.isEmpty(seatText)) {
            CommonUtil.showToast(this,
                    R.string.prompt_please_selected_seat);
            return params;
        }

        final String dayText = dayView.getText().toString().trim();
        if (TextUtils.isEmpty(dayText)) {
            CommonUtil.showToast(this,
                    R.string.prompt_please_selected_day);
            return params;
        }

        final String timeText = timeView.getText().toString().trim();
        if (TextUtils.isEmpty(timeText)) {
            CommonUtil.showToast(this,
                    R.string.prompt_please_selected_time);
            return params;
        }

        final String contactsText = contactsInput.getText().toString().trim();
        if (TextUtils.isEmpty(contactsText)) {
            CommonUtil.showToast(this,
                    R.string.prompt_please_selected_contacts);
            return params;
        }

        final String phoneText = phoneInput.getText().toString().trim();
        // An empty number and a number that PermissionUtils.isMobilePhone rejects both produce the
        // same prompt.
        if (TextUtils.isEmpty(phoneText) || !PermissionUtils.isMobilePhone(phoneText)) {
            CommonUtil.showToast(this,
                    R.string.prompt_valid_mobile_phone);
            return params;
        }

        final String leaveMsg = leaveMsgInput.getText().toString();

        params = new HashMap<>();
        params.put("MerchantId", String.valueOf(merchantId));
        // the people text ends with a unit character that is cut off
        params.put("UserNum", peopleText.substring(0,
                peopleText.length() - 1));
        params.put("SeatReq", seatText);
        // Day and time are joined with one space, for example "<year>-01-07 09:05".
        params.put("ArrivedTime", dayText + " " + timeText);
        if (manView.isSelected())
            params.put("Gender", String.valueOf(1));
        else
            params.put("Gender", String.valueOf(0));
        params.put("Name", contactsText);
        params.put("Tel", phoneText);
        params.put("MsgToMer", leaveMsg);

        return params;
    }

}
