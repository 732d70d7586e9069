/*
 * Holds the constants the rest of the app reads: a few mutable status codes, a fixed byte
 * sequence, numeric device-type codes, host names, server certificate text and a long list of
 * endpoint addresses. Most endpoints are built as a base address plus URL_HEAD plus an endpoint
 * name, so editing SERVICE_URL, SERVICE_URL2 or URL_HEAD moves every value built on it. Final
 * fields with constant initialisers are copied by Java into each class that reads them, so callers
 * must be recompiled after an edit. URL, TCP_URL and SERVER_KEY each pick a debug or formal
 * variant on their own.
 */
package com.melreza.d3.util;

/**
 * 存常量的类
 */
public class Contant {
	   /**
	    * Shared int for the whole process, starting at Java's default of 0. Nothing in this class
	    * assigns it, so its value at any moment is whatever other code last wrote.
	    */
	   public static int VALUECODE = 0;

	   /**
	    * The final modifier fixes only the array reference, so any caller can overwrite the five
	    * elements and every other reader sees the change. The cast (byte) 255 stores -1 because
	    * Java bytes are signed, yet the bit pattern 0xFF is what a stream write sends.
	    */
	   public static final byte[] searchCode = {(byte) 255, 0, 1, 1, 2 };

	   /**
	    * Like VALUECODE, a shared mutable int that starts at 0 and is never assigned in this
	    * class.
	    */
	   public static int ALARMCODE = 0;

	   /**
	    * Being non-final, it is read at run time rather than copied into callers at compile time,
	    * so an assignment anywhere is what later reads return.
	    */
	   public static int statusCode = 0;
	   /**
	    * Equals the standard HTTP OK status. An equality test against it alone treats other
	    * success codes, such as 201 or 204, as not matching.
	    */
	   public static final int HTTP_RESPONSE_CODE_SUCCESS = 200;
	   /**
	    * A compile-time constant, so its value is copied into each class that uses it. Changing it
	    * here without recompiling those classes leaves them on the old number.
	    */
	   public static final int GUIUPDATEIDENTIFIER = 144;
	   //字母数字组合校验正则表达
	   public static String REGEX_STR = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$";

    // 设备类型
    public static final int DEVICE_TYPE_ALL = 0;
    /**
     * The codes run 0 to 13, then 17, 18, 20, 21, 27 to 30 and 41. The values 14 to 16, 19, 22 to
     * 26 and 31 to 40 have no constant, so such a code matches none of these names.
     * DEVICE_TYPE_ALL is 0, which is also the value of any int field that was never set.
     */
    public static final int DEVICE_TYPE_M = 1;
    public static final int DEVICE_TYPE_D = 2;
    public static final int DEVICE_TYPE_W = 3;
    public static final int DEVICE_TYPE_Z = 4;
    public static final int DEVICE_TYPE_H = 5;
    public static final int DEVICE_TYPE_F = 6;
    public static final int DEVICE_TYPE_N = 7;
    public static final int DEVICE_TYPE_XFSY = 8;
    public static final int DEVICE_TYPE_DYCGQ = 9;
    public static final int DEVICE_TYPE_GZDH = 10;
    public static final int DEVICE_TYPE_SB = 11;
    public static final int DEVICE_TYPE_FJ = 12;
    public static final int DEVICE_TYPE_ZHTCY = 13;
    public static final int DEVICE_TYPE_KRQT = 17;
    public static final int DEVICE_TYPE_hztcq = 18;
    public static final int DEVICE_TYPE_DTU = 20;
    public static final int DEVICE_TYPE_WDD = 21;
    /**
     * The numbers 27 and 28 here match the two numbers in the monitor-detail-for-device-type-27-28
     * endpoint path defined further down.
     */
    public static final int DEVICE_TYPE_BUILDING_DESCENDING = 27;
    public static final int DEVICE_TYPE_FIRE_EXTINGUISHER = 28;
    public static final int DEVICE_TYPE_CIRCUIT_BREAKER = 29;
    public static final int DEVICE_TYPE_INTELLIGENT_CIRCUIT_BREAKER = 30;
    /**
     * The largest code defined; it stands well apart from the run ending at 30, so code that
     * checks ranges of these values must list it on its own.
     */
    public static final int DEVICE_TYPE_DUO_HUI_LU = 41;

    // 服务器地址
    public static final String SERVICE_URL = "https://c.service-host.example";
    /**
     * Holds the same text as SERVICE_URL but is a separate constant, so editing one leaves the
     * other as it was.
     */
    public static final String SERVICE_URL_MIN = "https://c.service-host.example";
    /**
     * Holds the same host as SERVICE_URL today. THRESHOLD, THRESHOLD2, ENERGY_VALUE, CLEAR_ENERGY,
     * WATER_LEVEL_VALUE, SEARCH_CONTACT_MEN, GET_ALARM_TYPE, GET_FIRE_ALARMS and
     * GET_ALARMS_BY_TYPE follow this constant, so editing it moves those endpoints and no others.
     */
    public static final String SERVICE_URL2 = "https://c.service-host.example";
       /**
        * These page addresses are written out in full rather than built from SERVICE_URL, so
        * changing the host in SERVICE_URL does not update them. They point at static web pages,
        * not at the API paths under URL_HEAD.
        */
       public static final String RENDER_EXPOSURE_NEW = "https://c.service-host.example/static/web1_client/trouble/trouble_new.html";
    /**
     * Sits in the same folder as RENDER_EXPOSURE_NEW but names a different page, so callers choose
     * the page by choosing the constant.
     */
    public static final String RENDER_EXPOSURE = "https://c.service-host.example/static/web1_client/trouble/trouble.html";
	public static final String REPORT_STATISTICAL ="https://c.service-host.example/static/web1_client/report_statistical/report_statistical_new.html";


    // 服务器地址2
    public static final String MINURL = "https://app.service-host.example";

    /**
     * Begins and ends with a slash, so bases are written without a trailing slash and endpoint
     * names without a leading one. For example, SERVICE_URL + URL_HEAD + "login" gives the host
     * followed by /api/v3650/login. Values built only as URL_HEAD + name, such as LOGIN, carry no
     * host and must be joined to a base before use.
     */
    public static final String URL_HEAD = "/api/v3650/";
	/*
	 * 登陆的业务
	 */
	public static final String LOGIN = URL_HEAD + "login";
	/*
	 * 获取用户信息的业务
	 */
	public static final String USER = URL_HEAD + "user";
	/*
	 *服务条款的业务
	 */
	public static final String PRIVATE_SERVICE = URL_HEAD + "user-service-provision";
	/*
     *操作密码检测的业务
     */
	public static final String OPERATIONPASSWORD = URL_HEAD + "validate-operation-password";
	/*
     *原操作密码更换的业务
     */
	public static final String OPERATION_OLD_PASSWORD = URL_HEAD + "post-old-operation-password";
	/*
     *新操作密码更换的业务
     */
	public static final String OPERATION_NEW_PASSWORD = URL_HEAD + "change-operation-password";
	/*
     *登出的业务
     */
	public static final String LOGOUT = URL_HEAD + "logout";
	/*
     *首页检波的业务
     */
	public static final String HISTORY_DATA = URL_HEAD + "monitor-detail-web";
	/*
     *首次获取监控的业务
     */
	public static final String ENTERPRISE = URL_HEAD + "first-get-monitors";
	/*
     *添加企业的类
     */
	public static final String ADD_SON_ENTERPRISE = URL_HEAD + "add-unit";
	/*
     *修改企业的类
     */
	public static final String EDIT_ENTERPRISE = URL_HEAD + "edit-unit";
	/*
     *添加联系人的类
     */
	public static final String ADD_EMPLOYEE= URL_HEAD + "add-user";

