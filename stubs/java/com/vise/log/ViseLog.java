// Replacement for ViseLog (com.vise.log), written for this project: static logging that hands
// each message to the planted trees while the log config allows logging.
package com.vise.log;

import android.util.Log;

import com.vise.log.config.LogConfig;
import com.vise.log.inner.Tree;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ViseLog {
    private static final String TAG = "ViseLog";
    private static final LogConfig logConfig = new LogConfig();
    private static final List<Tree> trees = new CopyOnWriteArrayList<>();

    public static LogConfig getLogConfig() {
        return logConfig;
    }

    public static void plant(Tree tree) {
        trees.add(tree);
    }

    public static void i(String message) {
        log(Log.INFO, message);
    }

    public static void e(String message) {
        log(Log.ERROR, message);
    }

    private static void log(int priority, String message) {
        if (!logConfig.isAllowLog()) {
            return;
        }
        // Callers pass e.getMessage(), which may be null.
        String text = String.valueOf(message);
        for (Tree tree : trees) {
            tree.log(priority, TAG, text);
        }
    }
}
