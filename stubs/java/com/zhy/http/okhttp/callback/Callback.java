// Replacement for okhttputils (com.zhy.http.okhttp), written for this project: the callback of
// a request; parseNetworkResponse runs on the network thread, every other method on the main
// thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {

    /**
     * Called before the request is sent.
     */
    public void onBefore(Request request, int id) {
    }

    /**
     * Progress of a transfer, from 0 to 1 of total bytes.
     */
    public void inProgress(float progress, long total, int id) {
    }

    /**
     * Turns a successful response into the result handed to onResponse.
     */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /**
     * response is null when no response arrived.
     */
    public abstract void onError(Call call, Response response, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
