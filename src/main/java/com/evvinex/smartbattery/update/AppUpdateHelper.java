/*
 * Checks the server for a newer app build through the update library: a GET to APP_UPDATE_URL goes
 * through UpdateAppHttpUtil, and parseJson turns the reply into the library's UpdateAppBean. The
 * library then calls hasNewApp, which opens its dialog, or noNewApp, which shows a toast only when
 * the caller asked for one. Whether an update exists is decided here by comparing version codes,
 * not by the server.
 */
package com.evvinex.smartbattery.update;

import android.app.Activity;
import android.graphics.Color;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.evvinex.smartbattery.bean.BaseResponse;
import com.evvinex.smartbattery.retrofit.EnterpriseInfoApi;
import com.evvinex.smartbattery.utils.ToastUtil;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vise.utils.system.AppUtil;

public class AppUpdateHelper {
    /**
     * Pass isNoVersionPopHint as false to keep a check silent unless an update is found.
     */
    public static void checkUpdate(final Activity activity,
                                   final boolean isNoVersionPopHint) {
        new UpdateAppManager.Builder()
                .setActivity(activity)
                .setUpdateUrl(EnterpriseInfoApi.APP_UPDATE_URL)
                .setHttpManager(new UpdateAppHttpUtil())
                .setPost(false)
                .setThemeColor(Color.parseColor("#ff5ad8f0"))//设置主题颜色
                .build()
                .checkNewApp(new UpdateCallback() {
                    /**
                     * 解析json,自定义协议
                     *
                     * @param json 服务器返回的json
                     * @return UpdateAppBean
                     */
                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        // The TypeReference keeps the generic argument, so getResult() yields an
                        // UpdateBean rather than a raw JSON object.
                        BaseResponse<UpdateBean> info =
                                JSON.parseObject(json, new TypeReference<BaseResponse<UpdateBean>>() {
                                });
                        // Returned with no fields set when the code is not 200 or the result is
                        // null, so those replies set no update flag.
                        UpdateAppBean updateAppBean = new UpdateAppBean();
                        if (info.getCode() == 200) {
                            if (info.getResult() == null) {
                                return updateAppBean;
                            }
                            // Only a strictly higher server code means an update: server 12
                            // against installed 11 gives "Yes", while 12 against 12 gives "No".
                            String is_update = info.getResult().getVersionCode() > AppUtil.getVersionCode(activity) ?
                                    "Yes" : "No";
                            String new_version = info.getResult().getVersion();
                            String apk_file_url = info.getResult().getFilePath();
                            String update_log = info.getResult().getMessage();
                            // The server's force flag becomes the bean's constraint.
                            boolean constraint = info.getResult().isForce();

                            updateAppBean
                                    //（必须）是否更新Yes,No
                                    .setUpdate(is_update)
                                    //（必须）新版本号，
                                    .setNewVersion(new_version)
                                    //（必须）下载地址
                                    .setApkFileUrl(apk_file_url)
                                    //（必须）更新内容
                                    .setUpdateLog(update_log)
                                    //是否强制更新，可以不设置
                                    .setConstraint(constraint);
                        }
                        return updateAppBean;
                    }

                    @Override
                    public void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                        // Shows the library's update dialog; any download then runs through the
                        // HttpManager set above.
                        updateAppManager.showDialogFragment();
                    }

                    /**
                     * 网络请求之前
                     */
                    @Override
                    public void onBefore() {
                    }

                    /**
                     * 网路请求之后
                     */
                    @Override
                    public void onAfter() {
                    }

                    /**
                     * 没有新版本
                     */
                    @Override
                    public void noNewApp(String error) {
                        // The error argument is ignored, and the hint text is fixed.
                        if (isNoVersionPopHint) {
                            ToastUtil.show("There is no new version");
                        }
                    }
                });
    }
}
