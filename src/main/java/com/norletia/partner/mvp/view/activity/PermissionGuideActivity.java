/*
 * Shows a full-screen animation that guides the user to a system permission, picked by the phone's
 * ROM. start puts the caller's entrance label in the intent. initView reads that label back,
 * stretches the window, looks up the views and then calls showGuide, which sets the visibility and
 * starts the animations. On MIUI, two permission flags choose between the guide layout and the
 * second layout; on OPPO, a separate layout plays its own animation. Each guide that is shown
 * sends one guideAnimationShow event, and any click routed to onClick closes the screen.
 */
package com.norletia.partner.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.app.ActionBarDrawerToggle.a4.Analytics;
import android.support.v7.app.ActionBarDrawerToggle.permission5.PermissionPageManager;
import android.support.v7.app.ActionBarDrawerToggle.rom.RomUtil;
import android.support.v7.app.ActionBarDrawerToggle.base.BasePresenter;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.wifi5G.companion.R;
import com.norletia.partner.base.BaseMvpActivity;

import java.util.List;

/**
 * 根据手机厂商展示权限设置的引导动画
 */
public class PermissionGuideActivity extends BaseMvpActivity {

    /**
     * 后台弹出界面权限
     */
    public boolean backgroundPopupAllowed;

    /**
     * Whether MIUI reports that the app may show on the lock screen; showGuide sets it and reads
     * it together with backgroundPopupAllowed.
     */
    public boolean lockScreenAllowed;

    /**
     * These view references are all assigned in initView before showGuide runs, and showGuide
     * dereferences them, so showGuide must not be called earlier.
     */
    public RelativeLayout permissionStatusLayout;
    public RelativeLayout permissionGrantedLayout;
    public TextView guideTextView;
    public RelativeLayout oppoGuideLayout;
    public LottieAnimationView oppoGuideAnimation;
    public LottieAnimationView xiaomiGuideAnimation;
    public LottieAnimationView xiaomiGrantAnimation;

    /**
     * Holds the value of the permissionguideEntrance extra; every guideAnimationShow event carries
     * it, and it is null when the caller passed none.
     */
    public String entrance;

