/*
 * A process-wide singleton over a private preference file, created on the first forContext call.
 * save writes the rule id under a single key, replacing the earlier value.
 */
package android.support.v7.app.ActionBarDrawerToggle.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.app.ActionBarDrawerToggle.rule.RuleInfo;

/**
 * Keeps the rule of the last permission fix request.
 */
public class PermissionStorage {
    public static PermissionStorage instance;
    public SharedPreferences preferences;

    public PermissionStorage(Context context) {
        preferences = context.getSharedPreferences("permission_storage", Context.MODE_PRIVATE);
    }

    public static synchronized PermissionStorage forContext(Context context) {
        if (instance == null) {
            // Only the first context passed is used; later calls return the same instance whatever
            // context they pass.
            instance = new PermissionStorage(context);
        }
        return instance;
    }

    public void save(RuleInfo ruleInfo) {
        // apply writes in the background, so the value is readable in memory at once but may not
        // yet be on disk.
        preferences.edit().putInt("rule_id", ruleInfo.getRuleId()).apply();
    }
}
