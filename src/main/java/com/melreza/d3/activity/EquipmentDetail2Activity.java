/*
 * Shows the equipment of one unit, named by the launching Intent, in one of two list fragments: a
 * horizontal one and a vertical one. Both share one container and are swapped with show and hide.
 * onCreate binds the views, reads the extras and adds the fragments, then posts a message whose
 * handler calls getEquimentFromServer. That method fetches the unit's monitors, parses them into
 * this activity's lists and passes the raw JSON to the visible fragment. The switch button flips
 * isvVrtical and hands the stored resultInfo to the other fragment. The map button opens one of
 * two location screens from the parsed data.
 */
package com.melreza.d3.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.adapter.SelectorFloorAdapter;
import com.melreza.d3.dialog.NetWorkDialog;
import com.melreza.d3.dialog.SelectorFloorDialog;
import com.melreza.d3.entity.ChildrenUnitsEntity;
import com.melreza.d3.entity.Entity;
import com.melreza.d3.entity.HeightFloorDetialEntity;
import com.melreza.d3.entity.HeightFloorEntity;
import com.melreza.d3.entity.MonitorEntitys;
import com.melreza.d3.event.EventType;
import com.melreza.d3.fragment.emplist.OrizontalDetailListFragment;
import com.melreza.d3.fragment.emplist.VrticalDetailListFragment;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.listener.OnItemclickListener;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EquipmentDetail2Activity extends BaseActivity {
    private static final String TAG = "EquipmentDetailActivity";
    @Bind(R.id.iv_return_image)
    ImageView ivReturnImage;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.image_switch)
    ImageButton imageSwitch;
    /**
     * Comes from the "unit_id" extra, 0 when absent. It is handed to both fragments when they are
     * created, so calling setUnitId after onCreate does not reach them.
     */
    private int unitId;
    private String titleValue;
    /**
     * When true, the switch button is hidden. It is also true when a bundle is present but lacks
     * the extra.
     */
    public boolean hasGroup;
    /**
     * false shows slideFragment (horizontal); true shows infoFragment (vertical).
     */
    boolean isvVrtical = false;
    /**
     * Flat display rows built by conversionResult2: a header Entity before each group, then
     * ChildrenUnitsEntity rows (typeItem 1) or MonitorEntitys rows (typeItem 2).
     */
    private ArrayList<Entity> list = new ArrayList<>();
    private ArrayList<MonitorEntitys> monitors = new ArrayList<>();
    private MyHanlder handler;
    private OrizontalDetailListFragment slideFragment;
    private VrticalDetailListFragment infoFragment;
    /**
     * Raw body of the last fetch. The switch button hands it to the other fragment without a new
     * request. It is null until the first response.
     */
    public String resultInfo;
    public NetWorkDialog dialogs;
    private SelectorFloorDialog selectorFloorDialog;
    /**
     * Child units from the last parse; when non-empty, the map button opens the unit map instead
     * of the monitor map.
     */
    ArrayList<ChildrenUnitsEntity> entities = new ArrayList<>();


    public int getUnitId() {
        return unitId;
    }

    public EquipmentDetail2Activity setUnitId(int unitId) {
        this.unitId = unitId;
        return this;
    }


    /**
     * Creates the loading dialog once and reuses it, so every fetch shows the same instance and
     * onDestroy can dismiss it through dialogs.
     */
    public NetWorkDialog showDialog() {
        if (dialogs == null) {
            dialogs = new NetWorkDialog(this).setMessage("正在加载...");
        }
        return dialogs;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_detail);
        // Binding comes first because hanlderParams touches imageSwitch and initDatas sets
        // tvTitle. hanlderParams must run before initDatas so the fragments get the unitId from
        // the extras.
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHide(this);
        hanlderParams();
        initDatas();
        // The first fetch is not called directly. Message 0 is handled on the main looper, which
        // then posts getEquimentFromServer(true) for a later turn, after onCreate has returned.
        handler = new MyHanlder(this);
        handler.sendEmptyMessage(0);
    }

    private void initDatas() {
        tvTitle.setText(titleValue);
        // The null checks keep existing fragment instances, so a repeat call only resets the title
        // and reruns the show/hide transaction.
        if (slideFragment == null) {
            slideFragment = OrizontalDetailListFragment.getInstance(unitId);
        }
        if (infoFragment == null) {
            infoFragment = VrticalDetailListFragment.getInstance(unitId);
        }
        showFragment();
    }

    private void hanlderParams() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            titleValue = bundle.getString("title", "");
            unitId = bundle.getInt("unit_id", 0);
            hasGroup = bundle.getBoolean("have_group", true);
        }
        // A missing bundle leaves hasGroup false, so the button shows.
        if (imageSwitch != null) {
            imageSwitch.setVisibility(hasGroup == true ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Sets the mode before swapping: true shows the vertical fragment and hides the horizontal
     * one; false does the reverse.
     */
    public void showFragment(boolean issitch) {
        isvVrtical = issitch;
        FragmentTransaction ts = getSupportFragmentManager().beginTransaction();
        showFragmnet(ts, issitch ? infoFragment : slideFragment);
        hideFragment(ts, issitch ? slideFragment : infoFragment);
        // commitAllowingStateLoss lets the swap go through even after the state has been saved,
        // but such a change is lost if the activity is restored.
        ts.commitAllowingStateLoss();
    }

    private void showFragment() {
        FragmentTransaction ts = getSupportFragmentManager().beginTransaction();
        if (!isvVrtical) {
            showFragmnet(ts, slideFragment);
            hideFragment(ts, infoFragment);
        } else {
            showFragmnet(ts, infoFragment);
            hideFragment(ts, slideFragment);
        }
        ts.commitAllowingStateLoss();
    }


    /**
     * The first show adds the fragment to fl_equipment_content; later calls only unhide it, so
     * each fragment is added once. Unlike in hideFragment, the fragment must not be null here.
     */
    private void showFragmnet(FragmentTransaction ts, Fragment fragment) {
        if (fragment.isAdded()) {
            ts.show(fragment);
        } else {
            ts.add(R.id.fl_equipment_content, fragment);
        }
    }

    /**
     * Skips fragments that are null or not yet added, since there is nothing to hide.
     */
    private void hideFragment(FragmentTransaction ts, Fragment fragment) {
        if (fragment != null && fragment.isAdded()) {
            ts.hide(fragment);
        }
    }

    /**
     * The icon follows the current mode (the horizontal icon while isvVrtical is false). It is set
     * even when the button is then hidden.
     */
    public void setImage_switchVisible(boolean visiable) {
        if (imageSwitch != null) {
            imageSwitch.setImageResource(!isvVrtical ? R.drawable.ic_switch_orizontal : R.drawable.ic_switch_vertical);
        }
        if (imageSwitch != null) {
            imageSwitch.setVisibility(visiable ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Holds the activity weakly so a queued message does not keep a finished activity in memory.
     * Only what == 0 is handled, and it starts the fetch with isNeedCallback true.
     */
    static class MyHanlder extends Handler {
        WeakReference<EquipmentDetail2Activity> weak;

        public MyHanlder(EquipmentDetail2Activity activity) {
            weak = new WeakReference<EquipmentDetail2Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            EquipmentDetail2Activity activity = weak.get();
            if (msg.what == 0) {
                activity.handler.post(() -> {
                    activity.getEquimentFromServer(true);
                });
            }
        }
    }

    public interface NetworkInterface {
        void onSuccess(String result);

        void onFail();
    }

    /**
     * Shows the loading dialog, then sends a GET with the stored login token and unit_id. The
     * request is tagged TAG so onDestroy can cancel it, and all of the response work is done in
     * parseNetworkResponse.
     */
    public void getEquimentFromServer(boolean isNeedCallback) {
        showDialog().show();
        OkHttpUtils
                .get()
                .tag(TAG)
                .url("https://c.backend.example/api/v3650/get-monitors-by-unit-id")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("unit_id", String.valueOf(unitId))
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        // The body is read on the callback's thread; everything that touches
                        // fields, fragments or dialogs runs inside runOnUiThread.
                        String rawQueryJson = response.body().string();
                        EquipmentDetail2Activity.this.runOnUiThread(() -> {
                            resultInfo = rawQueryJson;
                            try {
                                Log.e(TAG, rawQueryJson);
                                conversionResult2(rawQueryJson);
                                // Only the visible fragment receives the JSON here; the hidden one
                                // gets it when the switch button shows it.
                                if (isNeedCallback) {
                                    if (!isvVrtical) {
                                        //设置水平
                                        slideFragment.conversionResult2(resultInfo);
                                    } else {
                                        //设置垂直
                                        infoFragment.conversionResult2(resultInfo);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (dialogs != null) {
                                    dialogs.dismissWithFailure();
                                }
                            }
                        });
                        // Returning null leaves onResponse nothing to handle, which is why it is
                        // empty.
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {

                        // On a request failure, a toast is shown and the loading dialog closes in
                        // its failure state.
                        EquipmentDetail2Activity.this.runOnUiThread(() -> {
                            ToastUtil.showErrorMessage();
                            if (dialogs != null) {
                                dialogs.dismissWithFailure();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Object response) {

                    }
                });
    }

    /**
     * Fills list, entities and monitors. Code 3 opens the login dialog and stops; any code other
     * than 1 or 3 changes nothing, and missing keys throw JSONException to the caller. Example:
     * {"code":1,"children_units":[{..},{..}],"monitor_type_dict":{"4":"Smoke"},"monitors":[[4,[{..}]]]}
     * appends a unit header, two child-unit rows, a header titled Smoke and one monitor row.
     */
    private void conversionResult2(String response) throws JSONException {
        if (response == null) {
            return;
        }
        JSONObject result = new JSONObject(response);
        int code = result.getInt("code");
        if (code == 3) {//未登录
            DialogUtils.showLoginDialog(EquipmentDetail2Activity.this, response);
            return;
        }
        if (code == 1) {
            monitors.clear();
            entities.clear();
            monitors.clear();
            Map<Integer, String> monitor_type_dictMap = new HashMap<>();

            JSONArray children_units = result.getJSONArray("children_units");
            // The unit header is added only when at least one child unit exists.
            if (children_units.length() > 0) {
                list.add(new Entity(0, "单位"));
            }
            for (int i = 0; i < children_units.length(); i++) {
                ChildrenUnitsEntity bean = new Gson().fromJson(children_units.getJSONObject(i).toString(), ChildrenUnitsEntity.class);
                bean.typeItem = 1;
                list.add(bean);
                entities.add(bean);

            }
            JSONObject monitor_type_dict = result.getJSONObject("monitor_type_dict");
            Iterator<String> keys = monitor_type_dict.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String monitorName = monitor_type_dict.getString(key);
                try {
                    // Keys that are not integers are logged and skipped. A monitor group whose
                    // type key is then missing from the map gets a header with a null title.
                    monitor_type_dictMap.put(Integer.parseInt(key), monitorName);
                } catch (Exception e) {
                    Log.e(TAG, "setPageData: 解析异常");
                }
            }
            // This local array shadows the field, so the field is reached as this.monitors below.
            JSONArray monitors = result.getJSONArray("monitors");
            for (int i = 0; i < monitors.length(); i++) {
                JSONArray jsonArray = monitors.getJSONArray(i);
                // This loop runs once, with m = 0, so each group is read as [typeKey, [monitor
                // objects...]].
                for (int m = 0; m < 1; m++) {
                    int key = jsonArray.getInt(m);
                    list.add(new Entity(0, monitor_type_dictMap.get(key)));
                    JSONArray valueJsonArray = jsonArray.getJSONArray(m + 1);
                    for (int j = 0; j < valueJsonArray.length(); j++) {
                        MonitorEntitys bean = new Gson().fromJson(valueJsonArray.getJSONObject(j).toString(), MonitorEntitys.class);
                        bean.typeItem = 2;
                        list.add(bean);
                        this.monitors.add(bean);
                    }
                }
            }
        }

    }

    @Override
    @OnClick({R.id.iv_return_image, R.id.btn_map, R.id.image_switch, R.id.btn_switch_building_descending})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_return_image:
                // Posts REFRESH_FRAGMENT before finishing, the same as a back press in
                // dispatchKeyEvent.
                EventBus.getDefault().post(EventType.REFRESH_FRAGMENT);
                finish();
                break;
            case R.id.btn_map:
                Bundle bundle = new Bundle();
                // If the last parse found child units, they go to the unit map as a Serializable.
                // Otherwise the monitors are turned into JSON with Gson and stored through
                // ShareUtils for EquipmentLoctionActivity. Before the first response both lists
                // are empty, so the second branch runs and stores "[]".
                if (entities.size() > 0) {
                    bundle.putSerializable("listentity", entities);
                    ActUtil.toActiviy(this, EnterpriseLocationActivity.class, bundle);
                } else {
                    String listResult = new Gson().toJson(monitors);
                    ShareUtils.setEmpMapResult(listResult);
                    ActUtil.toActiviy(this, EquipmentLoctionActivity.class);
                }
                break;
            case R.id.image_switch:
                // Flips the mode, swaps the fragments and the icon, then gives the newly visible
                // fragment the stored JSON. Any exception from that fragment's parse is only
                // logged.
                isvVrtical = !isvVrtical;
                showFragment();
                imageSwitch.setImageResource(!isvVrtical ? R.drawable.ic_switch_orizontal : R.drawable.ic_switch_vertical);
                try {
                    if (isvVrtical) {//vreti
                        if (infoFragment != null) {
                            infoFragment.conversionResult2(resultInfo);
                        }
                    } else {//orizon
                        if (slideFragment != null) {
                            slideFragment.conversionResult2(resultInfo);
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "解析数据错误");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Loads per-floor monitor counts and opens the floor picker on code 1. Code 3 opens the login
     * dialog, and code 0 shows the body as a failure toast. The body is parsed before the
     * UI-thread switch.
     */
    private void getAllMonitors27ByUnitId() {
        HttpManager.getInstance().getAllMonitors27ByUnitId(unitId, new StringCallback() {
            @Override
            protected String parseNetworkString(String s) {
                HeightFloorDetialEntity entity = new Gson().fromJson(s, HeightFloorDetialEntity.class);
                runOnUiThread(() -> {
                    switch (entity.code) {
                        case 1:
                            showSelectorFloorDialog(entity);
                            break;
                        case 3://验证
                            DialogUtils.showLoginDialog(EquipmentDetail2Activity.this, s);
                            break;
                        case 0:
                            ToastUtil.showFailMessage(s);
                            break;
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(() -> {
                    ToastUtil.showErrorMessage();
                });
            }
        });
    }

    /**
     * A new dialog is built on every call. When the response has a floor list, an entry carrying
     * sum_monitor_count is put at index 0, so the real floors start at adapter position 1.
     */
    private void showSelectorFloorDialog(HeightFloorDetialEntity entity) {
        selectorFloorDialog = new SelectorFloorDialog(EquipmentDetail2Activity.this);
        SelectorFloorAdapter adapter = selectorFloorDialog.getAdapter();
        adapter.setOnItemClickListener(new OnItemclickListener() {
            @Override
            public void onClick(int position) {
                // Picking an entry that maps to a bean reloads that floor's monitors; the dialog
                // closes either way.
                HeightFloorDetialEntity.MonitorsBean bean = adapter.getMonitorsBeanToPosition(position);
                if (bean != null) {
                    getMonitorsByUnitFloorNum(bean.floor_num);
                    bean.floor_name.equals("全部设备");
                }
                selectorFloorDialog.dismiss();
            }
        });
        if (entity.monitors != null) {
            HeightFloorDetialEntity.MonitorsBean bean = new HeightFloorDetialEntity.MonitorsBean();
            bean.monitor_count = entity.sum_monitor_count;
            bean.floor_name = "全部设备";
            entity.monitors.add(0, bean);
        }
        adapter.setList(entity.monitors);
        selectorFloorDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Closes both dialogs and cancels in-flight requests under the two tags when the activity
        // goes away.
        super.onDestroy();
        if (selectorFloorDialog != null) {
            selectorFloorDialog.dismiss();
        }
        OkHttpUtils.getInstance().cancelTag("getMonitorsByUnitFloorNum");
        OkHttpUtils.getInstance().cancelTag(TAG);
        if (dialogs != null) {
            dialogs.dismiss();
        }
    }

    /**
     * On code 1, the floor's monitors replace the list in the horizontal fragment's inner list,
     * even while the vertical view is showing. Codes 3 and 0 are handled as in
     * getAllMonitors27ByUnitId.
     */
    public void getMonitorsByUnitFloorNum(int floor_num) {
        HttpManager.getInstance().getMonitorsByUnitFloorNum(unitId, floor_num, new StringCallback() {
            @Override
            protected String parseNetworkString(String s) {
                HeightFloorEntity entity = new Gson().fromJson(s, HeightFloorEntity.class);
                //更新数据
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        switch (entity.code) {
                            case 1:
                                slideFragment.singleDetailListFragment.changerListData(entity.monitors);
                                break;
                            case 3://验证
                                DialogUtils.showLoginDialog(EquipmentDetail2Activity.this, s);
                                break;
                            case 0:
                                ToastUtil.showFailMessage(s);
                                break;
                        }
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(() -> {
                    ToastUtil.showErrorMessage();
                });
            }
        });
    }

    /**
     * Back is always consumed. Only its first ACTION_DOWN (repeat count 0) posts REFRESH_FRAGMENT
     * and finishes, so the matching ACTION_UP and key repeats do nothing and the default back
     * handling never runs.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                EventBus.getDefault().post(EventType.REFRESH_FRAGMENT);
                finish();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
