/*
 * Singleton that keeps in-memory caches of monitored devices, of the latest status-change message
 * per device and of fetched history data, and keeps them in step with server pushes. Outgoing
 * requests are framed by DataHeader with a command number and sent through IMSocketManager. The
 * server's replies arrive as protobuf bytes in the res* methods. These parse the bytes, update
 * maps keyed by device uId, write the equipment cache through DBInterface and post EventBus events
 * so listeners reload. doOnStart fills the equipment map from the database, and callers then read
 * the caches through the getters.
 */
package com.melreza.d3.net.manager;

import MelrezaProto.Melreza;

import android.os.SystemClock;
import android.util.Log;

import com.google.protobuf.InvalidProtocolBufferException;
import com.melreza.d3.entity.HistoryDateInfo;
import com.melreza.d3.entity.HistoryHeadInfo;
import com.melreza.d3.event.EventType;
import com.melreza.d3.net.db.DBInterface;
import com.melreza.d3.net.db.Equipment;
import com.melreza.d3.net.db.MsgList;
import com.melreza.d3.net.event.DeviceEvent;
import com.melreza.d3.net.event.HisMsgEvent;
import com.melreza.d3.net.event.MsgEvent;
import com.melreza.d3.net.event.historyEvent;
import com.melreza.d3.net.other.DataHeader;
import com.melreza.d3.util.Contant;

