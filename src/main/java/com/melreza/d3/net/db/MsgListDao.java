/*
 * greenDAO data-access object that maps MsgList entities to the MSG_LIST SQLite table, keyed by a
 * Long row id. Four places follow the same eight-column order: the Properties ordinals, the CREATE
 * TABLE column list, the bind indexes in bindValues and the cursor offsets in both readEntity
 * methods. A column added or moved must therefore be changed in all four. Null fields are written
 * as SQL NULL and read back as null. SQLite assigns the id of an inserted row, and
 * updateKeyAfterInsert copies it back into the entity.
 */
package com.melreza.d3.net.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "MSG_LIST".
 */
public class MsgListDao extends AbstractDao<MsgList, Long> {

    public static final String TABLENAME = "MSG_LIST";

    /**
     * Properties of entity MsgList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position, true marks the primary key, and "_id" is
         * the column name used in SQL.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property S_Id = new Property(1, String.class, "S_Id", false, "S_ID");
        public final static Property S_name = new Property(2, String.class, "S_name", false, "S_NAME");
        public final static Property S_time = new Property(3, String.class, "S_time", false, "S_TIME");
        public final static Property S_content = new Property(4, String.class, "S_content", false, "S_CONTENT");
        public final static Property S_read = new Property(5, String.class, "S_read", false, "S_READ");
        public final static Property head_pic = new Property(6, String.class, "head_pic", false, "HEAD_PIC");
        /**
         * The property is named device_type but its column is DEVICE_TYPES, and that column name
         * is the one any raw SQL on this field must use.
         */
        public final static Property device_type = new Property(7, Integer.class, "device_type", false, "DEVICE_TYPES");
    }


    public MsgListDao(DaoConfig config) {
        super(config);
    }

    public MsgListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS 'MSG_LIST' (..., so
        // calling it on an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'MSG_LIST' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'S_ID' TEXT UNIQUE ," + // 1: S_Id
                "'S_NAME' TEXT," + // 2: S_name
                "'S_TIME' TEXT," + // 3: S_time
                "'S_CONTENT' TEXT," + // 4: S_content
                "'S_READ' TEXT," + // 5: S_read
                "'HEAD_PIC' TEXT," + // 6: head_pic
                "'DEVICE_TYPES' TEXT);"); // 7: device_type
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MSG_LIST'";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, MsgList entity) {
        // Clearing first makes each null field that is skipped below bind as NULL, instead of
        // keeping a value left from the previous entity on this reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are one-based, so Properties ordinal 0 is parameter 1; leaving id
            // unbound on insert lets SQLite assign it.
            stmt.bindLong(1, id);
        }

        String S_Id = entity.getS_Id();
        if (S_Id != null) {
            stmt.bindString(2, S_Id);
        }

        String S_name = entity.getS_name();
        if (S_name != null) {
            stmt.bindString(3, S_name);
        }

        String S_time = entity.getS_time();
        if (S_time != null) {
            stmt.bindString(4, S_time);
        }

        String S_content = entity.getS_content();
        if (S_content != null) {
            stmt.bindString(5, S_content);
        }

        String S_read = entity.getS_read();
        if (S_read != null) {
            stmt.bindString(6, S_read);
        }

        String head_pic = entity.getHead_pic();
        if (head_pic != null) {
            stmt.bindString(7, head_pic);
        }

        Integer device_type = entity.getDevice_type();
        if (device_type != null) {
            stmt.bindLong(8, device_type);
        }

    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so the key sits at offset + 0;
        // with offset 0 the id comes from column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public MsgList readEntity(Cursor cursor, int offset) {
        // Builds a new MsgList from the eight columns at offset through offset + 7; the ninth
        // argument, infoId, is always null because no column of this table stores it.
        MsgList entity = new MsgList( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // S_Id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // S_name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // S_time
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // S_content
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // S_read
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // head_pic
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // device_type
                (Integer) null
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MsgList entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setS_Id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setS_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setS_time(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setS_content(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setS_read(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHead_pic(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDevice_type(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        // Since infoId has no column here, refreshing an entity from a cursor resets any infoId it
        // held to null.
        entity.setInfoId((Integer) null);
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MsgList entity, long rowId) {
        // Runs after an insert and writes the SQLite rowid into the entity, so later updates and
        // deletes by key find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Deletes every row but keeps the table and its schema, unlike dropTable.
     */
    public void empty(SQLiteDatabase db) {
        db.execSQL("delete from " + TABLENAME + " ");
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MsgList entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
}
