/*
 * Binds the back button and the log text view onto WifiConnectDeviceActivity, and sends
 * back-button clicks through a debouncing listener to onViewClicked. The back view is also kept in
 * view7f080114, so unbind can remove its listener after setting both activity fields back to null.
 * A second unbind throws IllegalStateException.
 */
package com.evvinex.smartbattery.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvinex.smartbattery.R;

public class WifiConnectDeviceActivity_ViewBinding implements Unbinder {
  private WifiConnectDeviceActivity target;

  private View view7f080114;

  public WifiConnectDeviceActivity_ViewBinding(WifiConnectDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WifiConnectDeviceActivity_ViewBinding(final WifiConnectDeviceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", TextView.class);
    view7f080114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // logs has no listener. The lookup throws if the id is missing or the view is not a TextView.
    target.logs = Utils.findRequiredViewAsType(source, R.id.logs, "field 'logs'", TextView.class);
  }

  @Override
  public void unbind() {
    WifiConnectDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.logs = null;

    view7f080114.setOnClickListener(null);
    view7f080114 = null;
  }
}
