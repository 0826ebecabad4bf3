/*
 * Shows a battery's lifetime statistics (total run time, charge and discharge amounts and energy
 * efficiency) fetched from a server with Retrofit. The serial and device name come from intent
 * extras. Each refresh of the layout calls QuerySmartJobTime, which builds a signed request and
 * sends it asynchronously. The callback ends the refresh and fills the four views from the
 * response's result.
 */
package com.evvinex.smartbattery.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.base.BaseActivity;
import com.evvinex.smartbattery.bean.JsonSmartDeviceInfoBean;
import com.evvinex.smartbattery.retrofit.RetrofitJavaService;
import com.evvinex.smartbattery.utils.Base64Utils;
import com.evvinex.smartbattery.utils.DigestUtils;
import com.evvinex.smartbattery.utils.SHA256Util;
import com.evvinex.smartbattery.utils.TimeUtils;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.log.ViseLog;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 类描述：电池工作时间
 */
public class BatteryWorkTimeActivity extends BaseActivity {

    @BindView(R.id.tv_total_run_time_value)
    TextView tvTotalRunTime;
    @BindView(R.id.tv_total_cha_energy_value)
    TextView tvTotalCha;
    @BindView(R.id.tv_total_dis_energy_value)
    TextView tvTotalDis;
    @BindView(R.id.tv_total_energy_con_value)
    TextView tvTotalEnergy;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;

    private String bleSerialNumber;
    private String deviceName;
    public BluetoothLeDevice mDevice;

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        bleSerialNumber = getIntent().getStringExtra("FINAL_KEY1");
        // Without a serial in the intent, requests use CF0001.
        if (TextUtils.isEmpty(bleSerialNumber)) bleSerialNumber = "CF0001";
        deviceName = getIntent().getStringExtra("BLUETOOTH_DEVICE_NAME");
        // A missing name leaves the view empty.
        tvDeviceName.setText(deviceName);
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        // Starts a refresh so the statistics load without the user pulling.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        refreshLayout.setOnRefreshListener(refreshLayout ->
                QuerySmartJobTime());
    }

    private void QuerySmartJobTime() {
        // auth = md5(sha256(serial | device key | timestamp))
        String timeStamp = TimeUtils.getTimeStamp();
        String authStr = bleSerialNumber + "|DEVICE_SECRET_PLACEHOLDER|" + timeStamp;
        String shaValue = SHA256Util.getSHA256String(authStr);
        String authValue = DigestUtils.md5(shaValue);
        Map<String, Object> map = new HashMap<>();
        map.put("uid", bleSerialNumber);
        map.put("nwt", timeStamp);
        map.put("auth", authValue);
        // The map is serialized to JSON, then Base64-encoded into the single argument of the
        // request.
        String json = new Gson().toJson(map);
        String cipherText = new String(Base64Utils.encode(json.getBytes()));
        Call<JsonSmartDeviceInfoBean> call = RetrofitJavaService.userApi.QuerySmartCurrentInfo(cipherText);
        call.enqueue(new Callback<JsonSmartDeviceInfoBean>() {
            @Override
            public void onResponse(Call<JsonSmartDeviceInfoBean> call, Response<JsonSmartDeviceInfoBean> response) {
                // The refresh counts as successful for any HTTP response; a missing body or result
                // returns early and leaves the previous values on screen.
                refreshLayout.finishRefresh(true);
                if (response.body() == null) return;
                JsonSmartDeviceInfoBean.SmartDeviceInfo result = response.body().getResult();
                if (result == null) return;
                //unit 分钟
                tvTotalRunTime.setText(TimeUtils.converMinuteToHour(result.getRttotal()) + "Hours");
                tvTotalCha.setText(result.getCcharge() + "Ah");
                tvTotalDis.setText(result.getCdischarge() + "Ah");
                tvTotalEnergy.setText(result.getEefficiency() + "%");
            }

            @Override
            public void onFailure(Call<JsonSmartDeviceInfoBean> call, Throwable t) {
                // A network or conversion failure ends the refresh as failed and only logs, so the
                // views keep what they showed before.
                refreshLayout.finishRefresh(false);
                ViseLog.e(t.getMessage());
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.activity_smart_battery_run_time;
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