	/*
     *{在/api/v3650的基础上}反馈的业务
     */
	public static final String FANKUI = URL_HEAD + "feed-back";
	/*
     *{在/api/v3650的基础上}帮助的业务
     */
	public static final String FUNCTIONALITY = URL_HEAD + "ding-help";
	/*
     *上报的业务
     */
	public static final String BAOBIAO = URL_HEAD + "report";
	/**
	 * Ends in the same report endpoint as BAOBIAO. BAOBIAO holds only the path, while this one
	 * prefixes SERVICE_URL, so use whichever matches whether the caller supplies the host.
	 */
	public static final String REPORT = SERVICE_URL+URL_HEAD+"report";
	/*
     *更换头像的业务
     */
	public static final String IMAGE = URL_HEAD + "set-head-picture";
	/*
     *更换姓名的业务
     */
	public static final String SAVANIKENAME = URL_HEAD + "reset-nickname";
	/*
     *获取七牛token的业务
     */
	public static final String HEAD = URL_HEAD + "get-qiniu-token";
	/*
     * 获取七牛token的业务
     */
	public static final String QINIU = URL_HEAD + "feed-back-get-qiniu-token";
	/*
     *实验用户登陆的业务
     */
	public static final String EXPERIENCE_LOGIN = URL_HEAD + "try-validate ";
	/*
     *实验用户登陆获取短信的业务
     */
	public static final String EXPERIENCE_CODE = URL_HEAD + "try-set-phone-number ";
	/*
     *用户密码找回发送手机号的业务
     */
	public static final String FIND_PHONE_NUMBER = URL_HEAD + "reset-password-1";
	/*
     *用户密码找回发送验证码的业务
     */
	public static final String FIND_VALIDATE_NUMBER = URL_HEAD + "reset-password-2";
	/*
     *用户密码找回设置新密码的业务
     */
	public static final String SET_NEW_PASSWORD = URL_HEAD + "reset-password-3";
	/*
     *电子说明书的页面
     */
	public static final String INSTRUCTION = SERVICE_URL+URL_HEAD+"instruction";
	/*
     *一户一表的页面
     */
	public static final String OTHER_UNITS = SERVICE_URL+URL_HEAD+"other-units";
	/*
     * 重新设置阀值的页面
     */
	public static final String THRESHOLD = SERVICE_URL2+URL_HEAD+"threshold";
	/*
     * 重新设置阀值的页面
     */
	public static final String THRESHOLD2 = SERVICE_URL2+URL_HEAD+"threshold";

	/*
    * 获取顶级区域
	*/
    public static final String TOP_REGION = SERVICE_URL+URL_HEAD+"top-region";


     /**
     * 显示物业类别的panel
     */
    public static final String PROPERTY_CHOOSE = SERVICE_URL+URL_HEAD+"property-choose";

     /**
     * 获取通知类别列表
     */
      public static final String SHOW_NOTICE = SERVICE_URL+URL_HEAD+"show-notice";

     /**
     * 添加通知
     */
      public static final String ADD_NOTICE = SERVICE_URL+URL_HEAD+"add-notice";

     /**
     * 取消通知
     */
      public static final String CANCEL_NOTICE = SERVICE_URL+URL_HEAD+"cancel-notice";

    /**
     * 推送获取七牛token
     */
    public static final String NOTICE_TOKEN = SERVICE_URL+URL_HEAD+"notice-get-qiniu-token";

    /**
     * 显示所有通知
     */
    public static final String ALL_NOTICE = SERVICE_URL+URL_HEAD+"all-notice";

	  /**
     *获取企业总能耗
     */
    public static final String ENERGY_VALUE = SERVICE_URL2+URL_HEAD+"energy-value";
    /**
     *清空能耗数据
     */
    public static final String CLEAR_ENERGY = SERVICE_URL2+URL_HEAD+"clear-energy";
    /**
     *获取水位能耗值
     */
    public static final String WATER_LEVEL_VALUE = SERVICE_URL2+URL_HEAD+"water-level-value";
    /**
     *获取重大告警数
     */
    public static final String EMERGENCY_HANDLING_COUNT = SERVICE_URL+URL_HEAD+"emergency-handling-count";
	/**
     *搜索联系人
     */
    public static final String SEARCH_CONTACT_MEN = SERVICE_URL2+URL_HEAD+"search-contact-men";

     /**
     *用户协议
     */
    public static final String GET_USER_PROTOCOL = SERVICE_URL+URL_HEAD+"get-user-protocol";
     /**
     *用户协议
     */
    public static final String READ_USER_PROTOCOL = SERVICE_URL+URL_HEAD+"read-user-protocol";
	  /**
     *登录验证
     */
    public static final String POST_LOGIN_VALIDATE = SERVICE_URL+URL_HEAD+"login-validate";

    /**
    *获取全部消防部门人员信息
    */
     public static final String FIRST_GET_USERS_IN_CONTACT = SERVICE_URL+URL_HEAD+"first-get-users-in-contact";
    /**
    *获取全部消防部门企业信息
    */
    public static final String FIRST_GET_UNITS_INCONTACT = SERVICE_URL+URL_HEAD+"first-get-units-in-contact";
    /**
    *新增消防人员
    */
    public static final String FIRE_USER = SERVICE_URL+URL_HEAD+"fire-user";
    /**
    *编辑消防人员信息
    */
    public static final String EDIT_USER = SERVICE_URL+URL_HEAD+"edit-user";
    /**
    *删除消防人员
    */
    public static final String DELETE_FIRE_USER = SERVICE_URL+URL_HEAD+"delete-fire-user";
    /**
    *删除用户
    */
    public static final String DELETE_USER = SERVICE_URL+URL_HEAD+"delete-user";
//获取告警类型
	public static final String GET_ALARM_TYPE=SERVICE_URL2+URL_HEAD+"get-alarm-type";
    //获取告警
    public static final String GET_FIRE_ALARMS=SERVICE_URL2+URL_HEAD+"get-fire-alarms";
    //获取根据类型区分告警
    public static final String GET_ALARMS_BY_TYPE=SERVICE_URL2+URL_HEAD+"get-alarms-by-type";
    //获取服务写入的告警
    public static final String GET_SERIOUS_ALARM=SERVICE_URL+URL_HEAD+"get-serious-alarm";
    //私有服务
    public static final String DEAL_SERVICE = URL_HEAD+"service-provision";

