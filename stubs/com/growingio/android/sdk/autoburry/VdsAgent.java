// Stand-in for GrowingIO's com.growingio.android.sdk.autoburry.VdsAgent: the static hooks its plugin inserts; nothing is recorded, and no hook repeats the action the caller already did.
package com.growingio.android.sdk.autoburry;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.Toast;

public class VdsAgent {

    public static void onClick(Object listener, View view) {
    }

    public static void lambdaOnClick(View view) {
    }

    public static void onCheckedChanged(Object listener, CompoundButton button, boolean isChecked) {
    }

    public static void onSetViewVisibility(View view, int visibility) {
    }

    public static void onBroadcastReceiver(BroadcastReceiver receiver, Context context, Intent intent) {
    }

    public static void onNewIntent(Object activity, Intent intent) {
    }

    public static void loadUrl(WebView webView, String url) {
    }

    public static void showToast(Toast toast) {
    }

    public static void showDialogFragment(Object dialogFragment, Object fragmentManager, String tag) {
    }

    public static void onFragmentTransactionAdd(Object transaction, Object fragment, String tag, Object result) {
    }

    public static void onFragmentTransactionReplace(Object transaction, int containerViewId, Object fragment, String tag, Object result) {
    }

    public static void onPendingIntentGetBroadcastBefore(Context context, int requestCode, Intent intent, int flags) {
    }

    public static void onPendingIntentGetBroadcastAfter(Context context, int requestCode, Intent intent, int flags, PendingIntent pendingIntent) {
    }
}
