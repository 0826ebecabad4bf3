// Replacement for update_app (com.vector.update_app), written for this project: the steps of an
// update check that the app can override: parsing the server's answer and the outcomes.
package com.vector.update_app;

public abstract class UpdateCallback {

    /**
     * Turns the server's answer into an UpdateAppBean.
     */
    protected abstract UpdateAppBean parseJson(String json);

    /**
     * A newer version was found; by default the update dialog is shown.
     */
    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
        updateAppManager.showDialogFragment();
    }

    /**
     * Before the check request is sent.
     */
    protected void onBefore() {
    }

    /**
     * After the check request has answered or failed.
     */
    protected void onAfter() {
    }

    /**
     * No newer version, or the check failed with error.
     */
    protected void noNewApp(String error) {
    }
}
