/*
 * Hosts PermissionListFragment over a list of PermissionItem supplied by the caller, and reports
 * how the page was reached and left. The static starters pack the list, a flag and an entrance
 * code into extras. They launch the page for result with request code 100 and post a -2
 * PermissionGuideMessage. onCreate copies the extras into fields and adds the fragment once.
 * Leaving goes through finish, which releases PermissionController and re-enables AppInfoHelper,
 * and onDestroy then posts a message with code 1.
 */
package com.test.rommatch.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarDrawerToggle.a4.Analytics;
import android.support.v7.app.ActionBarDrawerToggle.model.PermissionItem;
import android.support.v7.app.ActionBarDrawerToggle.builder.TimedBuilder;
import com.gyf.barlibrary.ImmersionBar;
import android.support.v7.app.AppCompatActivity;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.test.rommatch.R;
import com.test.rommatch.fragment.PermissionListFragment;
import com.test.rommatch.util.PermissionUtil;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class PermissionListActivity extends AppCompatActivity {

    /**
     * Holds a copy of the extra's items, filled in onCreate; it stays empty when the extra is
     * absent.
     */
    public ArrayList<PermissionItem> permissionList = new ArrayList<>();
    public boolean dataFlag;

    /**
     * Same as startPermissionListForEntrance with entrance 0.
     */
    public static void startPermissionList(Activity cxt, ArrayList<PermissionItem> permissionList, boolean isFromNotification) {
        startPermissionListForEntrance(cxt, permissionList, isFromNotification, 0);
    }

    public static void startPermissionListForEntrance(Activity cxt, ArrayList<PermissionItem> permissionList, boolean isFromNotification, int entrance) {
        Intent intent = new Intent(cxt, PermissionListActivity.class);
        intent.putParcelableArrayListExtra("dataListKey", permissionList);
        intent.putExtra("data1", isFromNotification);
        intent.putExtra("entrance", entrance);

        // Request code 100 is what the caller's onActivityResult receives. The event tag is the
        // entrance as text, so entrance 2 gives tag "2".
        cxt.startActivityForResult(intent, 100);
        TimedBuilder builder = new TimedBuilder();
        String tag = String.valueOf(entrance);
        builder.appendValue("show_alarm_access_page");
        builder.appendTag(tag);
        EventBus.getDefault().post(new android.support.v7.app.ActionBarDrawerToggle.f0.PermissionGuideMessage<>(-2, builder));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar helper = ImmersionBar.with(this);
        helper.fitsSystemWindows(true);
        helper.init();
        setContentView(R.layout.activity_permission_list);

        ArrayList<PermissionItem> arrayList = getIntent().getParcelableArrayListExtra("dataListKey");
        if (arrayList != null) {
            permissionList.clear();
            permissionList.addAll(arrayList);
        }
        dataFlag = getIntent().getBooleanExtra("data1", false);
        entrance = getIntent().getIntExtra("entrance", 0);
        // FragmentManager restores its fragments when the activity is recreated, so the tag check
        // stops a second PermissionListFragment from being added on top.
        if (getSupportFragmentManager().findFragmentByTag(PermissionListFragment.class.getSimpleName()) == null) {
            PermissionListFragment listFragment = PermissionListFragment.newInstance(permissionList, dataFlag);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            String fragmentTag = PermissionListFragment.class.getSimpleName();
            FragmentTransaction replaced = transaction.replace(R.id.content_layout, listFragment, fragmentTag);
            // VdsAgent gets both the transaction and the one that replace returned, after the
            // replace and before commit.
            VdsAgent.onFragmentTransactionReplace(transaction, R.id.content_layout, listFragment, fragmentTag, replaced);
            replaced.commit();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().post(new android.support.v7.app.ActionBarDrawerToggle.f0.PermissionGuideMessage<>(1));
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back always returns RESULT_OK with "data1" set to false instead of taking the default
        // path.
        finishWithResult(false);
    }

    /**
     * The result code is always RESULT_OK, so the caller can tell outcomes apart only by the
     * boolean in "data1".
     */
    public void finishWithResult(boolean isFromNotification) {
        Intent intent = new Intent();
        intent.putExtra("data1", isFromNotification);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void finish() {
        android.support.v7.app.ActionBarDrawerToggle.repair.PermissionController.getInstance(this).release();
        android.support.v7.app.ActionBarDrawerToggle.appinfo.AppInfoHelper.setEnabled(true);
        super.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports getAccessibility at most once per instance, the first time onResume finds the
        // service enabled. The flag is not written in onSaveInstanceState, so a recreated instance
        // starts at false and can report again.
        if (!accessibilityReported) {
            if (android.support.v7.app.ActionBarDrawerToggle.k2.AccessibilityUtil.isServiceEnabled(getApplicationContext())) {
                String tag = PermissionUtil.getTipTitle();
                Analytics.track("getAccessibility", new String[]{"permissionguideEntrance", tag, "phoneBrand", Build.MANUFACTURER});
                accessibilityReported = true;
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    public boolean accessibilityReported;

    /**
     * Read from the "entrance" extra in onCreate; it is 0 when the extra is absent.
     */
    public int entrance;

    public int getEntrance() {
        return entrance;
    }
}
