package com.evvinex.smartbattery.utils;

import android.content.Context;

public class DisplayUtil {

    /**
     * dp to pixels, rounded: 8 dp at density 2.0 gives 16.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
