/*
 * Lists the voltage readings of one battery for a chosen time interval, loading through
 * pull-to-refresh. The interval lives in startTime and endTime. Either the option picker fills
 * them, or on the first refresh QueryDeviceTime does: it fetches the device's running intervals,
 * gives them to the picker, takes the first one and then calls QuerySmartVoltage. Both requests
 * are signed and Base64-encoded the same way, and the readings that come back are inserted at the
 * top of the adapter. An empty result, an empty interval list or a network failure hides the
 * refresh layout and shows the empty layout.
 */
package com.evvinex.smartbattery.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.adapter.VoltageAdapter;
import com.evvinex.smartbattery.base.BaseActivity;
import com.evvinex.smartbattery.bean.JsonRunTimeIntervalBean;
import com.evvinex.smartbattery.bean.JsonVoltageBean;
import com.evvinex.smartbattery.retrofit.RetrofitJavaService;
import com.evvinex.smartbattery.utils.Base64Utils;
import com.evvinex.smartbattery.utils.Constants;
import com.evvinex.smartbattery.utils.DigestUtils;
import com.evvinex.smartbattery.utils.JsonUtils;
import com.evvinex.smartbattery.utils.OptionsPickerViewUtils;
import com.evvinex.smartbattery.utils.SHA256Util;
import com.evvinex.smartbattery.utils.TimeUtils;
import com.evvinex.smartbattery.weight.view.title.Title;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SmartJobVoltage2Activity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.title)
    Title title;
    @BindView(R.id.timeFilter_bt)
    TextView timeFilterBt;
    @BindView(R.id.recyclerView)
    RecyclerView mRecycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_layout)
    RelativeLayout emptyLayout;
    /**
     * Bounds of the interval to query. Both stay null until the picker or QueryDeviceTime sets
     * them, and that decides which branch onRefresh takes.
     */
    String startTime;
    String endTime;
    VoltageAdapter mAdapter;
    private String bleSerialNumber;

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        bleSerialNumber = getIntent().getStringExtra("FINAL_KEY1");
        if (TextUtils.isEmpty(bleSerialNumber)) {
            // A missing or empty extra falls back to a fixed serial, so the uid sent is never
            // empty.
            bleSerialNumber = "CJ8888";
        }
        title.setTitle(R.string.voltage);
        title.setLeftButton(R.mipmap.back_icon, view -> finish());
        // OptionsPickerViewUtils is used only through static calls. Here it gets the button and
        // the selection callback, pickTime only shows it, and QueryDeviceTime supplies its entries
        // through setData.
        OptionsPickerViewUtils.initCustomOptionPicker(this, timeFilterBt, new OptionsPickerViewUtils.selecListener() {
            @Override
            public void onSelect(String value) {
                // value is "<start> <end>", each a 19-character timestamp
                startTime = value.substring(0, 19);
                // Index 19 is the separating space, so for a 39-character value the start is
                // [0,19) and the end is [20,39). A value shorter than 20 characters makes
                // substring throw.
                endTime = value.substring(20, value.length());
                refreshLayout.autoRefresh();
            }
        });
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        mAdapter = new VoltageAdapter();
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);
        // On the first refresh no interval has been chosen yet, so onRefresh goes through
        // QueryDeviceTime.
        refreshLayout.autoRefresh();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_smart_temp2;
    }


    @OnClick(R.id.timeFilter_bt)
    public void pickTime(View view) {
        OptionsPickerViewUtils.show();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // If either bound is empty, no interval has been chosen, so the intervals are fetched
        // first; that path ends by calling QuerySmartVoltage itself.
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            QueryDeviceTime();
        } else {
            QuerySmartVoltage(startTime, endTime);
        }

    }

    private void QuerySmartVoltage(String startTime, String endTime) {
        String timeStamp = TimeUtils.getTimeStamp();
        // Same auth scheme as QueryDeviceTime; sdate and edate are sent as the exact strings that
        // were picked or received.
        String sourceStr = bleSerialNumber + "|YOUR_SECRET_KEY|" + timeStamp;

        Map<String, Object> map = new HashMap<>();
        map.put("uid", bleSerialNumber);
        map.put("nwt", timeStamp);
        map.put("auth", DigestUtils.md5(SHA256Util.getSHA256String(sourceStr)));
        map.put("sdate", startTime);
        map.put("edate", endTime);
        map.put("tzone", Constants.TIEM_TZONE);

        Gson gson = new Gson();
        String gsonStr = gson.toJson(map);
        byte[] bytes = gsonStr.getBytes();
        String base64 = new String(Base64Utils.encode(bytes));

        RetrofitJavaService.userApi.QuerySmartVoltage(base64).enqueue(new Callback<JsonVoltageBean>() {

            @Override
            public void onResponse(Call<JsonVoltageBean> call, Response<JsonVoltageBean> response) {
                // A null body or a non-200 code leaves both the list and the visibility of the
                // views as they were; only the spinner is stopped below.
                if (response.body() != null && response.code() == 200) {
                    List<JsonVoltageBean.JsonVoltageResultBean> resultBeans = response.body().getResult();
                    if (resultBeans != null && !resultBeans.isEmpty()) {
                        if (!mAdapter.getData().isEmpty()) {
                            mAdapter.removeAt(0);
                        }
                        mAdapter.addData(0, resultBeans);
                        refreshLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                    } else {
                        // A null or empty result hides the whole refresh layout and shows the
                        // empty layout.
                        refreshLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                }
                // Runs after every answer, whichever branch was taken above.
                refreshLayout.finishRefresh(true);
            }

            @Override
            public void onFailure(Call<JsonVoltageBean> call, Throwable t) {
                refreshLayout.finishRefresh(true);
                refreshLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }

        });
    }


    private void QueryDeviceTime() {
        String timeStamp = TimeUtils.getTimeStamp();
        String sourceStr = bleSerialNumber + "|YOUR_SECRET_KEY|" + timeStamp;
        Map<String, Object> map = new HashMap<>();
        map.put("uid", bleSerialNumber);
        map.put("nwt", timeStamp);
        map.put("auth", DigestUtils.md5(SHA256Util.getSHA256String(sourceStr)));
        map.put("tzone", Constants.TIEM_TZONE);

        Gson gson = new Gson();
        String gsonStr = gson.toJson(map);
        byte[] bytes = gsonStr.getBytes();
        String base64 = new String(Base64Utils.encode(bytes));

        RetrofitJavaService.userApi.QuerySmartRunTimeInterval(base64).enqueue(new Callback<JsonRunTimeIntervalBean>() {

            @Override
            public void onResponse(Call<JsonRunTimeIntervalBean> call, Response<JsonRunTimeIntervalBean> response) {
                // With no body the spinner stops, and the list, picker and views all keep their
                // current state.
                if (response.body() == null) {
                    refreshLayout.finishRefresh(true);
                    return;
                }
                List<JsonRunTimeIntervalBean.JsonIntervalResultBean> resultBean = response.body().getResult();
                if (resultBean != null && !resultBean.isEmpty()) {
                    List<String> intervalStrs = new ArrayList<>();
                    for (int i = 0; i < resultBean.size(); i++) {
                        // Each entry is the start, one space, then the end, which is the form
                        // onSelect splits at indexes 19 and 20.
                        String intervalStr = resultBean.get(i).getStime() + " " + resultBean.get(i).getEtime();
                        intervalStrs.add(intervalStr);
                        // the first interval is queried right away
                        if (i == 0) {
                            startTime = resultBean.get(i).getStime();
                            endTime = resultBean.get(i).getEtime();
                            // The button shows the interval that is about to be loaded.
                            timeFilterBt.setText(intervalStr);
                        }
                    }

                    // The picker gets every interval, and the first one is loaded right away;
                    // QuerySmartVoltage then stops the spinner, which this branch does not do
                    // itself.
                    OptionsPickerViewUtils.setData(intervalStrs);
                    QuerySmartVoltage(startTime, endTime);
                } else {
                    // No intervals means there is nothing to query, so the spinner stops and the
                    // empty layout is shown.
                    refreshLayout.finishRefresh(true);
                    refreshLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<JsonRunTimeIntervalBean> call, Throwable t) {
                refreshLayout.finishRefresh(true);
                refreshLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                // The failure message is also written to the log under the tag "TAG".
                Log.e("TAG", "onFailure: " + t.getMessage());
            }

        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    private void test() {
        JsonVoltageBean bean = JsonUtils.parseObject("{\"code\":200,\"result\":[{\"tvol\":49.53,\"ctime\":\"2020-07-30 15:49:53\"},{\"tvol\":49.49,\"ctime\":\"2020-07-30 15:59:54\"},{\"tvol\":49.49,\"ctime\":\"2020-07-30 16:09:55\"},{\"tvol\":49.48,\"ctime\":\"2020-07-30 16:19:56\"},{\"tvol\":49.5,\"ctime\":\"2020-07-30 16:29:57\"},{\"tvol\":49.48,\"ctime\":\"2020-07-30 16:39:58\"},{\"tvol\":49.43,\"ctime\":\"2020-07-30 16:49:59\"},{\"tvol\":49.37,\"ctime\":\"2020-07-30 16:59:50\"},{\"tvol\":49.27,\"ctime\":\"2020-07-30 17:09:51\"},{\"tvol\":49.12,\"ctime\":\"2020-07-30 17:19:52\"},{\"tvol\":49.08,\"ctime\":\"2020-07-30 17:21:35\"}]}",
                JsonVoltageBean.class);
        List<JsonVoltageBean.JsonVoltageResultBean> resultBeans = bean.getResult();
        if (!resultBeans.isEmpty()) {
            if (!mAdapter.getData().isEmpty()) {
                mAdapter.removeAt(0);
            }
            mAdapter.addData(0, resultBeans);
        }
    }
}
