/*
 * Adapts OkHttpUtils to the update library's HttpManager interface, so the checks and downloads
 * started in AppUpdateHelper run through it. Each method issues one request, forwards success
 * straight to the library callback, and turns any failure into a message string with
 * validateError.
 */
package com.evvinex.smartbattery.update;

import com.vector.update_app.HttpManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateAppHttpUtil implements HttpManager {

    @Override
    public void asyncGet(String url, Map<String, String> params, final Callback callBack) {
        // params become query parameters of the GET URL.
        OkHttpUtils.get()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        callBack.onError(validateError(e, response));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        callBack.onResponse(response);
                    }
                });
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, final Callback callBack) {
        // Here params are sent as form fields in the POST body.
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        callBack.onError(validateError(e, response));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        callBack.onResponse(response);
                    }
                });
    }

    @Override
    public void download(String url, String path, String fileName, final FileCallback callback) {
        // FileCallBack saves the body to fileName under path and reports progress, which is passed
        // on unchanged together with the total size.
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new FileCallBack(path, fileName) {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        callback.onProgress(progress, total);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        callback.onError(validateError(e, response));
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        callback.onResponse(response);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        // The base class runs its own setup first, then the library is told the
                        // download has begun.
                        super.onBefore(request, id);
                        callback.onBefore();
                    }
                });

    }

    /**
     * Appends the status when a response exists: an IOException with a 404 reply gives
     * "java.io.IOException: <message> (HTTP 404)". With no response, only the exception text is
     * returned, or "null" if e is also null.
     */
    private String validateError(Exception e, Response response) {
        return response != null ? e + " (HTTP " + response.code() + ")" : String.valueOf(e);
    }
}
