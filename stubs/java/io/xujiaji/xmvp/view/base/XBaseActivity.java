// Replacement for the xmvp library (io.xujiaji.xmvp), written for this project: base activity
// that sets the layout from layoutId() and then runs onInitCircle() and onListenerCircle().
package io.xujiaji.xmvp.view.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import io.xujiaji.xmvp.presenters.XBasePresenter;

public class XBaseActivity<T extends XBasePresenter> extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layout = layoutId();
        if (layout != 0) {
            setContentView(layout);
        }
        onInitCircle();
        onListenerCircle();
    }

    /**
     * The layout resource of the screen; 0 sets no content view.
     */
    public int layoutId() {
        return 0;
    }

    /**
     * Runs once in onCreate, right after the content view is set.
     */
    public void onInitCircle() {
    }

    /**
     * Runs once in onCreate, right after onInitCircle.
     */
    public void onListenerCircle() {
    }
}
