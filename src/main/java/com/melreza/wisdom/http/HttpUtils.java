/*
 * Wraps each server endpoint the app uses in one method that builds an OkHttpUtils request and
 * hands the outcome to the caller's callback, so no method returns data itself. The first five
 * calls (code request, registration check, registration, login, login type) send an empty token
 * header. Every other call reads the saved login token from ShareUtils at the moment the request
 * is built, so those calls depend on a token having been stored after login. POST calls send a
 * JSON body, made either from a small map by Gson or from ready-made text. GET calls put their
 * arguments in the query string, and every request carries a string tag that OkHttpUtils can
 * cancel by.
 */
package com.melreza.wisdom.http;

import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.baselibrary.util.StringUtils;
import com.melreza.baselibrary.util.Util;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求工具类
 */
public class HttpUtils {

    /**
     * Single shared instance, created on demand by getInstance; the class has no other fields, so
     * callers share an object that holds no state between requests.
     */
    private static HttpUtils instance;

    /**
     * Creates the instance on the first call; later calls find the field set and return the same
     * object.
     */
    public static HttpUtils getInstance() {
        if (instance == null) {
            instance = new HttpUtils();
        }
        return instance;
    }

    /**
     * 获取登录验证码
     *
     * @param phoneNumber 手机号
     * @param callBack    回调函数
     */
    public void getCode(String phoneNumber, StringCallback callBack) {
        // Gson turns this one-entry map into a body such as {"phone_number":"123"}, so the map key
        // becomes the JSON field name.
        Map<String, String> param = new HashMap<>();
        param.put("phone_number", phoneNumber);
        // Sent with an empty token header rather than the stored login token, so this call does
        // not depend on an earlier login; the body goes out under the JSON media type from Util.
        OkHttpUtils.postString()
                .tag("getCode")
                .url("https://c.server.example/api/v3650/login-validate")
                .addHeader("token", "")
                .mediaType(Util.getMediaTypeFromJson())
                .content(GsonUtils.getInstance().toJson(param))
                .build()
                .execute(callBack);
    }

    /**
     * 注册验证电话
     *
     * @param phoneNumber 手机号码
     * @param callback    回调函数
     */
    public void registerValidate(String phoneNumber, StringCallback callback) {
        // Same body shape as getCode, {"phone_number":...}; only the endpoint and the tag differ.
        Map<String, String> param = new HashMap<>();
        param.put("phone_number", phoneNumber);
        // Like getCode, it carries an empty token header, and the reply reaches the caller only
        // through the callback.
        OkHttpUtils.postString()
                .tag("registerValidate")
                .url("https://c.server.example/api/v3650/register-validate")
                .addHeader("token", "")
                .mediaType(Util.getMediaTypeFromJson())
                .content(GsonUtils.getInstance().toJson(param))
                .build()
                .execute(callback);
    }

    /**
     * 注册
     *
     * @param phoneNumber    手机号
     * @param validateNumber 验证码
     * @param callback       回调函数
     */
    public void register(String phoneNumber,
                         String validateNumber,
                         StringCallback callback) {
        // Two string fields give a body like {"phone_number":"123","validate_number":"4567"};
        // HashMap fixes no order for the fields in the JSON text.
        Map<String, String> param = new HashMap<>();
        param.put("phone_number", phoneNumber);
        param.put("validate_number", validateNumber);
        // Still a pre-login call, so the token header stays empty here as well.
        OkHttpUtils.postString()
                .tag("register")
                .url("https://c.server.example/api/v3650/register")
                .addHeader("token", "")
                .mediaType(Util.getMediaTypeFromJson())
                .content(GsonUtils.getInstance().toJson(param))
                .build()
                .execute(callback);
    }

    /**
     * 用户登录
     *
     * @param phoneNumber    手机号
     * @param validateNumber 验证码
     * @param callback       回调函数
     */
    public void login(String phoneNumber,
                      String validateNumber,
                      StringCallback callback) {
        // Same two fields as register, phone number and validation number, serialised into one
        // JSON object.
        Map<String, String> param = new HashMap<>();
        param.put("phone_number", phoneNumber);
        param.put("validate_number", validateNumber);
        // The tag is "register", the same as in register(), so cancelling that tag through
        // OkHttpUtils stops both a pending login and a pending registration.
        OkHttpUtils.postString()
                .tag("register")
                .url("https://c.server.example/api/v3650/login")
                .addHeader("token", "")
                .mediaType(Util.getMediaTypeFromJson())
                .content(GsonUtils.getInstance().toJson(param))
                .build()
                .execute(callback);
    }

