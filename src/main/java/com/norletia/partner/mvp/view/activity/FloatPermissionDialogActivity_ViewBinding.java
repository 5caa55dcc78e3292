/*
 * Binds the permission dialog's three views and wires two click handlers: the positive view calls
 * jumpPermissionMonitorPage, and the close view calls finishDialog. It also keeps its own
 * references to both clickable views, so unbind can detach their listeners after the activity's
 * fields are cleared.
 */
package com.norletia.partner.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.wifi5G.companion.R;

public class FloatPermissionDialogActivity_ViewBinding implements Unbinder {
    public FloatPermissionDialogActivity target;
    public View positiveView;
    public View closeView;

    @UiThread
    public FloatPermissionDialogActivity_ViewBinding(final FloatPermissionDialogActivity target,
                                                     View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.xp, "field 'tvPositive' and method 'jumpPermissionMonitorPage'");
        target.tvPositive = Utils.castView(view, R.id.xp, "field 'tvPositive'", TextView.class);
        positiveView = view;
        // A DebouncingOnClickListener ignores a second click that arrives before the first has
        // been handled, so a rapid double tap runs jumpPermissionMonitorPage only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jumpPermissionMonitorPage(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.yv, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.hb, "field 'mCloseView' and method 'finishDialog'");
        // The close view is stored without a cast because the activity field is a plain View.
        target.mCloseView = view;
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.finishDialog(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FloatPermissionDialogActivity target = this.target;
        // A second unbind throws because target is already null. The listeners are removed through
        // this binding's own references, since the activity's fields have been nulled by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPositive = null;
        target.tvTitle = null;
        target.mCloseView = null;

        positiveView.setOnClickListener(null);
        positiveView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
