/*
 * Maps Equipment objects to rows of EQUIPMENT and back. Properties numbers the ten columns 0–9,
 * and createTable lays them out in that order. bindValues fills statement parameters 1–10 from the
 * getters, and the readEntity methods read cursor columns offset+0 to offset+9. The database
 * assigns _id on insert and updateKeyAfterInsert copies it back into the entity. All four places
 * must keep the same order, because moving a column in one of them shifts every later field.
 */
package com.melreza.d3.net.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "EQUIPMENT". E_ID (the device's u_id) is UNIQUE, so insertOrReplace of a device
 * that is already stored replaces its row.
 */
public class EquipmentDao extends AbstractDao<Equipment, Long> {

    public static final String TABLENAME = "EQUIPMENT";

    /**
     * Properties of entity Equipment.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag marks _id as the key. Each ordinal equals its cursor
         * offset and is one less than its binding position.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * DBInterface deletes devices with raw SQL on E_ID, so this column name is relied on
         * outside the generated code.
         */
        public final static Property EId = new Property(1, String.class, "eId", false, "E_ID");
        public final static Property Equipment_name = new Property(2, String.class, "equipment_name", false, "EQUIPMENT_NAME");
        public final static Property Equipment_position = new Property(3, String.class, "equipment_position", false, "EQUIPMENT_POSITION");
        public final static Property Equipment_online = new Property(4, Integer.class, "equipment_online", false, "EQUIPMENT_ONLINE");
        public final static Property Equipment_communication = new Property(5, Integer.class, "equipment_communication", false, "EQUIPMENT_COMMUNICATION");
        public final static Property Equipment_group = new Property(6, Integer.class, "equipment_group", false, "EQUIPMENT_GROUP");
        public final static Property Equipment_signal = new Property(7, Integer.class, "equipment_signal", false, "EQUIPMENT_SIGNAL");
        public final static Property Head_pic = new Property(8, String.class, "head_pic", false, "HEAD_PIC");
        public final static Property Device_type = new Property(9, Integer.class, "device_type", false, "DEVICE_TYPE");
    }


    /**
     * This constructor leaves the DAO without a session. DaoSession uses the two-argument form.
     */
    public EquipmentDao(DaoConfig config) {
        super(config);
    }

    public EquipmentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is. A changed column list
        // therefore reaches old databases only through onUpgrade.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id INTEGER PRIMARY KEY aliases SQLite's rowid, so inserting a null id takes the next
        // rowid. UNIQUE on E_ID makes a replace-insert of a stored device delete the old row
        // first. SQLite allows several NULL E_IDs under UNIQUE.
        db.execSQL("CREATE TABLE " + constraint + "'EQUIPMENT' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'E_ID' TEXT UNIQUE ," + // 1: eId
                "'EQUIPMENT_NAME' TEXT," + // 2: equipment_name
                "'EQUIPMENT_POSITION' TEXT," + // 3: equipment_position
                "'EQUIPMENT_ONLINE' INTEGER," + // 4: equipment_online
                "'EQUIPMENT_COMMUNICATION' INTEGER," + // 5: equipment_communication
                "'EQUIPMENT_GROUP' INTEGER," + // 6: equipment_group
                "'EQUIPMENT_SIGNAL' INTEGER," + // 7: equipment_signal
                "'HEAD_PIC' TEXT," + // 8: head_pic
                "'DEVICE_TYPE' INTEGER);"); // 9: device_type
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, a missing table makes DROP throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EQUIPMENT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Equipment entity) {
        // The compiled statement is reused across entities. Clearing first resets every parameter
        // to NULL, so a null field is not bound with the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 as NULL, so SQLite assigns a new rowid on insert.
            stmt.bindLong(1, id);
        }

        String eId = entity.getEId();
        if (eId != null) {
            // A null eId stays NULL, and such rows never replace one another under UNIQUE.
            stmt.bindString(2, eId);
        }

        String equipment_name = entity.getEquipment_name();
        if (equipment_name != null) {
            stmt.bindString(3, equipment_name);
        }

        String equipment_position = entity.getEquipment_position();
        if (equipment_position != null) {
            stmt.bindString(4, equipment_position);
        }

        Integer equipment_online = entity.getEquipment_online();
        if (equipment_online != null) {
            // The Integer is unboxed and widened to long; an online value of 1, for example, binds
            // as 1.
            stmt.bindLong(5, equipment_online);
        }

        Integer equipment_communication = entity.getEquipment_communication();
        if (equipment_communication != null) {
            stmt.bindLong(6, equipment_communication);
        }

        Integer equipment_group = entity.getEquipment_group();
        if (equipment_group != null) {
            stmt.bindLong(7, equipment_group);
        }

        Integer equipment_signal = entity.getEquipment_signal();
        if (equipment_signal != null) {
            stmt.bindLong(8, equipment_signal);
        }

        String head_pic = entity.getHead_pic();
        if (head_pic != null) {
            stmt.bindString(9, head_pic);
        }

        Integer device_type = entity.getDevice_type();
        if (device_type != null) {
            stmt.bindLong(10, device_type);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the same code read from a cursor whose Equipment columns start later,
        // for example in a joined query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Equipment readEntity(Cursor cursor, int offset) {
        // isNull is checked first because getInt and getLong return 0 for NULL. A stored NULL
        // therefore comes back as null, not 0.
        Equipment entity = new Equipment( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // eId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // equipment_name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // equipment_position
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // equipment_online
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // equipment_communication
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // equipment_group
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // equipment_signal
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // head_pic
                cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9) // device_type
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Equipment entity, int offset) {
        // Refills an existing object in place. Every field is overwritten, including with null
        // when the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEquipment_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEquipment_position(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEquipment_online(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setEquipment_communication(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setEquipment_group(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setEquipment_signal(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setHead_pic(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDevice_type(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Equipment entity, long rowId) {
        // Because _id aliases rowid, the insert's rowId is the new key. It is written back so a
        // later update or delete of this object targets that row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Equipment entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // True because Equipment has setters, which the in-place readEntity and
        // updateKeyAfterInsert rely on.
        return true;
    }

}
