/*
 * Maps MacInfo entities to rows of the "mac" table for greenDAO, with three columns: an integer
 * id, a MAC string and a vendor string. The key type is Void, and readKey, getKey, hasKey and
 * updateKeyAfterInsert all report no key, so greenDAO treats these entities as keyless. Both
 * bindValues overloads and both readEntity overloads must keep the order used in Properties: id,
 * then mac, then manufacturer.
 */
package com.norletia.partner.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.support.v7.app.ActionBarDrawerToggle.db.MacDaoSession;
import android.support.v7.app.ActionBarDrawerToggle.db.MacInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class MacDao extends AbstractDao<MacInfo, Void> {

    public static final String TABLENAME = "mac";

    public MacDao(DaoConfig config, MacDaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }


    @Override
    public final void bindValues(DatabaseStatement stmt, MacInfo entity) {
        stmt.clearBindings();

        // Statement parameters start at 1 while cursor offsets start at 0, so bind index 1 matches
        // cursor offset+0, index 2 matches offset+1, and so on.
        stmt.bindLong(1, entity.getId());

        String mac = entity.getMac();
        // A null string is skipped instead of bound; because clearBindings ran first, that
        // parameter is left unbound and stored as NULL, which readEntity turns back into null.
        if (mac != null) {
            stmt.bindString(2, mac);
        }

        String manufacturer = entity.getVendor();
        if (manufacturer != null) {
            stmt.bindString(3, manufacturer);
        }
    }

    @Override
    public MacInfo readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus the property ordinal, so with offset 0 the id comes
        // from column 0, mac from 1 and vendor from 2.
        MacInfo entity = new MacInfo(
                cursor.getInt(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mac
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // manufacturer
        );
        return entity;
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, MacInfo entity) {
        stmt.clearBindings();

        stmt.bindLong(1, entity.getId());

        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(2, mac);
        }

        String manufacturer = entity.getVendor();
        if (manufacturer != null) {
            stmt.bindString(3, manufacturer);
        }
    }

    @Override
    public final Void updateKeyAfterInsert(MacInfo entity, long rowId) {
        return null;
    }

    @Override
    public void readEntity(Cursor cursor, MacInfo entity, int offset) {
        // Offsets 0, 1 and 2 go to setId, setMac and setVendor in that order, so swapping the two
        // string columns would store the wrong value.
        entity.setId(cursor.getInt(offset + 0));
        entity.setMac(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVendor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public boolean hasKey(MacInfo entity) {
        return false;
    }

    @Override
    public Void getKey(MacInfo entity) {
        return null;
    }

    /**
     * Ordinals 0 to 2 match the cursor offsets in readEntity and are one less than the bind
     * indexes, and none is flagged as a primary key. The Manufacturer column is written from
     * getVendor and read into setVendor.
     */
    public static class Properties {
        public final static Property Id = new Property(0, int.class, "id", false, "ID");
        public final static Property Mac = new Property(1, String.class, "mac", false, "MAC");
        public final static Property Manufacturer = new Property(2, String.class, "manufacturer", false, "MANUFACTURER");
    }
}
