/*
 * Connects HistoryRecordFragment4 to its layout. The constructor looks up four views by id in the
 * given root and assigns them to the fragment's fields, and unbind nulls those fields again. The
 * fragment is held as target so that clearing can happen exactly once.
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

public class HistoryRecordFragment4_ViewBinding implements Unbinder {
  private HistoryRecordFragment4 target;

  public HistoryRecordFragment4_ViewBinding(HistoryRecordFragment4 target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent or the view has the
    // wrong type, so the layout needs all four.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvErrorRetry = Utils.findRequiredViewAsType(source, R.id.tv_error_retry, "field 'tvErrorRetry'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HistoryRecordFragment4 target = this.target;
    // Because the first unbind nulls target, a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.refreshLayout = null;
    target.tvErrorRetry = null;
    target.emptyLayout = null;
  }
}
