package com.test.rommatch.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBarDrawerToggle.rom.RomUtil;
import android.support.v7.app.ActionBarDrawerToggle.model.PermissionItem;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.test.rommatch.R;
import com.test.rommatch.activity.PermissionListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionUtil {
    public static ArrayList<PermissionItem> items = new ArrayList<>();

    public static Map<String, List<String>> permissionGroups = new HashMap<>();

    public static PermissionCallback callback;

    public static String enabledFeatureNames;

    public static String tipTitle;
    public static String tipContent;

    static {
        // The list is built once, when the class loads, so the device checks in
        // buildPermissionItems run once and the list stays fixed for the life of the process.
        items = buildPermissionItems();

        StringBuilder sb = new StringBuilder();
        // Names are joined with no separator, in list order. For example, items 1 and 3 give
        // "floatWindowPermissionselfStartPermission". An id with no case adds nothing.
        for (PermissionItem item : items) {
            switch (item.getId()) {
                case 1:
                    sb.append("floatWindowPermission");
                    break;
                case 3:
                    sb.append("selfStartPermission");
                    break;
                case 100:
                    sb.append("backgroundPopupPermission");
                    break;
                case 32:
                    sb.append("lockScreenShowPermission");
                    break;
            }
        }

        enabledFeatureNames = sb.toString();

        List<String> storagePermissions = new ArrayList<>();
        storagePermissions.add("android.permission.READ_EXTERNAL_STORAGE");
        storagePermissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
        permissionGroups.put("android.permission-group.STORAGE", storagePermissions);
        List<String> phonePermissions = new ArrayList<>();
        phonePermissions.add("android.permission.READ_CALL_LOG");
        phonePermissions.add("android.permission.WRITE_CALL_LOG");
        phonePermissions.add("android.permission.READ_PHONE_STATE");
        phonePermissions.add("android.permission.CALL_PHONE");
        phonePermissions.add("android.permission.PROCESS_OUTGOING_CALLS");
        // READ_PHONE_NUMBERS and ANSWER_PHONE_CALLS exist only from API 26, so they are listed
        // only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            phonePermissions.add("android.permission.READ_PHONE_NUMBERS");
            phonePermissions.add("android.permission.ANSWER_PHONE_CALLS");
        }
        permissionGroups.put("android.permission-group.PHONE", phonePermissions);
        List<String> contactsPermissions = new ArrayList<>();
        contactsPermissions.add("android.permission.GET_ACCOUNTS");
        contactsPermissions.add("android.permission.READ_CONTACTS");
        contactsPermissions.add("android.permission.WRITE_CONTACTS");
        permissionGroups.put("android.permission-group.CONTACTS", contactsPermissions);
    }

    public static ArrayList<PermissionItem> buildPermissionItems() {
        ArrayList<PermissionItem> items = new ArrayList<>();
        PermissionItem item = new PermissionItem(1);
        item.setTitle("(悬浮窗) 红包领取提示");
        item.setName("float");
        item.setIconRes(R.mipmap.ic_permission_list_float);
        items.add(item);
        // Item 3 needs any one of the five ROM checks. Items 32 and 100 need isMiui() or isVivo(), which
        // are among those five, so when they appear item 3 is present too.
        if (RomUtil.isMiui() || RomUtil.isVivo() || RomUtil.isOppo() || RomUtil.isMeizu() || RomUtil.isEmui()) {
            PermissionItem item2 = new PermissionItem(3);
            item2.setTitle("(自启动) 精确获取步数");
            item2.setIconRes(R.mipmap.ic_permission_list_launch);
            item2.setName("boot");
            items.add(item2);
        }
        if (RomUtil.isMiui() || RomUtil.isVivo()) {
            PermissionItem item3 = new PermissionItem(32);
            item3.setTitle("(锁屏显示) 丰厚福利不错过");
            item3.setName("锁屏显示");
            item3.setIconRes(R.mipmap.ic_lockscreen);
            items.add(item3);
            PermissionItem item4 = new PermissionItem(100);
            item4.setTitle("(后台弹出) 后台自动抢红包");
            item4.setName("后台弹出");
            item4.setIconRes(R.mipmap.ic_permission_list_background_jump);
            items.add(item4);
        }
        return items;
    }

    /**
     * Uses the same ids as buildPermissionItems and sets status 2 on each. All four are always
     * included, whatever the device checks return.
     */
    public static ArrayList<PermissionItem> buildBackgroundItems() {
        ArrayList<PermissionItem> items = new ArrayList<>();
        PermissionItem item1 = new PermissionItem(1);
        item1.setTitle("开启后台清理所需权限");
        item1.setStatus(2);
        items.add(item1);
        PermissionItem item2 = new PermissionItem(3);
        item2.setTitle("开启自动加速所需权限");
        item2.setStatus(2);
        items.add(item2);
        PermissionItem item3 = new PermissionItem(32);
        item3.setTitle("开启耗电优化所需权限");
        item3.setStatus(2);
        items.add(item3);
        PermissionItem item4 = new PermissionItem(100);
        item4.setTitle("开启温度优化所需权限");
        item4.setStatus(2);
        items.add(item4);
        return items;
    }

    public static PermissionCallback getCallback() {
        return callback;
    }

    public static String getTipContent() {
        return tipContent;
    }

    public static String getTipTitle() {
        return tipTitle;
    }

    public static String getEnabledFeatureNames() {
        return enabledFeatureNames;
    }

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    public static void startPermissionGuide(Context context) {
        android.support.v7.app.ActionBarDrawerToggle.appinfo.AppInfoHelper.getInstance().initWithItems(context, items);
    }

    /**
     * The tip strings go into statics for getTipTitle and getTipContent, and each call overwrites
     * the previous values.
     */
    public static void showPermissionList(Activity context, String tipTitle, String tipContent) {
        PermissionUtil.tipTitle = tipTitle;
        PermissionUtil.tipContent = tipContent;
        PermissionListActivity.startPermissionList(context, items, false);
    }

    public static class PermissionActivity extends AppCompatActivity {

        @Override
        @RequiresApi(api = Build.VERSION_CODES.M)
        public void onCreate(@Nullable Bundle savedInstanceState) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
            super.onCreate(savedInstanceState);
            Intent intent = getIntent();
            // With no intent the activity finishes without calling the callback, so neither
            // onGranted nor onDenied fires.
            if (intent == null) {
                finish();
                return;
            }
            // The request code is 0 and is not checked when the result comes back.
            ActivityCompat.requestPermissions(this, intent.getStringArrayExtra("permissions"), 0);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // An empty grantResults array (the request was interrupted or cancelled) counts as
            // denied.
            boolean allGranted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            // The callback is a shared static and may be null, in which case the result is
            // dropped. The activity finishes either way.
            if (getCallback() != null) {
                if (allGranted) {
                    getCallback().onGranted();
                } else {
                    getCallback().onDenied();
                }
            }
            finish();
        }
    }
}
