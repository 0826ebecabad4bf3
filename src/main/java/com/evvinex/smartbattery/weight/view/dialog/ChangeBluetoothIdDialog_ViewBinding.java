/*
 * Connects ChangeBluetoothIdDialog's annotated fields and click handlers to the views in its
 * window, and undoes that on unbind.
 */
package com.evvinex.smartbattery.weight.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvinex.smartbattery.R;
import com.tuo.customview.VerificationCodeView;

public class ChangeBluetoothIdDialog_ViewBinding implements Unbinder {
  private ChangeBluetoothIdDialog target;

  private View closeIvView;

  private View sureView;

  /**
   * Searches the dialog's decor view, so it only works after the content view is set, as
   * BaseDialog.onCreate does before binding.
   */
  public ChangeBluetoothIdDialog_ViewBinding(ChangeBluetoothIdDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws an exception naming the field or method if the id is missing or
   * the view has the wrong type. Clicks pass through DebouncingOnClickListener, which ignores
   * clicks that follow one another too quickly, so a fast double tap on Sure triggers onClick
   * once.
   */
  public ChangeBluetoothIdDialog_ViewBinding(final ChangeBluetoothIdDialog target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'closeClick'");
    target.closeIv = Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
    closeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.closeClick();
      }
    });
    target.codeCorrectTv = Utils.findRequiredViewAsType(source, R.id.code_correct_tv, "field 'codeCorrectTv'", TextView.class);
    target.codeView = Utils.findRequiredViewAsType(source, R.id.codeView, "field 'codeView'", VerificationCodeView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Can be called only once; a second call throws. It clears the bound fields and both click
   * listeners, so the views no longer hold references to the dialog.
   */
  @Override
  public void unbind() {
    ChangeBluetoothIdDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.closeIv = null;
    target.codeCorrectTv = null;
    target.codeView = null;

    closeIvView.setOnClickListener(null);
    closeIvView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
