/*
 * Connects a WifiConnectFailActivity to its layout. The constructor finds four required views by
 * id under a root view and stores two of them in the activity's fields. It sends clicks on all
 * four to the activity's single onViewClicked through debouncing listeners. The binding keeps its
 * own references to the clicked views so that unbind can detach the listeners and clear the
 * fields, and unbind may run only once.
 */
package com.evvinex.smartbattery.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvinex.smartbattery.R;

public class WifiConnectFailActivity_ViewBinding implements Unbinder {
  private WifiConnectFailActivity target;

  private View ivBackClickView;

  private View tvAddClickView;

  /**
   * Held only for unbind: the switch-way and more-problem views have no field on the activity, so
   * this is their sole reference.
   */
  private View tvSwitchConnectWayView;

  private View tvMoreConnectProblemView;

  public WifiConnectFailActivity_ViewBinding(WifiConnectFailActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be inflated
    // or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public WifiConnectFailActivity_ViewBinding(final WifiConnectFailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", TextView.class);
    ivBackClickView = view;
    // Each listener calls the same onViewClicked, which must tell the views apart by id.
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
    // Click-only binding: the view is checked to exist but is not cast or stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_switch_connect_way, "method 'onViewClicked'");
    tvSwitchConnectWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_connect_problem, "method 'onViewClicked'");
    tvMoreConnectProblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WifiConnectFailActivity target = this.target;
    // The first call nulls target, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvAdd = null;

    // Listeners are removed before the references are dropped, so later clicks cannot reach the
    // released activity.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvAddClickView.setOnClickListener(null);
    tvAddClickView = null;
    tvSwitchConnectWayView.setOnClickListener(null);
    tvSwitchConnectWayView = null;
    tvMoreConnectProblemView.setOnClickListener(null);
    tvMoreConnectProblemView = null;
  }
}
