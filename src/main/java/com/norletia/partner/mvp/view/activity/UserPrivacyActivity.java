/*
 * Shows the user agreement page bundled in the app's assets inside a WebView under a title bar,
 * with a control that closes the screen. Unlike the privacy screen, this screen sets its title
 * text and configures the status bar inside initView rather than in a separate status-bar method.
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
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.wifi5G.companion.R;
import com.norletia.partner.base.BaseMvpActivity;

import java.util.List;

public class UserPrivacyActivity extends BaseMvpActivity {

    @Override
    public int getLayoutId() {
        return R.layout.ae;
    }

    @Override
    public void onListUpdated(List<BasePresenter> list) {
    }


    public static void start(Context context) {
        Intent intent = new Intent(context, UserPrivacyActivity.class);
        // SINGLE_TOP avoids a second copy when one is already on top of the task; NEW_TASK lets
        // contexts that are not activities start it.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        findViewById(R.id.il).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        TextView title = findViewById(R.id.yv);
        title.setText(R.string.gb);

        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(R.id.t4);
        // The second statusBarDarkFont call repeats the dark-font setting and adds a 0.2 alpha
        // value. ImmersionBar applies all the collected settings at init, so init must come after
        // every one of them.
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.transparentStatusBar();
        immersionBar.init();
        WebView webView = findViewById(R.id.a0a);
        // Loads user_agreement.html from the APK's assets folder; the same string is passed to
        // VdsAgent so GrowingIO records the load.
        webView.loadUrl("file:///android_asset/user_agreement.html");
        VdsAgent.loadUrl(webView, "file:///android_asset/user_agreement.html");
        // A client that defers to super keeps tapped links inside this WebView instead of opening
        // a browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        webView.getSettings().setDefaultTextEncodingName("utf-8");
    }


}
