/*
 * Declares the Retrofit service for the app's backend. Each annotated method names a path relative
 * to the base URL set in RetrofitJavaService.init, fills the {param} segment from its single
 * string argument, and returns a Call that does nothing until the caller executes or enqueues it.
 * The string constants are complete addresses for pages and requests made outside Retrofit, and
 * three of them are built from GlobalConfig.SERVICE_URL.
 */
package com.evvinex.smartbattery.retrofit;

import com.evvinex.smartbattery.bean.BaseResponse;
import com.evvinex.smartbattery.bean.BossInfoResponse;
import com.evvinex.smartbattery.bean.DevicesOfflineStateResponse;
import com.evvinex.smartbattery.bean.JsonEnergyBean;
import com.evvinex.smartbattery.bean.JsonFaultBean;
import com.evvinex.smartbattery.bean.JsonMonthRunTimesBean;
import com.evvinex.smartbattery.bean.JsonQuarterRunTimeBean;
import com.evvinex.smartbattery.bean.JsonRunTimeIntervalBean;
import com.evvinex.smartbattery.bean.JsonSmartDeviceInfoBean;
import com.evvinex.smartbattery.bean.JsonSmartTypeBean;
import com.evvinex.smartbattery.bean.JsonTempBean;
import com.evvinex.smartbattery.bean.JsonTimeSrunBean;
import com.evvinex.smartbattery.bean.JsonVoltageBean;
import com.evvinex.smartbattery.bean.JsonYearRunTimesBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

//userApi
public interface EnterpriseInfoApi {

    String ABOUT_COMPANY_URL = "http://www.vendor.example";
    String USER_AGREEMENT_URL = "https://api.vendor.example/app/user-agreement-v1.html";
    String WIFI_ACCOUNT_FAQ_URL = "https://api.vendor.example/app/SmartBattery/charger-help.html";
    String CONNECT_NETWORK_FAQ_URL = "https://api.vendor.example/app/faq-v1.html";
    String PRIVACY_URL = "https://api.vendor.example/app/privacy-v1.html";
    /**
     * These three are concatenated once when the interface is initialized, so they rely on
     * SERVICE_URL ending in a slash; with the default value, APP_UPDATE_URL is the base plus
     * "update".
     */
    String APP_UPDATE_URL = GlobalConfig.SERVICE_URL + "update";
    String SERVER_TIME_URL = GlobalConfig.SERVICE_URL + "get-system-time";
    String SERVER_SWITCH_STATE_URL = GlobalConfig.SERVICE_URL + "sc";

    /**
     * Paths have no leading slash, so Retrofit resolves them against the base URL and keeps its
     * path; a leading slash would drop that path.
     */
    @GET("error-code/{param}")
    Call<BossInfoResponse> QueryErrorCode(@Path("param") String code);

    @GET("chart-dev-per/{param}")
    Call<JsonTimeSrunBean> QuerySmartJobTimeRunAll(@Path("param") String code);

    /**
     * Same endpoint as QuerySmartJobTimeRunAll; only the bean the JSON is parsed into differs.
     */
    @GET("chart-dev-per/{param}")
    Call<JsonSmartTypeBean> QuerySmartType(@Path("param") String param);

    @GET("chart-dev-quar/{param}")
    Call<JsonQuarterRunTimeBean> QuerySmartQuarter(@Path("param") String param);

    @GET("chart-dev-alert/{param}")
    Call<JsonFaultBean> QuerySmartError(@Path("param") String param);

    @GET("chart-dev-t/{param}")
    Call<JsonTempBean> QuerySmartTemp(@Path("param") String param);

    @GET("chart-dev-v/{param}")
    Call<JsonVoltageBean> QuerySmartVoltage(@Path("param") String param);

    @GET("dev-timers/{param}")
    Call<JsonRunTimeIntervalBean> QuerySmartRunTimeInterval(@Path("param") String param);

    @GET("chart-dev-status/{param}")
    Call<DevicesOfflineStateResponse> queryDeviceOfflineState(@Path("param") String param);

    @GET("chart-dev-info/{param}")
    Call<JsonSmartDeviceInfoBean> QuerySmartCurrentInfo(@Path("param") String param);

    //WIFI强充
    @POST("wifi/v01/forcecharge/{param}")
    Call<BaseResponse> queryDeviceForceCharge(@Path("param") String sn);

    @GET("chart-dev-ecr/{param}")
    Call<JsonEnergyBean> QuerySmartEnergy(@Path("param") String param);

    @GET("chart-dev-rty/{param}")
    Call<JsonYearRunTimesBean> queryYearRunTimeStatistics(@Path("param") String param);

    @GET("chart-dev-rtm/{param}")
    Call<JsonMonthRunTimesBean> queryMonthRunTimeStatistics(@Path("param") String param);

}
