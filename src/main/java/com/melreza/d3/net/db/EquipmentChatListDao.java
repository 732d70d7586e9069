/*
 * Maps MsgList entities to and from the EquipmentChatList SQLite table for greenDAO's AbstractDao,
 * keyed by a Long _id. createTable and dropTable issue the DDL; bindValues writes entity fields
 * into 1-based statement parameters, while readKey and both readEntity overloads read them back
 * from 0-based cursor columns counted from an offset. Because of that, the column order in CREATE
 * TABLE, the Properties ordinals, the bind indexes and the cursor indexes must all change
 * together. After an insert the new row id is copied into the entity. empty and updataAllMessage
 * run bulk SQL directly on the table without going through entity objects.
 */
package com.melreza.d3.net.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class EquipmentChatListDao extends AbstractDao<MsgList, Long> {

    /**
     * createTable, dropTable, empty and updataAllMessage spell the table name out literally
     * instead of using this constant, so a rename has to touch each of them.
     */
    public static final String TABLENAME = "EquipmentChatList";

    /**
     * Properties of entity MsgList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, property name, primary-key flag and column
         * name; the ordinal equals the cursor column index used by readEntity and is one less than
         * the bind index used in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /** 聊天ID */
        public final static Property S_Id = new Property(1, String.class, "S_Id", false, "S_ID");
        /** 人名 */
        public final static Property S_name = new Property(2, String.class, "S_name", false, "S_NAME");
        /** 时间 */
        public final static Property S_time = new Property(3, String.class, "S_time", false, "S_TIME");
        /** 聊天的内容 */
        public final static Property S_content = new Property(4, String.class, "S_content", false, "S_CONTENT");
        /** 是否读过 */
        public final static Property S_read = new Property(5, String.class, "S_read", false, "S_READ");
        /** 显示图片 */
        public final static Property head_pic = new Property(6, String.class, "head_pic", false, "HEAD_PIC");
        /** 当前设备类型 */
        public final static Property Device_type = new Property(7, Integer.class, "device_type", false, "DEVICE_TYPE");
        /** 信息ID */
        public final static Property Info_ID = new Property(8, Integer.class, "info_id", false, "INFO_ID");
        /** 当前报警个数 */
        public final static Property Alarm_messages_count = new Property(9, Integer.class, "alarm_messages_count", false, "ALARM_MESSAGES_COUNT");
        /** 当前正常消息个数 */
        public final static Property Normal_messages_count = new Property(10, Integer.class, "normal_messages_count", false, "NORMAL_MESSAGES_COUNT");
        /** 是否有同款设备 */
        public final static Property HAS_TK = new Property(11, Integer.class, "has_tk", false, "HAS_TK");
        /** 单位名称 */
        public final static Property UNIT_NAME = new Property(12, String.class, "unit_name", false, "UNIT_NAME");
        /** 严重警报 */
        public final static Property IS_SERIOUS_ALARM = new Property(13, Integer.class, "is_serious_alarm", false, "IS_SERIOUS_ALARM");
        /** 报警级别 */
        public final static Property LEVEL = new Property(14, Integer.class, "level", false, "LEVEL");
        /** 严重报警数量 */
        public final static Property SERIOUS_ALARM_COUNT = new Property(15, Integer.class, "serious_alarm_count", false, "SERIOUS_ALARM_COUNT");
        /** 轻微报警数量 */
        public final static Property SLIGHT_ALARMS_COUNT = new Property(16, Integer.class, "slight_alarms_count", false, "SLIGHT_ALARMS_COUNT");
    }


    public EquipmentChatListDao(DaoConfig config) {
        super(config);
    }

    /**
     * The session-aware constructor passes the owning DaoSession up to AbstractDao.
     */
    public EquipmentChatListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS
        // 'EquipmentChatList', so calling it on an existing table does nothing; with false it
        // fails if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id INTEGER PRIMARY KEY aliases SQLite's rowid, so a row inserted with a NULL id gets
        // one assigned; under SQLite's UNIQUE rules a second row with an existing S_ID is rejected
        // by a plain insert, while any number of rows may have a NULL S_ID.
        db.execSQL("CREATE TABLE " + constraint + "'EquipmentChatList' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'S_ID' TEXT UNIQUE ," + // 1: S_Id
                "'S_NAME' TEXT," + // 2: S_name
                "'S_TIME' TEXT," + // 3: S_time
                "'S_CONTENT' TEXT," + // 4: S_content
                "'S_READ' TEXT," + // 5: S_read
                "'HEAD_PIC' TEXT," + // 6: head_pic
                "'DEVICE_TYPE' TEXT," + // 7: device_type
                "'INFO_ID' TEXT," + // 8: info_id
                "'ALARM_MESSAGES_COUNT' TEXT," + // 9: alarm_messages_count
                "'NORMAL_MESSAGES_COUNT' TEXT," + // 10: normal_messages_count
                "'HAS_TK' TEXT," + // 11: has_tk
                "'UNIT_NAME' TEXT," + // 12: UNIT_NAME
                "'IS_SERIOUS_ALARM' TEXT," + // 13: IS_SERIOUS_ALARM
                "'LEVEL' TEXT," + // 14: LEVEL
                "'SERIOUS_ALARM_COUNT' TEXT," + // 15: SERIOUS_ALARM_COUNT
                "'SLIGHT_ALARMS_COUNT' TEXT);"); // 16: SLIGHT_ALARMS_COUNT
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an error instead of
        // being ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EquipmentChatList'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, MsgList entity) {
        // The statement is reused across entities and null fields below are skipped rather than
        // bound, so clearing first is what makes a skipped parameter NULL instead of the previous
        // entity's value.
        stmt.clearBindings();

        // Bind indexes are column index plus one; leaving a null id unbound inserts NULL into _id,
        // letting SQLite pick the row id that updateKeyAfterInsert then copies back.
        Long id = entity.getId();
        if (id != null) {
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

        // Integer values are bound through bindLong, widening them to long.
        Integer device_type = entity.getDevice_type();
        if (device_type != null) {
            stmt.bindLong(8, device_type);
        }

        Integer info_id = entity.getInfoId();
        if (info_id != null) {
            stmt.bindLong(9, info_id);
        }

        Integer alarm_messages_count = entity.getAlarm_messages_count();
        if (alarm_messages_count != null) {
            stmt.bindLong(10, alarm_messages_count);
        }

        Integer normal_messages_count = entity.getNormal_messages_count();
        if (normal_messages_count != null) {
            stmt.bindLong(11, normal_messages_count);
        }

        Integer has_tk = entity.getHas_tk();
        if (has_tk != null) {
            stmt.bindLong(12, has_tk);
        }

        String unit_name = entity.getUnit_name();
        if (unit_name != null) {
            stmt.bindString(13, unit_name);
        }


        // The remaining integer fields follow the same pattern at bind indexes 14 to 17, matching
        // columns 13 to 16.
        Integer is_serious_alarm = entity.getIs_serious_alarm();
        if (is_serious_alarm != null) {
            stmt.bindLong(14, is_serious_alarm);
        }


        Integer level = entity.getLevel();
        if (level != null) {
            stmt.bindLong(15, level);
        }


        Integer serious_alarm_count = entity.getSerious_alarm_count();
        if (serious_alarm_count != null) {
            stmt.bindLong(16, serious_alarm_count);
        }


        // Index 17 is the last parameter, one per column in the 17-column table.
        Integer slight_alarms_count = entity.getSlight_alarms_count();
        if (slight_alarms_count != null) {
            stmt.bindLong(17, slight_alarms_count);
        }

    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first entity column at offset + 0; the offset lets the entity's columns
        // start partway through a wider row, for example offset 3 reads the key from cursor column
        // 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public MsgList readEntity(Cursor cursor, int offset) {
        // NULL integer columns are read as 0
        MsgList entity = new MsgList( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // S_Id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // time
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // read
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // head_pic
                cursor.isNull(offset + 7) ? 0 : cursor.getInt(offset + 7), // device_type
                cursor.isNull(offset + 8) ? 0 : cursor.getInt(offset + 8), // infoId
                cursor.isNull(offset + 9) ? 0 : cursor.getInt(offset + 9), // alarm_messages_count
                cursor.isNull(offset + 10) ? 0 : cursor.getInt(offset + 10), // normal_messages_count
                cursor.isNull(offset + 11) ? 0 : cursor.getInt(offset + 11), // has_tk
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // unit_name
                cursor.isNull(offset + 13) ? 0 : cursor.getInt(offset + 13), // is_serious_alarm
                cursor.isNull(offset + 14) ? 0 : cursor.getInt(offset + 14), // level
                cursor.isNull(offset + 15) ? 0 : cursor.getInt(offset + 15), // serious_alarm_count
                cursor.isNull(offset + 16) ? 0 : cursor.getInt(offset + 16)  // slight_alarms_count
        );
        // Every column from offset through offset + 16 has been consumed by the constructor call
        // above.
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MsgList entity, int offset) {
        // Unlike the constructor-based overload, this one sets null rather than 0 for integer
        // columns that are NULL, so the two ways of loading can leave different values in the same
        // entity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setS_Id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setS_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setS_time(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setS_content(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setS_read(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHead_pic(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDevice_type(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setInfoId(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setAlarm_messages_count(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setNormal_messages_count(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setHas_tk(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setUnit_name(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIs_serious_alarm(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setLevel(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setSerious_alarm_count(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setSlight_alarms_count(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MsgList entity, long rowId) {
        // rowId is the id SQLite assigned on insert; storing it in the entity means later key
        // lookups, updates and deletes for this object use that row.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Deletes every row but keeps the table, and runs on the database passed in rather than the
     * one the DAO was built with.
     */
    public void empty(SQLiteDatabase db) {
        db.execSQL("delete from " + "EquipmentChatList ");
    }

    @Override
    public Long getKey(MsgList entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }

    }

    /**
     * Every branch updates all rows because no WHERE clause is used: 1 zeroes the alarm count, 2
     * the normal count, 3 zeroes both counts, both severity counts and LEVEL, and any other value
     * (for example 0 or 4) zeroes the normal count and the slight-alarm count.
     */
    public void updataAllMessage(int i) {
        if (i == 1) {/** 只修改警报信息 */
            db.execSQL("update  EquipmentChatList set ALARM_MESSAGES_COUNT = 0 ");
        } else if (i == 2) {/** 只修改普通信息 */
            db.execSQL("update EquipmentChatList set NORMAL_MESSAGES_COUNT = 0 ");
        } else if (i == 3) {/** 修改全部消息计数和报警级别 */
            db.execSQL("update EquipmentChatList set ALARM_MESSAGES_COUNT = 0 , NORMAL_MESSAGES_COUNT = 0 ,SERIOUS_ALARM_COUNT = 0,SLIGHT_ALARMS_COUNT = 0,LEVEL = 0");
        } else {/** 修改普通信息和轻微警报 */
            db.execSQL("update EquipmentChatList set NORMAL_MESSAGES_COUNT = 0,SLIGHT_ALARMS_COUNT = 0");
        }
    }


    @Override
    protected boolean isEntityUpdateable() {
        // Returning true marks MsgList entities as updateable to greenDAO's base class.
        return true;
    }

}
