/*
 * Copies twelve views found by id under a root view into PhoneCoolingFragment's fields, and unbind
 * sets those same fields back to null. The constructor must run before the fragment touches any
 * bound view, and unbind may run only once. The fragment's onDestroyView unbinds through its
 * unbinder field after stopping the animators whose listeners use these views.
 */
package com.norletia.partner.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.wifi5G.companion.R;

public class PhoneCoolingFragment_ViewBinding implements Unbinder {
	/**
	 * Non-null while bound; unbind clears it, which is how a second unbind is detected.
	 */
	public PhoneCoolingFragment target;
	
	@UiThread
	public PhoneCoolingFragment_ViewBinding(PhoneCoolingFragment target, View source) {
		this.target = target;
		
		// Each lookup throws if the id is missing or the view has another type, naming the field
		// in the message, so a layout mismatch fails at bind time rather than later.
		target.rlAllLayout = Utils.findRequiredViewAsType(source, R.id.pe, "field 'rlAllLayout'", RelativeLayout.class);
		target.rlPermissionLayout = Utils.findRequiredViewAsType(source, R.id.qh, "field 'rlPermissionLayout'", RelativeLayout.class);
		target.initLottie = Utils.findRequiredViewAsType(source, R.id.sy, "field 'initLottie'", LottieAnimationView.class);
		target.rlContainer = Utils.findRequiredViewAsType(source, R.id.pq, "field 'rlContainer'", RelativeLayout.class);
		target.rlBg = Utils.findRequiredViewAsType(source, R.id.pi, "field 'rlBg'", RelativeLayout.class);
		target.ivScanPhone = Utils.findRequiredViewAsType(source, R.id.k6, "field 'ivScanPhone'", ImageView.class);
		target.ivScanLine = Utils.findRequiredViewAsType(source, R.id.k5, "field 'ivScanLine'", ImageView.class);
		target.rlPhoneCooling = Utils.findRequiredViewAsType(source, R.id.qi, "field 'rlPhoneCooling'", RelativeLayout.class);
		target.rlPhoneCoolingLayout = Utils.findRequiredViewAsType(source, R.id.qj, "field 'rlPhoneCoolingLayout'", RelativeLayout.class);
		target.tvDesc = Utils.findRequiredViewAsType(source, R.id.w6, "field 'tvDesc'", TextView.class);
		target.mCleanProgress = Utils.findRequiredViewAsType(source, R.id.cs, "field 'mCleanProgress'", ProgressBar.class);
		target.mTvPhoneCooling = Utils.findRequiredViewAsType(source, R.id.xo, "field 'mTvPhoneCooling'", TextView.class);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		PhoneCoolingFragment target = this.target;
		// Throws on a second call instead of nulling the fields twice; target is cleared before
		// the fields, so the instance reads as unbound from here on.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.rlAllLayout = null;
		target.rlPermissionLayout = null;
		target.initLottie = null;
		target.rlContainer = null;
		target.rlBg = null;
		target.ivScanPhone = null;
		target.ivScanLine = null;
		target.rlPhoneCooling = null;
		target.rlPhoneCoolingLayout = null;
		target.tvDesc = null;
		target.mCleanProgress = null;
		target.mTvPhoneCooling = null;
	}
}
