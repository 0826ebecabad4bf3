/*
 * Attaches four views of an inflated layout to fields of a HistoryRecordFragment and later
 * detaches them. The constructor fills each field by id with a required, type-checked lookup.
 * unbind clears the same fields and can run only once per binding.
 */
package com.evvinex.smartbattery.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvinex.smartbattery.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HistoryRecordFragment_ViewBinding implements Unbinder {
  private HistoryRecordFragment target;

  @UiThread
  public HistoryRecordFragment_ViewBinding(HistoryRecordFragment target, View source) {
    // The target is kept so that unbind can later clear the same fields it filled here.
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvErrorRetry = Utils.findRequiredViewAsType(source, R.id.tv_error_retry, "field 'tvErrorRetry'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the fields means a second unbind call fails the null check
    // above and throws, rather than running again.
    this.target = null;

    target.mRecycler = null;
    target.refreshLayout = null;
    target.tvErrorRetry = null;
    target.emptyLayout = null;
  }
}
