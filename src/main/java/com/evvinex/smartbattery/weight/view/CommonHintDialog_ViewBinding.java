/*
 * Binder that ButterKnife.bind creates for CommonHintDialog. It finds each annotated view in the
 * dialog's window, assigns it to the matching field, and wires the OK and close views to onClick
 * and closeClick. It keeps the target and the two clickable views so that unbind can undo every
 * assignment and listener.
 */
package com.evvinex.smartbattery.weight.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvinex.smartbattery.R;

public class CommonHintDialog_ViewBinding implements Unbinder {
  private CommonHintDialog target;

  private View tvSureView;
  private View closeIvView;

  public CommonHintDialog_ViewBinding(CommonHintDialog target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public CommonHintDialog_ViewBinding(final CommonHintDialog target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or has the wrong view type, naming the
    // field in the message.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.subTitleTv = Utils.findRequiredViewAsType(source, R.id.sub_title_tv, "field 'subTitleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    // Debounced, so a rapid repeat tap is ignored instead of firing onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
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
    CommonHintDialog target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.subTitleTv = null;
    target.contentTv = null;
    target.tvSure = null;
    target.closIv = null;
    target.containerLayout = null;

    // Removing the listeners stops taps from reaching the dialog after unbinding.
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    closeIvView.setOnClickListener(null);
    closeIvView = null;
  }
}
