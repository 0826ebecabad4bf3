/*
 * Shows a battery's fault counts as a scrollable column chart fetched from a remote service. On
 * start it reads the serial from the intent or falls back to a fixed one, then starts a
 * pull-to-refresh. The refresh listener registered in onListenerCircle runs querySmartFault. That
 * method signs a small JSON map, Base64-encodes it and enqueues the call. The callback passes a
 * non-empty result list to buildChartModel and draws it; otherwise it hides the chart and shows
 * the empty layout.
 */
package com.evvinex.smartbattery.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.dt.aachartview.AAChartCoreLib.AAChartCreator.AAChartModel;
import com.dt.aachartview.AAChartCoreLib.AAChartCreator.AAChartView;
import com.dt.aachartview.AAChartCoreLib.AAChartCreator.AASeriesElement;
import com.dt.aachartview.AAChartCoreLib.AAOptionsModel.AAScrollablePlotArea;
import com.google.gson.Gson;
import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.base.BaseActivity;
import com.evvinex.smartbattery.bean.JsonFaultBean;
import com.evvinex.smartbattery.retrofit.RetrofitJavaService;
import com.evvinex.smartbattery.utils.Base64Utils;
import com.evvinex.smartbattery.utils.DigestUtils;
import com.evvinex.smartbattery.utils.SHA256Util;
import com.evvinex.smartbattery.utils.TimeUtils;
import com.evvinex.smartbattery.weight.view.title.Title;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SmartFault2Activity extends BaseActivity {


    @BindView(R.id.title)
    Title title;
    @BindView(R.id.AAChartView)
    AAChartView chartView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_layout)
    RelativeLayout emptyLayout;


    /**
     * Sent as the request's uid and also hashed as the first part of the auth string.
     */
    String bleSerialNumber;

    @Override
    public int layoutId() {
        return R.layout.activity_smart_fault2;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        title.setTitle(R.string.alert_malfunction);
        title.setLeftButton(R.mipmap.back_icon, view -> finish());
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        bleSerialNumber = getIntent().getStringExtra("FINAL_KEY1");
        if (TextUtils.isEmpty(bleSerialNumber)) {
            bleSerialNumber = "AA0010";
        }
        // Only starts the refresh; the actual query runs from the refresh listener.
        refreshLayout.autoRefresh();

    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            querySmartFault();
        });
    }


    private void querySmartFault() {
        // auth = md5(sha256("serial|key|timestamp"))
        String timeStamp = TimeUtils.getTimeStamp();
        // The timestamp hashed here is the same value that is sent as nwt, so both must come from
        // this one call to getTimeStamp.
        String sourceStr = bleSerialNumber + "|YOUR_AUTH_KEY|" + timeStamp;
        String encryptDataKey = DigestUtils.md5(SHA256Util.getSHA256String(sourceStr));
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("uid", bleSerialNumber);
        paramsMap.put("nwt", timeStamp);
        paramsMap.put("auth", encryptDataKey);

        // The map is turned into JSON, and the whole JSON text is Base64-encoded; that single
        // string is the only argument of the request.
        Gson gson = new Gson();
        String requestString = gson.toJson(paramsMap);
        byte[] encode = requestString.getBytes();
        byte[] encodeByte = Base64Utils.encode(encode);
        requestString = new String(encodeByte);

        // enqueue runs the request off the main thread, and Retrofit on Android delivers both
        // callbacks on the main thread, so they touch views directly.
        RetrofitJavaService.userApi.QuerySmartError(requestString)
                .enqueue(new Callback<JsonFaultBean>() {
                    @Override
                    public void onResponse(Call<JsonFaultBean> call, Response<JsonFaultBean> response) {
                        // The refresh stops as a success even when the body is null or the code is
                        // not 200; in that case the chart and empty layout keep their current
                        // visibility.
                        refreshLayout.finishRefresh(true);
                        if (response.body() != null && response.code() == 200) {
                            List<JsonFaultBean.Result> faultResultBeans = response.body().getResult();
                            if (faultResultBeans != null && !faultResultBeans.isEmpty() && faultResultBeans.size() > 0) {
                                AAChartModel aaChartModel = buildChartModel(faultResultBeans);
                                chartView.aa_drawChartWithChartModel(aaChartModel);
                                chartView.setVisibility(View.VISIBLE);
                                emptyLayout.setVisibility(View.GONE);
                            } else {
                                chartView.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonFaultBean> call, Throwable t) {
                        // A network or conversion failure ends the refresh as failed and shows the
                        // empty layout in place of the chart.
                        refreshLayout.finishRefresh(false);
                        chartView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                });
    }


    /**
     * Maps each result to one column at the same index: its chs text becomes the category and its
     * num, widened to double, becomes the height. For example, results (A,2) and (B,0) give
     * categories [A,B] and data [2.0,0.0]. Because 2 > 0, allZero ends false.
     */
    private AAChartModel buildChartModel(List<JsonFaultBean.Result> faultResultBeans) {
        String[] categories = new String[faultResultBeans.size()];
        Double[] counts = new Double[faultResultBeans.size()];
        // stays true while every count is zero
        boolean allZero = true;
        for (int i = 0; i < faultResultBeans.size(); i++) {
            JsonFaultBean.Result resultBeans = faultResultBeans.get(i);
            categories[i] = resultBeans.getChs();
            counts[i] = (double) resultBeans.getNum();
            if (counts[i] > 0) {
                allZero = false;
            }
        }


        // A single series carries every count, so each category has exactly one column.
        AASeriesElement[] elements = new AASeriesElement[]{
                new AASeriesElement()
                        .name("Fault Details")
                        .lineWidth(3f)
                        .dashStyle("Solid")
                        .data(counts)
                ,

        };

        // The plot scrolls sideways once it would be narrower than 400, and scrollPositionX 1
        // starts it scrolled to the right end. The color, title, axis text and tooltip settings
        // are fixed, and only categories and series depend on the data.
        AAChartModel aaChartModel = new AAChartModel()
                .chartType("column")
                .title("")
                .titleFontColor("#FFFFFF")
                .yAxisTitle("Number of Times(Times)")
                .scrollablePlotArea(new AAScrollablePlotArea()
                        .minWidth(400)
                        .scrollPositionX(1f))
                .colorsTheme(new String[]{"#5ad8f0"})
                .axesTextColor("#FFFFFF")
                .backgroundColor("#1A1A1A")
                .tooltipValueSuffix("times")
                .dataLabelsEnabled(false)
                .stacking("normal")
                .markerRadius(0f)
                .categories(categories)
                .series(elements);

        // When every count is zero, the y-axis maximum is pinned at 100, so the axis has a visible
        // range and does not scale to all-zero data.
        if (allZero) {
            aaChartModel.yAxisMax(100f);
        }
        return aaChartModel;
    }
}
