/*
 * Copies the cleaner home screen's views by id into MainPageFragment2's fields and routes taps on
 * the tiles, settings and first-run guide overlay to its no-argument click methods. Every lookup
 * is required, so a missing id or a view of another class makes the constructor fail at once,
 * naming the field or method from the quoted description. All fields are filled before any click
 * listener is attached. unbind only drops the target reference, and a second call throws.
 */
package com.norletia.partner.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.norletia.partner.widget.HomeMarqueeView;
import com.wifi5G.companion.R;

/**
 * Binds the cleaner home's views by id onto its fields, and its tiles' and guide's clicks onto its
 * click methods.
 */
public class MainPageFragment2_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the check in unbind is its only reader here.
   */
  public MainPageFragment2 target;

  @UiThread
  public MainPageFragment2_ViewBinding(final MainPageFragment2 target, View source) {
    this.target = target;
    // Utils.findRequiredViewAsType throws IllegalStateException when the id is absent or the view
    // is not of the given class, putting the quoted text in the message. The source layout must
    // therefore contain every id below.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.home_root, "field 'rootLayout'", ConstraintLayout.class);
    // home_permission, home_storage, home_speedup and home_deep_clean are both stored in fields
    // here and given click handlers below, so renaming one of them in the layout breaks both uses.
    target.ivAutoPermission = Utils.findRequiredViewAsType(source, R.id.home_permission, "field 'ivAutoPermission'", ImageView.class);
    target.ivAutoPermissionTips = Utils.findRequiredViewAsType(source, R.id.home_permission_tips, "field 'ivAutoPermissionTips'", ImageView.class);
    target.mBgStorage = Utils.findRequiredViewAsType(source, R.id.home_storage, "field 'mBgStorage'", View.class);
    target.lottieStorageScan = Utils.findRequiredViewAsType(source, R.id.home_storage_scan, "field 'lottieStorageScan'", LottieAnimationView.class);
    target.lottieStorageScroll = Utils.findRequiredViewAsType(source, R.id.home_storage_scroll, "field 'lottieStorageScroll'", LottieAnimationView.class);
    target.lottieScanLine = Utils.findRequiredViewAsType(source, R.id.home_scan_line, "field 'lottieScanLine'", LottieAnimationView.class);
    target.mInScanValueView = Utils.findRequiredViewAsType(source, R.id.home_scan_value, "field 'mInScanValueView'", View.class);
    target.mScanTvValue = Utils.findRequiredViewAsType(source, R.id.home_scan_size, "field 'mScanTvValue'", TextView.class);
    target.mScanTvUnit = Utils.findRequiredViewAsType(source, R.id.home_scan_unit, "field 'mScanTvUnit'", TextView.class);
    target.mHomeMarqueeView = Utils.findRequiredViewAsType(source, R.id.home_marquee, "field 'mHomeMarqueeView'", HomeMarqueeView.class);
    target.mInBlueView = Utils.findRequiredViewAsType(source, R.id.home_blue, "field 'mInBlueView'", View.class);
    target.mTvBottomTips = Utils.findRequiredViewAsType(source, R.id.home_scan_tips, "field 'mTvBottomTips'", TextView.class);
    target.containerSpeedup = Utils.findRequiredViewAsType(source, R.id.home_speedup, "field 'containerSpeedup'", LinearLayout.class);
    target.ivSpeedup = Utils.findRequiredViewAsType(source, R.id.home_speedup_icon, "field 'ivSpeedup'", ImageView.class);
    target.lottieSpeedup = Utils.findRequiredViewAsType(source, R.id.home_speedup_lottie, "field 'lottieSpeedup'", LottieAnimationView.class);
    target.tvDescSpeedup = Utils.findRequiredViewAsType(source, R.id.home_speedup_desc, "field 'tvDescSpeedup'", TextView.class);
    target.containerDeepClean = Utils.findRequiredViewAsType(source, R.id.home_deep_clean, "field 'containerDeepClean'", LinearLayout.class);
    target.ivDeepClean = Utils.findRequiredViewAsType(source, R.id.home_deep_clean_icon, "field 'ivDeepClean'", ImageView.class);
    target.lottieDeepClean = Utils.findRequiredViewAsType(source, R.id.home_deep_clean_lottie, "field 'lottieDeepClean'", LottieAnimationView.class);
    target.tvDescDeepClean = Utils.findRequiredViewAsType(source, R.id.home_deep_clean_desc, "field 'tvDescDeepClean'", TextView.class);
    // The WeChat, cool, video and app tiles keep only their icon and description in fields. The
    // tile views home_wx, home_cool, home_video and home_app are looked up only for clicks.
    target.ivWxClean = Utils.findRequiredViewAsType(source, R.id.home_wx_icon, "field 'ivWxClean'", ImageView.class);
    target.tvDescWxClean = Utils.findRequiredViewAsType(source, R.id.home_wx_desc, "field 'tvDescWxClean'", TextView.class);
    target.ivCool = Utils.findRequiredViewAsType(source, R.id.home_cool_icon, "field 'ivCool'", ImageView.class);
    target.tvDescCool = Utils.findRequiredViewAsType(source, R.id.home_cool_desc, "field 'tvDescCool'", TextView.class);
    target.ivVideoClean = Utils.findRequiredViewAsType(source, R.id.home_video_icon, "field 'ivVideoClean'", ImageView.class);
    target.tvDescVideoClean = Utils.findRequiredViewAsType(source, R.id.home_video_desc, "field 'tvDescVideoClean'", TextView.class);
    target.ivApp = Utils.findRequiredViewAsType(source, R.id.home_app_icon, "field 'ivApp'", ImageView.class);
    target.tvDescApp = Utils.findRequiredViewAsType(source, R.id.home_app_desc, "field 'tvDescApp'", TextView.class);
    // From here on the views belong to the guide overlay, which has its own copies of the storage,
    // speed-up and deep-clean tiles, separate from the ones above.
    target.bgOverLayGuide = Utils.findRequiredViewAsType(source, R.id.home_guide_bg, "field 'bgOverLayGuide'", View.class);
    target.lottieStorageScanGuide = Utils.findRequiredViewAsType(source, R.id.home_guide_storage_scan, "field 'lottieStorageScanGuide'", LottieAnimationView.class);
    // The id mm holds the guide's scroll animation and is also a click target for
    // onGuideCleanClick below.
    target.lottieStorageScrollGuide = Utils.findRequiredViewAsType(source, R.id.mm, "field 'lottieStorageScrollGuide'", LottieAnimationView.class);
    target.ivArrowGuideStorage = Utils.findRequiredViewAsType(source, R.id.home_guide_storage_arrow, "field 'ivArrowGuideStorage'", ImageView.class);
    target.ivDescGuideStorage = Utils.findRequiredViewAsType(source, R.id.home_guide_storage_desc, "field 'ivDescGuideStorage'", ImageView.class);
    target.containerSpeedupGuide = Utils.findRequiredViewAsType(source, R.id.home_guide_speedup, "field 'containerSpeedupGuide'", View.class);
    target.lottieSpeedupGuide = Utils.findRequiredViewAsType(source, R.id.home_guide_speedup_lottie, "field 'lottieSpeedupGuide'", LottieAnimationView.class);
    target.tvDescSpeedupGuide = Utils.findRequiredViewAsType(source, R.id.home_guide_speedup_desc, "field 'tvDescSpeedupGuide'", TextView.class);
    target.ivArrowGuideSpeedup = Utils.findRequiredViewAsType(source, R.id.home_guide_speedup_arrow, "field 'ivArrowGuideSpeedup'", ImageView.class);
    target.ivDescGuideSpeedup = Utils.findRequiredViewAsType(source, R.id.home_guide_speedup_text, "field 'ivDescGuideSpeedup'", ImageView.class);
    target.containerDeepCleanGuide = Utils.findRequiredViewAsType(source, R.id.home_guide_deep_clean, "field 'containerDeepCleanGuide'", View.class);
    target.lottieDeepCleanGuide = Utils.findRequiredViewAsType(source, R.id.home_guide_deep_clean_lottie, "field 'lottieDeepCleanGuide'", LottieAnimationView.class);
    target.tvDescDeepCleanGuide = Utils.findRequiredViewAsType(source, R.id.home_guide_deep_clean_desc, "field 'tvDescDeepCleanGuide'", TextView.class);
    target.ivArrowGuideDeepClean = Utils.findRequiredViewAsType(source, R.id.home_guide_deep_clean_arrow, "field 'ivArrowGuideDeepClean'", ImageView.class);
    target.ivDescGuideDeepClean = Utils.findRequiredViewAsType(source, R.id.home_guide_deep_clean_text, "field 'ivDescGuideDeepClean'", ImageView.class);
    target.ivCloseGuide = Utils.findRequiredViewAsType(source, R.id.home_guide_close, "field 'ivCloseGuide'", ImageView.class);

    // bindClick looks each id up again, so an id used only for clicks, such as home_setting, fails
    // here rather than in the field lookups above when it is missing.
    bindClick(source, R.id.home_setting, "method 'jumpToSettingsPage'", target::jumpToSettingsPage);
    bindClick(source, R.id.home_permission, "method 'onAutoPermissionClick'", target::onAutoPermissionClick);
    bindClick(source, R.id.home_storage, "method 'onCleanClick'", target::onCleanClick);
    bindClick(source, R.id.home_speedup, "method 'onAccelerationClick'", target::onAccelerationClick);
    bindClick(source, R.id.home_deep_clean, "method 'onDeepCleanClick'", target::onDeepCleanClick);
    bindClick(source, R.id.home_wx, "method 'onWXClick'", target::onWXClick);
    bindClick(source, R.id.home_cool, "method 'onCoolClick'", target::onCoolClick);
    bindClick(source, R.id.home_video, "method 'onVideoCleanClick'", target::onVideoCleanClick);
    bindClick(source, R.id.home_app, "method 'onAppClick'", target::onAppClick);
    // The guide's scan animation and its scroll animation mm both lead to onGuideCleanClick, so a
    // tap on either behaves the same.
    bindClick(source, R.id.home_guide_storage_scan, "method 'onGuideCleanClick'", target::onGuideCleanClick);
    bindClick(source, R.id.mm, "method 'onGuideCleanClick'", target::onGuideCleanClick);
    bindClick(source, R.id.home_guide_speedup, "method 'onGuideAccelerationClick'", target::onGuideAccelerationClick);
    bindClick(source, R.id.home_guide_deep_clean, "method 'onGuideDeepCleanClick'", target::onGuideDeepCleanClick);
    // The close icon is bound as ivCloseGuide above and as the guide's close action here.
    bindClick(source, R.id.home_guide_close, "method 'onGuideCloseClick'", target::onGuideCloseClick);
  }

  /**
   * The view's clicks run method, at most one click at a time.
   */
  public static void bindClick(View source, int id, String who, final Runnable method) {
    // DebouncingOnClickListener keeps one enabled flag shared by all its instances and turns it
    // back on in the next main-loop pass. Two taps in the same frame, even on different tiles,
    // therefore run only the first method.
    Utils.findRequiredView(source, id, who).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // method is a method reference made in the constructor, so it calls the fragment captured
        // at bind time whatever target holds later.
        method.run();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws instead of passing silently; the first call only clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
