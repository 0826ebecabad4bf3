// Replacement for PickerView (com.bigkoo.pickerview), written for this project: a date dialog
// with one number wheel for each field the type asks for (year, month, day, hours, minutes,
// seconds); confirming hands the picked date to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    /**
     * Starts at the present time; keeps the last confirmed date. Fields without a wheel keep
     * their value here.
     */
    private Calendar calendar = Calendar.getInstance();
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
    private AlertDialog dialog;
    private View clickedView;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type) {
        this.context = context;
        this.listener = listener;
        this.type = type;
    }

    public void show() {
        show(null);
    }

    /**
     * v is handed back to onTimeSelect.
     */
    public void show(View v) {
        clickedView = v;
        if (dialog == null) {
            dialog = createDialog();
        }
        // Year and month before the day, whose range depends on them.
        for (int i = 0; i < FIELDS.length; i++) {
            if (pickers[i] != null) {
                if (i == 2) {
                    updateDayRange();
                }
                pickers[i].setValue(valueOf(i));
            }
        }
        dialog.show();
    }

    private AlertDialog createDialog() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            if (i >= type.length || !type[i]) {
                continue;
            }
            NumberPicker picker = new NumberPicker(context);
            picker.setMinValue(minOf(i));
            picker.setMaxValue(maxOf(i));
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    updateDayRange();
                }
            });
            pickers[i] = picker;
            layout.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        return new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        confirm();
                    }
                })
                .setNegativeButton("Cancel", null)
                .create();
    }

    private void confirm() {
        Calendar picked = (Calendar) calendar.clone();
        // Day set to 1 first, so that changing year or month cannot roll the date over.
        picked.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (pickers[i] != null && i != 2) {
                picked.set(FIELDS[i], i == 1 ? pickers[i].getValue() - 1 : pickers[i].getValue());
            }
        }
        int day = pickers[2] != null ? pickers[2].getValue() : calendar.get(Calendar.DAY_OF_MONTH);
        picked.set(Calendar.DAY_OF_MONTH, Math.min(day, picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
        calendar = picked;
        listener.onTimeSelect(calendar.getTime(), clickedView);
    }

    /**
     * Limits the day wheel to the days of the month picked on the other wheels.
     */
    private void updateDayRange() {
        if (pickers[2] == null) {
            return;
        }
        Calendar month = (Calendar) calendar.clone();
        month.set(Calendar.DAY_OF_MONTH, 1);
        if (pickers[0] != null) {
            month.set(Calendar.YEAR, pickers[0].getValue());
        }
        if (pickers[1] != null) {
            month.set(Calendar.MONTH, pickers[1].getValue() - 1);
        }
        pickers[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * The wheel value of field i: months count from 1.
     */
    private int valueOf(int i) {
        int value = calendar.get(FIELDS[i]);
        return i == 1 ? value + 1 : value;
    }

    private static int minOf(int i) {
        switch (FIELDS[i]) {
            case Calendar.YEAR:
                return 1900;
            case Calendar.MONTH:
            case Calendar.DAY_OF_MONTH:
                return 1;
            default:
                return 0;
        }
    }

    private static int maxOf(int i) {
        switch (FIELDS[i]) {
            case Calendar.YEAR:
                return 2100;
            case Calendar.MONTH:
                return 12;
            case Calendar.DAY_OF_MONTH:
                return 31;
            case Calendar.HOUR_OF_DAY:
                return 23;
            default:
                return 59;
        }
    }
}
