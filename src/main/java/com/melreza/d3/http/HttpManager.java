/*
 * Groups the app's backend requests into one process-wide instance. Each method fills an
 * OkHttpUtils builder with a URL, a tag, a token header and either query parameters or a body,
 * then passes the built call and the caller's callback to the library, which runs it
 * asynchronously. No method hands back a response: results reach the supplied callback only, and
 * the two methods that return a value return the shared client, not data. Every request except the
 * login one reads the token from ShareUtils at the moment it is built, so a newly stored token
 * applies to all later calls. Bodies are either strings the caller already serialized, or maps and
 * entities that the method turns into JSON with Gson.
 */
package com.melreza.d3.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.entity.BindExhibitionEntity;
import com.melreza.d3.entity.UserInfo;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.Contant;
import com.melreza.d3.util.DESCBCUtil;
import com.melreza.d3.util.Util;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * OKhttp 请求的统一管理
 */
public class HttpManager {

    /**
     * Created once when the class loads and never reassigned. Together with the private
     * constructor, this means every caller of getInstance gets this same object.
     */
    private static HttpManager manager = new HttpManager();
    /**
     * Tag for the login request. OkHttpUtils can cancel queued or running calls by tag, so keeping
     * the value in a public constant lets other code name the pending login without repeating the
     * string.
     */
    public static final String HTTP_LOGIN = "httpLogin";


    private Object unitBillList;
    private Object regionsInBillpost;
    private Object monitorCountByRegionId;
    private Object exposurePlatformForParam;
    private Object regionReport;

    /**
     * Private so that getInstance is the only way to reach the object.
     */
    private HttpManager() {

    }

    /**
     * Hands out the instance built at class load, with no lazy creation or locking on the way.
     */
    public static HttpManager getInstance() {
        return manager;
    }


    //用户名账号登录
    public OkHttpUtils httpLogin(String phone, String telNumber, String deviceToken, final Callback callback) {
        // Fetched only so it can be returned. The request below starts from the static postString
        // entry point and does not go through this local.
        OkHttpUtils okHttpUtils = OkHttpUtils.getInstance();
        // The fourth constructor argument is fixed at 1 for every login sent from here. The other
        // three values are passed through exactly as the caller gave them.
        UserInfo userInfo = new UserInfo(phone, telNumber, deviceToken, 1);
        Gson gson = new Gson();
        // A plain Gson instance skips null fields by default. A null deviceToken is therefore left
        // out of the JSON instead of being sent as null.
        String json = gson.toJson(userInfo);
        // Unlike every other request in this class, no token header is added here. The body is the
        // JSON built above, sent with the media type Util supplies for JSON.
        OkHttpUtils.postString()
                .tag(HTTP_LOGIN)
                .url("https://app.example/api/v3650/login")
                .content(json)
                .mediaType(Util.getMediaTypeFromJson())
                .build()
                .execute(callback);
        // execute only queues the call, so this returns before the server answers. Success or
        // failure is reported later through callback.
        return okHttpUtils;
    }

    /**
     * Plain GET whose only input is the token header. The fixed tag lets a caller cancel it by
     * name.
     */
    public void getLinkmanInfo(final StringCallback callback) {
        OkHttpUtils
                .get()
                .tag("getLinkmanInfo")
                .url("https://app.example/api/v3650/first-get-contact")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(callback);
    }

    //获取未处理告警
    public void getExistUnreadAlarm(final StringCallback callback) {
        // No tag is set on this request, so a tag-based cancel cannot reach it.
        OkHttpUtils.get().url("https://app.example/api/v3650/get-exist-unread-alarm").addHeader("token", ShareUtils.getLoginDataToken()).build().execute(callback);
    }

    //获取客服信息
    public void getCustomInfo(final StringCallback callback) {
        // Built the same way as the unread-alarm call above: a tagless GET that carries only the
        // token header.
        OkHttpUtils.get().url("https://app.example/api/v3650/get-kefu-info").addHeader("token", ShareUtils.getLoginDataToken()).build().execute(callback);
    }

    //获取联系人
    public void getAllContact(int page_number, final StringCallback callback) {
        // The page number goes out under the slide_count key as decimal text, so 2 becomes "2".
        // Like the two calls above, this one is untagged.
        OkHttpUtils
                .get()
                .url("https://app.example/api/v3650/get-all-contact-men")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("slide_count", String.valueOf(page_number))
                .build()
                .execute(callback);
    }


    public OkHttpUtils getTips(String u_id, final StringCallback callback) {
        // As in httpLogin, the shared client is returned only so the caller holds a reference. The
        // GET itself is queued below and answers through callback.
        OkHttpUtils okHttpUtils = OkHttpUtils.getInstance();
        // Sends u_id as a query parameter next to the token header. It uses the same URL that
        // postTips writes to, so only the HTTP method separates reading from writing.
        OkHttpUtils.get()
                .tag("getTips")
                .url("https://app.example/api/v3650/tips")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("u_id", u_id)
                .build()
                .execute(callback);
        return okHttpUtils;
    }

    /**
     * Posts params unchanged as the JSON body. The caller must already have serialized it; nothing
     * is added or checked here.
     */
    public void postTips(String params, final StringCallback callback) {
        OkHttpUtils.postString()
                .tag("postTips")
                .url("https://app.example/api/v3650/tips")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .content(params)
                .mediaType(Util.getMediaTypeFromJson())
                .build()
                .execute(callback);
    }

    /**
     * Despite the name, this is a GET. It sends u_id as a query parameter and shares the
     * postMonitorDetail tag with getMonitorDetailByMonitorUId, so cancelling that tag stops both.
     */
    public void postMonitorDetail(String u_id, final StringCallback callback) {
        OkHttpUtils.get()
                .tag("postMonitorDetail")
                .url("https://app.example/api/v3650/monitor-detail")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("u_id", u_id)
                .build()
                .execute(callback);
    }

    //获取区域列表
    public void GetRegionsByRegionId(int region_id, final StringCallback callback) {
        // Hits the same endpoint as getRegionsByRegionId but always uses its own fixed tag. The
        // region id is sent as decimal text, so 12 becomes region_id=12.
        OkHttpUtils
                .get()
                .tag("GetRegionsByRegionId")
                .url("https://app.example/api/v3650/get-regions-by-region-id")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("region_id", String.valueOf(region_id))
                .build()
                .execute(callback);
    }
    //获取区域列表
    public void GetOtherUnits(int propertyId, final StringCallback callback) {
        // propertyId goes out as property_id. Calling addParams before addHeader makes no
        // difference to the built request, because the builder collects both before build.
        OkHttpUtils
                .get()
                .tag("GetOtherUnits")
                .url("https://app.example/api/v3650/other-units")
                .addParams("property_id",String.valueOf(propertyId))
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(callback);
    }



    //获取ID关联的联系人
    public void getContactByUnitId(String params, final StringCallback callback) {
        // The string is passed unchanged as unit_id. A caller that holds a numeric id must convert
        // it before calling.
        OkHttpUtils
                .get()
                .tag("getContactByUnitId")
                .url("https://app.example/api/v3650/get-contact-by-unit-id")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("unit_id", params)
                .build()
                .execute(callback);
    }

    /**
     * Takes no arguments. The request carries only the token header, and the fixed tag allows it
     * to be cancelled.
     */
    public void getUnitDetail(final StringCallback callback) {
        OkHttpUtils.get()
                .tag("getUnitDetail")
                .url("https://app.example/api/v3650/unit-detail")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build().execute(callback);
    }

    //区域-获取顶级区域
    public void getTopRegion(final StringCallback callback) {
        // Another argument-free GET. The caller can only choose the callback; URL, tag and header
        // are fixed.
        OkHttpUtils.get()
                .tag("getTopRegion")
                .url("https://app.example/api/v3650/top-region")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build().execute(callback);
    }

    /**
     * The builder keeps a single tag, so the second tag call below replaces the fixed one. A later
     * cancel must use the caller's tag, not "getRegionsByRegionId".
     */
    public void getRegionsByRegionId(String tag, int region_id, final StringCallback callback) {
        OkHttpUtils.get()
                .tag("getRegionsByRegionId")
                .url("https://app.example/api/v3650/get-regions-by-region-id")
                .tag(tag)
                .addParams("region_id", String.valueOf(region_id))
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build().execute(callback);
    }


    //区域-获取单位列表
    public void getUnitsByRegionId(int region_id, int id_type, final StringCallback callback) {
        // Both ints are sent as decimal text, with id_type placed under the property_id key. No
        // tag is set, so this call cannot be cancelled by tag.
        OkHttpUtils
                .get()
                .url("https://app.example/api/v3650/get-units-by-region-id")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("region_id", String.valueOf(region_id))
                .addParams("property_id", String.valueOf(id_type))
                .build()
                .execute(callback);
    }

    //获取用户信息
    public void getUser(final StringCallback callback) {
        // GET carrying only the token, under the getUser tag. The token alone picks which account
        // the server describes.
        OkHttpUtils
                .get()
                .url("https://app.example/api/v3650/user")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .tag("getUser")
                .build()
                .execute(callback);
    }

    public void getMessage(String u_id, String last_id, int page_size, final StringCallback callback) {
        // u_id and last_id pass through exactly as given, and page_size is converted to decimal
        // text, so 20 becomes "20". All three parameters are always added.
        OkHttpUtils
                .get()
                .url("https://app.example/api/v3650/get-messages")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("u_id", u_id)
                .addParams("last_id", last_id)
                .addParams("unprocessed", String.valueOf(page_size))
                .tag("getMessage")
                .build()
                .execute(callback);
    }