    /**
     * 设置登录类型
     *
     * @param loginType 用户登录类型
     * @param callback  回调函数
     */
    public void setLoginType(int loginType, StringCallback callback) {
        // The map value type is Integer, so Gson writes the number unquoted: loginType 2 gives
        // {"login_type":2}.
        Map<String, Integer> param = new HashMap<>();
        param.put("login_type", loginType);
        // The last of the calls made with an empty token; later calls read the token from
        // ShareUtils.
        OkHttpUtils.postString()
                .tag("setLoginType")
                .url("https://c.server.example/api/v3650/set-login-type")
                .addHeader("token", "")
                .mediaType(Util.getMediaTypeFromJson())
                .content(GsonUtils.getInstance().toJson(param))
                .build()
                .execute(callback);
    }

    /**
     * 用户退出登录
     *
     * @param callback 回调函数
     */
    public void logout(StringCallback callback) {
        // GET with no query parameters; only the stored token is sent. This method does not clear
        // the stored token itself.
        OkHttpUtils.get()
                .tag("logout")
                .url("https://c.server.example/api/v3650/logout")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(callback);
    }

    /**
     * 获取DTU
     *
     * @param callback 回调函数
     */
    public void getDtues(StringCallback callback) {
        // No query parameters: the token header is the only per-user input this request carries.
        OkHttpUtils.get()
                .tag("getDtues")
                .url("https://c.server.example/personal-api/v1100/get-dtues")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(callback);
    }

    /**
     * 根据DTU获取监测器信息
     *
     * @param dtuId    DTUID
     * @param callback 回调函数
     */
    public void getMonitorsByDtu(String dtuId, StringCallback callback) {
        // dtuId goes out as the dtu_sn query parameter, for example ?dtu_sn=A1, next to the token
        // header.
        OkHttpUtils.get()
                .tag("getMonitorsByDtu")
                .url("https://c.server.example/personal-api/v1100/get-monitors-by-dtu")
                .addParams("dtu_sn", dtuId)
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(callback);
    }

    /**
     * 添加监测器前验证
     *
     * @param monitorId 监测器ID
     * @param callBack  回调函数
     */
    public void checkAddMonitor(String monitorId, StringCallback callBack) {
        // The monitor id is sent under the key u_id, giving a body like {"u_id":"M1"}.
        Map<String, String> params = new HashMap<>();
        params.put("u_id", monitorId);
        // POSTs the one-field JSON body with the stored token; any check result arrives only
        // through callBack.
        OkHttpUtils.postString()
                .tag("checkAddMonitor")
                .url("https://c.server.example/personal-api/v1100/check-add-monitor")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content(GsonUtils.getInstance().toJson(params))
                .build()
                .execute(callBack);
    }


    /**
     * 添加监测器
     *
     * @param content  请求内容
     * @param callBack 回调函数
     */
    public void addMonitor(String content, StringCallback callBack) {
        // content is sent unchanged as the JSON body; there is no map or Gson step here, so the
        // caller supplies the whole JSON text.
        OkHttpUtils.postString()
                .tag("addMonitor")
                .url("https://c.server.example/personal-api/v1100/add-monitor")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content(content)
                .build()
                .execute(callBack);
    }

    /**
     * 添加DTU前验证
     *
     * @param dtuSn    DTU序列号
     * @param callBack 回调函数
     */
    public void checkAddDtu(String dtuSn, StringCallback callBack) {
        // One-field body keyed dtu_sn, for example {"dtu_sn":"A1"}.
        Map<String, String> params = new HashMap<>();
        params.put("dtu_sn", dtuSn);
        // Same request shape as checkAddMonitor, but aimed at the DTU check endpoint and keyed by
        // serial number.
        OkHttpUtils.postString()
                .tag("checkAddDtu")
                .url("https://c.server.example/personal-api/v1100/check-add-dtu")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content(GsonUtils.getInstance().toJson(params))
                .build()
                .execute(callBack);
    }

