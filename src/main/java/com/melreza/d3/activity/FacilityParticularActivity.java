/*
 * Shows one device's details, choosing one of three layouts from the integer type passed in the
 * launching intent. Types 27 and 28 get a native form filled from a JSON request, type 29 gets a
 * native circuit-breaker card, and every other type gets a WebView. The WebView's address depends
 * on the type and on the branch_type returned by a separate detail request. Most loaders parse
 * with Gson, post view updates through runOnUiThread, and treat code 1 as success, 0 as a failure
 * message and 3 as a login prompt. onCreate reads uId and deviceType from the extras before any
 * loader uses them. Four taps on the name lead through a password check to a follow-up screen
 * chosen by type.
 */
package com.melreza.d3.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.maintenance.MaintenanceEquipmentActivity;
import com.melreza.d3.adapter.NewlyIncreasedAdapter;
import com.melreza.d3.dialog.NetWorkDialog;
import com.melreza.d3.dialog.PassWordDialog;
import com.melreza.d3.entity.EquipmentDetailInfoEntity;
import com.melreza.d3.entity.EquipmentDetial;
import com.melreza.d3.entity.EquipmentDetialInfo;
import com.melreza.d3.entity.OperationPassword;
import com.melreza.d3.entity.OperationPasswordBean;
import com.melreza.d3.entity.ParserWeb;
import com.melreza.d3.event.EventType;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.listener.ModifyAddPhotoListener;
import com.melreza.d3.listener.SelectorPhotoInterface;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ISNavUtil;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.melreza.d3.view.MyGridView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 设备详情页
 */
public class FacilityParticularActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, ModifyAddPhotoListener {

    /**
     * onCreate's switch uses this value to select the circuit-breaker layout.
     */
    public static final int CIRCUIT_BREAKER_DEVICE_TYPE = 29;
    @Bind(R.id.tv_name)
    TextView tvName;
    /**
     * This adapter is created only in initOhterView, that is, for types 27 and 28. diaplayPageData
     * and onActivityResult dereference it, so they depend on that layout having been set up.
     */
    private NewlyIncreasedAdapter mAdapter;
    @Bind(R.id.gv_processing_addpic)
    MyGridView gvProcessingAddpic;

    @Bind(R.id.fakeStatusBar)
    View fakeStatusBar;
    @Bind(R.id.iv_return_image)
    ImageView ivReturnImage;
    @Bind(R.id.top_bar)
    RelativeLayout topBar;
    @Bind(R.id.et_name)
    TextView etName;
    @Bind(R.id.rl_name)
    RelativeLayout rlName;
    @Bind(R.id.tv_ubordinate_units)
    TextView tvUbordinateUnits;
    @Bind(R.id.rl_location)
    RelativeLayout rlLocation;
    @Bind(R.id.et_emp_id)
    TextView etEmpId;
    @Bind(R.id.tv_wulianwang_id)
    TextView tvWulianwangId;
    @Bind(R.id.tv_technical_leader)
    TextView tvTechnicalLeader;
    @Bind(R.id.tv_emp_type)
    TextView tvEmpType;
    @Bind(R.id.tv_install_date)
    TextView tvInstallDate;
    @Bind(R.id.tv_install_address)
    TextView tvInstallAddress;
    @Bind(R.id.tv_manufacturere)
    TextView tvManufacturere;
    @Bind(R.id.tv_remake)
    TextView tvRemake;


    @Bind(R.id.et_circuit_breaker_name)
    TextView etCircuitBreakerName;
    @Bind(R.id.tv_circuit_breaker_id)
    TextView tvCircuitBreakerId;
    @Bind(R.id.et_circuit_breaker_subordinate_unit)
    TextView etCircuitBreakerSubordinateUnit;
    @Bind(R.id.tv_circuit_breaker_technology_leader)
    TextView tvCircuitBreakerTechnologyLeader;
    @Bind(R.id.tv_circuit_breaker_equipment_type)
    TextView tvCircuitBreakerEquipmentType;
    @Bind(R.id.tv_circuit_breaker_install_date)
    TextView tvCircuitBreakerInstallDate;
    @Bind(R.id.tv_circuit_breaker_install_location)
    TextView tvCircuitBreakerInstallLocation;


