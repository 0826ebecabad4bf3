package com.evvinex.smartbattery.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.base.BaseActivity;

/**
 * Shows status strings handed in by BleConnectInfoActivity. It reads no device data of its own.
 */
public class BatteryprInfoActivity extends BaseActivity {
    @BindView(R.id.tv_status)
    TextView tvVoltage_00;
    @BindView(R.id.tv_status_01)
    TextView tvVoltage_01;
    @BindView(R.id.tv_status_02)
    TextView tvVoltage_02;
    @BindView(R.id.tv_status_03)
    TextView tvVoltage_03;
    @BindView(R.id.tv_status_04)
    TextView tvVoltage_04;
    @BindView(R.id.tv_status_05)
    TextView tvVoltage_05;
    @BindView(R.id.tv_status_06)
    TextView tvVoltage_06;
    @BindView(R.id.tv_status_07)
    TextView tvVoltage_07;
    @BindView(R.id.tv_status_08)
    TextView tvVoltage_08;
    @BindView(R.id.tv_status_09)
    TextView tvVoltage_09;
    @BindView(R.id.tv_status_10)
    TextView tvVoltage_10;
    @BindView(R.id.tv_status_11)
    TextView tvVoltage_11;
    @BindView(R.id.tv_relay)
    TextView tvRelay;
    @BindView(R.id.tv_prechare)
    TextView tvPrechare;


    @Override
    public void onInitCircle() {
        super.onInitCircle();
        // Field suffixes run one below the extra keys: tvVoltage_00 shows "proSwitchStatus_01",
        // and so on up to tvVoltage_11 showing "proSwitchStatus_12". A missing extra yields null,
        // which setText shows as empty text.
        tvVoltage_00.setText(getIntent().getStringExtra("proSwitchStatus_01"));
        tvVoltage_01.setText(getIntent().getStringExtra("proSwitchStatus_02"));
        tvVoltage_02.setText(getIntent().getStringExtra("proSwitchStatus_03"));
        tvVoltage_03.setText(getIntent().getStringExtra("proSwitchStatus_04"));
        tvVoltage_04.setText(getIntent().getStringExtra("proSwitchStatus_05"));
        tvVoltage_05.setText(getIntent().getStringExtra("proSwitchStatus_06"));
        tvVoltage_06.setText(getIntent().getStringExtra("proSwitchStatus_07"));
        tvVoltage_07.setText(getIntent().getStringExtra("proSwitchStatus_08"));
        tvVoltage_08.setText(getIntent().getStringExtra("proSwitchStatus_09"));
        tvVoltage_09.setText(getIntent().getStringExtra("proSwitchStatus_10"));
        tvVoltage_10.setText(getIntent().getStringExtra("proSwitchStatus_11"));
        tvVoltage_11.setText(getIntent().getStringExtra("proSwitchStatus_12"));
        // These two keys must match the ones the caller puts into the intent.
        tvRelay.setText(getIntent().getStringExtra("relay_adhesion"));
        tvPrechare.setText(getIntent().getStringExtra("precharge_failed"));

    }


    /**
     * Only the back button is handled, and it just closes this screen.
     */
    @OnClick({R.id.iv_back,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public int layoutId() {
        return R.layout.activity_smartbattery_info;
    }
}
