/*
 * Wires BatteryprInfoActivity's fourteen TextView fields and its back arrow to views in the
 * window. The constructor does all lookups in order and throws at the first id that is missing or
 * of the wrong type, so any later fields stay unset. unbind nulls every field, removes the click
 * listener and throws if it is called a second time.
 */
package com.evvinex.smartbattery.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvinex.smartbattery.R;

public class BatteryprInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only from construction until the first unbind. unbind uses it as its "already
   * cleared" flag.
   */
  private BatteryprInfoActivity target;

  /**
   * The back arrow has no field on the activity; its lookup message names only the method. This
   * reference is therefore the only handle for detaching its listener later.
   */
  private View ivBackView;

  public BatteryprInfoActivity_ViewBinding(BatteryprInfoActivity target) {
    // Defaults to the decor view, which needs the activity's content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public BatteryprInfoActivity_ViewBinding(final BatteryprInfoActivity target, View source) {
    this.target = target;

    View view;
    // tvStatus_00 is bound to R.id.tv_status, which has no _00 suffix. The other thirteen follow
    // their id names. Each required lookup throws if the view is absent or of another type.
    target.tvStatus_00 = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus_00'", TextView.class);
    target.tvStatus_01 = Utils.findRequiredViewAsType(source, R.id.tv_status_01, "field 'tvStatus_01'", TextView.class);
    target.tvStatus_02 = Utils.findRequiredViewAsType(source, R.id.tv_status_02, "field 'tvStatus_02'", TextView.class);
    target.tvStatus_03 = Utils.findRequiredViewAsType(source, R.id.tv_status_03, "field 'tvStatus_03'", TextView.class);
    target.tvStatus_04 = Utils.findRequiredViewAsType(source, R.id.tv_status_04, "field 'tvStatus_04'", TextView.class);
    target.tvStatus_05 = Utils.findRequiredViewAsType(source, R.id.tv_status_05, "field 'tvStatus_05'", TextView.class);
    target.tvStatus_06 = Utils.findRequiredViewAsType(source, R.id.tv_status_06, "field 'tvStatus_06'", TextView.class);
    target.tvStatus_07 = Utils.findRequiredViewAsType(source, R.id.tv_status_07, "field 'tvStatus_07'", TextView.class);
    target.tvStatus_08 = Utils.findRequiredViewAsType(source, R.id.tv_status_08, "field 'tvStatus_08'", TextView.class);
    target.tvStatus_09 = Utils.findRequiredViewAsType(source, R.id.tv_status_09, "field 'tvStatus_09'", TextView.class);
    target.tvStatus_10 = Utils.findRequiredViewAsType(source, R.id.tv_status_10, "field 'tvStatus_10'", TextView.class);
    target.tvStatus_11 = Utils.findRequiredViewAsType(source, R.id.tv_status_11, "field 'tvStatus_11'", TextView.class);
    target.tvRelay = Utils.findRequiredViewAsType(source, R.id.tv_relay, "field 'tvRelay'", TextView.class);
    target.tvPrechare = Utils.findRequiredViewAsType(source, R.id.tv_prechare, "field 'tvPrechare'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // Each click is forwarded with the clicked view, and onViewClicked switches on its id. Clicks
    // that come too quickly after the last one are dropped.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is touched, so a repeated unbind hits the check above.
    this.target = null;

    target.tvStatus_00 = null;
    target.tvStatus_01 = null;
    target.tvStatus_02 = null;
    target.tvStatus_03 = null;
    target.tvStatus_04 = null;
    target.tvStatus_05 = null;
    target.tvStatus_06 = null;
    target.tvStatus_07 = null;
    target.tvStatus_08 = null;
    target.tvStatus_09 = null;
    target.tvStatus_10 = null;
    target.tvStatus_11 = null;
    target.tvRelay = null;
    target.tvPrechare = null;

    // The anonymous listener captures target. Removing it stops the back-arrow view from keeping
    // the activity reachable after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
