/*
 * Finds tv_add_device in the given root and sends its debounced clicks to
 * AddDeviceFragment.addDevice. unbind removes the listener and throws IllegalStateException if it
 * is called a second time.
 */
package com.evvinex.smartbattery.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvinex.smartbattery.R;

public class AddDeviceFragment_ViewBinding implements Unbinder {
  private AddDeviceFragment target;

  /**
   * Kept so that unbind can clear its listener, since the fragment has no field for this view.
   */
  private View tvAddDeviceView;

  public AddDeviceFragment_ViewBinding(final AddDeviceFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_add_device, "method 'addDevice'");
    tvAddDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addDevice();
      }
    });
  }

  @Override
  public void unbind() {
    AddDeviceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvAddDeviceView.setOnClickListener(null);
    tvAddDeviceView = null;
  }
}