    /**
     * FLAG_ACTIVITY_NEW_TASK is what lets the guide start from a Context that is not an Activity,
     * such as a service or receiver.
     */
    public static void start(Context context, String entrance) {
        Intent intent = new Intent(context, PermissionGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("permissionguideEntrance", entrance);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.e_;
    }

    @Override
    public void onListUpdated(List<BasePresenter> list) {
    }

    @Override
    public void initView() {
        entrance = getIntent().getStringExtra("permissionguideEntrance");

        //设置宽高
        Display display = getWindowManager().getDefaultDisplay();
        // Sets the window's size to the default display's full width and height in pixels, so the
        // guide covers the whole screen.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = display.getWidth();
        layoutParams.height = display.getHeight();
        getWindow().setAttributes(layoutParams);


        permissionStatusLayout = findViewById(R.id.qa);
        permissionGrantedLayout = findViewById(R.id.r0);
        guideTextView = findViewById(R.id.xi);
        oppoGuideLayout = findViewById(R.id.qb);
        oppoGuideAnimation = findViewById(R.id.mb);
        xiaomiGuideAnimation = findViewById(R.id.ma);
        xiaomiGrantAnimation = findViewById(R.id.mo);
        showGuide();
    }

    /**
     * Picks one guide from the two brand checks, testing isMiui() first. When neither check holds,
     * nothing is shown and no event is sent.
     */
    public final void showGuide() {

        if (RomUtil.isMiui()) {
            backgroundPopupAllowed = PermissionPageManager.canStartInBackground(this);
            lockScreenAllowed = PermissionPageManager.canShowOnLockScreen(this);
            // 始终按两项权限都未开启处理
            backgroundPopupAllowed = false;
            lockScreenAllowed = false;
            // This branch runs only when at least one flag is true. It then guides the first
            // permission that is still off, checking background popup before lock screen. If both
            // flags are true, neither inner branch matches and nothing is shown or tracked.
            if (backgroundPopupAllowed || lockScreenAllowed) {
                if (!backgroundPopupAllowed) {

                    permissionStatusLayout.setVisibility(View.VISIBLE);
                    // Each visibility change is repeated to VdsAgent so the GrowingIO SDK records
                    // it as well.
                    VdsAgent.onSetViewVisibility(permissionStatusLayout, View.VISIBLE);
                    permissionGrantedLayout.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(permissionGrantedLayout, View.GONE);

                    guideTextView.setText("后台弹出界面");
                    // Lottie needs the image folder and the animation file set before
                    // playAnimation is called; loop(true) keeps the guide repeating while the
                    // screen is open.
                    xiaomiGuideAnimation.setImageAssetsFolder("images_xiaomi");
                    xiaomiGuideAnimation.setAnimation("btn_xiaomi_1.json");
                    xiaomiGuideAnimation.enableMergePathsForKitKatAndAbove(true);
                    xiaomiGuideAnimation.loop(true);
                    xiaomiGuideAnimation.useHardwareAcceleration(true);
                    xiaomiGuideAnimation.playAnimation();
                    // The array lists the names permissionguideEntrance, permissionItem and
                    // phoneBrand, each followed by its value. The manufacturer is lowercased so
                    // the brand value does not vary by letter case.
                    Analytics.track("guideAnimationShow", new String[]{"permissionguideEntrance", entrance, "permissionItem", "后台弹出", "phoneBrand", Build.MANUFACTURER.toLowerCase()});

                } else if (!lockScreenAllowed) {

                    permissionStatusLayout.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(permissionStatusLayout, View.VISIBLE);
                    permissionGrantedLayout.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(permissionGrantedLayout, View.GONE);

                    guideTextView.setText("锁屏显示");

                    xiaomiGuideAnimation.setImageAssetsFolder("images_xiaomi");
                    xiaomiGuideAnimation.setAnimation("btn_xiaomi_1.json");
                    xiaomiGuideAnimation.enableMergePathsForKitKatAndAbove(true);
                    xiaomiGuideAnimation.loop(true);
                    xiaomiGuideAnimation.useHardwareAcceleration(true);
                    xiaomiGuideAnimation.playAnimation();

                    Analytics.track("guideAnimationShow", new String[]{"permissionguideEntrance", entrance, "permissionItem", "lock_screen", "phoneBrand", Build.MANUFACTURER.toLowerCase()});

                }
            } else {

                // Runs whenever both flags are false, which the assignments above make the path
                // taken on MIUI. It hides the guide layout, shows the second layout with its own
                // animation, and reports both permission items joined by a vertical bar.
                permissionStatusLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(permissionStatusLayout, View.GONE);
                permissionGrantedLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(permissionGrantedLayout, View.VISIBLE);
                xiaomiGrantAnimation.setImageAssetsFolder("images_xiaomi");
                xiaomiGrantAnimation.setAnimation("btn_xiaomi_2.json");
                xiaomiGrantAnimation.enableMergePathsForKitKatAndAbove(true);
                xiaomiGrantAnimation.loop(true);
                xiaomiGrantAnimation.useHardwareAcceleration(true);
                xiaomiGrantAnimation.playAnimation();
                Analytics.track("guideAnimationShow", new String[]{"permissionguideEntrance", entrance, "permissionItem", "background_show|lock_screen", "phoneBrand", Build.MANUFACTURER.toLowerCase()});

            }
        } else if (RomUtil.isOppo()) {
            // On OPPO, only oppoGuideLayout is changed here; the MIUI layouts keep the visibility
            // their layout file gives them.
            oppoGuideLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(oppoGuideLayout, View.VISIBLE);
            oppoGuideAnimation.setImageAssetsFolder("images_oppo");
            oppoGuideAnimation.setAnimation("btn_oppo.json");
            oppoGuideAnimation.enableMergePathsForKitKatAndAbove(true);
            oppoGuideAnimation.loop(true);
            oppoGuideAnimation.useHardwareAcceleration(true);
            oppoGuideAnimation.playAnimation();
            Analytics.track("guideAnimationShow", new String[]{"permissionguideEntrance", entrance, "permissionItem", "后台运行", "phoneBrand", Build.MANUFACTURER.toLowerCase()});
        }

    }

    @Instrumented
    public void onClick(View view) {
        // Reports the click to VdsAgent, then closes the guide.
        VdsAgent.onClick(this, view);
        finish();
    }


}
