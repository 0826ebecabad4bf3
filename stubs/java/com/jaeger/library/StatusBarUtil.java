// Replacement for StatusBarUtil (com.jaeger.library), written for this project: makes an
// activity's status bar translucent through its window flags, so the content draws beneath it.
package com.jaeger.library;

import android.app.Activity;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * Works on the window alone, so it may be called before setContentView.
     */
    public static void setTranslucent(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
