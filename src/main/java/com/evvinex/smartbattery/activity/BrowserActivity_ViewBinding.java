/*
 * Looks up the title bar, web view and progress bar of BrowserActivity under a root view and
 * stores them in the activity's fields; unbind clears them and may run only once.
 */
package com.evvinex.smartbattery.activity;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.weight.view.BridgeWebView;
import com.evvinex.smartbattery.weight.view.title.Title;

public class BrowserActivity_ViewBinding implements Unbinder {
	private BrowserActivity target;

    public BrowserActivity_ViewBinding(BrowserActivity target) {
		// Defaults the search root to the window's decor view, which holds the layout only after
		// the content view is set.
		this(target, target.getWindow().getDecorView());
	}

    public BrowserActivity_ViewBinding(BrowserActivity target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing or the view has a different type, naming the
		// field.
		target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Title.class);
		target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
		target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
	}

    @Override
    public void unbind() {
		BrowserActivity target = this.target;
		// A null target means unbind already ran, so a second call fails at once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.title = null;
		target.webView = null;
		target.progressBar = null;
	}
}
