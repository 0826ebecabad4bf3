/*
 * Shows the provisioning-failure screen and routes its buttons. Switch connection way and add
 * device both reopen WifiBindDeviceActivity and close this screen. Back only closes it. The
 * connection-problem button opens BrowserActivity with a title and an address, and leaves this
 * screen open.
 */
package com.evvinex.smartbattery.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.base.BaseActivity;

/**
 * 联网失败
 */
public class WifiConnectFailActivity extends BaseActivity {
    @BindView(R.id.iv_back) TextView ivBack;
    @BindView(R.id.tv_add_device) TextView tvAdd;

    @Override
    public int layoutId() {
        return R.layout.activity_device_connect_fail2;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
    }

    /**
     * tv_more_connect_problem and tv_switch_connect_way only take clicks and have no fields. All
     * four ids share this one handler.
     */
    @OnClick({R.id.iv_back,R.id.tv_add_device,R.id.tv_more_connect_problem,R.id.tv_switch_connect_way})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //改变连接方式
            case R.id.tv_switch_connect_way:
                toActivity(WifiBindDeviceActivity.class);
                finish();
                break;
            //返回
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add_device:  //添加设备
                toActivity(WifiBindDeviceActivity.class);
                finish();
                break;
            case R.id.tv_more_connect_problem:
                Intent intent = new Intent();
                // BrowserActivity receives the page title in FINAL_KEY1 and the page address in
                // FINAL_KEY2.
                intent.putExtra("FINAL_KEY1",  getString(R.string.router_setting));
                intent.putExtra("FINAL_KEY2", "https://api.vendor.example/app/faq-v1.html");
                toActivity(BrowserActivity.class, intent);
                break;
            default:break;
        }
    }

}
