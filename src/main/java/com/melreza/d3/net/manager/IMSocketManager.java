/*
 * Owns the TCP link to the message server. It tracks a four-value socketState, starts and closes
 * the SocketThread, and routes inbound packets by command number. onMsgServerConnected and
 * onMsgServerDisConnected move the state. sendRequest and IMReconnectManager's timer start new
 * connections. packetDispatch splits each packet into header and body, then hands the body to
 * another manager or parses it into a protobuf message posted on the default EventBus.
 * reConnectTcp tears everything down and starts each IM manager again in a fixed order.
 */
package com.melreza.d3.net.manager;

import MelrezaProto.Melreza;

import android.util.Log;

import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.event.EventType;
import com.melreza.d3.net.event.ConfirmEvent;
import com.melreza.d3.net.network.SocketThread;
import com.melreza.d3.net.other.DataHeader;
import com.melreza.d3.util.TcpManager;

import de.greenrobot.event.EventBus;

import io.netty.buffer.ByteBuf;

public class IMSocketManager extends IMManager {

    private static IMSocketManager connectionManager = new IMSocketManager();
    private SocketThread msgServerThread;
    private static final String TAG = "IMSocketManager";
    // 未连接
    public static final int NONE = 0;
    // 正在连接信令服务器
    public static final int LINKING = 1;
    // 连接信令服务器成功
    public static final int LINKED_SUCCESS = 2;
    // 连接信令服务器失败
    public static final int LINKED_FAIL = 3;

    /**
     * Moves NONE to LINKING in reconnectMsgServer, to LINKED_SUCCESS on connect, and back to NONE
     * through disconnectMsgServer. It is also read and written from the reconnect Timer thread.
     */
    private int socketState = NONE;

    public static IMSocketManager instance() {
        return connectionManager;
    }

    public void setSocketState(int socketState) {
        Log.e(TAG, "设置tcpSTATE-->" + socketState);
        this.socketState = socketState;
    }

    public int getSocketState() {
        return socketState;
    }

    public SocketThread getMsgServerThread() {
        return msgServerThread;
    }

    /**
     * 在desc: onSocketConnected后,再发送request
     */
    public void sendRequest(ByteBuf byteBuf) {
        Log.e(TAG, "sendRequest" + instance().getSocketState());
        // In NONE or LINKED_FAIL the buffer is neither sent nor kept; only a new connection is
        // requested, so the data is lost unless the caller sends it again. In LINKING or
        // LINKED_SUCCESS it goes to the live thread, and a null thread in those states also falls
        // back to connectTcp.
        if (instance().getSocketState() == LINKED_FAIL || instance().getSocketState() == NONE) {
            connectTcp();
        } else if (msgServerThread != null && (instance().getSocketState() == LINKED_SUCCESS || instance().getSocketState() == LINKING)) {
            msgServerThread.sendRequest(byteBuf);
        } else {
            connectTcp();
        }
    }

    public void connectTcp() {
        // Asks TcpManager to reconnect only while getAppstate() is false; otherwise the call does
        // nothing.
        if (!ShareUtils.getAppstate()) {
            TcpManager.getInstance().reConnectTcp();
        }
    }

    /*** 重新登录,相当于重新登录一样 */
    public void reConnectTcp() {
        // The order matters. The heartbeat reset and the disconnect close the old thread and
        // heartbeat timer before anything restarts, and destory drops netReceiver before
        // IMReconnectManager is started again.
        IMHeartBeatManager.instance().reset();
        instance().disconnectMsgServer();
        IMReconnectManager.instance().destory();
        instance().onStartIMManager(ctx);
        IMHeartBeatManager.instance().onStartIMManager(ctx);
        IMLoginManager.instance().onStartIMManager(ctx);
        IMMessageManager.instance().onStartIMManager(ctx);
        IMNotificationManager.instance().onStartIMManager(ctx);
        IMReconnectManager.instance().onStartIMManager(ctx);
        IMDeviceInfoManager.instance().onStartIMManager(ctx);
    }

