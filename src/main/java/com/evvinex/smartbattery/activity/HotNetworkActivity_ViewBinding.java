/*
 * Wires HotNetworkActivity to its layout. The add-device text view is stored in the activity's
 * tvAdd field and also gets a click handler; the back icon and the confirm view only get click
 * handlers. Every handler forwards to the single onViewClicked method, which tells the views apart
 * by id. unbind removes all three listeners and drops the stored references.
 */
package com.evvinex.smartbattery.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvinex.smartbattery.R;

public class HotNetworkActivity_ViewBinding implements Unbinder {
  private HotNetworkActivity target;

  /**
   * These views are kept only so that unbind can detach their listeners.
   */
  private View tvAddView;

  private View ivBackView;

  private View tvSureOkView;

  @UiThread
  public HotNetworkActivity_ViewBinding(HotNetworkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotNetworkActivity_ViewBinding(final HotNetworkActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_add_device, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add_device, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon has no field in the activity, so the view is looked up but never cast.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure_ok, "method 'onViewClicked'");
    tvSureOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotNetworkActivity target = this.target;
    // A second unbind throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAdd = null;

    tvAddView.setOnClickListener(null);
    tvAddView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSureOkView.setOnClickListener(null);
    tvSureOkView = null;
  }
}
