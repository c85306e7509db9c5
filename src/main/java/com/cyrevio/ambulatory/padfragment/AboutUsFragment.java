/*
 * Shows a bundled HTML page in a WebView, with a back control that calls handleBack. The layout is
 * inflated only once and kept in rootView. initView then finds the views, loads the page and wires
 * the listeners each time onCreateView runs. Links tapped inside the page load in the same
 * WebView.
 */
package com.cyrevio.ambulatory.padfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.AppUtils;
import com.renvovik.commonlib.base.BaseLibFragment;

public class AboutUsFragment extends BaseLibFragment {
    private View rootView;
    private WebView webView;
    private TextView backIcon;

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Looks views up in the rootView field, not in the view parameter, so onCreateView must
        // have set rootView before calling initView.
        webView = (WebView) rootView.findViewById(AppResources.IdRes.web_view);
        backIcon = (TextView) rootView.findViewById(AppResources.IdRes.icon_back);
        webView.loadUrl("file:///android_asset/about_us.html");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the url here and returning true keeps every link click inside this
                // WebView.
                view.loadUrl(url);
                return true;
            }
        });
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack(v);
            }
        });
        // Hands the back icon and the activity to AppUtils, which decides the icon's visibility.
        AppUtils.setNetworkDependentVisibility(getActivity(), backIcon);
    }

    @Override
    public boolean isBackHandled() {
        return false;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A fragment coming back from the back stack keeps its old view, but initView still runs
        // again and reloads the page.
        if (rootView == null) {
            rootView = inflater.inflate(AppResources.LayoutRes.activity_about_us, container, false);
        }
        initView(rootView);
        return rootView;
    }
}