    public void packetDispatch(ByteBuf response) {
        DataHeader header = new DataHeader();
        // After decode, the header length covers the header bytes plus the body, and the checks
        // below rely on that.
        header.decode(response);
        // 包头长度为 24 字节
        if (header.getLength() < DataHeader.HEADER_LENGTH || response.readableBytes() < header.getLength() - DataHeader.HEADER_LENGTH) {
            // Reached when the length is below the header size, which would give a negative body
            // size, or when fewer body bytes are buffered than declared. Example: a length of 34
            // needs at least 10 readable bytes; with 8 the packet is dropped.
            return;
        }
        LogUtils.e("tcp收到数据 command" + header.getCommand());
        // Copies exactly the declared body; any bytes after it stay unread in response.
        byte[] body = new byte[header.getLength() - DataHeader.HEADER_LENGTH];
        response.readBytes(body, 0, body.length);
        try {
            // Commands not listed fall through and are ignored. Cases that post only an EventType,
            // such as 2038, 2042, 2046 and 2054, never read body.
            switch (header.getCommand()) {
                case 201:// 登录响应
                    IMLoginManager.instance().resLogin(body);
                    break;
                case 2007:
                    IMMessageManager.instance().arriveDeviceMsg(body);//设备消息
                    break;
                case 2002:
                    IMDeviceInfoManager.instance().resDeviceLife(body);
                    break;
                case 2006:
                    android.util.Log.e(TAG, "来了一条2006");
                    IMMessageManager.instance().arriveUserMsg(body);
                    break;
                case 2023:
                    IMMessageManager.instance().arriveMsgSequence(body);
                    break;
                case 2009:
                    IMMessageManager.instance().arriveMsg01(body);
                    break;
                case 2015:
                    IMMessageManager.instance().fireAlarm(body);
                    break;
                case 2016:
                    IMMessageManager.instance().arriveModifyThreshold(body);
                    break;
                case 2017:
                    // The generated protobuf parser throws on a malformed body, which lands in the
                    // catch below and skips the post.
                    Melreza.Monitor_threshold_s monitor_threshold_s = Melreza.Monitor_threshold_s.parseFrom(body);
                    EventBus.getDefault().post(EventType.SEND_EQUIPMENT_THRESHOLD.setObject(monitor_threshold_s));
                    break;
                case 2018:
                    Melreza.Monitor_normal_message_s monitor_normal_message_s = Melreza.Monitor_normal_message_s.parseFrom(body);
                    EventBus.getDefault().post(EventType.SEND_EQUIPMENT_ENERGY.setObject(monitor_normal_message_s));
                    break;
                case 2020:
                    IMMessageManager.instance().bill_emergency_count(body);
                    break;
                case 2025:// 取消应急操作的通知
                    IMMessageManager.instance().personalControlMessage(body);
                    break;
                case 2026:// 设备报警通知
                    IMMessageManager.instance().personalAlarmMessage(body);
                    break;
                case 2027://个人分享设备
                    Melreza.PersonalBeSharedDevice personalBeSharedDevice =  Melreza.PersonalBeSharedDevice.parseFrom(body);
                    EventBus.getDefault().post(EventType.PERSONAL_BE_SHARED_DEVICE.setObject(personalBeSharedDevice));
                    break;
                case 301:
                    Melreza.SetLoginType setLoginType = Melreza.SetLoginType.parseFrom(body);
                    EventBus.getDefault().post(EventType.SET_LOGIN_TYPE.setObject(setLoginType));
                    break;
                ///////////////////////////////////////////智慧终端609/////////////////////////////////////////
                //读维护记录
                case 2036:
                    Melreza.TripDataReadSuccess tripDataReadSuccess =  Melreza.TripDataReadSuccess.parseFrom(body);
                    EventBus.getDefault().post(EventType.WISDOM_BREAKER_TRIP_DATA_READ.setObject(tripDataReadSuccess));
                    break;
                //写维护记录
                case 2038:
                    EventBus.getDefault().post(EventType.WISDOM_BREAKER_TRIP_DATA_WRITE);
                    break;
                //读检索记录
                case 2040:
                    Melreza.RetrievalDataReadSuccess retrievalDataReadSuccess = Melreza.RetrievalDataReadSuccess.parseFrom(body);
                    EventBus.getDefault().post(EventType.WISDOM_BREAKER_RETRIEVAL_DATA_READ.setObject(retrievalDataReadSuccess));
                    break;
                //写检索记录
                case 2042:
                    EventBus.getDefault().post(EventType.WISDOM_BREAKER_RETRIEVAL_DATA_WRITE);
                    break;
                //获取存储硬件任务
                case 2044:
                    Melreza.ReadHardwareTaskDataSuccess readHardwareTaskDataSuccess = Melreza.ReadHardwareTaskDataSuccess.parseFrom(body);
                    EventBus.getDefault().post(EventType.WISDOM_BREAKER_HARDWARE_TASK_READ.setObject(readHardwareTaskDataSuccess));
                    break;
                //设置存储硬件任务
                case 2046:
                    EventBus.getDefault().post(EventType.WISDOM_BREAKER_HARDWARE_TASK_WRITE);
                    break;
                //获取硬件任务2范围内时间点
                case 2052:
                    Melreza.ReadHardwareTaskResponse readHardwareTaskResponse = Melreza.ReadHardwareTaskResponse.parseFrom(body);
                    EventBus.getDefault().post(EventType.WISDOM_BREAKER_HARDWARE_TASK2_READ.setObject(readHardwareTaskResponse));
                    break;
                //设置硬件任务2范围内时间点
                case 2054:
                    EventBus.getDefault().post(EventType.WISDOM_BREAKER_HARDWARE_TASK2_WRITE);
                    break;
                //喷淋末端操作
                case 2056:
                    Melreza.SprinklerOperateResult sprinklerOperateResult = Melreza.SprinklerOperateResult.parseFrom(body);
                    EventBus.getDefault().post(EventType.SPRINKLER_OPERATE.setObject(sprinklerOperateResult));
                    break;
            }
        } catch (Exception e) {
            // An exception from any parser or handler drops only this packet. Its message is not
            // logged, only this fixed text.
            Log.e(TAG, "88888888888888解析数据出错");
        }
    }