    /**
     * QR_SCAN_A, BIND_A and BIND_B differ only in the last path segment, and the server tells them
     * apart by that segment alone. All three prefix SERVICE_URL.
     */
    public static final String QR_SCAN_A = SERVICE_URL+URL_HEAD+"qr-scan-a";
    /**
     *绑定B
     */
    public static final String BIND_B = SERVICE_URL+URL_HEAD+"bind-b";
    public static final String BIND_A = SERVICE_URL+URL_HEAD+"bind-a";

     /**
     *添加WiFi设置记录
     */
    public static final String ADD_WIFI_SET_RECORD = SERVICE_URL+URL_HEAD+"add-wifi-set-record";

     /**
     * 解绑B
     */
    public static final String UNBIND_B = SERVICE_URL+URL_HEAD+"unbind-b";

    /**
     * 创建设备
     */
    public static final String CREATE_EQUIPMENT = SERVICE_URL+URL_HEAD+"create-equipment";

    /**
     * 查询设备
     */
    public static final String QUERY_EQUIPMENT = SERVICE_URL+URL_HEAD+"query-equipment";
    /**
     * 扫码绑定设备等
     */
    public static final String BIND_DEVICE_IN_EXHIBITION = SERVICE_URL+URL_HEAD+"bind-device-in-exhibition";

    /**
     * 扫码进入展会
     */
    public static final String GET_DEVICE_INFO_IN_EXHIBITION = SERVICE_URL+URL_HEAD+"get-device-info-in-exhibition";

    /**
     * 获取展会中的全部维护记录
     */
    public static final String GET_ALL_MAINTAIN_RECORDS_IN_EXHIBITION = SERVICE_URL+URL_HEAD+"get-all-maintain-records-in-exhibition";
    /**
     * 扫码进入展会获取部件
     */
    public static final String SCAN_MONITOR_INFO_IN_EXHIBITION = SERVICE_URL+URL_HEAD+"scan-monitor-info-in-exhibition";

    /**
     * 展会中搜索单位
     */
    public static final String SEARCH_UNIT_IN_EXHIBITION = SERVICE_URL+URL_HEAD+"search-unit-in-exhibition";

	/**
     * 根据查询的名字查找维护记录
     */
    public static String SEARCH_MAINTAIN_RECORDS_IN_EXHIBITION = SERVICE_URL+URL_HEAD+"search-maintain-records-in-exhibition";

    /**
     * 保存展会参数
     */
    public static String SAVE_EXHIBITION = MINURL+"/exhibition/save-exhibition";

    /**
     * 获取展会参数
     */
    public static String GET_EXHIBITION = MINURL+"/exhibition/get-exhibition-params";

	    /**
     * 获取自检列表
     */
    public static final String GET_SELF_CHECK_TASK = SERVICE_URL+URL_HEAD+"get-self-check-task";
    /**
     * 添加定时自检任务
     */
    public static final String ADD_SELF_CHECK_LEAK_TASK = SERVICE_URL+URL_HEAD+"add-self-check-leak-task";
    /**
     * 编辑自检任务
     */
    public static final String EDIT_SELF_CHECK_LEAK_TASK = SERVICE_URL+URL_HEAD+"edit-self-check-leak-task";
    /**
     * 立即自检任务
     */
    public static final String SELF_CHECK_LEAK_ONCE = SERVICE_URL+URL_HEAD+"self-check-leak-once";
    /**
     * 历史自检数据
     */
    public static final String GET_SELF_CHECK_HISTORY = SERVICE_URL+URL_HEAD+"get-self-check-history";
    /**
     * 最近一次自检时间
     */
    public static final String GET_SELF_CHECK_LAST_DATETIME = SERVICE_URL+URL_HEAD+"get-self-check-last-datetime";
	/**
     * 	返回二级行业
     */
    public static final String BRANCH_TYPE = SERVICE_URL+URL_HEAD+"branch-type";
	/**
     * 	通过unitId获取monitor
     */
    public static final String SEARCH = SERVICE_URL+URL_HEAD+"search-by-unit-id";
	/**
     * 获取region下所有的单位和用户
     */
    public static final String SEARCH_BY_REGION_ID = SERVICE_URL+URL_HEAD+"search-by-region-id";
    /**
	 * 获取pid下的单位和region
     */
    public static final String SEARCH_BY_OTHER = SERVICE_URL+URL_HEAD+"search-by-other";
	/**
     * 离线时查询region下的单位和region
     */
    public static final String GET_REGIONS_AND_UNITS_BY_REGION_ID_IN_OFFLINE = SERVICE_URL+URL_HEAD+"get-regions-and-units-by-region-id-in-offline";
	/**
     * 离线时查询unit下的unit和monitor
     */
    public static final String GET_UNITS_AND_MONITORS_BY_UNIT_ID_IN_OFFLINE = SERVICE_URL+URL_HEAD+"get-units-and-monitors-by-unit-id-in-offline";
    /**
     * 	通过regionId获取units
     */
    public static final String GET_UNITS_BY_REGION_ID = SERVICE_URL+URL_HEAD+"get-units-by-region-id";

    /**
     * 	通过regionId获取regions
     */
    public static final String GET_REGIONS_BY_REGION_ID = SERVICE_URL+URL_HEAD+"get-regions-by-region-id";
    /**
     * 通过monitor_u_id获取详细信息
     */
    public static final String GET_MONITOR_DETAIL_BY_MONITOR_U_ID = SERVICE_URL+URL_HEAD+"get-monitor-detail-by-monitor-u-id";

	/**
     * 通过unitId获取详细信息
     */
    public static final String GET_UNIT_DETAIL_BY_UNIT_ID = SERVICE_URL+URL_HEAD+"get-unit-detail-by-unit-id";

	/**
     * 通过unitId和floorNum获取监控
     */
    public static final String GET_MONITORS_BY_UNIT_FLOOR_NUM = SERVICE_URL+URL_HEAD+"get-monitors-by-unit-floor-num";
    /**
     * 按设备类型获取监控
     */
    public static final String GET_MONITORS_BY_TYPE = SERVICE_URL+URL_HEAD+"get-monitors-by-device-type";

    /**
     * 火灾部件请求
     */
    public static final String FIRE_EQUIPMENT_TYPE = SERVICE_URL+URL_HEAD+"fire-equipment-type ";
    /**
     * 火灾上报请求
     */
    public static final String EQUIPMENT_TYPE = SERVICE_URL+URL_HEAD+"equipment-type";

