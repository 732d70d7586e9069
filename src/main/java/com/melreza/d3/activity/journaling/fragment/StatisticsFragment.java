/*
 * Shows a periodic summary report for one administrative region and month, chosen by drilling down
 * through four levels of region pickers and a month picker. On start it asks the server for the
 * account's top region, hides the selector tabs above that level, stores the region id, then loads
 * the report into a RecyclerView through StatisticsAdapter. Opening a level's picker first fetches
 * that level's children, using the id the level above stored. Picking a region or a month updates
 * the shared fields regionid and loadTime and refetches the report. The views must be bound before
 * onActivityCreated runs, since each step after that writes to them.
 */
package com.melreza.d3.activity.journaling.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.journaling.ChangerReportFormActivity;
import com.melreza.d3.adapter.StatisticsAdapter;
import com.melreza.d3.dialog.NetWorkDialog;
import com.melreza.d3.entity.AreaRegionEntity;
import com.melreza.d3.entity.Entity;
import com.melreza.d3.entity.RegionEntity;
import com.melreza.d3.entity.RegionReportEntity;
import com.melreza.d3.entity.TopRegions;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Request;

/**
 * 周期性汇总表的界面
 */
public class StatisticsFragment extends Fragment {
    @Bind(R.id.iv_return_image)
    ImageButton ivReturnImage;
    @Bind(R.id.time)
    TextView tvTime;
    @Bind(R.id.tv_sheng)
    TextView tvSheng;
    @Bind(R.id.tv_shi)
    TextView tvShi;
    @Bind(R.id.rl_right)
    RelativeLayout rlRight;
    @Bind(R.id.tv_qu)
    TextView tvQu;
    @Bind(R.id.tv_town)
    TextView tvTown;
    @Bind(R.id.ll_layout_btn)
    LinearLayout llLayoutBtn;
    @Bind(R.id.rv_recycleview)
    RecyclerView rv_recycleview;
    @Bind(R.id.rl_layout)
    RelativeLayout rlLayout;
    @Bind(R.id.view_sheng)
    TextView viewSheng;
    @Bind(R.id.view_shi)
    TextView viewShi;
    @Bind(R.id.view_qu)
    TextView viewQu;
    @Bind(R.id.iv_switch)
    ImageButton iv_switch;
    /**
     * The adapter keeps this same list instance, so getDataFromServer refills it in place and
     * notifies instead of assigning a new list.
     */
    List<RegionReportEntity.ResultsEntity> list = new ArrayList<>();
    private StatisticsAdapter adapter;
    /**
     * An id of -1 means nothing is chosen at that level; onClick will not open a level's picker
     * while the level above is still -1. getTopRegion fills the id for the account's own level.
     * For example, a top level of 2 sets shi_region_id, so the county picker opens without a
     * province or city choice.
     */
    int sheng_region_id = -1;
    int shi_region_id = -1;
    int qu_region_id = -1;
    int zheng_region_id = -1;
    /**
     * The region id sent with each report request. It is 0 after picking an entry whose typeItem
     * is 3, and 1 when the top region's level is 0.
     */
    int regionid;
    /**
     * The level, 1 to 4, of the last region picked or of the top region; 0 when the top region's
     * level is 0.
     */
    int leve = -1;
    /**
     * The month sent with the report request, formatted by Util.getTime2; the month picker and
     * onActivityCreated set it.
     */
    String loadTime;
    boolean haveOtherUnits; //是否有合作单位
    /**
     * True when the last picked entry had typeItem 3.
     */
    boolean isOther = false;
    private final static String TAG = "StatisticsFragment";
    private int currentMaxLevel = -1;//当前登陆帐号拥有的最顶级的行政区划

