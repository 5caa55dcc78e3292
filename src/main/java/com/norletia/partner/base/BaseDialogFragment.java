/*
 * Subclasses override getLayoutId and any of the empty hooks, and every hook receives the root
 * view returned by onCreateView. EventBus registration follows the view's lifetime, not the
 * fragment's, so a recreated view registers again.
 */
package com.norletia.partner.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * Base of the app's dialogs. With a layout (getLayoutId() not 0) onCreateView gives the dialog
 * window no title and a transparent background, inflates the layout and binds the views;
 * onViewCreated then runs the hooks in this order: views (bindView, initView, initViews),
 * listeners (initListener, initListeners, setListeners, initListener(), initData(View)), data
 * (initData), and last registers with EventBus when the class has @Subscribe methods.
 * onDestroyView unregisters.
 */
public class BaseDialogFragment extends DialogFragment {

    /**
     * 0 keeps DialogFragment's default view and skips the window changes and view binding.
     */
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getLayoutId() == 0) {
            // Fragment calls onViewCreated only for a non-null view, so with 0 and no view from
            // the superclass the hooks and EventBus registration never run.
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        Dialog dialog = getDialog();
        if (dialog != null) {
            // requestWindowFeature must be called before the dialog's content is added, which is
            // why it happens here, before the view is returned.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The transparent window background lets the layout's own shape and corners show
            // through.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding happens before onViewCreated, so every hook can already use the bound fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindView(view);
        initView(view);
        initViews(view);

        initListener(view);
        initListeners(view);
        setListeners(view);
        initListener();
        initData(view);

        initData();

        // Registering last keeps events from arriving before the hooks have set up views and data.
        // The isRegistered check avoids the exception EventBus throws on a second register.
        if (BaseMvpActivity.hasSubscribers(getClass(), BaseDialogFragment.class)
                && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super stops events reaching a fragment whose views are being torn
        // down; the check skips fragments that never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    public void bindView(View view) {
    }

    public void initView(View view) {
    }

    public void initViews(View view) {
    }

    public void initListener(View view) {
    }

    public void initListeners(View view) {
    }

    public void setListeners(View view) {
    }

    public void initListener() {
    }

    public void initData(View view) {
    }

    public void initData() {
    }

    public void log(String message) {
        // The tag is the runtime subclass name, so each dialog logs under its own tag.
        Log.d(getClass().getSimpleName(), message);
    }
}
