/*
 * Shows a web page whose address arrives in the intent extra "url", under a fixed detail title.
 * JavaScript is enabled before the page loads, so scripts on it run from the first load. No other
 * state is kept beyond the url field.
 */
package com.obrefen.makeup.net.activity;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrefen.base.MBaseActivity;
import com.obrefen.makeup.net.R;

public class ClientWebViewActivity extends MBaseActivity {


    @Bind(R.id.webView)
    WebView webView;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_web_view);
        ButterKnife.bind(this);
        setTopBarTitle("详情");
        url = getIntent().getStringExtra("url");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);

    }
}
