/*
 * Drives a report screen where the user picks a period (day, month or week) and a region path,
 * then shows either a company-selection child or a web report child in fl_layout.
 * onActivityCreated picks the first child by the stored user admin value, sets the default period
 * text, wires the tabs, requests unit detail and prepares the year/week picker data. The unit
 * detail response chooses the route: for admin "2" it calls getBtnVisible, which fetches the top
 * region, hides the levels above it and loads the company list; other users get their own unit and
 * the web report directly. Each region tap builds a picker that getProvinceInfo fills and shows; a
 * selection resets the lower levels and reloads the list. Fields such as dateType,
 * current_m_or_d_type, currentRegion_id, name and unit_id are shared state between these
 * callbacks, and some are exposed through getters.
 */
package com.melreza.d3.activity.journaling.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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
import com.melreza.d3.activity.journaling.ChangerReportFormActivity;
import com.melreza.d3.activity.journaling.SearchReportEmpActivity;
import com.melreza.d3.dialog.NetWorkDialog;
import com.melreza.d3.entity.AreaRegionEntity;
import com.melreza.d3.entity.Entity;
import com.melreza.d3.entity.PropertyIdNameEntity;
import com.melreza.d3.entity.RegionEntity;
import com.melreza.d3.entity.ReportFormScoreEntity;
import com.melreza.d3.entity.TopRegions;
import com.melreza.d3.entity.UnitDetailInfo;
import com.melreza.d3.event.EventType;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.FragmentManagerUtil;
import com.melreza.d3.util.TimeUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.zhy.http.okhttp.OkHttpUtils;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Request;

public class ReportFormFragment extends Fragment {

    private static final String TAG = "ReportFormFragment";

    /**
     * Changes to the checked button drive the period switch in initGropListener.
     */
    @Bind(R.id.rg_group)
    RadioGroup rg_group;

    /**
     * Only the indicator under the checked tab is visible.
     */
    @Bind(R.id.view_indicator1)
    View viewIndicator1;
    @Bind(R.id.view_indicator2)
    View viewIndicator2;
    @Bind(R.id.view_indicator3)
    View viewIndicator3;

    /**
     * Holds the selected period text that getTime returns. It stays hidden until
     * startWebLoadFragment makes it visible.
     */
    @Bind(R.id.time)
    public TextView tvTime;
    @Bind(R.id.view_line)
    View view_line;

    @Bind(R.id.tv_sheng)
    TextView tvSheng;
    @Bind(R.id.tv_shi)
    TextView tvShi;
    @Bind(R.id.tv_qu)
    TextView tvQu;
    @Bind(R.id.tv_title)
    TextView tv_title;
    /**
     * viewSheng, viewShi and viewQu are hidden together with their matching text views when the
     * top region sits at or below that level.
     */
    @Bind(R.id.view_sheng)
    TextView viewSheng;
    @Bind(R.id.view_shi)
    TextView viewShi;
    @Bind(R.id.view_qu)
    TextView viewQu;

    @Bind(R.id.ll_layout_btn)
    public LinearLayout ll_layout_btn;//中间 地区选择部

    /**
     * A tap opens SearchReportEmpActivity with the current region, property type and request type.
     */
    @Bind(R.id.rl_search)
    RelativeLayout rl_search;

    @Bind(R.id.view_search)
    View view_search;

    @Bind(R.id.ll_group)
    LinearLayout ll_group;

    @Bind(R.id.tv_month)
    RadioButton tv_month;
    @Bind(R.id.tv_day)
    RadioButton tv_day;
    @Bind(R.id.tv_week)
    RadioButton tv_week;


    /**
     * Sent as property_id to the search screen and to the company fragment loads. This class only
     * reads it.
     */
    public int selectorUnitType = 0;
    private SelectorCompanyFragment selectorCompanyFragment;
    private LoadWebFragment loadWebFragment;

    private SimpleDateFormat formatter;//时间格式
    /**
     * Set to true by startWebLoadFragment and never reset here. Once it is true, tab changes stop
     * updating selectorButton.
     */
    boolean isCurrentWebPage; //当前是否是选择了单位  然后进行的加载
    /**
     * Stays -1 until the top region arrives or a picker choice is made, and it is forwarded to the
     * search screen.
     */
    int currentRegion_id = -1;//当前地区id
    /**
     * The group listener sets it to 1 for month, 2 for day and 3 for week, and the time view uses
     * it to choose which picker to open.
     */
    int dateType = 1;//时间的类型   1：按月
    int current_m_or_d_type = 1;//current_m_or_d_type这是报告的请求类型参数 0按天   1按月   2按周