    //运维中 数据
    public void getMonitorsByUnitIdInMaintain(int unit_id, int slide_count, final StringCallback callback) {
        // Tagged getMessage, the same tag used by getMessage and getUnitsInMaintain. A single
        // cancel of that tag stops all three kinds of request.
        OkHttpUtils
                .get()
                .url("https://app.example/api/v3650/get-monitors-by-unit-id-in-maintain")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("unit_id", String.valueOf(unit_id))
                .addParams("slide_count", String.valueOf(slide_count))
                .tag("getMessage")
                .build()
                .execute(callback);
    }

    public void getUnitsInMaintain(int slide_count, final StringCallback callback) {
        // Shares the getMessage tag with the two calls above. slide_count is its only query
        // parameter besides the token.
        OkHttpUtils
                .get()
                .url("https://app.example/api/v3650/get-units-in-maintain")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("slide_count", String.valueOf(slide_count))
                .tag("getMessage")
                .build()
                .execute(callback);
    }

    //联系人 首页全部单位列表
    public void getFirstGetUnitsIncontact(int slide_count, final StringCallback callback) {
        // slide_count is sent as decimal text. The tag here is also used by firstGetUsersInContact
        // below.
        OkHttpUtils
                .get()
                .url("https://app.example/api/v3650/first-get-units-in-contact")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("slide_count", String.valueOf(slide_count))
                .tag("getFirstGetUnitsIncontact")
                .build()
                .execute(callback);
    }

    //联系人 首页全部用户列表
    public void firstGetUsersInContact(int slide_count, final StringCallback callback) {
        // Uses the getFirstGetUnitsIncontact tag, the same as the unit list above. Cancelling that
        // tag therefore stops both the unit and the user list.
        OkHttpUtils
                .get()
                .url("https://app.example/api/v3650/first-get-users-in-contact")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("slide_count", String.valueOf(slide_count))
                .tag("getFirstGetUnitsIncontact")
                .build()
                .execute(callback);
    }