    /**
     * 添加DTU
     *
     * @param dtuName  DTU
     * @param dtuSn    DTU 序列号
     * @param callBack 回调函数
     */
    public void addDtu(String dtuName, String dtuSn, StringCallback callBack) {
        // Both values go into one JSON object, e.g. {"dtu_sn":"A1","dtu_name":"Home"}; note the
        // argument order is name first, serial second.
        Map<String, String> params = new HashMap<>();
        params.put("dtu_sn", dtuSn);
        params.put("dtu_name", dtuName);
        OkHttpUtils.postString()
                .tag("addDtu")
                .url("https://c.server.example/personal-api/v1100/add-dtu")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content(GsonUtils.getInstance().toJson(params))
                .build()
                .execute(callBack);
    }

    /**
     * 删除DTU
     *
     * @param dtuSn    序列号
     * @param callBack 回调函数
     */
    public void deleteDtu(String dtuSn, StringCallback callBack) {
        // The DTU is identified only by its serial, sent as {"dtu_sn":...}.
        Map<String, String> params = new HashMap<>();
        params.put("dtu_sn", dtuSn);
        OkHttpUtils.postString()
                .tag("deleteDtu")
                .url("https://c.server.example/personal-api/v1100/del-dtu")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content(GsonUtils.getInstance().toJson(params))
                .build()
                .execute(callBack);
    }

    /**
     * 删除监测器
     *
     * @param u_ids    u_ids
     * @param callBack 回调函数
     */
    public void delMonitors(String u_ids, StringCallback callBack) {
        // u_ids is sent as the body exactly as given, so the caller must pass already-formatted
        // JSON text.
        OkHttpUtils.postString()
                .tag("delMonitors")
                .url("https://c.server.example/personal-api/v1100/del-monitors")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content(u_ids)
                .build()
                .execute(callBack);
    }

    /**
     * 创建任务
     *
     * @param data     data
     * @param callBack callBack
     */
    public void postWisdomBreakerTask(String data, StringCallback callBack) {
        // Builder call order does not matter here: content before mediaType still yields a
        // JSON-typed body made of the caller's text.
        OkHttpUtils.postString()
                .tag("postWisdomBreakerTask")
                .url("https://c.server.example/personal-api/v1100/post-wisdom-breaker-task")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .content(data)
                .mediaType(Util.getMediaTypeFromJson())
                .build()
                .execute(callBack);
    }

    /**
     * 删除任务
     *
     * @param data     data
     * @param callBack callBack
     */
    public void deleteWisdomBreakerTask(String data, StringCallback callBack) {
        // Uses the tag "postWisdomBreakerTask", which postWisdomBreakerTask and getAlarmMessages
        // also use, so cancelling that tag stops all three kinds of request.
        OkHttpUtils.postString()
                .tag("postWisdomBreakerTask")
                .url("https://c.server.example/personal-api/v1100/delete-wisdom-breaker-task")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .content(data)
                .mediaType(Util.getMediaTypeFromJson())
                .build()
                .execute(callBack);
    }

    /**
     * 修改dtu名称
     *
     * @param data     data
     * @param callBack callBack
     */
    public void editDtuName(String data, StringCallback callBack) {
        // Raw JSON text from the caller becomes the body; this method adds only the token header
        // and media type.
        OkHttpUtils.postString()
                .tag("editDtuName")
                .url("https://c.server.example/personal-api/v1100/edit-dtu-name")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .content(data)
                .mediaType(Util.getMediaTypeFromJson())
                .build()
                .execute(callBack);
    }

    /**
     * 修改monitor名称
     *
     * @param data     data
     * @param callBack callBack
     */
    public void editMonitorName(String data, StringCallback callBack) {
        // Same pattern as editDtuName: the caller's text is posted unchanged to the monitor rename
        // endpoint.
        OkHttpUtils.postString()
                .tag("editMonitorName")
                .url("https://c.server.example/personal-api/v1100/edit-monitor-name")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .content(data)
                .mediaType(Util.getMediaTypeFromJson())
                .build()
                .execute(callBack);
    }

