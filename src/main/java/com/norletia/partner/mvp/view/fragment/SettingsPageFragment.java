/*
 * Drives the settings page. It shows a red dot based on an argument and a presenter, keeps the
 * quick-clean switch in line with the stored setting and the overlay permission, and opens the
 * agreement, privacy, about, storage and feedback-mail screens. The switch's change listener calls
 * handleSwitchStateChanged, which lets quick clean turn on only when overlay permission is
 * granted; otherwise it turns the switch back off and opens the permission prompt. setQuickClean
 * writes the setting through the presenter and then moves the switch, so the two stay equal. The
 * presenters are created in addPresenters and must exist before onResume, onFirstVisible or the
 * switch handler run.
 */
package com.norletia.partner.mvp.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.ActionBarDrawerToggle.a4.Analytics;
import android.support.v7.app.ActionBarDrawerToggle.h5.QuickCleanView;
import android.support.v7.app.ActionBarDrawerToggle.j5.QuickCleanPresenter;
import android.support.v7.app.ActionBarDrawerToggle.j5.HomePagePresenter;
import android.support.v7.app.ActionBarDrawerToggle.n5.StorageSettingsFlag;
import android.support.v7.app.ActionBarDrawerToggle.permission5.PermissionPageManager;
import android.support.v7.app.ActionBarDrawerToggle.base.BasePresenter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.money.common.utils.thread.ThreadPool;
import com.wifi5G.companion.R;
import com.norletia.partner.base.BaseMvpActivity;
import com.norletia.partner.base.BaseMvpFragment;
import com.norletia.partner.mvp.view.activity.FloatPermissionDialogActivity;
import com.norletia.partner.mvp.view.activity.SecurityPrivacyActivity;
import com.norletia.partner.mvp.view.activity.UserPrivacyActivity;

import java.util.List;

public class SettingsPageFragment extends BaseMvpFragment implements View.OnClickListener, QuickCleanView {
    public TextView tvTitle;
    public ImageView ivBack;
    public RelativeLayout layoutQuickClean;
    public RelativeLayout layoutUserContract;
    public RelativeLayout layoutPrivatePolicy;
    public RelativeLayout layoutAbout;
    public Switch switchQuickClean;
    public ViewGroup mAdContainerView;
    public ImageView ivRedDot;
    public boolean quickCleanEnabled;
    public QuickCleanPresenter quickCleanSetting;
    public boolean redDotShown;
    public HomePagePresenter redDotManager;