    /**
     * 与服务器连接方法 reconnectMsgServer -> onMsgServerConnected(验证) -> 重新登入之类
     */
    private void reconnectMsgServerExecutive() {
        // Each call makes and starts a new thread. reconnectMsgServer calls disconnectMsgServer
        // first, so the previous thread is already closed.
        msgServerThread = new SocketThread("t.example", 8123);
        msgServerThread.start();

    }

    public void reconnectMsgServer() {
        // Acts only from LINKED_FAIL or NONE; LINKING and LINKED_SUCCESS return at once. The state
        // becomes LINKING before the thread starts, so a repeat call from the reconnect timer
        // during connection is ignored.
        if (socketState != LINKING && (socketState == LINKED_FAIL || socketState == NONE)) {
            disconnectMsgServer();
            socketState = LINKING;
            // The lock covers only thread creation; the state check above runs outside it.
            synchronized (IMSocketManager.class) {
                reconnectMsgServerExecutive();
            }
        }
    }

    public void disconnectMsgServer() {
        Log.e(TAG, "disconnectMsgServer 取消心跳包");
        IMHeartBeatManager.instance().cancelHeartbeatTimer();
        if (msgServerThread != null) {
            msgServerThread.close();
            msgServerThread = null;
        }
        // Always ends in NONE, even when there was no thread, which lets reconnectMsgServer and
        // sendRequest start a new connection.
        instance().setSocketState(NONE);
    }

    public void onMsgServerConnected() {
        instance().setSocketState(LINKED_SUCCESS);
        // The state is LINKED_SUCCESS before the event goes out, so a subscriber that sends at
        // once goes through sendRequest straight to the thread.
        EventBus.getDefault().post(ConfirmEvent.LOGIN_ING);
    }

    public void onMsgServerDisConnected() {
        // The state ends as NONE, not LINKED_FAIL, because disconnectMsgServer resets it. The
        // reconnect timer therefore retries only while getAppstate() is false.
        instance().setSocketState(LINKED_FAIL);
        disconnectMsgServer();
    }

    @Override
    public void reset() {

    }

    @Override
    public void doOnStart() {
    }
}
