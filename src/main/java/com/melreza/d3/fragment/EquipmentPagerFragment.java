/*
 * Shows a unit's equipment either as a slide view or as a list by swapping two child fragments
 * inside fl_equipment_content according to isvVrtical, and lets the user toggle between them or
 * open a map. When the host activity is created it requests the unit detail to set the title, then
 * shows the current child. getEquimentFromServer is called from outside with a callback; it passes
 * the raw monitor response to that callback and flattens it into list, which the map button later
 * reads, so before that call succeeds the map button sees an empty list. Response handling is
 * posted to the UI thread and dropped when the fragment has no activity.
 */
package com.melreza.d3.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.EnterpriseLocationActivity;
import com.melreza.d3.activity.EquipmentLoctionActivity;
import com.melreza.d3.base.BaseFragment;
import com.melreza.d3.dialog.NetWorkDialog;
import com.melreza.d3.entity.ChildrenUnitsEntity;
import com.melreza.d3.entity.Entity;
import com.melreza.d3.entity.MonitorEntitys;
import com.melreza.d3.entity.UnitDetailInfo;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页 第二个
 */
public class EquipmentPagerFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.tv_room)
    TextView tvRoom;
    @Bind(R.id.image_switch)
    ImageButton imageSwitch; //切换图标

    /**
     * Inflated once and reused each time the fragment's view is recreated, so child fragment
     * containers and any text already set survive.
     */
    private View view;
    private EquipmentSlideFragment slideFragment; //设备幻灯片
    private EquipemntListFragment infoFragment; //单个设备信息列表
    /**
     * false means the slide fragment is visible and the list fragment hidden; true means the
     * reverse, and the switch icon follows it.
     */
    private boolean isvVrtical = false; //是是否垂直显示
    protected NetWorkDialog dialogs;
    private String titleName;

    /**
     * Flattened result of the monitor request: header entries, child units tagged typeItem 1 and
     * monitors tagged typeItem 2, in response order.
     */
    private ArrayList<Entity> list = new ArrayList<>();

    /**
     * Creates the loading dialog lazily and returns the same instance on later calls; it does not
     * show it.
     */
    public NetWorkDialog showDialog() {
        if (dialogs == null) {
            dialogs = new NetWorkDialog(getActivity()).setMessage("正在加载...");
        }
        return dialogs;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating without a parent leaves layout params to the container that later adds the
        // returned view.
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.equipment_pager_fragment, null);
        }
        // A view can have only one parent, so the cached view is detached from the previous
        // container before it is returned again.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        // Binding runs on every view creation because onDestroyView unbinds, which nulls tvRoom
        // and imageSwitch.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after each view creation, so the unit detail request repeats, while the child
        // fragments are kept.
        initDatas();
    }

    /**
     * Both views can be null before binding or after onDestroyView, hence the checks; the icon is
     * also refreshed to match the current mode.
     */
    public void setImage_switchVisible(boolean isVisible) {
        if (imageSwitch != null) {
            imageSwitch.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
        if (imageSwitch != null) {
            imageSwitch.setImageResource(isvVrtical ? R.drawable.ic_switch_vertical : R.drawable.ic_switch_orizontal);
        }
    }

    /**
     * Child fragments are created once per instance, and showFragment adds them to
     * fl_equipment_content the first time each is shown.
     */
    private void initDatas() {
        //实例化片段
        if (slideFragment == null) {
            slideFragment = new EquipmentSlideFragment();
        }
        if (infoFragment == null) {
            infoFragment = new EquipemntListFragment();
        }
        //从服务器获取到的一些单位信息
        getDataFromServer();
        // Runs at once without waiting for the asynchronous request, so the child view is visible
        // before the title arrives.
        showFragment();
    }

    /***
     * 获取数据
     */
    private void getDataFromServer() {
        OkHttpUtils.get()
                .tag(TAG)
                .addHeader("token", ShareUtils.getLoginDataToken())
                .url("https://c.app.example/api/v3650/unit-detail")
                .build()
                .execute(new Callback() {

                    // The body is read here, and everything that touches views is posted to the UI
                    // thread.
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        final String s = response.body().string();
                        // Once the fragment is detached there is no activity to post to, so the
                        // response is dropped.
                        if (getActivity() == null) {
                            return null;
                        }
                        getActivity().runOnUiThread(() -> {
                            UnitDetailInfo resultObject = new Gson().fromJson(s, UnitDetailInfo.class);
                            // Code 1 sets the title from unit.name and falls back to "设备" when the
                            // unit or its name is missing or empty. Code 3 opens the login dialog
                            // with the raw body. Any other code keeps an earlier title, or shows
                            // the fallback.
                            if (resultObject.code == 1) {
                                titleName = resultObject.unit != null ? resultObject.unit.name : "";
                                // The view may have been destroyed while the request was in
                                // flight.
                                if (tvRoom != null) {
                                    tvRoom.setText(!TextUtils.isEmpty(titleName) ? titleName : "设备");
                                }
                            } else if (resultObject.code == 3) {
                                DialogUtils.showLoginDialog(getActivity(), s);
                            } else {
                                if (tvRoom != null) {
                                    tvRoom.setText(!TextUtils.isEmpty(titleName) ? titleName : "设备");
                                }
                            }
                        });
                        // Returning null means onResponse gets nothing to act on; all handling is
                        // already done above.
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // Failures are only logged, so the title keeps whatever text it already
                        // had.
                        Log.e(TAG, "ERROR getDataFromServer" + e.getMessage());
                    }

                    @Override
                    public void onResponse(Object response) {

                    }

                });
    }

    /**
     * Only delegates; neither isvVrtical nor list is saved, so a recreated instance starts in
     * slide mode with an empty list.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * The callback gets the raw body before list is rebuilt, and list is rebuilt only when a
     * callback is given.
     */
    public void getEquimentFromServer(final NetworkInterface callback) {
        OkHttpUtils.post()
                .tag(TAG)
                .addHeader("token", ShareUtils.getLoginDataToken())
                .url("https://c.app.example/api/v3650/first-get-monitors ")
                .build()
                .execute(new Callback() {

                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        final String s = response.body().string();
                        if (getActivity() == null) {
                            return null;
                        }
                        getActivity().runOnUiThread(() -> {
                            if (callback != null) {
                                callback.onSuccess(s);
                                // A JSONException partway through leaves list holding only the
                                // entries added before the failure, since it is cleared first.
                                try {
                                    conversionResult2(s);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        return null;
                    }

                    // While the fragment is attached, the caller's onFail and the error toast run
                    // on the UI thread; the error is logged either way.
                    @Override
                    public void onError(Call call, Exception e) {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() -> {
                                //加载出现异常
                                if (callback != null) {
                                    callback.onFail();
                                }
                                ToastUtil.showErrorMessage();
                            });
                        }
                        Log.e(TAG, "ERROR getEquimentFromServer" + e.getMessage());
                    }

                    @Override
                    public void onResponse(Object response) {

                    }

                });


    }

    /**
     * 切换显示界面
     */
    private void showFragment() {
        // Both changes go into one transaction, so the two children switch visibility together.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (!isvVrtical) {
            showFragmnet(ft, slideFragment);
            hideFragment(ft, infoFragment);
        } else {
            showFragmnet(ft, infoFragment);
            hideFragment(ft, slideFragment);
        }

        // Allows committing after the host state was saved, for example when the request finishes
        // late, at the cost of the change possibly not being restored.
        ft.commitAllowingStateLoss();
    }

    /**
     * Sets the mode directly instead of toggling; unlike onClick, it leaves the switch icon as it
     * was until setImage_switchVisible is called.
     */
    public void showFragment(boolean isVrtical) {
        this.isvVrtical = isVrtical;
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        showFragmnet(ft, isVrtical ? infoFragment : slideFragment);
        hideFragment(ft, isVrtical ? slideFragment : infoFragment);
        ft.commitAllowingStateLoss();
    }

    private void showFragmnet(FragmentTransaction ft, android.support.v4.app.Fragment fragment) {
        // The first show adds the fragment to the container and later ones only unhide it. The
        // fragment must be non-null here, which initDatas ensures.
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(R.id.fl_equipment_content, fragment);
        }
    }

    private void hideFragment(FragmentTransaction ft, android.support.v4.app.Fragment fragment) {
        // A fragment that was never added has nothing to hide. On the first call only the slide
        // fragment is added; the list fragment is added at the first switch.
        if (fragment != null && fragment.isAdded()) {
            ft.hide(fragment);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields while the cached view object is kept for the next onCreateView.
        ButterKnife.unbind(this);
    }

    /**
     * Both methods run on the UI thread: onSuccess with the raw response body, onFail on a network
     * error.
     */
    public interface NetworkInterface {
        void onSuccess(String s);

        void onFail();
    }

    /**
     * Builds list from a response shaped like children_units (array), monitor_type_dict (string
     * keys to names) and monitors (array of [typeKey, monitorArray] pairs). For example, two
     * children units, dict {"5":"A"} and monitors [[5,[m1,m2]]] give: header "子单位", unit, unit,
     * header "A", m1, m2.
     */
    private void conversionResult2(String s) throws JSONException {
        if (s == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject(s);
        int code = jsonObject.getInt("code");
        // Code 3 shows the login dialog and leaves list as it was; codes other than 1 and 3 also
        // leave it untouched.
        if (code == 3) {
            DialogUtils.showLoginDialog(getActivity(), s);
        } else if (code == 1) { //请求成功
            list.clear();
            Map<Integer, String> map = new HashMap<>();
            JSONArray children_units = jsonObject.getJSONArray("children_units");
            // The child-unit header is added only when at least one child unit exists.
            if (children_units.length() > 0) {
                list.add(new Entity(0, "子单位"));
            }
            for (int i = 0; i < children_units.length(); i++) {
                JSONObject units = children_units.getJSONObject(i);
                ChildrenUnitsEntity unitsEntity = new Gson().fromJson(units.toString(), ChildrenUnitsEntity.class);
                unitsEntity.typeItem = 1;
                list.add(unitsEntity);
            }
            //循环取出设备类型
            JSONObject monitor_type_list = jsonObject.getJSONObject("monitor_type_dict");
            Iterator<String> it = monitor_type_list.keys();
            while (it.hasNext()) {
                String key = it.next();
                String value = monitor_type_list.getString(key);
                try {
                    // Keys that do not parse as integers are logged and skipped, so groups using
                    // them get a null title.
                    map.put(Integer.parseInt(key), value);
                } catch (Exception e) {
                    Log.e(TAG, "setPageData: 解析异常");
                }
            }
            JSONArray monitors = jsonObject.getJSONArray("monitors");
            //解析数据
            for (int i = 0; i < monitors.length(); i++) {
                // Each element is a pair: index 0 is the type key looked up in map for the header
                // text, and index 1 is the array of monitor objects.
                JSONArray monitors2 = monitors.getJSONArray(i);
                for (int j = 0; j < 1; j++) {
                    int key = monitors2.getInt(0);
                    //封装标题
                    list.add(new Entity(0, map.get(key)));
                    JSONArray monitors3 = monitors2.getJSONArray(1);
                    for (int k = 0; k < monitors3.length(); k++) {
                        JSONObject jsonRow = monitors3.getJSONObject(k);
                        MonitorEntitys monitorEntity = new Gson().fromJson(jsonRow.toString(), MonitorEntitys.class);
                        // onClick relies on this tag to cast the entry back to MonitorEntitys.
                        monitorEntity.typeItem = 2;
                        list.add(monitorEntity);
                    }
                }
            }
        }
    }

    @Override
    @OnClick({R.id.btn_map, R.id.image_switch})
    public void onClick(View v) {
        switch (v.getId()) {
            // Sorts list by typeItem; entries tagged neither 1 nor 2, such as headers, are
            // skipped.
            case R.id.btn_map: //地图
                ArrayList<Entity> listentity = this.list;
                ArrayList<ChildrenUnitsEntity> childrenUnitsEntities = new ArrayList<>();
                ArrayList<MonitorEntitys> monitorEntities = new ArrayList<>();
                if (listentity != null) {
                    for (Entity entity : listentity) {
                        if (entity.typeItem == 1) {
                            childrenUnitsEntities.add(((ChildrenUnitsEntity) entity));
                        } else if (entity.typeItem == 2) { //监控
                            monitorEntities.add(((MonitorEntitys) entity));
                        }
                    }
                }
                Bundle bundle = new Bundle();
                // Any child unit sends the units to EnterpriseLocationActivity under "listentity".
                // Otherwise the monitors are handed over as JSON through ShareUtils, for example
                // "[]" when list is still empty, and EquipmentLoctionActivity opens with no
                // extras.
                if (childrenUnitsEntities.size() > 0) {
                    bundle.putSerializable("listentity", childrenUnitsEntities);
                    ActUtil.toActiviy(getActivity(), EnterpriseLocationActivity.class, bundle);
                } else {
                    ShareUtils.setEmpMapResult(new Gson().toJson(monitorEntities));
                    ActUtil.toActiviy(getActivity(), EquipmentLoctionActivity.class);
                }
                break;
            case R.id.image_switch: //切换
                showFragment2();
                // The mode is flipped first, so the icon shows the new state: ic_switch_vertical
                // while the list is visible.
                imageSwitch.setImageResource(isvVrtical ? R.drawable.ic_switch_vertical : R.drawable.ic_switch_orizontal);
                break;
        }
    }

    /**
     * Flips the mode, then re-applies visibility using the new value.
     */
    private void showFragment2() {
        isvVrtical = !isvVrtical;
        showFragment();
    }
}
