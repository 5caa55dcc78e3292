/*
 * Fills AboutUsFragment's four view fields from a root view and nulls them on unbind. Each lookup
 * throws, naming the field, if the id is missing or the view has a different type.
 */
package com.norletia.partner.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.wifi5G.companion.R;

public class AboutUsFragment_ViewBinding implements Unbinder {
    public AboutUsFragment target;

    @UiThread
    public AboutUsFragment_ViewBinding(AboutUsFragment target, View source) {
        this.target = target;

        target.textView1 = Utils.findRequiredViewAsType(source, R.id.c, "field 'textView1'", TextView.class);
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.d, "field 'textView2'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.yv, "field 'tvTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.il, "field 'ivBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutUsFragment target = this.target;
        // A second unbind call throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView1 = null;
        target.textView2 = null;
        target.tvTitle = null;
        target.ivBack = null;
    }
}
