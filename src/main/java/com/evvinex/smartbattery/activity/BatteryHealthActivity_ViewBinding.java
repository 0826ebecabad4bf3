/*
 * Connects BatteryHealthActivity's annotated fields to views in its layout and routes clicks on
 * the back icon to onViewClicked; unbind undoes both. Every view is looked up as required, so a
 * binding can only be made after the layout is set, and it may be unbound only once.
 */
package com.evvinex.smartbattery.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvinex.smartbattery.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class BatteryHealthActivity_ViewBinding implements Unbinder {
  private BatteryHealthActivity target;

  private View ivBackView;

  /**
   * Uses the window's decor view as the root, so all three views must exist somewhere in the
   * activity's layout.
   */
  public BatteryHealthActivity_ViewBinding(BatteryHealthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BatteryHealthActivity_ViewBinding(final BatteryHealthActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the error raised when the view is absent.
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
    target.tvSmartHealthValue = Utils.findRequiredViewAsType(source, R.id.tv_smart_battery_value, "field 'tvSmartHealthValue'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    BatteryHealthActivity target = this.target;
    // target is nulled right after this check, so a second unbind fails here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvSmartHealthValue = null;
    target.refreshLayout = null;

    // Detaching the listener stops the view from keeping a reference to the activity through it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
