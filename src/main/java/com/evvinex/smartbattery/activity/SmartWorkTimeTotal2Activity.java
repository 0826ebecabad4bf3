/*
 * Charts a battery's daily running time in hours for a chosen date range and shows an empty
 * placeholder when there is no data. Pull-to-refresh drives every load. onInitCircle sets a
 * default range of the last seven days and starts a refresh. The refresh listener calls
 * querySmartJobTimeTotal, which signs and Base64-encodes the request and then swaps between the
 * chart and the empty layout. Picking a new start or end date in the shared time picker updates
 * startTime or endTime and starts another refresh.
 */
package com.evvinex.smartbattery.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dt.aachartview.AAChartCoreLib.AAChartCreator.AAChartModel;
import com.dt.aachartview.AAChartCoreLib.AAChartCreator.AAChartView;
import com.dt.aachartview.AAChartCoreLib.AAChartCreator.AASeriesElement;
import com.dt.aachartview.AAChartCoreLib.AAOptionsModel.AAScrollablePlotArea;
import com.google.gson.Gson;
import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.base.BaseActivity;
import com.evvinex.smartbattery.bean.JsonTimeSrunBean;
import com.evvinex.smartbattery.retrofit.RetrofitJavaService;
import com.evvinex.smartbattery.utils.Base64Utils;
import com.evvinex.smartbattery.utils.Constants;
import com.evvinex.smartbattery.utils.DigestUtils;
import com.evvinex.smartbattery.utils.SHA256Util;
import com.evvinex.smartbattery.utils.TimeUtils;
import com.evvinex.smartbattery.weight.view.RightDrawableCenterTextView;
import com.evvinex.smartbattery.weight.view.title.Title;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 首页：智能-->运行时间
 */

public class SmartWorkTimeTotal2Activity extends BaseActivity {

