/*
 * Shows a full-screen guide that tells the user which system permission to turn on, and plays a
 * looping Lottie animation for it. showGuide maps a permission type to tip text and drops any type
 * it has no text for. It then posts a PermissionGuideMessage on EventBus and either hands the tip
 * to PermissionGuideToast or starts this activity through startGuideActivity. The tip and the type
 * travel as the "tips" and "permission" extras. onCreate finds the views and passes the launching
 * intent to applyIntent, which shows an animation area, plays it and sends a guideAnimationShow
 * analytics event.
 */
package com.test.rommatch.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarDrawerToggle.f0.PermissionGuideMessage;
import android.support.v7.app.ActionBarDrawerToggle.rom.RomUtil;
import android.support.v7.app.ActionBarDrawerToggle.a4.Analytics;
import android.support.v7.app.ActionBarDrawerToggle.appinfo.AppInfoHelper;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.test.rommatch.R;
import com.test.rommatch.util.PermissionUtil;
import org.greenrobot.eventbus.EventBus;

/**
 * 引导页面
 */

public class PermissionGuideActivity extends AppCompatActivity {

    /**
     * These view fields stay null until findViewById fills them in onCreate, so applyIntent must
     * not run before that.
     */
    public TextView permissionName;
    /**
     * onePermissionLayout serves codes 1, 32 and 100 and is the fallback for 3;
     * accessibilityLayout serves 11; autoStartLayout serves 3 under isOppo() or isMiui().
     */
    public RelativeLayout onePermissionLayout,accessibilityLayout,autoStartLayout;
    public LottieAnimationView onePermissionAnimation,accessibilityAnimation,autoStartAnimation;

