/*
 * Binds the four view fields of HistoryRecordFragment2 from a root view by id, failing if any view
 * is missing or has the wrong type. unbind sets those fields to null again.
 */
package com.evvinex.smartbattery.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvinex.smartbattery.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HistoryRecordFragment2_ViewBinding implements Unbinder {
  private HistoryRecordFragment2 target;

  public HistoryRecordFragment2_ViewBinding(HistoryRecordFragment2 target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvErrorRetry = Utils.findRequiredViewAsType(source, R.id.tv_error_retry, "field 'tvErrorRetry'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HistoryRecordFragment2 target = this.target;
    // A second unbind throws, because the first one clears target. After unbind the fragment's
    // view fields are null, which is what the null checks in showDeviceNotifyData guard against.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.refreshLayout = null;
    target.tvErrorRetry = null;
    target.emptyLayout = null;
  }
}
