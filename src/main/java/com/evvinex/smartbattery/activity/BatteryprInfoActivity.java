/*
 * Shows status strings passed in by the screen that starts it; in this document that is
 * BleConnectInfoActivity's protection row. It reads nothing from the device. onInitCircle copies
 * fourteen intent extras into the bound text views once, and the back arrow closes the screen.
 */
package com.evvinex.smartbattery.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.base.BaseActivity;

public class BatteryprInfoActivity extends BaseActivity {
    @BindView(R.id.tv_status)
    TextView tvStatus_00;
    @BindView(R.id.tv_status_01)
    TextView tvStatus_01;
    @BindView(R.id.tv_status_02)
    TextView tvStatus_02;
    @BindView(R.id.tv_status_03)
    TextView tvStatus_03;
    @BindView(R.id.tv_status_04)
    TextView tvStatus_04;
    @BindView(R.id.tv_status_05)
    TextView tvStatus_05;
    @BindView(R.id.tv_status_06)
    TextView tvStatus_06;
    @BindView(R.id.tv_status_07)
    TextView tvStatus_07;
    @BindView(R.id.tv_status_08)
    TextView tvStatus_08;
    @BindView(R.id.tv_status_09)
    TextView tvStatus_09;
    @BindView(R.id.tv_status_10)
    TextView tvStatus_10;
    @BindView(R.id.tv_status_11)
    TextView tvStatus_11;
    @BindView(R.id.tv_relay)
    TextView tvRelay;
    @BindView(R.id.tv_prechare)
    TextView tvPrechare;


    @Override
    public void onInitCircle() {
        super.onInitCircle();
        // Field suffixes run one below the extra keys: tvStatus_00 shows "proSwitchStatus_01",
        // and so on up to tvStatus_11 showing "proSwitchStatus_12". A missing extra yields null,
        // which setText shows as empty text.
        tvStatus_00.setText(getIntent().getStringExtra("proSwitchStatus_01"));
        tvStatus_01.setText(getIntent().getStringExtra("proSwitchStatus_02"));
        tvStatus_02.setText(getIntent().getStringExtra("proSwitchStatus_03"));
        tvStatus_03.setText(getIntent().getStringExtra("proSwitchStatus_04"));
        tvStatus_04.setText(getIntent().getStringExtra("proSwitchStatus_05"));
        tvStatus_05.setText(getIntent().getStringExtra("proSwitchStatus_06"));
        tvStatus_06.setText(getIntent().getStringExtra("proSwitchStatus_07"));
        tvStatus_07.setText(getIntent().getStringExtra("proSwitchStatus_08"));
        tvStatus_08.setText(getIntent().getStringExtra("proSwitchStatus_09"));
        tvStatus_09.setText(getIntent().getStringExtra("proSwitchStatus_10"));
        tvStatus_10.setText(getIntent().getStringExtra("proSwitchStatus_11"));
        tvStatus_11.setText(getIntent().getStringExtra("proSwitchStatus_12"));
        // The relay and precharge keys match the field names one to one. The status keys are
        // shifted by one, as noted above.
        tvRelay.setText(getIntent().getStringExtra("relay_adhesion"));
        tvPrechare.setText(getIntent().getStringExtra("precharge_failed"));

    }


    /**
     * Only the back arrow is handled here. Finishing returns to whichever screen started this one.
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
        // This layout must contain every id the binding class requires: fourteen text views plus
        // iv_back. If any is missing, binding throws.
        return R.layout.activity_smartbattery_info;
    }
}
