/*
 * Connects BatteryInfoActivity's annotated fields to the seven text and image views in its layout
 * and routes clicks on the back icon to onViewClicked; unbind reverses both. Every view is looked
 * up as required, so the binding can only be made after the layout is set, and it may be unbound
 * only once.
 */
package com.evvinex.smartbattery.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvinex.smartbattery.R;

public class BatteryInfoActivity_ViewBinding implements Unbinder {
  private BatteryInfoActivity target;

  private View ivBackView;

  /**
   * Uses the window's decor view as the root, so every bound view must exist somewhere in the
   * activity's layout.
   */
  public BatteryInfoActivity_ViewBinding(BatteryInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BatteryInfoActivity_ViewBinding(final BatteryInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the error raised when the view is absent or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener filters out rapid repeat clicks before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVoltageValue = Utils.findRequiredViewAsType(source, R.id.tv_voltage_value, "field 'tvVoltageValue'", TextView.class);
    target.tvNCValue = Utils.findRequiredViewAsType(source, R.id.tv_nc_value, "field 'tvNCValue'", TextView.class);
    target.tvCurrentValue = Utils.findRequiredViewAsType(source, R.id.tv_current_value, "field 'tvCurrentValue'", TextView.class);
    target.tvTempValue = Utils.findRequiredViewAsType(source, R.id.tv_temp_value, "field 'tvTempValue'", TextView.class);
    target.tvTempStatus = Utils.findRequiredViewAsType(source, R.id.tv_temp_status, "field 'tvTempStatus'", TextView.class);
    target.tvDsStatus = Utils.findRequiredViewAsType(source, R.id.tv_ds_status, "field 'tvDsStatus'", TextView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
  }

  @Override
  public void unbind() {
    BatteryInfoActivity target = this.target;
    // target is nulled right after this check, so a second unbind fails here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity no longer points at views of a layout being torn
    // down.
    target.ivBack = null;
    target.tvVoltageValue = null;
    target.tvNCValue = null;
    target.tvCurrentValue = null;
    target.tvTempValue = null;
    target.tvTempStatus = null;
    target.tvDsStatus = null;
    target.tvDeviceName = null;

    // Detaching the listener stops the back view from keeping a reference to the activity through
    // it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