    /**
     * These are the backing lists for the four region pickers. Each is refilled on every fetch,
     * and a picker's selected index is read straight back from the matching list.
     */
    private ArrayList<RegionEntity.RegionsEntity> listProvince;
    private ArrayList<Entity> listCity;
    private ArrayList<Entity>  listCounty;
    private ArrayList<Entity>  listTown;
    /**
     * A value of -1 means that level has not been chosen. The tv_shi and tv_qu taps refuse to open
     * while the parent id is still -1.
     */
    int sheng_region_id = -1;
    int shi_region_id = -1;
    int qu_region_id = -1;
    int gongsi_region_id = -1;

    /**
     * Filled from unit detail for users who are not admin "2", reset to -1 on every region choice,
     * and returned by getDefaultId.
     */
    private int unit_id = -1; //该用户的直接管理单位id
    /**
     * The level of the top region (1 to 4), set by getBtnVisible. It decides which picker list
     * gets the "其他" entry and whether loadselectorCompanyFragmentData loads other units.
     */
    private int currentMaxLevel = -1;
    /**
     * True when the top-region response reports have_other_units == 1.
     */
    private boolean haveOtherUnits;
    private ArrayList<PropertyIdNameEntity.PropertyIdAndNamesEntity> listUnitSelector = new ArrayList<>();
    /**
     * Stays -1 until unit detail arrives. A value of 1 makes loadWebView always reload the web
     * report.
     */
    int userAdmin = -1;
    /**
     * Name of the current selection. The value "其他" routes list loading to the other-units call.
     */
    String name = "";

    @Bind(R.id.iv_switch)
    ImageButton iv_switch;

    public int getDateType() {
        return dateType;
    }

    /**
     * iv_switch is a bound view, so this must only be called between onCreateView and
     * onDestroyView.
     */
    public void setIvSwitchVisible(boolean isVisible) {
        iv_switch.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Records the last tab (1 month, 2 day, 3 week), but only while the company list is showing;
     * it is not read in this class.
     */
    int selectorButton = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = View.inflate(getActivity(), R.layout.activity_report_form, null);
        // Binding happens before any field is touched, because onActivityCreated uses the views
        // immediately.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tvTime.setVisibility(View.GONE);
        // Registration lets onEventMainThread receive events, and onDestroyView undoes it.
        EventBus.getDefault().register(this);
        listProvince = new ArrayList<>();
        listCity = new ArrayList<>();
        listCounty = new ArrayList<>();
        listTown = new ArrayList<>();
        // The switch stays visible only when the user admin value is "2" and is_agent is not
        // "true".
        if (!ShareUtils.getUseradmin().equals("2")||"true".equals(ShareUtils.getString("is_agent")))
            setIvSwitchVisible(false);

        // The child fragment must exist before getUidInfo's callback and the tab listener use it.
        // The "yyyy/MM" default matches the initial dateType 1.
        initFragmnet();
        setDate("yyyy/MM");
        initGropListener();
        getUidInfo();
        initYearAndWeekData();
    }

    private ArrayList<String> yearItems;
    private ArrayList<ArrayList<String>> weekItems;
    /**
     * Builds the years from 2017 up to the year of last week's Monday, plus a week list for each
     * year. Index i in weekItems belongs to yearItems index i, and the week picker relies on that
     * pairing.
     */
    private void initYearAndWeekData() {
        yearItems = new ArrayList<>();
        weekItems = new ArrayList<>();
        Calendar selectorCal = TimeUtil.getLastWeekMonday(new Date());
        yearItems.addAll(DialogUtils.getSeleteorYear(2017,selectorCal));
        weekItems.addAll(DialogUtils.getWeekSelectData(yearItems));

    }

    public static ReportFormFragment newInstance() {

        return new ReportFormFragment();
    }

