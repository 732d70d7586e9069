/*
 * Turns protobuf replies and pushes from the socket into in-memory caches, database rows and
 * EventBus events, and frames outgoing requests. Each arrive method parses one message type and
 * stores the result in a HashMap keyed by the device `u_id`, often persisting it through
 * `DBInterface`. It then posts a `HisMsgEvent`, `MsgEvent`, `BatchMsgEvent` or `EventType` event.
 * `Contant.VALUECODE` equal to 2 selects the `HisMsgEvent` and batch events over `MsgEvent`.
 * Outgoing methods build a request, encode it with `DataHeader` under a numeric code and pass the
 * buffer to `IMSocketManager`. `arriveMsg01` and `fireAlarm` pass the `ctx` stored by
 * `onStartIMManager` to the background check.
 */
package com.melreza.d3.net.manager;

import MelrezaProto.Melreza;

import android.text.TextUtils;
import android.util.Log;

import com.google.protobuf.InvalidProtocolBufferException;
import com.melreza.d3.activity.base.BaseHandler;
import com.melreza.d3.entity.BatchCommandBean;
import com.melreza.d3.entity.CommandInfo;
import com.melreza.d3.entity.MessageDataIdInfo;
import com.melreza.d3.entity.MessageDataInfo;
import com.melreza.d3.event.EventType;
import com.melreza.d3.net.config.NetWorkUtils;
import com.melreza.d3.net.db.DBInterface;
import com.melreza.d3.net.db.Message;
import com.melreza.d3.net.db.MsgList;
import com.melreza.d3.net.event.BatchMsgEvent;
import com.melreza.d3.net.event.HisMsgEvent;
import com.melreza.d3.net.event.MsgEvent;
import com.melreza.d3.net.other.DataHeader;
import com.melreza.d3.util.Contant;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.melreza.wisdom.bean.AlarmMessagesBean;

