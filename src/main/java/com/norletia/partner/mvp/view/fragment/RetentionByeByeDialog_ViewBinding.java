/*
 * Binds RetentionByeByeDialog's lavAnim field from a root view by id and nulls it on unbind; the
 * lookup throws if the view is missing or not a LottieAnimationView, and a second unbind throws
 * IllegalStateException.
 */
package com.norletia.partner.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import android.view.View;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.wifi5G.companion.R;

public class RetentionByeByeDialog_ViewBinding implements Unbinder {
	public RetentionByeByeDialog target;
	
	@UiThread
	public RetentionByeByeDialog_ViewBinding(RetentionByeByeDialog target, View source) {
		this.target = target;
		
		target.lavAnim = Utils.findRequiredViewAsType(source, R.id.kv, "field 'lavAnim'", LottieAnimationView.class);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		RetentionByeByeDialog target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.lavAnim = null;
	}
}
