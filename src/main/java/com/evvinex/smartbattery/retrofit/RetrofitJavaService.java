/*
 * Builds the app's single Retrofit client and publishes it in the static userApi field, which
 * stays null until init() has run, so init must come before any request. Every call gets an
 * Authorization header from the application token and is logged with full bodies. Requests that
 * actually reach the network pass an interceptor that rewrites response caching when the device is
 * offline, and responses go to a 100 MB disk cache. Two helpers turn a map or any object into a
 * JSON request body.
 */
package com.evvinex.smartbattery.retrofit;

import com.google.gson.Gson;
import com.evvinex.smartbattery.MyApplication;
import com.evvinex.smartbattery.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

/**
 * 请求服务
 */

public class RetrofitJavaService {
    public static EnterpriseInfoApi userApi;

    private RetrofitJavaService() {
        throw new AssertionError();
    }

    /**
     * Evaluates to "only-if-cached, max-stale=86400", which is a day in seconds.
     */
    private static final String CACHE_CONTROL_CACHE = "only-if-cached, max-stale=" + 24 * 60 * 60;
    static final long CACHE_STALE_SEC = 60 * 60 * 24;

    //设计缓存,设置请求过滤，当网络拦截器，okhttp根据这个头部信息判断是否使用缓存。
    private static final Interceptor sRewriteCacheControlInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // The offline check only shows a toast; the request still proceeds below.
            if (!NetWorkUtils.isNetworkAvailable(MyApplication.getInstance())) {
                ToastUtil.show("no network");
            }
            Response originalResponse = chain.proceed(request);
            if (NetWorkUtils.isNetworkAvailable(MyApplication.getInstance())) {
                return originalResponse.newBuilder().build();
            } else {
                return originalResponse.newBuilder()
                        .header("Cache-Control", "public, " + CACHE_CONTROL_CACHE)
                        .removeHeader("Pragma")
                        .build();
            }
        }
    };

    //加入Authorization信息
    private static final Interceptor sAuthorizationInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            // addHeader appends, so an Authorization header already on the request is kept and
            // this one is added beside it.
            builder.addHeader("Authorization", MyApplication.getToken());
            return chain.proceed(builder.build());
        }
    };

    /**
     * 初始化
     */
    public static void init() {
        File cacheFile = new File(MyApplication.getInstance().getCacheDir(), "HttpCache");
        //100Mb
        int cacheSize = 100 * 1024 * 1024;
        Cache cache = new Cache(cacheFile, cacheSize);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Application interceptors run in the order added, so the log shows the Authorization
        // header; the network interceptor runs only for requests not answered from the cache. Read
        // and write timeouts keep OkHttp's defaults.
        OkHttpClient client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .addInterceptor(sAuthorizationInterceptor)
                .addInterceptor(loggingInterceptor)
                .addNetworkInterceptor(sRewriteCacheControlInterceptor)
                .cache(cache)
                .connectTimeout(10, TimeUnit.SECONDS)
                .build();
        // Responses are parsed with FastJson, while request bodies from getRequestBody use Gson.
        // Retrofit rejects a base URL whose path does not end in a slash.
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(FastJsonConverterFactory.create())
                .baseUrl(GlobalConfig.SERVICE_URL)//设置服务器路径
                .build();
        userApi = retrofit.create(EnterpriseInfoApi.class);
    }

    /**
     * 设置请求体
     */
    public static RequestBody getRequestBody(Map<String, String> json) {
        String jsonstr = new Gson().toJson(json);
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonstr);
    }

    /**
     * An argument typed as Map<String, String> selects the overload above instead of this one.
     */
    public static RequestBody getRequestBody(Object  json) {
        String jsonstr = new Gson().toJson(json);
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonstr);
    }
}
