/*
 * A dialog that asks for the password of one Wi-Fi network and hands the name and password to a
 * listener the caller supplies. newInstance stores the WifiBean in the arguments, and initViews
 * reads it back and shows its name. The confirm view runs submit, which checks the trimmed
 * password before it calls the listener and dismisses the dialog. The cancel view dismisses
 * without a callback. Showing, cancelling and failed confirms are all reported to Analytics.
 */
package com.norletia.partner.mvp.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.ActionBarDrawerToggle.a4.Analytics;
import android.support.v7.app.ActionBarDrawerToggle.permission5.DisplayUtils;
import android.support.v7.app.ActionBarDrawerToggle.appcontext.AppContextHolder;
import android.support.v7.app.ActionBarDrawerToggle.toast.ToastUtil;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.wifi5G.companion.R;
import com.norletia.partner.base.BaseDialogFragment;
import com.norletia.partner.wifi.WifiBean;

public class WifiConnectDialog extends BaseDialogFragment{

    public TextView mTvWifiName;
    public EditText mEtPwd;
    public WifiBean wifiBean;
    public OnConfirmListener confirmListener;

    public static WifiConnectDialog newInstance(WifiBean wifiBean) {
        WifiConnectDialog wifiConnectDialog = new WifiConnectDialog();
        final Bundle params = new Bundle();
        params.putSerializable("key_bean", wifiBean);
        wifiConnectDialog.setArguments(params);
        return wifiConnectDialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bo;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews(View contentView) {
        // Touches outside the dialog window do not dismiss it.
        getDialog().setCanceledOnTouchOutside(false);
        wifiBean = getBeanArgument();
        if (wifiBean != null) {
            mTvWifiName.setText(wifiBean.getWifiName());
        }
    }



    @Override
    public void initListeners(View contentView) {

    }

    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Both views bound to onClick arrive here and are told apart by id: R.id.vx submits and
        // R.id.vi cancels; any other id has no effect.
        switch (view.getId()) {
            case R.id.vx:
                submit();
                break;
            case R.id.vi:
                Analytics.trackEvent("wifiConnPopupCancel");
                dismissAllowingStateLoss();
                break;
        }
    }

    public final void submit() {
        // getPassword trims the text, so a field that holds only spaces counts as empty.
        if (TextUtils.isEmpty(getPassword())) {
            ToastUtil.showToast(AppContextHolder.getContext(), "请输入密码");
            // The array holds alternating key and value strings for the event.
            Analytics.track("wifiConnPopupConn", new String[]{"success", "false", "failReason", "请输入密码"});
            return;
        }

        // Length is measured after trimming, so 7 characters fail and 8 pass, and padding spaces
        // do not count.
        if (getPassword().length() < 8) {
            ToastUtil.showToast(AppContextHolder.getContext(), "请输入大于8位的密码");
            Analytics.track("wifiConnPopupConn", new String[]{"success", "false", "failReason", "请输入大于8位的密码"});
            return;
        }

        // Without a bean or a listener nothing happens: the dialog stays open, with no toast and
        // no tracking.
        if (wifiBean != null && confirmListener != null) {
            confirmListener.onConfirm(wifiBean.getWifiName(), getPassword());
            dismissAllowingStateLoss();
        }
    }

    public final String getPassword() {
        return mEtPwd.getText().toString().trim();
    }

    public final WifiBean getBeanArgument() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            return (WifiBean) bundle.getSerializable("key_bean");
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // The width is four fifths of the screen, with the integer division done first: a
                // 1080-pixel screen gives 1080 / 5 * 4 = 864.
                window.setLayout(DisplayUtils.getScreenWidth(getContext()) / 5 * 4, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        // This runs on every resume, so coming back to the dialog reports another show.
        Analytics.trackEvent("wifiConnPopupShow");
    }


    public void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm(String wifiName, String pwd);
    }
}