    /**
     * 喷淋数据请求
     */
    public static final String GET_SPRINKLER_DATA = SERVICE_URL+URL_HEAD+"get-sprinkler-data";
 	/**
     * 喷淋控制请求
     */
    public static final String SPRINKLER_OPERATE = SERVICE_URL+URL_HEAD+"sprinkler-operate";
    /**
     * 获取展会信息
     */
    public static String GET_EXHIBITIONS_INFO = SERVICE_URL+URL_HEAD+"get-exhibitions-info";
    /**
     * 获取展馆列表
     */
    public static String GET_EXHIBITION_HALLS_BY_INFO_ID = SERVICE_URL+URL_HEAD+"get-exhibition-halls-by-info-id";

    /**
     * Unlike ENTERPRISE, which holds only URL_HEAD plus its endpoint name, this value is prefixed
     * with SERVICE_URL and can be requested as it stands.
     */
    public static final String FIRST_GET_MONITORS = SERVICE_URL+URL_HEAD+"first-get-monitors ";
    /**
     * 获取消息接口
     */
    public static final String GETMESSAGES = SERVICE_URL+URL_HEAD +"get-messages";
	/**
     * 读取消息接口
     */
    public static final String READ_MESSAGE = SERVICE_URL+URL_HEAD +"read-message";

    /**
     * 首次获取消息接口
     */
    public static final String FIRSTGETMESSAGES = SERVICE_URL+URL_HEAD +"first-get-messages";
	/**
	 * 动环提示框
	 */
    public static final String TIPS = SERVICE_URL+URL_HEAD +"tips";
    /**
     * getAllContact
     */
    public static final String GET_ALL_CONTACT= URL_HEAD +"get-all-contact-men";
    /**
     * getContactByUnit
     */
    public static final String GET_CONTACT_BY_UNIT= URL_HEAD +"get-contact-by-unit-id";
    /**
     * getOtherUnit
     */
    public static final String  GET_OTHER_UNITS_IN_REPORT= SERVICE_URL+URL_HEAD +"get-other-units-in-report";

    /**
     * getUnitsInMaintain
     */
    public static final String  GET_UNITS_IN_MAINTAIN= SERVICE_URL+URL_HEAD +"get-units-in-maintain";
    /**
     * getUnitsInReport
     */
    public static final String  GET_UNITS_BY_REGION_ID_IN_REPORT= SERVICE_URL+URL_HEAD +"get-units-by-region-id-in-report";

    /**
     * searchUnitInReport
     */
    public static final String  SEARCH_UNITS_IN_REPORT= SERVICE_URL+URL_HEAD +"search-units-in-report";
    /**
     * getIsExhibitionByUnitId
     */
    public static final String  GET_IS_EXHIBITION_BY_UNIT_ID= SERVICE_URL+URL_HEAD +"get-is-exhibition-by-unit-id";
	/**
     * getMonitorsByUnitIdInMaintain
     */
    public static final String  GET_MONITORS_BY_UNIT_ID_IN_MAINTAIN= SERVICE_URL+URL_HEAD +"get-monitors-by-unit-id-in-maintain";
    /**
     * PostMaintainRecord
     */
    public static final String  POST_EQUIPMENT_MAINTAIN_RECORD= SERVICE_URL+URL_HEAD +"post-equipment-maintain-record";
    /**
     * getEquipmentMaintainRecord
     */
    public static final String  GET_EQUIPMENT_MAINTAIN_RECORDS= SERVICE_URL+URL_HEAD +"get-equipment-maintain-records";
    /**
     * searchMaintainRecord
     */
    public static final String  SEARCH_MAINTAIN_RECORDS= SERVICE_URL+URL_HEAD +"search-maintain-records";

    /**
     * The region options endpoint and the next-region options endpoint below are independent
     * addresses. Nothing here links the second to the result of the first, so any order between
     * the calls is set by the calling code.
     */
    public static final String  GET_REGION_OPTIONS_IN_BILLPOST= SERVICE_URL+URL_HEAD +"get-region-options-in-billpost";

    public static final String  GET_NEXT_REGION_OPTIONS_IN_BILLPOST= SERVICE_URL+URL_HEAD +"get-next-region-options-in-billpost";

    /**
     * Like the other bill-post addresses, this resolves to the SERVICE_URL host followed by
     * /api/v3650/ and its own endpoint name.
     */
    public static final String GET_BILL_POST_LIST = SERVICE_URL+URL_HEAD+"get-bill-post-list";

    public static final String SERVICE_TEAM_OPTIONS_IN_BILL_POST = SERVICE_URL+URL_HEAD+"service-team-options-in-bill-post";

    public static final String UNIT_BILL = SERVICE_URL+URL_HEAD+"unit-bill";

    public static final String UNIT_BILL_LIST = SERVICE_URL+URL_HEAD+"unit-bill-list";

    /**
     * PAY_FOR_ALI and PAY_FOR_WEIXIN differ only in the last path segment; the caller picks which
     * one receives the order.
     */
    public static final String PAY_FOR_ALI = SERVICE_URL+URL_HEAD+"pay-for-ali";

    public static final String PAY_FOR_WEIXIN = SERVICE_URL+URL_HEAD+"pay-for-weixin";

    /**
     * bindAndPostMaintainRecord
     */
    public static final String BIND_AND_POST_MAINTAIN_RECORD = SERVICE_URL+URL_HEAD+"bind-and-post-maintain-record";

    public static final String READ_FIRE_ALARM = SERVICE_URL+URL_HEAD+"read-fire-alarm";
    public static final String POST_FIRE_ALARM_RECORD = SERVICE_URL+URL_HEAD+"post-fire-alarm-record";
    /**
     * A separate endpoint from GET_ALL_MAINTAIN_RECORDS, GET_EQUIPMENT_MAINTAIN_RECORDS and
     * SEARCH_MAINTAIN_RECORDS elsewhere in this class, even though the names are close.
     */
    public static final String GET_MAINTAIN_RECORDS= SERVICE_URL+URL_HEAD+"get-maintain-records";

    /**
     * The constant name and the path differ: the request goes to post-maintain-record, and that
     * path is all the server sees.
     */
    public static final String UPLOAD_MAINTAIN_INFO = SERVICE_URL+URL_HEAD+"post-maintain-record";

    public static final String GET_MAINTAIN_TYPE = SERVICE_URL+URL_HEAD+"get-maintain-type";

    /**
     * The fire-drill addresses come as records list, drill type list and record submission. Each
     * is its own endpoint, so fetching types posts nothing.
     */
    public static final String GET_FIRE_DRILL_RECORDS = SERVICE_URL+URL_HEAD+"get-fire-drill-records";

    public static final String GET_FIRE_DRILL_TYPE = SERVICE_URL+URL_HEAD+"get-fire-drill-type";

    public static final String POST_FIRE_DRILL_RECORD = SERVICE_URL+URL_HEAD+"post-fire-drill-record";

    public static final String GET_SERVICE_PAY_LIST_UNITS= SERVICE_URL+URL_HEAD+"get-service-pay-list-units";

