/*
 * Shows an exposure report page in a WebView. loadReport2 builds the page URL from the login
 * token, the region level and id, the chosen month, the unit type and the report type picked by
 * the tab buttons. On create it clears WebView cookies and caches and defaults the month to the
 * previous one. For admin value "2" it asks the server for the user's top region, which fixes the
 * starting level and hides region buttons above it; other users report at level 0 with region -1
 * and no region buttons. The province, city, county and town buttons each open a picker that
 * getProvinceInfo fills, and a pick sets the level and region and reloads.
 */
package com.melreza.d3.activity.journaling;

import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.BaseActivity;
import com.melreza.d3.dialog.NetWorkDialog;
import com.melreza.d3.dialog.SelectorParamsPopwindow;
import com.melreza.d3.entity.AreaRegionEntity;
import com.melreza.d3.entity.Entity;
import com.melreza.d3.entity.ParamsListEntity;
import com.melreza.d3.entity.PropertyIdNameEntity;
import com.melreza.d3.entity.RegionEntity;
import com.melreza.d3.entity.TopRegions;
import com.melreza.d3.entity.UnitDetailInfo;
import com.melreza.d3.http.BaseWebChromeClient;
import com.melreza.d3.http.BaseWebViewClient;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.ConnectionDetector;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Request;

/**
 * 统计 - 曝光量统计
 */
public class ExposureActivity extends BaseActivity {

    @Bind(R.id.iv_return_image)
    ImageView ivReturnImage;
    @Bind(R.id.time)
    TextView tvTime;
    @Bind(R.id.rl_layout)
    RelativeLayout rlLayout;
    @Bind(R.id.tv_day)
    RadioButton tvDay;
    @Bind(R.id.tv_month)
    RadioButton tvMonth;
    @Bind(R.id.rg_group)
    RadioGroup rg_group;
    @Bind(R.id.rb_parameter)
    RadioButton rb_parameter;
    @Bind(R.id.rb_pinglv)
    RadioButton rb_pinglv;
    @Bind(R.id.view_indicator1)
    View viewIndicator1;
    @Bind(R.id.view_indicator2)
    View viewIndicator2;
    @Bind(R.id.view_indicator3)
    View viewIndicator3;
    @Bind(R.id.view_indicator4)
    View viewIndicator4;
    @Bind(R.id.ll_group)
    LinearLayout llGroup;
    @Bind(R.id.view_line)
    View viewLine;
    @Bind(R.id.tv_sheng)
    TextView tvSheng;
    @Bind(R.id.view_sheng)
    TextView viewSheng;
    @Bind(R.id.tv_shi)
    TextView tvShi;
    @Bind(R.id.view_shi)
    TextView viewShi;
    @Bind(R.id.tv_qu)
    TextView tvQu;
    @Bind(R.id.view_qu)
    TextView viewQu;
    @Bind(R.id.tv_town)
    TextView tvTown;  //--- 镇
    @Bind(R.id.ll_layout_btn)
    LinearLayout llLayoutBtn;
    @Bind(R.id.my_progress)
    ProgressBar myProgress;
    @Bind(R.id.web_view)
    WebView webview;
    @Bind(R.id.tv_text)
    ImageView tvText;
    @Bind(R.id.ll_item_line)
    View ll_item_line;

    /**
     * timePickerMonth is created in initOption during onCreate and must exist before the time view
     * can be clicked.
     */
    TimePickerView timePickerMonth,timePickerDay;

    private static final String TAG = "ExposureActivity";

    /**
     * Chooses type=unit when true and type=point when false, but only while selectType is neither
     * 3 nor 4.
     */
    boolean isDay = true;

    /**
     * Sent as region= in the report URL. It is -1 for non-admin users, 1 for a level-0 top region,
     * the picked id otherwise, and 0 when an entry with typeItem 3 is picked.
     */
    int regionid;

    /**
     * Date sent as date=, produced by Util.getTime2 from the last picked month.
     */
    String loadTime;

    /**
     * Picker contents per level, refilled by getProvinceInfo. Selection callbacks index them with
     * the picker's first option, so they must still hold what the picker last showed.
     */
    private ArrayList<Entity> listProvince;