    /**
     * Takes no arguments, and the fragment reads no argument bundle.
     */
    public static StatisticsFragment newInstance() {
        return new StatisticsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so no layout params from container are applied.
        View view = View.inflate(getActivity(), R.layout.fragment_statistics, null);
        // Runs the generated binder to fill the bound fields and connect the clicks; nothing may
        // touch those fields before this line.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listProvince = new ArrayList<>();
        listCity = new ArrayList<>();
        listCounty = new ArrayList<>();
        listTown = new ArrayList<>();
        // The report-switch button stays visible only when ShareUtils.getUseradmin() returns "2";
        // any other value hides it.
        if (!ShareUtils.getUseradmin().equals("2"))
            iv_switch.setVisibility(View.GONE);
        // The first report request comes from getTopRegion's success path and not from here,
        // because regionid is unknown until the top region arrives.
        initOption();
        getTopRegion();
        // The default month is the date from Util.getLastMonth; the label shows the same date's
        // month number followed by 月.
        loadTime = Util.getTime2(Util.getLastMonth());
        tvTime.setText(Util.getMonth(Util.getLastMonth()) + "月");
        // The adapter wraps the shared list, which is still empty at this point; the first report
        // fills it later.
        adapter = new StatisticsAdapter(list);
        rv_recycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_recycleview.setAdapter(adapter);
    }

