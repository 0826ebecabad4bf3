/*
 * Holds three server-controlled feature flags as public static fields with built-in defaults, and
 * refreshes them with one asynchronous GET request. querySwitchState returns before the reply
 * arrives, so readers see the defaults or earlier values until a successful response overwrites
 * all three together from its result object.
 */
package com.evvinex.smartbattery.common;

import com.alibaba.fastjson.JSONObject;
import com.evvinex.smartbattery.retrofit.EnterpriseInfoApi;
import com.vise.log.ViseLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class SwitchStatusHelper {

    /**
     * Set by querySwitchState from the server's "ChangeBluetoothId" switch.
     */
    public static boolean CHANGE_BLUETOOTH_ID = false;

    /**
     * Defaults to true until a successful query replaces it with the server's ChargerConn value.
     */
    public static boolean CHARGER_CONN = true;

    /**
     * Defaults to false until a successful query replaces it with the server's ChargeControl
     * value.
     */
    public static boolean CHARGE_CONTROL = false;

    public static void querySwitchState() {
        OkHttpUtils.get().url(EnterpriseInfoApi.SERVER_SWITCH_STATE_URL).params(null).build().execute(new StringCallback() {
            @Override
            public void onError(final Call call, final Response response, final Exception e, final int id) {
                // A failed request is only logged, and the flags keep their current values.
                ViseLog.e(e.getMessage());
            }

            @Override
            public void onResponse(final String response, final int id) {
                JSONObject json = JSONObject.parseObject(response);
                // Any other code leaves the flags as they were.
                if (json.getIntValue("code") == 200) {
                    JSONObject status = json.getJSONObject("result");
                    SwitchStatusHelper.CHARGER_CONN = status.getBoolean("ChargerConn");
                    SwitchStatusHelper.CHARGE_CONTROL = status.getBoolean("ChargeControl");
                    SwitchStatusHelper.CHANGE_BLUETOOTH_ID = status.getBoolean("ChangeBluetoothId");
                }
            }
        });
    }
}
