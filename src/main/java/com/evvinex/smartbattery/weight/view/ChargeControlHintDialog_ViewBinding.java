/*
 * Binds the dialog's annotated fields to views found by id under a source view. It also routes the
 * confirm button to onClick and the close icon to closeClick through debouncing listeners. The
 * clicked views are kept so that unbind can detach their listeners and clear every bound field.
 */
package com.evvinex.smartbattery.weight.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.evvinex.smartbattery.R;

public class ChargeControlHintDialog_ViewBinding implements Unbinder {
  private ChargeControlHintDialog target;

  private View tvSureView;

  private View closeIvView;

  public ChargeControlHintDialog_ViewBinding(ChargeControlHintDialog target) {
    // Uses the window's decor view, so it needs the content view set first, as done in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public ChargeControlHintDialog_ViewBinding(final ChargeControlHintDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is missing from the
    // layout.
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.keyInputLayout = Utils.findRequiredViewAsType(source, R.id.key_inputlayout, "field 'keyInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'closIv' and method 'closeClick'");
    target.closIv = Utils.castView(view, R.id.close_iv, "field 'closIv'", ImageView.class);
    closeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeClick();
      }
    });
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.container_layout, "field 'containerLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ChargeControlHintDialog target = this.target;
    // A second unbind call fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTv = null;
    target.tvSure = null;
    target.keyInputLayout = null;
    target.closIv = null;
    target.containerLayout = null;

    // Detaching the listeners drops their references to the dialog.
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    closeIvView.setOnClickListener(null);
    closeIvView = null;
  }
}
