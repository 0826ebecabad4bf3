package com.evvinex.smartbattery.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvinex.smartbattery.R;

/**
 * Binds fourteen TextViews and the back button's click for BatteryprInfoActivity.
 */
public class BatteryprInfoActivity_ViewBinding implements Unbinder {
  private BatteryprInfoActivity target;

  private View ivBackView;

  public BatteryprInfoActivity_ViewBinding(BatteryprInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BatteryprInfoActivity_ViewBinding(final BatteryprInfoActivity target, View source) {
    this.target = target;

    View view;
    // tvVoltage_00 is bound to R.id.tv_status, which has no _00 suffix. The other thirteen follow
    // their id names. Each required lookup throws if the view is absent or of another type.
    target.tvVoltage_00 = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvVoltage_00'", TextView.class);
    target.tvVoltage_01 = Utils.findRequiredViewAsType(source, R.id.tv_status_01, "field 'tvVoltage_01'", TextView.class);
    target.tvVoltage_02 = Utils.findRequiredViewAsType(source, R.id.tv_status_02, "field 'tvVoltage_02'", TextView.class);
    target.tvVoltage_03 = Utils.findRequiredViewAsType(source, R.id.tv_status_03, "field 'tvVoltage_03'", TextView.class);
    target.tvVoltage_04 = Utils.findRequiredViewAsType(source, R.id.tv_status_04, "field 'tvVoltage_04'", TextView.class);
    target.tvVoltage_05 = Utils.findRequiredViewAsType(source, R.id.tv_status_05, "field 'tvVoltage_05'", TextView.class);
    target.tvVoltage_06 = Utils.findRequiredViewAsType(source, R.id.tv_status_06, "field 'tvVoltage_06'", TextView.class);
    target.tvVoltage_07 = Utils.findRequiredViewAsType(source, R.id.tv_status_07, "field 'tvVoltage_07'", TextView.class);
    target.tvVoltage_08 = Utils.findRequiredViewAsType(source, R.id.tv_status_08, "field 'tvVoltage_08'", TextView.class);
    target.tvVoltage_09 = Utils.findRequiredViewAsType(source, R.id.tv_status_09, "field 'tvVoltage_09'", TextView.class);
    target.tvVoltage_10 = Utils.findRequiredViewAsType(source, R.id.tv_status_10, "field 'tvVoltage_10'", TextView.class);
    target.tvVoltage_11 = Utils.findRequiredViewAsType(source, R.id.tv_status_11, "field 'tvVoltage_11'", TextView.class);
    target.tvRelay = Utils.findRequiredViewAsType(source, R.id.tv_relay, "field 'tvRelay'", TextView.class);
    target.tvPrechare = Utils.findRequiredViewAsType(source, R.id.tv_prechare, "field 'tvPrechare'", TextView.class);
    // The back button has no field in the activity, only a listener, so ivBackView is the one
    // reference to it here.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    BatteryprInfoActivity target = this.target;
    // Calling unbind() twice fails here rather than nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVoltage_00 = null;
    target.tvVoltage_01 = null;
    target.tvVoltage_02 = null;
    target.tvVoltage_03 = null;
    target.tvVoltage_04 = null;
    target.tvVoltage_05 = null;
    target.tvVoltage_06 = null;
    target.tvVoltage_07 = null;
    target.tvVoltage_08 = null;
    target.tvVoltage_09 = null;
    target.tvVoltage_10 = null;
    target.tvVoltage_11 = null;
    target.tvRelay = null;
    target.tvPrechare = null;

    // Removing the listener drops its hold on the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
