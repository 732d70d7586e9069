package com.melreza.d3.event;

/**
 * Each constant is one shared instance. A payload set through setObject is seen by every holder of
 * that constant until it is replaced.
 */
public enum EventType {

    REVICE_MESSAGE,//收到新消息的时候将消息ID传过来本界面

    CHANGER_DISCUSSION_NAME,//改变聊天室的名称

    CHANGER_DISCUSSION_PERSON,//讨论组的人数改变的时候通知讨论主界面

    REFRESH_DISCUSSION_PAGE,//刷新讨论组页面的fragment

    RFRESH_RECENTLY_CONTACT,//刷新最近会话页面

    REFRESH_MAIN_PAGE_POSITION,//刷新主界面聊天 位置信息

    RFRESH_FRAGMENT1_RED_POINT,//刷新主界面红点

    SEND_LOCATION,//接收帖子位置数据

    SEND_ENTERPRISE_CONTACT,//接收单位联系人发布的帖子通知公告

    SEND_EMPLOYEES_CONTACT,//接收员工联系人发布的帖子投诉建议

    SEND_ENTERPRRISE_LOCATION,//接收单位信息位置

    REFRESH_EMPLOYEE,

    REFRESH_ENTERPRISE,//刷新单位联系人信息

    REFRESH_ANNOUNCEMENT,//刷新通知公告

    NOTIFY_SELECT_RECEIVE,//刷新发布页面已选接收单位

    REFRESH_GET_ALL_CONTACT,//刷新全部联系人页面，设置已选数量

    REFRESH_MAINTENANCE,

    REFRESH_EQUIPMENT_VERTICAL,//刷新运维记录/知识库中的展开收起

    REFRESH_EQUIPMENT_ORIZONTAL,//刷新运维记录中的展开收起

    ADD_FIRE_DRILL_RECORD,//刷新消防演习记录／填写完消防演习记录

    SEND_ALARM_LOCATION,

    ADD_FIRE_FIRE_ALARM,//填写完消防报警记录

    FIRE_ALARM,//消防部门报警消息

    ALL_FIRE_ALARM,//所有的消防部门报警消息

    CANCEL_FIRE_ALARM,//取消正在报警中的报警

    FIRE_ALARM_ON,//接收到正在报警的请求

    READ_ALARM,

    FIRE_ALARM_READ,//判断是否是已读的

    SEND_EQUIPMENT_MIEHU,

    SEND_EQUIPMENT_ZAIXIAN,

    SEND_EQUIPMENT_WEATER,

    SEND_EQUIPMENT_DIANQI,//电器设备列表Bean的刷新

    SEND_EQUIPMENT_ALL,

    SEND_RESIDENT_ID,//发送创建讨论组后台返回的ID

    GET_ADD_SURVEY,

    SWITCH_TABHOST_OR_FRAGMNET,//切换微群聊的fragmnet和tabhost

    SEND_LOCATION_EVENT,

    REFRESH_ACALLED_VILLAGE,

    SEND_QRCODE_EQUIPMENT_LOCATION,//扫二维码获得设备的ID，和接受位置传过来的位置数据

    REFRESH_MODIFY_INFO_ACTIVITY,

    REFRESH_FRAGMENT,//刷新等级等的Fragment

    REFRESH_EQUIPMENT_ITEM,//刷新智能设备Item

    REFRESH_EQUIPMENT_PAGE,//刷新智能设备列表

    SEND_EDIT_REMARKS_DATA,//刷新备注后的数据

    REFRESH_NAME,//刷新实时数据的名称

    REFRESH_EQUIPMENNT_TITLE,//刷新智慧消防Activity标题

    SEND_EQUIPMENT_THRESHOLD,//发送设备阈值

    SNED_SELECTOR_ALARM,

    SNED_MODIFY_THRESHOLD,//点击则是修改阈值的逻辑

    SEND_EQUIPMENT_H,//发送H型

    SEND_EQUIPMENT_F,//发送F型

    SEND_EQUIPMENT_FJ,

    SEND_EQUIPMENT_ZHTCY,

    SEND_EQUIPMENT_HZTCY,

    SEND_EQUIPMENT_KRQT,//发送可燃气探测器

    SEND_EQUIPMENT_DTU,//发送DTU

    SEND_EQUIPMENT_WDD,//发送温度点

    SEND_EQUIPMENT_SB,//发送手报

    SEND_EQUIPMENT_GZDH,//发送故障电话

    SEND_EQUIPMENT_DYCGQ,//发送电压传感器

    SEND_EQUIPMENT_XFSY,//发送消防水源传感器

    SEND_EQUIPMENT_N,//发送N型