    /**
     * 获取顶级节点
     */
    public void getTopRegion() {
        // The reply is parsed in parseNetworkString, and all view work is posted to the UI thread.
        // When the fragment is no longer attached, getActivity() is null and the reply is dropped.
        HttpManager.getInstance().getTopRegion(new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                //通过Gson解析
                TopRegions myData = new Gson().fromJson(response, TopRegions.class);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        // In the reply code, 0 shows the server's message, 1 is success, and 3
                        // opens the login dialog; any other code is ignored.
                        switch (myData.code) {
                            case 0:
                                //直接提示信息
                                ToastUtil.showFailMessage(response);
                                break;
                            case 1:
                                //请求成功
                                haveOtherUnits = myData.have_other_units == 1;
                                // Each case hides the tabs above the account's level and stores
                                // its id at that level. For example, level 2 with id 7 hides the
                                // province and city tabs and their labels, and sets shi_region_id
                                // and regionid to 7. The report is then for that city, and the
                                // county picker lists its children.
                                switch (myData.top_region.level) {
                                    case 1:
                                        tvSheng.setVisibility(View.GONE);
                                        viewSheng.setVisibility(View.GONE);
                                        sheng_region_id = myData.top_region.id;
                                        leve = myData.top_region.level;
                                        regionid = myData.top_region.id;
                                        currentMaxLevel = 1;
                                        break;
                                    case 2:
                                        regionid = myData.top_region.id;
                                        tvShi.setVisibility(View.GONE);
                                        tvSheng.setVisibility(View.GONE);
                                        viewSheng.setVisibility(View.GONE);
                                        viewShi.setVisibility(View.GONE);
                                        shi_region_id =myData.top_region.id;
                                        leve = myData.top_region.level;
                                        regionid = myData.top_region.id;
                                        viewQu.setVisibility(View.GONE);
                                        currentMaxLevel = 2;
                                        break;
                                    // At level 3 the county tab is hidden as well, leaving only
                                    // the town tab; qu_region_id lets the town picker open
                                    // straight away.
                                    case 3:
                                        qu_region_id = myData.top_region.id;
                                        leve = myData.top_region.level;
                                        regionid = myData.top_region.id;
                                        tvShi.setVisibility(View.GONE);
                                        tvSheng.setVisibility(View.GONE);
                                        viewSheng.setVisibility(View.GONE);
                                        viewShi.setVisibility(View.GONE);
                                        viewQu.setVisibility(View.GONE);
                                        tvQu.setVisibility(View.GONE);
                                        tvQu.setText(myData.top_region.name);
                                        currentMaxLevel = 3;
                                        break;
                                    // At level 4 nothing lies below, so the whole button row is
                                    // hidden and the town label shows the region's name.
                                    case 4:
                                        zheng_region_id = myData.top_region.id;
                                        regionid = myData.top_region.id;
                                        leve = myData.top_region.level;
                                        regionid = myData.top_region.id;
                                        llLayoutBtn.setVisibility(View.GONE);
                                        tvTown.setText(myData.top_region.name);
                                        currentMaxLevel = 4;
                                        break;
                                    // The per-level ids stay -1 here, so only the province tab can
                                    // be opened until a province is picked.
                                    case 0:
                                        leve = 0;
                                        regionid = 1; //将level=1的那个节点的id
                                        break;
                                    default:
                                        break;
                                }
                                // The report loads only after a successful reply, so it always
                                // uses the regionid set just above; on codes 0 and 3, no report is
                                // requested.
                                getDataFromServer();
                                break;
                            case 3:
                                DialogUtils.showLoginDialog(getActivity(), response);
                                break;
                            default:
                                break;
                        }
                    });
                }
                // The callback's return value is not used; all results go through the posted
                // runnable.
                return null;
            }

            // On a network failure, only an error toast is shown; the region ids and the report
            // stay unchanged.
            @Override
            public void onError(Request request, Exception ex) {
                if (getActivity() != null) {
                    //提示信息 网络请求失败
                    getActivity().runOnUiThread(ToastUtil::showErrorMessage);
                }
            }
        });
    }

    /**
     * Requests the report for the current regionid and loadTime. On success it replaces the list
     * contents and redraws the RecyclerView; every picker selection and month change ends here.
     */
    private void getDataFromServer() {
        HttpManager.getInstance().getRegionReport(regionid, loadTime, new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        //通过Gson解析
                        RegionReportEntity myData = new Gson().fromJson(response, RegionReportEntity.class);
                        switch (myData.code) {
                            case 0:
                                //直接提示信息
                                ToastUtil.showFailMessage(response);
                                break;
                            case 1:
                                //请求成功
                                list.clear();
                                list.addAll(myData.results);
                                adapter.notifyDataSetChanged();
                                break;
                            case 3:
                                DialogUtils.showLoginDialog(getActivity(), response);
                                break;
                            default:
                                break;
                        }
                    });
                }
                return null;
            }

            @Override
            public void onError(Request request, Exception ex) {
                // String.valueOf turns a null exception message into "null" before it is logged.
                Log.e(TAG, String.valueOf(ex.getMessage()));
                if (getActivity() != null) {
                    //提示信息 网络请求失败
                    getActivity().runOnUiThread(ToastUtil::showErrorMessage);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // unbind nulls the view fields, and the three cancelTag calls stop pending requests tagged
        // with these names, so their replies cannot reach views that are gone.
        super.onDestroyView();
        ButterKnife.unbind(this);
        OkHttpUtils.getInstance().cancelTag("getTopRegion");
        OkHttpUtils.getInstance().cancelTag("getRegionReport");
        OkHttpUtils.getInstance().cancelTag("getRegionsByRegionId");
    }

    /**
     * Each region picker is created in onClick just before its children request. getProvinceInfo's
     * success path calls setPicker and show on the matching field, so the field must already be
     * assigned when that reply arrives.
     */
    OptionsPickerView shengOptionPickerView;
    OptionsPickerView shiOptionPickerView;
    OptionsPickerView quOptionPickerView;
    OptionsPickerView townOptionPickerView;
    TimePickerView timePickerMonth;
    /**
     * The backing lists of the four pickers; a selection index from a picker is looked up in the
     * matching list. onActivityCreated creates them.
     */
    private ArrayList<Entity> listProvince;
    private ArrayList<Entity> listCity;
    private ArrayList<Entity> listCounty;
    private ArrayList<Entity> listTown;

    /**
     * Dispatches on view id. The clicks reach this method through the listeners the generated
     * binder attaches.
     */
    @OnClick({R.id.iv_return_image, R.id.rl_right, R.id.tv_sheng, R.id.tv_town, R.id.tv_qu, R.id.tv_shi, R.id.iv_switch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return_image:
                //返回
                getActivity().onBackPressed();
                break;
            // Creates the province picker and then calls getBtnVisible(true, "Province"). That
            // call refetches the top region and loads its children into listProvince, after which
            // getProvinceInfo shows the picker.
            case R.id.tv_sheng:
                shengOptionPickerView = DialogUtils.showSelectCity(getActivity(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // options1 is the index of the chosen row in listProvince; the cast
                        // expects the entries to be RegionEntity.RegionsEntity.
                        RegionEntity.RegionsEntity regionsEntity = (RegionEntity.RegionsEntity) listProvince.get(options1);
                        regionid = regionsEntity.id;
                        // An entry with typeItem 3 shows its titleName instead of its name and
                        // requests the report with regionid 0. Its own id is still stored as the
                        // province choice.
                        tvSheng.setText(regionsEntity.typeItem == 3 ? regionsEntity.titleName : regionsEntity.name);
                        if (regionsEntity.typeItem == 3)
                            regionid = 0;
                        sheng_region_id =  regionsEntity.id;
                        // A new province makes the lower choices stale. The city, county and town
                        // labels go back to their defaults, and the city and county ids return to
                        // -1, so those pickers need fresh parents.
                        tvShi.setText(Util.getString(R.string.city));
                        tvQu.setText(Util.getString(R.string.county));
                        tvTown.setText(Util.getString(R.string.town));
                        shi_region_id = -1;
                        qu_region_id = -1;
                        leve = 1;
                        isOther = regionsEntity.typeItem == 3 ? true : false;
                        getDataFromServer();
                    }
                }, new CustomListener() {
                    @Override
                    public void customLayout(final View v) {
                        // Finish calls returnData, which passes the current wheel position to
                        // onOptionsSelect above, then closes the picker. Cancel only closes it, so
                        // nothing changes.
                        v.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                shengOptionPickerView.returnData();
                                shengOptionPickerView.dismiss();
                            }
                        });
                        v.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                shengOptionPickerView.dismiss();
                            }
                        });
                    }
                });
                getBtnVisible(true, "Province");
                break;
            case R.id.tv_shi:
                // Without a province id, there is no parent whose cities can be fetched.
                if (sheng_region_id == -1) {
                    ToastUtil.showToast("请选择上级");
                    return;
                }
                shiOptionPickerView = DialogUtils.showSelectCity(getActivity(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        RegionEntity.RegionsEntity regionsEntity = (RegionEntity.RegionsEntity) listCity.get(options1);
                        regionid =regionsEntity.id;
                        // Same rule as the province picker: typeItem 3 shows titleName and
                        // requests the report for region 0.
                        tvShi.setText(regionsEntity.typeItem == 3 ? regionsEntity.titleName : regionsEntity.name);
                        if (regionsEntity.typeItem == 3)
                            regionid = 0;
                        // Choosing a city invalidates the county, so qu_region_id is reset and the
                        // county and town labels return to their defaults.
                        shi_region_id = regionsEntity.id;
                        qu_region_id = -1;
                        tvQu.setText(Util.getString(R.string.county));
                        tvTown.setText(Util.getString(R.string.town));
                        leve = 2;
                        isOther = regionsEntity.typeItem == 3 ? true : false;
                        getDataFromServer();
                    }
                }, new CustomListener() {
                    @Override
                    public void customLayout(final View v) {
                        v.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                shiOptionPickerView.returnData();
                                shiOptionPickerView.dismiss();
                            }
                        });
                        v.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                shiOptionPickerView.dismiss();
                            }
                        });
                    }
                });
                // Fetches the chosen province's cities; on success, getProvinceInfo fills listCity
                // and shows shiOptionPickerView.
                getProvinceInfo("city", sheng_region_id);
                break;
            case R.id.tv_qu:
                // 区
                if (shi_region_id == -1) {
                    ToastUtil.showToast("请选择上级");
                    return;
                }
                quOptionPickerView = DialogUtils.showSelectCity(getActivity(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        RegionEntity.RegionsEntity regionsEntity = (RegionEntity.RegionsEntity) listCounty.get(options1);
                        // The town label is reset because the new county has different towns.
                        regionid = regionsEntity.id;
                        tvTown.setText(Util.getString(R.string.town));
                        tvQu.setText(regionsEntity.typeItem == 3 ? regionsEntity.titleName : regionsEntity.name);
                        if (regionsEntity.typeItem == 3)
                            regionid = 0;
                        qu_region_id = regionsEntity.id;
                        leve = 3;
                        isOther = regionsEntity.typeItem == 3 ? true : false;
                        getDataFromServer();
                    }
                }, new CustomListener() {
                    @Override
                    public void customLayout(final View v) {
                        v.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                quOptionPickerView.returnData();
                                quOptionPickerView.dismiss();
                            }
                        });
                        v.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                quOptionPickerView.dismiss();
                            }
                        });
                    }
                });
                getProvinceInfo("county", shi_region_id);
                break;
            case R.id.tv_town:
                // The town picker needs a county; after a top-level-3 login, qu_region_id is
                // already set by getTopRegion.
                if (qu_region_id == -1) {
                    ToastUtil.showToast("请选择上级");
                    return;
                }
                townOptionPickerView = DialogUtils.showSelectCity(getActivity(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // The town is the last level, so choosing one resets nothing below and
                        // only refetches the report.
                        RegionEntity.RegionsEntity regionsEntity = (RegionEntity.RegionsEntity) listTown.get(options1);
                        regionid = regionsEntity.id;
                        tvTown.setText(regionsEntity.typeItem == 3 ? regionsEntity.titleName : regionsEntity.name);
                        if (regionsEntity.typeItem == 3)
                            regionid = 0;
                        zheng_region_id = regionsEntity.id;
                        leve = 4;
                        isOther = regionsEntity.typeItem == 3 ? true : false;
                        getDataFromServer();
                    }
                }, new CustomListener() {
                    @Override
                    public void customLayout(final View v) {
                        v.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                townOptionPickerView.returnData();
                                townOptionPickerView.dismiss();
                            }
                        });
                        v.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                townOptionPickerView.dismiss();
                            }
                        });
                    }
                });
                // Fetches the county's towns into listTown, which the town picker then shows.
                getProvinceInfo("town", qu_region_id);
                break;
            case R.id.rl_right:
                //时间
                timePickerMonth.show();
                break;
            case R.id.iv_switch: //这里注意分级报表和明细报表这里是需要根据权限来进行显隐的
                ((ChangerReportFormActivity) getActivity()).showFragment(true);
                break;
            default:
                break;
        }
    }

    /**
     * 获取子级
     *
     * @param tags 区分 Province省  city市  county区县  town镇
     */
    public void getProvinceInfo(String tags, int region_id) {
        HttpManager.getInstance().getRegionsByRegionId(tags, region_id, new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                //通过Gson解析
                AreaRegionEntity areasEntity = new Gson().fromJson(response, AreaRegionEntity.class);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        switch (areasEntity.code) {
                            case 0:
                                //直接提示信息
                                ToastUtil.showFailMessage(response);
                                break;
                            case 1:
                                //请求成功
                                int level = -1;
                                switch (tags) {
                                    case "Province":
                                        level = 0;
                                        break;
                                    case "city":
                                        level = 1;
                                        break;
                                    case "county":
                                        level = 2;
                                        break;
                                    case "town":
                                        level = 3;
                                        break;
                                    default:
                                        break;
                                }
                                // Each branch replaces its list with the reply. An empty reply
                                // shows a toast and returns without updating or showing the
                                // picker, while its list stays empty.
                                switch (level) {
                                    case 0:
                                        listProvince.clear();
                                        listProvince.addAll(areasEntity.regions);
                                        //无子级
                                        if (listProvince.size() == 0) {
                                            ToastUtil.showToast("无子级");
                                            return;
                                        }
                                        // setPicker must come before show so the wheel shows the
                                        // freshly loaded entries.
                                        shengOptionPickerView.setPicker(listProvince);
                                        shengOptionPickerView.show();
                                        break;
                                    case 1:
                                        listCity.clear();
                                        listCity.addAll(areasEntity.regions);
                                        //无子级
                                        if (listCity.size() == 0) {
                                            ToastUtil.showToast("无子级");
                                            return;
                                        }
                                        shiOptionPickerView.setPicker(listCity);
                                        shiOptionPickerView.show();
                                        break;
                                    case 2:
                                        listCounty.clear();
                                        listCounty.addAll(areasEntity.regions);
                                        //无子级
                                        if (listCounty.size() == 0) {
                                            ToastUtil.showToast("无子级");
                                            return;
                                        }
                                        quOptionPickerView.setPicker(listCounty);
                                        quOptionPickerView.show();
                                        break;
                                    case 3:
                                        listTown.clear();
                                        listTown.addAll(areasEntity.regions);
                                        //无子级
                                        if (listTown.size() == 0) {
                                            ToastUtil.showToast("无子级");
                                            return;
                                        }
                                        townOptionPickerView.setPicker(listTown);
                                        townOptionPickerView.show();
                                        break;
                                }
                                break;
                            // Code 3 opens the login dialog with the raw response, as the other
                            // requests do.
                            case 3:
                                DialogUtils.showLoginDialog(getActivity(), response);
                                break;
                            default:
                                break;
                        }
                    });
                }
                return null;
            }

            @Override
            public void onError(Request request, Exception ex) {
                if (getActivity() != null) {
                    //提示信息 网络请求失败
                    getActivity().runOnUiThread(ToastUtil::showErrorMessage);
                }
            }
        });
    }


    private void initOption() {
        // The select listener formats the chosen date into loadTime, shows its month followed by 月
        // and reloads the report. The second argument wires the finish and cancel buttons of the
        // picker's custom layout.
        timePickerMonth = DialogUtils.showMonthPicker(getActivity(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        loadTime = Util.getTime2(date);
                        tvTime.setText(Util.getMonth(date) + "月");
                        getDataFromServer();
                    }
                }
                , v -> {
                    TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
                    TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
                    tv_finish.setOnClickListener(view -> {
                        // returnData passes the chosen date to onTimeSelect before the picker
                        // closes; cancel closes it without changing loadTime.
                        timePickerMonth.returnData();
                        timePickerMonth.dismiss();
                    });
                    tv_cancel.setOnClickListener(view -> timePickerMonth.dismiss());
                });
    }

    /**
     * 将查询的级别控制在以用户区划为最高级别的条件内
     * @param isNext 是否接着加载子级
     * @param tag 子级类型
     */
    private void getBtnVisible(boolean isNext, String tag) {
        // The dialog is closed on the success, failure, login and network-error paths below.
        NetWorkDialog dialogs = new NetWorkDialog(getActivity()).setMessage("正在加载...");
        // Fetches the top region again each time the province tab is opened, so tab visibility and
        // ids follow the latest server reply. For example, with isNext true, tag "Province" and a
        // top id of 5, the success path calls getProvinceInfo("Province", 5) to fill listProvince.
        HttpManager.getInstance().getTopRegion(new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                //通过Gson解析
                TopRegions myData = new Gson().fromJson(response, TopRegions.class);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        switch (myData.code) {
                            case 0:
                                //直接提示信息
                                dialogs.dismissWithFailure();
                                ToastUtil.showFailMessage(response);
                                break;
                            case 1:
                                //请求成功
                                dialogs.dismiss();
                                haveOtherUnits = myData.have_other_units == 1;
                                // Unlike getTopRegion, this sets no regionid or leve and requests
                                // no report, so the report being shown stays as it is. A top level
                                // of 0 falls through every branch and changes no tab.
                                if (myData.top_region.level == 1) {
                                    sheng_region_id = myData.top_region.id;
                                    tvSheng.setVisibility(View.GONE);
                                    viewSheng.setVisibility(View.GONE);
                                    currentMaxLevel = 1;
                                } else if (myData.top_region.level == 2) {
                                    shi_region_id = myData.top_region.id;
                                    tvShi.setVisibility(View.GONE);
                                    tvSheng.setVisibility(View.GONE);
                                    viewSheng.setVisibility(View.GONE);
                                    viewShi.setVisibility(View.GONE);
                                    currentMaxLevel = 2;
                                } else if (myData.top_region.level == 3) {
                                    qu_region_id = myData.top_region.id;
                                    tvShi.setVisibility(View.GONE);
                                    tvSheng.setVisibility(View.GONE);
                                    tvQu.setVisibility(View.GONE);
                                    viewSheng.setVisibility(View.GONE);
                                    viewShi.setVisibility(View.GONE);
                                    viewQu.setVisibility(View.GONE);
                                    currentMaxLevel = 3;
                                } else if (myData.top_region.level == 4) {
                                    currentMaxLevel = 4;
                                    llLayoutBtn.setVisibility(View.GONE);
                                }
                                // With isNext false, only the visibility and ids are refreshed and
                                // no picker opens.
                                if (isNext) {
                                    getProvinceInfo(tag, myData.top_region.id);
                                }
                                break;
                            case 3:
                                dialogs.dismiss();
                                DialogUtils.showLoginDialog(getActivity(), response);
                                break;
                            default:
                                break;
                        }
                    });
                }
                return null;
            }

            @Override
            public void onError(Request request, Exception ex) {
                if (getActivity() != null) {
                    //提示信息 网络请求失败
                    getActivity().runOnUiThread(() -> {
                        // The loading dialog closes with its failure state before the error toast
                        // appears.
                        dialogs.dismissWithFailure();
                        ToastUtil.showErrorMessage();
                    });
                }
            }
        });
    }
}
