/*
 * Maps Skin objects to rows of the SKIN SQLite table for greenDAO's AbstractDao, using the same
 * layout rule as PreReverbDao: property ordinal n is cursor column offset + n and statement
 * parameter n + 1. Unlike PRE_REVERB, the key column has no AUTOINCREMENT, so a caller can insert
 * a skin with a chosen id, such as the fixed ids of the built-in skins. DownloadUtils later
 * rewrites a row through update once the skin's files are unpacked.
 */
package com.quarevan.hit.volm.dy.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SKIN", in greenDAO's generated form.
 */
public class SkinDao extends AbstractDao<Skin, Long> {

    public static final String TABLENAME = "SKIN";

    /**
     * Properties of entity Skin.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 must stay in step with createTable's column order and the offsets in
         * readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SkinName = new Property(1, String.class, "skinName", false, "SKIN_NAME");
        public final static Property SkinUrl = new Property(2, String.class, "skinUrl", false, "SKIN_URL");
        public final static Property NetUrl = new Property(3, String.class, "netUrl", false, "NET_URL");
        public final static Property DownloadUrl = new Property(4, String.class, "downloadUrl", false, "DOWNLOAD_URL");
        public final static Property Member = new Property(5, boolean.class, "member", false, "MEMBER");
    }


    public SkinDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT. An explicit id is stored as given, and
        // a null one gets a rowid chosen by SQLite, which may reuse a deleted skin's id. Every
        // text column may be NULL, and MEMBER holds 0 or 1.
        db.execSQL("CREATE TABLE " + constraint + "\"SKIN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SKIN_NAME\" TEXT," + // 1: skinName
                "\"SKIN_URL\" TEXT," + // 2: skinUrl
                "\"NET_URL\" TEXT," + // 3: netUrl
                "\"DOWNLOAD_URL\" TEXT," + // 4: downloadUrl
                "\"MEMBER\" INTEGER NOT NULL );"); // 5: member
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SKIN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Skin entity) {
        // Clearing first makes each null string below come out as SQL NULL rather than the value
        // bound for the previous skin.
        stmt.clearBindings();

        Long id = entity.getId();
        // A skin inserted with an explicit id keeps it, and a plain insert of an id already in the
        // table violates the primary key.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String skinName = entity.getSkinName();
        if (skinName != null) {
            stmt.bindString(2, skinName);
        }

        String skinUrl = entity.getSkinUrl();
        if (skinUrl != null) {
            stmt.bindString(3, skinUrl);
        }

        String netUrl = entity.getNetUrl();
        if (netUrl != null) {
            stmt.bindString(4, netUrl);
        }

        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(5, downloadUrl);
        }
        // member is the only column bound unconditionally, as 1 or 0.
        stmt.bindLong(6, entity.getMember() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Skin entity) {
        // Mirrors the DatabaseStatement overload; the two must bind the same parameters.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String skinName = entity.getSkinName();
        if (skinName != null) {
            stmt.bindString(2, skinName);
        }

        String skinUrl = entity.getSkinUrl();
        if (skinUrl != null) {
            stmt.bindString(3, skinUrl);
        }

        String netUrl = entity.getNetUrl();
        if (netUrl != null) {
            stmt.bindString(4, netUrl);
        }

        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(5, downloadUrl);
        }
        stmt.bindLong(6, entity.getMember() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset points at this entity's _id column within the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Skin readEntity(Cursor cursor, int offset) {
        // member reads as true for any nonzero value, and the id and the four strings turn NULL
        // into null.
        Skin entity = new Skin( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // skinName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // skinUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // netUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // downloadUrl
            cursor.getShort(offset + 5) != 0 // member
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Skin entity, int offset) {
        // Overwrites all six fields, so the given Skin ends up matching the row whatever it held
        // before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSkinName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSkinUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNetUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDownloadUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMember(cursor.getShort(offset + 5) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(Skin entity, long rowId) {
        // Stores the id SQLite used, which matters when the skin was inserted with a null id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Skin entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Skin entity) {
        // Dereferences entity, so unlike getKey it needs a non-null argument.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
