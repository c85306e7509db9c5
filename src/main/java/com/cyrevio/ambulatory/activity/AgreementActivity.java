/*
 * Shows a web page on a titled screen. initMenu reads the "url" and "title" extras from the
 * launching intent and loads the url into the WebView. Any link the user follows then opens inside
 * the same WebView instead of leaving the app.
 */
package com.cyrevio.ambulatory.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyrevio.ambulatory.AppResources;
import com.renvovik.commonlib.base.BaseLibTitleActivity;

/**
 * 协议界面
 */

public class AgreementActivity extends BaseLibTitleActivity {
    private WebView webView;

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.activity_agreement;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public void initMenu() {
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        webView = (WebView) findViewById(AppResources.IdRes.web_view);
        webView.loadUrl(url);
        //接管WebView点击事件,使当前url在webview上面进行显示
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // The title from the intent extra replaces the empty text that getTitleText returns.
        titleView.setText(title);
    }

}
