/*
 * Runs the equipment screen in one of two flows, picked by the stored admin value. Value 2 loads
 * the top region and switches between an area child and a unit child. Any other value loads the
 * unit name and its monitors and switches between a horizontal and a vertical list child. The raw
 * monitor JSON is kept in resultInfo and handed to whichever child is visible; it is also parsed
 * into list, which feeds the map button. isvVrtical is the mode flag read by every show method and
 * icon update, and isDestroy plus request tags keep late callbacks away from views after
 * onDestroyView.
 */
package com.melreza.d3.fragment.emplist;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.baselibrary.util.ThreadPoolManager;
import com.melreza.d3.R;
import com.melreza.d3.StatusBarUtil;
import com.melreza.d3.activity.EnterpriseLocationActivity;
import com.melreza.d3.activity.EquipmentLoctionActivity;
import com.melreza.d3.activity.base.MainLazyloadFragment;
import com.melreza.d3.adapter.SelectorFloorAdapter;
import com.melreza.d3.dialog.NetWorkDialog;
import com.melreza.d3.dialog.SelectorFloorDialog;
import com.melreza.d3.entity.ChildrenUnitsEntity;
import com.melreza.d3.entity.Entity;
import com.melreza.d3.entity.HeightFloorDetialEntity;
import com.melreza.d3.entity.HeightFloorEntity;
import com.melreza.d3.entity.MonitorEntitys;
import com.melreza.d3.entity.PropertyIdNameEntity;
import com.melreza.d3.entity.RegionEntity;
import com.melreza.d3.entity.TopRegions;
import com.melreza.d3.entity.UnitDetailInfo;
import com.melreza.d3.fragment.area.AreaFragment;
import com.melreza.d3.fragment.area.UnitFragment;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.listener.OnItemclickListener;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备列表
 * <p>
 * 1、先获取楼层、单元
 * 2、根据单元获取下属单元、设备信息
 */

public class EquipmentListsFragment extends MainLazyloadFragment implements View.OnClickListener
{
    private static final String TAG = "EquipmentPagerFragment";
    @Bind(R.id.tv_room)
    TextView tvRoom;

    @Bind(R.id.rl_right2)
    TextView rl_right2;
    @Bind(R.id.image_switch)
    public ImageButton imageSwitch; //切换条列表方式
    @Bind(R.id.btn_map)
    ImageButton btn_map;
    @Bind(R.id.fakeStatusBar)
    View fakeStatusBar;
    /**
     * Mode flag for both flows: false means the horizontal (or area) child is shown, true the
     * vertical (or unit) child. The click handler toggles it, and the show methods and icon
     * choices read it.
     */
    public boolean isvVrtical = false;//是否是竖向列表
    /**
     * Flat list rebuilt by conversionResult2. It holds header rows made with Entity(0, name),
     * child units with typeItem 1 and monitors with typeItem 2. startEnterpriseLocation splits it
     * back apart by typeItem.
     */
    private ArrayList<Entity> list = new ArrayList<>();
    private OrizontalListFragment slideFragment;
    private VrticalListFragment infoFragment;
    private AreaFragment areaFragment;//条状显示
    private UnitFragment unitFragment;//竖向显示
    private String titleName; //单元名称
    private int have_little_town_region;
    private int topRegionsLevel;
    public int regionId;
    private boolean have_other_units;
    /**
     * Parsed in init, with an empty stored string counted as 0. The value 2 selects the region
     * flow in every branch of this class.
     */
    private int admin;
    /**
     * Set true once a monitor or region response with code 1 has been parsed, and reset on code 0,
     * code 3 and region errors. initDatas skips the monitor request when it is already true.
     */
    boolean isLoading = false;
    /**
     * True only after the top-region request returns code 1. Until then, initAreaData requests the
     * title again on every init.
     */
    boolean isSuccess = false;
    @Bind(R.id.btn_switch_building_descending)
    public TextView btn_switch_building_descending;
    public NetWorkDialog dialogs;
    private SelectorFloorDialog selectorFloorDialog;
    public int selectorUnitType = 0;
    private ArrayList<PropertyIdNameEntity.PropertyIdAndNamesEntity> listUnitSelector = new ArrayList<>();
    /**
     * Set in onDestroyView and cleared at the end of init. The monitor response checks it on the
     * UI thread before touching any view.
     */
    private boolean isDestroy = false;
    /**
     * getEquimentFromServer sets 1 when the request starts, 2 when a response reaches the UI
     * thread, and 3 on any failure path.
     */
    public int loadingstate = 0; //0:没有加载  1:加载中 2：加载完成  3：加载失败
    /**
     * Holds whether the floor button was visible before the vertical list hid it. showFragment
     * uses it to restore the button on the way back to the horizontal list.
     */
    boolean isVisiblebtn_switch_building_descending = false;
    public int level;