import de.greenrobot.event.EventBus;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IMDeviceInfoManager extends IMManager {

    /**
     * Created eagerly when the class loads, so instance() returns the same object for the whole
     * process.
     */
    private static IMDeviceInfoManager inst = new IMDeviceInfoManager();
    private static final String TAG = "IMDeviceInfoManager";
    /**
     * Equipment keyed by device uId (EId); the reply handlers replace entries by key, and the
     * whole map is what gets written to the database.
     */
    private Map<String, Equipment> equipmentMap = new HashMap<String, Equipment>();

    /**
     * History header per device uId, filled only by resDeviceHistoryInfo and kept until a later
     * reply for the same id replaces it.
     */
    private Map<String, HistoryHeadInfo> heads = new HashMap<String, HistoryHeadInfo>();
    /**
     * Converted history samples per device uId, filled by resDeviceHistoryInfo in the order the
     * reply lists them.
     */
    private Map<String, List<HistoryDateInfo>> historys = new HashMap<String, List<HistoryDateInfo>>();

    /**
     * Latest status-change MsgList per device uId; a newer change for the same device replaces the
     * older one.
     */
    private Map<String, MsgList> msgListMap = new HashMap<String, MsgList>();

    public static IMDeviceInfoManager instance() {
        return inst;
    }

    @Override
    public void doOnStart() {
        // Seeds the cache from stored equipment; when two rows share an EId, the later one in the
        // list wins.
        List<Equipment> equipmentList = DBInterface.instance()
                .getEquipment();
        if (equipmentList != null) {
            for (Equipment equipment : equipmentList) {
                equipmentMap.put(equipment.getEId(), equipment);
            }
        }
    }

    public Map<String, Equipment> getMd() {
        return equipmentMap;
    }

    /**
     * Empties only the equipment and message caches; heads and historys keep their entries.
     */
    public void clear(){
        equipmentMap.clear();
        msgListMap.clear();
    }

    /**
     * Returns the cached Equipment for this uId, or null when none is cached.
     */
    public Equipment getMdById(String userId) {
        if (equipmentMap == null) {
            return null;

        }
        if (equipmentMap.containsKey(userId)){
            return equipmentMap.get(userId);
        }
        return null;
    }


    public Map<String, MsgList> getMdd() {
        return msgListMap;
    }

    public MsgList getMdByIdd(String userId) {
        if (msgListMap != null && msgListMap.containsKey(userId))
            return msgListMap.get(userId);
        return null;
    }

    /**
     * Returns a new list copied from the cached messages, or null rather than an empty list when
     * the cache is empty; the order follows HashMap iteration and is not sorted.
     */
    public List<MsgList> getMddList() {
        if (msgListMap.size() != 0) {
            List<MsgList> MsgLists = new ArrayList<>();
            MsgLists.addAll(msgListMap.values());
            return MsgLists;
        }
        return null;
    }
    /**
     * Returns null until a history reply for this id has been handled.
     */
    public HistoryHeadInfo getHead(String hid){
        if (heads.containsKey(hid)) {
            return heads.get(hid);
        }
        return null;
    }

    public List<HistoryDateInfo> getHistoryById(String hid){
        if (historys.containsKey(hid)) {
            return historys.get(hid);
        }
        return null;
    }

    /**
     * Nothing is released here; the caches are emptied only through clear().
     */
    @Override
    public void reset() {
    }

    /**
     * 设备列表
     */
    public void reqDeviceInfo() {
        DataHeader dataHeader = new DataHeader();
        // Command 1001 with an empty body asks for the full device list, and resDeviceInfo handles
        // the reply.
        ByteBuf byteBuf = dataHeader.encode(1001, "");
        IMSocketManager.instance().sendRequest(byteBuf);
    }

    public List<Equipment> getMdList() {
        if (equipmentMap.size() != 0) {
            List<Equipment> equipmentList = new ArrayList<>();
            equipmentList.addAll(equipmentMap.values());
            return equipmentList;
        }
        return null;
    }


    public void resDeviceInfo(byte[] byteValues) {
        try {
            Melreza.Monitor_init_s monitor_info_s = Melreza.Monitor_init_s.parseFrom(byteValues);
            List<Melreza.Monitor_info_single> Monitor_info_singles = monitor_info_s.getMonitorInfoList();
            // Each listed device becomes a new Equipment with a null id and replaces any cached
            // entry with the same uId; cached devices missing from this reply stay in the map.
            for (Melreza.Monitor_info_single monitor_info_single : Monitor_info_singles) {
                Equipment equipment = new Equipment();

                equipment.setId(null);
                equipment.setEId(monitor_info_single.getUId());
                equipment.setEquipment_name(monitor_info_single.getName());
                equipment.setEquipment_online(monitor_info_single.getOnline());
                equipment.setEquipment_group(monitor_info_single.getGroupId());
                equipment.setEquipment_position(monitor_info_single.getPosition());
                equipment.setEquipment_communication(monitor_info_single.getInnerCommunication());
                equipment.setEquipment_signal(monitor_info_single.getSignalStrengthLevel());
                equipment.setHead_pic(monitor_info_single.getHeadpic());
                equipmentMap.put(equipment.getEId(), equipment);
            }

            // The whole cache, not just this reply, goes to batchInserOrUpdateEquipment, and
            // DeviceEvent type 1 is posted only after that call returns.
            List<Equipment> equipments = getMdList();
            DBInterface.instance().batchInserOrUpdateEquipment(equipments);
            EventBus.getDefault().post(new DeviceEvent(null, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //monitor_state_change_s
    public void resDeviceLife(byte[] msg) {
        try {
            Melreza.Monitor_state_change_s monitor_state_change_s = Melreza.Monitor_state_change_s.parseFrom(msg);
            // Only whichChanged == 2 produces a message entry, but every parsed change, whatever
            // that value, still reaches the REFRESH_EQUIPMENT_ITEM post below.
            if (monitor_state_change_s.getWhichChanged() == 2) {
                MsgList msgList = new MsgList();


                msgList.setId(null);
                msgList.setHas_tk(monitor_state_change_s.getHasTk());
                msgList.setS_name(monitor_state_change_s.getNickname());
                msgList.setS_Id(monitor_state_change_s.getUId());
                // innerCommunication 1 gives the device-online text; any other value, such as 0 or
                // 2, gives the device-offline text.
                if (monitor_state_change_s.getInnerCommunication() == 1) {
                    msgList.setS_content("设备上线");
                } else {
                    msgList.setS_content("设备离线");
                }
                msgList.setS_time(monitor_state_change_s.getTime());
                msgList.setHead_pic(monitor_state_change_s.getHeadpic());
                msgList.setDevice_type(monitor_state_change_s.getDeviceType());
                msgList.setInfoId(monitor_state_change_s.getId());
                msgList.setUnit_name(monitor_state_change_s.getUnitName());
                // Looks up the stored message row for this device so its level and serious-alarm
                // flag carry over; with no stored row, both keep the new object's defaults.
                MsgList mL = DBInterface.instance().getChatListMsgList(msgList);
                if (mL != null) {
                    msgList.setLevel(mL.getLevel());
                    msgList.setIs_serious_alarm(mL.getIs_serious_alarm());
                }
                msgListMap.put(msgList.getS_Id(), msgList);
                // With VALUECODE 2, a HisMsgEvent type 5 carrying only the uId is posted from a
                // new thread after a 300 ms sleep, so it normally follows the insertRedOrContent2
                // call below. With any other value, a MsgEvent type 2 with the full MsgList is
                // posted at once, before that call.
                if (Contant.VALUECODE == 2) {
                    new Thread(() -> {
                        SystemClock.sleep(300);
                        EventBus.getDefault().post(new HisMsgEvent(monitor_state_change_s.getUId(), 5));
                    }).start();
                } else {
                    EventBus.getDefault().post(new MsgEvent(monitor_state_change_s.getUId(), msgList, 2));
                }
                IMMessageManager.insertRedOrContent2(0,msgList);
            }
            EventBus.getDefault().post(EventType.REFRESH_EQUIPMENT_ITEM.setObject(monitor_state_change_s));
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }

    }

    public void resDeviceAdd(byte[] add) {
        try {
            // A single added device is mapped the same way as in resDeviceInfo, then the whole
            // cache is written and DeviceEvent type 3 is posted.
            Melreza.Monitor_add_s monitor_add_s = Melreza.Monitor_add_s.parseFrom(add);
            Melreza.Monitor_info_single monitor_info_single = monitor_add_s.getAddInfo();
            Equipment equipment = new Equipment();
            equipment.setId(null);
            equipment.setEId(monitor_info_single.getUId());
            equipment.setEquipment_name(monitor_info_single.getName());
            equipment.setEquipment_online(monitor_info_single.getOnline());
            equipment.setEquipment_group(monitor_info_single.getGroupId());
            equipment.setEquipment_position(monitor_info_single.getPosition());
            equipment.setEquipment_communication(monitor_info_single.getInnerCommunication());
            equipment.setEquipment_signal(monitor_info_single.getSignalStrengthLevel());
            equipment.setHead_pic(monitor_info_single.getHeadpic());
            equipmentMap.put(equipment.getEId(), equipment);

            List<Equipment> equipments = getMdList();
            DBInterface.instance().batchInserOrUpdateEquipment(equipments);
            EventBus.getDefault().post(new DeviceEvent(null, 3));
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }

    }

    public void resDeviceDelete(byte[] delete) {
        try {
            Melreza.Monitor_del_s monitor_del_s = Melreza.Monitor_del_s.parseFrom(delete);
            String uId = monitor_del_s.getUId();
            // Removes the device from the cache by uId and hands the removed Equipment to
            // deleteEquipment, then DeviceEvent type 4 is posted.
            Equipment remove = equipmentMap.remove(uId);
            DBInterface.instance().deleteEquipment(remove);
            EventBus.getDefault().post(new DeviceEvent(null, 4));
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }


    }

    public void resDevicePropertyChange(byte[] propertyChange) {
        try {
            Melreza.Monitor_change_s monitor_change_s = Melreza.Monitor_change_s.parseFrom(propertyChange);
            Melreza.Monitor_info_single monitor_info_single = monitor_change_s.getChangeInfo();
            // A fresh Equipment built from the change info replaces the cached one.
            Equipment equipment = new Equipment();
            equipment.setId(null);
            equipment.setEId(monitor_info_single.getUId());
            equipment.setEquipment_name(monitor_info_single.getName());
            equipment.setEquipment_online(monitor_info_single.getOnline());
            equipment.setEquipment_group(monitor_info_single.getGroupId());
            equipment.setEquipment_position(monitor_info_single.getPosition());
            equipment.setEquipment_communication(monitor_info_single.getInnerCommunication());
            equipment.setEquipment_signal(monitor_info_single.getSignalStrengthLevel());
            equipment.setHead_pic(monitor_info_single.getHeadpic());
            equipmentMap.put(equipment.getEId(), equipment);
            // As with an add, the whole cache is written, then DeviceEvent type 5 is posted.
            List<Equipment> equipments = getMdList();
            DBInterface.instance().batchInserOrUpdateEquipment(equipments);
            EventBus.getDefault().post(new DeviceEvent(null, 5));
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 历史查询
     */
    public void reqDeviceHistoryInfo(String mEid) {
        DataHeader dataHeader = new DataHeader();
        Melreza.History_data_c.Builder builder = Melreza.History_data_c.newBuilder();
        Melreza.History_data_c send = builder.setUId(mEid).build();

        // Command 1004 carries the serialized History_data_c holding the device uId, and
        // resDeviceHistoryInfo handles the reply.
        ByteBuf byteBuf = dataHeader.encode(1004, send.toByteArray());
        IMSocketManager.instance().sendRequest(byteBuf);
    }

    public void resDeviceHistoryInfo(byte[] byteValues) {
        try {
            Melreza.History_data_s history_data_s = Melreza.History_data_s.parseFrom(byteValues);
            // The count equals the size of the repeated single-data list, so the loop reads every
            // entry in order; three samples give a three-item list.
            int num = history_data_s.getSingleDataCount();

            HistoryHeadInfo historyHeadInfo = new HistoryHeadInfo();
            historyHeadInfo.setHid(history_data_s.getUId());
            historyHeadInfo.setName(history_data_s.getName());
            historyHeadInfo.setJoin_time(history_data_s.getJoinTime());
            // The header is stored before the samples are converted, so if conversion throws,
            // heads holds the new header while historys keeps the earlier list.
            heads.put(history_data_s.getUId(), historyHeadInfo);

            List<Melreza.History_single_data> history_single_datas = history_data_s.getSingleDataList();
            List<HistoryDateInfo> dataHistory = new ArrayList<>();
            for (int i = 0; i < num; i++) {
                Melreza.History_single_data one = history_single_datas.get(i);
                HistoryDateInfo historyDateInfo = new HistoryDateInfo();
                historyDateInfo.setTemp1(one.getTemp1());
                historyDateInfo.setTemp2(one.getTemp2());
                historyDateInfo.setElectric(one.getElectric());
                historyDateInfo.setHappened_time(one.getHappenedTime());
                dataHistory.add(historyDateInfo);
            }
            // Replaces any earlier list for this uId; historyEvent type 1 with the uId then tells
            // listeners to read it through getHistoryById.
            historys.put(history_data_s.getUId(), dataHistory);
            EventBus.getDefault().post(new historyEvent(history_data_s.getUId(), 1));


        } catch (Exception e) {
            // Errors are only logged, and no event is posted.
            Log.e(TAG, "resDeviceHistoryInfo error " + e.getMessage());
        }
    }
}
