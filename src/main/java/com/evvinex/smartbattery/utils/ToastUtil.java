package com.evvinex.smartbattery.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.evvinex.smartbattery.MyApplication;

public class ToastUtil {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Every toast uses the application context, so callers need none. Calls from other threads are
     * posted to the main thread.
     */
    public static void show(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void show(int resId) {
        show(MyApplication.getInstance().getString(resId));
    }

    /**
     * duration is Toast.LENGTH_SHORT, Toast.LENGTH_LONG or milliseconds. Android has only the two
     * lengths, so any value above 2000 ms gives the long one (e.g. 5000).
     */
    public static void show(final String message, int duration) {
        final int length = (duration == Toast.LENGTH_LONG || duration > 2000) ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MyApplication.getInstance(), message, length).show();
            }
        });
    }

    /**
     * A centred toast whose view is a white text on a rounded dark background, built in code.
     */
    public static void showCustomViewToast(final String message, final int duration) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Context context = MyApplication.getInstance();
                int padding = DisplayUtil.dip2px(context, 12);
                TextView textView = new TextView(context);
                textView.setText(message);
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(16);
                textView.setPadding(padding * 2, padding, padding * 2, padding);
                GradientDrawable background = new GradientDrawable();
                background.setColor(0xCC000000);
                background.setCornerRadius(DisplayUtil.dip2px(context, 8));
                textView.setBackground(background);

                Toast toast = new Toast(context);
                toast.setView(textView);
                toast.setDuration(duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }
}
