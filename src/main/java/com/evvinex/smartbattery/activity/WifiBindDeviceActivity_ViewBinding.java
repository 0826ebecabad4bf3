/*
 * Binds the Wi-Fi setup screen's views onto WifiBindDeviceActivity and sends clicks on five of
 * them to its single onViewClicked method. Each clickable view is also kept in a field of its own,
 * so unbind can remove its listener. The two text fields are bound without listeners. unbind sets
 * every activity field and listener back to null, and a second call throws.
 */
package com.evvinex.smartbattery.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvinex.smartbattery.R;

public class WifiBindDeviceActivity_ViewBinding implements Unbinder {
  private WifiBindDeviceActivity target;

  /**
   * There is one field for each clickable view, holding the reference unbind needs to detach that
   * view's listener after the activity fields are cleared.
   */
  private View view7f080114;

  private View view7f080242;

  private View view7f0801bd;

  private View view7f080134;

  private View view7f080122;

  public WifiBindDeviceActivity_ViewBinding(WifiBindDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WifiBindDeviceActivity_ViewBinding(final WifiBindDeviceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing. castView then checks the type, so iv_back must
    // be a TextView in this layout even though it is a back button.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", TextView.class);
    view7f080114 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method, and onViewClicked tells the views apart by
        // their ids.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_device, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add_device, "field 'tvAdd'", TextView.class);
    view7f080242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.router_setting, "field 'tvRouter' and method 'onViewClicked'");
    target.tvRouter = Utils.castView(view, R.id.router_setting, "field 'tvRouter'", TextView.class);
    view7f0801bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wifi_type_switch, "field 'ivNextWifi' and method 'onViewClicked'");
    target.ivNextWifi = Utils.castView(view, R.id.iv_wifi_type_switch, "field 'ivNextWifi'", ImageView.class);
    view7f080134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eyes_default, "field 'ivWifiPass' and method 'onViewClicked'");
    target.ivWifiPass = Utils.castView(view, R.id.iv_eyes_default, "field 'ivWifiPass'", ImageView.class);
    view7f080122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edWifiName = Utils.findRequiredViewAsType(source, R.id.ed_wifi_name, "field 'edWifiName'", EditText.class);
    target.edWifiPass = Utils.findRequiredViewAsType(source, R.id.ed_wifi_password, "field 'edWifiPass'", EditText.class);
  }

  @Override
  public void unbind() {
    WifiBindDeviceActivity target = this.target;
    // Clearing twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvAdd = null;
    target.tvRouter = null;
    target.ivNextWifi = null;
    target.ivWifiPass = null;
    target.edWifiName = null;
    target.edWifiPass = null;

    // Listeners are detached through the stored view references, which are still set after the
    // activity's own fields were nulled above.
    view7f080114.setOnClickListener(null);
    view7f080114 = null;
    view7f080242.setOnClickListener(null);
    view7f080242 = null;
    view7f0801bd.setOnClickListener(null);
    view7f0801bd = null;
    view7f080134.setOnClickListener(null);
    view7f080134 = null;
    view7f080122.setOnClickListener(null);
    view7f080122 = null;
  }
}
