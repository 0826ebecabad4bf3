package com.evvinex.smartbattery.activity;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Holds the one timer handler that the screens share for their polling runnables. It runs on its
 * own background thread, since the runnables only write commands to the device and start network
 * calls; they do not touch views. Because it is shared, removeCallbacksAndMessages(null) on it
 * clears every screen's runnables.
 */
public class HandlerThreadFactory {

    private static Handler timerThreadHandler;

    /**
     * Starts the timer thread on first use; later calls return the same handler.
     */
    public static synchronized Handler getTimerThreadHandler() {
        if (timerThreadHandler == null) {
            HandlerThread timerThread = new HandlerThread("TimerThread");
            timerThread.start();
            timerThreadHandler = new Handler(timerThread.getLooper());
        }
        return timerThreadHandler;
    }
}
