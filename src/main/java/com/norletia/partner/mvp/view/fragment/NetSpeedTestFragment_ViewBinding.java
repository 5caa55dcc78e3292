/*
 * Binds thirteen view fields of NetSpeedTestFragment to views found by id in the given root and
 * clears them again in unbind. Each lookup is a required one, so a missing view or one of the
 * wrong type fails at bind time rather than later, when the field is first used. No click
 * listeners are attached, so unbind only has to null the fields and drop the target, and a second
 * unbind throws.
 */
package com.norletia.partner.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.wifi5G.companion.R;

public class NetSpeedTestFragment_ViewBinding implements Unbinder {
    public NetSpeedTestFragment target;

    @UiThread
    public NetSpeedTestFragment_ViewBinding(NetSpeedTestFragment target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.yv, "field 'mTvTitle'", TextView.class);
        target.mTvNetDelay = Utils.findRequiredViewAsType(source, R.id.x_, "field 'mTvNetDelay'", TextView.class);
        target.mTvDownLoadSpeed = Utils.findRequiredViewAsType(source, R.id.wg, "field 'mTvDownLoadSpeed'",
                TextView.class);
        target.mTvUploadSpeed = Utils.findRequiredViewAsType(source, R.id.z2, "field 'mTvUploadSpeed'",
                TextView.class);
        target.mTvTestSpeed = Utils.findRequiredViewAsType(source, R.id.yt, "field 'mTvTestSpeed'",
                TextView.class);
        // The class argument is checked against the found view, so mIvBgNeedle must be an
        // ImageView and mSpeedProgressBar a ProgressBar in the layout.
        target.mIvBgNeedle = Utils.findRequiredViewAsType(source, R.id.is, "field 'mIvBgNeedle'",
                ImageView.class);
        target.mTvSpeedShow1 = Utils.findRequiredViewAsType(source, R.id.yh, "field 'mTvSpeedShow1'",
                TextView.class);
        target.mTvSpeedShow2 = Utils.findRequiredViewAsType(source, R.id.yi, "field 'mTvSpeedShow2'",
                TextView.class);
        target.mTvStatusProgress = Utils.findRequiredViewAsType(source, R.id.yl, "field 'mTvStatusProgress'",
                TextView.class);
        target.mSpeedProgressBar = Utils.findRequiredViewAsType(source, R.id.oj, "field 'mSpeedProgressBar'",
                ProgressBar.class);
        target.mLottieNetDelay = Utils.findRequiredViewAsType(source, R.id.m_, "field 'mLottieNetDelay'",
                LottieAnimationView.class);
        target.mLottieDownloadSpeed = Utils.findRequiredViewAsType(source, R.id.m5, "field 'mLottieDownloadSpeed'",
                LottieAnimationView.class);
        target.mLottieUploadSpeed = Utils.findRequiredViewAsType(source, R.id.mp, "field 'mLottieUploadSpeed'",
                LottieAnimationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Taking target into a local before clearing the field lets the nulling below finish,
        // while a repeat call sees null and throws.
        NetSpeedTestFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvTitle = null;
        target.mTvNetDelay = null;
        target.mTvDownLoadSpeed = null;
        target.mTvUploadSpeed = null;
        target.mTvTestSpeed = null;
        target.mIvBgNeedle = null;
        target.mTvSpeedShow1 = null;
        target.mTvSpeedShow2 = null;
        target.mTvStatusProgress = null;
        target.mSpeedProgressBar = null;
        target.mLottieNetDelay = null;
        target.mLottieDownloadSpeed = null;
        target.mLottieUploadSpeed = null;
    }
}