    /**
     * Rebuilds the formatter and writes the default text for the mode: yesterday for "yyyy/MM/dd",
     * the previous month for "yyyy/MM", and for "yyyy" the week of last week's Monday. For
     * example, run in January, the month case shows December of the previous year, because
     * Calendar.add rolls the year.
     */
    private void setDate(String formatterDate) {
        formatter = new SimpleDateFormat(formatterDate);//时间格式
        switch (formatterDate) {
            case "yyyy/MM/dd":
                Date curDate = new Date(System.currentTimeMillis());
                //日期减1
                Calendar c = Calendar.getInstance();
                c.setTime(curDate);
                c.add(Calendar.DAY_OF_MONTH, -1);

                Date tomorrow = c.getTime();
                String str = formatter.format(tomorrow);
                tvTime.setText(str);
                break;
            case "yyyy/MM":
                Calendar cal = Calendar.getInstance();
                cal.setTime(new Date());
                cal.add(Calendar.MONTH, -1);
                String time = formatter.format(cal.getTime());
                tvTime.setText(time);
                break;
            case "yyyy":
                Calendar left = TimeUtil.getLastWeekMonday(new Date());
                int weekOfYear = left.get(Calendar.WEEK_OF_YEAR);
                int curYear = left.get(Calendar.YEAR);
                // In week mode the text is assembled by hand as year + "/第" + week + "周", so the
                // "yyyy" formatter is not used here.
                tvTime.setText(curYear + "/" + "第" + weekOfYear + "周");
                break;
        }

    }

    /**
     * The format of the result depends on the active mode and on whichever picker last wrote the
     * text.
     */
    public String getTime() {
        return tvTime.getText().toString();
    }

    private void initGropListener() {
        // Each tab updates the indicators, dateType and the request type, resets the period text
        // to that tab's default and reloads. Switching tabs therefore drops any date picked
        // earlier.
        rg_group.setOnCheckedChangeListener((group, checkedId) -> {
            int checkedRadioButtonId = group.getCheckedRadioButtonId();
            switch (checkedRadioButtonId) {
                case R.id.tv_day:
                    if (!isCurrentWebPage) selectorButton = 2;
                    viewIndicator1.setVisibility(View.INVISIBLE);
                    viewIndicator2.setVisibility(View.VISIBLE);
                    viewIndicator3.setVisibility(View.INVISIBLE);
                    dateType = 2;
                    current_m_or_d_type = 0;
                    setDate("yyyy/MM/dd");
                    loadWebView();
                    break;
                case R.id.tv_month:
                    if (!isCurrentWebPage) selectorButton = 1;
                    viewIndicator1.setVisibility(View.VISIBLE);
                    viewIndicator2.setVisibility(View.INVISIBLE);
                    viewIndicator3.setVisibility(View.INVISIBLE);
                    dateType = 1;
                    current_m_or_d_type = 1;
                    setDate("yyyy/MM");
                    loadWebView();
                    break;
                case R.id.tv_week:
                    if (!isCurrentWebPage) selectorButton = 3;
                    dateType = 3;
                    current_m_or_d_type = 2;
                    viewIndicator1.setVisibility(View.INVISIBLE);
                    viewIndicator2.setVisibility(View.INVISIBLE);
                    viewIndicator3.setVisibility(View.VISIBLE);
                    setDate("yyyy");
                    loadWebView();
                    break;
            }
        });
    }

    /**
     * 开启选择单位界面
     */
    public void addCompanyFragment() {
        selectorCompanyFragment = SelectorCompanyFragment.newInstance();
        // Puts the company list into fl_layout through FragmentManagerUtil.startChild.
        FragmentManagerUtil.startChild(this,R.id.fl_layout,selectorCompanyFragment);
    }

    /**
     * Admin "2" starts with the company list. Everyone else gets the web fragment, created with
     * name, which is still "" at this point.
     */
    private void initFragmnet() {
        if (ShareUtils.getUseradmin().equals("2")) {
            addCompanyFragment();
        } else {
            startWebLoadFragment(name);

        }
    }

    /**
     * 加载报告的url
     */
    private void loadWebView() {
        // With more than one child back-stack entry, or for userAdmin 1, the report is reloaded,
        // which needs loadWebFragment to be set. Otherwise the company list for currentRegion_id
        // is refreshed, which needs selectorCompanyFragment to be set.
        if (getChildFragmentManager().getBackStackEntryCount() > 1 || userAdmin == 1) {
            loadWebFragment.loadReport();
        } else {
            loadselectorCompanyFragmentData(currentRegion_id);
        }
    }

    public String getName() {
        return name;
    }

