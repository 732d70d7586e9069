package com.melreza.d3.net.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melreza.d3.MyApplication;

import de.greenrobot.dao.identityscope.IdentityScopeType;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's message store (greenDAO): the devices (EQUIPMENT), the conversations of the message
 * list with their unread counters (EquipmentChatList), MSG_LIST and MESSAGE. The database is
 * opened on first use with the application context and again after close().
 * <p>
 * A conversation counts its unread messages by the level they came with: 0 a normal message
 * (normal_messages_count), 1 a slight alarm (slight_alarms_count, the red dot), 2 an alarm
 * (alarm_messages_count, the number) and 3 a serious alarm (serious_alarm_count, the flame).
 */
public class DBInterface {

    private static final String DB_NAME = "melreza_im.db";
    private static DBInterface dbInterface;

    /** The logged-in user; emptied on logout. */
    public static String loginuserId = "";

    private DaoMaster.DevOpenHelper openHelper;
    private DaoSession daoSession;

    public static synchronized DBInterface instance() {
        if (dbInterface == null) {
            dbInterface = new DBInterface();
        }
        return dbInterface;
    }

    private DBInterface() {
    }

    private synchronized DaoSession session() {
        if (daoSession == null) {
            Context ctx = MyApplication.getmContext();
            openHelper = new DaoMaster.DevOpenHelper(ctx, DB_NAME, null);
            // No identity scope: the counters are changed with SQL, so every read must see the
            // rows as they stand.
            daoSession = new DaoMaster(openHelper.getWritableDatabase()).newSession(IdentityScopeType.None);
        }
        return daoSession;
    }

    private SQLiteDatabase db() {
        return session().getDatabase();
    }

    public synchronized void close() {
        if (openHelper != null) {
            openHelper.close();
        }
        openHelper = null;
        daoSession = null;
    }

    // ---------------------------------------------------------------- tables

    public EquipmentChatListDao equipmentChatListDao() {
        return session().getEquipmentChatListDao();
    }

    /** Empties MESSAGE. */
    public void emptyTable() {
        session().getMessageDao().deleteAll();
    }

    /** Empties MSG_LIST. */
    public void emptyMsgListTable() {
        MsgListDao dao = session().getMsgListDao();
        dao.empty(dao.getDatabase());
    }

    // ---------------------------------------------------------------- devices

    public List<Equipment> getEquipment() {
        return session().getEquipmentDao().loadAll();
    }

    public void batchInserOrUpdateEquipment(List<Equipment> equipments) {
        if (equipments == null || equipments.isEmpty()) {
            return;
        }
        session().getEquipmentDao().insertOrReplaceInTx(equipments);
    }

    public void deleteEquipment(Equipment equipment) {
        if (equipment == null || equipment.getEId() == null) {
            return;
        }
        db().execSQL("DELETE FROM EQUIPMENT WHERE E_ID = ?", new Object[]{equipment.getEId()});
    }

    public void deleteAllEquipment() {
        session().getEquipmentDao().deleteAll();
    }

    // ---------------------------------------------------------------- conversations

    /** All conversations (never null). */
    public List<MsgList> getAllChatList() {
        return new ArrayList<>(equipmentChatListDao().loadAll());
    }

    /** The stored conversation of msgList's device (S_Id), or null. */
    public MsgList getChatListMsgList(MsgList msgList) {
        if (msgList == null) {
            return null;
        }
        return queryMessage(msgList.getS_Id());
    }

