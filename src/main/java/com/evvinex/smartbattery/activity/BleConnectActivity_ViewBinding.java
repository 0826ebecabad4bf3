/*
 * Binds BleConnectActivity's back and help-center text views, the device address label and the
 * RippleBackground, and sends clicks on the first two to onViewClicked. unbind nulls the four
 * fields, detaches both listeners and throws if it is called a second time.
 */
package com.evvinex.smartbattery.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.weight.view.RippleBackground;

public class BleConnectActivity_ViewBinding implements Unbinder {
  private BleConnectActivity target;

  private View ivBackView;

  /**
   * Kept, like ivBackView, so that unbind can clear this view's listener after the activity's
   * field is nulled.
   */
  private View tvHelpCenterView;

  public BleConnectActivity_ViewBinding(BleConnectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BleConnectActivity_ViewBinding(final BleConnectActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", TextView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.device_address, "field 'tvDevice'", TextView.class);
    // Both clickable views call the same onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_help_center, "field 'tvHelpCenter' and method 'onViewClicked'");
    target.tvHelpCenter = Utils.castView(view, R.id.tv_help_center, "field 'tvHelpCenter'", TextView.class);
    tvHelpCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The view with id content must be a RippleBackground; otherwise the typed lookup throws.
    target.rippleBackground = Utils.findRequiredViewAsType(source, R.id.content, "field 'rippleBackground'", RippleBackground.class);
  }

  @Override
  public void unbind() {
    BleConnectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvDevice = null;
    target.tvHelpCenter = null;
    target.rippleBackground = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvHelpCenterView.setOnClickListener(null);
    tvHelpCenterView = null;
  }
}
