/*
 * Shows one battery's running time per quarter of a chosen year as a column chart, with
 * pull-to-refresh as the only way data is loaded. onInitCircle sets up the serial, title and
 * refresh layout and calls autoRefresh, which reaches onRefresh; the year picker does the same
 * after changing date. onRefresh hands querySmartJobTime a copy of date. That method signs the
 * request, Base64-encodes it and, when the answer has a result, has buildChartModel turn the four
 * quarter values into the chart. A failure, a non-200 code, or a missing body or result hides the
 * chart and shows the empty layout.
 */
package com.evvinex.smartbattery.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.evvinex.smartbattery.bean.JsonQuarterRunTimeBean;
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
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SmartJobTime2Activity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.title)
    Title title;
    @BindView(R.id.btn_lunar)
    RightDrawableCenterTextView btnLunar;
    @BindView(R.id.AAChartView)
    AAChartView aaChartView;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.container_layout)
    LinearLayout containerLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_layout)
    RelativeLayout emptyLayout;
    /**
     * Device serial from the FINAL_KEY1 extra; it is the uid of every request and the first part
     * of the string the auth value is hashed from.
     */
    String bleSerialNumber;
    /**
     * Built on the first click of btnLunar and reused for every later click.
     */
    TimePickerView timePickerView;
    Date date;

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        bleSerialNumber = getIntent().getStringExtra("FINAL_KEY1");
        // A missing or empty extra falls back to a fixed serial, so the uid sent is never empty.
        if (TextUtils.isEmpty(bleSerialNumber)) {
            bleSerialNumber = "CF0001";
        }
        title.setTitle(R.string.quarterly_record);
        title.setLeftButton(R.mipmap.back_icon, view -> finish());
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setEnableLoadMore(false);
        // Registers this activity so both autoRefresh calls and user pulls end up in onRefresh.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // date is the only record of the selected year. Each query takes a copy of it for its
        // chart title, and the picker changes it in place.
        date = new Date();
        btnLunar.setText(TimeUtils.dateToString(date.getTime(), "yyyy"));
        // Starts the first load, for the current year, through onRefresh; nothing is queried
        // before this call.
        refreshLayout.autoRefresh();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_smart_work_time2;
    }

    @OnClick(R.id.btn_lunar)
    public void onViewClicked(View view) {
        if (timePickerView == null) {
            // The callback runs when the user confirms a year. It updates the button text, writes
            // the picked time into date in place, then runs the query again through autoRefresh.
            timePickerView = new TimePickerBuilder(this, (date1, v) -> {
                btnLunar.setText(TimeUtils.dateToString(date1.getTime(), "yyyy"));
                date.setTime(date1.getTime());
                refreshLayout.autoRefresh();
            })
                    .setType(new boolean[]{true, false, false, false, false, false})// year only
                    .build();
        }
        timePickerView.show();
    }

    private void querySmartJobTime(Date date) {
        String timeStamp = TimeUtils.getTimeStamp();
        // auth is the SHA256Util string of the serial, a fixed middle part and the timestamp,
        // passed on through DigestUtils.md5; nwt sends the same timestamp that went into the hash.
        String sourceStr = bleSerialNumber + "|YOUR_SECRET_KEY|" + timeStamp;
        Map<String, Object> map = new HashMap<>();
        map.put("uid", bleSerialNumber);
        map.put("nwt", timeStamp);
        map.put("auth", DigestUtils.md5(SHA256Util.getSHA256String(sourceStr)));
        // Only the year of date is sent. The text from TimeUtils.getY is parsed to an Integer, so
        // it goes out as a JSON number, and a non-numeric value would throw here.
        map.put("year", Integer.valueOf(TimeUtils.getY(date.getTime())));
        map.put("tzone", Constants.TIEM_TZONE);
        Gson gson = new Gson();
        String gsonStr = gson.toJson(map);
        // The JSON text becomes bytes in the platform default charset and is Base64-encoded; the
        // resulting text is the only argument of QuerySmartQuarter.
        byte[] bytes = gsonStr.getBytes();
        String base64 = new String(Base64Utils.encode(bytes));
        RetrofitJavaService.userApi.QuerySmartQuarter(base64).enqueue(new Callback<JsonQuarterRunTimeBean>() {

            @Override
            public void onResponse(Call<JsonQuarterRunTimeBean> call, Response<JsonQuarterRunTimeBean> response) {
                // The spinner is stopped first on every answer, before any branch can return.
                refreshLayout.finishRefresh(true);
                // A null body or any code other than 200 shows the empty layout instead of the
                // chart.
                if (response.body() == null || response.code() != 200) {
                    aaChartView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    return;
                }
                JsonQuarterRunTimeBean.JsonQuarterResultBean resultBean = response.body().getResult();
                if (resultBean != null) {
                    AAChartModel aaChartModel = buildChartModel(resultBean, date);
                    aaChartView.aa_drawChartWithChartModel(aaChartModel);
                    aaChartView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                } else {
                    aaChartView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<JsonQuarterRunTimeBean> call, Throwable t) {
                // On a network or parsing failure the spinner stops and the empty layout replaces
                // the chart.
                refreshLayout.finishRefresh(true);
                aaChartView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private AAChartModel buildChartModel(JsonQuarterRunTimeBean.JsonQuarterResultBean bean, Date date) {
        // Four values in quarter order, Qa to Qd, each passed through TimeUtils.converMinuteToHour
        // and boxed as a Double; the order has to match the four category labels below.
        Double[] data = new Double[]{Double.valueOf(TimeUtils.converMinuteToHour(bean.getQa())), Double.valueOf(TimeUtils.converMinuteToHour(bean.getQb())), Double.valueOf(TimeUtils.converMinuteToHour(bean.getQc())), Double.valueOf(TimeUtils.converMinuteToHour(bean.getQd()))};
        // when every quarter is zero, fix the y axis so the empty chart still has a scale
        boolean zeroMin = true;
        // zeroMin stays true unless some value is above zero, so negative values count like zero.
        // For example {0,0,0,0} fixes the axis top at 100, while {0,2.5,0,0} leaves the scale to
        // the chart.
        for (int i = 0; i < 4; i++) {
            if(data[i]> 0) {
                zeroMin = false;
            }
        }


        AASeriesElement aaSeriesElement01 = new AASeriesElement()
                .name("Quarterly")
                .lineWidth(3f)
                .dashStyle("Solid")
                .data(data);
        // A dark-themed column chart. Through scrollablePlotArea the plot keeps a width of at
        // least 500 and scrolls when it is narrower, starting at its right end (scrollPositionX
        // 1).
        AAChartModel aaChartModel = new AAChartModel()
                .chartType("column")
                .title(TimeUtils.getY(date.getTime()) + " year Quarterly operating time ")
                .titleFontColor("#FFFFFF")
                .yAxisTitle("Running time(Hours)")
                .scrollablePlotArea(new AAScrollablePlotArea()
                        .minWidth(500)
                        .scrollPositionX(1f))
                .colorsTheme(new String[]{"#5ad8f0"})
                .axesTextColor("#FFFFFF")
                .backgroundColor("#1A1A1A")
                .dataLabelsEnabled(false)
                .tooltipValueSuffix("h")
                .legendEnabled(true)
                .stacking("normal")
                .markerRadius(0f)
                .categories(new String[]{"First quarter", "Second quarter", "Third quarter", "Four quarter"})
                .series(new AASeriesElement[]{aaSeriesElement01,});
        // yAxisMax is applied only in the all-zero case; in every other case the chart library
        // chooses the scale.
        if(zeroMin){
            aaChartModel.yAxisMax(100.f);
        }
        return aaChartModel;
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A copy of the picked date, so a year picked while this query runs does not change the
        // year in the chart title built from its answer.
        querySmartJobTime(new Date(date.getTime()));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }
}