    /**
     * 获取任务详情
     *
     * @param taskId   taskId
     * @param callBack callBack
     */
    public void getWisdomBreakerTaskDetail(String taskId, StringCallback callBack) {
        // taskId is sent as the wisdom_breaker_task_id query parameter of a GET request.
        OkHttpUtils.get()
                .tag("getWisdomBreakerTaskDetail")
                .url("https://c.server.example/personal-api/v1100/get-wisdom-breaker-task-detail")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("wisdom_breaker_task_id", taskId)
                .build()
                .execute(callBack);
    }

    /**
     * 获取某个任务的历史任务记录
     *
     * @param taskId   taskId
     * @param callBack callBack
     */
    public void getWisdomBreakerHistoryTaskRecords(String taskId, String begin_time, String end_time, String slide_count, StringCallback callBack) {
        // Adds four query parameters, passing each string as given, so the caller formats
        // begin_time, end_time and slide_count; taskId goes under wisdom_breaker_task_id.
        OkHttpUtils.get()
                .tag("getWisdomBreakerHistoryTaskRecords")
                .url("https://c.server.example/personal-api/v1100/get-wisdom-breaker-history-task-records")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("wisdom_breaker_task_id", taskId)
                .addParams("begin_time", begin_time)
                .addParams("end_time", end_time)
                .addParams("slide_count", slide_count)
                .build()
                .execute(callBack);
    }


    /**
     * 在现有任务中搜索所有的monitor
     *
     * @param searchText searchText
     * @param callBack   callBack
     */
    public void searchMonitorsInWisdomBreakerTask(String searchText, StringCallback callBack) {
        // searchText becomes the search_text query parameter; this method applies no trimming or
        // empty check first.
        OkHttpUtils.get()
                .tag("searchMonitorsInWisdomBreakerTask")
                .url("https://c.server.example/personal-api/v1100/search-monitors-in-wisdom-breaker-task")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("search_text", searchText)
                .build()
                .execute(callBack);
    }

    /**
     * getWisdomBreakerTaskList
     *
     * @param callBack callBack
     */
    public void getWisdomBreakerTaskList(StringCallback callBack) {
        // Plain token-only GET; the task list comes back through callBack.
        OkHttpUtils.get()
                .tag("getWisdomBreakerTaskList")
                .url("https://c.server.example/personal-api/v1100/get-wisdom-breaker-task-list")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(callBack);
    }

    /**
     * getWisdomBreakerHistoryTaskList
     *
     * @param callBack callBack
     */
    public void getWisdomBreakerHistoryTaskList(StringCallback callBack) {
        // Same shape as getWisdomBreakerTaskList but for the history endpoint.
        OkHttpUtils.get()
                .tag("getWisdomBreakerHistoryTaskList")
                .url("https://c.server.example/personal-api/v1100/get-wisdom-breaker-history-task-list")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(callBack);
    }

    /**
     * getMonitorsInWisdomBreakerTask
     *
     * @param callBack callBack
     */
    public void getMonitorsInWisdomBreakerTask(StringCallback callBack) {
        // Token-only GET with no filter; searchMonitorsInWisdomBreakerTask is the variant that
        // takes search text.
        OkHttpUtils.get()
                .tag("getMonitorsInWisdomBreakerTask")
                .url("https://c.server.example/personal-api/v1100/get-monitors-in-wisdom-breaker-task")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(callBack);
    }

    /**
     * 获取告警消息
     *
     * @param uId      uId
     * @param last_id  last_id
     * @param callBack callBack
     */
    public void getAlarmMessages(String uId, String last_id, StringCallback callBack) {
        // Reuses the "postWisdomBreakerTask" tag; uId and last_id become the u_id and last_id
        // query parameters.
        OkHttpUtils.get()
                .tag("postWisdomBreakerTask")
                .url("https://c.server.example/personal-api/v1100/get-alarm-messages")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("u_id", uId)
                .addParams("last_id", last_id)
                .build()
                .execute(callBack);
    }