    @Bind(R.id.srl_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The maintenance icon is hidden for types 7, 27, 28 and 29, and shown for every other type.
     */
    @Bind(R.id.tv_maintenance)
    ImageView ivMaintenance;
    @Bind(R.id.tv_handle)
    ImageView ivHanlder;
    @Bind(R.id.my_progress)
    ProgressBar progressbar;
    @Bind(R.id.history_web)
    WebView mWebView;
    @Bind(R.id.ll_equipment_detail_info)
    LinearLayout llEquipmentDetailInfo;
    @Bind(R.id.ll_circuit_breaker)
    LinearLayout llCircuitBreaker;
    @Bind(R.id.rl_scaffold_style)
    RelativeLayout rlScffoldStyle;
    @Bind(R.id.rl_specifications)
    RelativeLayout rlSpecifications;
    @Bind(R.id.view_scaffold_style)
    View viewScaffoldStyle;
    @Bind(R.id.view_specifications)
    View viewSpecifications;

    // 安装位置
    @Bind(R.id.tv_install_location)
    TextView tv_install_location;
    @Bind(R.id.view_install_location)
    View view_install_location;
    @Bind(R.id.tv_install_location1)
    TextView tv_install_location1;
    @Bind(R.id.rl_install_location_building_descending)
    RelativeLayout rl_install_location_building_descending;

    /**
     * Holds the raw body of the web-detail response. It is written in parseNetworkResponse and
     * read by the UI runnable that follows, which also uses it as HTML when the body is not JSON.
     */
    String result;
    private String name;
    private String headPic;
    private String uId;
    private String operation_password;
    /**
     * Assigned as soon as a getDataFromService response parses, whatever its code. A null value
     * means no response has parsed yet; both loadWebUrl and the handle click test for this.
     */
    private EquipmentDetial mDetial1;
    private int deviceType;
    private static final String TAG = "FacilityParticular";
    NetWorkDialog dialogs;
    /**
     * Circuit-breaker detail, assigned only by getEquipmentDetail. The phone-row click checks it
     * for null because the other layouts never set it.
     */
    private EquipmentDetialInfo info;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, which looks up the views in it.
        setContentView(R.layout.activity_facility_particular);

        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHide(this);
        //注册事件
        EventBus.getDefault().register(this);
        initView();

        // getExtras returns null when the intent carries no extras, and the next line would then
        // throw, so callers must always pass id, name and type. A missing "type" reads as 0, which
        // falls into the default web layout.
        Bundle bundle = getIntent().getExtras();
        uId = bundle.getString("id");
        name = bundle.getString("name");
        deviceType = bundle.getInt("type");

        bundle.getInt("hasTk");

        // For example, 28 goes to the reduced form, 29 to the circuit-breaker card, and 30 or 46
        // to the WebView path, where loadUrlData picks the page.
        switch (deviceType) {
            case 27:
            case 28:
                initOhterView();
                break;
            case CIRCUIT_BREAKER_DEVICE_TYPE://断路器
                initCircuitBreakerLayout();
                break;
            default:
                initDefaultView();
                break;
        }

    }

