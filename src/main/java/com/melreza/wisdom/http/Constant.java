/*
 * Holds the server addresses and endpoint URLs as string constants. Each endpoint is one of two
 * bases plus a path segment. The login and account endpoints hang off BASE_URL, while the device,
 * message and inspection endpoints hang off PERSON_BASE_URL. Both bases start from SERVICE_URL, so
 * changing the host there moves every endpoint at once. All values are constant expressions, so a
 * class that reads them keeps the values it was built with until it is rebuilt.
 */
package com.melreza.wisdom.http;

/**
 * Holds only static final strings, and each endpoint is a full absolute URL with no query string.
 */
public class Constant {

    public static final boolean DEBUG = false;

    public static final String SERVICE_URL = "https://service.example";

    /**
     * Host and port only, with no scheme, unlike SERVICE_URL.
     */
    public static final String DEBUG_URL = "192.168.50.191:5000";

    /**
     * A bare host with no scheme or path; it matches FORMAL_URL and the host part of SERVICE_URL.
     */
    public static final String URL = "service.example";
    public static final String FORMAL_URL = "service.example";

    /**
     * Spliced into URL_HEAD, so it versions only the BASE_URL endpoints; the personal endpoints
     * keep their own fixed v1100 segment.
     */
    public static final String VERSION = "3650";
    /**
     * With VERSION "3650" this is "/api/v3650/". The trailing slash lets endpoint names be
     * appended bare.
     */
    public static final String URL_HEAD = "/api/v" + Constant.VERSION + "/";
    public static final String BASE_URL = Constant.SERVICE_URL +
            Constant.URL_HEAD;

    public static final String PERSON_BASE_URL = Constant.SERVICE_URL +
            "/personal-api" + "/v1100/";

    // 获取验证码
    public static final String GET_CODE = BASE_URL + "login-validate";

    // 注册
    public static final String REGISTER= BASE_URL +
            "register";

    // 注册校验
    public static final String REGISTER_VALIDATE= BASE_URL +
            "register-validate";

    // 设置登录类型
    public static final String SET_LOGIN_TYPE= BASE_URL +
            "set-login-type";

    // 登录
    public static final String LOGIN= BASE_URL +
            "login";

    // 退出登录
    public static final String LOGOUT= BASE_URL +
            "logout";


    // 获取七牛云存储Token
    public static final String GET_MULTI_QINIU_TOKEN= PERSON_BASE_URL +
            "get-multi-qiniu-token";


    // 获取控制消息
    public static final String GET_CONTROL_MESSAGES= PERSON_BASE_URL +
            "get-control-messages";

    // 查询全部的历史远程控制回复
    public static final String GET_ENTIRE_CONTROL_RECORDS = PERSON_BASE_URL +
            "get-entire-control-records";

    // 获取dtu列表
    public static final String GET_DTUES = PERSON_BASE_URL +
            "get-dtues";

        // 远程控制切换
    public static final String SWITCH_MONITOR = PERSON_BASE_URL +
            "switch-monitor";

    // 远程控制批量切换
    public static final String SWITCH_MULTI_MONITOR_BY_DTU = PERSON_BASE_URL +
            "switch-multi-monitor-by-dtu";

    // 远程控制批量切换同时发送
    public static final String SWITCH_MULTI_MONITOR_BY_DTU_AT_SAME_TIME = PERSON_BASE_URL +
            "switch-multi-monitor-by-dtu-at-same-time";

    // 获取点位列表
    public static final String GET_MONITORS_BY_DTU = PERSON_BASE_URL +
            "get-monitors-by-dtu";

    // 设置点位显示顺序
    public static final String SET_MONITORS_ORDER = PERSON_BASE_URL +
            "set-monitors-order";

    // 获取告警消息列表
    public static final String GET_ALARM_MESSAGES = PERSON_BASE_URL +
        "get-alarm-messages";

    // 删除未读消息中的一条消息
    public static final String DELETE_UNREAD_MESSAGE = PERSON_BASE_URL +
            "delete-unread-message";

    // 获取未读消息
    public static final String GET_UNREAD_MESSAGES = PERSON_BASE_URL +
            "get-unread-messages";

    // 获取未读消息数目
    public static final String GET_UNREAD_MESSAGES_COUNT = PERSON_BASE_URL +
            "get-unread-messages-count";

    // 批量删除未读消息
    public static final String MULTI_DELETE_UNREAD_MESSAGES = PERSON_BASE_URL +
            "multi-delete-unread-messages";

    // 设置消息已读
    public static final String READ_MESSAGE = PERSON_BASE_URL +
            "read-message";

