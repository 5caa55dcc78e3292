/*
 * Keeps one process-wide controller that holds a context and the current PermissionLauncher, and
 * answers questions about that launcher's PermissionQuery: its name, text, item list, rule id and
 * grant state. getInstance creates the instance lazily and refills the context whenever it is
 * null. setRequest swaps in a launcher and carries the old listener over, finish reports to that
 * listener, and release drops both the launcher and the context. Most getters return "", 0 or null
 * when no launcher or query is set, but areAllGranted needs both to be set first.
 */
package android.support.v7.app.ActionBarDrawerToggle.repair;

import android.content.Context;
import android.support.v7.app.ActionBarDrawerToggle.r3.Logger;
import android.support.v7.app.ActionBarDrawerToggle.model.PermissionItem;
import android.support.v7.app.ActionBarDrawerToggle.appinfo.AppInfoHelper;
import android.support.v7.app.ActionBarDrawerToggle.rule.RuleInfo;
import android.support.v7.app.ActionBarDrawerToggle.permission.PermissionChecker;
import android.support.v7.app.ActionBarDrawerToggle.permission.PermissionFixManager;
import android.support.v7.app.ActionBarDrawerToggle.storage.PermissionStorage;
import android.support.v7.app.ActionBarDrawerToggle.request.PermissionLauncher;
import android.support.v7.app.ActionBarDrawerToggle.request.PermissionQuery;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PermissionController {
    /**
     * Shared instance created by getInstance; it is public, so other code can also read or replace
     * it directly.
     */
    public static PermissionController instance;

    public Context appContext;
    public PermissionLauncher request;

    /**
     * Stores the application context when the given context has one, otherwise the context itself;
     * with a null context it takes the context held by AppInfoHelper.
     */
    public PermissionController(Context context) {
        this.request = null;
        this.appContext = null;
        new ArrayList();
        if (context != null) {
            if (context.getApplicationContext() != null) {
                this.appContext = context.getApplicationContext();
                return;
            } else {
                this.appContext = context;
                return;
            }
        }
        this.appContext = AppInfoHelper.getInstance().getContext();
    }

    /**
     * After the first call, the context argument (its application context where there is one) is
     * used only when the stored one is null, for example after release().
     */
    public static synchronized PermissionController getInstance(Context context) {
        // Being synchronized, two threads making the first call cannot each create their own
        // instance.
        if (instance == null) {
            instance = new PermissionController(context);
        }
        if (instance.getContext() == null) {
            if (context != null) {
                instance.setContext(context.getApplicationContext() != null ? context.getApplicationContext() : context);
            } else {
                instance.setContext(AppInfoHelper.getInstance().getContext());
            }
        }
        return instance;
    }

    public Context getContext() {
        return this.appContext;
    }

    /**
     * Returns the query's name, or "" when there is no launcher or no query.
     */
    public String getRequestName() {
        PermissionLauncher permissionLauncher = this.request;
        return (permissionLauncher == null || permissionLauncher.getQuery() == null) ? "" : this.request.getQuery().getName();
    }

    /**
     * Returns the rule id of the query's RuleInfo, and 0 when the launcher, the query or the rule
     * info is missing.
     */
    public int getPermissionCount() {
        RuleInfo ruleInfo;
        PermissionLauncher permissionLauncher = this.request;
        if (permissionLauncher != null) {
            PermissionQuery query = permissionLauncher.getQuery();
            if (query == null || (ruleInfo = query.getRuleInfo()) == null) {
                return 0;
            }
            return ruleInfo.getRuleId();
        }
        return 0;
    }

    public boolean isRequestEmpty() {
        return this.request == null;
    }

    // Returns true as soon as one requested item is not granted, false otherwise
    public boolean areAllGranted() {
        // Needs request and its query to be non-null; with an empty item list the loop never runs
        // and the result is false.
        Iterator<PermissionItem> iterator = this.request.getQuery().items.iterator();
        while (iterator.hasNext()) {
            if (PermissionChecker.checkPermissionByType(this.appContext, iterator.next().getType(), 3) != 3) {
                return true;
            }
        }
        return false;
    }

    /**
     * The launcher is released before the field is cleared; because appContext is also cleared,
     * the next getInstance call fills the context in again.
     */
    public void release() {
        PermissionLauncher permissionLauncher = this.request;
        if (permissionLauncher != null) {
            permissionLauncher.release();
        }
        this.request = null;
        this.appContext = null;
    }

    public void setContext(Context context) {
        this.appContext = context;
    }

    /**
     * The listener goes into PermissionFixManager.threadMarker before the query's RuleInfo is
     * saved through PermissionStorage. Any exception, such as from a null request, query or
     * context, is printed and swallowed, so the listener can be set even when saving fails.
     */
    public void setListener(PermissionFixManager.ExecutionListener executionListener) {
        try {
            PermissionFixManager.threadMarker.set(executionListener);
            PermissionStorage.forContext(this.appContext.getApplicationContext()).save(this.request.getQuery().getRuleInfo());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The old listener is copied only when the old launcher has one and the new launcher has none.
     * Example: old launcher with listener L, new launcher with none, so the new one gets L.
     * Passing null just clears the request.
     */
    public void setRequest(PermissionLauncher permissionLauncher) {
        PermissionLauncher permissionLauncher2 = this.request;
        if (permissionLauncher2 != null && permissionLauncher2.getListener() != null && permissionLauncher != null && permissionLauncher.getListener() == null) {
            permissionLauncher.setListener(this.request.getListener());
        }
        this.request = permissionLauncher;
    }

    /**
     * onFinish(i) reaches the listener only when both a launcher and a listener exist; the stack
     * trace at the end is printed on every call, even with no launcher.
     */
    public void finish(int i) {
        PermissionLauncher permissionLauncher = this.request;
        if (permissionLauncher != null) {
            PermissionLauncher.ActionListener listener = permissionLauncher.getListener();
            if (listener != null) {
                listener.onFinish(i);
                Logger.info("OneKeyPermissionController", "------ onFinish ---------" + this.request.getListener());
            }
        }
        new Throwable().printStackTrace();
    }

    /**
     * Returns the query's text for i, or "" when there is no launcher or query.
     */
    public String getPermissionText(int i) {
        PermissionLauncher permissionLauncher = this.request;
        return (permissionLauncher == null || permissionLauncher.getQuery() == null) ? "" : this.request.getQuery().getText(i);
    }

    /**
     * Returns the query's own items list, not a copy, so changes made by the caller show in the
     * query; returns null without a launcher or query.
     */
    public List getPermissions() {
        PermissionLauncher permissionLauncher = this.request;
        if (permissionLauncher == null || permissionLauncher.getQuery() == null) {
            return null;
        }
        return this.request.getQuery().items;
    }
}