    /**
     * Looks monitors up by warehouse id; the warehouse ids themselves come from the list endpoint
     * in GET_WAREHOUSE_LIST further down.
     */
    public static final String GET_MONITOR_INFO_BY_WAREHOUSE_ID= SERVICE_URL+URL_HEAD+"get-monitor-info-by-warehouse-id";

    /**
     * POST_ROUTING_INSPECTION submits and GET_ROUTING_INSPECTIONS lists. The two paths differ in
     * both verb and plural, so neither can be derived from the other by string edits.
     */
    public static final String POST_ROUTING_INSPECTION= SERVICE_URL+URL_HEAD+"post-routing-inspection";

    public static final String GET_ROUTING_INSPECTIONS= SERVICE_URL+URL_HEAD+"get-routing-inspections";
    /**
     * The investigation trio (post, types, list) follows the same pattern as the
     * routing-inspection pair above, each with its own endpoint name.
     */
    public static final String POST_INVESTIGATION= SERVICE_URL+URL_HEAD+"post-investigation";

    public static final String GET_INVESTIGATION_TYPES= SERVICE_URL+URL_HEAD+"get-investigation-types";

    public static final String GET_INVESTIGATIONS= SERVICE_URL+URL_HEAD+"get-investigations";
    /**
     * GET_SERVICE_PAY_LIST_MONITORS and SEARCH_SERVICE_PAY_LIST_MONITORS differ only by the get or
     * search prefix in the path; both prefix SERVICE_URL.
     */
    public static final String GET_SERVICE_PAY_LIST_MONITORS= SERVICE_URL+URL_HEAD+"get-service-pay-list-monitors";

    public static final String SEARCH_SERVICE_PAY_LIST_MONITORS= SERVICE_URL+URL_HEAD+"search-service-pay-list-monitors";


    /**
     * CHECK_U_ID_IN_BILLPOST and GET_U_IDS_IN_BILLPOST are distinct endpoints. Together with
     * SEARCH_U_IDS_IN_BILLPOST and APPEND_U_ID_IN_BILL_POST below, they make up the u-id
     * operations on bill posts.
     */
    public static final String CHECK_U_ID_IN_BILLPOST= SERVICE_URL+URL_HEAD+"check-u-id-in-billpost";

    public static final String GET_U_IDS_IN_BILLPOST= SERVICE_URL+URL_HEAD+"get-u-ids-in-billpost";


    public static final String GET_MY_SERVICE_PAY_RECORD_LIST= SERVICE_URL+URL_HEAD+"get-my-service-pay-record-list";

    /**
     * The same record list as GET_MY_SERVICE_PAY_RECORD_LIST but reached through a different
     * endpoint name, one that carries the invoice id variant.
     */
    public static final String GET_MY_SERVICE_PAY_RECORD_LIST_BY_INVOICE_ID= SERVICE_URL+URL_HEAD+"get-my-service-pay-record-list-by-invoice-id";

    public static final String GET_REGIONS_IN_BILLPOST= SERVICE_URL+URL_HEAD+"get-regions-in-billpost";

    public static final String GET_MAINTAIN_RECORD_BY_MSG_ID= SERVICE_URL+URL_HEAD+"get-maintain-record-by-msg-id";


    /**
     * Another variant of the service-pay monitor list, keyed by an old record id through its own
     * path.
     */
    public static final String GET_SERVICE_PAY_LIST_MONITORS_BY_OLD_RECORD_ID= SERVICE_URL+URL_HEAD+"get-service-pay-list-monitors-by-old-record-id";

    /**
     * The name ends in BY_UNIT_ID, but the path is just get-service-pay-rate; the server knows it
     * only by that path.
     */
    public static final String GET_SERVICE_PAY_RATE_BY_UNIT_ID= SERVICE_URL+URL_HEAD+"get-service-pay-rate";

    /**
     * The name says display, but the path is post-order-for-service-pay, and
     * MULTI_POST_ORDER_FOR_SERVICE_PAY further down is the multi-order counterpart.
     */
    public static final String SERVICE_PAY_ORDER_DISPLAY= SERVICE_URL+URL_HEAD+"post-order-for-service-pay";

    /**
     * The multi-token sibling of HEAD, QINIU and NOTICE_TOKEN. HEAD and QINIU hold no host,
     * whereas this one and NOTICE_TOKEN prefix SERVICE_URL.
     */
    public static final String GET_MULTI_QINIU_TOKEN= SERVICE_URL+URL_HEAD+"get-multi-qiniu-token";

    /**
     * Monitors for one unit. GET_ALL_MONITORS below and GET_MONITORS_BY_UNIT_ID_IN_MAINTAIN
     * earlier are separate endpoints with their own paths.
     */
    public static final String   GET_MONITORS_BY_UNIT_ID= SERVICE_URL+URL_HEAD+"get-monitors-by-unit-id";

    public static final String GET_ALL_MONITORS = SERVICE_URL+URL_HEAD+"get-all-monitors";

    public static final String GET_PERMISSIONS= SERVICE_URL+URL_HEAD+"get-permissions";

    public static final String GET_WAREHOUSE_LIST= SERVICE_URL+URL_HEAD+"get-warehouse-list";
    public static final String SEARCH_SERVICE_PAY_LIST_UNITS= SERVICE_URL+URL_HEAD+"search-service-pay-list-units";

    public static final String GET_UNITS_LIST_FOR_SERVICE_PAY= SERVICE_URL+URL_HEAD+"get-units-list-for-service-pay";

    /**
     * Named for finding the monitors that share a DTU with a given u-id; the u-id is not part of
     * the address and must be sent by the caller.
     */
    public static final String GET_MONITORS_IN_SAME_DTU_BY_U_ID= SERVICE_URL+URL_HEAD+"get-monitors-in-same-dtu-by-u-id";

    public static final String DELETE_UNIT= SERVICE_URL+URL_HEAD+"delete-unit";

    public static final String GET_OPEN_STATUS= SERVICE_URL+URL_HEAD+"get-open-status";

    /**
     * The debug host as a bare host and port, with no scheme or path, in the same shape as
     * FORMAL_URL but with a port.
     */
    public static final String DEBUG_URL = "192.168.50.191:5000";

    public static final String FORMAL_URL = "c.service-host.example";

    /**
     * Picks FORMAL_URL. It holds neither scheme nor path and is separate from SERVICE_URL, so
     * switching it to DEBUG_URL moves none of the endpoint constants built on SERVICE_URL.
     */
    public static final String URL = FORMAL_URL;

    /**
     * Includes its own scheme and port, unlike DEBUG_URL. No field in this class chooses between
     * it and FORMAL_URL_MIN, and MINURL, which SAVE_EXHIBITION and GET_EXHIBITION build on, is a
     * separate literal with the same text as FORMAL_URL_MIN.
     */
    public static final String DEBUG_URL_MIN = "http://192.168.50.191:8088";

    public static final String FORMAL_URL_MIN = "https://app.service-host.example";

