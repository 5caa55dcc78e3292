/*
 * Shows a prompt that cannot be dismissed, with a message built from the assigned RetentionFlow
 * item, and hands the user's choice back to a RetentionListener. The caller sets flow, and
 * optionally listener, before the dialog's views are built, because initView reads flow straight
 * away. A commit click tells the listener to open the offered function and logs a first-or-repeat
 * click event. A cancel click only notifies the listener. Either way the dialog closes. Outside
 * touches and the back key are both swallowed, so the two buttons are the only exits.
 */
package com.norletia.partner.mvp.view.fragment;

import android.app.Dialog;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarDrawerToggle.a4.Analytics;
import android.support.v7.app.ActionBarDrawerToggle.permission5.DisplayUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.wifi5G.companion.R;
import com.norletia.partner.base.BaseDialogFragment;

public class RetentionDialog extends BaseDialogFragment {

    public RetentionListener listener;
    public RetentionFlow.RetentionItem flow;
    public TextView tv_msg;
    public TextView tv_commit;

    @Override
    public int getLayoutId() {
        return R.layout.bi;
    }

    @Override
    public void initView(View decorView) {
        getDialog().setCanceledOnTouchOutside(false);
        // flow must already be set here, because a null flow makes this call throw.
        tv_msg.setText(flow.buildMessage());
    }

    @Override
    public void setListeners(View decorView) {

    }

    @Override
    public void initData() {

    }

    public final void reportClick(String itemKey) {
        // The counter is read before it is bumped, so only the first click for this item and key
        // reports "firstin". A stored count of 0 gives "firstin" and becomes 1, and every later
        // click gives "UnFirstin".
        boolean ifFirst = RetentionFlow.getCount(flow.item,itemKey) == 0;
        Analytics.track(itemKey, new String[]{"ifFirst", ifFirst ? "firstin" : "UnFirstin", "functionItem", flow.item.functionItem});
        RetentionFlow.increment(flow.item,itemKey);
    }

    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.vi: // cancel
                if (listener != null) {
                    listener.cancel();
                }
                dismissAllowingStateLoss();
                break;
            case R.id.vw: // commit
                if (listener != null) {
                    // The click is reported only when a listener is attached, but the dialog still
                    // closes without one.
                    listener.onRetained(flow);
                    reportClick("backPopClick");
                }
                dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window dialogWindow = dialog.getWindow();
            if (null != dialogWindow) {
                // Dividing before multiplying rounds down first. A 1080-pixel screen gives 1080 /
                // 6 * 5 = 900, and a 1000-pixel one gives 166 * 5 = 830.
                int width = DisplayUtils.getScreenWidth(getContext()) / 6 * 5;
                dialogWindow.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // Returning true for the back key consumes it, so back does not close the dialog.
            // Other keys fall through.
            dialog.setOnKeyListener((dialog1, keyCode, event) -> KeyEvent.KEYCODE_BACK == keyCode);
        }
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The add runs while the arguments are evaluated, and its result is passed on to the
        // GrowingIO agent.
        VdsAgent.onFragmentTransactionAdd(transaction, this, tag, transaction.add(this, tag));
        // Committing while allowing state loss lets the dialog show even after the host has saved
        // its state. The cost is that the addition may not survive a state restore.
        transaction.commitAllowingStateLoss();
    }

    public interface RetentionListener {
        void onRetained(RetentionFlow.RetentionItem item);

        void cancel();
    }

}
