/*
 * Connects the back and help views of ConnectChargerActivity to its onViewClicked method; no
 * fields are bound. Both views are stored so that unbind can remove their listeners. After that,
 * unbind can run only once.
 */
package com.evvinex.smartbattery.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvinex.smartbattery.R;

public class ConnectChargerActivity_ViewBinding implements Unbinder {
  private ConnectChargerActivity target;

  private View view7f080114;

  private View view7f0800f8;

  public ConnectChargerActivity_ViewBinding(ConnectChargerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConnectChargerActivity_ViewBinding(final ConnectChargerActivity target, View source) {
    this.target = target;

    View view;
    // A missing view causes an exception here that names the method it was needed for.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f080114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_tv, "method 'onViewClicked'");
    view7f0800f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConnectChargerActivity target = this.target;
    // A second unbind call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f080114.setOnClickListener(null);
    view7f080114 = null;
    view7f0800f8.setOnClickListener(null);
    view7f0800f8 = null;
  }
}
