package com.norletia.partner.widget;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v7.app.ActionBarDrawerToggle.appcontext.AppContextHolder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.wangnan.library.GestureLockView;
import com.wangnan.library.listener.OnGestureLockListener;
import com.wifi5G.companion.R;

/**
 * Shows the locked app's icon and name above a gesture pad. It reports a matching pattern or a
 * close tap to the listener.
 */
public class AppLockPasswordView extends RelativeLayout {

    public TextView appNameText;
    public ImageView appIcon;

    public GestureLockView gestureLockView;

    public String packageName;
    public AppLockListener listener;

    public AppLockPasswordView(Context context) {
        super(context);
    }

    public AppLockPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppLockPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Child views exist only after inflation, so the lookups happen here. updateAppInfo is rerun
     * at the end to apply a package set earlier.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        appIcon = (ImageView) findViewById(R.id.jl);
        appNameText = (TextView) findViewById(R.id.x7);
        gestureLockView = (GestureLockView) findViewById(R.id.lx);
        findViewById(R.id.il).setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            if (listener != null) {
                listener.onClose();
            }
        });

        gestureLockView.setGestureLockListener(new OnGestureLockListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onProgress(String s) {
            }

            // The only callback that acts. Its string is checked by i5.b; a match goes to the
            // listener, and a mismatch passes 600 ms to gestureLockView.showErrorStatus.
            @Override
            public void onComplete(String s) {
                if (android.support.v7.app.ActionBarDrawerToggle.manager.AppLockManager.getInstance().checkPassword(s)) {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } else {
                    // 密码不正确
                    gestureLockView.showErrorStatus(600L);
                }
            }
        });

        updateAppInfo();
    }

    public void setAppLockListener(AppLockListener listener) {
        this.listener = listener;
    }

    /**
     * Can be called before inflation; the name is kept and applied in onFinishInflate.
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;

        updateAppInfo();
    }

    public final void updateAppInfo() {
        // A null icon view means the view is not inflated yet. An empty package leaves nothing to
        // look up.
        if (appIcon == null || TextUtils.isEmpty(packageName)) {
            return;
        }

        try {
            // Looks up through the application context rather than the view's own context.
            Context context = AppContextHolder.getContext();
            PackageManager packageManager = context.getPackageManager();
            appIcon.setImageDrawable(packageManager.getApplicationIcon(packageName));
            appNameText.setText(packageManager.getApplicationLabel(
                    packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)));
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package leaves the previous icon and name in place.
            e.printStackTrace();
        }
    }

    /**
     * Clears the pad and restores the default icon and name. packageName is kept. Does nothing
     * before inflation.
     */
    public void reset() {
        if (gestureLockView != null) {
            gestureLockView.clearView();
            appIcon.setImageResource(R.mipmap.z);
            appNameText.setText(com.umeng.umzid.R.string.app_name);
        }
    }

    public interface AppLockListener {
        void onSuccess();

        void onClose();
    }
}
