/*
 * Assigns DeviceDetailFragment's thirteen view fields from the given root and sends clicks on four
 * of them to its onViewClicked methods through debounced listeners. Each required lookup fails if
 * its id is missing from the layout or the view has another type, so the layout must provide every
 * id here. The four clickable views are also kept in this binding so that unbind can remove their
 * listeners. unbind nulls every field, removes the listeners and throws IllegalStateException if
 * it is called a second time.
 */
package com.evvinex.smartbattery.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.weight.view.BatteryView2;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class DeviceDetailFragment_ViewBinding implements Unbinder {
  private DeviceDetailFragment target;

  /**
   * These are the four clickable views, kept only so that unbind can clear their listeners.
   */
  private View tvMoreInfoView;
  private View wifiConnectContainerView;
  private View unconnectView;
  private View connectChargerView;

  public DeviceDetailFragment_ViewBinding(final DeviceDetailFragment target, View source) {
    this.target = target;

    View view;
    target.tvCurrentRemainTime = Utils.findRequiredViewAsType(source, R.id.tv_current_remaining_time, "field 'tvCurrentRemainTime'", TextView.class);
    target.tvVolategeNumber = Utils.findRequiredViewAsType(source, R.id.tv_volatege_number, "field 'tvVolategeNumber'", TextView.class);
    target.tvCurrentNum = Utils.findRequiredViewAsType(source, R.id.tv_current_number, "field 'tvCurrentNum'", TextView.class);
    target.tvTempNum = Utils.findRequiredViewAsType(source, R.id.tv_temp_number, "field 'tvTempNum'", TextView.class);
    // tv_smart_info is both the tvMoreInfo field and a click target that passes the tapped view to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_smart_info, "field 'tvMoreInfo' and method 'onViewClicked'");
    target.tvMoreInfo = Utils.castView(view, R.id.tv_smart_info, "field 'tvMoreInfo'", TextView.class);
    tvMoreInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hintMessageTv = Utils.findRequiredViewAsType(source, R.id.hint_message_tv, "field 'hintMessageTv'", TextView.class);
    target.connectStateTv = Utils.findRequiredViewAsType(source, R.id.connect_state_tv, "field 'connectStateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wifi_connect_container_layout, "field 'wifiConnectContainerLayout' and method 'onViewClicked'");
    target.wifiConnectContainerLayout = Utils.castView(view, R.id.wifi_connect_container_layout, "field 'wifiConnectContainerLayout'", ConstraintLayout.class);
    wifiConnectContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view is cast to the RefreshLayout interface, so the view with this id must implement it.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    // The view must be a BatteryView2 or the lookup fails.
    target.horizontalBattery = Utils.findRequiredViewAsType(source, R.id.horizontalBattery, "field 'horizontalBattery'", BatteryView2.class);
    view = Utils.findRequiredView(source, R.id.unconnect_iv, "field 'unconnectIv' and method 'onViewClicked'");
    target.unconnectIv = Utils.castView(view, R.id.unconnect_iv, "field 'unconnectIv'", ImageView.class);
    unconnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This view calls the no-argument onViewClicked, so its handler is not given the tapped
        // view, unlike the other three.
        target.onViewClicked();
      }
    });
    // connect_charger_layout is both a field and a click target that passes the tapped view.
    view = Utils.findRequiredView(source, R.id.connect_charger_layout, "field 'connect_charger_layout' and method 'onViewClicked'");
    target.connect_charger_layout = Utils.castView(view, R.id.connect_charger_layout, "field 'connect_charger_layout'", ConstraintLayout.class);
    connectChargerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.connect_charger_state_tv = Utils.findRequiredViewAsType(source, R.id.connect_charger_state_tv, "field 'connect_charger_state_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Makes unbind single-use, because target is nulled just below.
    this.target = null;

    target.tvCurrentRemainTime = null;
    target.tvVolategeNumber = null;
    target.tvCurrentNum = null;
    target.tvTempNum = null;
    target.tvMoreInfo = null;
    target.hintMessageTv = null;
    target.connectStateTv = null;
    target.wifiConnectContainerLayout = null;
    target.refreshLayout = null;
    target.horizontalBattery = null;
    target.unconnectIv = null;
    target.connect_charger_layout = null;
    target.connect_charger_state_tv = null;

    // Removes the four listeners so the views no longer refer to this binding or the fragment.
    tvMoreInfoView.setOnClickListener(null);
    tvMoreInfoView = null;
    wifiConnectContainerView.setOnClickListener(null);
    wifiConnectContainerView = null;
    unconnectView.setOnClickListener(null);
    unconnectView = null;
    connectChargerView.setOnClickListener(null);
    connectChargerView = null;
  }
}
