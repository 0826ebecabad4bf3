/*
 * Lists a battery's temperature readings for a chosen time interval. onRefresh picks the path.
 * While no interval is set, it calls QueryDeviceTime, which fetches the device's run intervals,
 * fills the picker, takes the first interval and then calls QuerySmartTemp itself. Once startTime
 * and endTime are set, it calls QuerySmartTemp directly. Choosing an interval in the picker
 * overwrites both fields and starts a refresh. QuerySmartTemp puts the returned readings into the
 * adapter and switches between the list and the empty layout. Both requests send a signed JSON map
 * as one Base64 string.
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
import com.evvinex.smartbattery.adapter.TemperatureAdapter;
import com.evvinex.smartbattery.base.BaseActivity;
import com.evvinex.smartbattery.bean.JsonRunTimeIntervalBean;
import com.evvinex.smartbattery.bean.JsonTempBean;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SmartJobTemp2Activity extends BaseActivity implements OnRefreshLoadMoreListener {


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

    TemperatureAdapter mAdapter;

    String bleSerialNumber;
    /**
     * Interval bounds sent as sdate and edate. Both stay empty until QueryDeviceTime or the picker
     * sets them, and onRefresh tests exactly that emptiness to choose its path.
     */
    String startTime;
    String endTime;

    @Override
    public int layoutId() {
        return R.layout.activity_smart_temp2;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        bleSerialNumber = getIntent().getStringExtra("FINAL_KEY1");
        if (TextUtils.isEmpty(bleSerialNumber)) {
            // Without a serial in the intent, a fixed serial is used for uid and for signing.
            bleSerialNumber = "CF0001";
        }
        title.setTitle(R.string.temperature);
        title.setLeftButton(R.mipmap.back_icon, view -> finish());
        // The picker is tied to timeFilterBt and reports the chosen entry as one "start end" text.
        // Its entries come from the list passed to setData in QueryDeviceTime.
        OptionsPickerViewUtils.initCustomOptionPicker(this, timeFilterBt, new OptionsPickerViewUtils.selecListener() {
            @Override
            public void onSelect(String text) {
                // text is "<start> <end>", each 19 characters
                startTime = text.substring(0, 19);
                // Index 19 is the separating space, so the end starts at 20 and runs to the end of
                // the text. For example, a 39-character text gives a start from 0 to 18 and an end
                // from 20 to 38.
                endTime = text.substring(20, text.length());
                refreshLayout.autoRefresh();
            }
        });
        mAdapter = new TemperatureAdapter();
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        // Only pull-to-refresh is used, so the empty onLoadMore is never reached through the
        // layout.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);
        // The first refresh has no interval yet, so it goes through QueryDeviceTime.
        refreshLayout.autoRefresh();
    }

    @OnClick(R.id.timeFilter_bt)
    public void pickTime(View view) {
        // Relies on the picker having been set up by initCustomOptionPicker in onInitCircle.
        OptionsPickerViewUtils.show();
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A missing bound on either side sends the refresh through QueryDeviceTime, which ends by
        // calling QuerySmartTemp once it has set both fields.
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            QueryDeviceTime();
        } else {
            QuerySmartTemp(startTime, endTime);
        }
    }

    private void QuerySmartTemp(String startTime, String endTime) {
        // auth = md5(sha256("serial|key|timestamp"))
        String timeStamp = TimeUtils.getTimeStamp();
        String sourceStr = bleSerialNumber + "|YOUR_AUTH_KEY|" + timeStamp;
        String encryptDataKey = DigestUtils.md5(SHA256Util.getSHA256String(sourceStr));
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("uid", bleSerialNumber);
        paramsMap.put("nwt", timeStamp);
        paramsMap.put("auth", encryptDataKey);
        paramsMap.put("sdate", startTime);
        paramsMap.put("edate", endTime);
        // Unlike the fault query, the temperature and interval queries also send a time zone,
        // taken from a constant.
        paramsMap.put("tzone", Constants.TIEM_TZONE);

        Gson gson = new Gson();
        String requestString = gson.toJson(paramsMap);
        byte[] encode = requestString.getBytes();
        byte[] encodeByte = Base64Utils.encode(encode);
        requestString = new String(encodeByte);


        RetrofitJavaService.userApi.QuerySmartTemp(requestString)
                .enqueue(new Callback<JsonTempBean>() {
                    @Override
                    public void onResponse(Call<JsonTempBean> call, Response<JsonTempBean> response) {
                        refreshLayout.finishRefresh(true);
                        if (response.body() != null && response.code() == 200) {
                            List<JsonTempBean.JsonTempResultBean> tempBeans = response.body().getResult();
                            if (tempBeans != null && !tempBeans.isEmpty()) {
                                // Removes only the item at position 0 before inserting the new
                                // readings at the front. For example, with 5 items shown and 3
                                // returned, 3 + 4 = 7 items remain, and the new readings come
                                // first.
                                if (!mAdapter.getData().isEmpty()) {
                                    mAdapter.removeAt(0);
                                }
                                mAdapter.addData(0, tempBeans);
                                refreshLayout.setVisibility(View.VISIBLE);
                                emptyLayout.setVisibility(View.GONE);
                            } else {
                                refreshLayout.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                        }else {
                            refreshLayout.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonTempBean> call, Throwable t) {
                        refreshLayout.finishRefresh(false);
                        refreshLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                });
    }


    private void QueryDeviceTime() {
        String timeStamp = TimeUtils.getTimeStamp();
        String sourceStr = bleSerialNumber + "|YOUR_AUTH_KEY|" + timeStamp;
        String encryptDataKey = DigestUtils.md5(SHA256Util.getSHA256String(sourceStr));
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("uid", bleSerialNumber);
        paramsMap.put("nwt", timeStamp);
        paramsMap.put("auth", encryptDataKey);
        paramsMap.put("tzone", Constants.TIEM_TZONE);

        Gson gson = new Gson();
        String requestString = gson.toJson(paramsMap);
        byte[] encode = requestString.getBytes();
        byte[] encodeByte = Base64Utils.encode(encode);
        requestString = new String(encodeByte);

        RetrofitJavaService.userApi.QuerySmartRunTimeInterval(requestString)
                .enqueue(new Callback<JsonRunTimeIntervalBean>() {
                    @Override
                    public void onResponse(Call<JsonRunTimeIntervalBean> call, Response<JsonRunTimeIntervalBean> response) {
                        // Only the body is checked here, not the status code. On a null body the
                        // refresh is stopped but the visibility of the list and empty layout does
                        // not change.
                        if (response.body() != null) {
                            List<JsonRunTimeIntervalBean.JsonIntervalResultBean> runTimeBeans = response.body().getResult();
                            if (runTimeBeans == null || runTimeBeans.isEmpty()) {
                                refreshLayout.finishRefresh(true);
                                refreshLayout.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                List<String> intervals = new ArrayList<>();
                                for (int i = 0; i < runTimeBeans.size(); i++) {
                                    // Each picker entry is start, a space, then end, the shape
                                    // that onSelect splits at 19 and 20.
                                    String interval = runTimeBeans.get(i).getStime() + " " + runTimeBeans.get(i).getEtime();
                                    // the first interval is queried by default
                                    if (i == 0) {
                                        // Setting both bounds here means later refreshes skip this
                                        // interval query and go straight to QuerySmartTemp.
                                        startTime = runTimeBeans.get(i).getStime();
                                        endTime = runTimeBeans.get(i).getEtime();
                                        timeFilterBt.setText(interval);
                                    }
                                    intervals.add(interval);
                                }
                                // The picker entries are replaced with this response's intervals,
                                // in server order.
                                OptionsPickerViewUtils.setData(intervals);
                                // The refresh is not finished on this path; QuerySmartTemp's
                                // callback ends it.
                                QuerySmartTemp(startTime, endTime);
                            }
                        } else {
                            refreshLayout.finishRefresh(true);
                        }

                    }

                    @Override
                    public void onFailure(Call<JsonRunTimeIntervalBean> call, Throwable t) {
                        // A failure here ends the refresh, leaves both bounds empty so the next
                        // refresh retries this query, and shows the empty layout.
                        refreshLayout.finishRefresh(false);
                        refreshLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                        Log.e("TAG", "onFailure:" + t.getMessage());
                    }
                });
    }

    private void test() {
        String json = "{\"code\":200,\"result\":[{\"temp\":\"31.40\",\"ctime\":\"2020-07-30 15:49:53\"},{\"temp\":\"31.30\",\"ctime\":\"2020-07-30 15:59:54\"},{\"temp\":\"31.40\",\"ctime\":\"2020-07-30 16:09:55\"},{\"temp\":\"31.50\",\"ctime\":\"2020-07-30 16:19:56\"},{\"temp\":\"31.50\",\"ctime\":\"2020-07-30 16:29:57\"},{\"temp\":\"31.50\",\"ctime\":\"2020-07-30 16:39:58\"},{\"temp\":\"31.50\",\"ctime\":\"2020-07-30 16:49:59\"},{\"temp\":\"31.60\",\"ctime\":\"2020-07-30 16:59:50\"},{\"temp\":\"31.60\",\"ctime\":\"2020-07-30 17:09:51\"},{\"temp\":\"31.60\",\"ctime\":\"2020-07-30 17:19:52\"},{\"temp\":\"31.60\",\"ctime\":\"2020-07-30 17:21:35\"}]}";
        JsonTempBean runTimeBean1 = JsonUtils.parseObject(json, JsonTempBean.class);
        List<JsonTempBean.JsonTempResultBean> runTimeBeans = runTimeBean1.getResult();
        if (!runTimeBeans.isEmpty()) {
            if (!mAdapter.getData().isEmpty()) {
                mAdapter.removeAt(0);
            }
            mAdapter.addData(0, runTimeBeans);
        }
    }
}
