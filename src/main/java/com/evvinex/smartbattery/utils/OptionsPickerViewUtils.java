package com.evvinex.smartbattery.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One list picker shared by the screens that use it; the last initCustomOptionPicker call decides
 * where the choice goes.
 */
public class OptionsPickerViewUtils {

    private static Activity mActivity;
    private static TextView mTextView;
    private static selecListener mListener;
    private static final List<String> mData = new ArrayList<>();

    public interface selecListener {
        void onSelect(String value);
    }

    /**
     * Remembers the screen, the text view that shows the choice, and the listener, and empties the
     * options.
     */
    public static void initCustomOptionPicker(Activity activity, TextView textView, selecListener listener) {
        mActivity = activity;
        mTextView = textView;
        mListener = listener;
        mData.clear();
    }

    /**
     * Replaces the options.
     */
    public static void setData(List<String> data) {
        mData.clear();
        mData.addAll(data);
    }

    /**
     * Shows the options as a list dialog. Picking one puts its text in the text view and then calls
     * onSelect with it. With no options yet, nothing is shown.
     */
    public static void show() {
        if (mActivity == null || mActivity.isFinishing() || mData.isEmpty()) {
            return;
        }
        final String[] items = mData.toArray(new String[0]);
        new AlertDialog.Builder(mActivity)
                .setItems(items, (dialog, which) -> {
                    mTextView.setText(items[which]);
                    mListener.onSelect(items[which]);
                })
                .show();
    }
}