    /**
     * 获取DTU的控制记录
     *
     * @param dtuSn      dtuSn
     * @param slideCount slideCount
     * @param callBack   callBack
     */
    public void getEntireControlRecords(String dtuSn, String slideCount, StringCallback callBack) {
        // An empty serial ends the method before any request, so callBack is never invoked and the
        // caller receives no result or error.
        if (StringUtils.isEmpty(dtuSn)) {
            return;
        }
        // Only reached with a non-empty dtuSn; slideCount is passed as given under slide_count.
        OkHttpUtils.get()
                .tag("getEntireControlRecords")
                .url("https://c.server.example/personal-api/v1100/get-entire-control-records")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("dtu_sn", dtuSn)
                .addParams("slide_count", slideCount)
                .build()
                .execute(callBack);
    }


    /**
     * 控制监测器开关
     *
     * @param uId        uId
     * @param side       switch_command
     * @param callBack   callBack
     */
    public void switchMonitor(String uId, int side, StringCallback callBack) {
        // Returns before building any request when uId is empty, so no callback method runs in
        // that case.
        if (StringUtils.isEmpty(uId)) {
            return;
        }
        // A Map of Object keeps the id quoted and the command numeric: uId "M1" and side 1 give
        // {"u_id":"M1","switch_command":1}.
        final Map<String, Object> param = new HashMap<>();
        param.put("u_id", uId);
        param.put("switch_command", side);
        // POSTs the switch command with the stored token; the reply reaches the caller only
        // through callBack.
        OkHttpUtils.postString()
                .tag("switchMonitor")
                .url("https://c.server.example/personal-api/v1100/switch-monitor")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .content(GsonUtils.getInstance().toJson(param))
                .mediaType(Util.getMediaTypeFromJson())
                .build()
                .execute(callBack);
    }

    /**
     * 分享设备
     *
     * @param dtu_sn   dtu_sn   分享的DTU序列号
     * @param callBack callBack
     */
    public void addShareDevice(String dtu_sn, StringCallback callBack) {
        // The dtu_sn argument is posted unchanged as the JSON-typed body; nothing here wraps it in
        // an object.
        OkHttpUtils.postString()
                .tag("addShareDevice")
                .url("https://c.server.example/personal-api/v1100/add-share-device")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .content(dtu_sn)
                .mediaType(Util.getMediaTypeFromJson())
                .build()
                .execute(callBack);
    }

    /**
     * 验证分享设备
     *
     * @param dtu_sn   dtu_sn   分享的DTU序列号
     * @param callBack callBack
     */
    public void validateShareDevice(String dtu_sn, SuccessCallBack callBack) {
        // Takes a SuccessCallBack, so the reply first goes through its code check and toast
        // handling before onSuccess.
        OkHttpUtils.postString()
                .tag("validateShareDevice")
                .url("https://c.server.example/personal-api/v1100/validate-share-device")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .content(dtu_sn)
                .mediaType(Util.getMediaTypeFromJson())
                .build()
                .execute(callBack);
    }

    /**
     * 同时控制DTU下的多个监测器开关
     *
     * @param dtu_sn    请求内容
     * @param successCallBack callBack
     */
    public void controlAllSwitch(String dtu_sn, SuccessCallBack successCallBack) {
        // dtu_sn is the complete request body as given, posted with the stored token; the reply
        // goes to the SuccessCallBack.
        OkHttpUtils.postString()
                .tag("controlAllSwitch")
                .url("https://c.server.example/personal-api/v1100/switch-multi-monitor-by-dtu-at-same-time")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .content(dtu_sn)
                .mediaType(Util.getMediaTypeFromJson())
                .build()
                .execute(successCallBack);
    }

    /**
     * 获取控制消息
     *
     * @param dtu_sn    u_id
     * @param last_id   last_id
     * @param successCallBack callBack
     */
    public void getControlMessages(String dtu_sn, String last_id, SuccessCallBack successCallBack) {
        // The dtu_sn argument is sent under the u_id query parameter, together with last_id.
        OkHttpUtils.get()
                .tag("getControlMessages")
                .url("https://c.server.example/personal-api/v1100/get-control-messages")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("u_id", dtu_sn)
                .addParams("last_id", last_id)
                .build()
                .execute(successCallBack);
    }