    /**
     * Types outside the switch, such as 11 or 0, leave tips empty. They return before any event is
     * posted or any page is shown, so the accessibility branch in applyIntent is reached through
     * startGuideActivity rather than from here.
     */
    public static void showGuide(int type, Context context) {
        String tips = "";
        // 权限类型: 1 悬浮窗, 2 通知栏, 3 自启动, 31 修改系统设置, 32 锁屏显示, 100 后台弹出
        switch (type) {
            case 1:
                tips = "悬浮窗（在其他应用的上层显示）";
                break;
            case 2: {
                tips = String.format("%s，打开开关允许读取通知", AppInfoHelper.getAppName());
                tips = "通知栏";
                break;
            }
            case 3:
                tips = "自启动";
                break;
            case 100:
                tips = "后台弹出界面";
                break;
            case 32:
                tips = "锁屏显示";
                break;
            case 31:
                tips = "修改系统设置";
                break;
        }
        if (TextUtils.isEmpty(tips)) {
            return;
        }


        // This is posted before the isVivo() branch, so listeners get the -1 message with the type
        // whether the toast or this activity follows.
        EventBus.getDefault().post(new PermissionGuideMessage<>(-1, type));


        // When isVivo() holds, the tip goes to another handler and this activity is not started.
        if (RomUtil.isVivo()) {
            android.support.v7.app.ActionBarDrawerToggle.permission4.PermissionGuideToast.showGuide(tips, type);
        } else {
            startGuideActivity(context, tips, type);
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because Android throws when startActivity is called from a
     * Context that is not an Activity without it. The "tips" and "permission" keys must match the
     * ones read in applyIntent.
     */
    public static void startGuideActivity(Context context, String tips, int permission) {
        Intent intent = new Intent(context, PermissionGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("tips", tips);
        intent.putExtra("permission", permission);
        context.startActivity(intent);
    }

    /**
     * Reports the click to VdsAgent, then closes the guide. The view is not inspected, so every
     * view routed here closes the page the same way.
     */
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_guide);
        // Sizes the window to the full display width and height, so the guide covers the screen
        // whatever size the layout root declares.
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth();
        lp.height = display.getHeight();
        getWindow().setAttributes(lp);

        // These lookups must come before applyIntent, which dereferences these fields in every
        // case except the default.
        permissionName=findViewById(R.id.tv_permission_name);
        accessibilityLayout=findViewById(R.id.rl_wza);
        accessibilityAnimation=findViewById(R.id.lottie_wza);
        onePermissionLayout=findViewById(R.id.rl_one_permission);
        onePermissionAnimation=findViewById(R.id.lottie_one);
        autoStartLayout=findViewById(R.id.rl_zqd_permission);
        autoStartAnimation=findViewById(R.id.lottie_zqd);

        applyIntent(getIntent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Chooses which animation area to show for the permission code, plays its Lottie file from
     * assets, then tracks the page. A null intent skips everything, including analytics. A missing
     * "permission" extra reads as 0 and falls to the default case, which changes no visibility and
     * plays nothing but still reports page "accessibility".
     */
    public final void applyIntent(Intent intent) {
        if (intent != null) {
            String tipInfo = intent.getStringExtra("tips");

            String page;
            // 根据不同的权限请求做相应的动画资源绑定以及动画播放
            int permissionCode = intent.getIntExtra("permission", 0);

            // Each setVisibility is followed by a matching VdsAgent.onSetViewVisibility call so
            // the analytics SDK sees the same change; keep them paired when editing.
            switch (permissionCode) {
                case 11://辅助功能权限
                    page="辅助功能(无障碍)";
                    // autoStartLayout is not touched in this case, so it keeps whatever visibility
                    // it was inflated with.
                    accessibilityLayout.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(accessibilityLayout, View.VISIBLE);
                    onePermissionLayout.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(onePermissionLayout, View.GONE);
                    // The image folder is set before the JSON so Lottie can resolve the images the
                    // animation references. loop(true) keeps it replaying until the page closes.
                    accessibilityAnimation.setImageAssetsFolder("lottiewza");
                    accessibilityAnimation.setAnimation("lottiewza.json");
                    accessibilityAnimation.enableMergePathsForKitKatAndAbove(true);
                    accessibilityAnimation.loop(true);
                    accessibilityAnimation.useHardwareAcceleration(true);
                    accessibilityAnimation.playAnimation();

                    break;
                case 1://悬浮窗
                case 32://锁屏显示
                case 100://后台弹出页面
                    // Only the page label differs between these three codes. All of them show
                    // tipInfo in permissionName, show the same layout and hide the other two.
                    if (permissionCode == 32) {
                        page="锁屏显示";
                    } else if (permissionCode == 100) {
                        page="后台弹出";
                    } else {
                        page="float";
                    }
                    accessibilityLayout.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(accessibilityLayout, View.GONE);
                    onePermissionLayout.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(onePermissionLayout, View.VISIBLE);
                    autoStartLayout.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(autoStartLayout, View.GONE);
                    // tipInfo is null when the "tips" extra is missing, and TextView shows empty
                    // text for null.
                    permissionName.setText(tipInfo);
                    // Only isMiui() selects the other asset set. Both isOppo() and the fallback use the
                    // same vivo assets.
                    if (RomUtil.isOppo()){
                        onePermissionAnimation.setImageAssetsFolder("images_vivo");
                        onePermissionAnimation.setAnimation("btn_vivo1.json");
                    }else if (RomUtil.isMiui()){
                        onePermissionAnimation.setImageAssetsFolder("images_xiaomi");
                        onePermissionAnimation.setAnimation("btn_xiaomi_1.json");
                    }else {
                        onePermissionAnimation.setImageAssetsFolder("images_vivo");
                        onePermissionAnimation.setAnimation("btn_vivo1.json");
                    }

                    onePermissionAnimation.enableMergePathsForKitKatAndAbove(true);
                    onePermissionAnimation.loop(true);
                    onePermissionAnimation.useHardwareAcceleration(true);
                    onePermissionAnimation.playAnimation();

                    break;
                case 3://自启动
                    page="boot";
                    accessibilityLayout.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(accessibilityLayout, View.GONE);
                    permissionName.setText(tipInfo);
                    // Under isOppo() or isMiui() the auto start layout replaces the single-permission
                    // layout. Otherwise the single-permission layout plays the fallback animation,
                    // and autoStartLayout keeps its inflated visibility.
                    if (RomUtil.isOppo()) {
                        onePermissionLayout.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(onePermissionLayout, View.GONE);
                        autoStartLayout.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(autoStartLayout, View.VISIBLE);
                        autoStartAnimation.setImageAssetsFolder("images_oppo");
                        autoStartAnimation.setAnimation("btn_oppo.json");
                        autoStartAnimation.enableMergePathsForKitKatAndAbove(true);
                        autoStartAnimation.loop(true);
                        autoStartAnimation.useHardwareAcceleration(true);
                        autoStartAnimation.playAnimation();
                    }else if (RomUtil.isMiui()){
                        onePermissionLayout.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(onePermissionLayout, View.GONE);
                        autoStartLayout.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(autoStartLayout, View.VISIBLE);
                        autoStartAnimation.setImageAssetsFolder("lottiewza");
                        autoStartAnimation.setAnimation("lottiewza.json");
                        autoStartAnimation.enableMergePathsForKitKatAndAbove(true);
                        autoStartAnimation.loop(true);
                        autoStartAnimation.useHardwareAcceleration(true);
                        autoStartAnimation.playAnimation();
                    }else {
                        onePermissionLayout.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(onePermissionLayout, View.VISIBLE);
                        onePermissionAnimation.setImageAssetsFolder("images_vivo");
                        onePermissionAnimation.setAnimation("btn_vivo1.json");
                        onePermissionAnimation.enableMergePathsForKitKatAndAbove(true);
                        onePermissionAnimation.loop(true);
                        onePermissionAnimation.useHardwareAcceleration(true);
                        onePermissionAnimation.playAnimation();
                    }

                    break;
                default:
                    page="accessibility";
                    break;
            }
            // The manufacturer is lowercased before it is sent, e.g. "Abc" becomes "abc".
            String manufacturer = Build.MANUFACTURER;
            manufacturer=manufacturer.toLowerCase();
            String tipTitle = PermissionUtil.getTipTitle();
            // The property array alternates keys and values: four keys, each followed by its
            // value, with the entrance fixed to "PermitPopup". For code 1 on a device where
            // neither isOppo() nor isMiui() holds, permissionItem is "float".
            Analytics.track("guideAnimationShow", new String[]{"permissionguideEntrance", "PermitPopup", "permissionItem", page, "phoneBrand",
                    manufacturer, "accessibilityPageEntrance", tipTitle});
        }
    }

}