    /**
     * A bare host with no scheme or port, so the port for the socket must come from the code that
     * opens the connection.
     */
    public static final String FORMAL_TCP_URL = "t.service-host.example";

    public static final String DEBUG_TCP_URL = "192.168.50.191";
    /**
     * Picks the formal TCP host independently of URL and SERVER_KEY; switching one of the three
     * leaves the other two on their current variant.
     */
    public static final String TCP_URL = FORMAL_TCP_URL;

    /**
     * PEM text of an X.509 certificate: a Base64 body between BEGIN and END marker lines, broken
     * into lines by \n escapes. Despite the KEY in its name, it holds a certificate, not a private
     * key, and being private it leaves this class only if SERVER_KEY is set to it.
     */
    private static final String DEBUG_SERVER_KEY = "-----BEGIN CERTIFICATE-----\nMIICgzCCAewCCQCTIM57CbwYWjANBgkqhkiG9w0BAQsFADCBhTELMAkGA1UEBhMC\nQ04xETAPBgNVBAgMCFNoYW5naGFpMREwDwYDVQQHDAhTaGFuZ2hhaTEOMAwGA1UE\nCgwFSHVhU3UxDjAMBgNVBAsMBUh1YVN1MQ4wDAYDVQQDDAVIdWFTdTEgMB4GCSqG\nSIb3DQEJARYRaHVhc3V5dW4xQDEyNi5jb20wHhcNMTYxMjE0MDExMzM3WhcNMTcx\nMjE0MDExMzM3WjCBhTELMAkGA1UEBhMCQ04xETAPBgNVBAgMCFNoYW5naGFpMREw\nDwYDVQQHDAhTaGFuZ2hhaTEOMAwGA1UECgwFSHVhU3UxDjAMBgNVBAsMBUh1YVN1\nMQ4wDAYDVQQDDAVIdWFTdTEgMB4GCSqGSIb3DQEJARYRa HVhc3V5dW4xQDEyNi5j\nb20wgZ8wDQYJKoZIhvcNAQEBBQADgY0AMIGJAoGBAMIrW3CoLpnf+V4Y5/fUGsQ8\nTi+7orJct/rLwQ+8EDrHs4wOZzStEcYhfFE5qz/KIiFC1WgodqMebqlQKrgJ+wFk\nJhynRxI226L/lb4r3+1kLaVo1VEVJkhhE6PR7ClhfOaW5i0EmDmsBuvPYR01trbF\n+3uolgMOddNxbobFGU7nAgMBAAEwDQYJKoZIhvcNAQELBQADgYEAQWfEeZUGexRx\nDJ7H7NNyWHwNNmzal7WNWS0toOTWowjW5M9pLpnetHkIF/ZefHPMtTm5/n8xqolz\ngSyskFc+ETLQQ1BYVStx/Y1pd7dCym+HobpHCfet1RLFmvVCb6FHSlLkY26Edywm\nOuicnIQK0DNm/guxv/q9+PK9VnWVBR0=\n-----END CERTIFICATE-----\n";

    /**
     * Same PEM layout as the debug certificate. Parsers find the body by its marker lines, so any
     * edit must keep the markers and line breaks intact.
     */
    private static final String FORMAL_SERVER_KEY = "-----BEGIN CERTIFICATE-----\nMIICkTCCAfoCCQDycOb9uzHwRDANBgkqhkiG9w0BAQUFADCBjDELMAkGA1UEBhMC\nQ04xETAPBgNVBAgMCFNoYW5naGFpMREwDwYDVQQHDAhTaGFuZ2hhaTEOMAwGA1UE\nCgwFSHVhc3UxDjAMBgNVBAsMBUh1YXN1MRUwEwYDVQQDDAxkaWFuZGluZ2Rpbmcx\nIDAeBgkqhkiG9w0BCQEWEWh1YXN1eXVuMUAxMjYuY29tMB4XDTE2MTIyMDExMzQw\nNFoXDTE5MDkxNjExMzQwNFowgYwxCzAJBgNVBAYTAkNOMREwDwYDVQQIDAhTaGFu\nZ2hhaTERMA8GA1UEBwwIU2hhbmdoYWkxDjAMBgNVBAoMBUh1YXN1MQ4wDAYDVQQL\nDAVIdWFzdTEVMBMGA1UEAwwMZGlhbmRpbmdkaW5nMSAwHgYJKoZIhvcNAQkBFhFo\ndWFzdXl1bjFAMTI2LmNvbTCBnzANBgkqhkiG9w0BAQEFAAOBjQAwgYkCgYEAqoM2\nlIumGLma+XAGL+49XyuyIeRsob/F8jVckVsKs0ibLI2euflBDflbxnvdEOcg6dui\nEskaCTGwUFPY/fqY0N9J4mU0YYe+kEUpaROR5e4tCvNjlOueTkMFOpH+K7oANBOx\nIBlaCVq9/nCq+mW84umJ5gIYxz1SRKBOoJqHLNUCAwEAATANBgkqhkiG9w0BAQUF\nAAOBgQBFkW2qdkyHh5dd4CEv2/jTdig+V+rTBAiyb/04eAMdfVbqQJC1V+2xJFF2\njtEVDyGFWP3DyCkrIHJMybwqJZpW4kuu8mserl5WM/LrZoZKsDqXA4p+q39xR13f\nmG8czFCOik500p+HMPhcZvJ2KkVOJCugi+Rbi6kwSN08gJIQRg==\n-----END CERTIFICATE-----\n";

    /**
     * Picks the formal certificate. It changes independently of URL and TCP_URL, so moving to the
     * debug host takes a separate edit here as well.
     */
    public static final String SERVER_KEY = FORMAL_SERVER_KEY;

    /**
     * Separate from the three reset-password-1, -2 and -3 steps held in FIND_PHONE_NUMBER,
     * FIND_VALIDATE_NUMBER and SET_NEW_PASSWORD: those carry no host, while this one prefixes
     * SERVICE_URL and names its own endpoint.
     */
    public static final String RESET_PASSWORD = SERVICE_URL+URL_HEAD+"reset-password";

    public static final String GET_EXIST_UNREAD_ALARM= SERVICE_URL+URL_HEAD+"get-exist-unread-alarm";

    public static final String GET_VILLAGERS= SERVICE_URL+URL_HEAD+"get-villagers";

    /**
     * The name says equipment info, but the path is monitor-detail. That is not the same endpoint
     * as HISTORY_DATA, which uses monitor-detail-web and carries no host.
     */
    public static final String UID_GET_EQUIPMENT_INFO= SERVICE_URL+URL_HEAD+"monitor-detail";

    public static final String GET_CLIENT_MESSAGES= SERVICE_URL+URL_HEAD+"get-client-messages";

    /**
     * A different endpoint from READ_MESSAGE; the server tells single from multiple reads by path
     * alone.
     */
    public static final String MULTI_READ_MESSAGE= SERVICE_URL+URL_HEAD+"multi-read-message";

