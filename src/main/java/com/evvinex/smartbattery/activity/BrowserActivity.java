package com.evvinex.smartbattery.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.base.BaseActivity;
import com.evvinex.smartbattery.weight.view.BridgeWebView;
import com.evvinex.smartbattery.weight.view.title.Title;

/**
 * Shows a web page. Callers pass the title text in FINAL_KEY1 and the page address in FINAL_KEY2.
 */
public class BrowserActivity extends BaseActivity {

    @BindView(R.id.title)
    Title title;
    @BindView(R.id.webView)
    BridgeWebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @Override
    public int layoutId() {
        return R.layout.activity_browser;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        title.setTitle(getIntent().getStringExtra("FINAL_KEY1"));
        title.setLeftButton(R.mipmap.back_icon, view -> finish());

        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this screen instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
        // The bar follows the load and is hidden once the page reaches 100.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("FINAL_KEY2"));
    }
}