    /**
     * getSelfCheckHistory
     *
     * @param callBack callBack
     */
    public void getSelfCheckHistory(StringCallback callBack) {
        // Carries the tag "searchMonitorsInWisdomBreakerTask", shared with that search call, so
        // cancelling the tag affects both.
        OkHttpUtils.get()
                .tag("searchMonitorsInWisdomBreakerTask")
                .url("https://c.server.example/personal-api/v1100/get-self-check-history")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(callBack);
    }

    /**
     * getSelfCheckLastDateTime
     *
     * @param callBack callBack
     */
    public void getSelfCheckLastDateTime(StringCallback callBack) {
        // Token-only GET; there are no parameters to validate.
        OkHttpUtils.get()
                .tag("getSelfCheckLastDateTime")
                .url("https://c.server.example/personal-api/v1100/get-self-check-last-datetime")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(callBack);
    }

    /**
     * 立即自检一次
     *
     * @param callBack callBack
     */
    public void postSelfCheckLeakOnce(StringCallback callBack) {
        // Posts an empty body with the JSON media type; the token header is the only input sent.
        OkHttpUtils.postString()
                .tag("SELF_CHECK_LEAK_ONCE")
                .url("https://c.server.example/personal-api/v1100/self-check-leak-once")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content("")
                .build()
                .execute(callBack);
    }

    /**
     * 添加自检任务
     *
     * @param content  content
     * @param callBack callBack
     */
    public void addSelfCheckLeakTask(String content, StringCallback callBack) {
        // content is the caller's JSON text, posted unchanged to create the task.
        OkHttpUtils.postString()
                .tag("addSelfCheckLeakTask")
                .url("https://c.server.example/personal-api/v1100/add-self-check-leak-task")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content(content)
                .build()
                .execute(callBack);
    }

    /**
     * 修改自检任务
     *
     * @param content  content
     * @param callBack callBack
     */
    public void editSelfCheckLeakTask(String content, StringCallback callBack) {
        // Same request shape as addSelfCheckLeakTask, but the text goes to the edit endpoint.
        OkHttpUtils.postString()
                .tag("editSelfCheckLeakTask")
                .url("https://c.server.example/personal-api/v1100/edit-self-check-leak-task")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content(content)
                .build()
                .execute(callBack);
    }

    /**
     * 获取自检任务详情
     *
     * @param callBack callBack
     */
    public void getSelfCheckTask(StringCallback callBack) {
        // Token-only GET for the current self-check task.
        OkHttpUtils.get()
                .tag("getSelfCheckTask")
                .url("https://c.server.example/personal-api/v1100/get-self-check-task")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(callBack);
    }

    /**
     * 删除一条未读消息
     *
     * @param uId      u_id
     * @param callBack callBack
     */
    public void deleteUnreadMessage(String uId, StringCallback callBack) {
        // Wraps the single id in an object keyed u_id, as in {"u_id":"M1"}.
        Map<String, String> param = new HashMap<>();
        param.put("u_id", uId);
        OkHttpUtils.postString()
                .tag("deleteUnreadMessage")
                .url("https://c.server.example/personal-api/v1100/delete-unread-message")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content(GsonUtils.getInstance().toJson(param))
                .build()
                .execute(callBack);
    }

    /**
     * 删除多条未读消息
     *
     * @param uIds     u_ids
     * @param callBack callBack
     */
    public void multiDeleteUnreadMessages(String[] uIds, StringCallback callBack) {
        // Gson writes the array as a JSON array: {"a","b"} gives {"u_ids":["a","b"]}, and an empty
        // array gives "u_ids":[].
        Map<String, String[]> param = new HashMap<>();
        param.put("u_ids", uIds);
        OkHttpUtils.postString()
                .tag("multiDeleteUnreadMessages")
                .url("https://c.server.example/personal-api/v1100/multi-delete-unread-messages")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content(GsonUtils.getInstance().toJson(param))
                .build()
                .execute(callBack);
    }

    /**
     * 获取未读消息列表
     *
     * @param callBack callBack
     */
    public void getUnreadMessages(StringCallback callBack) {
        // Token-only GET; the list comes back through callBack.
        OkHttpUtils.get()
                .tag("getUnreadMessages")
                .url("https://c.server.example/personal-api/v1100/get-unread-messages")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(callBack);
    }