    public int getHave_little_town_region()
    {
        return have_little_town_region;
    }

    public int getTopRegionsLevel()
    {
        return topRegionsLevel;
    }

    public int getRegionId()
    {
        return regionId;
    }

    public boolean isHave_other_units()
    {
        return have_other_units;
    }

    public boolean isSuccess()
    {
        return isSuccess;
    }

    /**
     * Creates the loading dialog on first use and then reuses it. Callers call show() on the
     * returned dialog, and the request callbacks dismiss the same instance through dialogs.
     */
    public NetWorkDialog showDialog()
    {
        if (dialogs == null)
        {
            dialogs = new NetWorkDialog(getActivity()).setMessage("正在加载...");
        }
        return dialogs;
    }

    @Override
    protected int setContentView()
    {
        return R.layout.equipment_pager_fragment;
    }

    @Override
    protected void init()
    {
        // Apart from the empty case, the stored admin value must be an integer string for parseInt
        // to succeed.
        admin = TextUtils.isEmpty(ShareUtils.getUseradmin()) ? 0 : Integer.parseInt(ShareUtils.getUseradmin());
        // Binding must come before the status-bar branch because the else branch reads
        // fakeStatusBar.
        ButterKnife.bind(this, rootView);

        // From API 23 on, the real status bar is made light with a white colour under a
        // full-screen layout. Older versions instead collapse the placeholder view to zero height
        // and weight.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏为淡色
            StatusBarUtil.setStatusBarColor(getActivity(), R.color.white);
        } else
        {
            LinearLayout.LayoutParams l = (LinearLayout.LayoutParams) fakeStatusBar.getLayoutParams();
            l.weight = 0;
            l.height = 0;
            fakeStatusBar.setLayoutParams(l);
        }
        // Admin 2 takes the region flow; any other value, including the default 0, takes the
        // monitor flow.
        if (admin != 2)
            initDatas();
        else
        {
            initAreaData();
        }
        isDestroy = false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // titleName outlives the view, so a recreated tvRoom gets the last known title back here.
        if (!TextUtils.isEmpty(titleName))
            tvRoom.setText(titleName);
    }

    /**
     * 超级管理员的初始化
     */
    private void initAreaData()
    {
        // Shows the icon for the current mode before any data arrives.
        imageSwitch.setImageResource(isvVrtical ? R.drawable.ic_switch_orizontal : R.drawable.iv_swich_dan);
        if (areaFragment == null)
        {
            areaFragment = new AreaFragment();
        }
        if (unitFragment == null)
        {
            unitFragment = new UnitFragment();
        }
        showAreaFragment();
        if (!isSuccess)
        {
            // Posting moves the title request to a later pass of the main loop, out of init
            // itself. The request is skipped once a previous call has set isSuccess.
            new Handler().post(this::getAreaTitleName);
        }
    }

    /**
     * 获取顶级单元名称
     */
    public void getAreaTitleName()
    {
        showDialog().show();
        // The TOP_REGION tag lets onDestroyView cancel this call.
        OkHttpUtils.get().tag("TOP_REGION")
                .url("https://app.example/api/v3650/top-region")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(new Callback()
                {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException
                    {
                        // Reading and Gson parsing happen on the network callback thread; field
                        // and view updates are posted to the UI thread below.
                        String result = response.body().string();
                        TopRegions entity = new Gson().fromJson(result, TopRegions.class);
                        if (getActivity() == null) return null;
                        getActivity().runOnUiThread(() ->
                        {
                            // Response codes used throughout this class: 0 shows the server
                            // failure text, 1 is success, 3 opens the login dialog.
                            switch (entity.code)
                            {
                                case 0:
                                    isSuccess = false;
                                    ToastUtil.showFailMessage(result);
                                    break;
                                case 1:
                                    isSuccess = true;
                                    if (tvRoom == null) return;
                                    tvRoom.setText(entity.top_region != null && entity.top_region.name != null ? entity.top_region.name : "");//顶级单元的名称
                                    titleName = tvRoom.getText().toString();
                                    // A code-1 reply with no top_region leaves an empty title,
                                    // closes the dialog and stops here. regionId and the level
                                    // fields keep their earlier values.
                                    if (entity.top_region == null)
                                    {
                                        if (dialogs != null)
                                            dialogs.dismiss();
                                        break;
                                    }
                                    regionId = entity.top_region.id;
                                    have_other_units = entity.have_other_units == 1 ? true : false;
                                    topRegionsLevel = entity.top_region.level;
                                    have_little_town_region = entity.have_little_town_region;
                                    // Example: level 3 with have_little_town_region 0 forces the
                                    // unit child, sets the mode to vertical and hides the switch
                                    // button. Level 2, or level 3 with the flag set to 1, keeps
                                    // the current mode, asks the visible child to refresh, and
                                    // shows the switch.
                                    if (entity.top_region.level >= 3 && entity.have_little_town_region == 0)
                                    {
                                        imageSwitch.setVisibility(View.GONE);
                                        isvVrtical = true;
                                        dialogs.dismiss();
                                        showAreaFragment();
                                    } else
                                    {
                                        if (!isvVrtical)
                                        {
                                            areaFragment.refreshAreaFragment();
                                        } else
                                        {
                                            unitFragment.refreshUnitFragment();
                                        }
                                        imageSwitch.setVisibility(View.VISIBLE);
                                        imageSwitch.setImageResource(isvVrtical ? R.drawable.ic_switch_orizontal : R.drawable.iv_swich_dan);
                                    }
                                    break;
                                case 3:
                                    isSuccess = false;
                                    DialogUtils.showLoginDialog(getActivity(), result);
                                    break;
                            }

                        });
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e)
                    {
                        isSuccess = false;
                        if (getActivity() == null)
                            return;
                        // Calls cancelled by tag in onDestroyView report the message "Canceled"
                        // and are dropped without a toast.
                        if ("Canceled".equals(e.getMessage()))//主动取消请求，不需要提示客户端
                            return;
                        getActivity().runOnUiThread(() ->
                        {
                            ToastUtil.showErrorMessage();
                            if (dialogs != null)
                                dialogs.dismissWithFailure();
                        });
                    }

                    @Override
                    public void onResponse(Object response)
                    {

                    }
                });
    }

    /**
     * Creates the two list children once, so a second init reuses them. It then requests the unit
     * title and, on a later main-loop pass, requests monitors (unless a parsed result has already
     * set isLoading) and shows the child that matches the mode.
     */
    private void initDatas()
    {
        if (slideFragment == null)
        {
            slideFragment = new OrizontalListFragment();
        }
        if (infoFragment == null)
        {
            infoFragment = new VrticalListFragment();
        }
        getTitleNameFromServer();
        new Handler().post(() ->
        {
            if (!isLoading)
                getEquimentFromServer(true);
            showFragment();
        });
    }

    /**
     * Posts to the UI thread and returns quietly if the view is unbound. The icon sets differ by
     * flow: the monitor flow shows ic_switch_vertical in vertical mode, while admin 2 shows
     * iv_swich_dan in horizontal mode.
     */
    public void setImage_switchVisible(boolean flag)
    {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() ->
        {
            if (imageSwitch == null) return;
            imageSwitch.setVisibility(flag ? View.VISIBLE : View.GONE);
            if (admin != 2)
                imageSwitch.setImageResource(isvVrtical ? R.drawable.ic_switch_vertical : R.drawable.ic_switch_orizontal);
            else
                imageSwitch.setImageResource(!isvVrtical ? R.drawable.iv_swich_dan : R.drawable.ic_switch_orizontal);
        });

    }

    //请求网络获取单元信息
    private void getTitleNameFromServer()
    {
        OkHttpUtils.get().url("https://app.example/api/v3650/unit-detail")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build().execute(new Callback()
        {

            @Override
            public Object parseNetworkResponse(Response response) throws IOException
            {
                try
                {
                    String result = response.body().string();
                    if (getActivity() == null) return null;
                    getActivity().runOnUiThread(() ->
                    {
                        // Both children's uId is written here, which relies on initDatas creating
                        // them before this request starts. Example: a code-1 reply with no unit
                        // sets titleName to "" and uId to -1, and the title falls back to "设备".
                        UnitDetailInfo mEntity = new Gson().fromJson(result, UnitDetailInfo.class);
                        if (mEntity.code == 1)
                        {
                            titleName = mEntity.unit != null ? mEntity.unit.name : "";
                            infoFragment.uId = mEntity.unit != null ? mEntity.unit.unit_id : -1;
                            slideFragment.uId = mEntity.unit != null ? mEntity.unit.unit_id : -1;
                            if (tvRoom != null)
                                tvRoom.setText(!TextUtils.isEmpty(titleName) ? titleName : "设备");
                        } else if (mEntity.code == 3)
                        {
                            DialogUtils.showLoginDialog(getActivity(), result);
                        } else
                        {
                            if (tvRoom != null)
                                tvRoom.setText(!TextUtils.isEmpty(titleName) ? titleName : "设备");
                        }
                    });
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onError(Call call, Exception e)
            {
                Log.e(TAG, "ERROR getTitleNameFromServer" + e.getMessage());
            }

            @Override
            public void onResponse(Object response)
            {
            }
        });
    }


    /**
     * With isNotify true, the JSON is also cached through ShareUtils and parsed by the visible
     * child. With false, only this fragment's list, label and resultInfo change.
     */
    public void getEquimentFromServer(final boolean isNotify)
    {
        showDialog().show();
        loadingstate = 1;
        OkHttpUtils.get().url("https://app.example/api/v3650/first-get-monitors ").addHeader("token", ShareUtils.getLoginDataToken())
                .build().execute(new Callback()
        {
            @Override
            public Object parseNetworkResponse(Response response) throws IOException
            {
                try
                {
                    String jsonString = response.body().string();
                    if (getActivity() == null) return null;
                    // Stored before the UI post. A later tap on the switch button feeds this same
                    // JSON to whichever child becomes visible.
                    resultInfo = jsonString;
                    getActivity().runOnUiThread(() ->
                    {
                        try
                        {
                            // A response that arrives after onDestroyView leaves loadingstate and
                            // the views untouched.
                            if (isDestroy) return;
                            loadingstate = 2;
                            conversionResult2(jsonString);
                            // A whole-unit result replaces any floor filter, so the floor button
                            // label goes back to "全部".
                            btn_switch_building_descending.setText("全部");//显示全部
                            if (isNotify)
                            {
                                ShareUtils.setEquimentResult(jsonString);
                                if (!isvVrtical)
                                    slideFragment.conversionResult2(jsonString);
                                else
                                    infoFragment.conversionResult2(jsonString);
                            }

                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                            if (dialogs != null)
                                dialogs.dismissWithFailure("加载失败");
                        }
                    });
                } catch (Exception e)
                {
                    // Reached when reading the body fails. This marks the load failed on the UI
                    // thread, unlike a JSON error in the block above, which keeps loadingstate at
                    // 2.
                    e.printStackTrace();
                    if (getActivity() != null)
                        getActivity().runOnUiThread(() ->
                        {
                            loadingstate = 3;
                            if (dialogs != null)
                                dialogs.dismissWithFailure("加载失败");
                            ToastUtil.showErrorMessage();
                        });
                }
                return null;
            }

            @Override
            public void onError(Call call, Exception e)
            {
                if (getActivity() == null) return;
                isLoading = false;
                getActivity().runOnUiThread(() ->
                {
                    loadingstate = 3;
                    if (dialogs != null)
                        dialogs.dismissWithFailure("加载失败");
                    ToastUtil.showErrorMessage();
                    // Only the horizontal child is told to show its error layout.
                    if (!isvVrtical)
                        slideFragment.showErrorLayout();
                });
            }

            @Override
            public void onResponse(Object response)
            {
            }
        });

    }

    public String resultInfo;

    /**
     * The floor filter only feeds the horizontal child. So its button is hidden in vertical mode,
     * with its visibility saved first, and shown again on return only if it was visible before.
     */
    private void showFragment()//显示设备信息列表（竖向、横向）
    {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        if (!isvVrtical)
        {
            if (isVisiblebtn_switch_building_descending)
            {
                btn_switch_building_descending.setVisibility(View.VISIBLE);
            }
            showFragmnet(fragmentTransaction, slideFragment, "slideFragment");
            hideFragment(fragmentTransaction, infoFragment, "infoFragment");
        } else
        {
            isVisiblebtn_switch_building_descending = btn_switch_building_descending.getVisibility() == View.VISIBLE ? true : false;
            btn_switch_building_descending.setVisibility(View.GONE);
            showFragmnet(fragmentTransaction, infoFragment, "infoFragment");
            hideFragment(fragmentTransaction, slideFragment, "slideFragment");
        }
        fragmentTransaction.commit();
    }

    public void showAreaFragment()//显示级联列表（竖向、横向）
    {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        if (!isvVrtical)
        {
            showFragmnet(fragmentTransaction, areaFragment, "areaFragment");
            hideFragment(fragmentTransaction, unitFragment, "unitFragment");
        } else
        {
            showFragmnet(fragmentTransaction, unitFragment, "unitFragment");
            hideFragment(fragmentTransaction, areaFragment, "areaFragment");
        }
        fragmentTransaction.commit();
    }

    /**
     * Stores b as the mode, then shows the vertical child and hides the horizontal one.
     * commitAllowingStateLoss lets the commit go through even after the state has been saved.
     */
    public void showFragment(boolean b)
    {
        this.isvVrtical = b;
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        showFragmnet(fragmentTransaction, infoFragment, "infoFragment");
        hideFragment(fragmentTransaction, slideFragment, "slideFragment");
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * Adds the child under its tag on first use and only shows it afterwards. Each child is
     * therefore added to fl_equipment_content once and keeps its own state across mode switches.
     */
    private void showFragmnet(FragmentTransaction ft, Fragment fragment, String tag)
    {
        Fragment finds = getChildFragmentManager().findFragmentByTag(tag);
        if (finds != null)
        {
            ft.show(fragment);
        } else
        {
            ft.add(R.id.fl_equipment_content, fragment, tag);
        }

    }

    /**
     * Hides only a child that exists and is already registered under its tag; a child that was
     * never added is left alone.
     */
    private void hideFragment(FragmentTransaction ft, Fragment fragment, String tag)
    {
        Fragment finds = getChildFragmentManager().findFragmentByTag(tag);
        if (fragment != null && finds != null)
        {
            ft.hide(fragment);
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Unbinding nulls the view fields; later callbacks guard with those null checks or with
        // isDestroy.
        ButterKnife.unbind(this);
        isDestroy = true;
        if (selectorFloorDialog != null)
            selectorFloorDialog.dismiss();
        // The TOP_REGION cancel runs on a new thread, while the two HttpManager tags are cancelled
        // inline.
        new Thread(() ->
        {
            OkHttpUtils.getInstance().cancelTag("TOP_REGION");
        }).start();
        OkHttpUtils.getInstance().cancelTag("getAllMonitors27ByUnitId");
        OkHttpUtils.getInstance().cancelTag("getMonitorsByUnitFloorNum");
        if (dialogs != null && dialogs.isShowing())
            dialogs.dismiss();
    }

    /**
     * Parses a monitor response into list. Code 3 opens login, code 0 clears isLoading, and code 1
     * rebuilds list. Child units are added straight away, while the monitor groups are parsed on a
     * pool thread and appended on the main thread later. For a short time, list holds only the
     * units.
     */
    private void conversionResult2(String result) throws JSONException
    {
        if (result == null) return;
        JSONObject object = new JSONObject(result);
        int code = object.getInt("code");
        if (code == 3)
        {
            isLoading = false;
            DialogUtils.showLoginDialog(getActivity(), result);
        } else if (code == 1)
        {
            isLoading = true;
            // Clearing first means a second successful load replaces the rows instead of adding to
            // them.
            list.clear();
            final HashMap<Integer, String> hashmap = new HashMap<>();
            //子单位信息
            JSONArray unit = object.getJSONArray("children_units");
            // The "子单位" header row appears only when at least one child unit exists.
            if (unit.length() > 0)
            {
                Entity entity = new Entity(0, "子单位");
                list.add(entity);
            }
            for (int i = 0; i < unit.length(); i++)
            {
                JSONObject obj = unit.getJSONObject(i);
                ChildrenUnitsEntity unitsEntity = new Gson().fromJson(obj.toString(), ChildrenUnitsEntity.class);
                unitsEntity.typeItem = 1;
                list.add(unitsEntity);
            }

            //将监听的类型加入到hashmap中，和monitor一一对应
            JSONObject monitor_type_dict = object.getJSONObject("monitor_type_dict");
            Iterator it = monitor_type_dict.keys();
            while (it.hasNext())
            {
                String theKey = (String) it.next();
                String theValue = monitor_type_dict.getString(theKey);
                try
                {
                    hashmap.put(Integer.parseInt(theKey), theValue);
                } catch (Exception e)
                {
                    Log.e(TAG, "setPageData: 解析异常");
                }
            }

            //解析返回的监听列表
            ThreadPoolManager.getInstance().executeRunable(new Runnable()
            {
                @Override
                public void run()
                {
                    // Rows are gathered in a local list so that list itself is only changed on the
                    // main thread.
                    ArrayList<Entity> parsed = new ArrayList<>();
                    try
                    {
                        // Each entry of monitors is a pair [typeId, [monitor, ...]]. It yields one
                        // header row named from hashmap (null when the id is missing from the
                        // dictionary), then one typeItem-2 row per monitor.
                        JSONArray array = object.getJSONArray("monitors");
                        for (int i = 0; i < array.length(); i++)
                        {
                            JSONArray arrayArray = array.getJSONArray(i);
                            // Runs once per group.
                            for (int j = 0; j < 1; j++)
                            {
                                int monitor_type = arrayArray.getInt(0);
                                Entity entitys = new Entity(0, hashmap.get(monitor_type));
                                parsed.add(entitys);

                                JSONArray arry = arrayArray.getJSONArray(1);
                                for (int k = 0; k < arry.length(); k++)
                                {
                                    JSONObject monitorsEntity = arry.getJSONObject(k);
                                    MonitorEntitys monitor = new Gson().fromJson(monitorsEntity.toString(), MonitorEntitys.class);
                                    monitor.typeItem = 2;
                                    parsed.add(monitor);
                                }
                            }
                        }
                    } catch (JSONException e)
                    {
                        // A malformed group ends parsing there; the rows parsed before it are
                        // still appended.
                        e.printStackTrace();
                    }
                    new Handler(Looper.getMainLooper()).post(() -> list.addAll(parsed));
                }
            });
        } else if (code == 0)
        {
            isLoading = false;
        }
    }


    /**
     * Handles all four bound views. btn_switch_type has no case, so its clicks do nothing.
     */
    @Override
    @OnClick({R.id.btn_map, R.id.image_switch, R.id.btn_switch_type, R.id.btn_switch_building_descending})
    public void onClick(View v)
    {
        Bundle bundle;
        switch (v.getId())
        {
            case R.id.btn_switch_building_descending:
                getAllMonitors27ByUnitId();
                break;
            // The monitor flow toggles through showFragment2, then feeds the cached resultInfo to
            // the child now showing. The admin-2 flow only toggles the area and unit children and
            // does not re-feed data.
            case R.id.image_switch://切换
                if (admin != 2)
                    showFragment2();
                else
                {
                    isvVrtical = !isvVrtical;
                    showAreaFragment();
                }
                if (admin != 2)
                    imageSwitch.setImageResource(isvVrtical ? R.drawable.ic_switch_vertical : R.drawable.ic_switch_orizontal);
                else
                    imageSwitch.setImageResource(!isvVrtical ? R.drawable.iv_swich_dan : R.drawable.ic_switch_orizontal);
                // This condition guards the whole try block below.
                if (admin != 2)
                try
                {
                    if (isvVrtical)//如果显示竖向列表则从infoFragment中获取数据进行刷新显示
                    {
                        if (infoFragment != null)
                            infoFragment.conversionResult2(resultInfo);
                    } else
                    {
                        if (slideFragment != null)
                            slideFragment.conversionResult2(resultInfo);
                    }
                } catch (Exception e)
                {
                    Log.e(TAG, "解析数据出错");
                }
                break;
            case R.id.btn_map://监听地图按钮
                // For admin 2, the map gets the region id as a string. isShowOtherMap is true only
                // when the level is at least 3 and other units exist; for example, level 3 with
                // have_other_units true passes true, and level 2 passes false.
                if (admin != 2)
                    startEnterpriseLocation();
                else
                {
                    bundle = new Bundle();
                    bundle.putInt("type", 1);//给地图显示进行区分
                    bundle.putString("regionId", String.valueOf(getRegionId()));
                    bundle.putBoolean("isShowOtherMap", getTopRegionsLevel() >= 3 && have_other_units);
                    ActUtil.toActiviy(getActivity(), EnterpriseLocationActivity.class, bundle);
                }
                break;
        }
    }

    //获取单元各楼层的设备数量并弹出楼层选择
    private void getAllMonitors27ByUnitId()
    {
        // Uses the unit id stored in ShareUtils. A code-1 reply opens the floor picker.
        HttpManager.getInstance().getAllMonitors27ByUnitId(ShareUtils.getUnitId(), new StringCallback()
        {
            @Override
            protected String parseNetworkString(String response)
            {
                HeightFloorDetialEntity entity = new Gson().fromJson(response, HeightFloorDetialEntity.class);
                if (getActivity() != null)
                    getActivity().runOnUiThread(() ->
                    {
                        switch (entity.code)
                        {
                            case 0:
                                ToastUtil.showFailMessage(response);
                                break;
                            case 1:
                                showSelectorFloorDialog(entity);
                                break;
                            case 3:
                                DialogUtils.showLoginDialog(getActivity(), response);
                                break;
                        }
                    });
                return null;
            }

            @Override
            public void onError(Request request, Exception e)
            {
                if (getActivity() != null)
                    getActivity().runOnUiThread(() ->
                    {
                        ToastUtil.showErrorMessage();
                    });
            }
        });
    }

    /**
     * Builds a fresh dialog on every call and stores it so onDestroyView can dismiss it. When
     * monitors is non-null, a "全部设备" row carrying sum_monitor_count is inserted at index 0. When
     * monitors is null, the adapter receives null.
     */
    private void showSelectorFloorDialog(HeightFloorDetialEntity entity)
    {
        selectorFloorDialog = new SelectorFloorDialog(getActivity());
        SelectorFloorAdapter adapter = selectorFloorDialog.getAdapter();
        adapter.setOnItemClickListener(new OnItemclickListener()
        {
            @Override
            public void onClick(int position)
            {
                HeightFloorDetialEntity.MonitorsBean o = adapter.getMonitorsBeanToPosition(position);
                if (o != null)
                {
                    getMonitorsByUnitFloorNum(o.floor_num);//获取楼层下面的设备信息
                    // Label example: floor_name "3F-East" with count 12 becomes "3F(12)", since
                    // only the text before the first '-' is kept. The synthetic row puts the label
                    // back to "全部".
                    if(o.floor_name.equals("全部设备"))
                    btn_switch_building_descending.setText("全部");
                    else
                    btn_switch_building_descending.setText(String.format("%s(%s)", o.floor_name.split("-")[0], o.monitor_count));
                }
                selectorFloorDialog.dismiss();
            }
        });
        if(entity.monitors != null) {
            HeightFloorDetialEntity.MonitorsBean bean = new HeightFloorDetialEntity.MonitorsBean();
            bean.monitor_count =entity.sum_monitor_count;
            bean.floor_name="全部设备";
            entity.monitors.add(0,bean);
        }
        adapter.setList(entity.monitors);
        selectorFloorDialog.show();
    }

    //获取楼层下的设备信息
    public void getMonitorsByUnitFloorNum(int floor_num)
    {
        HttpManager.getInstance().getMonitorsByUnitFloorNum(ShareUtils.getUnitId(), floor_num, new StringCallback()
        {
            @Override
            protected String parseNetworkString(String response)
            {
                HeightFloorEntity entity = new Gson().fromJson(response, HeightFloorEntity.class);
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            switch (entity.code)
                            {
                                case 0:
                                    ToastUtil.showFailMessage(response);
                                    break;
                                case 1:
                                    // Floor results go only to the horizontal child's detail list,
                                    // so slideFragment and its detail fragment must already exist.
                                    slideFragment.singleDetailListFragment.changerListData(entity.monitors);
                                    break;
                                case 3:
                                    DialogUtils.showLoginDialog(getActivity(), response);
                                    break;
                            }
                        }
                    });
                return null;
            }

            @Override
            public void onError(Request request, Exception e)
            {
                if (getActivity() != null)
                    getActivity().runOnUiThread(() ->
                    {
                        ToastUtil.showErrorMessage();
                    });
            }
        });
    }

    /**
     * Splits list by typeItem. If any child units exist, they go to the enterprise map as a
     * Serializable extra. Otherwise the monitors are stored as JSON through ShareUtils and the
     * equipment map opens. Example: 2 units and 5 monitors open the enterprise map with the 2
     * units only.
     */
    private void startEnterpriseLocation()//打开地图页面
    {
        ArrayList<ChildrenUnitsEntity> list1 = new ArrayList<>();
        ArrayList<MonitorEntitys> list2 = new ArrayList<>();
        if (list != null)
            for (Entity entity : list)
            {
                if (entity.typeItem == 1)
                {
                    list1.add((ChildrenUnitsEntity) entity);
                } else if (entity.typeItem == 2)
                {
                    list2.add((MonitorEntitys) entity);
                }
            }

        Bundle bundle = new Bundle();
        if (list1.size() > 0)
        {
            bundle.putSerializable("listentity", list1);
            ActUtil.toActiviy(getActivity(), EnterpriseLocationActivity.class, bundle);
        } else
        {
            ShareUtils.setEmpMapResult(new Gson().toJson(list2));
            ActUtil.toActiviy(getActivity(), EquipmentLoctionActivity.class);
        }

    }

    //超级管理员获取区域信息
    public void getDataFromServer(final boolean isNotify)
    {
        showDialog().show();
        OkHttpUtils.get().url("https://app.example/api/v3650/first-get-for-super").addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(new Callback()
                {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException
                    {
                        String result = response.body().string();
                        RegionEntity entity = new Gson().fromJson(result, RegionEntity.class);
                        if (getActivity() == null) return null;
                        getActivity().runOnUiThread(() ->
                        {
                            switch (entity.code)
                            {
                                case 0:
                                    ToastUtil.showFailMessage(result);
                                    isLoading = false;
                                    break;
                                case 1:
                                    isLoading = true;
                                    // Re-checked on the UI thread because the fragment may have
                                    // lost its activity between the network thread's check and
                                    // this post.
                                    if (getActivity() == null)
                                    {
                                        if (dialogs != null)
                                            dialogs.dismissWithFailure("加载失败");
                                        return;
                                    }
                                    resultInfo = result;
                                    tvRoom.setText(entity.top_region.name);
                                    if (isNotify)
                                    {
                                        if (!isvVrtical)
                                            areaFragment.conversionResult2(result);
                                        else
                                            unitFragment.conversionResult2(result);
                                    }
                                    break;
                                case 3:
                                    DialogUtils.showLoginDialog(getActivity(), result);
                                    isLoading = false;
                                    break;
                            }
                        });
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e)
                    {
                        if (getActivity() != null)
                            getActivity().runOnUiThread(() ->
                            {
                                if (dialogs != null)
                                    dialogs.dismissWithFailure("加载失败");
                                ToastUtil.showErrorMessage();
                                isLoading = false;
                            });
                    }

                    @Override
                    public void onResponse(Object response)
                    {

                    }
                });

    }

    /**
     * Toggles the monitor-flow mode and re-applies the child transaction for the new value.
     */
    private void showFragment2()
    {
        isvVrtical = !isvVrtical;
        showFragment();
    }

    /**
     * All loading starts from init, so this lazy-load hook has no work.
     */
    @Override
    protected void lazyLoad()
    {

    }

    /**
     * Writes nothing to outState and does not call the superclass, so no state is saved here.
     */
    @Override
    public void onSaveInstanceState(Bundle outState)
    {

    }
}
