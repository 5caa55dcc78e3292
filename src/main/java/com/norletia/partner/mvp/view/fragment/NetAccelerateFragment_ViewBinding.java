/*
 * Wires NetAccelerateFragment's view fields to views found in the inflated layout and routes
 * clicks on two of them to its onClick, then undoes all of that in unbind. The constructor fills
 * the fields and attaches the listeners; unbind nulls the fields, detaches both listeners, and
 * throws on a second call because target is already null.
 */
package com.norletia.partner.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.wifi5G.companion.R;

public class NetAccelerateFragment_ViewBinding implements Unbinder {
    public NetAccelerateFragment target;

    /**
     * The clickable views are kept here so unbind can remove their listeners after the fragment's
     * fields are cleared.
     */
    public View continueView;

    public View backView;

    @UiThread
    public NetAccelerateFragment_ViewBinding(final NetAccelerateFragment target, View source) {
        this.target = target;

        View view;
        target.mRlTitleTop = Utils.findRequiredViewAsType(source, R.id.qu, "field 'mRlTitleTop'",
                RelativeLayout.class);
        target.mStatusBarView = Utils.findRequiredView(source, R.id.t4, "field 'mStatusBarView'");
        target.mLottieSpeed = Utils.findRequiredViewAsType(source, R.id.ku, "field 'mLottieSpeed'",
                LottieAnimationView.class);
        target.mTvWifiName = Utils.findRequiredViewAsType(source, R.id.za, "field 'mTvWifiName'", TextView.class);
        target.mItemContainer = Utils.findRequiredViewAsType(source, R.id.lo, "field 'mItemContainer'",
                LinearLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.yv, "field 'mTvTitle'", TextView.class);
        target.mTvResult = Utils.findRequiredViewAsType(source, R.id.y2, "field 'mTvResult'", TextView.class);

        // One found view supplies both the mTvContinue field and the click source;
        // DebouncingOnClickListener passes its clicks to onClick.
        view = Utils.findRequiredView(source, R.id.vz, "field 'mTvContinue' and method 'onClick'");
        target.mTvContinue = Utils.castView(view, R.id.vz, "field 'mTvContinue'", TextView.class);
        continueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // ivBack is a plain View, so no cast is needed; its clicks go to the same onClick, which
        // tells the two apart by id.
        view = Utils.findRequiredView(source, R.id.il, "field 'ivBack' and method 'onClick'");
        target.ivBack = view;
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NetAccelerateFragment target = this.target;
        // A null target means unbind has already run.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRlTitleTop = null;
        target.mStatusBarView = null;
        target.mLottieSpeed = null;
        target.mTvWifiName = null;
        target.mItemContainer = null;
        target.mTvTitle = null;
        target.mTvResult = null;
        target.mTvContinue = null;
        target.ivBack = null;

        continueView.setOnClickListener(null);
        continueView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