    @OnClick({R.id.tv_sheng, R.id.tv_shi, R.id.tv_qu, R.id.tv_town , R.id.time, R.id.rl_search, R.id.iv_switch, R.id.iv_return_image, R.id.btn_switch_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return_image:
                getActivity().onBackPressed();
                break;
            case R.id.iv_switch:
                ((ChangerReportFormActivity) getActivity()).showFragment(false);
                break;
            case R.id.rl_search:
                Bundle bundle = new Bundle();
                bundle.putInt("region_id",currentRegion_id);
                bundle.putInt("property_id",selectorUnitType);
                bundle.putInt("m_or_d_type",current_m_or_d_type);
                ActUtil.toActiviy(getActivity(), SearchReportEmpActivity.class,bundle);
                break;
            case R.id.time:
                // Each picker's callback writes the new text and reloads. The custom layout's
                // finish button calls returnData to deliver the selection, then dismisses the
                // picker.
                switch (dateType) {
                    case 1:
                        // The picker is kept in a field because the layout lambdas read it when
                        // tapped, which happens after this assignment has completed.
                        timePickerMonth = DialogUtils.showMonthPicker(getActivity(), (date, v) -> {
                            tvTime.setText(Util.getTime2ToLine(date));
                            loadWebView();
                        }, v1 -> {
                            v1.findViewById(R.id.tv_finish).setOnClickListener(v2 -> {
                                timePickerMonth.returnData();
                                timePickerMonth.dismiss();
                            });
                            v1.findViewById(R.id.tv_cancel).setOnClickListener(v3 -> timePickerMonth.dismiss());
                        });
                        timePickerMonth.show();
                        break;
                    case 2:
                        timePickerDay = DialogUtils.showDayPicker(getActivity(), (date, v)-> {
                            tvTime.setText(Util.getTimeToLine(date));
                            loadWebView();
                        }, v1 -> {
                            v1.findViewById(R.id.tv_finish).setOnClickListener(v2 -> {
                                timePickerDay.returnData();
                                timePickerDay.dismiss();
                            });
                            v1.findViewById(R.id.tv_cancel).setOnClickListener(v3 -> timePickerDay.dismiss());
                        });
                        timePickerDay.show();
                        break;
                    case 3:
                        // options1 and options2 remember the last pick so the picker reopens on
                        // it. For example, listItem 0 and options2 4 give yearItems.get(0) + "/第"
                        // + weekItems.get(0).get(4) + "周". The lambda parameter options2 shadows
                        // the field, hence this.options2.
                        optionsWeekView = DialogUtils.showYearAndWeek2(getActivity(), options1, options2, yearItems, weekItems, (listItem, options2, option3, nightMode) -> {
                            tvTime.setText(yearItems.get(listItem) + "/" + "第" + weekItems.get(listItem).get(options2) + "周");
                            options1 = listItem;
                            this.options2 = options2;
                            loadWebView();
                        }, v -> {
                            v.findViewById(R.id.tv_finish).setOnClickListener(v23 -> {
                                optionsWeekView.returnData();
                                optionsWeekView.dismiss();
                            });
                            v.findViewById(R.id.tv_cancel).setOnClickListener(v2 -> optionsWeekView.dismiss());
                        });
                        optionsWeekView.show();
                        break;
                }
                break;
            case R.id.tv_sheng:
                // The picker is built first, and getBtnVisible(true, "Province") then refetches
                // the top region, whose callback fills and shows it. A choice resets every lower
                // level's text and ids. name is set before the load because
                // loadselectorCompanyFragmentData checks it for "其他".
                shengOptionPickerView = DialogUtils.showSelectCity(getActivity(), (options1, option2, options3, v) -> {
                    RegionEntity.RegionsEntity regionsEntity = listProvince.get(options1);
                    // Entries with typeItem 3, such as the appended "其他" entry, show titleName
                    // instead of name.
                    tvSheng.setText(regionsEntity.typeItem == 3? regionsEntity.titleName :  regionsEntity.name);
                    sheng_region_id = regionsEntity.id;

                    tvShi.setText(Util.getString(R.string.city));
                    tvQu.setText(Util.getString(R.string.county));
                    tv_town.setText(Util.getString(R.string.town));
                    gongsi_region_id = -1;
                    shi_region_id = -1;
                    qu_region_id = -1;
                    have_little_town_region = -1;
                    unit_id = -1;
                    load = false;
                    name = regionsEntity.name;
                    loadselectorCompanyFragmentData(regionsEntity.id);
                    currentRegion_id = regionsEntity.id;

                }, v -> {
                    v.findViewById(R.id.tv_finish).setOnClickListener(v2 -> {
                            shengOptionPickerView.returnData();
                            shengOptionPickerView.dismiss();});
                    v.findViewById(R.id.tv_cancel).setOnClickListener(v2 -> shengOptionPickerView.dismiss());
                });
                getBtnVisible(true,"Province");
                break;
            case R.id.tv_shi:
                // The tap is refused until an upper level has been chosen.
                if (sheng_region_id == -1) {
                    ToastUtil.showToast("请选择上级");
                    return;
                }
                shiOptionPickerView = DialogUtils.showSelectCity(getActivity(), (options1, option2, options3, v) -> {
                    // Assumes each element of listCity is a RegionEntity.RegionsEntity, which the
                    // appended "其他" entry is.
                    RegionEntity.RegionsEntity regionsEntity = (RegionEntity.RegionsEntity) listCity.get(options1);

                    shi_region_id = regionsEntity.id;
                    qu_region_id = -1;
                    gongsi_region_id = -1;
                    have_little_town_region = -1;
                    tvShi.setText(regionsEntity.typeItem == 3? regionsEntity.titleName :  regionsEntity.name);
                    tv_town.setText(Util.getString(R.string.town));
                    tvQu.setText(Util.getString(R.string.county));
                    name = regionsEntity.name;
                    unit_id = -1;
                    load = false;
                    loadselectorCompanyFragmentData(regionsEntity.id);
                    currentRegion_id = regionsEntity.id;

                }, v -> {
                    v.findViewById(R.id.tv_finish).setOnClickListener(v2 -> {
                        shiOptionPickerView.returnData();
                        shiOptionPickerView.dismiss();
                    });
                    v.findViewById(R.id.tv_cancel).setOnClickListener(v2 -> shiOptionPickerView.dismiss());
                });
                // Fetches the children of the chosen upper level. The response fills listCity and
                // shows the picker created above.
                getProvinceInfo("city", sheng_region_id);


                break;
            case R.id.tv_qu:
                if (shi_region_id == -1) {
                    ToastUtil.showToast("请选择上级");
                    return;
                }
                quOptionPickerView = DialogUtils.showSelectCity(getActivity(), (options1, option2, options3, v) -> {
                    RegionEntity.RegionsEntity regionsEntity = (RegionEntity.RegionsEntity) listCounty.get(options1);
                    tvQu.setText(regionsEntity.typeItem == 3? regionsEntity.titleName :  regionsEntity.name);
                    tv_town.setText(Util.getString(R.string.town));
                    qu_region_id = regionsEntity.id;
                    gongsi_region_id = -1;
                    unit_id = -1;
                    load = false;
                    name = regionsEntity.name;
                    // Copied from the county so the tv_town tap knows whether that county has
                    // towns to pick.
                    have_little_town_region = regionsEntity.have_little_town_region;
                    loadselectorCompanyFragmentData(regionsEntity.id);
                    currentRegion_id = regionsEntity.id;

                }, v -> {
                    v.findViewById(R.id.tv_finish).setOnClickListener(v2 -> {
                        quOptionPickerView.returnData();
                        quOptionPickerView.dismiss();
                    });
                    v.findViewById(R.id.tv_cancel).setOnClickListener(v2 -> quOptionPickerView.dismiss());
                });
                getProvinceInfo("county", shi_region_id);
                break;
            case R.id.tv_town:
                // A value of -1 means no county is known yet, and 0 means the county has no towns.
                if (have_little_town_region == -1) {
                    ToastUtil.showToast("请选择上级");
                    return;
                } else if (have_little_town_region == 0) {
                    ToastUtil.showToast("没有下级");
                    return;
                }
                townOptionPickerView = DialogUtils.showSelectCity(getActivity(), (options1, option2, options3, v) -> {
                    RegionEntity.RegionsEntity regionsEntity = (RegionEntity.RegionsEntity) listTown.get(options1);
                    tv_town.setText(regionsEntity.typeItem == 3? regionsEntity.titleName :  regionsEntity.name);

                    unit_id = -1;
                    load = false;
                    name = regionsEntity.name;
                    loadselectorCompanyFragmentData(regionsEntity.id);
                    currentRegion_id = regionsEntity.id;
                }, v -> {
                    v.findViewById(R.id.tv_finish).setOnClickListener(v2 -> {
                        townOptionPickerView.returnData();
                        townOptionPickerView.dismiss();
                    });
                    v.findViewById(R.id.tv_cancel).setOnClickListener(v2 -> townOptionPickerView.dismiss());
                });
                getProvinceInfo("town", qu_region_id);
                break;

        }
    }

