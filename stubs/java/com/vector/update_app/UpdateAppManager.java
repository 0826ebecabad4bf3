// Replacement for update_app (com.vector.update_app), written for this project: checks the
// update url through the app's HttpManager, lets the UpdateCallback judge the answer, and shows
// an update dialog that downloads the new apk through the same HttpManager.
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UpdateAppManager {
    private final Activity activity;
    private final HttpManager httpManager;
    private final String updateUrl;
    private final boolean isPost;
    private final int themeColor;
    private UpdateAppBean updateApp;

    private UpdateAppManager(Builder builder) {
        activity = builder.activity;
        httpManager = builder.httpManager;
        updateUrl = builder.updateUrl;
        isPost = builder.isPost;
        themeColor = builder.themeColor;
    }

    /**
     * onBefore, the request, onAfter, then hasNewApp when parseJson's bean says "Yes", otherwise
     * noNewApp (also for a failed request or an answer parseJson cannot read).
     */
    public void checkNewApp(final UpdateCallback callback) {
        callback.onBefore();
        Map<String, String> params = new HashMap<>();
        HttpManager.Callback check = new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                callback.onAfter();
                UpdateAppBean bean;
                try {
                    bean = callback.parseJson(result);
                } catch (Exception e) {
                    callback.noNewApp("Cannot read the update answer: " + e);
                    return;
                }
                if (bean != null && bean.isUpdate()) {
                    updateApp = bean;
                    callback.hasNewApp(bean, UpdateAppManager.this);
                } else {
                    callback.noNewApp("No new version");
                }
            }

            @Override
            public void onError(String error) {
                callback.onAfter();
                callback.noNewApp(error);
            }
        };
        if (isPost) {
            httpManager.asyncPost(updateUrl, params, check);
        } else {
            httpManager.asyncGet(updateUrl, params, check);
        }
    }

    /**
     * Shows the new version and its update log. "Update" downloads the apk; a constrained
     * update has no "Later" and cannot be cancelled.
     */
    public void showDialogFragment() {
        if (activity.isFinishing() || updateApp == null) {
            return;
        }
        // A plain AlertDialog is shown here, not the library's own update dialog fragment with its
        // layout and download-in-background option.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("New version " + updateApp.getNewVersion())
                .setMessage(updateApp.getUpdateLog())
                .setCancelable(!updateApp.isConstraint())
                .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download();
                    }
                });
        if (!updateApp.isConstraint()) {
            builder.setNegativeButton("Later", null);
        }
        AlertDialog dialog = builder.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(themeColor);
        if (!updateApp.isConstraint()) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(themeColor);
        }
    }

    /**
     * Saves the apk under the app's external download folder (the cache folder when there is no
     * external storage), showing the progress.
     */
    private void download() {
        String url = updateApp.getApkFileUrl();
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = activity.getCacheDir();
        }
        String fileName = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(fileName)) {
            fileName = "update.apk";
        }
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("Downloading " + fileName);
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        httpManager.download(url, dir.getAbsolutePath(), fileName, new HttpManager.FileCallback() {
            @Override
            public void onBefore() {
                progressDialog.show();
            }

            @Override
            public void onProgress(float progress, long total) {
                progressDialog.setProgress(Math.round(progress * 100));
            }

            @Override
            public void onError(String error) {
                progressDialog.dismiss();
                Toast.makeText(activity, "Download failed: " + error, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(File file) {
                // The downloaded apk is only reported in a toast; the library's manager goes on to
                // start installing it.
                progressDialog.dismiss();
                Toast.makeText(activity, "Downloaded to " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
            }
        });
    }

    public static class Builder {
        private Activity activity;
        private HttpManager httpManager;
        private String updateUrl;
        private boolean isPost;
        private int themeColor;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        /**
         * true checks with asyncPost, false with asyncGet.
         */
        public Builder setPost(boolean isPost) {
            this.isPost = isPost;
            return this;
        }

        /**
         * Colour of the update dialog's buttons.
         */
        public Builder setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        /**
         * Builds without checking any setting, unlike the library's builder, which throws when the
         * activity, HttpManager or update url is missing; here a missing HttpManager or activity
         * fails only later, inside checkNewApp or showDialogFragment.
         */
        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
