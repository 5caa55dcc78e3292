/*
 * Fills the fragment's view fields from the inflated layout and installs the three click listeners
 * in the constructor; unbind reverses both and can run only once. Each field is looked up by id
 * and cast to its declared type, so a missing view or a wrong type fails at bind time rather than
 * on first use.
 */
package com.norletia.partner.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.wifi5G.companion.R;

/**
 * Binds the result page's views and routes clicks on the connected-device link, the antivirus
 * button and back to target.onBackClicked. The click views are kept so unbind can detach them.
 */
public class FinishCleanFragment2_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how unbind detects a second call.
     */
    public FinishCleanFragment2 target;

    public View deviceView;

    public View virusView;

    public View backView;

    @UiThread
    public FinishCleanFragment2_ViewBinding(final FinishCleanFragment2 target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the
        // id is absent from source or the view is not of the given class.
        target.mRlTitleTop = Utils.findRequiredViewAsType(source, R.id.finish_rl_title_top, "field 'mRlTitleTop'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.finish_tv_page_title, "field 'tvTitle'", TextView.class);
        target.svContent = Utils.findRequiredViewAsType(source, R.id.finish_sv_content, "field 'svContent'", NestedScrollView.class);
        target.rlBanner = Utils.findRequiredViewAsType(source, R.id.finish_rl_banner, "field 'rlBanner'", RelativeLayout.class);
        // viewBg2 is a plain View, so no cast is needed.
        target.viewBg2 = Utils.findRequiredView(source, R.id.finish_view_bg2, "field 'viewBg2'");
        target.ivLoading = Utils.findRequiredViewAsType(source, R.id.finish_iv_loading, "field 'ivLoading'", ImageView.class);
        target.mLottieFinishClean = Utils.findRequiredViewAsType(source, R.id.finish_lottie, "field 'mLottieFinishClean'", LottieAnimationView.class);
        target.lottieShield = Utils.findRequiredViewAsType(source, R.id.finish_lottie_shield, "field 'lottieShield'", LottieAnimationView.class);
        target.mRlResult = Utils.findRequiredViewAsType(source, R.id.finish_rl_result, "field 'mRlResult'", RelativeLayout.class);
        target.ivCleanDone = Utils.findRequiredViewAsType(source, R.id.finish_iv_clean_done, "field 'ivCleanDone'", ImageView.class);
        target.mTvFinishTitle = Utils.findRequiredViewAsType(source, R.id.finish_tv_title, "field 'mTvFinishTitle'", TextView.class);
        target.mTvFinishDesc = Utils.findRequiredViewAsType(source, R.id.finish_tv_desc, "field 'mTvFinishDesc'", TextView.class);
        target.mRlResultSmall = Utils.findRequiredViewAsType(source, R.id.finish_rl_result_small, "field 'mRlResultSmall'", RelativeLayout.class);
        target.mTvFinishTitleSmall = Utils.findRequiredViewAsType(source, R.id.finish_tv_title_small, "field 'mTvFinishTitleSmall'", TextView.class);

        // The small description carries the "查看连接设备" link of the network-safety result.
        view = Utils.findRequiredView(source, R.id.wj, "field 'mTvFinishDescSmall' and method 'onBackClicked'");
        // The one view found by R.id.wj serves as the field, after a checked cast, and as the
        // click source; the description names both uses, so a failure message points at each.
        target.mTvFinishDescSmall = Utils.castView(view, R.id.wj, "field 'mTvFinishDescSmall'", TextView.class);
        deviceView = view;
        // DebouncingOnClickListener drops any further debounced click until the main thread has
        // handled the current one, so a double tap calls onBackClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on as v; the same method serves all three listeners.
                target.onBackClicked(v);
            }
        });

        target.deepCleanLayout = Utils.findRequiredViewAsType(source, R.id.finish_rl_deep_clean, "field 'deepCleanLayout'", RelativeLayout.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.finish_tv_content, "field 'tvContent'", TextView.class);
        // R.id.w5 likewise yields both tvDeepClean and the second click source.
        view = Utils.findRequiredView(source, R.id.w5, "field 'tvDeepClean' and method 'onBackClicked'");
        target.tvDeepClean = Utils.castView(view, R.id.w5, "field 'tvDeepClean'", TextView.class);
        virusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClicked(v);
            }
        });
        target.ivBgAnim = Utils.findRequiredViewAsType(source, R.id.finish_iv_bg_anim, "field 'ivBgAnim'", ImageView.class);
        target.mAdContainerView1 = Utils.findRequiredViewAsType(source, R.id.finish_ad_container_1, "field 'mAdContainerView1'", FrameLayout.class);
        target.mAdContainerView2 = Utils.findRequiredViewAsType(source, R.id.finish_ad_container_2, "field 'mAdContainerView2'", FrameLayout.class);
        target.rvNews = Utils.findRequiredViewAsType(source, R.id.finish_rv_news, "field 'rvNews'", RecyclerView.class);

        // R.id.il is bound only for its click; no field of target receives it.
        view = Utils.findRequiredView(source, R.id.il, "method 'onBackClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FinishCleanFragment2 target = this.target;
        // A second unbind fails here, because the first cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before its fields, so the binding drops its reference to the fragment
        // before the rest runs.
        this.target = null;

        // Nulling the fields lets the fragment outlive its view without keeping these views.
        target.mRlTitleTop = null;
        target.tvTitle = null;
        target.svContent = null;
        target.rlBanner = null;
        target.viewBg2 = null;
        target.ivLoading = null;
        target.mLottieFinishClean = null;
        target.lottieShield = null;
        target.mRlResult = null;
        target.ivCleanDone = null;
        target.mTvFinishTitle = null;
        target.mTvFinishDesc = null;
        target.mRlResultSmall = null;
        target.mTvFinishTitleSmall = null;
        target.mTvFinishDescSmall = null;
        target.deepCleanLayout = null;
        target.tvContent = null;
        target.tvDeepClean = null;
        target.ivBgAnim = null;
        target.mAdContainerView1 = null;
        target.mAdContainerView2 = null;
        target.rvNews = null;

        // Removing the listeners drops the anonymous classes, which hold target, from the views.
        deviceView.setOnClickListener(null);
        deviceView = null;
        virusView.setOnClickListener(null);
        virusView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