    /**
     * Validation-number checking is split across this endpoint, SEND_VALIDATE and
     * SET_VALIDATE_NUMBER further down, each with its own path.
     */
    public static final String CHECK_VALIDATE_NUMBER= SERVICE_URL+URL_HEAD+"check-validate-number";

    public static final String GET_SERVICE_PAY_RECORD_DETAIL= SERVICE_URL+URL_HEAD+"get-service-pay-record-detail";

    /**
     * This and POST_MONITOR_DETAIL_FOR_DEVICE_TYPE build the identical string. The HTTP method is
     * not part of the URL, so the caller's request method is what tells the two uses apart. Both
     * are non-final, so any code can reassign them at run time.
     */
    public static String GET_MONITOR_DETAIL_FOR_DEVICE_TYPE_27_28= SERVICE_URL+URL_HEAD+"monitor-detail-for-device-type-27-28";

     public static String POST_MONITOR_DETAIL_FOR_DEVICE_TYPE= SERVICE_URL+URL_HEAD+"monitor-detail-for-device-type-27-28";

     /**
      * Non-final like the two above, so it is read at run time and can be reassigned by any code,
      * unlike the final endpoint constants around it.
      */
     public static String GET_ALL_MONITORS_27_BY_UNIT_ID = SERVICE_URL+URL_HEAD+"get-all-monitors-27-by-unit-id";
     public static final String CHECK_HAVE_PERMISSION_IN_SCAN= SERVICE_URL+URL_HEAD+"check-have-permission-in-scan";
     /**
      * Non-final, and a separate endpoint from the final SEARCH_MAINTAIN_RECORDS; the by-u-id
      * suffix is part of the path.
      */
     public static String  SEARCH_MAINTAIN_RECORDS_BY_U_ID= SERVICE_URL+URL_HEAD+"search-maintain-records-by-u-id";
     public static final String  GET_ALL_MAINTAIN_RECORDS= SERVICE_URL+URL_HEAD+"get-all-maintain-records";

     /**
      * Non-final, and separate from BIND_AND_POST_MAINTAIN_RECORD; the by-alarm-type variant has
      * its own path.
      */
     public static String  BIND_AND_POST_MAINTAIN_RECORD_BY_ALARM_TYPE= SERVICE_URL+URL_HEAD+"bind-and-post-maintain-record-by-alarm-type";

     public static String  GET_UNPROCESSED_ALARMS_BY_TYPE= SERVICE_URL+URL_HEAD+"get-unprocessed-alarms-by-type";

     /**
      * Saves a bill post that is not yet complete. EDIT_BILL_POST and BILL_POST_DETAIL further
      * down address separate endpoints.
      */
     public static final String  SAVE_INCOMPLETE_BILL_POST= SERVICE_URL+URL_HEAD+"save-incomplete-bill-post";

     public static final String  GET_SERVICE_PAY_TOTAL_FEE= SERVICE_URL+URL_HEAD+"get-service-pay-total-fee";

     /**
      * DELETE_TEMP_FIRE_EQUIPMENT and TEMP_FIRE_EQUIPMENT differ only by the delete- prefix in the
      * path.
      */
     public static final String  DELETE_TEMP_FIRE_EQUIPMENT= SERVICE_URL+URL_HEAD+"delete-temp-fire-equipment";

     public static final String  TEMP_FIRE_EQUIPMENT= SERVICE_URL+URL_HEAD+"temp-fire-equipment";

     public static final String  GET_MONITOR_COUNT_BY_REGION_ID= SERVICE_URL+URL_HEAD+"get-monitor-count-by-region-id";

     /**
      * One of three DTU WiFi addresses, with ADD_WIFI_SET_RECORD earlier and
      * GET_DTU_WIFI_SET_SUCCESS further down; each is its own endpoint.
      */
     public static final String  CHECK_DTU_WIFI_MODE= SERVICE_URL+URL_HEAD+"check-dtu-wifi-mode";

     public static final String  MONITOR_GPS_SET= SERVICE_URL+URL_HEAD+"monitor-gps-set";


     /**
      * Invoice info is handled through separate create, edit and delete endpoints plus
      * GET_INVOICE_LIST and GET_INVOICE_DETAIL, all on SERVICE_URL.
      */
     public static final String  CREATE_INVOICE_INFO    = SERVICE_URL+URL_HEAD+"create-invoice-info";

     public static final String  GET_INVOICE_LIST= SERVICE_URL+URL_HEAD+"get-invoice-list";

     public static final String  SET_RECORD_INVOICE_INFO = SERVICE_URL+URL_HEAD+"set-record-invoice-info";


     public static final String  GET_INVOICE_DETAIL= SERVICE_URL+URL_HEAD+"get-invoice-detail";

     /**
      * APPEND_U_ID_IN_UNIT_BILL and APPEND_U_ID_IN_BILL_POST differ only in their last path words,
      * unit-bill and bill-post, so the wrong one posts to a different resource.
      */
     public static final String  APPEND_U_ID_IN_UNIT_BILL   = SERVICE_URL+URL_HEAD+"append-u-id-in-unit-bill";

     public static final String  APPEND_U_ID_IN_BILL_POST = SERVICE_URL+URL_HEAD+"append-u-id-in-bill-post";

     public static final String  EDIT_INVOICE_INFO = SERVICE_URL+URL_HEAD+"edit-invoice-info";

     public static final String  HAS_CHILDREN_UNIT = SERVICE_URL+URL_HEAD+"has-children-unit";

     /**
      * The path is unit-detail, a different endpoint from GET_UNIT_DETAIL_BY_UNIT_ID, which uses
      * get-unit-detail-by-unit-id.
      */
     public static final String  GET_UNIT_INFO = SERVICE_URL+URL_HEAD+"unit-detail";

     public static final String  DELETE_INVOICE_INFO = SERVICE_URL+URL_HEAD+"delete-invoice-info";

     public static final String  GET_MONITOR_IS_EXPIRE   = SERVICE_URL+URL_HEAD+"get-monitor-is-expire";

     public static final String  GET_MY_SERVICE_PAY_INVOICE_INFO_LIST = SERVICE_URL+URL_HEAD+"get-my-service-pay-invoice-info-list";


     public static final String  NOTICE_FOR_SMALL_FIRE_STATION = SERVICE_URL+URL_HEAD+"notice-for-small-fire-station";

     public static final String  GET_KEFU_INFO = SERVICE_URL+URL_HEAD+"get-kefu-info";
     /**
      * Joins CHECK_U_ID_IN_BILLPOST and GET_U_IDS_IN_BILLPOST as the search form of the same u-id
      * lookups.
      */
     public static final String SEARCH_U_IDS_IN_BILLPOST  = SERVICE_URL+URL_HEAD+"search-u-ids-in-billpost";


     public static final String GET_REGION_REPORT = SERVICE_URL+URL_HEAD+"get-region-report";


