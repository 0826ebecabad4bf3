/*
 * Binds ChargingConvertorConnectActivity's annotated fields to views looked up in a root view, by
 * default the window's decor view. Each required view is looked up by id and cast to its field
 * type, and clicks on the back and help views are routed to target.onViewClicked. The two
 * clickable views are kept in fields so that unbind can remove their listeners. unbind clears
 * every bound field and is meant to be called only once.
 */
package com.evvinex.smartbattery.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvinex.smartbattery.R;

public class ChargingConvertorConnectActivity_ViewBinding implements Unbinder {
  private ChargingConvertorConnectActivity target;

  /**
   * Holds the back view so unbind can remove its click listener.
   */
  private View view7f080114;

  /**
   * Holds the help-center view, kept for the same reason.
   */
  private View view7f08025d;

  public ChargingConvertorConnectActivity_ViewBinding(ChargingConvertorConnectActivity target) {
    // Uses the whole window as the search root, so the content view must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ChargingConvertorConnectActivity_ViewBinding(
      final ChargingConvertorConnectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that contains this description text if no
    // view with this id exists in the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", TextView.class);
    view7f080114 = view;
    // Butter Knife's debouncing listener ignores a click that arrives while an earlier click is
    // still being dispatched, which stops a double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help_center, "field 'tvHelpCenter' and method 'onViewClicked'");
    target.tvHelpCenter = Utils.castView(view, R.id.tv_help_center, "field 'tvHelpCenter'", TextView.class);
    view7f08025d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click binding are looked up and cast in one call; a wrong view type fails
    // here with the field name in the message.
    target.addDevice = Utils.findRequiredViewAsType(source, R.id.add_device, "field 'addDevice'", TextView.class);
    target.deviceAddress = Utils.findRequiredViewAsType(source, R.id.device_address, "field 'deviceAddress'", TextView.class);
    target.bleConnectDeviceIv = Utils.findRequiredViewAsType(source, R.id.ble_connect_device_iv, "field 'bleConnectDeviceIv'", ImageView.class);
    target.bluetoothIv = Utils.findRequiredViewAsType(source, R.id.bluetooth_iv, "field 'bluetoothIv'", ImageView.class);
    target.connectBgFrmelayout = Utils.findRequiredViewAsType(source, R.id.connect_bg_frmelayout, "field 'connectBgFrmelayout'", FrameLayout.class);
    target.scanDeviceLoading = Utils.findRequiredViewAsType(source, R.id.scan_device_loading, "field 'scanDeviceLoading'", TextView.class);
  }

  @Override
  public void unbind() {
    ChargingConvertorConnectActivity target = this.target;
    // target is set to null on the first call, so a second unbind fails fast instead of clearing
    // things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvHelpCenter = null;
    target.addDevice = null;
    target.deviceAddress = null;
    target.bleConnectDeviceIv = null;
    target.bluetoothIv = null;
    target.connectBgFrmelayout = null;
    target.scanDeviceLoading = null;

    // Removing the listeners stops them from holding the old activity after unbinding.
    view7f080114.setOnClickListener(null);
    view7f080114 = null;
    view7f08025d.setOnClickListener(null);
    view7f08025d = null;
  }
}