    //获取用户详情
    public void getUserDetail(String phone_number, final StringCallback callback) {
        // Everything sits inside a try. If encrypting or encoding throws, the stack trace is
        // printed and no request is made, so callback is never invoked in that case.
        try {
            // The phone number never goes out as typed, only as the text DESCBCUtil.encrypt
            // returns for it.
            String pm = DESCBCUtil.encrypt(phone_number);
            // The result is URL-encoded only when it contains a '?'. Otherwise the ciphertext is
            // sent exactly as returned.
            if (pm.contains("?")) {
                // encrypt is called a second time here, and that new output, not pm, is encoded.
                // This branch relies on encrypt returning the same text for the same input.
                pm = URLEncoder.encode(DESCBCUtil.encrypt(phone_number), "UTF-8");
            }
            OkHttpUtils.get()
                    .url("https://app.example/api/v3650/get-user-detail")
                    .addHeader("token", ShareUtils.getLoginDataToken())
                    .addParams("phone_number", pm)
                    .tag("getUserDetail")
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The search text is sent unchanged under the text key, with no trimming or emptiness check.
     */
    public void searchcontactMen(String text, final StringCallback callback) {
        OkHttpUtils.get()
                .url("https://app.example/api/v3650/search-contact-men")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("text", text)
                .tag("searchcontactMen")
                .build()
                .execute(callback);
    }

    /**
     * params is the monitor u_id. The tag postMonitorDetail is shared with postMonitorDetail, so
     * cancelling it stops both requests.
     */
    public void getMonitorDetailByMonitorUId(String params, final StringCallback callback) {
        OkHttpUtils.get()
                .tag("postMonitorDetail")
                .url("https://app.example/api/v3650/get-monitor-detail-by-monitor-u-id")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("u_id", params)
                .build()
                .execute(callback);
    }

    //查找-其他
    public void getOtherSearch(String search_text, StringCallback callback) {
        // search_text goes out under the text key, the same key searchcontactMen uses, but to a
        // different endpoint and with its own tag.
        OkHttpUtils.get()
                .tag("search-by-other")
                .url("https://app.example/api/v3650/search-by-other")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("text", search_text)
                .build()
                .execute(callback);
    }

    //获取未处理绑定点单列表
    public void getUidInBillpost(int page, StringCallback callback) {
        // page is sent as slide_count in decimal text, so page 3 becomes slide_count=3.
        OkHttpUtils.get()
                .tag("get-u-ids-in-billpost")
                .url("https://app.example/api/v3650/get-u-ids-in-billpost")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("slide_count", String.valueOf(page))
                .build()
                .execute(callback);
    }

    /**
     * params is passed through unchanged as search_text, with no null or empty check.
     */
    public void getSearchUidList(String params, StringCallback callback) {
        OkHttpUtils.get()
                .tag("search-u-ids-in-billpost")
                .url("https://app.example/api/v3650/search-u-ids-in-billpost")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("search_text", params)
                .build()
                .execute(callback);
    }

    public void getRegionsInBillpost(String region_id, StringCallback callback) {
        // The builder is kept in a local so that region_id can be added conditionally before
        // build.
        GetBuilder getBuilder =  OkHttpUtils.get();
        getBuilder
                .tag("getRegionsInBillpost")
                .url("https://app.example/api/v3650/get-regions-in-billpost")
                .addHeader("token", ShareUtils.getLoginDataToken());
        // TextUtils.isEmpty treats null and "" alike, so either one sends the request with no
        // region_id key at all. A value such as "5" adds region_id=5.
        if (!TextUtils.isEmpty(region_id)){
            getBuilder.addParams("region_id", region_id);
        }
                // build runs only after the optional parameter has been decided, because
                // parameters added after build would not belong to this call.
                getBuilder.build().execute(callback);
    }

    //提交点单
    public void postUnitBill(String params, StringCallback callback) {
        // Posts params as the JSON body of a new bill. getUnitBillList reads from this same URL
        // with GET.
        OkHttpUtils.postString()
                .tag("postUnitBill")
                .url("https://app.example/api/v3650/unit-bill")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .content(params)
                .mediaType(Util.getMediaTypeFromJson())
                .build()
                .execute(callback);

    }

    public void unitBillList(int period, StringCallback callback) {
        // Built through a local builder, although no step is optional. period is sent as decimal
        // text.
        GetBuilder getBuilder =  OkHttpUtils.get();

        getBuilder
                .tag("UNIT_BILL_LIST")
                .url("https://app.example/api/v3650/unit-bill-list")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("period", String.valueOf(period))
                .build()
                .execute(callback);

    }

    //点单列表
    public void getUnitBillList(int bill_id, StringCallback callback) {
        // Reads one bill by bill_id from the unit-bill URL that postUnitBill posts to.
        OkHttpUtils.get()
                .tag("getUnitBillList")
                .url("https://app.example/api/v3650/unit-bill")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("bill_id", String.valueOf(bill_id))
                .build()
                .execute(callback)
        ;
    }

    //点单数量
    public void emergencyHandlingCount(StringCallback callback) {
        // Argument-free GET. The count returned depends only on the token the request carries.
        OkHttpUtils.get()
                .tag("emergencyHandlingCount")
                .url("https://app.example/api/v3650/emergency-handling-count")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(callback)
        ;
    }


    /**
     * A third argument-free GET in a row. The tag "PROPERTY_CHOOSE" is upper case, so a cancel
     * call must match that spelling exactly.
     */
    public void getPropertyChoose(StringCallback callback) {
        OkHttpUtils.get()
                .tag("PROPERTY_CHOOSE")
                .url("https://app.example/api/v3650/property-choose")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(callback);

    }


    //仪表盘-获取区域
    public void getUnitsByRegionIdInReport(int region_id, int id_type, int mOrDType, final StringCallback callback) {
        // All three ints go out as decimal text. For example, (3, 0, 1) gives region_id=3,
        // property_id=0 and m_or_d_type=1.
        OkHttpUtils
                .get()
                .tag("getUnitsByRegionIdInReport")
                .url("https://app.example/api/v3650/get-units-by-region-id-in-report")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("region_id", String.valueOf(region_id))
                .addParams("property_id", String.valueOf(id_type))
                .addParams("m_or_d_type", String.valueOf(mOrDType))
                .build()
                .execute(callback);
    }

    //仪表盘-获取单位
    public void getOtherUnitsInReport(int property_id, int m_or_d_type, final
    StringCallback callback) {
        // Sends property_id and m_or_d_type as decimal text. Unlike getUnitsByRegionIdInReport,
        // there is no region_id here.
        OkHttpUtils
                .get()
                .tag("getOtherUnitsInReport")
                .url("https://app.example/api/v3650/get-other-units-in-report")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("property_id", String.valueOf(property_id))
                .addParams("m_or_d_type", String.valueOf(m_or_d_type))
                .build()
                .execute(callback);
    }

    //-仪表盘-获取区域的监测点的预期安装数量
    public void getMonitorCountByRegionId(int m_or_d_type, String m_or_d_install_date, final StringCallback callback) {
        // The date string is wrapped in String.valueOf, so a null date goes out as the text "null"
        // instead of throwing.
        GetBuilder getBuilder = OkHttpUtils.get();
        getBuilder
                .tag("get-monitor-count-by-region-id")
                .url("https://app.example/api/v3650/get-monitor-count-by-region-id")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("region_id", String.valueOf(m_or_d_type))
                .addParams("install_date", String.valueOf(m_or_d_install_date))
                .build()
                .execute(callback);
    }

    //仪表盘-获取预期曝光平台称重
    public void getExposurePlatFormParams(final StringCallback callback) {
        // Argument-free GET through a local builder. Its only inputs are the token and the tag.
        GetBuilder getBuilder = OkHttpUtils.get();
        getBuilder
                .tag("getExposurePlatFormParams")
                .url("https://app.example/api/v3650/get-exposure-platform-params")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(callback);
    }

    //仪表盘-获取监测点、点单折线图数据
    public void getRegionReport(int region_id, String happened_time, final StringCallback callback) {
        // region_id is converted to decimal text. happened_time is passed exactly as the caller
        // formatted it.
        GetBuilder getBuilder = OkHttpUtils.get();
        getBuilder
                .tag("getRegionReport")
                .url("https://app.example/api/v3650/get-region-report")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("region_id", String.valueOf(region_id))
                .addParams("happened_time", happened_time)
                .build()
                .execute(callback);

    }

    //用过扫码 查看单位状态
    public void getOpenStatus(String u_id, StringCallback callback) {
        // Sends the scanned u_id. The order of addParams and addHeader has no effect on the
        // request.
        OkHttpUtils
                .get()
                .tag("getOpenStatus")
                .url("https://app.example/api/v3650/get-open-status")
                .addParams("u_id", u_id)
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(callback);
    }

    /**
     * All four filters are always sent, so the caller must supply each one. For example, ("abc",
     * 1, 2, 3) gives search_text=abc, m_or_d_type=1, property_id=2 and region_id=3.
     */
    public void searchUnitsInReport(String search_text, int m_or_d_type, int property_id, int region_id, final StringCallback callback){
        GetBuilder getBuilder = OkHttpUtils.get();

        getBuilder
                .tag("searchUnitsInReport")
                .url("https://app.example/api/v3650/search-units-in-report")
                .addParams("search_text", search_text)
                .addParams("m_or_d_type", String.valueOf(m_or_d_type))
                .addParams("property_id", String.valueOf(property_id))
                .addParams("region_id", String.valueOf(region_id))
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(callback);
    }

    //用户扫首页展架二维码-输入单位名称-看该单位是否存在
    public void searchUnitInExhibition(String search_text, final StringCallback callback){
        // search_text is the unit name typed by the user, passed unchanged.
        OkHttpUtils.get()
                .tag("searchUnitInExhibition")
                .url("https://app.example/api/v3650/search-unit-in-exhibition")
                .addParams("search_text",search_text)
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(callback);

    }

    //用户扫首页展架二维码-通过单位名字-找到该单位下面的搜索设备绑定
    public void bindDeviceInExhibition(int id,String sn,final StringCallback callback){
        // The body is built here from id and sn with a default Gson. The JSON field names
        // therefore come from BindExhibitionEntity, not from this method.
        OkHttpUtils.postString()
                .tag("bindDeviceInExhibition")
                .url("https://app.example/api/v3650/bind-device-in-exhibition")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .content(new Gson().toJson(new BindExhibitionEntity(id,sn)))
                .mediaType(Util.getMediaTypeFromJson())
                .build()
                .execute(callback);
    }

    //用户扫首页展架二维码-绑定以后-扫其他的设备
    public void getDeviceInfoInExhibition(String u_id,final StringCallback callback){
        // GET keyed by u_id, sent under its own tag next to the token header.
        OkHttpUtils.get()
                .tag("getDeviceInfoInExhibition")
                .url("https://app.example/api/v3650/get-device-info-in-exhibition")
                .addParams("u_id",u_id)
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(callback);
    }

    //检测是否有权限查看
    public void checkHavePermissionInScan(String u_id,final StringCallback callback){
        // Same shape as the call above: u_id as the only query parameter. The answer arrives only
        // through callback.
        OkHttpUtils.get()
                .tag("checkHavePermissionInScan")
                .url("https://app.example/api/v3650/check-have-permission-in-scan")
                .addParams("u_id",u_id)
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(callback);
    }

    /**
     * 根据工单id 查询对应的监测点
     * @param bill_id 工单id
     * @param callback
     */
    public void appendUIdInUnitBill(int bill_id,final StringCallback callback){
        // bill_id is sent as decimal text. postappendUIdInUnitBill posts to this same URL.
        OkHttpUtils.get()
                .tag("appendUIdInUnitBill")
                .url("https://app.example/api/v3650/append-u-id-in-unit-bill")
                .addParams("bill_id",String.valueOf(bill_id))
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(callback);
    }

    /**
     * 提交服务信息
     * @param content 服务信息 json格式
     * @param callback
     */
    public void postappendUIdInUnitBill(String content,final StringCallback callback){
        // content must already be JSON. It is posted unchanged to the URL that appendUIdInUnitBill
        // reads with GET.
        OkHttpUtils.postString()
                .tag("postappendUIdInUnitBill")
                .url("https://app.example/api/v3650/append-u-id-in-unit-bill")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .content(content)
                .mediaType(Util.getMediaTypeFromJson())
                .build()
                .execute(callback);
    }

    /*
   检测	判断该监测点是否是未处理绑定点单监测点
    */
    public void checkUIdInBillpost(String u_id,final StringCallback callback){
        // Sends u_id alone. The server's answer reaches callback unchanged.
        OkHttpUtils.get()
                .tag("checkUIdInBillpost")
                .url("https://app.example/api/v3650/check-u-id-in-billpost")
                .addParams("u_id",u_id)
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(callback);
    }

    //获取水位值
    public void getWaterLevelValue(String u_id,final StringCallback callback){
        // Reads by u_id from the URL that submitWaterLevelValue writes to with POST.
        OkHttpUtils.get()
                .tag("getWaterLevelValue")
                .url("https://app.example/api/v3650/water-level-value")
                .addParams("u_id",u_id)
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(callback);
    }

    //提交水位值
    public void submitWaterLevelValue(String content,final StringCallback callback){
        // Writes to the same URL the GET above reads. content is the caller's JSON, sent
        // unchanged.
        OkHttpUtils.postString()
                .tag("submitWaterLevelValue")
                .url("https://app.example/api/v3650/water-level-value")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .content(content)
                .mediaType(Util.getMediaTypeFromJson())
                .build()
                .execute(callback);
    }


    //单位详情-运维
    public void getUnitDetailByUnitId(String content,final StringCallback callback){
        // Although named as a getter, this is a POST. content is the JSON body that carries the
        // lookup keys.
        OkHttpUtils.postString()
                .tag("getUnitDetailByUnitId")
                .url("https://app.example/api/v3650/get-unit-detail-by-unit-id")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .content(content)
                .mediaType(Util.getMediaTypeFromJson())
                .build()
                .execute(callback);
    }


    //获取回路设置信息
    public void getMonitorDetailForDeviceType(String u_id,final StringCallback callback){
        // The URL comes from the Contant constant, so changing that constant redirects this call
        // without editing this method.
        OkHttpUtils.get()
                .tag("getMonitorDetailForDeviceType")
                .url(Contant.GET_MONITOR_DETAIL_FOR_DEVICE_TYPE_27_28)
                .addParams("u_id",u_id)
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(callback);
    }
    //提交回路设置信息 27.28
    public void postMonitorDetailForDeviceType(String content,final StringCallback callback){
        // Posts the caller's JSON to the URL held in Contant, under its own tag.
        OkHttpUtils.postString()
                .tag("postMonitorDetailForDeviceType")
                .url(Contant.POST_MONITOR_DETAIL_FOR_DEVICE_TYPE)
                .addHeader("token", ShareUtils.getLoginDataToken())
                .content(content)
                .mediaType(Util.getMediaTypeFromJson())
                .build()
                .execute(callback);
    }

    //多回路漏电监测点全部列表
    public void getAllMonitors27ByUnitId(int unit_id,final StringCallback callback){
        // unit_id is sent as decimal text to the URL held in Contant.
        OkHttpUtils.get()
                .tag("getAllMonitors27ByUnitId")
                .url(Contant.GET_ALL_MONITORS_27_BY_UNIT_ID)
                .addParams("unit_id",String.valueOf(unit_id))
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(callback);
    }

    /**
     * @param unit_id 单位id
     * @param floor_num 楼层
     */
    public void getMonitorsByUnitFloorNum(int unit_id,int floor_num,final StringCallback callback){
        // Both ints are sent as decimal text. For example, (7, 2) gives unit_id=7 and floor_num=2.
        OkHttpUtils.get()
               .tag("getMonitorsByUnitFloorNum")
               .url("https://app.example/api/v3650/get-monitors-by-unit-floor-num")
               .addParams("unit_id",String.valueOf(unit_id))
               .addParams("floor_num",String.valueOf(floor_num))
               .addHeader("token", ShareUtils.getLoginDataToken())
               .build()
               .execute(callback);
    }

    //验证登录前的账号（与管理员端账号均存在数据）
    public void getLoginValidate(String content,final StringCallback callback){
        // content is posted unchanged as JSON. Unlike httpLogin, this call does add the token
        // header.
        OkHttpUtils.postString()
                .tag("getLoginValidate")
                .url("https://app.example/api/v3650/login-validate")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .content(content)
                .mediaType(Util.getMediaTypeFromJson())
                .build()
                .execute(callback);
    }


    /**
     * 搜索运维记录
     * @param record_type 运维记录类型
     * @param count_time 排序方式
     * @param search_text 搜索内容
     * @param time_stamp 时间戳
     * @param begin_time 搜索开始时间
     * @param end_time 搜索结束时间
     * @param month_date 月份
     */
    public  void searchMaintainRecords(int record_type,int count_time,String search_text,String time_stamp
    ,String begin_time,String end_time,String month_date,StringCallback callback){
        // record_type, count_time and time_stamp are always added. The four trailing filters are
        // added only when they are non-null.
        GetBuilder getBuilder = OkHttpUtils.get();
        getBuilder
                .tag("searchMaintainRecords")
                .url("https://app.example/api/v3650/search-maintain-records")
                .addParams("record_type",String.valueOf(record_type))
                .addParams("count_time",String.valueOf(count_time))
                .addParams("time_stamp",time_stamp);
        // This is a null check, not an emptiness check. An empty begin_time still goes out as
        // begin_time=, while null leaves the key out.
        if (begin_time!=null){
            getBuilder.addParams("begin_time",begin_time);
        }
        // Same rule for end_time: any non-null value, even an empty one, is sent.
        if (end_time!=null){
            getBuilder.addParams("end_time",end_time);
        }
        // month_date follows the same null-only rule.
        if (month_date!=null){
            getBuilder.addParams("month_date",month_date);
        }
        if (search_text!=null){
            // String.valueOf on a non-null String returns it unchanged, so the search text is sent
            // as given.
            getBuilder.addParams("search_text",String.valueOf(search_text));
        }
        // The token is added last, after the optional parameters. The library keeps headers
        // separate from parameters, so this order has no effect.
        getBuilder
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(callback);
    }

    //单位详情-运维记录中查询 根据u_id
    public  void searchMaintainRecordsByUId(int count_time,String search_text,String begin_time
            ,String end_time,String month_date,String u_id,StringCallback callback){
        // Follows the optional-filter pattern of searchMaintainRecords, but is keyed by u_id and
        // has no record_type or time_stamp. The URL comes from Contant.
        GetBuilder getBuilder = OkHttpUtils.get();
        getBuilder
                .tag("searchMaintainRecordsByUId")
                .url(Contant.SEARCH_MAINTAIN_RECORDS_BY_U_ID)
                .addParams("count_time",String.valueOf(count_time))
                .addParams("u_id",u_id);

        // Only a null begin_time is left out. An empty string is still sent.
        if (begin_time!=null){
            getBuilder.addParams("begin_time",begin_time);
        }
        // end_time uses the same null-only rule.
        if (end_time!=null){
            getBuilder.addParams("end_time",end_time);
        }
        // month_date uses the same null-only rule.
        if (month_date!=null){
            getBuilder.addParams("month_date",month_date);
        }
        // The search text is sent only when non-null, and unchanged.
        if (search_text!=null){
            getBuilder.addParams("search_text",String.valueOf(search_text));
        }
        // The token header is added just before build, after all optional parameters.
        getBuilder
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(callback);
    }


    /**
     * 获取当前监测点下，指定类型下的告警列表
     * @param u_id 监测点u_id
     * @param type_number 告警类型值
     * @param last_id 最后一次id
     * @param callback
     */
    public void getUnprocessedAlarmsByType(String u_id,String type_number,String last_id,StringCallback callback){
        // String.valueOf on last_id turns a null into the text "null" instead of leaving the key
        // out. u_id and type_number are passed exactly as given.
        OkHttpUtils.get()
                .tag("getUnprocessedAlarmsByType")
                .url(Contant.GET_UNPROCESSED_ALARMS_BY_TYPE)
                .addParams("u_id",u_id)
                .addParams("type_number",type_number)
                .addParams("last_id",String.valueOf(last_id))
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(callback);
    }

    /**
     * 根据不同报警类型，提交运维
     * @param params 运维内容 json
     */
    public void bindAndPostMaintainRecordByAlarmType(String params,StringCallback callback){
        // params must already be JSON. It is posted unchanged to the URL held in Contant.
        OkHttpUtils.postString()
                .tag("bindAndPostMaintainRecordByAlarmType")
                .url(Contant.BIND_AND_POST_MAINTAIN_RECORD_BY_ALARM_TYPE)
                .addHeader("token", ShareUtils.getLoginDataToken())
                .content(params)
                .mediaType(Util.getMediaTypeFromJson())
                .build()
                .execute(callback);
    }

    /**
     * 扫描二维码获取单位信息
     * @param params u_id
     * @param callback
     */
    public void scanMonitorInfoInExhibition(String params,StringCallback callback){
        // The scanned code's u_id is sent under u_id. No decoding or validation happens here.
        OkHttpUtils.get()
                .tag("scanMonitorInfoInExhibition")
                .url("https://app.example/api/v3650/scan-monitor-info-in-exhibition")
                .addParams("u_id",params)
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(callback);
    }

    //获取展会列表
    public void getExhibitionsInfo(StringCallback callback){
        // Argument-free GET to the URL held in Contant.
        OkHttpUtils.get()
                .tag("getExhibitionsInfo")
                .url(Contant.GET_EXHIBITIONS_INFO)
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(callback);
    }
    //获取展会厅列表
    public void getExhibitionHallsByInfoId(int hall_id, StringCallback callback){
        // The argument is sent under the info_id key as decimal text, so 4 becomes info_id=4.
        OkHttpUtils.get()
                .tag("getExhibitionHallsByInfoId")
                .url(Contant.GET_EXHIBITION_HALLS_BY_INFO_ID)
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("info_id",String.valueOf(hall_id))
                .build()
                .execute(callback);
    }
    //获取已填写的展会信息
    public void getExhibition(StringCallback callback){
        // Argument-free GET to the URL held in Contant. The token alone selects whose saved entry
        // is returned.
        OkHttpUtils.get()
                .tag("getExhibition")
                .url(Contant.GET_EXHIBITION)
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(callback);
    }
    //添加电参参数
    public void saveExhibition(String unit_name,
                               String sn_num,
                               String booth_code,
                               String hall_id,
                               String is_multi_volt,
                               String electricity_type,
                               String usage_type_multiple,
                               StringCallback callback){
        // Unlike the JSON overload below, this sends a form-encoded POST built with
        // PostFormBuilder. The first six fields are always included.
        PostFormBuilder post = OkHttpUtils.post();
        post
                .tag("saveExhibition")
                .url(Contant.SAVE_EXHIBITION)
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("unit_name",unit_name)
                .addParams("sn_num",sn_num)
                .addParams("booth_code",booth_code)
                .addParams("hall_id",hall_id)
                .addParams("is_multi_volt",is_multi_volt)
               .addParams("electricity_type",electricity_type);
        // usage_type_multiple is included only when it is neither null nor empty. The ""+
        // concatenation leaves its text unchanged.
        if (!TextUtils.isEmpty(usage_type_multiple)){
            post.addParams("usage_type_multiple",""+usage_type_multiple);
        }
                // build runs only after the optional field has been decided.
                post.build()
                .execute(callback);
    }

    //添加电参参数, params为json字符串
    public void saveExhibition(String params,StringCallback callback){
        // Same URL and tag as the form overload, but the server receives one JSON body. Java picks
        // between the overloads by argument count.
        OkHttpUtils.postString()
                .tag("saveExhibition")
                .url(Contant.SAVE_EXHIBITION)
                .addHeader("token", ShareUtils.getLoginDataToken())
                .content(params)
                .mediaType(Util.getMediaTypeFromJson())
                .build().execute(callback);
    }

    //获取全部运维记录
    public void getAllMaintainRecordsInExhibition(String last_id,String end_time,long begin_time,StringCallback callback){
        // The long is converted with String.valueOf, so 123456 becomes "123456". The two strings
        // pass through unchanged.
        OkHttpUtils.get()
                .tag("getAllMaintainRecordsInExhibition")
                .url("https://app.example/api/v3650/get-all-maintain-records-in-exhibition")
                .addHeader("token",ShareUtils.getLoginDataToken())
                .addParams("time_stamp",String.valueOf(begin_time))
                .addParams("record_type",end_time)
                .addParams("last_id",last_id)
                .build().execute(callback);

    }
    //根据搜索条件获取运维记录
    public  void searchMaintainRecordsInExhibition(String count_time,String search_text,String time_stamp
            ,String begin_time,String end_time,String month_date,StringCallback callback){
        // record_type is fixed to "1" here. count_time is already a String, so String.valueOf
        // changes it only when it is null, where it yields "null".
        GetBuilder getBuilder = OkHttpUtils.get();
        getBuilder
                .tag("searchMaintainRecordsInExhibition")
                .url(Contant.SEARCH_MAINTAIN_RECORDS_IN_EXHIBITION)
                .addParams("count_time",String.valueOf(count_time))
                .addParams("time_stamp",time_stamp)
                .addParams("record_type","1");
        // The trailing filters are added only when non-null, as in searchMaintainRecords. An empty
        // string is still sent.
        if(begin_time!=null){
            getBuilder.addParams("begin_time",begin_time);
        }
        // The end_time filter follows the same null-only rule.
        if(end_time!=null){
            getBuilder.addParams("end_time",end_time);
        }
        // month_date follows the same null-only rule.
        if(month_date!=null){
            getBuilder.addParams("month_date",month_date);
        }
        // The search text is sent unchanged when non-null.
        if(search_text!=null){
            getBuilder.addParams("search_text",String.valueOf(search_text));
        }
        // The token header is added last, and the call is queued right after build.
        getBuilder
                .addHeader("token",ShareUtils.getLoginDataToken())
                .build().execute(callback);

    }


    /**
     * Argument-free GET whose list depends only on the token.
     */
    public void getWarehouseList(StringCallback callback){
        OkHttpUtils.get()
                .tag("getWarehouseList")
                .url("https://app.example/api/v3650/get-warehouse-list")
                .addHeader("token", ShareUtils.getLoginDataToken()).build()
                .execute(callback);
    }

    /**
     * warehouseId is sent as warehouse_id in decimal text. Setting the URL before the tag makes no
     * difference.
     */
    public void getMonitorInfoByWarehouseId(int warehouseId, StringCallback callback){
        OkHttpUtils.get()
                .url("https://app.example/api/v3650/get-monitor-info-by-warehouse-id")
                .tag("getMonitorInfoByWarehouseId")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("warehouse_id",String.valueOf(warehouseId))
                .build()
                .execute(callback);
    }

    /**
     * Argument-free GET under its own tag.
     */
    public void getWisdomBreakerHistoryTaskList(StringCallback callback){
        OkHttpUtils.get()
                .url("https://app.example/api/v3650/get-wisdom-breaker-history-task-list")
                .tag("getWisdomBreakerHistoryTaskList")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(callback);
    }

    /**
     * Argument-free GET with the same shape as the history list above.
     */
    public void getMonitorsInWisdomBreakerTask(StringCallback callback){
        OkHttpUtils.get()
                .url("https://app.example/api/v3650/get-monitors-in-wisdom-breaker-task")
                .tag("getMonitorsInWisdomBreakerTask")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(callback);
    }

    /**
     * Argument-free GET. The callback is marked final, but the method does nothing else with it.
     */
    public void getWisdomBreakerTaskList(final StringCallback callback){
        OkHttpUtils.get()
                .url("https://app.example/api/v3650/get-wisdom-breaker-task-list")
                .tag("getWisdomBreakerTaskList")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(callback);
    }


    /**
     * params is posted unchanged as the JSON body of a new task.
     */
    public void postWisdomBreakerTask(String params,StringCallback callback){
        OkHttpUtils.postString()
                .tag("postWisdomBreakerTask")
                .url("https://app.example/api/v3650/post-wisdom-breaker-task")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .content(params)
                .mediaType(Util.getMediaTypeFromJson())
                .build()
                .execute(callback);
    }

    /**
     * Uses the tag "postWisdomBreakerTask", the same as the create call above. Cancelling that tag
     * stops both create and delete requests.
     */
    public void deleteWisdomBreakerTask(String params, StringCallback callback){
        OkHttpUtils.postString()
                .tag("postWisdomBreakerTask")
                .url("https://app.example/api/v3650/delete-wisdom-breaker-task")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .content(params)
                .mediaType(Util.getMediaTypeFromJson())
                .build()
                .execute(callback);
    }

    /**
     * The task id string goes out as wisdom_breaker_task_id, unchanged.
     */
    public void getWisdomBreakerTaskDetail(String params, StringCallback callback){
        OkHttpUtils.get()
                .tag("getWisdomBreakerTaskDetail")
                .url("https://app.example/api/v3650/get-wisdom-breaker-task-detail")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("wisdom_breaker_task_id",params)
                .build()
                .execute(callback);
    }

    /**
     * All four strings are always sent exactly as given. The page counter slide_count is a String
     * here, unlike the int pagers elsewhere.
     */
    public void getWisdomBreakerHistoryTaskRecords(String wisdom_breaker_task_id,String begin_time,
                                                   String end_time,String slide_count, StringCallback callback){
        OkHttpUtils.get()
                .tag("getWisdomBreakerHistoryTaskRecords")
                .url("https://app.example/api/v3650/get-wisdom-breaker-history-task-records")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("wisdom_breaker_task_id",wisdom_breaker_task_id)
                .addParams("begin_time",begin_time)
                .addParams("end_time",end_time)
                .addParams("slide_count",slide_count)
                .build()
                .execute(callback);
    }

    /**
     * 根据监测点/单位名称搜索
     * @param search_text
     * @param callback
     */
    public void searchMonitorsInWisdomBreakerTask(String search_text, StringCallback callback){
        // search_text is sent unchanged. The same tag is reused by getSelfCheckHistory below.
        OkHttpUtils.get()
                .tag("searchMonitorsInWisdomBreakerTask")
                .url("https://app.example/api/v3650/search-monitors-in-wisdom-breaker-task")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("search_text",search_text)
                .build()
                .execute(callback);
    }



    /**
     * Tagged "searchMonitorsInWisdomBreakerTask", the same as the search above. One cancel of that
     * tag stops both.
     */
    public void getSelfCheckHistory(StringCallback callback){
        OkHttpUtils.get()
                .tag("searchMonitorsInWisdomBreakerTask")
                .url("https://app.example/api/v3650/get-self-check-history")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(callback);
    }

    /**
     * 用户安全监测获取自检日期
     * @param callback
     */
    public void getSelfCheckLastDateTime(StringCallback callback){
        // Argument-free GET. The last self-check time comes back only through callback.
        OkHttpUtils.get()
                .tag("getSelfCheckLastDateTime")
                .url("https://app.example/api/v3650/get-self-check-last-datetime")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(callback);
    }

    /**
     * 手机端自检一次
     * @param callback
     */
    public void postSelfCheckLeakOnce(StringCallback callback){
        // Posts an empty body with the JSON media type. The request carries nothing but the token
        // header and the URL.
        OkHttpUtils.postString()
                .tag("SELF_CHECK_LEAK_ONCE")
                .url("https://app.example/api/v3650/self-check-leak-once")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content("")
                .build().execute(callback);
    }

    /**
     * params is the task JSON, posted unchanged.
     */
    public void addSelfCheckLeakTask(String params,StringCallback callback){
        OkHttpUtils.postString()
                .tag("addSelfCheckLeakTask")
                .url("https://app.example/api/v3650/add-self-check-leak-task")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content(params)
                .build().execute(callback);
    }

    /**
     * Same shape as addSelfCheckLeakTask but aimed at the edit endpoint. The caller's JSON must
     * identify the task being changed.
     */
    public void editSelfCheckLeakTask(String params,StringCallback callback){
        OkHttpUtils.postString()
                .tag("editSelfCheckLeakTask")
                .url("https://app.example/api/v3650/edit-self-check-leak-task")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content(params)
                .build().execute(callback);
    }

    /**
     *  获取用户安全计划任务
     * @param callback
     */
    public void getSelfCheckTask(StringCallback callback){
        // Argument-free GET under its own tag.
        OkHttpUtils.get()
                .tag("getSelfCheckTask")
                .url("https://app.example/api/v3650/get-self-check-task")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(callback);
    }


    /**
     * 获取app最新的版本
     * @param callback
     */
    public void checkAppVersion(StringCallback callback){
        // Goes to a different host than the other requests, with its query already in the URL. The
        // token header is still added.
        OkHttpUtils.get()
                .tag("checkAppVersion")
               .url("https://apk.example/get-my-apk?apk_name=%E7%94%B5%E4%B8%81%E4%B8%81")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(callback);
    }

    /**
     * 发送验证码
     * @param callback
     */
    public void sendValidate(StringCallback callback){
        // Posts an empty JSON body. Which number receives the code is decided from the token
        // alone.
        OkHttpUtils.postString()
                .tag("sendValidate")
                .url("https://app.example/api/v3650/send-validate")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content("")
                .build()
                .execute(callback);
    }

    /**
     * 验证验证码
     * @param callback
     */
    public void checkValidateNumber(String content,StringCallback callback){
        // content is posted unchanged as JSON. The answer to the check arrives only through
        // callback.
        OkHttpUtils.postString()
                .tag("checkValidateNumber")
                .url("https://app.example/api/v3650/check-validate-number")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content(content)
                .build()
                .execute(callback);
    }

    /**
     * Tagged "checkValidateNumber", the same as the check above, so cancelling that tag also stops
     * a pending reset.
     */
    public void resetPassword(String content, StringCallback callback){
        OkHttpUtils.postString()
                .tag("checkValidateNumber")
                .url("https://app.example/api/v3650/reset-password")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content(content)
                .build()
                .execute(callback);
    }

    /**
     * 查阅用户协议
     * @param callback
     */
    public void readUserProtocol(String content,StringCallback callback){
        // content is the caller's JSON, posted unchanged.
        OkHttpUtils.postString()
                .tag("readUserProtocol")
                .url("https://app.example/api/v3650/read-user-protocol")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content(content)
                .build()
                .execute(callback);
    }

    /**
     * 服务费
     */

    /**
     *  获取单位下列表（服务费待缴纳和购买记录共用）
     * @param unit_id 单位id
     * @param service_pay_list_type 列表类型
     * @param callback
     */
    public void getServicePayListMonitors(String unit_id,int service_pay_list_type,StringCallback callback){
        // unit_id passes through as a String, and the list type is sent as decimal text.
        // getServicePayListMonitorsByOldRecordId fixes that type to 0 instead.
        OkHttpUtils.get()
                .tag("getServicePayListMonitors")
                .url("https://app.example/api/v3650/get-service-pay-list-monitors")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("unit_id",unit_id)
                .addParams("service_pay_list_type",String.valueOf(service_pay_list_type))
                .build().execute(callback);
    }

    /**
     * 获取服务费设置规则
     * @param unit_id 单位id
     */
    public void getServicePayRateByUnitId(String unit_id,StringCallback callback){
        OkHttpUtils.get()
                .tag("getServicePayRateByUnitId")
                .url("https://app.example/api/v3650/get-service-pay-rate")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build().execute(callback);
    }

    /**
     * 服务费结算-获取监测点、单价、数量
     * @param type_rate_option 监测点设置单价选项
     * @param year_rate_option 服务费计价方式
     * @param u_ids u_id数组
     * @param callback
     */
    public void servicePayOrderDisplay(int type_rate_option,int year_rate_option,List<String> u_ids,StringCallback callback){
        // A raw map lets mixed values share one body: the ints become JSON numbers and the list
        // becomes a JSON array.
        Map map = new HashMap();
        map.put("year_rate_option",year_rate_option);
        map.put("type_rate_option",type_rate_option);
        // For example, (2, 1, ["a","b"]) gives year_rate_option 1, type_rate_option 2 and u_ids
        // ["a","b"]. HashMap key order may vary, which JSON objects allow.
        map.put("u_ids",u_ids);
        // The map is serialized with the shared GsonUtils instance, not the plain Gson used in
        // httpLogin.
        String json = GsonUtils.getInstance().toJson(map);
        // The full body is written to the debug log before the request is queued.
        LogUtils.d("提交服务费参数"+json);
        // The JSON built above is posted under the tag servicePayOrderDisplay.
        OkHttpUtils.postString()
                .tag("servicePayOrderDisplay")
                .url("https://app.example/api/v3650/post-order-for-service-pay")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content(json)
                .build()
                .execute(callback);
    }

    /**
     * 服务费-微信支付
     * @param total_price 总价
     * @param service_pay_record_id 订单号
     * @param callback
     */
    public void payForWeChat(int total_price,int service_pay_record_id,StringCallback callback){
        // Both values are ints, so they appear in the JSON as whole numbers. For example, (150, 9)
        // gives total_price 150 and service_pay_record_id 9.
        Map map = new HashMap();
        map.put("total_price",total_price);
        map.put("service_pay_record_id",service_pay_record_id);
        // Posts the two-key JSON built above to the WeChat pay endpoint.
        OkHttpUtils.postString()
                .tag("payForWeChat")
                .url("https://app.example/api/v3650/pay-for-weixin")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content(GsonUtils.getInstance().toJson(map))
                .build()
                .execute(callback);
    }

    /**
     * 服务费-支付宝
     * @param total_price 总价
     * @param service_pay_record_id 订单号
     * @param callback
     */
    public void payForALi(int total_price,int service_pay_record_id,StringCallback callback){
        // Builds exactly the same body as payForWeChat; only the URL and tag differ.
        Map map = new HashMap();
        map.put("total_price",total_price);
        map.put("service_pay_record_id",service_pay_record_id);
        // Posts the two-key JSON to the Alipay endpoint.
        OkHttpUtils.postString()
                .tag("payForALi")
                .url("https://app.example/api/v3650/pay-for-ali")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content(GsonUtils.getInstance().toJson(map))
                .build()
                .execute(callback);
    }

    /**
     * 创建开票信息
     * @param invoice_type 发票类型
     * @param invoice_name 开票名称
     * @param identification_number 识别号
     * @param receive_email 接受邮件的邮箱
     * @param callback
     */
    public void createInvoiceInfo(int invoice_type,String invoice_name,String identification_number,String receive_email,StringCallback callback){
        // invoice_type becomes a JSON number. The three strings become JSON strings.
        Map map = new HashMap();
        map.put("invoice_type",invoice_type);
        map.put("invoice_name",invoice_name);
        map.put("identification_number",identification_number);
        map.put("receive_email",receive_email);
        // The four-key map is serialized inline, with no debug log, unlike setRecordInvoiceInfo.
        OkHttpUtils.postString()
                .tag("createInvoiceInfo")
                .url("https://app.example/api/v3650/create-invoice-info")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content(GsonUtils.getInstance().toJson(map))
                .build()
                .execute(callback);
    }

    /**
     * 编辑开票信息
     * @param invoice_info_id 编辑的开票信息id
     * @param invoice_type 发票类型
     * @param invoice_name 开票名称
     * @param identification_number 识别号
     * @param receive_email 邮件接受的邮箱
     * @param callback
     */
    public void editInvoiceInfo(String invoice_info_id,int invoice_type,String invoice_name,String identification_number,String receive_email,StringCallback callback){
        // invoice_info_id is a String, so it appears in the JSON as a quoted string, not a number.
        // The other fields match createInvoiceInfo.
        Map map = new HashMap();
        map.put("invoice_info_id",invoice_info_id);
        map.put("invoice_type",invoice_type);
        map.put("invoice_name",invoice_name);
        map.put("identification_number",identification_number);
        map.put("receive_email",receive_email);
        // Posts the five-key JSON to the edit endpoint.
        OkHttpUtils.postString()
                .tag("editInvoiceInfo")
                .url("https://app.example/api/v3650/edit-invoice-info")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content(GsonUtils.getInstance().toJson(map))
                .build()
                .execute(callback);
    }

    /**
     * 删除开票信息
     * @param invoice_info_id 删除的发票id
     * @param callback
     */
    public void deleteInvoiceInfo(String invoice_info_id,StringCallback callback){
        // The body is a one-key object, for example {"invoice_info_id":"8"} for "8".
        Map map = new HashMap();
        map.put("invoice_info_id",invoice_info_id);
        // Posts that one-key JSON to the delete endpoint.
        OkHttpUtils.postString()
                .tag("deleteInvoiceInfo")
                .url("https://app.example/api/v3650/delete-invoice-info")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content(GsonUtils.getInstance().toJson(map))
                .build()
                .execute(callback);
    }

    /**
     * 开票-提交
     * @param invoice_type 发票类型
     * @param invoice_name 开票名称
     * @param identification_number 识别号
     * @param receive_email 邮箱
     * @param record_ids 记录id 数组
     * @param callback
     */
    public void setRecordInvoiceInfo(int invoice_type,String invoice_name,String identification_number,String receive_email,List<String> record_ids,StringCallback callback){
        // Carries the same four invoice fields as createInvoiceInfo, plus record_ids as a JSON
        // array of strings.
        Map map = new HashMap();
        map.put("invoice_type",invoice_type);
        map.put("invoice_name",invoice_name);
        map.put("identification_number",identification_number);
        map.put("receive_email",receive_email);
        map.put("record_ids",record_ids);
        // The map is serialized once and kept in json so the same text is both logged and sent.
        String json = GsonUtils.getInstance().toJson(map);
        // The full invoice body is written to the debug log before sending.
        LogUtils.d("提交开票订单内容"+json);
        OkHttpUtils.postString()
                .tag("setRecordInvoiceInfo")
                .url("https://app.example/api/v3650/set-record-invoice-info")
                .mediaType(Util.getMediaTypeFromJson())
                .addHeader("token", ShareUtils.getLoginDataToken())
                .content(json)
                .build().execute(callback);
    }

    /**
     * 前获取所有开票的信息
     * @param callback
     */
    public void getMyServicePayInvoiceInfoList(StringCallback callback){
        // Argument-free GET under its own tag.
        OkHttpUtils.get()
                .tag("getMyServicePayInvoiceInfoList")
                .url("https://app.example/api/v3650/get-my-service-pay-invoice-info-list")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(callback);
    }

    /**
     * 获取我的服务费购买记录/待缴纳
     * @param record_type 记录类型
     * @param slide_count 记录页
     * @param callback
     */
    public void getMyServicePayRecordList(int record_type,int slide_count,StringCallback callback){
        // Both ints are sent as decimal text. For example, (1, 0) gives record_type=1 and
        // slide_count=0.
        OkHttpUtils.get()
                .tag("getMyServicePayRecordList")
                .url("https://app.example/api/v3650/get-my-service-pay-record-list")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("record_type",String.valueOf(record_type))
                .addParams("slide_count",String.valueOf(slide_count))
                .build()
                .execute(callback);
    }

    /**
     * 根据记录id 获取订单详情
     * @param record_id
     * @param callback
     */
    public void getServicePayRecordDetail(int record_id,StringCallback callback){
        // Tagged "getMyServicePayRecordList", the same as the list call above, so one cancel stops
        // both. record_id is sent as decimal text.
        OkHttpUtils.get()
                .tag("getMyServicePayRecordList")
                .url("https://app.example/api/v3650/get-service-pay-record-detail")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("record_id",String.valueOf(record_id))
                .build()
                .execute(callback);
    }

    /**
     * 获取开票列表
     * @param callback
     */
    public void getInvoiceList(StringCallback callback){
        // Argument-free GET under its own tag.
        OkHttpUtils.get()
                .tag("getInvoiceList")
                .url("https://app.example/api/v3650/get-invoice-list")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(callback);
    }

    /**
     * 根据发票id，查看具体对应的发票信息
     * @param invoice_id 发票id
     */
    public void getMyServicePayRecordListByInvoiceId(String invoice_id,StringCallback callback){
        // invoice_id passes through unchanged as a String.
        OkHttpUtils.get()
                .tag("getMyServicePayRecordListByInvoiceId")
                .url("https://app.example/api/v3650/get-my-service-pay-record-list-by-invoice-id")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("invoice_id",invoice_id)
                .build().execute(callback);
    }

    /**
     *  续费-跟着旧的服务费记录id，查询对应的监测点
     * @param old_record_id 旧的服务费记录id
     */
    public void getServicePayListMonitorsByOldRecordId(String old_record_id,StringCallback callback){
        // service_pay_list_type is always sent as "0" here. old_record_id passes through as given.
        OkHttpUtils.get()
                .tag("getServicePayListMonitorsByOldRecordId")
                .url("https://app.example/api/v3650/get-service-pay-list-monitors-by-old-record-id")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("old_record_id",old_record_id)
                .addParams("service_pay_list_type",String.valueOf(0))
                .build().execute(callback);
    }

    /**
     * 搜索 缴纳监测点
     * @param unit_id 单位id
     * @param search_text 搜索文字
     */
    public void searchServicePayListMonitors(String unit_id,String search_text,StringCallback callback){
        // Both strings are sent unchanged, with no check for empty search text.
        OkHttpUtils.get()
                .tag("searchServicePayListMonitors")
                .url("https://app.example/api/v3650/search-service-pay-list-monitors")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("unit_id",unit_id)
                .addParams("search_text",search_text)
                .build().execute(callback);
    }

    /**
     * 服务费-缴纳-获取单位列表
     * @param search_text 搜索内容
     */
    public void searchServicePayListUnits(String search_text,StringCallback callback){
        // search_text alone selects the units. It is passed through unchanged.
        OkHttpUtils.get()
                .tag("searchServicePayListUnits")
                .url("https://app.example/api/v3650/search-service-pay-list-units")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("search_text",search_text)
                .build().execute(callback);
    }

    /**
     * 根据开票id，查看开票详情
     * @param invoice_id
     * @param callback
     */
    public void getInvoiceDetail(String invoice_id,StringCallback callback){
        // invoice_id is passed through unchanged, as in the record-list lookup above.
        OkHttpUtils.get()
                .tag("getInvoiceDetail")
                .url("https://app.example/api/v3650/get-invoice-detail")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("invoice_id",invoice_id)
                .build()
                .execute(callback);
    }

    /**
     * 判断监测点是否已过期
     * @param u_id
     * @param callback
     */
    public void getMonitorIsExpire(String u_id,StringCallback callback){
        // u_id is the only query parameter. The verdict reaches callback unchanged.
        OkHttpUtils.get()
                .tag("getMonitorIsExpire")
                .url("https://app.example/api/v3650/get-monitor-is-expire")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("u_id",u_id)
                .build()
                .execute(callback);
    }

    /**
     * 获取木有读过得用户协议
     * @param callback
     */
    public void getUserProtocol(StringCallback callback){
        // Argument-free GET. The list returned depends only on the token.
        OkHttpUtils.get()
                .tag("getUserProtocol")
                .url("https://app.example/api/v3650/get-user-protocol")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(callback);
    }


    /**
     * 读取跳闸数据
     * @param uId
     * @param callback
     */
    public void wisdomBreakerTripDataRead(String uId,StringCallback callback){
        // Wraps the single u_id in a one-key JSON object, so "A1" becomes {"u_id":"A1"}.
        Map map = new HashMap();
        map.put("u_id",uId);
        // Posts the one-key object to the trip-data read endpoint.
        OkHttpUtils.postString()
                .tag("wisdomBreakerTripDataRead")
                .url("https://app.example/api/v3650/wisdom-breaker-trip-data-read")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content(GsonUtils.getInstance().toJson(map))
                .build()
                .execute(callback);
    }

    /**
     * 回路复位数据读取
     * @param uId
     * @param callback
     */
    public void wisdomBreakerRetrievalDataRead(String uId,StringCallback callback){
        // Builds the same one-key body as wisdomBreakerTripDataRead, for a different endpoint.
        Map map = new HashMap();
        map.put("u_id",uId);
        // Posts the one-key object to the retrieval read endpoint.
        OkHttpUtils.postString()
                .tag("wisdomBreakerRetrievalDataRead")
                .url("https://app.example/api/v3650/wisdom-breaker-retrieval-data-read")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content(GsonUtils.getInstance().toJson(map))
                .build()
                .execute(callback);
    }

    /**
     * 下发跳闸数据
     * @param content
     * @param callback
     */
    public void wisdomBreakerTripDataWrite(String content,StringCallback callback){
        // content must already be JSON. It is posted unchanged, and unlike the write calls below
        // it is not logged.
        OkHttpUtils.postString()
                .tag("wisdomBreakerTripDataWrite")
                .url("https://app.example/api/v3650/wisdom-breaker-trip-data-write")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content(content)
                .build()
                .execute(callback);
    }

    /**
     * 下发 回路数据内容
     * @param content
     * @param callback
     */
    public void wisdomBreakerRetrievalDataWrite(String content,StringCallback callback){
        // The caller's JSON is logged before sending.
        LogUtils.d(content);
        // The logged content is posted unchanged as the body.
        OkHttpUtils.postString()
                .tag("wisdomBreakerRetrievalDataWrite")
                .url("https://app.example/api/v3650/wisdom-breaker-retrieval-data-write")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content(content)
                .build()
                .execute(callback);
    }

    /**
     * 下发硬件任务，读取
     * @param content
     * @param callback
     */
    public void wisdomBreakerHardwareTaskRead(String content,StringCallback callback){
        // The JSON is logged before posting.
        LogUtils.d(content);
        // Posted unchanged under the tag wisdomBreakerHardwareTaskRead.
        OkHttpUtils.postString()
                .tag("wisdomBreakerHardwareTaskRead")
                .url("https://app.example/api/v3650/wisdom-breaker-hardware-task-read")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content(content)
                .build()
                .execute(callback);
    }

    /**
     * Uses the same tag as wisdomBreakerHardwareTaskRead but a different URL. Cancelling that tag
     * stops both read variants.
     */
    public void wisdomBreakerHardwareTask2Read(String content,StringCallback callback){
        // The body is logged before sending.
        LogUtils.d(content);
        // Posted unchanged to the task2 read endpoint.
        OkHttpUtils.postString()
                .tag("wisdomBreakerHardwareTaskRead")
                .url("https://app.example/api/v3650/wisdom-breaker-hardware-task2-read")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content(content)
                .build()
                .execute(callback);
    }

    /**
     * 下发硬件任务，写入
     * @param content
     * @param callback
     */
    public void wisdomBreakerHardwareTaskWrite(String content,StringCallback callback){
        // The JSON is logged before posting.
        LogUtils.d(content);
        // Posted unchanged under the tag wisdomBreakerHardwareTaskWrite.
        OkHttpUtils.postString()
                .tag("wisdomBreakerHardwareTaskWrite")
                .url("https://app.example/api/v3650/wisdom-breaker-hardware-task-write")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content(content)
                .build()
                .execute(callback);
    }

    /**
     * Shares the wisdomBreakerHardwareTaskWrite tag with the write call above, so one cancel stops
     * both write variants.
     */
    public void wisdomBreakerHardwareTask2Write(String content,StringCallback callback){
        // The body is logged before sending.
        LogUtils.d(content);
        // Posted unchanged to the task2 write endpoint.
        OkHttpUtils.postString()
                .tag("wisdomBreakerHardwareTaskWrite")
                .url("https://app.example/api/v3650/wisdom-breaker-hardware-task2-write")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content(content)
                .build()
                .execute(callback);
    }

    /**
     * 获取服务费列表单位
     * @param callback
     */
    public void getServicePayListUnits(StringCallback callback){
        // Argument-free GET under its own tag.
        OkHttpUtils.get()
                .tag("getServicePayListUnits")
                .url("https://app.example/api/v3650/get-service-pay-list-units")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(callback);
    }
    /**
     * 获取服务费列表单位下的监测点（可多选）
     * @param content
     * @param callback
     */
    public void getUnitsListForServicePay(String content,StringCallback callback){
        // The selection JSON is logged, then posted unchanged.
        LogUtils.d(content);
        // Posted under the tag getUnitsListForServicePay.
        OkHttpUtils.postString()
                .tag("getUnitsListForServicePay")
                .url("https://app.example/api/v3650/get-units-list-for-service-pay")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content(content)
                .build()
                .execute(callback);
    }

    /**
     * 获取计算后的获服务费总金额
     * @param content
     * @param callback
     */
    public void getServicePayTotalFee(String content,StringCallback callback){
        // The fee total is computed by the server from this JSON. The client only logs and
        // forwards it.
        LogUtils.d(content);
        // Posted under the tag getServicePayTotalFee.
        OkHttpUtils.postString()
                .tag("getServicePayTotalFee")
                .url("https://app.example/api/v3650/get-service-pay-total-fee")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content(content)
                .build()
                .execute(callback);
    }

    /**
     * 服务费缴费
     * @param content
     * @param callback
     */
    public void multiPostOrderForServicePay(String content,StringCallback callback){
        // The order JSON is logged before it is posted.
        LogUtils.d(content);
        // Posted unchanged under the tag multiPostOrderForServicePay.
        OkHttpUtils.postString()
                .tag("multiPostOrderForServicePay")
                .url("https://app.example/api/v3650/multi-post-order-for-service-pay")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content(content)
                .build()
                .execute(callback);
    }


    /**
     * 点单相关 --重新点单
     * @param content
     * @param callback
     */
    public void editBillPost(String content,StringCallback callback){
        // The edited bill JSON is logged, then posted unchanged.
        LogUtils.d(content);
        // Posted under the tag editBillPost.
        OkHttpUtils.postString()
                .tag("editBillPost")
                .url("https://app.example/api/v3650/edit-bill-post")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content(content)
                .build()
                .execute(callback);
    }

    /**
     * 点单列表，单个信息
     * @param bill_id
     * @param callback
     */
    public void billPostDetail(int bill_id,StringCallback callback){
        // bill_id is sent as decimal text, so 42 becomes bill_id=42.
        OkHttpUtils.get()
                .tag("billPostDetail")
                .url("https://app.example/api/v3650/bill-post-detail")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("bill_id",String.valueOf(bill_id))
                .build()
                .execute(callback);
    }

    /**
     * 服务商选项-const
     * @param callback
     */
    public void serviceTeamOptionsInBillPost(StringCallback callback){
        // Argument-free GET. The options come back only through callback.
        OkHttpUtils.get()
                .tag("serviceTeamOptionsInBillPost")
                .url("https://app.example/api/v3650/service-team-options-in-bill-post")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(callback);
    }

    /**
     * 获取单位点单列表
     * @param bill_post_type
     * @param callback
     */
    public void getBillPostList(int bill_post_type, StringCallback callback){
        // The int list type is sent as its decimal text.
        OkHttpUtils.get()
                .tag("getBillPostList")
                .url("https://app.example/api/v3650/get-bill-post-list")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("bill_post_type", String.valueOf(bill_post_type))
                .build()
                .execute(callback);
    }

    /**
     * 获取区域选项下一级
     * @param regionId
     * @param callback
     */
    public void getNextRegionOptionsInBillPost(String regionId, StringCallback callback){
        // regionId is already a String and is sent unchanged, with no empty check, unlike
        // getRegionsInBillpost.
        OkHttpUtils.get()
                .tag("getNextRegionOptionsInBillPost")
                .url("https://app.example/api/v3650/get-next-region-options-in-billpost")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("region_id", regionId)
                .build()
                .execute(callback);
    }

    /**
     * The JSON is logged before posting.
     */
    public void appendIdInBillPost(String content,StringCallback callback){
        // Logged at debug level before the request is built.
        LogUtils.d(content);
        // Posted to the append-u-id-in-bill-post endpoint, which differs from the one
        // appendUIdInUnitBill uses.
        OkHttpUtils.postString()
                .tag("appendIdInBillPost")
                .url("https://app.example/api/v3650/append-u-id-in-bill-post")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content(content)
                .build()
                .execute(callback);
    }

    /**
     * The partial bill JSON is logged before posting.
     */
    public void saveIncompleteBillPost(String content,StringCallback callback){
        // Logged at debug level.
        LogUtils.d(content);
        // Posted unchanged under the tag saveIncompleteBillPost.
        OkHttpUtils.postString()
                .tag("saveIncompleteBillPost")
                .url("https://app.example/api/v3650/save-incomplete-bill-post")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content(content)
                .build()
                .execute(callback);
    }

    /**
     * Argument-free GET for the top level of options. getNextRegionOptionsInBillPost fetches the
     * levels below it.
     */
    public void getRegionOptionsInBillPost(StringCallback callback){
        OkHttpUtils.get()
                .tag("getRegionOptionsInBillPost")
                .url("https://app.example/api/v3650/get-region-options-in-billpost")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(callback);
    }

    /**
     * 获取回路设置详情列表
     * @param u_id
     * @param callback
     */
    public void getCircuitSetDetailList(String u_id,StringCallback callback){
         // u_id is the only query parameter besides the token.
         OkHttpUtils.get()
                .tag("getCircuitSetDetailList")
                .url("https://app.example/api/v3650/get-circuit-set-detail-list")
                .addHeader("token", ShareUtils.getLoginDataToken())
                 .addParams("u_id",u_id)
                .build()
                .execute(callback);
    }

    /**
     * 多回路在线检测 - 获取支路是否第一次被设置
     * @param u_id
     * @param callback
     */
    public void getCircuitBeSet(String u_id,StringCallback callback){
        // The u_id is logged with a fixed prefix before the request is built.
        LogUtils.d("多回路在线检测 - 获取支路是否第一次被设置:"+u_id);
        // Sends u_id alone. The answer reaches callback unchanged.
        OkHttpUtils.get()
                .tag("getCircuitBeSet")
                .url("https://app.example/api/v3650/get-circuit-be-set")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("u_id",u_id)
                .build()
                .execute(callback);
    }


    /**
     * 提交单位回路详情
     * @param callback
     */
    public void postCircuitSetDetail(String content,StringCallback callback){
        // The circuit detail JSON is logged before posting.
        LogUtils.d(content);
        // Posted unchanged under the tag postCircuitSetDetail.
        OkHttpUtils.postString()
                .tag("postCircuitSetDetail")
                .url("https://app.example/api/v3650/post-circuit-set-detail")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content(content)
                .build()
                .execute(callback);
    }

    /**
     * The JSON is logged in full before posting.
     */
    public void setAccountDelete(String content,StringCallback callback){
        // Logged at debug level.
        LogUtils.d(content);
        // Posted unchanged under the tag setAccountDelete.
        OkHttpUtils.postString()
                .tag("setAccountDelete")
                .url("https://app.example/api/v3650/set-account-delete")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content(content)
                .build()
                .execute(callback);
    }
    
    /**
     * Posts an empty JSON body, so the request is defined by the URL and token alone.
     */
    public void setValidateNumber(StringCallback callback){
        OkHttpUtils.postString()
                .tag("setValidateNumber")
                .url("https://app.example/api/v3650/get-validate-number")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content("")
                .build()
                .execute(callback);
    }

    /**
     * 根据单位id判断是否展会
     * @param u_id
     * @param callback
     */
    public void getIsExhibitionByUnitId(int u_id,StringCallback callback){
        // The int parameter is sent under the unit_id key as decimal text.
        OkHttpUtils.get()
                .tag("getIsExhibitionByUnitId")
                .url("https://app.example/api/v3650/get-is-exhibition-by-unit-id")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("unit_id",String.valueOf(u_id))
                .build()
                .execute(callback);
    }


    /**
     * 检测设备能否进行wifi配置
     * @param sn
     * @param callback
     */
    public void checkDtuWifiMode(String sn,StringCallback callback){
        // The device serial is sent unchanged as sn.
        OkHttpUtils.get()
                .tag("checkDtuWifiMode")
                .url("https://app.example/api/v3650/check-dtu-wifi-mode")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("sn",sn)
                .build()
                .execute(callback);
    }

    /***
     * 提交连接设备sn-id
     * @param sn
     * @param callback
     */
    public void addWifiSetRecord(String sn,StringCallback callback){
        // The serial is wrapped in a one-key object, so "S1" becomes {"sn":"S1"}.
        Map map = new HashMap();
        map.put("sn",sn);
        // The JSON is serialized once so the same text is logged and sent.
        String json = GsonUtils.getInstance().toJson(map);
        // The body is logged with a fixed prefix.
        LogUtils.d("addWifiSetRecord:"+json);
        // The JSON built above is posted under the tag addWifiSetRecord.
        OkHttpUtils.postString()
                .tag("addWifiSetRecord")
                .url("https://app.example/api/v3650/add-wifi-set-record")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content(json)
                .build()
                .execute(callback);
    }

    /**
     * 查询DTU是否已经成功连接
     * @param id
     * @param callback
     */
    public void getDtuWifiSetSuccess(int id,StringCallback callback){
        // The int goes under record_id as a JSON number, so 5 gives {"record_id":5}.
        Map map = new HashMap();
        map.put("record_id",id);
        // Serialized once so the logged and sent bodies match.
        String json = GsonUtils.getInstance().toJson(map);
        // The body is logged with a fixed prefix.
        LogUtils.d("getDtuWifiSetSuccess:"+json);
        // The JSON built above is posted under the tag getDtuWifiSetSuccess.
        OkHttpUtils.postString()
                .tag("getDtuWifiSetSuccess")
                .url("https://app.example/api/v3650/get-dtu-wifi-set-success")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content(json)
                .build()
                .execute(callback);
    }

    /**
     * 获取喷淋管故障状态
     * @param u_id
     * @param callback
     */
    public void getSprinklerData(String u_id,StringCallback callback){
        // circuit is always sent as "0". Only u_id comes from the caller.
        OkHttpUtils.get()
                .tag("getSprinklerData")
                .url("https://app.example/api/v3650/get-sprinkler-data")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("u_id", u_id)
                .addParams("circuit", String.valueOf(0))
                .build().execute(callback);
    }

    /**
     * Mixes a string, an int and a list in one raw map. The Integer list becomes a JSON array of
     * numbers.
     */
    public void sprinklerOperate(String u_id,int switch_command,List<Integer> circuit_list,StringCallback callback){
        Map map = new HashMap();
        map.put("u_id",u_id);
        map.put("switch_command",switch_command);
        // For example, ("U", 1, [1,3]) gives u_id "U", switch_command 1 and circuit_list [1,3].
        map.put("circuit_list",circuit_list);
        // Serialized with the shared GsonUtils instance. Unlike the other map-based calls that log
        // their body, this one does not.
        String json = GsonUtils.getInstance().toJson(map);
        // The JSON built above is posted under the tag sprinklerOperate.
        OkHttpUtils.postString()
                .tag("sprinklerOperate")
                .url("https://app.example/api/v3650/sprinkler-operate")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content(json)
                .build()
                .execute(callback);
    }
}
