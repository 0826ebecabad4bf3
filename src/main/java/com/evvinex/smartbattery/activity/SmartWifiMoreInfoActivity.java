/*
 * Shows a menu of battery statistics screens and, on each resume, compares the device clock with
 * the server's time. Each row click builds an intent carrying the serial number and opens one
 * statistics screen, while the back icon closes this screen. Identifiers arrive as intent extras
 * in onInitCircle and are read again at click time. queryServerTime fetches the server time
 * asynchronously. When TimeUtils.calLastedTime reports more than 50 for that time, it shows a
 * dialog whose button opens the system date settings.
 */
package com.evvinex.smartbattery.activity;

import android.content.Intent;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.base.BaseActivity;
import com.evvinex.smartbattery.retrofit.EnterpriseInfoApi;
import com.evvinex.smartbattery.update.UpdateAppHttpUtil;
import com.evvinex.smartbattery.utils.TimeUtils;
import com.evvinex.smartbattery.weight.view.CommonHintDialog;
import com.vector.update_app.HttpManager;
import com.vise.log.ViseLog;

public class SmartWifiMoreInfoActivity extends BaseActivity {

    @BindView(R.id.rl_smart_op_time)
    RelativeLayout rlSmartOpTime;
    @BindView(R.id.rl_smart_opp_time)
    RelativeLayout rlSmartOppTime;
    @BindView(R.id.rl_smart_qot_time)
    RelativeLayout rlSmartQotTime;
    @BindView(R.id.rl_smart_temp)
    RelativeLayout rlSmartTemp;
    @BindView(R.id.rl_smart_voltage)
    RelativeLayout rlSmartVoltage;
    @BindView(R.id.rl_smart_ald)
    RelativeLayout rlSmartAld;
    @BindView(R.id.rl_smart_ecr)
    RelativeLayout rlSmartEcr;
    /**
     * Read from the FINAL_KEY1 extra and passed on under the same key to every screen opened from
     * onViewClicked. It stays null when the extra is missing; SmartWorkTimeTotal2Activity then
     * falls back to its default serial.
     */
    private String bleSerialNumber;
    /**
     * Passed on only to BatteryWorkTimeActivity; the other screens receive just the serial number.
     */
    private String deviceName;

    @Override
    public int layoutId() {
        return R.layout.activity_wifi_more_info;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        deviceName = getIntent().getStringExtra("BLUETOOTH_DEVICE_NAME");
        bleSerialNumber = getIntent().getStringExtra("FINAL_KEY1");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, not only on first creation. Returning from any screen, including
        // the date settings this check itself opens, repeats the request and can show the dialog
        // again.
        queryServerTime();
    }

    @OnClick({R.id.iv_back, R.id.rl_year_run_time, R.id.rl_smart_op_time, R.id.rl_smart_opp_time, R.id.rl_smart_qot_time, R.id.rl_smart_temp, R.id.rl_smart_voltage, R.id.rl_smart_ald, R.id.rl_smart_ecr})
    public void onViewClicked(View view) {
        // A fresh intent is built for each click, so extras from one target never carry over to
        // another. For iv_back it is built but never used.
        Intent intent = new Intent();
        intent.putExtra("FINAL_KEY1", bleSerialNumber);

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_smart_op_time:
                // Only the operating-time screen gets the device name in addition to the serial
                // number.
                intent.putExtra("BLUETOOTH_DEVICE_NAME", deviceName);
                toActivity(BatteryWorkTimeActivity.class, intent);
                break;
            case R.id.rl_year_run_time:
                toActivity(YearRunTimeStatisticsActivity.class, intent);
                break;
            case R.id.rl_smart_opp_time:
                toActivity(SmartWorkTimeTotal2Activity.class, intent);

                break;
            case R.id.rl_smart_qot_time:
                toActivity(SmartJobTime2Activity.class, intent);
                break;
            case R.id.rl_smart_temp:
                toActivity(SmartJobTemp2Activity.class, intent);
                break;
            case R.id.rl_smart_voltage:
                toActivity(SmartJobVoltage2Activity.class, intent);

                break;
            case R.id.rl_smart_ald:
                toActivity(MonthRunTimeStatisticsActivity.class, intent);

                break;
            case R.id.rl_smart_ecr:
                toActivity(SmartFault2Activity.class, intent);
                break;
        }
    }

    private void queryServerTime() {
        UpdateAppHttpUtil util = new UpdateAppHttpUtil();
        String url = EnterpriseInfoApi.SERVER_TIME_URL;

        // The request is sent with null parameters. The callback receives the raw response body as
        // a string, which onResponse parses with the pattern "yyyy-MM-dd HH:mm:ss".
        util.asyncGet(url, null
                , new HttpManager.Callback() {
                    @Override
                    public void onResponse(String result) {
                        Log.i("TAG", "serverTime: " + result);

                        // Ask the user to fix the device clock when it drifts too far from the server time
                        if (TimeUtils.calLastedTime(TimeUtils.strToDate(result, "yyyy-MM-dd HH:mm:ss")) > 50) {
                            // The set_time string is used both as the dialog title and as the
                            // confirm button label. Only the OK action is handled, and it opens
                            // the system date and time settings.
                            new CommonHintDialog(SmartWifiMoreInfoActivity.this, getString(R.string.set_time),
                                    getString(R.string.set_time_hint), getString(R.string.set_time),
                                    new CommonHintDialog.ClickListener() {
                                        @Override
                                        public void onOKClickListener() {
                                            startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
                                        }
                                    }).show();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // A failed request is only logged, so an unreachable server never prompts
                        // the user about the clock.
                        ViseLog.e(error);
                    }
                });
    }
}
