/*
 * Maps PreReverb objects to rows of the PRE_REVERB SQLite table for greenDAO's AbstractDao, which
 * calls these hooks on insert, update, load and delete. Properties gives each field its column
 * index and name, createTable and dropTable manage the schema, bindValues turns an entity into
 * statement parameters, and readEntity turns a cursor row back into an entity. All of them share
 * one column order: property ordinal n is cursor column offset + n and statement parameter n + 1.
 * Reordering a column in one place means reordering it in all of them.
 */
package com.quarevan.hit.volm.dy.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "PRE_REVERB", in greenDAO's generated form.
 */
public class PreReverbDao extends AbstractDao<PreReverb, Long> {

    public static final String TABLENAME = "PRE_REVERB";

    /**
     * Properties of entity PreReverb.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 13 must match the column order in createTable and the offsets used by
         * readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property IsCheck = new Property(1, boolean.class, "isCheck", false, "IS_CHECK");
        public final static Property CanEdit = new Property(2, boolean.class, "canEdit", false, "CAN_EDIT");
        public final static Property IsSubLock = new Property(3, boolean.class, "isSubLock", false, "IS_SUB_LOCK");
        public final static Property ReverbName = new Property(4, String.class, "reverbName", false, "REVERB_NAME");
        public final static Property CreateTime = new Property(5, long.class, "createTime", false, "CREATE_TIME");
        public final static Property PreIndex = new Property(6, short.class, "preIndex", false, "PRE_INDEX");
        public final static Property V_60hz = new Property(7, int.class, "v_60hz", false, "V_60HZ");
        public final static Property V_230hz = new Property(8, int.class, "v_230hz", false, "V_230HZ");
        public final static Property V_910hz = new Property(9, int.class, "v_910hz", false, "V_910HZ");
        public final static Property V_3600hz = new Property(10, int.class, "v_3600hz", false, "V_3600HZ");
        public final static Property V_14000hz = new Property(11, int.class, "v_14000hz", false, "V_14000HZ");
        public final static Property IsSystemPre = new Property(12, boolean.class, "isSystemPre", false, "IS_SYSTEM_PRE");
        public final static Property PreIcon = new Property(13, int.class, "preIcon", false, "PRE_ICON");
    }


    public PreReverbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists, so it
        // can run on every open; with false, an existing table makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Booleans are stored as INTEGER 0 or 1, and only _id and REVERB_NAME may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PRE_REVERB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"IS_CHECK\" INTEGER NOT NULL ," + // 1: isCheck
                "\"CAN_EDIT\" INTEGER NOT NULL ," + // 2: canEdit
                "\"IS_SUB_LOCK\" INTEGER NOT NULL ," + // 3: isSubLock
                "\"REVERB_NAME\" TEXT," + // 4: reverbName
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 5: createTime
                "\"PRE_INDEX\" INTEGER NOT NULL ," + // 6: preIndex
                "\"V_60HZ\" INTEGER NOT NULL ," + // 7: v_60hz
                "\"V_230HZ\" INTEGER NOT NULL ," + // 8: v_230hz
                "\"V_910HZ\" INTEGER NOT NULL ," + // 9: v_910hz
                "\"V_3600HZ\" INTEGER NOT NULL ," + // 10: v_3600hz
                "\"V_14000HZ\" INTEGER NOT NULL ," + // 11: v_14000hz
                "\"IS_SYSTEM_PRE\" INTEGER NOT NULL ," + // 12: isSystemPre
                "\"PRE_ICON\" INTEGER NOT NULL );"); // 13: preIcon
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRE_REVERB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PreReverb entity) {
        // Statements are reused across entities, so bindings are cleared first. A null id or name
        // then leaves its parameter as SQL NULL instead of the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Left unbound when id is null, so on insert SQLite assigns the next id, which
            // updateKeyAfterInsert copies back.
            stmt.bindLong(1, id);
        }
        // True becomes 1 and false 0, the form readEntity expects.
        stmt.bindLong(2, entity.getIsCheck() ? 1L: 0L);
        stmt.bindLong(3, entity.getCanEdit() ? 1L: 0L);
        stmt.bindLong(4, entity.getIsSubLock() ? 1L: 0L);

        String reverbName = entity.getReverbName();
        if (reverbName != null) {
            stmt.bindString(5, reverbName);
        }
        stmt.bindLong(6, entity.getCreateTime());
        // The short widens to long, so a negative index keeps its value through the round trip.
        stmt.bindLong(7, entity.getPreIndex());
        stmt.bindLong(8, entity.getV_60hz());
        stmt.bindLong(9, entity.getV_230hz());
        stmt.bindLong(10, entity.getV_910hz());
        stmt.bindLong(11, entity.getV_3600hz());
        stmt.bindLong(12, entity.getV_14000hz());
        stmt.bindLong(13, entity.getIsSystemPre() ? 1L: 0L);
        stmt.bindLong(14, entity.getPreIcon());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PreReverb entity) {
        // Binds exactly as the DatabaseStatement overload above does, for callers holding the
        // platform statement; both overloads must change together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getIsCheck() ? 1L: 0L);
        stmt.bindLong(3, entity.getCanEdit() ? 1L: 0L);
        stmt.bindLong(4, entity.getIsSubLock() ? 1L: 0L);

        String reverbName = entity.getReverbName();
        if (reverbName != null) {
            stmt.bindString(5, reverbName);
        }
        stmt.bindLong(6, entity.getCreateTime());
        stmt.bindLong(7, entity.getPreIndex());
        stmt.bindLong(8, entity.getV_60hz());
        stmt.bindLong(9, entity.getV_230hz());
        stmt.bindLong(10, entity.getV_910hz());
        stmt.bindLong(11, entity.getV_3600hz());
        stmt.bindLong(12, entity.getV_14000hz());
        stmt.bindLong(13, entity.getIsSystemPre() ? 1L: 0L);
        stmt.bindLong(14, entity.getPreIcon());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column within the cursor row, so every column
        // read adds it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PreReverb readEntity(Cursor cursor, int offset) {
        // Any nonzero value in a boolean column reads as true, and a NULL id or name reads as
        // null. The NOT NULL columns are read without a null check.
        PreReverb entity = new PreReverb( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getShort(offset + 1) != 0, // isCheck
            cursor.getShort(offset + 2) != 0, // canEdit
            cursor.getShort(offset + 3) != 0, // isSubLock
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // reverbName
            cursor.getLong(offset + 5), // createTime
            cursor.getShort(offset + 6), // preIndex
            cursor.getInt(offset + 7), // v_60hz
            cursor.getInt(offset + 8), // v_230hz
            cursor.getInt(offset + 9), // v_910hz
            cursor.getInt(offset + 10), // v_3600hz
            cursor.getInt(offset + 11), // v_14000hz
            cursor.getShort(offset + 12) != 0, // isSystemPre
            cursor.getInt(offset + 13) // preIcon
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PreReverb entity, int offset) {
        // Refills every field of an existing entity in place, so no value from its earlier state
        // survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsCheck(cursor.getShort(offset + 1) != 0);
        entity.setCanEdit(cursor.getShort(offset + 2) != 0);
        entity.setIsSubLock(cursor.getShort(offset + 3) != 0);
        entity.setReverbName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreateTime(cursor.getLong(offset + 5));
        entity.setPreIndex(cursor.getShort(offset + 6));
        entity.setV_60hz(cursor.getInt(offset + 7));
        entity.setV_230hz(cursor.getInt(offset + 8));
        entity.setV_910hz(cursor.getInt(offset + 9));
        entity.setV_3600hz(cursor.getInt(offset + 10));
        entity.setV_14000hz(cursor.getInt(offset + 11));
        entity.setIsSystemPre(cursor.getShort(offset + 12) != 0);
        entity.setPreIcon(cursor.getInt(offset + 13));
     }

    @Override
    protected final Long updateKeyAfterInsert(PreReverb entity, long rowId) {
        // Writing the row id back makes hasKey true and lets later update and delete calls find
        // the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PreReverb entity) {
        // Null-safe, unlike hasKey, which dereferences entity and so needs a non-null argument.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PreReverb entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
