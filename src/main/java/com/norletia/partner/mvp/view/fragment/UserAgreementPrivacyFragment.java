/*
 * Shows the user-agreement and privacy consent dialog, which cannot be dismissed by an outside
 * touch. Ticking the checkbox sets agreed and restyles the agree button. The agree button then
 * stores the agreement, posts UserAgreeEvent(true) on EventBus and closes; without the tick it
 * only shows a reminder toast. The disagree button posts UserAgreeEvent(false) and leaves the
 * dialog open. The back key finishes the host activity, and two links open the agreement and
 * privacy pages.
 */
package com.norletia.partner.mvp.view.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBarDrawerToggle.g5.AppStateStore;
import org.greenrobot.eventbus.EventBus;
import android.support.v7.app.ActionBarDrawerToggle.u4.UserAgreeEvent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.wifi5G.companion.R;
import com.norletia.partner.base.BaseDialogFragment;
import com.norletia.partner.mvp.view.activity.SecurityPrivacyActivity;
import com.norletia.partner.mvp.view.activity.UserPrivacyActivity;

public class UserAgreementPrivacyFragment extends BaseDialogFragment {

    public TextView tvUserAgreement;

    public TextView tvPrivacy;

    public TextView tvAgreement;

    public TextView tvDisAgreement;

    public CheckBox mCbCheck;

    public boolean agreed;

    /**
     * Every instance starts with no arguments and with agreed false.
     */
    public static UserAgreementPrivacyFragment newInstance(boolean isFromSettingPage) {
        UserAgreementPrivacyFragment userAgreementFragment = new UserAgreementPrivacyFragment();
        return userAgreementFragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The dialog already exists when onCreateView runs, so it can be configured before the
        // base class inflates the layout.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        View v = super.onCreateView(inflater, container, savedInstanceState);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because this is set in onResume, each resume replaces the previous key listener.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if(keyCode == KeyEvent.KEYCODE_BACK) {
                    // Back finishes the whole host activity rather than the dialog, and returning
                    // true stops the dialog from handling the key itself.
                    getActivity().finish();
                    return true;
                }
                 return false;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.bf;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View decorView) {
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.em:
                // agreed follows the checkbox through the listener set in setListeners and starts
                // false.
                if (agreed) {
                    AppStateStore.setAgreement("Agree");
                    EventBus.getDefault().post(new UserAgreeEvent(true));
                    // The agreement is stored and the event posted before the dialog is dismissed.
                    dismissAllowingStateLoss();
                } else {
                    Toast toast = Toast.makeText(getContext(), "请确认已阅读《用户协议》及《隐私政策》", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                }
                break;

            case R.id.en:
                Toast toast = Toast.makeText(getContext(), getResources().getString(R.string.ax), Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                // The dialog stays open here, and the response to refusal is left to the event's
                // subscribers.
                EventBus.getDefault().post(new UserAgreeEvent(false));
                break;

            case R.id.os:
                UserPrivacyActivity.start(getActivity());
                break;

            case R.id.or:
                SecurityPrivacyActivity.start(getActivity());
                break;
        }
    }

    @Override
    public void setListeners(View decorView) {
        mCbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                agreed = isChecked;

                // Checked gives white text and one background drawable, and unchecked gives grey
                // text and the other, so the button's look tracks agreed.
                tvAgreement.setTextColor(Color.parseColor(isChecked ? "#FFFFFF" : "#c1c1c1"));
                tvAgreement.setBackground(getActivity().getResources().getDrawable(isChecked ? R.drawable.ar : R.drawable.as));
            }
        });
    }
}