    @BindView(R.id.title)
    Title title;
    @BindView(R.id.btn_start_Time)
    RightDrawableCenterTextView btnStartTime;
    @BindView(R.id.btn_end_Time)
    RightDrawableCenterTextView btnEndTime;
    @BindView(R.id.chartView)
    AAChartView chartView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_layout)
    RelativeLayout emptyLayout;

    /**
     * Created lazily on first use in showTimePick and reused for both date buttons. The button it
     * was shown for tells the selection callback which date to change.
     */
    TimePickerView timePickerView;

    String bleSerialNumber;

    /**
     * The dates are kept as "yyyy-MM-dd" strings and read by the refresh listener each time it
     * runs, so a newly picked date applies to the next request.
     */
    String startTime;
    String endTime;

    @Override
    public int layoutId() {
        return R.layout.activity_smart_work_time_total2;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();

        bleSerialNumber = getIntent().getStringExtra("FINAL_KEY1");
        // When no serial number is passed in, requests use this fixed uid instead of a null one.
        if (TextUtils.isEmpty(bleSerialNumber)) {
            bleSerialNumber = "AA0010";
        }

        title.setTitle(R.string.operation_period);
        title.setLeftButton(R.mipmap.back_icon, view -> finish());

        // The default range runs from the date that TimeUtils.getDataStrByDay(-7) returns up to
        // today.
        startTime = TimeUtils.getDataStrByDay(-7);
        endTime = TimeUtils.dateToString(System.currentTimeMillis(), "yyyy-MM-dd");

        btnStartTime.setText(startTime);
        btnEndTime.setText(endTime);

        refreshLayout.setRefreshHeader(new MaterialHeader(this));

        // Starting a refresh here triggers the listener registered in onListenerCircle, which
        // issues the first request.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();

        // The lambda parameter shadows the refreshLayout field, but both refer to the same layout.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
                    querySmartJobTimeTotal(startTime, endTime);
                }
        );
    }

    /**
     * Loads running-time totals between sdate and edate for bleSerialNumber. For uid "AA0010" and
     * timestamp T, the string "AA0010|<secret>|T" is hashed first with SHA-256 and then with MD5.
     * All six parameters are written as one JSON object, and its bytes are Base64-encoded into the
     * single string passed to QuerySmartJobTimeRunAll.
     */
    private void querySmartJobTimeTotal(String sdate, String edate) {
        // auth = md5(sha256("uid|secret|timestamp"))
        String timeStamp = TimeUtils.getTimeStamp();
        String auth_origin = bleSerialNumber +
                "|" + "YOUR_AUTH_SECRET" +
                "|" + timeStamp;

        // The MD5 is taken over the SHA-256 result string, not over the original text, so both
        // steps and their order must match the server's check.
        String auth_sha256 = SHA256Util.getSHA256String(auth_origin);

        String auth = DigestUtils.md5(auth_sha256);

        Map<String, Object> params = new HashMap<>();
        params.put("uid", bleSerialNumber);
        // The same timeStamp goes into the auth hash and into nwt, so the server can recompute
        // auth from the request alone.
        params.put("nwt", timeStamp);
        params.put("auth", auth);

        params.put("sdate", sdate);
        params.put("edate", edate);
        params.put("tzone", Constants.TIEM_TZONE);

        String json = new Gson().toJson(params);
        // The JSON object is Base64-encoded as a whole and sent as one value, not as separate
        // query parameters.
        byte[] encode = Base64Utils.encode(json.getBytes());
        String encodeString = new String(encode);

        Call<JsonTimeSrunBean> call = RetrofitJavaService.userApi.QuerySmartJobTimeRunAll(encodeString);


        call.enqueue(new Callback<JsonTimeSrunBean>() {
            @Override
            public void onResponse(Call<JsonTimeSrunBean> call, Response<JsonTimeSrunBean> response) {
                // The refresh indicator is stopped first, so it ends even when the response
                // carries no data.
                refreshLayout.finishRefresh(true);

                // The chart is shown only when the body is non-null, the HTTP code is 200 and the
                // result list is non-empty. Every other outcome, including a failed request, shows
                // emptyLayout instead.
                if (response.body() != null && response.code() == 200) {
                    List<JsonTimeSrunBean.JsonTimeSrunResultBean> result = response.body().getResult();
                    if (result != null && !result.isEmpty()) {
                        chartView.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                        chartView.aa_drawChartWithChartModel(buildChartModel(result));
                    } else {
                        chartView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    chartView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<JsonTimeSrunBean> call, Throwable t) {
                // Passing false marks the refresh as failed, unlike the true passed on any HTTP
                // response.
                refreshLayout.finishRefresh(false);

                chartView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @OnClick({R.id.btn_start_Time, R.id.btn_end_Time})
    public void onViewClicked(View view) {
        // Both buttons open the same picker. The clicked view is passed along so that the
        // selection can be routed back to the right date.
        switch (view.getId()) {
            case R.id.btn_start_Time:
                showTimePick(view);
                break;
            case R.id.btn_end_Time:
                showTimePick(view);
                break;
        }
    }

    public void showTimePick(View view) {
        if (timePickerView == null) {
            // The picker is configured to show only year, month and day. The listener treats any
            // view other than the start button as the end button, updates that button's text and
            // the matching field, and then refreshes with the new range.
            timePickerView = new TimePickerBuilder(SmartWorkTimeTotal2Activity.this,
                    new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            if (v.getId() == R.id.btn_start_Time) {
                                btnStartTime.setText(TimeUtils.dateToString(date.getTime(), "yyyy-MM-dd"));
                                startTime = TimeUtils.dateToString(date.getTime(), "yyyy-MM-dd");
                            } else {
                                btnEndTime.setText(TimeUtils.dateToString(date.getTime(), "yyyy-MM-dd"));
                                endTime = TimeUtils.dateToString(date.getTime(), "yyyy-MM-dd");
                            }
                            refreshLayout.autoRefresh();
                        }
                    })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .build();
        }
        // show(view) ties the picker to the clicked button; onTimeSelect receives that view as v.
        timePickerView.show(view);
    }

    /**
     * Builds a spline chart with one series: times supplies the x-axis categories, and data
     * supplies the y values at the same indexes. The caller only invokes it with a non-empty list.
     */
    private AAChartModel buildChartModel(List<JsonTimeSrunBean.JsonTimeSrunResultBean> list) {
        String[] times = new String[list.size()];
        Double[] data = new Double[list.size()];

        boolean allZero = true;
        for (int index = 0; index < list.size(); index++) {
            JsonTimeSrunBean.JsonTimeSrunResultBean bean = list.get(index);
            times[index] = bean.getTimer();
            // Each entry's running time is converted to hours with TimeUtils.converMinuteToHour
            // before it is charted.
            data[index] = Double.valueOf(TimeUtils.converMinuteToHour(bean.getSruntime()));

            // allZero stays true unless some value is above zero. For values [0, 0] it stays true;
            // for [0, 1.5] it becomes false.
            if (data[index] > 0) allZero = false;
        }

        AASeriesElement[] series = {
                new AASeriesElement()
                        .name("Running Time in Hours")
                        .lineWidth(3f)
                        .dashStyle("Solid")
                        .data(data),

        };


        // The plot area scrolls once the chart needs more than 600 pixels of width, and
        // scrollPositionX 1 starts it scrolled to the right end, where the latest dates are.
        AAChartModel chartModel = new AAChartModel().chartType("spline")
                .title("")
                .titleFontColor("#FFFFFF")
                .yAxisTitle("Running Time(Hours)")
                .scrollablePlotArea(new AAScrollablePlotArea()
                        .minWidth(600)
                        .scrollPositionX(1f))
                .colorsTheme(new String[]{"#5ad8f0"})
                .axesTextColor("#FFFFFF")//设置文字颜色
                .backgroundColor("#1A1A1A")
                .dataLabelsEnabled(false)
                .tooltipValueSuffix("h")
                .legendEnabled(true)
                .stacking("normal")
                .markerRadius(0f)//曲线点半径

                .categories(times)
                .series(series);

        // Fixed y-axis range when every value is zero
        if (allZero) {
            // With every value at zero, this gives the y-axis a fixed 0 to 100 range, so the flat
            // line is drawn against a visible scale.
            chartModel.yAxisMax(100f);
        }

        return chartModel;
    }


}