import de.greenrobot.event.EventBus;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IMMessageManager extends IMManager {

    private static final String TAG = "IMMessageManager" ;
    /**
     * Eager singleton; `instance()` always returns this object.
     */
    private static IMMessageManager manager = new IMMessageManager() ;
    public static IMMessageManager instance() {
        return manager ;
    }

    //<消息列表>
    private Map<String, MessageDataIdInfo> messageDataIdInfo = new HashMap<>();
    /**
     * Returns `null` when `arriveMsg` has not yet stored a history header for this `u_id`.
     */
    public MessageDataIdInfo getmsg(String u_id) {
        if(messageDataIdInfo.containsKey(u_id)){
            return  messageDataIdInfo.get(u_id);
        }
        return null;
    }

    /**
     * History lists keyed by `u_id`; each `arriveMsg` for an id replaces its whole list rather
     * than appending.
     */
    private Map<String, List<MessageDataInfo>> messageDataInfo = new HashMap<>();
    public List<MessageDataInfo> getmsgdata(String u_id) {
        if(messageDataInfo.containsKey(u_id)){
            return  messageDataInfo.get(u_id);
        }
        return null;
    }

    /**
     * Latest `CommandInfo` per `u_id`, written by `arriveUserMsg`; `getCom` hands out this live
     * map itself, not a copy.
     */
    private Map<String,CommandInfo> codInfo = new HashMap<>() ;
    public  Map<String,CommandInfo> getCom(){
        return  codInfo ;
    }

    public  CommandInfo getComId(String id){
        if(codInfo == null){
            return null ;
        }
        if(codInfo.containsKey(id)) {
            return codInfo.get(id) ;
        }else{
            return null ;
        }
    }


    /**
     * Chat-list rows keyed by device `u_id`, written by `arriveDeviceMsg` and `arriveMsg01`; a
     * newer message for the same id replaces the earlier row.
     */
    private Map<String, MsgList> msgListMap = new HashMap<>();
    public Map<String, MsgList> getMd(){
        return msgListMap ;
    }

    public MsgList getMdById(String id) {
        if(msgListMap != null && msgListMap.containsKey(id)) {
            return msgListMap.get(id) ;
        }
        return null ;
    }

    /**
     * Builds a new list from the map values in HashMap iteration order; returns `null` rather than
     * an empty list when nothing is cached, so callers must check.
     */
    public List<MsgList> getMdList() {
        if(msgListMap.size() !=0) {
            List<MsgList> mdList = new ArrayList<>() ;
            mdList.addAll(msgListMap.values());
            return mdList ;
        }else {
            return null ;
        }
    }

    /**
     * 手机操作设备成功 返回处理
     */
    public void arriveDeviceMsg(byte[] data) {
        // Parses a control-success reply into a chat-list row, then copies the stored row's
        // serious-alarm flag and level onto it. This keeps a success message from clearing an
        // earlier alarm state.
        try {
            Melreza.Control_success_s appInfoSearch = Melreza.Control_success_s.parseFrom(data);
            MsgList msgList = new MsgList(null,appInfoSearch.getUId(),appInfoSearch.getName(),appInfoSearch.getSuccessTime(),appInfoSearch.getControlContent(),appInfoSearch.getPhoneNumber(),"1",appInfoSearch.getHeadpic(),appInfoSearch.getDeviceType(),appInfoSearch.getId(),appInfoSearch.getHasTk(),1.0,appInfoSearch.getUnitName());
            MsgList msgList2 =DBInterface.instance().getChatListMsgList(msgList);

            if(msgList2 != null){
                msgList.setIs_serious_alarm(msgList2.getIs_serious_alarm());
                msgList.setLevel(msgList2.getLevel());
            }
            msgListMap.put(appInfoSearch.getUId(),msgList);

            // With `VALUECODE` 2 it posts a type-3 `HisMsgEvent` plus `SEND_DTU_SET_DATA` carrying
            // the parsed reply; otherwise it posts a type-1 `MsgEvent`.
            if(Contant.VALUECODE == 2){
                EventBus.getDefault().post(new HisMsgEvent(appInfoSearch.getUId(),msgList,3));
                EventBus.getDefault().post(EventType.SEND_DTU_SET_DATA.setObject(appInfoSearch));
            }else{
                EventBus.getDefault().post(new MsgEvent(appInfoSearch.getUId(),msgList,1));
            }
            // Persisted with `message_type` 0, after the UI events above have been posted.
            insertRedOrContent2(0,msgList);

        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }

    }


    /**
     * Writes the row first and only then posts the type-7 `MsgEvent` and the main-page refresh, so
     * subscribers that reload from the database see the new row.
     */
    public static void insertRedOrContent2(int message_type,MsgList msgList){
        DBInterface.instance().insertOrReplaceChatListDao2(msgList,message_type);
        EventBus.getDefault().post(new MsgEvent("", msgList, 7)) ;
        EventBus.getDefault().post(EventType.REFRESH_MAIN_PAGE_POSITION);
    }

    /**
     * Posts the same two refresh events as `insertRedOrContent2` but writes nothing to the
     * database.
     */
    public static void insertRedOrContent(boolean statu,MsgList msgList){
        EventBus.getDefault().post(new MsgEvent("", msgList, 7)) ;
        EventBus.getDefault().post(EventType.REFRESH_MAIN_PAGE_POSITION);

    }

    /**
     * 1003 返回
     */
    public void arriveMsg(byte[] data) {
        // Handles the reply to the 1003 request sent by `reqMsg`. The header entry for the `u_id`
        // is stored before the items are read, and each item is tagged with the reply's `u_id`.
        // The finished list replaces the cached one, and a type-1 `HisMsgEvent` is posted.
        try {
            Melreza.Messages_s resMsg = Melreza.Messages_s.parseFrom(data);
            int mCount = resMsg.getMessageInfoCount();
            MessageDataIdInfo info = new MessageDataIdInfo();
            info.setU_id(resMsg.getUId());
            Message message = new Message();
            message.setU_Id(resMsg.getUId());

            messageDataIdInfo.put(resMsg.getUId() , info);

            List<Melreza.Message_info_single> msg = resMsg.getMessageInfoList();
            List<MessageDataInfo> infolist = new ArrayList<>();
            // Bounded by `getMessageInfoCount`, the size of the repeated field read into `msg`.
            for(int i = 0;i < mCount;i ++){
                Melreza.Message_info_single info_single = msg.get(i);
                MessageDataInfo dataInfo = new MessageDataInfo();
                dataInfo.setId(resMsg.getUId());
                dataInfo.setTime(info_single.getTime());
                dataInfo.setNickname(info_single.getNickname());
                dataInfo.setEvent_content(info_single.getEventContent());
                dataInfo.setHeadpic(info_single.getHeadpic());
                dataInfo.setPhone_number(info_single.getPhoneNumber());
                dataInfo.setIs_self(info_single.getIsSelf());
                infolist.add(dataInfo);
            }

            messageDataInfo.put(resMsg.getUId(), infolist);
            EventBus.getDefault().post(new HisMsgEvent(resMsg.getUId(),1));
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    public void arriveUserMsg(byte[] data) {
        try {
            Melreza.Control_s ctlInfo = Melreza.Control_s.parseFrom(data);
            // Code 0 with empty content sends `what` 1 to `handler`, whose `handlerData` shows the
            // no-permission toast. Processing still continues, so the command is cached and posted
            // anyway.
            if(ctlInfo.getCode()==0&&TextUtils.isEmpty(ctlInfo.getContent())){
              handler.sendEmptyMessage(1);
            }
            CommandInfo commandInfo = new CommandInfo();
            commandInfo.setHas_tk(ctlInfo.getHasTk());
            commandInfo.setTime(ctlInfo.getHappenedTime());
            commandInfo.setDevice_type(ctlInfo.getDeviceType());
            commandInfo.setCode(ctlInfo.getCode());
            commandInfo.setU_id(ctlInfo.getUId());
            commandInfo.setPhone_number(ctlInfo.getPhoneNumber());
            commandInfo.setNickname(ctlInfo.getNickname());
            commandInfo.setHeadpic(ctlInfo.getHeadpic());
            commandInfo.setHappened_time(ctlInfo.getHappenedTime());
            commandInfo.setContent(ctlInfo.getContent());
            commandInfo.setInfoId(ctlInfo.getId());
            commandInfo.setUnit_name(ctlInfo.getUnitName());
            // Replaces any earlier command cached for this `u_id`.
            codInfo.put(commandInfo.getU_id(),commandInfo);

            // The posted row carries only code and content; subscribers of the type-2
            // `HisMsgEvent` must not expect other fields.
            MsgList msgList = new MsgList() ;
            msgList.setCode(ctlInfo.getCode());
            msgList.setContent(ctlInfo.getContent());
            EventBus.getDefault().post(new HisMsgEvent(ctlInfo.getUId(),msgList, 2));

        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * Nested static handler built on `BaseHandler` with the manager as its reference; it reacts
     * only to `what` 1.
     */
    static class MessageManagerHandler extends  BaseHandler<IMMessageManager>{

        MessageManagerHandler(IMMessageManager t) {
            super(t);
        }

        @Override
        public void handlerData(IMMessageManager reference, android.os.Message msg) {
            if (msg.what == 1) {
                ToastUtil.showToastCenter("你没有权限操作该设备!");
            }
        }
    }


    /**
     * Created while the singleton is constructed, so it exists before any `arriveUserMsg` call.
     */
    private MessageManagerHandler handler = new MessageManagerHandler(this);


    /**
     * Parses an alarm push into a chat-list row and merges it with the stored row. It caches and
     * persists the result, then notifies the notification bar or the UI depending on whether the
     * app is in the background.
     */
    public void arriveMsg01(byte[] data) {
        try {
            Melreza.Alarm_s resAlarm = Melreza.Alarm_s.parseFrom(data);
            MsgList msgList=new MsgList();
            msgList.setIs_serious_alarm(resAlarm.getIsSeriousAlarm());//是否是严重警报
            msgList.setId(null);
            msgList.setHas_tk(resAlarm.getHasTk());
            msgList.setS_name(resAlarm.getNickname());  //设备昵称
            msgList.setS_Id(resAlarm.getUId());  //u_id
            msgList.setS_time(resAlarm.getTime());//时间
            msgList.setS_content(resAlarm.getEventContent());
            msgList.setPhone_number(resAlarm.getPhoneNumber());
            msgList.setHead_pic(resAlarm.getHeadpic());   //设备图片
            msgList.setDevice_type(resAlarm.getDeviceType());   //设备类型
            msgList.setInfoId(resAlarm.getId());
            msgList.setUnit_name(resAlarm.getUnitName());
            msgList.setLevel(resAlarm.getLevel());
            msgList.setAs_alarm(resAlarm.getAsAlarm());
            MsgList msgList2 = DBInterface.instance().getChatListMsgList(msgList);//查询数据库
            // A non-zero incoming serious flag wins; an incoming 0 keeps the stored flag. For
            // example, stored 1 with incoming 0 gives 1.
            if(msgList2 != null && msgList.getIs_serious_alarm() == 0){
                msgList.setIs_serious_alarm(msgList2.getIs_serious_alarm());
            }
            // Keeps the higher of the stored and incoming levels: stored 3 with incoming 2 stays
            // 3, while stored 1 with incoming 2 becomes 2.
            if(msgList2!=null){
                msgList.setLevel(msgList2.getLevel() > msgList.getLevel()//如果数据库中的等级高，就保存数据库中的等级，否则保存该条消息的等级
                        ? msgList2.getLevel()
                        : msgList.getLevel());
            }
            Log.e(TAG,"mDataMsgList--"+msgList.toString());
            // The cached row carries the merged level, but `insertRedOrContent2` receives
            // `resAlarm.getLevel()`. So stored 3 with incoming 2 saves a level-3 row with
            // `message_type` 2.
            msgListMap.put(msgList.getS_Id(), msgList);
            /**
             * 判断level等级 存入数据库
             */

            insertRedOrContent2(resAlarm.getLevel(),msgList);

            // In the background only a notification is shown and no UI event is posted. In the
            // foreground, `VALUECODE` 2 marks the row read state "0" and posts a type-4
            // `HisMsgEvent`; any other value posts a type-3 `MsgEvent`.
            if (NetWorkUtils.isApplicationBroughtToBackground(ctx)) {
                //进行发送通知栏消息
                IMNotificationManager.instance().show(resAlarm.getUId(), msgList, resAlarm.getEventContent());
            } else {
                if (Contant.VALUECODE == 2) {
                    msgList.setS_read("0");
                    synchronized (IMMessageManager.class) {
                        EventBus.getDefault().post(new HisMsgEvent(resAlarm.getUId(), msgList, 4));
                    }
                } else {
                    //刷新页面
                    EventBus.getDefault().post(new MsgEvent(resAlarm.getUId(), msgList, 3));
                }
            }

        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }


    /**
     * Posts a type-1 `BatchMsgEvent` only when `VALUECODE` is 2; otherwise the parsed message is
     * dropped.
     */
    public void arriveMsgSequence(byte[] data) {
        try {
            Melreza.Dtu_control_back_in_sequence parseFrom = Melreza.Dtu_control_back_in_sequence.parseFrom(data);
            BatchCommandBean batchCommandBean = new BatchCommandBean(
                    parseFrom.getUId(),
                    parseFrom.getSwitchCommand(),
                    parseFrom.getHappenedTime(),
                    parseFrom.getLoginType());
            if (Contant.VALUECODE == 2) {
                synchronized (IMMessageManager.class) {
                    EventBus.getDefault().post(new BatchMsgEvent(1, batchCommandBean));
                }
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same pattern as `arriveMsgSequence`, but keyed by `dtu_sn` and posted as a type-2
     * `BatchMsgEvent`.
     */
    public void arriveMsgAll(byte[] data) {
        try {
            Melreza.Dtu_control_back parseFrom = Melreza.Dtu_control_back.parseFrom(data);
            BatchCommandBean batchCommandBean = new BatchCommandBean();
            batchCommandBean.setDtu_sn(parseFrom.getDtuSn());
            batchCommandBean.setHappened_time(parseFrom.getHappenedTime());
            batchCommandBean.setSwitch_command(parseFrom.getSwitchCommand());
            if (Contant.VALUECODE == 2) {
                synchronized (IMMessageManager.class) {
                    EventBus.getDefault().post(new BatchMsgEvent(2, batchCommandBean));
                }
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }




    /**
     * 用户控制信息
     */
    public void personalControlMessage(byte[] data) {
        try {

            Melreza.PersonalControlMessage controlMessage = Melreza.PersonalControlMessage.parseFrom(data);
            AlarmMessagesBean.AlarmMessagesListBean alarmMessagesBean = new AlarmMessagesBean.AlarmMessagesListBean();
            // The happened time is scaled by 1000 before `Util.longToDate` formats it; the `1000L`
            // keeps the product in long arithmetic.
            alarmMessagesBean.setHappened_time(Util.longToDate(controlMessage.getHappenedTime()*1000L));
            alarmMessagesBean.setEvent_type(controlMessage.getEventType());
            alarmMessagesBean.setNickname(controlMessage.getNickname());
            alarmMessagesBean.setHeadpic(controlMessage.getHeadpic());
            alarmMessagesBean.setPhone_number(controlMessage.getPhoneNumber());
            alarmMessagesBean.setContent(controlMessage.getContent());

            alarmMessagesBean.setU_id(controlMessage.getUId());
            synchronized (IMMessageManager.class) {
                // Locking `IMMessageManager.class` keeps this `setObject`/`post` pair from
                // interleaving with the other blocks in this class that lock the same object.
                EventBus.getDefault().post(EventType.PERSONAL_CONTROL_MESSAGE.setObject(alarmMessagesBean));
            }
        } catch (Exception e) {
            // Catches every `Exception`, not just parse errors, so a failure while formatting is
            // also only printed.
            e.printStackTrace();
        }


    }

    /**
     * 用户报警信息
     */
    public void personalAlarmMessage(byte[] data) {
        try {
            Melreza.PersonalAlarmMessage alarmMessage = Melreza.PersonalAlarmMessage.parseFrom(data);
            AlarmMessagesBean.AlarmMessagesListBean alarmMessagesBean = new AlarmMessagesBean.AlarmMessagesListBean();
            // The time is stored as the raw number turned into a string, unlike
            // `personalControlMessage`, which formats it as a date.
            alarmMessagesBean.setHappened_time(alarmMessage.getHappenedTime()+"");
            alarmMessagesBean.setEvent_type(alarmMessage.getEventType());
            alarmMessagesBean.setNickname(alarmMessage.getNickname());
            alarmMessagesBean.setHeadpic(alarmMessage.getHeadpic());
            alarmMessagesBean.setU_id(alarmMessage.getUId());
            synchronized (IMMessageManager.class) {
                EventBus.getDefault().post(EventType.PERSONAL_ALARM_MESSAGE.setObject(alarmMessagesBean));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Background: only `showAlarm` runs. Foreground: `ALARMCODE` 1 posts `FIRE_ALARM_ON` and any
     * other value posts `ALL_FIRE_ALARM`.
     */
    public void fireAlarm(byte[] data) {
        if (NetWorkUtils.isApplicationBroughtToBackground(ctx)) {
            IMNotificationManager.instance().showAlarm();
        } else {
            if (Contant.ALARMCODE == 1) {
                EventBus.getDefault().post( EventType.FIRE_ALARM_ON);
            } else {
                EventBus.getDefault().post( EventType.ALL_FIRE_ALARM);
            }
        }
    }

    /**
     * 请求历史消息
     */
    public void reqMsg(String userId) {
        // The reply comes back to `arriveMsg`, which fills `messageDataIdInfo` and
        // `messageDataInfo` for this `userId`.
        DataHeader header = new DataHeader() ;
        Melreza.Messages_c.Builder builder = Melreza.Messages_c.newBuilder() ;
        builder.setUId(userId);
        ByteBuf buf = header.encode(1003, builder.build().toByteArray());
        IMSocketManager.instance().sendRequest(buf);
    }

    /**
     * Nothing to clear here; the caches keep their entries.
     */
    @Override
    public void reset() {

    }

    /**
     * No start work; this manager does not register with EventBus.
     */
    @Override
    public void doOnStart() {

    }

    /**
     * 发送控制指令
     */
    public void sendCommand(int c,String U_id) {
        // Sends command `c` for device `U_id` under code 1002.
        DataHeader header = new DataHeader() ;
        Melreza.Control_c.Builder builder = Melreza.Control_c.newBuilder() ;
        builder.setC(c);
        builder.setUId(U_id);
        ByteBuf buf = header.encode(1002, builder.build().toByteArray());
        IMSocketManager.instance().sendRequest(buf);
    }
    /**
     * Same as `sendCommand`, plus the circuit number as a decimal string, so 3 is sent as "3".
     */
    public void sendCommandCircuit(int c,String U_id,int circuit) {
        DataHeader header = new DataHeader();
        Melreza.Control_c.Builder builder = Melreza.Control_c.newBuilder();
        builder.setCircuit(String.valueOf(circuit));
        builder.setC(c);
        builder.setUId(U_id);
        ByteBuf buf = header.encode(1002, builder.build().toByteArray());
        IMSocketManager.instance().sendRequest(buf);
    }

    /**
     * Sends the chosen login type under code 301.
     */
    public void setLoginType(int loginType) {
        DataHeader header = new DataHeader() ;
        Melreza.SetLoginType.Builder builder = Melreza.SetLoginType.newBuilder() ;
        builder.setLoginType(loginType);
        ByteBuf buf = header.encode(301, builder.build().toByteArray());
        IMSocketManager.instance().sendRequest(buf);
    }

    /**
     * Here `c` is the header code itself, sent with an empty string body through the `String`
     * overload of `encode`.
     */
    public void reqFacility(int c) {
        DataHeader header = new DataHeader() ;
        ByteBuf buf = header.encode(c, "");
        IMSocketManager.instance().sendRequest(buf);
    }

    /**
     * 修改阈值
     */
    protected void arriveModifyThreshold(byte[] data) {
        // The payload is not parsed; subscribers only learn that the message arrived.
        EventBus.getDefault().post( EventType.SNED_MODIFY_THRESHOLD);
    }

    /**
     * Posts the parsed `Bill_emergency_count` message itself as the event object; on a parse error
     * nothing is posted.
     */
    public void bill_emergency_count(byte[] data) {
        try {
            Melreza.Bill_emergency_count bill_emergency_count = Melreza.Bill_emergency_count.parseFrom(data);
            EventBus.getDefault().post( EventType.BILL_EMERGENCY_COUNT.setObject(bill_emergency_count));
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }



}