    private ArrayList<Entity> listCity;

    private ArrayList<Entity> listCounty;

    private ArrayList<Entity> listTown;

    OptionsPickerView shengOptionPickerView,
            shiOptionPickerView,
            quOptionPickerView,
            townOptionPickerView;

    private ArrayList<PropertyIdNameEntity.PropertyIdAndNamesEntity> listUnitSelector = new ArrayList<>();

    /**
     * Chosen or preset region id per level; -1 means none, and the city, county and town buttons
     * refuse to open while their parent's id is -1.
     */
    int sheng_region_id = -1;
    int shi_region_id = -1;
    int qu_region_id = -1;
    int zheng_region_id = -1;

    /**
     * Level sent as level=; while it is -1 loadReport2 returns at once, so nothing loads until
     * initLoadData or a top-region reply sets it.
     */
    int leve = -1;
    /**
     * Level of the user's top region once known. The city, county and town lists get the extra
     * "other" entry only at the level directly below it.
     */
    private int currentMaxLevel = -1; // 当前最高级别

    /**
     * Refreshed from have_other_units == 1 on every successful top-region reply.
     */
    boolean haveOtherUnits;

    /**
     * loadReport2 sends type=param for 4 and type=rate for 3; for any other value the type comes
     * from isDay.
     */
    int selectType = 0; //--- 0 月 / 1 日 / 3 频率 / 4 参数

    /**
     * Sent as property_id in every report URL.
     */
    public int selectorUnitType = 0;

    boolean isOther = false;

    /**
     * Parameter id sent as param_id when selectType is 4; it is also handed to the popup as the
     * current choice.
     */
    String period = "0";
    String period_name = "";

