/*
 * Keeps the app-lock password from global preferences and a static list of package names for
 * protection, and checks input against that password. The list starts with four fixed package
 * names. A static initializer then queues a background task that adds each system app able to
 * handle an image pick request, so the list can still grow after class loading. The singleton
 * comes from a holder class, and the constructor reads the password only once.
 */
package android.support.v7.app.ActionBarDrawerToggle.manager;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;
import android.support.v7.app.ActionBarDrawerToggle.appcontext.AppContextHolder;
import android.support.v7.app.ActionBarDrawerToggle.permission5.SharedPrefs;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.money.common.utils.thread.ThreadPool;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 应用锁管理器：管理应用锁状态和密码
 */
public class AppLockManager {
    private static final String SP_KEY_LOCKED_APPS = "sp_lock_apps_j";
    private static final String SP_KEY_PASSWORD = "sp_app_lock_password";
    
    public Gson mGson;
    public String mPassword;

    /**
     * Filled by the static block and later from a background thread, so what a reader sees depends
     * on when it reads.
     */
    public static final ArrayList<String> protectedPackages = new ArrayList<String>();

    static {
        protectedPackages.add("com.tencent.mobileqq");//QQ
        protectedPackages.add("com.tencent.mm");//微信
        protectedPackages.add("com.smile.gifmaker");//快手
        protectedPackages.add("com.ss.android.ugc.aweme");//抖音

        // 追加能选取图片的系统应用
        ThreadPool.runOnNonUIThread(new Runnable() {
            @Override
            public void run() {
                PackageManager pm = AppContextHolder.getContext().getPackageManager();

                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                List<ResolveInfo> infos = pm.queryIntentActivities(intent, 0);

                for (int i = 0; i < infos.size(); i++) {
                    ResolveInfo resolveInfo = infos.get(i);
                    String packageName = resolveInfo.activityInfo.packageName;
                    try {
                        PackageInfo packInfo = pm.getPackageInfo( packageName, 0);
                        // Only packages whose application flags include FLAG_SYSTEM are added. If
                        // a package cannot be found during the lookup, NameNotFoundException is
                        // logged and that package is skipped.
                        if (packInfo != null && packInfo.applicationInfo != null && (packInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                            protectedPackages.add(packageName);
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public static AppLockManager getInstance() {
        return AppLockManager.InstanceHolder.INSTANCE;
    }

    public AppLockManager() {
        new HashSet<>();
        new ArrayList<>();
        mGson = new Gson();
        
        String appsJson = SharedPrefs.getGlobalPreferences().getString(SP_KEY_LOCKED_APPS);
        if (!TextUtils.isEmpty(appsJson)) {
            Type type = new TypeToken<Set<String>>(){}.getType();
            Set<String> lockedApps = mGson.fromJson(appsJson, type);
        }
        
        // Read once at construction. Later changes to the stored value are not seen by this
        // instance.
        mPassword = SharedPrefs.getGlobalPreferences().getString(SP_KEY_PASSWORD);
    }

    public boolean checkPassword(String input) {
        // Null or empty input is rejected first, so a null or empty stored password can never be
        // matched. TextUtils.equals then does a null-safe comparison.
        if (TextUtils.isEmpty(input)) {
            return false;
        }
        return TextUtils.equals(mPassword, input);
    }

    /**
     * INSTANCE is built on the first access to this holder class, with JVM class initialization
     * guarding its creation.
     */
    public static class InstanceHolder {
        public static AppLockManager INSTANCE = new AppLockManager();
    }
}