    // 批量设置消息已读
    public static final String MULTI_READ_MESSAGES = PERSON_BASE_URL +
            "multi-read-messages";

    // 设备分享校验链接
    public static final String VALIDATE_SHARE_DEVICE = PERSON_BASE_URL +
            "validate-share-device";

    // 设备分享获得权限
    public static final String ADD_SHARE_DEVICE = PERSON_BASE_URL +
            "add-share-device";

    //***********************智慧外析系统**************************//

    // 获取外析系统拓扑结构树上次更新时间
    public static final String GET_SELF_CHECK_LAST_DATETIME = PERSON_BASE_URL +
            "get-self-check-last-datetime";

    // 获取外析系统拓扑结构树
    public static final String GET_SELF_CHECK_TASK= PERSON_BASE_URL +
            "get-self-check-task";


    // 校验能否添加监测点
    public static final String CHECK_ADD_MONITOR = PERSON_BASE_URL +
            "check-add-monitor";

    // 添加监测点
    public static final String ADD_MONITOR= PERSON_BASE_URL +
            "add-monitor";

    // 校验能否添加dtu
    public static final String CHECK_ADD_DTU = PERSON_BASE_URL +
            "check-add-dtu";

    // 添加dtu
    public static final String ADD_DTU= PERSON_BASE_URL +
            "add-dtu";

    // 编辑外析系统拓扑树节点dtu名称
    public static final String EDIT_DTU_NAME = PERSON_BASE_URL +
            "edit-dtu-name";

    // 删除外析系统拓扑树点位
    public static final String DEL_MONITORS = PERSON_BASE_URL +
            "del-monitors";

    // 删除外析系统拓扑树dtu
    public static final String DEL_DTU= PERSON_BASE_URL +
            "del-dtu";

    // 获取智慧外析系统任务列表
    public static final String GET_WISDOM_BREAKER_TASK_LIST= PERSON_BASE_URL +
            "get-wisdom-breaker-task-list";

    // 智慧外析系统获取任务详情
    public static final String GET_WISDOM_BREAKER_TASK_DETAIL= PERSON_BASE_URL +
            "get-wisdom-breaker-task-detail";

    // 智慧外析系统搜索点位
    public static final String SEARCH_MONITORS_IN_WISDOM_BREAKER_TASK = PERSON_BASE_URL +
            "search-monitors-in-wisdom-breaker-task";

    // 智慧外析系统获取拓扑树（基于任务）
    public static final String GET_MONITORS_IN_WISDOM_BREAKER_TASK = PERSON_BASE_URL +
            "get-monitors-in-wisdom-breaker-task";

    // 提交巡检新结果
    public static final String POST_WISDOM_BREAKER_TASK= PERSON_BASE_URL +
            "post-wisdom-breaker-task";

    // 获取巡检历史任务列表
    public static final String GET_WISDOM_BREAKER_HISTORY_TASK_LIST= PERSON_BASE_URL +
            "get-wisdom-breaker-history-task-list";

    // 获取智慧外析系统历史任务结果
    public static final String GET_WISDOM_BREAKER_HISTORY_TASK_RECORDS= PERSON_BASE_URL +
            "get-wisdom-breaker-history-task-records";

    // 删除智慧外析系统任务
    public static final String DELETE_WISDOM_BREAKER_TASK= PERSON_BASE_URL +
            "delete-wisdom-breaker-task";

    // 编辑外析系统拓扑树节点监测点名称
    public static final String EDIT_MONITOR_NAME= PERSON_BASE_URL +
            "edit-monitor-name";

    // 编辑外析系统拓扑树节点监测点详细信息
    public static final String UPDATE_MONITOR_INFO= PERSON_BASE_URL +
            "update-monitor-info";

    // 新建外析系统自检任务
    public static final String ADD_SELF_CHECK_LEAK_TASK= PERSON_BASE_URL +
            "add-self-check-leak-task";

    // 编辑外析系统自检任务
    public static final String EDIT_SELF_CHECK_LEAK_TASK= PERSON_BASE_URL +
            "edit-self-check-leak-task";

    // 获取外析系统自检历史
    public static final String GET_SELF_CHECK_HISTORY= PERSON_BASE_URL +
            "get-self-check-history";

    // 单次外析检测接口
    public static final String SELF_CHECK_LEAK_ONCE= PERSON_BASE_URL +
            "self-check-leak-once";

    // 获取监测点详情
    public static final String MONITOR_DETAIL= PERSON_BASE_URL +
            "monitor-detail";

    // 获取点位信息
    public static final String MONITOR_INFO= PERSON_BASE_URL +
            "monitor-info";

    public static final String THRESHOLD= PERSON_BASE_URL +
            "threshold";
}
