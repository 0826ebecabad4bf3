/*
 * Charts one month of daily running time for a battery identified by a serial number. onInitCircle
 * reads the serial from the FINAL_KEY1 extra, sets the shared date field to now and starts an
 * automatic refresh whose listener calls queryMonthRunTimeStatistics. The month picker changes
 * that same date and queries again, so a later pull-to-refresh reloads the picked month. Each
 * query sends a signed, Base64-encoded JSON body through Retrofit, and the callback either draws a
 * column chart from buildChartModel or shows the empty layout.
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
import com.evvinex.smartbattery.bean.JsonMonthRunTimesBean;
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
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.vise.log.ViseLog;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MonthRunTimeStatisticsActivity extends BaseActivity {
    @BindView(R.id.title)
    Title title;
    @BindView(R.id.timeFilter_bt)
    RightDrawableCenterTextView timeFilterBt;
    @BindView(R.id.chartView)
    AAChartView chartView;
    @BindView(R.id.empty_layout)
    RelativeLayout emptyLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Sent as uid and also hashed into auth, so both carry the same value.
     */
    String bleSerialNumber;

    TimePickerView timePickerView;

    /**
     * Shared by the refresh listener and the picker; the picker updates it in place with setTime.
     */
    Date date;


    @Override
    public int layoutId() {
        return R.layout.activity_month_run_time_statistics;
    }


    @Override
    public void onInitCircle() {
        super.onInitCircle();
        title.setTitle(R.string.month_run_time_statistics);
        title.setLeftButton(R.mipmap.back_icon, view -> finish());
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        bleSerialNumber = getIntent().getStringExtra("FINAL_KEY1");
        if (TextUtils.isEmpty(bleSerialNumber)) {
            // A fixed serial is used when the extra is missing or empty.
            bleSerialNumber = "AA0010";
        }
        date = new Date();
        timeFilterBt.setText(TimeUtils.dateToString(date.getTime(), "yyyy-MM"));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                queryMonthRunTimeStatistics(date);
            }
        });
        // autoRefresh runs the listener above, so the first load takes the same path as a manual
        // pull.
        refreshLayout.autoRefresh();
    }

    @OnClick(R.id.timeFilter_bt)
    void showTimePick() {
        // The picker is built on the first click and reused afterwards.
        if (timePickerView == null) {
            // The lambda parameter date hides the field, which is why this.date is used to store
            // the chosen month.
            timePickerView = new TimePickerBuilder(this, (date, view) -> {
                timeFilterBt.setText(TimeUtils.dateToString(date.getTime(), "yyyy-MM"));
                this.date.setTime(date.getTime());
                this.queryMonthRunTimeStatistics(date);
            }).setType(new boolean[]{true, true, false, false, false, false}).build();
        }
        timePickerView.show();
    }

    private void queryMonthRunTimeStatistics(Date date) {
        // The same timestamp goes into nwt and into the hashed string, so both must come from this
        // one call.
        String timeStamp = TimeUtils.getTimeStamp();
        String sourceStr = bleSerialNumber + "|"
                + "AUTH_SECRET_PLACEHOLDER" + "|" + timeStamp;
        // auth is the MD5 of the SHA-256 string of the serial, a fixed string and the timestamp,
        // joined by "|".
        String sha256 = SHA256Util.getSHA256String(sourceStr);
        Map<String, Object> params = new HashMap<>();
        params.put("uid", bleSerialNumber);
        params.put("nwt", timeStamp);
        params.put("auth", DigestUtils.md5(sha256));
        // Year and month go into the JSON as numbers, not strings.
        params.put("year", Integer.valueOf(TimeUtils.getY(date.getTime())));
        params.put("month", Integer.valueOf(TimeUtils.getM(date.getTime())));
        params.put("tzone", Constants.TIEM_TZONE);
        // The whole map becomes one JSON string, turned into bytes with the platform default
        // charset and then Base64-encoded; that text is the call's only argument.
        byte[] data = new Gson().toJson(params).getBytes();
        byte[] encode = Base64Utils.encode(data);
        String base64 = new String(encode);
        RetrofitJavaService.userApi.queryMonthRunTimeStatistics(base64)
                .enqueue(new Callback<JsonMonthRunTimesBean>() {
                    @Override
                    public void onResponse(Call<JsonMonthRunTimesBean> call, Response<JsonMonthRunTimesBean> response) {
                        // The spinner is stopped before the body is checked, so it also ends for
                        // empty replies.
                        refreshLayout.finishRefresh(true);
                        // Only a 200 response with a non-empty result list draws; a null body,
                        // another status or an empty list falls through to the empty layout.
                        if (null != response.body() && 200 == response.code()) {
                            List<JsonMonthRunTimesBean.RunTimesBean> result = response.body().getResult();
                            if (null != result && !result.isEmpty()) {
                                emptyLayout.setVisibility(View.GONE);
                                chartView.setVisibility(View.VISIBLE);
                                chartView.aa_drawChartWithChartModel(buildChartModel(result));
                                return;
                            }
                        }
                        emptyLayout.setVisibility(View.VISIBLE);
                        chartView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<JsonMonthRunTimesBean> call, Throwable t) {
                        ViseLog.e(t.getMessage());
                        // Marks the refresh as failed and shows the empty layout, just as an empty
                        // reply does.
                        refreshLayout.finishRefresh(false);
                        emptyLayout.setVisibility(View.VISIBLE);
                        chartView.setVisibility(View.GONE);
                    }
                });
    }

    private AAChartModel buildChartModel(List<JsonMonthRunTimesBean.RunTimesBean> list) {
        // One category and one value per entry, in list order, with day as the label and sruntime
        // converted by converMinuteToHour.
        String[] dateArr = new String[list.size()];
        Double[] valueArr = new Double[list.size()];
        // Stays true unless some value is above 0; for example, 31 entries that all have sruntime
        // 0 leave it true, and the axis maximum is then fixed at 100.
        boolean isAllZero = true;
        for (int i = 0; i < list.size(); i++) {
            JsonMonthRunTimesBean.RunTimesBean runTimesBean = list.get(i);
            dateArr[i] = runTimesBean.day;
            valueArr[i] = Double.valueOf(TimeUtils.converMinuteToHour(runTimesBean.sruntime));
            Log.i("TAG", "buildChartModel: " + valueArr[i]);
            if (valueArr[i] > 0.0) {
                isAllZero = false;
            }
        }


        // A single series holds all of the values.
        AASeriesElement[] aaSeriesElements = new AASeriesElement[]{
                new AASeriesElement()
                        .name(getString(R.string.date))
                        .lineWidth(3f)  // "该条数据源的线条宽度"
                        .dashStyle("Solid")  // 该数据源为"实线"
                        .data(valueArr),
        };
        AAChartModel aaChartModel = new AAChartModel()
                .chartType("column")
                .title("")//图表主标题
                .titleFontColor("#FFFFFF")
                .yAxisTitle(String.format("%s (Hour)", getString(R.string.running_time)))
                .scrollablePlotArea(new AAScrollablePlotArea().minWidth(1000).scrollPositionX(1f))
                .colorsTheme(new String[]{"#5ad8f0"})
                .axesTextColor("#FFFFFF")
                .backgroundColor("#1A1A1A")
                .tooltipValueSuffix("h")
                .legendEnabled(true)
                .stacking("normal")
                .markerRadius(0f)
                .categories(dateArr)
                .series(aaSeriesElements);
        // Fixed y-axis range when every value is zero
        if (isAllZero) {
            aaChartModel.yAxisMax(100f);
        }
        return aaChartModel;
    }

    /**
     * Draws the chart from an inline sample reply without a network call; its nonzero sruntime on
     * days 12, 13, 18 and 19 leaves isAllZero false, so no axis maximum is set.
     */
    private void test() {
        timeFilterBt.setText(TimeUtils.dateToString(date.getTime(), "yyyy-MM"));
        String json = "{\"code\":200,\"result\":[{\"sruntime\":0,\"day\":\"01\"},{\"sruntime\":0,\"day\":\"02\"},{\"sruntime\":0,\"day\":\"03\"},{\"sruntime\":0,\"day\":\"04\"},{\"sruntime\":0,\"day\":\"05\"},{\"sruntime\":0,\"day\":\"06\"},{\"sruntime\":0,\"day\":\"07\"},{\"sruntime\":0,\"day\":\"08\"},{\"sruntime\":0,\"day\":\"09\"},{\"sruntime\":0,\"day\":\"10\"},{\"sruntime\":0,\"day\":\"11\"},{\"sruntime\":101,\"day\":\"12\"},{\"sruntime\":216,\"day\":\"13\"},{\"sruntime\":0,\"day\":\"14\"},{\"sruntime\":0,\"day\":\"15\"},{\"sruntime\":0,\"day\":\"16\"},{\"sruntime\":0,\"day\":\"17\"},{\"sruntime\":519,\"day\":\"18\"},{\"sruntime\":203,\"day\":\"19\"},{\"sruntime\":0,\"day\":\"20\"},{\"sruntime\":0,\"day\":\"21\"},{\"sruntime\":0,\"day\":\"22\"},{\"sruntime\":0,\"day\":\"23\"},{\"sruntime\":0,\"day\":\"24\"},{\"sruntime\":0,\"day\":\"25\"},{\"sruntime\":0,\"day\":\"26\"},{\"sruntime\":0,\"day\":\"27\"},{\"sruntime\":0,\"day\":\"28\"},{\"sruntime\":0,\"day\":\"29\"},{\"sruntime\":0,\"day\":\"30\"},{\"sruntime\":0,\"day\":\"31\"}]}";
        List<JsonMonthRunTimesBean.RunTimesBean> list = JsonUtils.parseObject(json, JsonMonthRunTimesBean.class).getResult();
        // An empty list skips drawing and leaves the views unchanged.
        if (!list.isEmpty()) {
            chartView.aa_drawChartWithChartModel(buildChartModel(list));
        }
    }
}