    /** The stored conversation of the device sId, or null. */
    public MsgList queryMessage(String sId) {
        if (sId == null) {
            return null;
        }
        List<MsgList> rows = equipmentChatListDao().queryBuilder()
                .where(EquipmentChatListDao.Properties.S_Id.eq(sId)).limit(1).list();
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * Stores msgList as its device's last message and counts it as unread by message_type (the
     * level, see the class comment); the counters it had so far are kept.
     */
    public void insertOrReplaceChatListDao2(MsgList msgList, int message_type) {
        if (msgList == null || msgList.getS_Id() == null) {
            return;
        }
        MsgList old = queryMessage(msgList.getS_Id());
        int alarm = old == null ? 0 : value(old.getAlarm_messages_count());
        int normal = old == null ? 0 : value(old.getNormal_messages_count());
        int slight = old == null ? 0 : value(old.getSlight_alarms_count());
        int serious = old == null ? 0 : value(old.getSerious_alarm_count());
        switch (message_type) {
            case 0:
                normal++;
                break;
            case 1:
                slight++;
                break;
            case 2:
                alarm++;
                break;
            default:
                serious++;
                break;
        }
        MsgList row = new MsgList(old == null ? null : old.getId(), msgList.getS_Id(),
                msgList.getS_name(), msgList.getS_time(), msgList.getS_content(), msgList.getS_read(),
                msgList.getHead_pic(), msgList.getDevice_type(), msgList.getInfoId(), alarm, normal,
                msgList.getHas_tk(), msgList.getUnit_name(),
                msgList.getIs_serious_alarm() != null ? msgList.getIs_serious_alarm()
                        : (old == null ? Integer.valueOf(0) : old.getIs_serious_alarm()),
                msgList.getLevel() != null ? msgList.getLevel()
                        : (old == null ? Integer.valueOf(0) : old.getLevel()),
                serious, slight);
        equipmentChatListDao().insertOrReplace(row);
        msgList.setAlarm_messages_count(alarm);
        msgList.setNormal_messages_count(normal);
        msgList.setSlight_alarms_count(slight);
        msgList.setSerious_alarm_count(serious);
    }

    /** Replaces the stored conversations with the server's list. */
    public void insertOrReplaceAllChatListDao(List<MsgList> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        equipmentChatListDao().insertOrReplaceInTx(list);
    }

    public void emptyChatLisAlltMessage() {
        equipmentChatListDao().deleteAll();
    }

    public void deleteChatListEquipment(MsgList msgList) {
        if (msgList == null || msgList.getS_Id() == null) {
            return;
        }
        db().execSQL("DELETE FROM EquipmentChatList WHERE S_ID = ?", new Object[]{msgList.getS_Id()});
    }

    /** The device's messages are read: all its counters and its level go back to 0. */
    public void updataChatListDaoEmpty(String sId) {
        if (sId == null) {
            return;
        }
        db().execSQL("UPDATE EquipmentChatList SET ALARM_MESSAGES_COUNT = 0, NORMAL_MESSAGES_COUNT = 0,"
                + " SERIOUS_ALARM_COUNT = 0, SLIGHT_ALARMS_COUNT = 0, LEVEL = 0 WHERE S_ID = ?", new Object[]{sId});
    }

    /**
     * Clears what the user chose to ignore (MessageInfoFragment's types): 1 the alarms of the
     * devices in alarmList; 2 the normal messages and slight alarms of those in alarmList and
     * normalList; 3 the alarms, serious alarms and level of those in alarmList and the normal
     * messages and slight alarms of those in normalList; 4 the serious alarms and level of those
     * in alarmList.
     */
    public void updataChatListEmptyMesage(List<String> normalList, List<String> alarmList, int messageType) {
        String alarmSet;
        String normalSet = "NORMAL_MESSAGES_COUNT = 0, SLIGHT_ALARMS_COUNT = 0";
        switch (messageType) {
            case 1:
                alarmSet = "ALARM_MESSAGES_COUNT = 0";
                break;
            case 2:
                alarmSet = normalSet;
                break;
            case 3:
                alarmSet = "ALARM_MESSAGES_COUNT = 0, SERIOUS_ALARM_COUNT = 0, LEVEL = 0";
                break;
            case 4:
                alarmSet = "SERIOUS_ALARM_COUNT = 0, LEVEL = 0";
                break;
            default:
                return;
        }
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            if (alarmList != null) {
                for (String sId : alarmList) {
                    db.execSQL("UPDATE EquipmentChatList SET " + alarmSet + " WHERE S_ID = ?", new Object[]{sId});
                }
            }
            if (normalList != null && (messageType == 2 || messageType == 3)) {
                for (String sId : normalList) {
                    db.execSQL("UPDATE EquipmentChatList SET " + normalSet + " WHERE S_ID = ?", new Object[]{sId});
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The number of unread alarms of all devices (the number on the message tab). */
    public int getAllChatListAlarmNumber() {
        Cursor cursor = db().rawQuery("SELECT SUM(CAST(ALARM_MESSAGES_COUNT AS INTEGER)) FROM EquipmentChatList", null);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /** True when any device has an unread slight alarm (the red dot on the message tab). */
    public boolean getAllSlightLevenMessage() {
        Cursor cursor = db().rawQuery("SELECT COUNT(*) FROM EquipmentChatList WHERE CAST(SLIGHT_ALARMS_COUNT AS INTEGER) > 0", null);
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static int value(Integer i) {
        return i == null ? 0 : i;
    }
}