     public static final String SEND_VALIDATE = SERVICE_URL+URL_HEAD+"send-validate";

     /**
      * The name says set, but the path is get-validate-number, and only the path reaches the
      * server.
      */
     public static final String SET_VALIDATE_NUMBER = SERVICE_URL+URL_HEAD+"get-validate-number";

     public static final String EDIT_BILL_POST  = SERVICE_URL+URL_HEAD+"edit-bill-post";


     public static final String BILL_POST_DETAIL = SERVICE_URL+URL_HEAD+"bill-post-detail";

     /**
      * The circuit-set addresses come as a query of what is set, a detail list and a detail post,
      * each on its own endpoint.
      */
     public static final String GET_CIRCUIT_BE_SET = SERVICE_URL+URL_HEAD+"get-circuit-be-set";

     public static final String GET_CIRCUIT_SET_DETAIL_LIST = SERVICE_URL+URL_HEAD+"get-circuit-set-detail-list";

     public static final String POST_CIRCUIT_SET_DETAIL   = SERVICE_URL+URL_HEAD+"post-circuit-set-detail";

     /**
      * The wisdom-breaker task addresses cover delete, post, monitor search, monitor list, task
      * list, task detail and history; each is a distinct path under SERVICE_URL.
      */
     public static final String DELETE_WISDOM_BREAKER_TASK   = SERVICE_URL+URL_HEAD+"delete-wisdom-breaker-task";

     public static final String SEARCH_MONITORS_IN_WISDOM_BREAKER_TASK   = SERVICE_URL+URL_HEAD+"search-monitors-in-wisdom-breaker-task";


     public static final String POST_WISDOM_BREAKER_TASK   = SERVICE_URL+URL_HEAD+"post-wisdom-breaker-task";

     public static final String GET_MONITORS_IN_WISDOM_BREAKER_TASK   = SERVICE_URL+URL_HEAD+"get-monitors-in-wisdom-breaker-task";

     public static final String GET_WISDOM_BREAKER_TASK_LIST   = SERVICE_URL+URL_HEAD+"get-wisdom-breaker-task-list";

     public static final String GET_WISDOM_BREAKER_TASK_DETAIL   = SERVICE_URL+URL_HEAD+"get-wisdom-breaker-task-detail";

     public static final String WISDOM_BREAKER_HISTORY_TASK_LIST   = SERVICE_URL+URL_HEAD+"get-wisdom-breaker-history-task-list";

     public static final String GET_WISDOM_BREAKER_HISTORY_TASK_RECORDS   = SERVICE_URL+URL_HEAD+"get-wisdom-breaker-history-task-records";

     /**
      * Each hardware READ address has a WRITE twin whose path differs only in its last word; the
      * TASK2 pair is separate from the TASK pair below.
      */
     public static final String WISDOM_BREAKER_HARDWARE_TASK2_READ   = SERVICE_URL+URL_HEAD+"wisdom-breaker-hardware-task2-read";

     public static final String WISDOM_BREAKER_HARDWARE_TASK2_WRITE   = SERVICE_URL+URL_HEAD+"wisdom-breaker-hardware-task2-write";

     public static final String WISDOM_BREAKER_HARDWARE_TASK_READ   = SERVICE_URL+URL_HEAD+"wisdom-breaker-hardware-task-read";

     public static final String WISDOM_BREAKER_HARDWARE_TASK_WRITE   = SERVICE_URL+URL_HEAD+"wisdom-breaker-hardware-task-write";

     /**
      * Trip data and retrieval data follow the same read and write pairing as the hardware task
      * addresses above.
      */
     public static final String WISDOM_BREAKER_TRIP_DATA_READ   = SERVICE_URL+URL_HEAD+"wisdom-breaker-trip-data-read";

     public static final String WISDOM_BREAKER_TRIP_DATA_WRITE   = SERVICE_URL+URL_HEAD+"wisdom-breaker-trip-data-write";

     public static final String WISDOM_BREAKER_RETRIEVAL_DATA_READ   = SERVICE_URL+URL_HEAD+"wisdom-breaker-retrieval-data-read";

     public static final String WISDOM_BREAKER_RETRIEVAL_DATA_WRITE   = SERVICE_URL+URL_HEAD+"wisdom-breaker-retrieval-data-write";

     public static final String FIRST_GET_FOR_SUPER   = SERVICE_URL+URL_HEAD+"first-get-for-super";
     
     /**
      * The edit endpoint paired by name with CREATE_EQUIPMENT and QUERY_EQUIPMENT earlier in the
      * class.
      */
     public static final String EDIT_EQUIPMENT    = SERVICE_URL+URL_HEAD+"edit-equipment";

     public static final String SET_ACCOUNT_DELETE = SERVICE_URL+URL_HEAD+"set-account-delete";

     /**
      * Reports whether a DTU WiFi setting succeeded. It is separate from CHECK_DTU_WIFI_MODE,
      * which asks for the mode.
      */
     public static final String GET_DTU_WIFI_SET_SUCCESS  = SERVICE_URL+URL_HEAD+"get-dtu-wifi-set-success";

	/**
     * 获取曝光平台参数
     */
     public static final String GET_EXPOSURE_PLATFORM_PARAMS  = SERVICE_URL+URL_HEAD+"get-exposure-platform-params";

     /**
      * A separate endpoint from GET_ALL_MAINTAIN_RECORDS; the equipment- segment is part of the
      * path.
      */
     public static final String GET_ALL_EQUIPMENT_MAINTAIN_RECORDS= SERVICE_URL+URL_HEAD +"get-all-equipment-maintain-records";

     /**
      * The multi-order form of SERVICE_PAY_ORDER_DISPLAY, whose path is
      * post-order-for-service-pay.
      */
     public static final String MULTI_POST_ORDER_FOR_SERVICE_PAY   = SERVICE_URL+URL_HEAD +"multi-post-order-for-service-pay";

     /**
      * This and SWITCH_MULTI_MONITOR_BY_DTU_AT_SAME_TIME differ only by the at-same-time suffix,
      * which selects a different endpoint.
      */
     public static final String SWITCH_MULTI_MONITOR_BY_DTU   = SERVICE_URL+URL_HEAD +"switch-multi-monitor-by-dtu";

     public static final String SWITCH_MULTI_MONITOR_BY_DTU_AT_SAME_TIME   = SERVICE_URL+URL_HEAD +"switch-multi-monitor-by-dtu-at-same-time";

     /**
      * The name says linkman, but the path is first-get-contact. That is not the same endpoint as
      * GET_ALL_CONTACT or GET_CONTACT_BY_UNIT, which also carry no host.
      */
     public static final String LINKMAN = SERVICE_URL+URL_HEAD +"first-get-contact";

     /**
      * User detail lookup on SERVICE_URL; USER earlier holds only a relative path to a different
      * endpoint.
      */
     public static final String GET_USER_DETAIL =SERVICE_URL+URL_HEAD +"get-user-detail";
}
