/*
 * Connects SmartWifiMoreInfoActivity to its layout. It finds each clickable row by id and stores
 * the seven rows in the activity's fields. It attaches click listeners that all forward to the
 * activity's onViewClicked, which switches on the view id. The constructor must run after the
 * content view exists. unbind reverses everything: it clears the activity fields, detaches every
 * listener and drops its own references. A second unbind throws.
 */
package com.evvinex.smartbattery.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvinex.smartbattery.R;

public class SmartWifiMoreInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; setting it to null there is what makes a repeated
   * unbind fail fast.
   */
  private SmartWifiMoreInfoActivity target;

  /**
   * The views are kept here so that unbind can detach their listeners. The activity has no fields
   * for iv_back and rl_year_run_time, so ivBackView and rlYearRunTimeView are the only references
   * this class keeps to those two views.
   */
  private View rlSmartOpTimeView;

  private View rlSmartOppTimeView;

  private View rlSmartQotTimeView;

  private View rlSmartTempView;

  private View rlSmartVoltageView;

  private View rlSmartAldView;

  private View rlSmartEcrView;

  private View ivBackView;

  private View rlYearRunTimeView;

  public SmartWifiMoreInfoActivity_ViewBinding(SmartWifiMoreInfoActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set, or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public SmartWifiMoreInfoActivity_ViewBinding(final SmartWifiMoreInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout. The description string names
    // the field and method only for that error message. castView then checks that the view is a
    // RelativeLayout before it is stored in the activity field.
    view = Utils.findRequiredView(source, R.id.rl_smart_op_time, "field 'rlSmartOpTime' and method 'onViewClicked'");
    target.rlSmartOpTime = Utils.castView(view, R.id.rl_smart_op_time, "field 'rlSmartOpTime'", RelativeLayout.class);
    rlSmartOpTimeView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks. Each row gets its own
    // listener instance, but all of them call the same onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_smart_opp_time, "field 'rlSmartOppTime' and method 'onViewClicked'");
    target.rlSmartOppTime = Utils.castView(view, R.id.rl_smart_opp_time, "field 'rlSmartOppTime'", RelativeLayout.class);
    rlSmartOppTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_smart_qot_time, "field 'rlSmartQotTime' and method 'onViewClicked'");
    target.rlSmartQotTime = Utils.castView(view, R.id.rl_smart_qot_time, "field 'rlSmartQotTime'", RelativeLayout.class);
    rlSmartQotTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_smart_temp, "field 'rlSmartTemp' and method 'onViewClicked'");
    target.rlSmartTemp = Utils.castView(view, R.id.rl_smart_temp, "field 'rlSmartTemp'", RelativeLayout.class);
    rlSmartTempView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_smart_voltage, "field 'rlSmartVoltage' and method 'onViewClicked'");
    target.rlSmartVoltage = Utils.castView(view, R.id.rl_smart_voltage, "field 'rlSmartVoltage'", RelativeLayout.class);
    rlSmartVoltageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_smart_ald, "field 'rlSmartAld' and method 'onViewClicked'");
    target.rlSmartAld = Utils.castView(view, R.id.rl_smart_ald, "field 'rlSmartAld'", RelativeLayout.class);
    rlSmartAldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_smart_ecr, "field 'rlSmartEcr' and method 'onViewClicked'");
    target.rlSmartEcr = Utils.castView(view, R.id.rl_smart_ecr, "field 'rlSmartEcr'", RelativeLayout.class);
    rlSmartEcrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon gets only a click listener; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound like the back icon: a listener is attached, but no activity field is set.
    view = Utils.findRequiredView(source, R.id.rl_year_run_time, "method 'onViewClicked'");
    rlYearRunTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SmartWifiMoreInfoActivity target = this.target;
    // Guards against a second unbind: target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity fields are cleared so that the released views are no longer referenced from the
    // activity.
    target.rlSmartOpTime = null;
    target.rlSmartOppTime = null;
    target.rlSmartQotTime = null;
    target.rlSmartTemp = null;
    target.rlSmartVoltage = null;
    target.rlSmartAld = null;
    target.rlSmartEcr = null;

    // Each listener is removed before its reference is dropped. The anonymous listeners capture
    // the activity, so a view left holding one would keep the activity reachable.
    rlSmartOpTimeView.setOnClickListener(null);
    rlSmartOpTimeView = null;
    rlSmartOppTimeView.setOnClickListener(null);
    rlSmartOppTimeView = null;
    rlSmartQotTimeView.setOnClickListener(null);
    rlSmartQotTimeView = null;
    rlSmartTempView.setOnClickListener(null);
    rlSmartTempView = null;
    rlSmartVoltageView.setOnClickListener(null);
    rlSmartVoltageView = null;
    rlSmartAldView.setOnClickListener(null);
    rlSmartAldView = null;
    rlSmartEcrView.setOnClickListener(null);
    rlSmartEcrView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlYearRunTimeView.setOnClickListener(null);
    rlYearRunTimeView = null;
  }
}
