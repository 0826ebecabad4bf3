/*
 * Sets itself up as the app-wide singleton, starts the Retrofit service, logging, the Bluetooth
 * device manager and crash reporting, then tracks every live activity through lifecycle callbacks.
 * exitActivity uses that list to close all open screens. Static helpers give the first device in
 * the BLE mirror pool and a request token read once from preferences and then cached.
 */
package com.evvinex.smartbattery;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.evvinex.smartbattery.common.BluetoothDeviceManager;
import com.evvinex.smartbattery.retrofit.RetrofitJavaService;
import com.evvinex.smartbattery.utils.PreferencesUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.vise.baseble.ViseBle;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.log.ViseLog;
import com.vise.log.inner.LogcatTree;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {

    public static MyApplication mainApp;
    /**
     * Holds activities that were created but not yet destroyed, kept up to date by the callbacks
     * below.
     */
    private ArrayList<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        initData();
        // Logging is allowed only when BuildConfig.DEBUG is true.
        ViseLog.getLogConfig().configAllowLog(BuildConfig.DEBUG);//配置日志信息
        ViseLog.plant(new LogcatTree());//添加Logcat打印信息
        BluetoothDeviceManager.getInstance().init(getApplicationContext());
        CrashReport.initCrashReport(getApplicationContext(), "BUGLY_APP_ID", BuildConfig.LOG_DEBUG);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });

    }

    /**
     * 退出程序
     */
    public void exitActivity() {
        // finish only asks each activity to close; it leaves the list through onActivityDestroyed
        // afterwards.
        for (Activity activity : activities) {
            activity.finish();
        }
    }

    public void initData() {
        // Set first, so getInstance() and getToken() return this application from the start of
        // onCreate.
        mainApp = this;
        initRetrofit();
    }

    public void initRetrofit() {
        RetrofitJavaService.init();
    }

    public static MyApplication getInstance() {
        return mainApp;
    }

    public static BluetoothLeDevice getDevices() {

        // Returns the first device in the pool's list, or null when there is no pool or the list
        // is empty.
        if (ViseBle.getInstance().getDeviceMirrorPool() != null) {
            List<BluetoothLeDevice> devices = ViseBle.getInstance().getDeviceMirrorPool().getDeviceList();
            if (!devices.isEmpty()) {
                return devices.get(0);
            }
        }
        return null;
    }


    /**
     * Once filled, it is returned as is, so later changes to the stored preferences are not read
     * again.
     */
    private static String cachedToken;

    public static String getToken() {
        if (TextUtils.isEmpty(cachedToken)) {
            String tokenType = PreferencesUtils.getString(mainApp, "tokenType");
            String token = PreferencesUtils.getString(mainApp, "token");
            // The type is put in front of the token, e.g. "Bearer " and "abc" give "Bearer abc".
            String typeAndToken = tokenType + token;
            Log.i("用户token", "getToken: " + tokenType);
            if (typeAndToken != null)
                cachedToken = typeAndToken;
        }
        return cachedToken;
    }
}