    SEND_EQUIPMENT_SWITCH,//发送开关

    SEND_EQUIPMENT_ENERGY,//发送能耗

    SEND_EQUIPMENT_DOUBLE_CLICK,

    FINISH_MOTIFY_EQUIPMETN_ACTIVITY,

    REFRESH_ACTIVITY_PAGE,

    CLOSE_ITEM,//关闭item

    DELETE_EQUIPMENT_INFO,//删除的是那个设备

    CHECK_EQUIPMETN_DETAIL,

    REFRESH_MAIN_FRAGMENT_PAGE,//首页刷新

    REFRESH_MAIN_FRAGMENT_PAGE_RESUME,

    REFRESH_FRAGMENT_MAP,

    REFRESH_FACILITY_PARTICULAR_ACTIVITY,//刷新设备详情

    REFRESH_HAVE_TUOKOU,//刷新拖扣

    REFRESH_MAIN_PAGE,//刷新告警记录列表已读未读

    SEND_UIDS_DATA,

    SEND_UIDS_DATA2,

    SEND_UIDS_DATA_FINISH,//发送刷新添加智慧电子界面标题的数字和内容

    UPDATA_UIDS_DATA,//刷新添加智慧uid

    SEND_POST_SELECTOR_UNIT_BILL,//发布帖子选择单位发送信息

    REFRESH_SELECTOR_UNIT_BILL,//刷新选择单位界面size

    CHANGER_PIC_BOOLEAN_STATE,//更改图片的状态

    BILL_EMERGENCY_COUNT,//增加未读

    BILL_EMERGENCY_COUNT_REDUCE,//减少未读

    TEXT_MODIFY_CHANGGER,

    SEND_DTU_SET_DATA,//dtu设置联网IP

    LOAD_REPORT_DATA,//报表数据

    REFRESH_CURRENT_PAGE_DATA,//增加备注后刷新当前页面数据

    REFRESH_MAINTENANCE_RECORD,//刷新运维记录FragmentPage

    NOTIFY_AUTO_LAST_TIME,

    UPDATE_APP_VERSION,//服务器app升级,本地回调值

    PERSONAL_CONTROL_MESSAGE,//个人控制收到推送

    PERSONAL_ALARM_MESSAGE,//设备告警收到推送

    SET_LOGIN_TYPE,//0:账号密码登陆,1:手机号快捷登陆

    PERSONAL_BE_SHARED_DEVICE,//收到被分享信息推送,更新收到的气泡

    REFRESH_RENEW_DEVICE,//收到开通服务推送后

    SEND_UNIT_ID,//modify_unit_info

    WISDOM_BREAKER_TRIP_DATA_READ,//智享断路器控制页面,读跳闸
    /**
     * Each READ/WRITE pair names two separate constants, so their payloads are stored
     * independently.
     */
    WISDOM_BREAKER_TRIP_DATA_WRITE,//智享断路器控制页面,写跳闸,在拿到所有的后再写数据给后台

    WISDOM_BREAKER_RETRIEVAL_DATA_READ,//智享断路器控制页面,读撤电
    WISDOM_BREAKER_RETRIEVAL_DATA_WRITE,//智享断路器控制页面,写撤电,在拿到所有的后再写数据给后台

    WISDOM_BREAKER_HARDWARE_TASK_READ,//智享断路器控制页面,读小盒子定时任务
    WISDOM_BREAKER_HARDWARE_TASK_WRITE,//智享断路器控制页面,写小盒子定时任务,在拿到所有的后再写数据给后台

    WISDOM_BREAKER_HARDWARE_TASK2_READ,//智享断路器控制页面,读小盒子到时任务
    WISDOM_BREAKER_HARDWARE_TASK2_WRITE,//智享断路器控制页面,写小盒子到时任务,在拿到所有的后再写数据给后台

    REFRESH_DEVICE,//授权设备完成后刷新

    REFRESH_RENEW_UNIT,//好友推送续费后刷新单位倒计时

    SEND_UDP_MESSAGE,//点击进入监控传一个打开指令过去

    /**
     * The semicolon ends the constant list and must stay before the fields below.
     */
    SPRINKLER_OPERATE;//喷洒器 开启 停止开关

    /**
     * obj is null until the first setObject call. It is never cleared here, so a payload from an
     * earlier event stays readable.
     */
    private Object obj;

    public Object getObject() {
        return obj;
    }

    /**
     * This returns the constant itself, typed as Object, so a payload can be set and passed in one
     * expression. Callers cast it back to EventType.
     */
    public EventType setObject(Object obj) {
        this.obj = obj;
        return this;
    }

}