    /**
     * Shows the breaker card and hides the maintenance icon and the refresh/web container before
     * fetching. The handle icon stays visible unless the response's branch_type is 127.
     */
    private void initCircuitBreakerLayout() {
        llCircuitBreaker.setVisibility(View.VISIBLE);
        ivMaintenance.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.GONE);
        getEquipmentDetail();
    }

    /**
     * Gson parsing runs directly in parseNetworkString, and only the view updates are posted to
     * the UI thread. The method returns null because no caller uses the parsed value.
     */
    public void getEquipmentDetail() {
        HttpManager.getInstance().getMonitorDetailByMonitorUId(uId, new StringCallback() {
            @Override
            protected String parseNetworkString(final String s) {
                // info is assigned before the runnable is posted, so a phone-row tap can use it as
                // soon as parsing finishes.
                info = new Gson().fromJson(s, EquipmentDetialInfo.class);
                runOnUiThread(() -> {
                    switch (info.code) {
                        case 1:
                            etCircuitBreakerName.setText(info.monitor.name);
                            tvCircuitBreakerId.setText(uId);
                            etCircuitBreakerSubordinateUnit.setText(info.monitor.unit_name);
                            // A non-empty phone number is appended in parentheses. For example,
                            // name "Tech" and number "5550100" display as "Tech(5550100)"; with an
                            // empty number only "Tech" is shown.
                            tvCircuitBreakerTechnologyLeader.setText(TextUtils.isEmpty(info.monitor.tech_charge_phone_number) ? info.monitor.tech_charge_name : String.format(info.monitor.tech_charge_name + "(%s)", info.monitor.tech_charge_phone_number));
                            tvCircuitBreakerEquipmentType.setText("断路器");
                            tvCircuitBreakerInstallDate.setText(info.monitor.join_time);
                            tvCircuitBreakerInstallLocation.setText(info.monitor.position);
                            // Branch 127 hides the handle icon, so the tv_handle click cannot be
                            // reached for that branch.
                            if (info.monitor.branch_type == 127) {
                                ivHanlder.setVisibility(View.GONE);
                            }
                            break;
                        case 0:
                            ToastUtil.showFailMessage(s);
                            break;
                        case 3:
                            DialogUtils.showLoginDialog(FacilityParticularActivity.this, s);
                            break;
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                // Network failures show only the generic error toast; nothing is retried.
                runOnUiThread(ToastUtil::showErrorMessage);
            }
        });
    }

    /**
     * 初始化其它设备
     */
    private void initOhterView() {
        //隐藏分指和维保
        ivMaintenance.setVisibility(View.GONE);
        // The form layouts hide both action icons and the pull-to-refresh container, so onRefresh
        // is never triggered for types 27 and 28.
        ivHanlder.setVisibility(View.GONE);
        llEquipmentDetailInfo.setVisibility(View.VISIBLE);
        //隐藏刷新
        swipeRefreshLayout.setVisibility(View.GONE);

        // Type 28 hides the scaffold-style, specifications and building rows along with their
        // separators, then relabels the location row "install location". Type 27 keeps every row
        // and only relabels the location row "unit address".
        if (28 == deviceType) {
            rlScffoldStyle.setVisibility(View.GONE);
            rlSpecifications.setVisibility(View.GONE);
            viewScaffoldStyle.setVisibility(View.GONE);
            viewSpecifications.setVisibility(View.GONE);
            tv_install_location.setVisibility(View.GONE);
            tv_install_location1.setText("安装位置");
            view_install_location.setVisibility(View.GONE);
            rl_install_location_building_descending.setVisibility(View.GONE);
        } else if (27 == deviceType) {
            tv_install_location1.setText("单位地址");
        }

        mAdapter = new NewlyIncreasedAdapter(this, 9);
        // Registering this activity as the listener sends the grid's add-photo taps to onAddClick.
        mAdapter.setListener(this);
        gvProcessingAddpic.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        getMonitorDetailForDeviceType();
    }

    /**
     * 获取单条设备详情
     */
    private void getMonitorDetailForDeviceType() {
        // This request also runs again when a REFRESH_CURRENT_PAGE_DATA event arrives for type 27
        // or 28.
        HttpManager.getInstance().getMonitorDetailForDeviceType(uId, new StringCallback() {
            @Override
            protected String parseNetworkString(String ss) {
                // The entity is parsed before posting, and the lambda captures it. Response codes
                // other than 0, 1 and 3 fall through without any message.
                EquipmentDetailInfoEntity entity = new Gson().fromJson(ss, EquipmentDetailInfoEntity.class);
                runOnUiThread(() -> {

                    switch (entity.code) {
                        case 1:
                            diaplayPageData(entity);
                            break;
                        case 3:
                            DialogUtils.showLoginDialog(FacilityParticularActivity.this, ss);
                            break;
                        case 0:
                            ToastUtil.showFailMessage(ss);
                            break;
                    }

                });
                // The raw body is logged at error level on every response, after the UI update has
                // been posted.
                Log.e(TAG, ss);
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(ToastUtil::showErrorMessage);
            }
        });
    }

    /**
     * Each view shows the entity field assigned here, whatever the view's id suggests. For
     * example, tvTechnicalLeader shows m_style, tvInstallDate shows position and tvInstallAddress
     * shows join_time, so the layout and this mapping must change together.
     */
    private void diaplayPageData(EquipmentDetailInfoEntity entity) {

        etName.setText(entity.monitor_name);
        tvUbordinateUnits.setText(entity.unit_name);
        etEmpId.setText(entity.m_floor);
        tvWulianwangId.setText(entity.m_code);
        tvTechnicalLeader.setText(entity.m_style);
        tvEmpType.setText(entity.m_size);
        tvInstallDate.setText(entity.position);
        tvInstallAddress.setText(entity.join_time);
        tvManufacturere.setText(entity.m_factory);
        tvRemake.setText(entity.remarks);

        // The adapter's lists are cleared and replaced only when the response has at least one
        // picture. A null or empty list keeps whatever photos the grid already holds.
        if (entity.remark_pictures != null && entity.remark_pictures.size() > 0) {
            mAdapter.getListPhoto().clear();
            mAdapter.getAdapterList().clear();
            mAdapter.setAdapterList(entity.remark_pictures);
            mAdapter.setListPhoto(entity.remark_pictures);
            mAdapter.notifyDataSetChanged();
        }

        // For type 28 this label is hidden by initOhterView, so the value is set but not seen.
        tv_install_location.setText(entity.position_remarks);
    }

    /**
     * For every type except 27, 28 and 29, this hides the native form and shows the refresh
     * container that holds the WebView. Type 7 also hides both action icons.
     */
    private void initDefaultView() {
        llEquipmentDetailInfo.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        if (deviceType == 7) {
            ivMaintenance.setVisibility(View.GONE);
            ivHanlder.setVisibility(View.GONE);
        }

        //下拉刷新

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        initWebView();
    }

    /**
     * Before configuring the WebView, this removes cookies, cache, history, form data and the two
     * WebView databases, so the page starts without stored state from earlier sessions.
     */
    private void initWebView() {

        // CookieSyncManager.createInstance must be called before CookieManager is used on older
        // Android releases.
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
        mWebView.clearCache(true);
        mWebView.clearHistory();
        mWebView.clearFormData();
        deleteDatabase("webview.db");
        deleteDatabase("webviewCache.db");
        WebChromeClientClass wcc = new WebChromeClientClass();
        mWebView.setWebChromeClient(wcc);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        // The shared settings turn JavaScript on again, disable caching and enable DOM storage and
        // geolocation.
        setWebViewSettings(webSettings);
        mWebView.setWebViewClient(new WebViewClients());

        // The detail fetch starts only after both clients are attached, so the progress bar and
        // link handling apply to the first page load.
        getDataFromService();
    }

    /**
     * 请求设备详情数据
     */
    private void getDataFromService() {
        // Unlike the other loaders, this one parses inside the UI runnable. Only code 1 goes on to
        // load a page.
        HttpManager.getInstance().postMonitorDetail(uId, new StringCallback() {

            @Override
            protected String parseNetworkString(String s) {
                runOnUiThread(() -> {
                    // mDetial1 is set before the code is checked, so it is non-null after a
                    // failure or login response too.
                    mDetial1 = new Gson().fromJson(s, EquipmentDetial.class);
                    int code = mDetial1.getCode();
                    switch (code) {
                        case 1://请求成功
                            loadWebUrl();
                            break;
                        case 0://请求失败 获取数据失败
                            ToastUtil.showFailMessage(s);
                            break;
                        case 3://token失效
                            DialogUtils.showLoginDialog(FacilityParticularActivity.this, s);
                            break;
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(ToastUtil::showErrorMessage);
            }
        });
    }

    /**
     * When no detail has parsed yet, this fetches one, and that fetch calls back here on success.
     * So a refresh or refresh event that arrives early still ends in a page load.
     */
    private void loadWebUrl() {
        if (mDetial1 != null) {
            loadUrlData();
        } else {
            getDataFromService();
        }
    }

    /**
     * webView 加载url
     */
    private void loadUrlData() {
        //分指列表也使用详情页
        if (mDetial1.getMonitor().branch_type == 78
                || mDetial1.getMonitor().branch_type == 79
                || mDetial1.getMonitor().branch_type == 80) {
            // Branches 78, 79 and 80 get a page named after the branch; for example, branch 79
            // loads specific_79.html. This test comes first, so it wins over the type checks
            // below. The random query value makes each URL distinct.
            String url = "/static/web1_client/equipment/specific_" +
                    mDetial1.getMonitor().branch_type + ".html?u_id=";
            String qing = "https://c.service.example";
            String host = "https://c.service.example";
            String version = "3650";
            String random = String.valueOf(Math.random());
            mWebView.loadUrl(qing + url + uId + "&host=" + host + "&version=" + version + "&random=" + random);

        } else if (deviceType == 18 || deviceType == 17) {
            // Types 17 and 18 use a smoke-alarm page. Branches 71 and 111 each have their own
            // page, and every other branch gets the generic one.
            if (mDetial1.getMonitor().branch_type == 71) {
                mWebView.loadUrl("https://c.service.example/static/web1_client/smoke_alarm/smoke_alarm_71.html?u_id=" + uId);
            } else if (mDetial1.getMonitor().branch_type == 111) {
                String url = "https://c.service.example/static/web1_client/smoke_alarm/smoke_alarm_111.html?u_id=" + uId;
                Log.e(TAG, url);
                mWebView.loadUrl(url);
            } else {
                mWebView.loadUrl("https://c.service.example/static/web1_client/smoke_alarm/smoke_alarm.html?u_id=" + uId);
            }
        } else if (deviceType == 30) {
            // Type 30 always loads the specific_76 page with the same query parameters as the
            // branch-78-to-80 case, whatever its branch.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("https://c.service.example")
                    .append("/static/web1_client/equipment/specific_76.html?u_id=")
                    .append(uId)
                    .append("&host=")
                    .append("https://")
                    .append("c.service.example")
                    .append("&version=")
                    .append("3650")
                    .append("&random=")
                    .append(String.valueOf(Math.random()));
            mWebView.loadUrl(stringBuilder.toString());
            Log.e(TAG, stringBuilder.toString());
        } else if (deviceType == 34 || mDetial1.getMonitor().branch_type == 96) {
            // This is reached for type 34, or for branch 96 under any type not matched above.
            // Branch 126 has its own page, and every other case uses the branch-96 page.
            if (mDetial1.getMonitor().branch_type == 126) {
                mWebView.loadUrl("https://c.service.example/static/web1_client/smoke_alarm/smoke_alarm_126.html?u_id=" + uId);
            } else {
                mWebView.loadUrl("https://c.service.example/static/web1_client/smoke_alarm/smoke_alarm_96.html?u_id=" + uId);
            }
        } else {
            // Type 46 adds the login token to the URL. Only branches 139 and 140 load anything;
            // any other branch of type 46 leaves the WebView empty.
            if (deviceType == 46) {
                StringBuilder stringBuilder = new StringBuilder();
                if (mDetial1.getMonitor().branch_type == 139) {
                    stringBuilder.append("https://c.service.example")
                            .append("/static/web1_client/smoke_alarm/smoke_alarm_139.html?u_id=")
                            .append(uId)
                            .append("&token=")
                            .append(ShareUtils.getLoginDataToken())
                            .append("&host=")
                            .append("https://")
                            .append("c.service.example")
                            .append("&version=")
                            .append("3650")
                            .append("&random=")
                            .append(Math.random());
                    mWebView.loadUrl(stringBuilder.toString());
                } else if (mDetial1.getMonitor().branch_type == 140) {
                    stringBuilder.append("http://203.0.113.10:8007/?u_id=")
                            .append(uId)
                            .append("&token=")
                            .append(ShareUtils.getLoginDataToken())
                            .append("&random=")
                            .append(Math.random());
                    mWebView.loadUrl(stringBuilder.toString());
                }
            } else {
                // Every remaining type-and-branch combination gets its page content from the
                // server instead of a fixed URL.
                facilityParticularService();
            }
        }
    }

    /**
     * 配置web设置
     */
    private void setWebViewSettings(WebSettings webView) {
        // NARROW_COLUMNS together with wide viewport and overview mode scales the page to fit the
        // screen width.
        webView.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 让webview读取网页设置中的loadWithOverviewMode，此项设置定义页面内容是否按照宽视窗（wide viewport）模式进行加载，默认false。
        webView.setUseWideViewPort(true);
        webView.setLoadWithOverviewMode(true);
        webView.setJavaScriptEnabled(true);
        webView.setGeolocationEnabled(true);
        // 设置缓存机制
        webView.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setDomStorageEnabled(true);
        // Focus goes to the WebView so that page inputs can receive keyboard events.
        mWebView.requestFocus();
    }

    /**
     * Shows a loading dialog that cannot be cancelled. It is dismissed either in the finally block
     * or in onError.
     */
    private void facilityParticularService() {

        dialogs = new NetWorkDialog(this).
                setMessage("正在加载...");
        dialogs.setCancelable(false);
        dialogs.show();

        OkHttpUtils.get()
                .tag(TAG)
                .url("https://c.service.example/api/v3650/monitor-detail-web")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("u_id", uId)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        // The body can be read only once, so it is kept in the result field for
                        // the UI runnable.
                        result = response.body().string();
                        runOnUiThread(() -> {
                            // A JSON body with code 0 shows its message and hides the progress
                            // bar, and code 3 prompts a login; any other code does nothing. A body
                            // that Gson cannot parse throws and is rendered as HTML in the catch
                            // block.
                            try {
                                ParserWeb parserWeb = new Gson().fromJson(result, ParserWeb.class);
                                if (parserWeb.getCode() == 0) {
                                    ToastUtil.showToast(parserWeb.getMessage());
                                    progressbar.setVisibility(View.GONE);
                                } else if (parserWeb.getCode() == 3) {
                                    DialogUtils.showLoginDialog(FacilityParticularActivity.this, result);
                                }
                            } catch (Exception e) {
                                // 返回的不是JSON时按HTML页面显示
                                mWebView.loadDataWithBaseURL("https://c.service.example", result, "text/html", "utf-8", null);
                            } finally {
                                // The dialog is dismissed after the JSON branches and after the
                                // HTML fallback alike.
                                dialogs.dismissWithSuccess();
                            }
                        });
                        return null;
                    }


                    @Override
                    public void onError(Call call, Exception e) {
                        runOnUiThread(() -> {
                            dialogs.dismissWithFailure();
                            Log.e(TAG, "返回历史数据出错了----:" + e);
                            progressbar.setVisibility(View.GONE);
                            ToastUtil.showErrorMessage();
                        });
                    }

                    // This is left empty because parseNetworkResponse returns null and already
                    // handles everything.
                    @Override
                    public void onResponse(Object response) {

                    }
                });

    }

    private class WebViewClients extends WebViewClient {
        @Override
        public void onLoadResource(WebView view, String url) {

            super.onLoadResource(view, url);
        }

        @Override
        public void onFormResubmission(WebView view, Message dontResend,
                                       Message resend) {
            super.onFormResubmission(view, dontResend, resend);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            // Any SSL error cancels the load and is only logged, so the page stays blank.
            handler.cancel();
            Log.e(TAG, "onReceivedSslError" + error.toString());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressbar.setVisibility(View.VISIBLE);

            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressbar.setVisibility(View.GONE);

            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link opens in this same WebView, and returning true stops the system from
            // handing it to another app.
            view.loadUrl(url);

            return true;
        }
    }

    /**
     * Shows the progress bar on each progress update and hides it at completion. For example, 40
     * shows the bar at 40, and 100 sets it to 100 and then hides it.
     */
    private class WebChromeClientClass extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (progressbar.getVisibility() == View.GONE) {
                progressbar.setVisibility(View.VISIBLE);
            }

            progressbar.setProgress(newProgress);

            if (progressbar.getProgress() == 100) {
                progressbar.setVisibility(View.GONE);

            }
            super.onProgressChanged(view, newProgress);
        }

    }

    private void initView() {
    }

    /**
     * Every bound listener calls this method, and the view id selects the action.
     */
    @Override
    @OnClick({R.id.iv_return_image, R.id.tv_handle, R.id.tv_name, R.id.tv_maintenance, R.id.rl_circuit_breaker_technology_leader_phone})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_return_image:
                // REFRESH_FRAGMENT is posted before finishing so that subscribers can reload. The
                // back key does the same.
                EventBus.getDefault().post(EventType.REFRESH_FRAGMENT);
                finish();
                break;
            case R.id.rl_circuit_breaker_technology_leader_phone://点击拨打负责人电话
                // A null info covers every layout except the circuit breaker, and an empty number
                // covers a breaker with no phone on record.
                if (info == null || info.monitor == null || TextUtils.isEmpty(info.monitor.tech_charge_phone_number)) {
                    ToastUtil.showToast(getString(R.string.phone_number_is_null));
                    return;
                }
                Util.startPhont(info.monitor.tech_charge_phone_number);
                break;

            case R.id.tv_handle:
                // Until a detail response has parsed, a tap only starts that fetch. Afterwards it
                // opens the next screen with the branch type taken from mDetial1.
                if (mDetial1 == null) {
                    ToastUtil.showToast("数据加载中,请稍后重试");
                    getDataFromService();
                } else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", uId);
                    bundle.putString("name", name);
                    bundle.putString("headPic", headPic);
                    bundle.putInt("type", deviceType);
                    Log.e(TAG, "@@" + mDetial1.getMonitor().branch_type);
                    bundle.putInt("fenzhi_type", mDetial1.getMonitor().branch_type);
                    intent.putExtras(bundle);
                    intent.setClass(this, CeShiActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_maintenance:
                Bundle b = new Bundle();
                // The device id is passed under the key "UserCard", with type 0.
                b.putString("UserCard", uId);
                b.putInt("type", 0);
                ActUtil.toActiviy(this, MaintenanceEquipmentActivity.class, b);
                break;
            case R.id.tv_name:
                // Taps count only when the stored admin flag is not "0". The fourth tap opens the
                // password dialog and resets the counter, even when uId is null; for example, taps
                // one to three do nothing and tap four opens it.
                if (!("0".equals(ShareUtils.getUseradmin()))) {
                    count++;

                    if (count >= 4) {
                        if (uId != null) {
                            sendSelfTestDialog();
                        } else
                            ToastUtil.showToast("还没有获取到设备id");
                        count = 0;
                    }
                }
                break;
        }
    }

    /**
     * The counter persists across taps and is reset only when it reaches four.
     */
    int count = 0;


    @Override
    public void onRefresh() {
        // The spinner is cleared right after the reload starts; the WebView's own progress bar
        // then shows the load.
        loadWebUrl();
        swipeRefreshLayout.setRefreshing(false);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every BACK event is consumed. Only the first key-down (repeat count 0) finishes the
        // activity, so the key-up and repeated presses do not post the event a second time.
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getRepeatCount() == 0) {
                EventBus.getDefault().post(EventType.REFRESH_FRAGMENT);
                finish();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 输入密码对话框
     */
    private void sendSelfTestDialog() {

        // The confirm label is on the negative button, and that handler is the one that checks the
        // password. The cancel-labelled positive button does nothing, and because the dialog is
        // not cancellable, tapping outside does not close it.
        final PassWordDialog dialog = new PassWordDialog(this);
        dialog.builder()
                .setTitle("请输入密码")
                .setNegativeButton("确定", v -> {
                    operation_password = dialog.getEt_psw().getText().toString();
                    if (TextUtils.isEmpty(operation_password)) {
                        ToastUtil.showToast("密码不能为空");
                    } else {
                        sendSelfService();
                    }
                })
                .setPositiveButton("取消", v -> {
                })
                .setCancelable(false)
                .show();
    }

    //校验操作密码，通过后进入编辑页面
    private void sendSelfService() {
        // Sends the typed password as a JSON body, with the login token in a header.
        OkHttpUtils
                .postString()
                .url("https://c.service.example/api/v3650/validate-operation-password")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .content(new Gson().toJson(new OperationPassword(operation_password)))
                .mediaType(Util.getMediaTypeFromJson())
                .tag(TAG)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {

                        String ret = response.body().string();
                        runOnUiThread(() -> {
                            OperationPasswordBean bean = new Gson().fromJson(ret, OperationPasswordBean.class);
                            // On code 1 every route passes device_type. Types 4 and 38 also get
                            // isTuokou and the id as "UserCard"; types 27 and 28 get the id as
                            // "u_id" and a different screen; all others get "UserCard" only.
                            if (bean.getCode() == 1) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("device_type", deviceType);
                                if (deviceType == 4
                                        || deviceType == 38
                                        ) {
                                    bundle.putBoolean("isTuokou", true);
                                    bundle.putString("UserCard", uId);
                                    ActUtil.toActiviy(FacilityParticularActivity.this, MotifyEquipmentInfoActivity.class, bundle);
                                } else {
                                    if (deviceType == 27
                                            || deviceType == 28) {
                                        bundle.putString("u_id", uId);
                                        ActUtil.toActiviy(FacilityParticularActivity.this, EmergencyStairsInfoActivity.class, bundle);
                                    } else {//编辑页面
                                        bundle.putString("UserCard", uId);
                                        ActUtil.toActiviy(FacilityParticularActivity.this, MotifyEquipmentInfoActivity.class, bundle);
                                    }
                                }
                            } else if (bean.getCode() == 3) {
                                DialogUtils.showLoginDialog(FacilityParticularActivity.this, ret);
                            } else {
                                ToastUtil.showFailMessage(ret);
                            }

                        });
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        runOnUiThread(ToastUtil::showErrorMessage);
                    }

                    @Override
                    public void onResponse(Object response) {

                    }
                });

    }

    /**
     * EventBus delivers events to methods with this name on the main thread. The web refresh event
     * calls loadWebUrl for every layout, while the page-data refresh reloads only the type 27 and
     * 28 forms.
     */
    public void onEventMainThread(EventType type) {
        switch (type) {
            case FINISH_MOTIFY_EQUIPMETN_ACTIVITY:
                finish();
                break;
            case REFRESH_FACILITY_PARTICULAR_ACTIVITY://刷新网页
                loadWebUrl();
                break;
            case REFRESH_CURRENT_PAGE_DATA://刷新当前页面数据
                if (deviceType == 28 || deviceType == 27) {
                    getMonitorDetailForDeviceType();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Request code 10086 returns a single path, which is wrapped in a one-element list. 10097
     * returns a list of paths. Both are passed to the adapter with their request code, which
     * exists only on the type 27 and 28 layouts.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10086 && resultCode == RESULT_OK && data != null) {
            String path = data.getStringExtra("result");
            List<String> list = new ArrayList<>();
            list.add(path);
            mAdapter.setResultPicture(list, 10086);
        } else if (requestCode == 10097 && resultCode == RESULT_OK && data != null) {
            List<String> list = data.getStringArrayListExtra("result");
            mAdapter.setResultPicture(list, 10097);
        }
    }

    /**
     * Types 1 and 2 open different photo-choice dialogs, and any other type is ignored. Camera
     * failures are caught, logged and reported with a toast.
     */
    @Override
    public void onAddClick(int type, final int maxSize, final boolean isValid) {
        if (type == 1) {
            DialogUtils.showSelectorPhotoMessage(FacilityParticularActivity.this,
                    new SelectorPhotoInterface() {
                        @Override
                        public void takePicture() {
                            try {
                                ISNavUtil.getInstance().openCamera(FacilityParticularActivity.this);
                            } catch (Exception e) {
                                Log.e(TAG, "error takePpicture" + e.getMessage());
                                ToastUtil.showToast("拍照失败");
                            }
                        }

                        @Override
                        public void openAlbum() {
                            // When isValid is false, choosing the album does nothing and shows no
                            // message. Otherwise maxSize limits how many pictures can be picked.
                            if (isValid) {//有效的
                                ISNavUtil.getInstance().selectPicture(FacilityParticularActivity.this, maxSize);
                            }
                        }
                    });
        } else if (type == 2) {
            DialogUtils.showSelctorPhotoMessage2(FacilityParticularActivity.this,
                    new SelectorPhotoInterface() {
                        @Override
                        public void takePicture() {
                            try {
                                ISNavUtil.getInstance().openCamera(FacilityParticularActivity.this);
                            } catch (Exception e) {
                                Log.e(TAG, "error takePpicture" + e.getMessage());
                                ToastUtil.showToast("拍照失败");
                            }
                        }

                        @Override
                        public void openAlbum() {
                            if (isValid) {//有效的
                                ISNavUtil.getInstance().selectPicture(FacilityParticularActivity.this, maxSize);
                            }
                        }
                    });
        }
    }
}
