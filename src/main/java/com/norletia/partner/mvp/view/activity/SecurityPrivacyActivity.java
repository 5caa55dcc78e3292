/*
 * Shows the privacy page bundled in the app's assets inside a WebView, with a control that closes
 * the screen. start opens the screen, initStatusBar places the title bar below the status bar with
 * ImmersionBar, and initView wires the close control and loads the page.
 */
package com.norletia.partner.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import com.gyf.barlibrary.ImmersionBar;
import android.support.v7.app.ActionBarDrawerToggle.base.BasePresenter;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.wifi5G.companion.R;
import com.norletia.partner.base.BaseMvpActivity;

import java.util.List;

public class SecurityPrivacyActivity extends BaseMvpActivity {


    @Override
    public int getLayoutId() {
        return R.layout.aa;
    }

    @Override
    public void onListUpdated(List<BasePresenter> list) {
    }

    @Override
    public void initStatusBar() {
        // ImmersionBar collects these settings and applies them only at init, so init must stay
        // last.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(R.id.t4);
        immersionBar.fitsSystemWindows(true);
        immersionBar.init();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SecurityPrivacyActivity.class);
        // SINGLE_TOP reuses the instance when it is already at the top of its task instead of
        // stacking a second one; NEW_TASK lets callers that are not activities start it.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        findViewById(R.id.hl).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        WebView webView = findViewById(R.id.a0a);
        // The android_asset path reads privacy.html from the APK's assets folder, so loading the
        // page needs no network.
        String url = "file:///android_asset/privacy.html";
        webView.loadUrl(url);
        VdsAgent.loadUrl(webView, url);
        // Installing a client whose override defers to super keeps link navigation inside this
        // WebView instead of handing it to a browser app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        webView.getSettings().setDefaultTextEncodingName("utf-8");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
