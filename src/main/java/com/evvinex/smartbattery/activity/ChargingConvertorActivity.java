/*
 * Shows whether a charging converter is connected and starts connecting or disconnecting it. The
 * connection state comes in as the boolean extra FINAL_KEY1 and drives the button colours, the
 * image and the texts. Connecting requires Wi-Fi and that the phone is joined to the converter's
 * own access point. When both hold, ChargingConvertorConnectActivity opens with FINAL_KEY2 set to
 * 0 and a code taken from the network name, while the disconnect button opens the same screen with
 * FINAL_KEY2 set to 1. Missing Wi-Fi or the wrong network leads to dialogs that open the system
 * Wi-Fi settings.
 */
package com.evvinex.smartbattery.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvinex.smartbattery.MyApplication;
import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.base.BaseActivity;
import com.evvinex.smartbattery.retrofit.NetWorkUtils;
import com.evvinex.smartbattery.utils.SelectorUtil;
import com.evvinex.smartbattery.utils.ToastUtil;
import com.evvinex.smartbattery.weight.view.CommonHintDialog;
import com.evvinex.smartbattery.weight.view.title.Title;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.fogcloud.sdk.easylink.api.EasyLink;

public class ChargingConvertorActivity extends BaseActivity {

    @BindView(R.id.title)
    Title title;
    @BindView(R.id.charging_iv)
    ImageView chargingIv;
    @BindView(R.id.charging_tv)
    TextView chargingTv;
    @BindView(R.id.connect_tv)
    TextView connectTv;
    @BindView(R.id.disconnect_tv)
    TextView disconnectTv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    CommonHintDialog hintDialog;

    /**
     * Set once from the launching intent; nothing in this activity changes it afterwards.
     */
    boolean isConnect = false;

    @Override
    public int layoutId() {
        return R.layout.activity_charging_convertor;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        title.setTitle(R.string.charging_connector);
        title.setLeftButton(R.mipmap.back_icon, view ->  finish());
        // Defaults to not connected when the extra is absent.
        isConnect = getIntent().getBooleanExtra("FINAL_KEY1", false);
        SelectorUtil.updateShapeCorners(connectTv, 5);
        SelectorUtil.updateShapeCorners(disconnectTv, 5);
        changeUIByConnectState();
        refreshLayout.setRefreshHeader(new MaterialHeader(this).setColorSchemeColors(ContextCompat.getColor(this, R.color.colorAccent)));
        refreshLayout.setEnableRefresh(false);
    }

    private void changeUIByConnectState() {
        // The two branches differ in the connect button colour, the image, the status text and
        // colour, and the label resource of the second button.
        if (isConnect){
            SelectorUtil.updateShapeSolidColor(connectTv, "#2d2a2d");
            SelectorUtil.updateShapeSolidColor(disconnectTv, "#dedbde");
            chargingIv.setImageResource(R.mipmap.charging_convertor_connection);
            chargingTv.setText("The charging converter is connected.");
            chargingTv.setTextColor(ContextCompat.getColor(this, R.color.connect_charge_text));
            disconnectTv.setText(R.string.disconnect_charging);
        }else {
            SelectorUtil.updateShapeSolidColor(connectTv, "#23cce5");
            SelectorUtil.updateShapeSolidColor(disconnectTv, "#dedbde");
            chargingIv.setImageResource(R.mipmap.charging_convertor_not_connection);
            chargingTv.setText("The charging converter is not connected.");
            chargingTv.setTextColor(ContextCompat.getColor(this, R.color.text_color));
            disconnectTv.setText(R.string.remove_connect_charging_convertor);
        }
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
    }

    @OnClick({R.id.connect_tv, R.id.disconnect_tv})
    public void onClick(View view) {
       // Only the disconnect branch fills and uses this intent.
       Intent intent = new  Intent();
        switch (view.getId()){
            case R.id.connect_tv:
                // Connecting while a converter is already connected is refused with a toast.
                if (isConnect){
                    ToastUtil.show("Please first unbind charging convertor~");
                    return;
                }
                showConnectChargerHintDialog();
                break;
            case R.id.disconnect_tv:
                intent.putExtra("FINAL_KEY1", isConnect);
                intent.putExtra("FINAL_KEY2", 1);
                // The next screen receives the current state and 1 in FINAL_KEY2, where the
                // connect path passes 0.
                toActivity(ChargingConvertorConnectActivity.class, intent);
                break;
        }
    }

    private void showConnectChargerHintDialog() {
        CommonHintDialog connectHintDialog = new CommonHintDialog(this, getString(R.string.attention), getString(R.string.connect_charger_hint), getString(R.string.menu_connect), () -> {
            // Without Wi-Fi the user gets the Wi-Fi prompt, and the access point check is skipped.
            if (!NetWorkUtils.isWifiConnected(this)){
                toWifiConnecte();
                return;
            }
            EasyLink mEasyLink = new EasyLink(MyApplication.getInstance());
            String ssid = mEasyLink.getSSID();
            // the charging convertor's own access point is named "CH" plus six characters
            boolean isConvertorAp = ssid.startsWith("CH") && ssid.length()==8;
            if (isConvertorAp){
                Intent intent = new  Intent();
                intent.putExtra("FINAL_KEY1", isConnect);
                intent.putExtra("FINAL_KEY2", 0);
                intent.putExtra("FINAL_KEY3", ssid.substring(2));
                toActivity(ChargingConvertorConnectActivity.class, intent);
            }else {
                // Any other network gets a separate dialog that opens Wi-Fi settings, and a new
                // one is created on each failure.
                new CommonHintDialog(this, "WiFi connection error", getString(R.string.wifi_connect_correct_hint), "retry wifi", () -> startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS))).show();
            }
        });
        connectHintDialog.show();
    }

    private void toWifiConnecte() {
        // Built once and reused, so repeated prompts show the same dialog.
        if (hintDialog == null) {
            hintDialog = new  CommonHintDialog(this, getString(R.string.wifi_connect), getString(R.string.wifi_not_connected_hint), getString(R.string.connect_wifi), new CommonHintDialog.ClickListener() {
                @Override
                public void onOKClickListener() {
                    startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
                }
            });
        }
        hintDialog.show();
        // These settings are applied after show on every call: the dialog cannot be dismissed by
        // touching outside, and it shows its close view.
        hintDialog.setDismissOnTouchOutside(false);
        hintDialog.setCloseViewVisible(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
