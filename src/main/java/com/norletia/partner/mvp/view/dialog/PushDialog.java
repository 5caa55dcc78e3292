/*
 * Full-screen dialog that shows a PushMessage's content with one button. showPushDialog stores the
 * message in pushInfo and as JSON in the arguments, and adds the dialog under a tag built from the
 * caller's tag. If a PushDialog already sits under that tag, it returns that one instead. initView
 * restores the message after recreation and wires the button, onStart sizes the window and blocks
 * cancelling for isShow() messages, and dismissPushDialog closes the dialog by the same tag.
 */
package com.norletia.partner.mvp.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarDrawerToggle.a4.Analytics;
import org.greenrobot.eventbus.EventBus;
import android.support.v7.app.ActionBarDrawerToggle.u4.PushDialogButtonEvent;
import android.support.v7.app.ActionBarDrawerToggle.u4.PushMessage;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.wifi5G.companion.R;
import com.norletia.partner.base.BaseDialogFragment;

public class PushDialog extends BaseDialogFragment
{

  /**
   * Set directly by showPushDialog before show; after the framework recreates the fragment it
   * stays null until initView parses the arguments.
   */
  public PushMessage pushInfo;

  @Override public int getLayoutId()
  {
    return R.layout.bg;
  }

  @Override public void bindView(View view) {

  }

  @Override public void initView(View view)
  {
    // A dialog the framework recreated has only its arguments: pushInfo is read back from them.
    if (pushInfo == null && getArguments() != null) {
      pushInfo = new Gson().fromJson(getArguments().getString("pushInfo"), PushMessage.class);
    }

    // Consumes every Back key event, down and up, so Back never closes this dialog whatever
    // isShow() returns; other keys fall through.
    getDialog().setOnKeyListener(new DialogInterface.OnKeyListener()
    {
      @Override
      public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
      {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
          return true;
        } else {
          return false;
        }
      }
    });

    // When pushInfo.isShow() is true the dialog cannot be cancelled. The button then posts a button event
    // instead of dismissing.
    if (pushInfo != null && pushInfo.isShow()) {
      setCancelable(false);
    }
    Analytics.trackEvent("PushPopupShow");
    ((TextView)view.findViewById(R.id.yv)).setText(pushInfo.getContent());
    view.findViewById(R.id.bz)
        .setOnClickListener(new View.OnClickListener()
        {
          @Override
          @Instrumented
          public void onClick(View v)
          {
            VdsAgent.onClick(this, v);
            if (pushInfo != null && pushInfo.isShow()) {
              EventBus.getDefault().post(new PushDialogButtonEvent());
            } else {
              // dismissAllowingStateLoss lets the tap close the dialog even after the activity has
              // saved its state.
              dismissAllowingStateLoss();
            }

          }
        });
  }

  @Override public void initData()
  {

  }

  @Override
  public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    if (dialog != null) {
      Window window = dialog.getWindow();
      if (window != null) {
        // MATCH_PARENT on both axes and a dimAmount of 0 make the window cover the screen without
        // darkening what lies behind it.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.f;
        window.setAttributes(lp);
      }
      // Repeats the non-cancellable setting on the Dialog itself and also stops a touch outside it
      // from closing it.
      if (pushInfo != null && pushInfo.isShow()) {
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
      }
    }
  }

  @Override
  public void show(FragmentManager manager, String tag)
  {
    // Adds the fragment with commitAllowingStateLoss instead of DialogFragment's own show, so
    // showing after onSaveInstanceState does not throw. The add itself runs as the argument handed
    // to VdsAgent.
    FragmentTransaction ft = manager.beginTransaction();
    VdsAgent.onFragmentTransactionAdd(ft, this, tag, ft.add((Fragment)this, tag));
    ft.commitAllowingStateLoss();

  }

  public static PushDialog showPushDialog(
          FragmentActivity activity,
          PushMessage pushInfo,
          String tag
  ) {
    FragmentManager manager = activity.getSupportFragmentManager();

    // The tag is the fixed prefix plus the caller's tag, so equal tags reach the same dialog; for
    // example, tag "a" looks up "stop_service_dialoga".
    Fragment frg = manager.findFragmentByTag("stop_service_dialog" + tag);
    if (frg instanceof PushDialog) {
      return ((PushDialog) frg);
    }
    PushDialog fragment = new PushDialog();
    fragment.pushInfo = pushInfo;
    Bundle args = new Bundle();
    args.putString("pushInfo", new Gson().toJson(pushInfo));
    fragment.setArguments(args);
    fragment.show(manager, "stop_service_dialog" + tag);
    return fragment;
  }

  public static void dismissPushDialog(
          FragmentActivity activity,
          String tag
  ) {
    FragmentManager manager = activity.getSupportFragmentManager();

    Fragment frg = manager.findFragmentByTag("stop_service_dialog" + tag);
    if (frg instanceof PushDialog) {
      ((PushDialog) frg).dismissAllowingStateLoss();
    }
  }
}