    /**
     * Each inner list holds a parameter's id at index 0 and its display name at index 1.
     */
    ArrayList<ArrayList<String>> paramsList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exposure_new);
        // Binding has to come before initWebView and the other init calls, because they all use
        // the bound fields.
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHide(this);
        listProvince = new ArrayList<>();
        listCity = new ArrayList<>();
        listCounty = new ArrayList<>();
        listTown = new ArrayList<>();
        initWebView();
        // Creates timePickerMonth, which the time button shows later.
        initOption();
        initGropListener();
        // Sets loadTime and the label from the same previous-month value, so the URL and the label
        // agree until a new month is picked.
        loadTime = Util.getTime2(Util.getLastMonth());
        tvTime.setText(Util.getMonth(Util.getLastMonth()) + "月");
        // Runs last because any report it starts puts loadTime into the URL.
        initLoadData();
    }


    /**
     * Only admin value "2" looks up a top region. Every other value gets a report at level 0 with
     * region -1, with the region buttons hidden.
     */
    private void initLoadData() {
        String useradmin = ShareUtils.getUseradmin();
        if (useradmin.equals("2")) {
            getTopRegion();
        } else {
            regionid = -1;
            leve = 0;
            llLayoutBtn.setVisibility(View.GONE);
            loadReport2();
        }
    }

    /**
     * Fetches the unit details and shows the unit name in tvQu on code 1. Code 3 opens the login
     * dialog with the raw reply, and code 2 shows the reply as a failure.
     */
    private void getUidInfo() {
        HttpManager.getInstance().getUnitDetail(new StringCallback() {
            @Override
            protected String parseNetworkString(String s) {
                UnitDetailInfo info = new Gson().fromJson(s, UnitDetailInfo.class);
                runOnUiThread(() -> {
                    if (info.code == 1) {
                        tvQu.setText(info.unit.name);
                    } else if (info.code == 3) {
                        DialogUtils.showLoginDialog(ExposureActivity.this, s);
                    } else if (info.code == 2) {
                        ToastUtil.showFailMessage(s);
                    }
                });
                // All handling takes place in the posted runnable, so nothing is handed back to
                // the callback.
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(ToastUtil::showErrorMessage);
            }
        });
    }



    /**
     * Asks for the user's top region and loads the first report from it. Code 0 shows the reply as
     * a failure and 3 asks for login. Code 1 records haveOtherUnits and switches on the top level.
     * Any other code or level does nothing, which leaves leve at -1, so no report loads.
     */
    public void getTopRegion() {
        HttpManager.getInstance().getTopRegion(new StringCallback() {
            @Override
            protected String parseNetworkString(String s) {
                TopRegions regions = new Gson().fromJson(s, TopRegions.class);
                runOnUiThread(() -> {
                    switch (regions.code) {
                        case 0:
                            ToastUtil.showFailMessage(s);
                            break;
                        case 1:
                            haveOtherUnits = regions.have_other_units == 1;
                            switch (regions.top_region.level) {
                                // Level 0 reports on region 1 and keeps every region button
                                // visible; currentMaxLevel stays -1, so only the province list can
                                // get the "other" entry.
                                case 0:
                                    leve = 0;
                                    regionid = 1;
                                    loadReport2();
                                    break;
                                // Hides the province button and presets sheng_region_id, so the
                                // city button can open at once.
                                case 1:
                                    tvSheng.setVisibility(View.GONE);
                                    viewSheng.setVisibility(View.GONE);
                                    sheng_region_id = regions.top_region.id;
                                    leve = regions.top_region.level;
                                    regionid = regions.top_region.id;
                                    loadReport2();
                                    currentMaxLevel = 1;
                                    break;
                                // Hides the province and city buttons and the view_qu label, and
                                // presets shi_region_id so the county button can open.
                                case 2:
                                    regionid = regions.top_region.id;
                                    tvShi.setVisibility(View.GONE);
                                    tvSheng.setVisibility(View.GONE);
                                    viewSheng.setVisibility(View.GONE);
                                    viewShi.setVisibility(View.GONE);
                                    shi_region_id = regions.top_region.id;
                                    leve = regions.top_region.level;
                                    regionid = regions.top_region.id;
                                    viewQu.setVisibility(View.GONE);
                                    currentMaxLevel = 2;
                                    loadReport2();
                                    break;
                                // Hides everything down to the county button but still writes the
                                // top region's name into tvQu. qu_region_id lets the town button
                                // open.
                                case 3:
                                    qu_region_id = regions.top_region.id;
                                    leve = regions.top_region.level;
                                    regionid = regions.top_region.id;
                                    tvShi.setVisibility(View.GONE);
                                    tvSheng.setVisibility(View.GONE);
                                    viewSheng.setVisibility(View.GONE);
                                    viewShi.setVisibility(View.GONE);
                                    viewQu.setVisibility(View.GONE);
                                    tvQu.setVisibility(View.GONE);
                                    tvQu.setText(regions.top_region.name);
                                    currentMaxLevel = 3;
                                    loadReport2();
                                    break;
                                // Hides the whole button row, so no region below the top can be
                                // chosen; the name goes into tvTown.
                                case 4:
                                    zheng_region_id = regions.top_region.id;
                                    regionid = regions.top_region.id;
                                    leve = regions.top_region.level;
                                    regionid = regions.top_region.id;
                                    llLayoutBtn.setVisibility(View.GONE);
                                    tvTown.setText(regions.top_region.name);
                                    currentMaxLevel = 4;
                                    loadReport2();
                                    break;
                            }
                            break;
                        case 3:
                            DialogUtils.showLoginDialog(ExposureActivity.this, s);
                            break;
                    }

                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                // A failed request shows a generic error and leaves leve at -1, so no report is
                // loaded.
                runOnUiThread(ToastUtil::showErrorMessage);
            }
        });
    }

    /**
     * Hooks the progress bar to page loading through BaseWebChromeClient and applies the shared
     * settings. It then removes all cookies, cache, history, form data and the two WebView
     * database files, so each visit starts without earlier web state.
     */
    private void initWebView() {
        webview.setWebChromeClient(new BaseWebChromeClient(myProgress));
        Util.setWebViewSettings(webview.getSettings());
        webview.requestFocus();
        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webview.setWebViewClient(new BaseWebViewClient());
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
        webview.clearCache(true);
        webview.clearHistory();
        webview.clearFormData();
        this.deleteDatabase("webview.db");
        this.deleteDatabase("webviewCache.db");
    }

    private void initOption() {
       // The lambdas use timePickerMonth, which this statement assigns; they run only after the
       // picker is shown, and by then the field is set.
       timePickerMonth = DialogUtils.showMonthPicker(this, (date, v) -> {
            // A confirmed month updates both the URL date and the label, then reloads with the
            // current level, region and tab.
            loadTime = Util.getTime2(date);
            tvTime.setText(Util.getMonth(date) + "月");
            loadReport2();
        }, view -> {
            TextView tv_finish = (TextView) view.findViewById(R.id.tv_finish);
            TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
            tv_finish.setOnClickListener(v -> {
                // returnData is what passes the chosen date to the first callback; cancel only
                // dismisses, so loadTime stays as it was.
                timePickerMonth.returnData();
                timePickerMonth.dismiss();
            });
            tv_cancel.setOnClickListener(v -> timePickerMonth.dismiss());
        });
    }

    /**
     * Every call from onClick passes exactly one true. INVISIBLE instead of GONE keeps the space
     * of the hidden indicators.
     */
    private void visibleIndicator(boolean showDay,boolean showMonth,boolean showRate,boolean showParam){
        viewIndicator1.setVisibility(showDay ? View.VISIBLE : View.INVISIBLE);
        viewIndicator2.setVisibility(showMonth ? View.VISIBLE : View.INVISIBLE);
        viewIndicator3.setVisibility(showRate ? View.VISIBLE : View.INVISIBLE);
        viewIndicator4.setVisibility(showParam ? View.VISIBLE : View.INVISIBLE);
    }


    private void initGropListener() {
    }


    /**
     * Builds the report URL from the current state and loads it. Example: a level-2 top region
     * with the default tab (selectType 0, isDay true) gives level=2, property_id=0, type=unit and
     * region set to the top region's id.
     */
    private void loadReport2() {
        if (leve == -1) return;
        // Hides the tvText image that the region pickers show after blanking the page.
        tvText.setVisibility(View.GONE);
        ConnectionDetector connectionDetector = new ConnectionDetector(getApplicationContext());
        // When offline only an error toast appears; the page stays as it was.
        if (!connectionDetector.isConnectingToInternet()) {
            ToastUtil.showErrorMessage();
            return;
        }
        StringBuffer loadHttp = new StringBuffer();
        // A new random value per call gives each load a distinct URL.
        double random = Math.random();
        loadHttp.append("https://report.example/static/web1_client/trouble/trouble_new.html");
        loadHttp.append("?");
        loadHttp.append("token=");
        loadHttp.append(ShareUtils.getLoginDataToken());
        loadHttp.append("&host=https://");
        loadHttp.append("report.example");
        loadHttp.append("&version=");
        loadHttp.append("3650");
        loadHttp.append("&random=");
        loadHttp.append(random + "");
        loadHttp.append("&level=");
        loadHttp.append(leve + "");
        loadHttp.append("&date=");
        loadHttp.append(loadTime);
        loadHttp.append("&property_id=");
        loadHttp.append(selectorUnitType);

        // selectType 4 takes precedence over isDay, and period supplies the parameter id.
        if (selectType == 4){
            loadHttp.append("&type=");
            loadHttp.append("param");
            loadHttp.append("&param_id=");
            loadHttp.append(period);
        } else if (selectType == 3){
            loadHttp.append("&type=");
            loadHttp.append("rate");
        } else{
            loadHttp.append("&type=");
            // Day view sends unit and month view sends point.
            loadHttp.append(!isDay ? "point" : "unit");
        }
        loadHttp.append("&region=");
        loadHttp.append(regionid + "");
        // Every caller in this class runs on the UI thread: the clicks, the picker callbacks and
        // the runOnUiThread blocks.
        webview.loadUrl(loadHttp.toString());
    }


    /**
     * Dispatches every bound click by view id. The tab cases move the indicator, set selectType
     * and reload, except the parameter tab, which reloads only once a parameter is chosen. The
     * region cases build a fresh picker for their level and then fetch its entries; the picker
     * appears only after they arrive.
     */
    @Override
    @OnClick({R.id.iv_return_image,
            R.id.tv_day,
            R.id.tv_month,
            R.id.time,
            R.id.rb_parameter,
            R.id.rb_pinglv,
            R.id.tv_sheng,
            R.id.tv_shi,
            R.id.tv_qu,
            R.id.tv_town,
            R.id.btn_switch_type})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_return_image:
                this.finish();
                break;
            case R.id.time:
                this.timePickerMonth.show();
                break;
            case R.id.tv_day: //--- 日
                // selectType 1 falls into the same branch as 0 in loadReport2, so the type comes
                // from isDay alone.
                isDay = true;
                visibleIndicator(true,false,false,false);
                selectType = 1;
                loadReport2();
                break;
            case R.id.tv_month: //--- 月
                isDay = false;
                visibleIndicator(false,true,false,false);
                selectType = 0;
                loadReport2();
                break;
            case R.id.rb_pinglv: //--- 频率
                // The rate tab leaves isDay as it was; it matters again once day or month is
                // picked.
                visibleIndicator(false,false,true,false);
                selectType = 3;
                loadReport2();
                break;
            case R.id.rb_parameter: //--- 参数
                visibleIndicator(false,false,false,true);
                // selectType is already 4 here, so any reload before a pick sends the current
                // period.
                selectType = 4;
                getParamsData();
                break;
            case R.id.tv_sheng: //--- 省
                // The picker is rebuilt on each click. Its callback reads listProvince, which
                // getProvinceInfo fills before showing this picker, so options1 indexes the list
                // the user saw.
                shengOptionPickerView = DialogUtils.showSelectCity(this, (options1, option2, options3, v) -> {
                    RegionEntity.RegionsEntity entity = (RegionEntity.RegionsEntity) listProvince.get(options1);
                    regionid = entity.id;
                    tvSheng.setText(entity.typeItem == 3 ? entity.titleName : entity.name);
                    // For an entry with typeItem 3, regionid is forced to 0, while sheng_region_id
                    // still takes entity.id.
                    if (entity.typeItem == 3) regionid = 0;
                    sheng_region_id = entity.id;
                    // Clearing the lower ids and labels keeps an earlier city or county from being
                    // used under a new province.
                    shi_region_id = -1;
                    qu_region_id = -1;
                    tvShi.setText(Util.getString(R.string.city));
                    tvQu.setText(Util.getString(R.string.county));
                    tvTown.setText(Util.getString(R.string.town));
                    // Blanks the page and shows tvText before the level-1 reload.
                    webview.loadUrl("");
                    tvText.setVisibility(View.VISIBLE);
                    leve = 1;
                    isOther = entity.typeItem == 3;
                    loadReport2();
                }, view1 -> {
                    View tv_finish = view1.findViewById(R.id.tv_finish);
                    View tv_cancel = view1.findViewById(R.id.tv_cancel);
                    tv_finish.setOnClickListener(v -> {
                        shengOptionPickerView.returnData();
                        shengOptionPickerView.dismiss();
                    });
                    tv_cancel.setOnClickListener(v -> shengOptionPickerView.dismiss());
                });
                // Province entries come after a fresh top-region lookup; getBtnVisible then
                // fetches the Province list for the top region's id.
                getBtnVisible(true,"Province"); //--- 判断省按钮是否隐藏 / 指向子级
                break;
            case R.id.tv_shi:
                // With no chosen or preset province there is no parent to list cities for, so only
                // a toast appears.
                if (sheng_region_id == -1) {
                    ToastUtil.showToast("请选择上级");
                    return;
                }
                shiOptionPickerView = DialogUtils.showSelectCity(this, (options1, option2, options3, v) -> {
                    RegionEntity.RegionsEntity entity = (RegionEntity.RegionsEntity) listCity.get(options1);
                    regionid = entity.id;
                    tvShi.setText(entity.typeItem == 3 ? entity.titleName : entity.name);
                    if (entity.typeItem == 3) regionid = 0;
                    tvQu.setText(Util.getString(R.string.county));
                    tvTown.setText(Util.getString(R.string.town));
                    shi_region_id = entity.id;
                    qu_region_id = -1;
                    webview.loadUrl("");
                    tvText.setVisibility(View.VISIBLE);
                    leve = 2;
                    isOther = entity.typeItem == 3;
                    loadReport2();
                }, view1 -> {
                    View tv_finish = view1.findViewById(R.id.tv_finish);
                    View tv_cancel = view1.findViewById(R.id.tv_cancel);
                    tv_finish.setOnClickListener(v -> {
                        shiOptionPickerView.returnData();
                        shiOptionPickerView.dismiss();
                    });
                    tv_cancel.setOnClickListener(v -> shiOptionPickerView.dismiss());
                });
                // Cities are fetched for the chosen province; the picker opens only if the list is
                // not empty.
                getProvinceInfo("city", sheng_region_id);
                break;
            case R.id.tv_qu:
                if (shi_region_id == -1) {
                    ToastUtil.showToast("请选择上级");
                    return;
                }
                quOptionPickerView = DialogUtils.showSelectCity(this, (options1, option2, options3, v) -> {
                    RegionEntity.RegionsEntity entity = (RegionEntity.RegionsEntity) listCounty.get(options1);
                    regionid = entity.id;
                    // Picking a county keeps the province and city choices and resets only the
                    // town label.
                    tvTown.setText(Util.getString(R.string.town));
                    tvQu.setText(entity.typeItem == 3 ? entity.titleName : entity.name);
                    if (entity.typeItem == 3) regionid = 0;
                    qu_region_id = entity.id;
                    webview.loadUrl("");
                    tvText.setVisibility(View.VISIBLE);
                    leve = 3;
                    isOther = entity.typeItem == 3;
                    loadReport2();
                }, view1 -> {
                    View tv_finish = view1.findViewById(R.id.tv_finish);
                    View tv_cancel = view1.findViewById(R.id.tv_cancel);
                    tv_finish.setOnClickListener(v -> {
                        quOptionPickerView.returnData();
                        quOptionPickerView.dismiss();
                    });
                    tv_cancel.setOnClickListener(v -> quOptionPickerView.dismiss());
                });
                getProvinceInfo("county", shi_region_id);
                break;
            case R.id.tv_town: //--- 镇
                if (qu_region_id == -1) {
                    ToastUtil.showToast("请选择上级");
                    return;
                }
                // Town is the lowest level: a pick reloads at level 4 and starts no further
                // lookup.
                townOptionPickerView = DialogUtils.showSelectCity(this, (options1, option2, options3, v) -> {
                    RegionEntity.RegionsEntity entity = (RegionEntity.RegionsEntity) listTown.get(options1);
                    regionid = entity.id;
                    tvTown.setText(entity.typeItem == 3 ? entity.titleName : entity.name);
                    if (entity.typeItem == 3) regionid = 0;
                    zheng_region_id = entity.id;
                    webview.loadUrl("");
                    tvText.setVisibility(View.VISIBLE);
                    leve = 4;
                    isOther = entity.typeItem == 3;
                    loadReport2();
                }, view1 -> {
                    View tv_finish = view1.findViewById(R.id.tv_finish);
                    View tv_cancel = view1.findViewById(R.id.tv_cancel);
                    tv_finish.setOnClickListener(v -> {
                        townOptionPickerView.returnData();
                        townOptionPickerView.dismiss();
                    });
                    tv_cancel.setOnClickListener(v -> townOptionPickerView.dismiss());
                });
                getProvinceInfo("town", qu_region_id);
                break;
        }
    }


    //---  获取城市按钮显示隐藏
    private void getBtnVisible(boolean isNext,String tag) {
        // Refreshes the top region, hides the buttons at and above its level and sets
        // currentMaxLevel. When isNext is true it then loads the children of the top region under tag.
        // Code 0 and request errors close the dialog as failed, and 3 asks for login.
        NetWorkDialog dialogs = new NetWorkDialog(this).setMessage("正在加载...");
        HttpManager.getInstance().getTopRegion(new StringCallback() {
                @Override
                protected String parseNetworkString(String s) {
                    TopRegions regions = new Gson().fromJson(s, TopRegions.class);
                    runOnUiThread(() -> {
                        switch (regions.code) {
                            case 0:
                                dialogs.dismissWithFailure();
                                ToastUtil.showFailMessage(s);
                                break;
                            case 1:
                                haveOtherUnits = regions.have_other_units == 1;
                                // A level-0 top region changes no buttons here.
                                if (regions.top_region.level == 1) {
                                    sheng_region_id = regions.top_region.id;
                                    tvSheng.setVisibility(View.GONE);
                                    viewSheng.setVisibility(View.GONE);
                                    currentMaxLevel = 1;
                                } else if (regions.top_region.level == 2) {
                                    shi_region_id = regions.top_region.id;
                                    tvShi.setVisibility(View.GONE);
                                    tvSheng.setVisibility(View.GONE);
                                    viewSheng.setVisibility(View.GONE);
                                    viewShi.setVisibility(View.GONE);
                                    currentMaxLevel = 2;
                                } else if (regions.top_region.level == 3) {
                                    qu_region_id = regions.top_region.id;
                                    tvShi.setVisibility(View.GONE);
                                    tvSheng.setVisibility(View.GONE);
                                    tvQu.setVisibility(View.GONE);
                                    viewSheng.setVisibility(View.GONE);
                                    viewShi.setVisibility(View.GONE);
                                    viewQu.setVisibility(View.GONE);
                                    currentMaxLevel = 3;
                                } else if (regions.top_region.level == 4) {
                                    currentMaxLevel = 4;
                                    llLayoutBtn.setVisibility(View.GONE);
                                }
                                // Children are fetched for the top region's id whatever tag names;
                                // the only caller passes "Province".
                                if(isNext) getProvinceInfo(tag,regions.top_region.id); //--- 继续获取下一级
                                break;
                            case 3:
                                dialogs.dismiss();
                                DialogUtils.showLoginDialog(ExposureActivity.this, s);
                                break;
                        }
                    });
                    return null;
                }

                @Override
                public void onError(Request request, Exception e) {
                    runOnUiThread(() -> {
                        dialogs.dismissWithFailure();
                        ToastUtil.showErrorMessage();
                    });
                }
            });
    }
    
    /**
     * Fetches the child regions of regionId. On code 1 it refills the list named by tag, adds an
     * "other" entry when allowed, and gives the list to that level's picker to show. An unknown
     * tag changes nothing. The picker field for tag must already exist, which onClick ensures by
     * building it before this call.
     */
    public void getProvinceInfo(String tag, int regionId) {
        HttpManager.getInstance().getRegionsByRegionId(tag, regionId, new StringCallback() {
            @Override
            protected String parseNetworkString(String s) {
                AreaRegionEntity entity = new Gson().fromJson(s, AreaRegionEntity.class);
                runOnUiThread(()->{
                    switch (entity.code){
                        case 0:
                            ToastUtil.showFailMessage(s);
                            break;
                        case 1:
                            switch (tag) {
                                case "Province": //--- 省
                                    listProvince.clear();
                                    // The entries are stored as Entity; the picker callbacks later
                                    // cast them back to RegionEntity.RegionsEntity.
                                    listProvince.addAll(entity.regions);
                                    if (haveOtherUnits) {
                                        RegionEntity.RegionsEntity otherEntity = new RegionEntity.RegionsEntity();
                                        otherEntity.name = "其他";
                                        otherEntity.titleName = "其他";
                                        otherEntity.typeItem = 3;
                                        listProvince.add(otherEntity);
                                    }
                                    // The size check comes after the "other" entry is added, so a
                                    // province list with no regions but other units still opens
                                    // with only that entry.
                                    if (listProvince.size() == 0) {
                                        ToastUtil.showToast("无子级");
                                        // This return leaves only the posted runnable, skipping
                                        // setPicker and show.
                                        return;
                                    }
                                    shengOptionPickerView.setPicker(listProvince);
                                    shengOptionPickerView.show();
                                    break;
                                case "city": //--- 市
                                    listCity.clear();
                                    listCity.addAll(entity.regions);
                                    // Example: a level-1 user with other units sees 其他 at the end
                                    // of the city list, but a level-2 user's city list never gets
                                    // it.
                                    if (haveOtherUnits && currentMaxLevel == 1) {
                                        RegionEntity.RegionsEntity otherEntity = new RegionEntity.RegionsEntity();
                                        otherEntity.name = "其他";
                                        otherEntity.titleName = "其他";
                                        otherEntity.typeItem = 3;
                                        listCity.add(otherEntity);
                                    }
                                    if (listCity.size() == 0) {
                                        ToastUtil.showToast("无子级");
                                        return;
                                    }
                                    shiOptionPickerView.setPicker(listCity);
                                    shiOptionPickerView.show();
                                    break;
                                case "county": //--- 区
                                    listCounty.clear();
                                    listCounty.addAll(entity.regions);
                                    if (haveOtherUnits && currentMaxLevel == 2) {
                                        RegionEntity.RegionsEntity otherEntity = new RegionEntity.RegionsEntity();
                                        otherEntity.name = "其他";
                                        otherEntity.titleName = "其他";
                                        otherEntity.typeItem = 3;
                                        listCounty.add(otherEntity);
                                    }
                                    if (listCounty.size() == 0) {
                                        ToastUtil.showToast("无子级");
                                        return;
                                    }
                                    quOptionPickerView.setPicker(listCounty);
                                    quOptionPickerView.show();
                                    break;
                                case "town": //--- 镇
                                    listTown.clear();
                                    listTown.addAll(entity.regions);
                                    if (haveOtherUnits && currentMaxLevel == 3) {
                                        RegionEntity.RegionsEntity otherEntity = new RegionEntity.RegionsEntity();
                                        otherEntity.name = "其他";
                                        otherEntity.titleName = "其他";
                                        otherEntity.typeItem = 3;
                                        listTown.add(otherEntity);
                                    }
                                    if (listTown.size() == 0) {
                                        ToastUtil.showToast("无子级");
                                        return;
                                    }
                                    townOptionPickerView.setPicker(listTown);
                                    townOptionPickerView.show();
                                    break;
                            }
                            break;
                        case 3:
                            DialogUtils.showLoginDialog(ExposureActivity.this, s);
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
     * Loads the parameter options. On code 1 it opens a popup at ll_item_line with period marked
     * as current. Choosing an item stores its id and name, labels the parameter tab and reloads.
     * Codes 0 and 3 and request errors only show messages.
     */
    public void getParamsData(){
        HttpManager.getInstance().getExposurePlatFormParams(new StringCallback() {
            @Override
            protected String parseNetworkString(String s) {
                ParamsListEntity entity = new Gson().fromJson(s, ParamsListEntity.class);
                runOnUiThread(()->{
                    switch (entity.code){
                        case 0:
                            ToastUtil.showFailMessage(s);
                            break;
                        case 1:
                            paramsList.clear();
                            // paramsList is kept so the item click can read id and name by
                            // position.
                            paramsList.addAll(entity.params);
                            SelectorParamsPopwindow popwindow = new SelectorParamsPopwindow(ExposureActivity.this,period,entity.params);
                            popwindow.getAdapter().setOnItemClickListener(position -> {
                                // Index 1 becomes the tab label and index 0 is sent as param_id.
                                period_name = paramsList.get(position).get(1);
                                period =  paramsList.get(position).get(0);
                                rb_parameter.setText(period_name);
                                loadReport2();
                                popwindow.dismiss();
                            });
                            popwindow.show(ll_item_line);
                            break;
                        case 3:
                            DialogUtils.showLoginDialog(ExposureActivity.this, s);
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
     * Cancels any OkHttp requests registered under these four tag names when the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag("getTopRegion");
        OkHttpUtils.getInstance().cancelTag("getExposurePlatFormParams");
        OkHttpUtils.getInstance().cancelTag("getRegionsByRegionId");
        OkHttpUtils.getInstance().cancelTag("getUnitDetail");
    }


}
