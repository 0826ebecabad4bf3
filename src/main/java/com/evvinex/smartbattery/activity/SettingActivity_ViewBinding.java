/*
 * Connects SettingActivity to its layout. It looks up each required view in the given root, stores
 * five of them in the activity's fields, attaches click listeners to eight, and removes all of
 * these again in unbind. Each listener is a DebouncingOnClickListener, so rapid repeated taps are
 * collapsed. Three rows call dedicated handlers; the rest pass the clicked view to onViewClicked,
 * which switches on its id. The view references kept here exist so that unbind can detach those
 * listeners.
 */
package com.evvinex.smartbattery.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvinex.smartbattery.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View rlDateTimeView;
  private View rlSmartBatteryHisView;
  private View rlExitWifiView;
  private View chargeControlView;
  private View changeBluetoothIdView;
  private View ivBackView;
  private View rlSettingSwitchView;
  private View rlExitView;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set when
   * this runs.
   */
  public SettingActivity_ViewBinding(SettingActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.rl_date_time, "field 'rlDateTime' and method 'onRlDateTimeClicked'");
    target.rlDateTime = Utils.castView(view, R.id.rl_date_time, "field 'rlDateTime'", RelativeLayout.class);
    rlDateTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlDateTimeClicked();
      }
    });
    // The history row goes through onViewClicked, which checks for a connected device before
    // opening history.
    view = Utils.findRequiredView(source, R.id.rl_smart_battery_his, "field 'rlSmartBatteryHis' and method 'onViewClicked'");
    target.rlSmartBatteryHis = Utils.castView(view, R.id.rl_smart_battery_his, "field 'rlSmartBatteryHis'", RelativeLayout.class);
    rlSmartBatteryHisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_exit_wifi, "field 'rlExitWifi' and method 'onRlExitWifiClicked'");
    target.rlExitWifi = Utils.castView(view, R.id.rl_exit_wifi, "field 'rlExitWifi'", RelativeLayout.class);
    rlExitWifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlExitWifiClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.charge_control_layout, "field 'chargeControlLayout' and method 'onViewClicked'");
    target.chargeControlLayout = Utils.castView(view, R.id.charge_control_layout, "field 'chargeControlLayout'", RelativeLayout.class);
    chargeControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_bluetooth_id_iv_layout, "field 'changeBluetoothIdLayout' and method 'onChangeBluetoothIdClicked'");
    target.changeBluetoothIdLayout = Utils.castView(view, R.id.change_bluetooth_id_iv_layout, "field 'changeBluetoothIdLayout'", RelativeLayout.class);
    changeBluetoothIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeBluetoothIdClicked();
      }
    });
    // The back, switch-settings and exit rows only receive listeners; no field is assigned for
    // them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_switch, "method 'onViewClicked'");
    rlSettingSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_exit, "method 'onViewClicked'");
    rlExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind fails with an exception rather than repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlDateTime = null;
    target.rlSmartBatteryHis = null;
    target.rlExitWifi = null;
    target.chargeControlLayout = null;
    target.changeBluetoothIdLayout = null;

    // Listeners are cleared on the stored views so the anonymous listeners, which hold the
    // activity, are released.
    rlDateTimeView.setOnClickListener(null);
    rlDateTimeView = null;
    rlSmartBatteryHisView.setOnClickListener(null);
    rlSmartBatteryHisView = null;
    rlExitWifiView.setOnClickListener(null);
    rlExitWifiView = null;
    chargeControlView.setOnClickListener(null);
    chargeControlView = null;
    changeBluetoothIdView.setOnClickListener(null);
    changeBluetoothIdView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlSettingSwitchView.setOnClickListener(null);
    rlSettingSwitchView = null;
    rlExitView.setOnClickListener(null);
    rlExitView = null;
  }
}