    /**
     * The flag travels in the arguments bundle, so it survives the fragment being re-created, and
     * initView reads it back.
     */
    public static SettingsPageFragment newInstance(boolean bShowRedDot) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("SETTINGSHOWREDOT", bShowRedDot);
        SettingsPageFragment f = new SettingsPageFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public int getLayoutId() {
        return R.layout.cq;
    }
    @Override
    public void initView(View decorView) {
        tvTitle.setText("设置");
        Bundle bundle = getArguments();
        // getArguments is non-null only for instances made by newInstance, so one built another
        // way would throw here.
        redDotShown = bundle.getBoolean("SETTINGSHOWREDOT", false);
        ivRedDot.setVisibility(redDotShown ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setListeners(View decorView) {

    }

    /**
     * An empty task, posted on first visibility and removed in onDestroyView.
     */
    public Runnable uiTask = () -> {};
    public final void postUiTask() {
        ThreadPool.runUITask(uiTask, 0);
    }

    public final void setQuickClean(boolean b){
        quickCleanSetting.setQuickCleanEnabled(b);
        // If this changes the switch, its change listener calls handleSwitchStateChanged again
        // with the same value. With false, that second pass sets false again, which changes
        // nothing, so the chain stops.
        switchQuickClean.setChecked(b);
    }

    @Override
    public void addPresenters(List<BasePresenter> presenters) {
        quickCleanSetting = new QuickCleanPresenter(getContext());
        presenters.add(quickCleanSetting);
        redDotManager = new HomePagePresenter(getActivity());
        presenters.add(redDotManager);
    }

    public void handleSwitchStateChanged(boolean isChecked){
        if(isChecked){
            if (!PermissionPageManager.grantOverlayPermission(getActivity())){
                setQuickClean(false);
                // The switch is reset before the permission screen opens, so returning without
                // granting leaves it off. onResume reads the state again when the user comes back.
                openFloatPermission();
            }else {
                setQuickClean(true);
                // 设置小红点
                setRedDotVisible(false);
            }
        }else {
            setQuickClean(false);
        }
    }

    @Override
    public void onFirstVisible() {
        quickCleanSetting.setIgnored(false);
        postUiTask();
    }
    // 悬浮窗权限
    public void openFloatPermission() {
        FloatPermissionDialogActivity.start(getContext());
    }

    public void jumpAboutPage(){
        AboutUsFragment fragment = AboutUsFragment.newInstance();
        ((BaseMvpActivity)getActivity()).showFragment(SettingsPageFragment.this, fragment);
    }

    public void jumpPrivatePolicyPage(){
        SecurityPrivacyActivity.start(getActivity());
    }

    public void jumpUserContractPage(){
        UserPrivacyActivity.start(getActivity());
    }

    public void onAppMemorySpaceAnalyzeClick() {
        Intent intent = new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
        startActivity(intent);
        // The flag is raised once the system storage screen has been launched, so code that reads
        // it can tell the user left for that screen.
        StorageSettingsFlag.getInstance().setInStorageSettings(true);
    }

    public final void cancelUiTask() {
        ThreadPool.removeUITaskCallbacks(uiTask);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()){
            case R.id.il:
                goBack();
                break;
            case R.id.s3:
                // Flipping the switch fires its change listener, so a tap on the row goes through
                // handleSwitchStateChanged just like a direct toggle.
                switchQuickClean.setChecked(!switchQuickClean.isChecked());
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Drops the posted task if it has not run yet, before the views are torn down.
        cancelUiTask();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This dot state holds only when overlay permission is missing, because otherwise the end
        // of this method overrides it.
        ivRedDot.setVisibility(redDotManager.checkRedDot()?View.VISIBLE:View.INVISIBLE);
        Analytics.trackEvent("settingpageShow");
        // Without overlay permission, quick clean is forced off and nothing after this runs.
        if (!PermissionPageManager.grantOverlayPermission(getActivity())){
            setQuickClean(false);
            return;
        }
        // The false set here is replaced right away by the value read before it, so the switch
        // ends at that value either way.
        boolean isEnabledState = quickCleanSetting.isQuickCleanEnabled();
        boolean isRunning = quickCleanSetting.isSupported();
        if(!isRunning){
            setQuickClean(false);
        }
        setQuickClean(isEnabledState);
        setRedDotVisible(!isEnabledState);
    }

    public void sendMail(){
        Uri uri = Uri.parse("mailto:feedback@support.example");
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra(Intent.EXTRA_CC, "");// 抄送人
        intent.putExtra(Intent.EXTRA_SUBJECT, "我要反馈"); // 主题
        startActivity(Intent.createChooser(intent,"请选择邮件类应用"));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            boolean isEnabledState = quickCleanSetting.isQuickCleanEnabled();
            // setChecked notifies the listener only on a real change, so the handler is also
            // called directly to apply the value in every case.
            switchQuickClean.setChecked(isEnabledState || quickCleanEnabled);
            handleSwitchStateChanged(isEnabledState || quickCleanEnabled);
            Analytics.trackEvent("settingpageShow");
        }
    }

    public void setRedDotVisible(boolean bShown) {
        // ivRedDot is null once the bindings are cleared, and the method then does nothing.
        if(ivRedDot != null) {
            if (bShown) {
                ivRedDot.setVisibility(View.VISIBLE);
            } else {
                // GONE frees the dot's space, whereas initView and onResume use INVISIBLE, which
                // keeps it.
                ivRedDot.setVisibility(View.GONE);
            }
        }
    }
}
