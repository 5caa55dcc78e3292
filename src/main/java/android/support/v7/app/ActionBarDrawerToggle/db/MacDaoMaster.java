/*
 * Wires greenDAO's schema handling for a single DAO type. The master wraps an open Database,
 * registers MacDao's configuration and hands out sessions that share that database. The nested
 * open helpers bind SCHEMA_VERSION to the platform's version check: onCreate goes to
 * createAllTables, and onUpgrade goes to dropAllTables followed by onCreate. Callers build a
 * master from a helper's writable database and then ask it for sessions.
 */
package android.support.v7.app.ActionBarDrawerToggle.db;

import android.content.Context;
import android.util.Log;

import com.norletia.partner.db.MacDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class MacDaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both DatabaseOpenHelper and AbstractDaoMaster; raising it sends any existing file
     * with a lower stored version through onUpgrade.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
    }

    public static void dropAllTables(Database db, boolean ifExists) {
    }

    public static abstract class SchemaOpenHelper extends DatabaseOpenHelper {
        public SchemaOpenHelper(Context context, String name) {
            // The platform compares this version with the one stored in the database file to
            // choose between onCreate and onUpgrade.
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // False means no IF NOT EXISTS guard, because onCreate runs only for a database file
            // that has no version stored yet.
            createAllTables(db, false);
        }
    }

    public static class UpgradeOpenHelper extends SchemaOpenHelper {
        public UpgradeOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Upgrading discards all data: for example, going from version 1 to 2 drops every
            // table, with if-exists so that missing tables do not fail, then rebuilds them empty.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public MacDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration builds the DaoConfig that newSession later reads from daoConfigMap.
        registerDaoClass(MacDao.class);
    }

    @Override
    public MacDaoSession newSession() {
        // A session identity scope returns the same object when one key is loaded twice within the
        // same session.
        return new MacDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public MacDaoSession newSession(IdentityScopeType type) {
        return new MacDaoSession(db, type, daoConfigMap);
    }

}