    /**
     * When the selection is "其他", or when other units exist and the top level is 3, the
     * other-units call runs and id is ignored. Otherwise the list loads for id. For example, a
     * level-3 user with have_other_units 1 always gets other units.
     */
    private void loadselectorCompanyFragmentData(int id) {
        if (name.equals("其他") || (haveOtherUnits && currentMaxLevel == 3)) {//加载其他项数据
            selectorCompanyFragment.loadOtherUnit(selectorUnitType, current_m_or_d_type, false);
            return;
        }
        selectorCompanyFragment.loadData(id, selectorUnitType, current_m_or_d_type);
    }

    private void getUidInfo() {
        // Parses the response on the callback thread, then posts the UI work with runOnUiThread.
        // The null check skips that work once the fragment has detached.
        HttpManager.getInstance().getUnitDetail(new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                UnitDetailInfo unitDetailInfo = new Gson().fromJson(response, UnitDetailInfo.class);
                if (getActivity() == null) {
                    return null;
                }
                getActivity().runOnUiThread(() -> {
                    if (unitDetailInfo.code == 1) {
                        // Admin "2" shows the region bar and calls getBtnVisible, which loads the
                        // company list. Other users get userAdmin 1, no region bar or search,
                        // their own unit id and name, and an immediate report load. userAdmin 1 is
                        // what sends loadWebView to the report branch.
                        if (ShareUtils.getUseradmin().equals("2")) {

                            ll_group.setVisibility(View.VISIBLE);
                            ll_layout_btn.setVisibility(View.VISIBLE);
                            getBtnVisible(false,"");
                            userAdmin = 2;
                        } else {
                            userAdmin = 1;
                            ll_group.setVisibility(View.VISIBLE);
                            ll_layout_btn.setVisibility(View.GONE);
                            setSearchVisible(false);
                            unit_id = unitDetailInfo.unit.unit_id;

                            name = unitDetailInfo.unit.name;
                            load = true;
                            tv_title.setText(name);
                            // loadWebFragment is set here because initFragmnet created it under
                            // the same admin check.
                            loadWebFragment.setVisibleTitle(false);
                            loadWebView();
                        }
                    } else if (unitDetailInfo.code == 3) {
                        DialogUtils.showLoginDialog(getActivity(), response);
                    } else if (unitDetailInfo.code == 2) {
                        ToastUtil.showFailMessage(response);
                    }
                });

                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(ToastUtil::showErrorMessage);
            }
        });
    }


    /**
     * 根据情况获取地区头
     */
    private void getBtnVisible(boolean isNext, String type) {
        NetWorkDialog dialogs = new NetWorkDialog(getActivity()).setMessage("正在加载...");

        // For the top region's level, hides the text and divider views for that level and every
        // level above it, and stores its id in the matching id field so the next lower picker can
        // open. For example, at level 2 tvSheng and tvShi are hidden and shi_region_id is set, so
        // tv_qu can open immediately. Level 4 hides the whole region bar.
        HttpManager.getInstance().getTopRegion(new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                TopRegions topRegions = new Gson().fromJson(response, TopRegions.class);
                if (getActivity() == null) {
                    return null;
                }
                getActivity().runOnUiThread(() -> {
                    switch (topRegions.code) {
                        case 1:
                            haveOtherUnits = topRegions.have_other_units == 1;

                            if (topRegions.top_region.level == 1) {//省
                                sheng_region_id = topRegions.top_region.id;
                                tvSheng.setVisibility(View.GONE);
                                viewSheng.setVisibility(View.GONE);
                                currentMaxLevel = 1;
                            } else if (topRegions.top_region.level == 2) {//市
                                shi_region_id = topRegions.top_region.id;
                                tvShi.setVisibility(View.GONE);
                                tvSheng.setVisibility(View.GONE);
                                viewSheng.setVisibility(View.GONE);
                                viewShi.setVisibility(View.GONE);
                                currentMaxLevel = 2;
                            } else if (topRegions.top_region.level == 3) {//区
                                qu_region_id = topRegions.top_region.id;
                                // Taken from the response so that a level-3 user can open the town
                                // picker without choosing a county.
                                have_little_town_region = topRegions.have_little_town_region;

                                tvShi.setVisibility(View.GONE);
                                tvSheng.setVisibility(View.GONE);
                                tvQu.setVisibility(View.GONE);
                                viewSheng.setVisibility(View.GONE);
                                viewShi.setVisibility(View.GONE);
                                viewQu.setVisibility(View.GONE);
                                currentMaxLevel = 3;
                            } else if (topRegions.top_region.level == 4) {//乡镇
                                ll_layout_btn.setVisibility(View.GONE);
                                view_line.setVisibility(View.GONE);
                                currentMaxLevel = 4;
                            }
                            // Recorded at every level, so search and reloads use the top region
                            // until the user picks something else.
                            currentRegion_id = topRegions.top_region.id;
                            // When isNext is false, this is the initial company-list load for the
                            // top region. When it is true, the children of type are fetched for
                            // the top region instead, and with "Province" that fills the
                            // first-level picker.
                            if (!isNext)loadselectorCompanyFragmentData(topRegions.top_region.id);


                            //初始化数据里面的地区
                            if (isNext)getProvinceInfo(type, topRegions.top_region.id);
                            break;
                        case 3:
                            dialogs.dismiss();
                            DialogUtils.showLoginDialog(getActivity(), response);
                            break;
                        case 0:
                            dialogs.dismissWithFailure();
                            ToastUtil.showFailMessage(response);
                            break;
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    dialogs.dismissWithFailure();
                    ToastUtil.showErrorMessage();
                });
            }
        });
    }

    boolean load;

    /**
     * Maps type to a picker index; the match is case-sensitive, and an unknown type leaves -1 so
     * nothing is shown. Each case clears its list, adds the server regions, and appends a "其他"
     * entry when other units exist and the level rule holds: Province always, city when the top
     * level is 1, county at 2, town at 3. The picker field must already have been built by onClick
     * before the response arrives.
     */
    public void getProvinceInfo(String type, int region_id) {
        HttpManager.getInstance().getRegionsByRegionId(type, region_id, new StringCallback() {
                    @Override
                    protected String parseNetworkString(String response) {
                        AreaRegionEntity areaRegionEntity = new Gson().fromJson(response, AreaRegionEntity.class);
                        if (getActivity() == null) {
                            return null;
                        }
                        getActivity().runOnUiThread(() -> {
                            switch (areaRegionEntity.code) {
                                case 0:
                                    ToastUtil.showFailMessage(response);
                                    break;
                                case 1:
                                    int typeInt = -1;
                                    switch (type) {
                                        case "Province":
                                            typeInt = 0;
                                            break;
                                        case "city":
                                            typeInt = 1;
                                            break;
                                        case "county":
                                            typeInt = 2;
                                            break;
                                        case "town":
                                            typeInt = 3;
                                            break;
                                    }
                                    switch (typeInt) {
                                        case 0:
                                            listProvince.clear();
                                            listProvince.addAll(areaRegionEntity.regions);

                                            //添加其他项
                                            if (haveOtherUnits) {
                                                RegionEntity.RegionsEntity regionsEntity = new RegionEntity.RegionsEntity();
                                                regionsEntity.name = "其他";
                                                regionsEntity.titleName = "其他";
                                                regionsEntity.typeItem = 3;
                                                listProvince.add(regionsEntity);
                                            }

                                            // The emptiness check runs after the append, so an
                                            // empty server list with other units still shows a
                                            // one-item picker.
                                            if (listProvince.size() == 0) {
                                                ToastUtil.showToast("无子级");
                                                return;
                                            }
                                            shengOptionPickerView.setPicker(listProvince);
                                            shengOptionPickerView.show();
                                            break;
                                        case 1:
                                            listCity.clear();
                                            listCity.addAll(areaRegionEntity.regions);

                                            //添加其他项
                                            if (haveOtherUnits && currentMaxLevel == 1) {
                                                RegionEntity.RegionsEntity regionsEntity = new RegionEntity.RegionsEntity();
                                                regionsEntity.name = "其他";
                                                regionsEntity.titleName = "其他";
                                                regionsEntity.typeItem = 3;
                                                listCity.add(regionsEntity);
                                            }

                                            if (listCity.size() == 0) {
                                                ToastUtil.showToast("无子级");
                                                return;
                                            }
                                            shiOptionPickerView.setPicker(listCity);
                                            shiOptionPickerView.show();
                                            break;
                                        case 2:
                                            listCounty.clear();
                                            listCounty.addAll(areaRegionEntity.regions);

                                            //添加其他项
                                            if (haveOtherUnits && currentMaxLevel == 2) {
                                                RegionEntity.RegionsEntity regionsEntity = new RegionEntity.RegionsEntity();
                                                regionsEntity.name = "其他";
                                                regionsEntity.titleName = "其他";
                                                regionsEntity.typeItem = 3;
                                                listCounty.add(regionsEntity);
                                            }

                                            if (listCounty.size() == 0) {
                                                ToastUtil.showToast("无子级");
                                                return;
                                            }
                                            quOptionPickerView.setPicker(listCounty);
                                            quOptionPickerView.show();
                                            break;
                                        case 3:
                                            listTown.clear();
                                            listTown.addAll(areaRegionEntity.regions);

                                            //添加其他项
                                            if (haveOtherUnits && currentMaxLevel == 3) {
                                                RegionEntity.RegionsEntity regionsEntity = new RegionEntity.RegionsEntity();
                                                regionsEntity.name = "其他";
                                                regionsEntity.titleName = "其他";
                                                regionsEntity.typeItem = 3;
                                                listTown.add(regionsEntity);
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
                                    DialogUtils.showLoginDialog(getActivity(), response);
                                    break;
                            }
                        });
                        return null;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(ToastUtil::showErrorMessage);
                    }
                });
    }


    OptionsPickerView shiOptionPickerView;
    OptionsPickerView shengOptionPickerView;
    OptionsPickerView townOptionPickerView;
    OptionsPickerView quOptionPickerView;


    /**
     * Switches to the web report for name, hides the region bar and shows the period text. From
     * then on, tab changes no longer update selectorButton.
     */
    public void startWebLoadFragment(String name) {

        isCurrentWebPage = true;
        loadWebFragment = LoadWebFragment.newInstasnce(name);
        FragmentManagerUtil.startChild(this, R.id.fl_layout, loadWebFragment);
        ll_layout_btn.setVisibility(View.GONE);
        tvTime.setVisibility(View.VISIBLE);

    }


    /**
     * 接收点击主管部门  开启报告界面
     */
    public void onEventMainThread(EventType type) {
        switch (type) {
            case LOAD_REPORT_DATA:
                ReportFormScoreEntity.UnitsEntity unitsBean = (ReportFormScoreEntity.UnitsEntity) type.getObject();
                selectorCompanyFragment.setUnit_id(unitsBean.unit_id);
                startWebLoadFragment(unitsBean.unit_name);
                break;
        }
    }

    public int getDefaultId() {
        return unit_id;
    }

    public int getCurrentMaxLevel() {
        return currentMaxLevel;
    }

    /**
     * After unbinding, the views are null, so the requests under these tags are cancelled along
     * with the event unregistration.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        OkHttpUtils.getInstance().cancelTag("getUnitDetail");
        OkHttpUtils.getInstance().cancelTag("getTopRegion");
        OkHttpUtils.getInstance().cancelTag("getRegionsByRegionId");
    }



    /**
     * Delegates to the company fragment, which exists only on the admin "2" path or after
     * addCompanyFragment.
     */
    public int getUid() {
        return selectorCompanyFragment.getUnit_id();
    }


    public void setTitle(String title) {
        tv_title.setText(title);
    }

    /**
     * The search entry and its view_search are always shown or hidden together.
     */
    public void setSearchVisible(boolean isVisible) {
        rl_search.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        view_search.setVisibility(isVisible?View.VISIBLE:View.GONE);
    }

    /**
     * These pickers are stored in fields so the lambdas in their custom layouts can reach them
     * later.
     */
    TimePickerView timePickerMonth;
    TimePickerView timePickerDay;
    OptionsPickerView optionsWeekView;
    /**
     * Both start at -1 and hold the last year and week indices chosen in the week picker.
     */
    int options1 = -1;
    int options2 = -1;

    @Bind(R.id.tv_town)
    TextView tv_town;
    /**
     * Holds -1 while unknown and 0 when there is no town level; any other value lets the tv_town
     * picker open.
     */
    int have_little_town_region = -1;


}
