/*
 * Shows one device's running time per month for a chosen year as a column chart. On setup, the
 * activity reads the device serial from the intent, writes the current year on the filter button
 * and starts a refresh. Every refresh, including the one started after a year is picked, passes
 * the shared date field to queryYearRunTimeStatistics. That method signs and Base64-encodes a JSON
 * request and sends it through Retrofit. A non-empty result goes to buildChartModel to be drawn;
 * any other outcome swaps the chart for the empty layout.
 */
package com.evvinex.smartbattery.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dt.aachartview.AAChartCoreLib.AAChartCreator.AAChartModel;
import com.dt.aachartview.AAChartCoreLib.AAChartCreator.AAChartView;
import com.dt.aachartview.AAChartCoreLib.AAChartCreator.AASeriesElement;
import com.dt.aachartview.AAChartCoreLib.AAOptionsModel.AAScrollablePlotArea;
import com.google.gson.Gson;
import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.base.BaseActivity;
import com.evvinex.smartbattery.bean.JsonYearRunTimesBean;
import com.evvinex.smartbattery.retrofit.RetrofitJavaService;
import com.evvinex.smartbattery.utils.Base64Utils;
import com.evvinex.smartbattery.utils.Constants;
import com.evvinex.smartbattery.utils.DigestUtils;
import com.evvinex.smartbattery.utils.JsonUtils;
import com.evvinex.smartbattery.utils.SHA256Util;
import com.evvinex.smartbattery.utils.TimeUtils;
import com.evvinex.smartbattery.weight.view.RightDrawableCenterTextView;
import com.evvinex.smartbattery.weight.view.title.Title;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vise.log.ViseLog;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YearRunTimeStatisticsActivity extends BaseActivity {
    @BindView(R.id.title)
    Title title;
    @BindView(R.id.timeFilter_bt)
    RightDrawableCenterTextView timeFilterBt;
    TimePickerView timePickerView;
    @BindView(R.id.chartView)
    AAChartView chartView;
    @BindView(R.id.empty_layout)
    RelativeLayout emptyLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds the selected year. It is created once and then changed in place by the picker
     * callback, so the refresh listener always reads the latest choice.
     */
    Date date;
    /**
     * Sent as the uid and also used as the first part of the string that is hashed for the auth
     * value.
     */
    String bleSerialNumber;

    @Override
    public int layoutId() {

        return R.layout.activity_month_run_time_statistics;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        title.setTitle(R.string.year_run_time_statistics);
        title.setLeftButton(R.mipmap.back_icon, (View v) -> finish());
        refreshLayout.setRefreshHeader(new MaterialHeader(this));

        // 获取设备序列号
        bleSerialNumber = getIntent().getStringExtra("FINAL_KEY1");
        // A missing or empty extra falls back to a fixed serial, so the request never has an empty
        // uid.
        if (TextUtils.isEmpty(bleSerialNumber))
            bleSerialNumber = "AA0010";


        date = new Date();
        timeFilterBt.setText(TimeUtils.dateToString(date.getTime(), "yyyy"));


        refreshLayout.setOnRefreshListener(refreshLayout -> {

            queryYearRunTimeStatistics(date);


        });
        // autoRefresh fires the listener set above, so the first query runs from here with no
        // separate call.
        refreshLayout.autoRefresh();

    }


    @OnClick({R.id.timeFilter_bt})
    public void showTimePick() {
        // The picker is built on the first click and reused afterwards; setType turns on only the
        // first column, the year, so only a year can be picked.
        if (timePickerView == null) {
            // The lambda parameter shadows the field, hence this.date. Picking a year updates the
            // label and date, and the refresh queries that year.
            timePickerView = new TimePickerBuilder(this, (date, v) -> {
                timeFilterBt.setText(TimeUtils.dateToString(date.getTime(), "yyyy"));
                this.date.setTime(date.getTime());
                refreshLayout.autoRefresh();
            }).setType(new boolean[]{true, false, false, false, false, false}).build();
        }
        timePickerView.show();


    }

    /**
     * Only the year of startTime is used. Both callbacks end the refresh animation, so the spinner
     * stops whether the call succeeds or fails.
     */
    private void queryYearRunTimeStatistics(Date startTime) {
        String timeStamp = TimeUtils.getTimeStamp();
        // The auth value is the MD5 of the SHA-256 string of the serial, a fixed text and the
        // timestamp joined with pipes. nwt carries the same timestamp, so each request pairs its
        // hash with the time that was hashed.
        String sourceStr = bleSerialNumber + "|YOUR_AUTH_SECRET|" + timeStamp;
        Map<String, Object> map = new HashMap<>();
        map.put("uid", bleSerialNumber);
        map.put("nwt", timeStamp);
        map.put("auth", DigestUtils.md5(SHA256Util.getSHA256String(sourceStr)));
        // Only the year part of the date is sent; the month and day of the picked date have no
        // effect.
        map.put("year", TimeUtils.getY(startTime.getTime()));
        map.put("tzone", Constants.TIEM_TZONE);


        Gson gson = new Gson();
        String strJson = gson.toJson(map);
        // getBytes uses the platform default charset. The Base64 text of this JSON is the only
        // argument passed to the API call.
        byte[] encode = strJson.getBytes();

        // 进行base64编码
        byte[] encryData = Base64Utils.encode(encode);

        String data = new String(encryData);


        RetrofitJavaService.userApi.queryYearRunTimeStatistics(data).enqueue(new Callback<JsonYearRunTimesBean>() {
            @Override
            public void onResponse(Call<JsonYearRunTimesBean> call, Response<JsonYearRunTimesBean> response) {
                // The refresh ends as a success whenever the server answered, even if nothing ends
                // up being drawn.
                refreshLayout.finishRefresh(true);
                if (response.body() != null) {

                    // The chart shows only for a 200 code with a non-null, non-empty result list;
                    // every other branch shows the empty layout instead.
                    if (response.code() == 200) {
                        List<JsonYearRunTimesBean.RunTimesBean> runTimesBeans = response.body().getResult();
                        if (runTimesBeans != null && !runTimesBeans.isEmpty()) {
                            emptyLayout.setVisibility(View.GONE);
                            chartView.setVisibility(View.VISIBLE);
                            chartView.aa_drawChartWithChartModel(buildChartModel(runTimesBeans));
                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                            chartView.setVisibility(View.GONE);
                        }
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        chartView.setVisibility(View.GONE);
                    }
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    chartView.setVisibility(View.GONE);
                }


            }

            @Override
            public void onFailure(Call<JsonYearRunTimesBean> call, Throwable t) {
                // A network or parsing failure logs the message, marks the refresh as failed and
                // shows the empty layout.
                ViseLog.e(t.getMessage());
                refreshLayout.finishRefresh(false);
                emptyLayout.setVisibility(View.VISIBLE);
                chartView.setVisibility(View.GONE);
            }

        });

    }


    /**
     * Maps list position to a month label: index 0 is January and index 11 is December. Entries
     * past index 11 get no label and stay null, and the month field of each bean is never read.
     */
    private AAChartModel buildChartModel(List<JsonYearRunTimesBean.RunTimesBean> runTimesBeans) {
        //String xAxis标记坐标x显示的内容，string  Double yAxis标记坐标y轴显示的数值，double 值
        String[] xAxis = new String[runTimesBeans.size()];
        Double[] yAxis = new Double[runTimesBeans.size()];

        // Starts true and turns false at the first positive value; for example, twelve months of 0
        // leave it true, which caps the y axis at 100 below.
        boolean allZero = true;
        for (int i = 0; i < runTimesBeans.size(); i++) {
            JsonYearRunTimesBean.RunTimesBean runTimesBean = runTimesBeans.get(i);
            if (i == 0) {
                xAxis[i] = getString(R.string.jan);
            } else if (i == 1) {
                xAxis[i] = getString(R.string.feb);
            } else if (i == 2) {
                xAxis[i] = getString(R.string.mar);
            } else if (i == 3) {
                xAxis[i] = getString(R.string.apr);
            } else if (i == 4) {
                xAxis[i] = getString(R.string.may);
            } else if (i == 5) {
                xAxis[i] = getString(R.string.jun);
            } else if (i == 6) {
                xAxis[i] = getString(R.string.jul);
            } else if (i == 7) {
                xAxis[i] = getString(R.string.aug);
            } else if (i == 8) {
                xAxis[i] = getString(R.string.sep);
            } else if (i == 9) {
                xAxis[i] = getString(R.string.oct);
            } else if (i == 10) {
                xAxis[i] = getString(R.string.nov);
            } else if (i == 11) {
                xAxis[i] = getString(R.string.dec);
            }
            // Each sruntime goes through TimeUtils.converMinuteToHour and is parsed into a Double
            // that becomes the bar height.
            yAxis[i] = Double.valueOf(TimeUtils.converMinuteToHour(runTimesBean.sruntime)).doubleValue();
            Log.i("TAG", "buildChartModel: " + yAxis[i]);
            // Only a strictly positive value counts as data; zero or negative keeps allZero true.
            if (yAxis[i] > 0) {
                allZero = false;
            }

        }

        // A single series holds every bar, so the one colour in colorsTheme applies to all months.
        AASeriesElement[] series = {
                new AASeriesElement()
                        .name("Monthly Running Time")
                        .lineWidth(3f)
                        .dashStyle("Solid")
                        .data(yAxis)
        };

        // The plot area scrolls once it is narrower than 1000, and scrollPositionX 1 opens it at
        // the right end, where the later months are.
        AAChartModel aaChartModel = new AAChartModel()
                .chartType("column")
                .title("").tooltipValueSuffix("h").legendEnabled(true).titleFontColor("#FFFFFF")
                .yAxisTitle(String.format("%s (hour)", getString(R.string.year_run_time_statistics)))
                .scrollablePlotArea(new AAScrollablePlotArea()
                        .minWidth(1000)
                        .scrollPositionX(1f)
                )
                .colorsTheme(new String[]{"#5ad8f0"})
                .axesTextColor("#FFFFFF")
                .backgroundColor("#1A1A1A")
                .dataLabelsEnabled(false)
                .stacking("normal")
                .markerRadius(0f)
                .categories(xAxis)
                .series(series);

        // 全部为0时固定y轴上限
        if (allZero)
            aaChartModel.yAxisMax(100f);
        return aaChartModel;
    }


    /**
     * Draws a chart from a JSON sample written inline, with no network call. The sample's 31
     * entries pass through buildChartModel, where only the first twelve get month labels, and the
     * empty layout is left unchanged.
     */
    private void test() {
        timeFilterBt.setText(TimeUtils.dateToString(date.getTime(), "yyyy"));
        String json = "{\"code\":200,\"result\":[{\"sruntime\":0,\"month\":\"01\"},{\"sruntime\":0,\"month\":\"02\"},{\"sruntime\":0,\"month\":\"03\"},{\"sruntime\":0,\"month\":\"04\"},{\"sruntime\":0,\"month\":\"05\"},{\"sruntime\":0,\"month\":\"06\"},{\"sruntime\":0,\"month\":\"07\"},{\"sruntime\":0,\"month\":\"08\"},{\"sruntime\":0,\"month\":\"09\"},{\"sruntime\":0,\"month\":\"10\"},{\"sruntime\":0,\"month\":\"11\"},{\"sruntime\":101,\"month\":\"12\"},{\"sruntime\":216,\"month\":\"13\"},{\"sruntime\":0,\"month\":\"14\"},{\"sruntime\":0,\"month\":\"15\"},{\"sruntime\":0,\"month\":\"16\"},{\"sruntime\":0,\"month\":\"17\"},{\"sruntime\":519,\"month\":\"18\"},{\"sruntime\":203,\"month\":\"19\"},{\"sruntime\":0,\"month\":\"20\"},{\"sruntime\":0,\"month\":\"21\"},{\"sruntime\":0,\"month\":\"22\"},{\"sruntime\":0,\"month\":\"23\"},{\"sruntime\":0,\"month\":\"24\"},{\"sruntime\":0,\"month\":\"25\"},{\"sruntime\":0,\"month\":\"26\"},{\"sruntime\":0,\"month\":\"27\"},{\"sruntime\":0,\"month\":\"28\"},{\"sruntime\":0,\"month\":\"29\"},{\"sruntime\":0,\"month\":\"30\"},{\"sruntime\":0,\"month\":\"31\"}]}";
        List<JsonYearRunTimesBean.RunTimesBean> runTimesBeans = JsonUtils.parseObject(json, JsonYearRunTimesBean.class).getResult();
            if (!runTimesBeans.isEmpty()) {
                chartView.aa_drawChartWithChartModel(buildChartModel(runTimesBeans));
            } //create the chart
    }
}
