/*
 * Decides at launch whether the user must accept the agreement before entering the app. initView
 * reads the stored agreement state. If it is empty, a dialog that cannot be cancelled is shown,
 * and the splash waits for a UserAgreeEvent delivered through EventBus; otherwise the splash goes
 * straight on. goToMain starts the push agent, opens MainActivity and finishes the splash.
 */
package com.norletia.partner.mvp.view.activity;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarDrawerToggle.g5.AppStateStore;
import org.greenrobot.eventbus.Subscribe;
import android.support.v7.app.ActionBarDrawerToggle.base.BasePresenter;
import android.support.v7.app.ActionBarDrawerToggle.u4.UserAgreeEvent;
import android.support.v7.app.ActionBarDrawerToggle.umeng.PushStarter;
import android.text.TextUtils;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.wifi5G.companion.R;
import com.norletia.partner.base.BaseMvpActivity;
import com.norletia.partner.mvp.view.fragment.UserAgreementPrivacyFragment;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class SplashActivity extends BaseMvpActivity {


    /**
     * Runs on the main thread, so goToMain can start an activity directly. Events whose isAgreed() is
     * false are ignored and the splash stays open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserAgreeEvent(UserAgreeEvent event) {
        if (event.isAgreed()) {
            goToMain();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ab;
    }

    @Override
    public void onListUpdated(List<BasePresenter> list) {
    }

    public void goToMain() {
        PushStarter.startPushAgent(this);
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the splash from the back stack, so pressing back in MainActivity does
        // not return here.
        finish();
    }

    @Override
    public void initView() {
        String readAgreeState = AppStateStore.getAgreement();
        // TextUtils.isEmpty treats both null and the empty string as having no stored answer.
        if (TextUtils.isEmpty(readAgreeState)) {
            DialogFragment userAgreementPrivacyFragment = UserAgreementPrivacyFragment.newInstance(true);
            // Back presses and touches outside the dialog do not dismiss it.
            userAgreementPrivacyFragment.setCancelable(false);
            FragmentManager fm = getSupportFragmentManager();
            userAgreementPrivacyFragment.show(fm, "userAgreementPrivacyFragment");
            VdsAgent.showDialogFragment(userAgreementPrivacyFragment, fm, "userAgreementPrivacyFragment");
        } else {
            // Rewrites any non-empty stored value as Agree before continuing.
            AppStateStore.setAgreement("Agree");
            goToMain();
        }
    }


}
