/*
 * Connects a WifiConnectPrivacyStatementActivity to its layout. The constructor finds five
 * required views under a root view and casts each into the matching activity field. Cancel and
 * Agree also get debouncing click listeners that call the activity's onViewClicked. unbind nulls
 * the fields, removes those two listeners and may be called once only.
 */
package com.evvinex.smartbattery.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.weight.view.title.Title;

public class WifiConnectPrivacyStatementActivity_ViewBinding implements Unbinder {
  private WifiConnectPrivacyStatementActivity target;

  private View cancleClickView;

  private View areeAndContinueTvClickView;

  public WifiConnectPrivacyStatementActivity_ViewBinding(WifiConnectPrivacyStatementActivity target) {
    // The decor view is the search root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WifiConnectPrivacyStatementActivity_ViewBinding(final WifiConnectPrivacyStatementActivity target,
      View source) {
    this.target = target;

    View view;
    // Display-only views are found and cast in one step, and no listener is kept for them.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Title.class);
    target.agreementTitle = Utils.findRequiredViewAsType(source, R.id.agreement_title, "field 'agreementTitle'", TextView.class);
    target.agreementContent = Utils.findRequiredViewAsType(source, R.id.agreement_content, "field 'agreementContent'", TextView.class);
    // Clickable views are looked up once and reused for both the field cast and the listener, and
    // the binding keeps its own reference for unbind.
    view = Utils.findRequiredView(source, R.id.cancle, "field 'cancle' and method 'onViewClicked'");
    target.cancle = Utils.castView(view, R.id.cancle, "field 'cancle'", TextView.class);
    cancleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aree_and_continue_tv, "field 'areeAndContinueTv' and method 'onViewClicked'");
    target.areeAndContinueTv = Utils.castView(view, R.id.aree_and_continue_tv, "field 'areeAndContinueTv'", TextView.class);
    areeAndContinueTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WifiConnectPrivacyStatementActivity target = this.target;
    // target is cleared on the first call, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.agreementTitle = null;
    target.agreementContent = null;
    target.cancle = null;
    target.areeAndContinueTv = null;

    // Only the two clickable views had listeners attached, so only they are detached.
    cancleClickView.setOnClickListener(null);
    cancleClickView = null;
    areeAndContinueTvClickView.setOnClickListener(null);
    areeAndContinueTvClickView = null;
  }
}
