/*
 * Connects a WifiConnectWayActivity to its layout. The constructor finds six required views under
 * a root view and casts them into the activity's fields. Four of them get debouncing click
 * listeners that all call the activity's onViewClicked. The binding keeps the four clickable views
 * so that unbind can detach their listeners. unbind then nulls every field and must not run twice.
 */
package com.evvinex.smartbattery.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvinex.smartbattery.R;

public class WifiConnectWayActivity_ViewBinding implements Unbinder {
  private WifiConnectWayActivity target;

  private View ivBackClickView;

  private View tvAddClickView;

  private View tvWifiClickView;

  private View tvWifiTypeClickView;

  public WifiConnectWayActivity_ViewBinding(WifiConnectWayActivity target) {
    // Searches from the window's decor view, so the layout must be inflated before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public WifiConnectWayActivity_ViewBinding(final WifiConnectWayActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error if the id is missing or the view has the wrong
    // type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", TextView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_device, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add_device, "field 'tvAdd'", TextView.class);
    tvAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wifi_network, "field 'tvWifi' and method 'onViewClicked'");
    target.tvWifi = Utils.castView(view, R.id.tv_wifi_network, "field 'tvWifi'", TextView.class);
    tvWifiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The network-type view is bound as clickable here, and the activity sends that click to
    // WifiConnectDeviceActivity.
    view = Utils.findRequiredView(source, R.id.tv_network_type, "field 'tvWifiType' and method 'onViewClicked'");
    target.tvWifiType = Utils.castView(view, R.id.tv_network_type, "field 'tvWifiType'", TextView.class);
    tvWifiTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvSType and ivXia get no listener. The activity uses them only as the popup anchor and the
    // drop-down arrow.
    target.tvSType = Utils.findRequiredViewAsType(source, R.id.tv_switch_network, "field 'tvSType'", TextView.class);
    target.ivXia = Utils.findRequiredViewAsType(source, R.id.iv_xia_la, "field 'ivXia'", ImageView.class);
  }

  @Override
  public void unbind() {
    WifiConnectWayActivity target = this.target;
    // The first call nulls target, so any later call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvAdd = null;
    target.tvWifi = null;
    target.tvWifiType = null;
    target.tvSType = null;
    target.ivXia = null;

    // Only the four views that received listeners are detached. The two display-only views need no
    // cleanup beyond their fields.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvAddClickView.setOnClickListener(null);
    tvAddClickView = null;
    tvWifiClickView.setOnClickListener(null);
    tvWifiClickView = null;
    tvWifiTypeClickView.setOnClickListener(null);
    tvWifiTypeClickView = null;
  }
}
