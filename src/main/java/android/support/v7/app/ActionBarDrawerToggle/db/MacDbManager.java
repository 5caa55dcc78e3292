/*
 * Opens the database lazily and shares it. getInstance keeps a single manager, getDaoMaster opens
 * the writable database through the upgrade helper on first use, and getDaoSession builds one
 * session from that master and reuses it. The master and session fields are static, so every
 * manager and caller gets the same objects.
 */
package android.support.v7.app.ActionBarDrawerToggle.db;

import android.content.Context;

public class MacDbManager {
    public String dbName;
    public static MacDaoMaster daoMaster;
    public static MacDaoSession daoSession;
    public MacDaoMaster.UpgradeOpenHelper openHelper;

    public volatile static MacDbManager instance;

    public MacDbManager(Context context, String dbName) {
        this.dbName = dbName;
        openHelper = new MacDaoMaster.UpgradeOpenHelper(context, this.dbName);
    }

    /**
     * Double-checked locking on the volatile field; once the first instance exists, the context
     * and dbName passed to later calls are ignored.
     */
    public static MacDbManager getInstance(Context context, String dbName){
        if (instance == null){
            synchronized (MacDbManager.class){
                if (instance == null){
                    instance = new MacDbManager(context, dbName);
                }
            }
        }
        return instance;
    }

    public MacDaoSession getDaoSession(){
        if (daoSession == null){
            if (daoMaster == null){
                daoMaster = getDaoMaster();
            }
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

    public MacDaoMaster getDaoMaster(){
        if (daoMaster == null){
            MacDaoMaster.UpgradeOpenHelper helper = openHelper;
            // getWritableDb opens or creates the file and runs onCreate or onUpgrade when the
            // stored version differs from SCHEMA_VERSION.
            daoMaster = new MacDaoMaster(helper.getWritableDb());
        }
        return daoMaster;
    }
}
