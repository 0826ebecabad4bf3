// Replacement for PickerView (com.bigkoo.pickerview), written for this project: receives the
// date confirmed in a TimePickerView and the view the picker was shown for.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /**
     * v is the view given to TimePickerView.show(View), null after show().
     */
    void onTimeSelect(Date date, View v);
}