    /**
     * 获取未读消息数量
     *
     * @param callBack callBack
     */
    public void getUnreadMessagesCount(SuccessCallBack callBack) {
        // Uses a SuccessCallBack, so only replies with code 1 or unparseable ones reach onSuccess.
        OkHttpUtils.get()
                .tag("getUnreadMessagesCount")
                .url("https://c.server.example/personal-api/v1100/get-unread-messages-count")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(callBack);
    }

    /**
     * 标记多条消息已读
     *
     * @param uIds     u_ids
     * @param callBack callBack
     */
    public void multiReadMessages(String[] uIds, SuccessCallBack callBack) {
        // Same array body as multiDeleteUnreadMessages, {"u_ids":[...]}, but posted to the
        // mark-read endpoint.
        Map<String, String[]> param = new HashMap<>();
        param.put("u_ids", uIds);
        OkHttpUtils.postString()
                .tag("multiReadMessages")
                .url("https://c.server.example/personal-api/v1100/multi-read-messages")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content(GsonUtils.getInstance().toJson(param))
                .build()
                .execute(callBack);
    }

    /**
     * 标记消息已读
     * @param uId      u_id
     * @param callBack callBack
     */
    public void readMessages(String uId, SuccessCallBack callBack) {
        // One id keyed u_id; the reply goes through SuccessCallBack's code check.
        Map<String, String> param = new HashMap<>();
        param.put("u_id", uId);
        OkHttpUtils.postString()
                .tag("readMessages")
                .url("https://c.server.example/personal-api/v1100/read-message")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content(GsonUtils.getInstance().toJson(param))
                .build()
                .execute(callBack);
    }

    /**
     * 获取设备信息
     *
     * @param u_id     u_id
     * @param callBack callBack
     */
    public void monitorInfo(String u_id, StringCallback callBack) {
        // u_id is sent as a query parameter on a GET request.
        OkHttpUtils.get()
                .tag("monitorInfo")
                .url("https://c.server.example/personal-api/v1100/monitor-info")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("u_id", u_id)
                .build()
                .execute(callBack);
    }

    /**
     * 修改设备信息
     *
     * @param data     data
     * @param callBack 回调
     */
    public void updateMonitorInfo(String data, StringCallback callBack) {
        // data is the caller's JSON text, posted unchanged to the update endpoint.
        OkHttpUtils.postString()
                .tag("updateMonitorInfo")
                .url("https://c.server.example/personal-api/v1100/update-monitor-info")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content(data)
                .build()
                .execute(callBack);
    }

    /**
     * 获取阈值
     *
     * @param uId      u_id
     * @param callBack 回调
     */
    public void getThreshold(String uId, StringCallback callBack) {
        // GET on the threshold endpoint with u_id; postThreshold posts to the same URL.
        OkHttpUtils.get()
                .tag("getThreshold")
                .url("https://c.server.example/personal-api/v1100/threshold")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("u_id", uId)
                .build()
                .execute(callBack);
    }

    /**
     * 更新阈值
     *
     * @param data     data
     * @param callBack 回调
     */
    public void postThreshold(String data, StringCallback callBack) {
        // Same URL as getThreshold; the POST method and the caller's JSON body are what make this
        // an update.
        OkHttpUtils.postString()
                .tag("postThreshold")
                .url("https://c.server.example/personal-api/v1100/threshold")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content(data)
                .build()
                .execute(callBack);
    }

    /**
     * 设备详情
     *
     * @param uId      u_id
     * @param callBack callBack
     */
    public void monitorDetail(String uId, SuccessCallBack callBack) {
        // The reply is handled by SuccessCallBack, so a non-1 code shows the server message as a
        // toast.
        OkHttpUtils.get()
                .tag("monitorDetail")
                .url("https://c.server.example/personal-api/v1100/monitor-detail")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("u_id", uId)
                .build()
                .execute(callBack);
    }

    /**
     * 修改排序
     */
    public void setMonitorsOrder(String data, SuccessCallBack callBack) {
        // data is the caller's JSON text, posted unchanged; the result goes to the
        // SuccessCallBack.
        OkHttpUtils.postString()
                .tag("setMonitorsOrder")
                .url("https://c.server.example/personal-api/v1100/set-monitors-order")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content(data)
                .build()
                .execute(callBack);
    }


    private void HttpUtils() {
    }
}
