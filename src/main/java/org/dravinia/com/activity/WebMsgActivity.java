/*
 * onCreate sets the title from the "title" extra, turns on JavaScript and DOM storage, and keeps
 * navigation in this WebView. It then exposes a WebJsInterface and loads the "url" extra. Back,
 * from the system key or the title bar, steps back through the page history and finishes only when
 * no history is left.
 */
package org.dravinia.com.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;

import cn.cyveren.com.liblibrary.base.BaseActivity;
import cn.cyveren.com.liblibrary.jsinterface.WebJsInterface;

/**
 * A web page (extras "url" and "title"): agreements, the manual, banner links. Pages reach the app
 * through WebJsInterface as "android".
 */
@Route(path = "/main/WebMsgActivity")
public class WebMsgActivity extends BaseActivity {
    /**
     * Kept as a field so onBackPressed can reach its history.
     */
    WebView webView;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_msg);
        ((TextView) findViewById(R.id.txt_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.ly_left).setOnClickListener(v -> onBackPressed());
        webView = findViewById(R.id.web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A set WebViewClient makes clicked links load inside this view instead of an outside
        // browser.
        webView.setWebViewClient(new WebViewClient());
        // Registered before loadUrl so the interface is in place when the page loads.
        webView.addJavascriptInterface(new WebJsInterface(this), "android");
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
