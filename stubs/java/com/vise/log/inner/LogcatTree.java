// Replacement for ViseLog (com.vise.log), written for this project: the output that writes
// ViseLog messages to android.util.Log (logcat).
package com.vise.log.inner;

import android.util.Log;

public class LogcatTree implements Tree {

    @Override
    public void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
