/*
 * Shows a date picker dialog opened at the saved date and posts the chosen date on the default
 * EventBus as a DateChangeEvent. The reachable range spans ten days either side of the moment the
 * dialog is created.
 */
package com.zendefen.sporteventz.date;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import com.zendefen.sporteventz.events.DateChangeEvent;
import com.zendefen.sporteventz.helpers.DateFormatter;
import com.zendefen.sporteventz.network.SportManager;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    /**
     * Fragments need a public no-argument constructor so the system can re-create the dialog.
     */
    public DatePickerFragment() {}

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = DateFormatter.parseIsoDate(SportManager.getSavedDate());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog =  new DatePickerDialog(getActivity(), this, year, month, day);
        // Only allow picking dates within ten days of today
        dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 10*24*60*60*1000L);
        // 10*24*60*60*1000L is 864,000,000 ms; the L keeps the product in long arithmetic.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 10*24*60*60*1000L);
        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The picker's month runs 0 to 11, so March arrives as 2 and is posted as 3.
        EventBus.getDefault().post(new DateChangeEvent(year, month+1, day));
    }
}
