/*
 * Builds and shows a long-duration toast whose view is a guide layout, choosing which panel and
 * looping Lottie animation to show from a numeric permission type. Each call inflates a fresh
 * layout, records a "guideAnimationShow" event with an entrance label tied to the type, and stores
 * the new toast in a static field so dismissGuide can cancel it later. Only the most recently
 * built toast can be cancelled that way; earlier ones run until their own timeout.
 */
package android.support.v7.app.ActionBarDrawerToggle.permission4;

import android.content.Context;
import android.os.Build;
import android.support.v7.app.ActionBarDrawerToggle.util.ScreenUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.Utils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.test.rommatch.R;
import com.test.rommatch.util.PermissionUtil;

import android.support.v7.app.ActionBarDrawerToggle.analytics.EventTracker;
import android.support.v7.app.ActionBarDrawerToggle.appcontext.AppContextHolder;

public class PermissionGuideToast {

    /**
     * Holds the last toast built by showGuide; null until the first call and overwritten on every
     * call.
     */
    public static Toast currentToast;

    public static void showGuide(String permissionName, int type) {
        Context context = Utils.getApp();
        // Inflated with no parent, so root-level layout params in the XML are not applied; the
        // view uses Utils.getApp() while the toast itself is built on AppContextHolder's context.
        View layout = LayoutInflater.from(context).inflate(R.layout.activity_permission_guide, null);
        // Stays empty for a type the switch does not handle; such a call still shows the toast
        // with the layout's default visibilities and tracks an empty entrance.
        String entrance = "";
        //初始化布局
        TextView tv_permission_name = layout.findViewById(R.id.tv_permission_name);
        RelativeLayout rl_wza = layout.findViewById(R.id.rl_wza);
        LottieAnimationView lottie_wza = layout.findViewById(R.id.lottie_wza);
        RelativeLayout one_permission = layout.findViewById(R.id.rl_one_permission);
        LottieAnimationView lottie_one_permission = layout.findViewById(R.id.lottie_one);
        RelativeLayout zqd_permission = layout.findViewById(R.id.rl_zqd_permission);
        LottieAnimationView lottie_zqd_permission = layout.findViewById(R.id.lottie_zqd);
        // Types 100, 3, 32 and 1 all show the single-permission panel with the same vivo animation
        // and the permission name, differing only in entrance label; type 11 shows the
        // accessibility panel instead and leaves the name text unset.
        switch (type) {
            case 100:
                rl_wza.setVisibility(View.GONE);
                one_permission.setVisibility(View.VISIBLE);
                zqd_permission.setVisibility(View.GONE);
                tv_permission_name.setText(permissionName);
                lottie_one_permission.setImageAssetsFolder("images_vivo");
                lottie_one_permission.setAnimation("btn_vivo1.json");
                lottie_one_permission.enableMergePathsForKitKatAndAbove(true);
                lottie_one_permission.loop(true);
                lottie_one_permission.useHardwareAcceleration(true);
                lottie_one_permission.playAnimation();
                entrance = "后台弹出";
                break;
            // Unlike the other single-panel cases, this one does not hide zqd_permission, so that
            // panel keeps whatever visibility the layout gives it.
            case 3:
                rl_wza.setVisibility(View.GONE);
                tv_permission_name.setText(permissionName);
                one_permission.setVisibility(View.VISIBLE);
                lottie_one_permission.setImageAssetsFolder("images_vivo");
                lottie_one_permission.setAnimation("btn_vivo1.json");
                lottie_one_permission.enableMergePathsForKitKatAndAbove(true);
                lottie_one_permission.loop(true);
                lottie_one_permission.useHardwareAcceleration(true);
                lottie_one_permission.playAnimation();
                entrance = "boot";
                break;
            case 32:
                rl_wza.setVisibility(View.GONE);
                one_permission.setVisibility(View.VISIBLE);
                zqd_permission.setVisibility(View.GONE);
                tv_permission_name.setText(permissionName);
                lottie_one_permission.setImageAssetsFolder("images_vivo");
                lottie_one_permission.setAnimation("btn_vivo1.json");
                lottie_one_permission.enableMergePathsForKitKatAndAbove(true);
                lottie_one_permission.loop(true);
                lottie_one_permission.useHardwareAcceleration(true);
                lottie_one_permission.playAnimation();
                entrance = "锁屏显示";
                break;
            case 11:
                rl_wza.setVisibility(View.VISIBLE);
                one_permission.setVisibility(View.GONE);
                zqd_permission.setVisibility(View.GONE);
                lottie_wza.setImageAssetsFolder("lottiewza");
                lottie_wza.setAnimation("lottiewza.json");
                lottie_wza.enableMergePathsForKitKatAndAbove(true);
                lottie_wza.loop(true);
                lottie_wza.useHardwareAcceleration(true);
                lottie_wza.playAnimation();
                entrance = "accessibility";
                break;
            case 1:
                rl_wza.setVisibility(View.GONE);
                one_permission.setVisibility(View.VISIBLE);
                zqd_permission.setVisibility(View.GONE);
                tv_permission_name.setText(permissionName);
                lottie_one_permission.setImageAssetsFolder("images_vivo");
                lottie_one_permission.setAnimation("btn_vivo1.json");
                lottie_one_permission.enableMergePathsForKitKatAndAbove(true);
                lottie_one_permission.loop(true);
                lottie_one_permission.useHardwareAcceleration(true);
                lottie_one_permission.playAnimation();
                entrance = "float";
                break;
        }

        // Arguments are alternating key and value pairs; the brand is lowercased here, while the
        // presenter's events send Build.MANUFACTURER as is.
        EventTracker.track("guideAnimationShow", new String[]{"permissionguideEntrance", "PermitPopup", "permissionItem", entrance, "phoneBrand", Build.MANUFACTURER.toLowerCase(),
                "accessibilityPageEntrance", PermissionUtil.getTipTitle()});
        currentToast = new Toast(AppContextHolder.getContext());
        // Anchored at the bottom, stretched to full width, and raised 50 dp from the bottom edge,
        // converted to pixels for the current screen.
        currentToast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, ScreenUtils.dpToPx(50.0F));
        currentToast.setMargin(0, 0);
        currentToast.setDuration(Toast.LENGTH_LONG);
        currentToast.setView(layout);
        Toast toast = currentToast;
        toast.show();
        // The toast is shown first, then the same instance is passed to VdsAgent.showToast.
        VdsAgent.showToast(toast);
    }

    /**
     * Cancels only the toast in currentToast; before any showGuide it does nothing, and since the
     * field is not cleared, a later call cancels that same toast again.
     */
    public static void dismissGuide() {
        if (currentToast != null) {
            currentToast.cancel();
        }
    }
}
