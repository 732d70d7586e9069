/*
 * Shows units as markers on a Baidu map with a matching list, and opens a deeper screen when a
 * unit's popup is tapped. hanlderParams picks the source from the intent: a region fetched over
 * HTTP (type 1), units passed in "datas" (type 2), or a passed list or the units under a unitId.
 * Each path posts to MyHanlder, whose cases call displayLocationMap to add markers and rows, close
 * the loading dialog, and 500 ms later fit the map to the accumulated bounds. Marker and list taps
 * show an InfoWindow whose click fetches unit details and starts another screen.
 */
package com.melreza.d3.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.adapter.EnterpriseLocationAdapter;
import com.melreza.d3.dialog.NetWorkDialog;
import com.melreza.d3.entity.ChildrenUnitsEntity;
import com.melreza.d3.entity.EnterpriseInfo;
import com.melreza.d3.entity.OtherUnitsEntity;
import com.melreza.d3.entity.UnitDetailEntity;
import com.melreza.d3.entity.UnitIdEntity;
import com.melreza.d3.event.EventType;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnterpriseLocationActivity extends BaseActivity implements OnItemClickListener {

    /**
     * Used as the OkHttp request tag of both direct server calls here, so onDestroy can cancel
     * them together with cancelTag(TAG).
     */
    private static final String TAG = EnterpriseLocationActivity.class.getSimpleName();
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.iv_return_image)
    ImageView ivReturnImage;
    @Bind(R.id.tv_ringht)
    TextView tvRinght;
    @Bind(R.id.map)
    MapView map;
    @Bind(R.id.lv_map)
    ListView lvMap;
    /**
     * Obtained from the MapView in init(); every marker, InfoWindow and camera change goes through
     * it, so init() must run before initData().
     */
    private BaiduMap mBaiduMap;
    /**
     * Running bounds of every marker placed by displayLocationMap; they are only widened and never
     * reset, so repeated displays keep extending the area that message 0 zooms to.
     */
    double minLat = Double.MAX_VALUE;
    double maxLat = Double.MIN_VALUE;
    double minLon = Double.MAX_VALUE;
    double maxLon = Double.MIN_VALUE;
    /**
     * Most recently added marker; displayLocationMap reads its position for the bounds and
     * onItemClick reads it to anchor the popup.
     */
    private Marker mMarkerA;

    //地图标志
    BitmapDescriptor bdMGreen = BitmapDescriptorFactory
            .fromResource(R.drawable.iv_enterprise_state_normal);

    /**
     * The four icons are picked by getMarkerOptionsIcon from alarm_level; all are created with the
     * activity and recycled in onDestroy.
     */
    BitmapDescriptor bdMRed = BitmapDescriptorFactory
            .fromResource(R.drawable.iv_enterprise_state_alarm);
    BitmapDescriptor bdMBlue = BitmapDescriptorFactory
            .fromResource(R.drawable.iv_enterprise_state_blue);
    BitmapDescriptor bdMOrange = BitmapDescriptorFactory
            .fromResource(R.drawable.iv_enterprise_state_orange);

    /**
     * Units under one unitId, parsed by conversionResult2; cleared before each refill and
     * displayed through message 7.
     */
    ArrayList<ChildrenUnitsEntity> entities = new ArrayList<>();
    /**
     * Region units from getAreaUnitFromServer, optionally extended by conversionOhterEnterprise;
     * stays null until a region response with code 1 arrives.
     */
    private ArrayList<ChildrenUnitsEntity> unitDetailEntity;
    /**
     * Backing list of the adapter; displayLocationMap appends to it and both click handlers read
     * from it, so list positions and marker matches refer to the same entities.
     */
    private ArrayList<ChildrenUnitsEntity> mListMonitors;
    private EnterpriseLocationAdapter mAdapter;
    /**
     * Intent extra "type": 1 loads a region, 2 uses the passed other units, any other value goes
     * to setEnterpriseData; 1 also decides whether the area result is reset on exit.
     */
    private int typesArea;
    /**
     * Filled only for type 2, from the serialized "datas" extra, and displayed through message 8.
     */
    private ArrayList<ChildrenUnitsEntity> otherUnitsAreaEntitys;
    /**
     * Loading dialog, created only on the region path; messages 3 and 4 check it for null because
     * the other paths never create it.
     */
    private NetWorkDialog dialogs;
    private MyHanlder handler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_location);
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHide(this);
        tv_title.setText("单位分布");
        tvRinght.setVisibility(View.GONE);
        // The handler must exist before initData runs hanlderParams, since every loading path
        // posts to it.
        handler = new MyHanlder(this);
        // Without fine location permission neither the map nor the data is set up in onCreate;
        // only the permission request is made.
        if (checkLocationPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            init();
            initData();
        } else {
            getLocationPermission(Manifest.permission.ACCESS_FINE_LOCATION, "定位");
        }
    }
    /*
   * 处理物理返回键
   */

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every back-key event returns true, including ACTION_UP and repeats, so super never sees
        // it; only the first ACTION_DOWN (repeat count 0) acts.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (event.getRepeatCount() == 0) {
                    // REFRESH_FRAGMENT goes to the default EventBus before finishing; on a region
                    // screen (type 1) an empty string is also passed to ShareUtils.setAreaReulst.
                    EventBus.getDefault().post(EventType.REFRESH_FRAGMENT);
                    if (typesArea == 1) {
                        ShareUtils.setAreaReulst("");
                    }
                    finish();
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /*
     * 显示地图上的位置
     */
    private void displayLocationMap(List<ChildrenUnitsEntity> monitorsLocationEntities) {
        // Null or empty input only shows a toast: no markers, no list change and no zoom message
        // follow.
        if (monitorsLocationEntities == null || monitorsLocationEntities.size() == 0) {
            ToastUtil.showToast("没有更多设备");
            return;
        }
        for (int i = 0; i < monitorsLocationEntities.size(); i++) {
            // The entity's longitude string is given as the LatLng latitude and its latitude as
            // the longitude; the marker-click matching and onItemClick use the same order, so all
            // three must change together.
            MarkerOptions options = new MarkerOptions().position(new LatLng(Double.parseDouble(monitorsLocationEntities.get(i).longitude), Double.parseDouble(monitorsLocationEntities.get(i).latitude)))
                    .icon(getMarkerOptionsIcon(monitorsLocationEntities.get(i).alarm_level)).zIndex(9).draggable(true);
            options.visible(true);
            // Earlier overlays are never cleared, so markers from previous calls stay on the map.
            mMarkerA = (Marker) mBaiduMap.addOverlay(options);
            // Bounds are read back from the marker's stored position, that is after the swapped
            // order above.
            minLat = Math.min(mMarkerA.getPosition().latitude, minLat);
            minLon = Math.min(mMarkerA.getPosition().longitude, minLon);
            maxLat = Math.max(mMarkerA.getPosition().latitude, maxLat);
            maxLon = Math.max(mMarkerA.getPosition().longitude, maxLon);
        }
        // Appended after the loop in the order passed in, keeping list rows in the same order as
        // the markers were added.
        mListMonitors.addAll(monitorsLocationEntities);
        mAdapter.notifyDataSetChanged();
        // Message 0 is delayed 500 ms so the fit happens after the markers are added; each display
        // call posts its own zoom.
        handler.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * Maps alarm_level to an icon: 0 green, 1 blue, 2 orange, 3 and any other value red; for
     * example a level of 7 or -1 gets bdMRed.
     */
    private BitmapDescriptor getMarkerOptionsIcon(int alarmLevel) {
        BitmapDescriptor icon = bdMGreen;
        switch (alarmLevel) {
            case 0:
                icon = bdMGreen;
                break;
            case 1:
                icon = bdMBlue;
                break;
            case 2:
                icon = bdMOrange;
                break;
            case 3:
                icon = bdMRed;
                break;
            default:
                icon = bdMRed;
                break;
        }
        return icon;
    }

    private void init() {
        mBaiduMap = map.getMap();
        // Zoom buttons are hidden; the view is instead fitted by message 0 or centered by
        // onItemClick.
        map.showZoomControls(false);
    }

    private void initData() {
        // The title-bar image does what the back key does, but calls finish() before resetting the
        // area result; both still run in the same click.
        ivReturnImage.setOnClickListener(v -> {
            EventBus.getDefault().post(EventType.REFRESH_FRAGMENT);
            finish();
            if (typesArea == 1) {
                ShareUtils.setAreaReulst("");
            }
        });
        // List and adapter are created before hanlderParams so any later display message has a
        // list to append to.
        mListMonitors = new ArrayList<>();
        mAdapter = new EnterpriseLocationAdapter(mListMonitors, this);
        lvMap.setAdapter(mAdapter);
        lvMap.setOnItemClickListener(this);
        hanlderParams();
        //点击事件进入下一级
        mBaiduMap.setOnMarkerClickListener(marker -> {
            // A fresh popup view is inflated per tap and filled from each entity whose coordinates
            // match the marker; if several entities share that position, each match replaces the
            // InfoWindow and the last stays shown.
            View view = View.inflate(this, R.layout.item_map_view, null);
            LatLng latLng = marker.getPosition();
            for (int i = 0; i < mListMonitors.size(); i++) {
                ChildrenUnitsEntity entity = mListMonitors.get(i);
                TextView tvHasAlarm;
                TextView tv_content;
                // Exact double equality between the parsed strings and the marker's stored
                // position; a marker with no matching entity shows nothing, but the tap is still
                // consumed.
                if (Double.parseDouble(entity.latitude) == latLng.longitude &&
                        Double.parseDouble(entity.longitude) == latLng.latitude) {

                    tvHasAlarm = (TextView)
                            view.findViewById(R.id.tv_has_alarm);
                    tv_content = (TextView) view.findViewById(R.id.tv_content);

                    // Level 0 shows the online label in gray; any non-zero level, negative
                    // included, shows the alarm label in red.
                    if (entity.alarm_level == 0) {
                        tvHasAlarm.setText("在线");
                        tvHasAlarm.setTextColor(getResources().getColor(R.color.gray));
                    } else {
                        tvHasAlarm.setTextColor(Color.RED);
                        tvHasAlarm.setText("报警");
                    }
                    // Spaces are removed, the name goes through Util.fullToHalf, and anything over
                    // 8 characters is cut: a 12-character name becomes its first 8 plus "...", 11
                    // in all.
                    String address = Util.fullToHalf(entity.name.replace(" ", ""));
                    if (address.length() > 8) {
                        address = address.substring(0, 8) + "...";
                    }
                    tv_content.setText(address);
                    //消除上次InfoWindow
                    mBaiduMap.hideInfoWindow();
                    // 创建InfoWindow
                    InfoWindow infoWindow = new InfoWindow(BitmapDescriptorFactory
                            .fromView(view), latLng, (int) getResources().getDimension(R.dimen
                            .pop_location), () -> {
                        // Clicking the popup requests the unit's details: code 1 reopens this
                        // screen for a unit with has_next_unit, else EquipmentLoctionActivity,
                        // both with the id as the "unitId" string extra; code 3 asks for login,
                        // other codes show the failure message. onItemClick repeats this logic, so
                        // change both.
                        HttpManager.getInstance()
                                .getUnitDetailByUnitId(new Gson().toJson(new UnitIdEntity(entity.unit_id)), new
                                        StringCallback() {
                                            @Override
                                            protected String parseNetworkString(String s) {
                                                // The body is parsed on the UI thread; null is
                                                // returned because the result is used only inside
                                                // this block.
                                                runOnUiThread(() -> {
                                                    EnterpriseInfo enterpriseInfo = new Gson().fromJson(s, EnterpriseInfo.class);
                                                    if (enterpriseInfo.code == 1) {
                                                        if (enterpriseInfo.unit.has_next_unit) {
                                                            Bundle bundle = new Bundle();
                                                            bundle.putString("unitId", String.valueOf(entity.unit_id));
                                                            ActUtil.toActiviy(EnterpriseLocationActivity.this, EnterpriseLocationActivity.class, bundle);
                                                        } else {
                                                            Bundle bundle = new Bundle();
                                                            bundle.putString("unitId", String.valueOf(entity.unit_id));
                                                            ActUtil.toActiviy(EnterpriseLocationActivity.this, EquipmentLoctionActivity.class, bundle);
                                                        }
                                                    } else if (enterpriseInfo.code == 3) {
                                                        com.melreza.d3.util.DialogUtils.showLoginDialog(EnterpriseLocationActivity.this, s);
                                                    } else {
                                                        com.melreza.d3.util.ToastUtil.showFailMessage(s);
                                                    }

                                                });
                                                return null;
                                            }

                                            @Override
                                            public void onError(Request request, Exception e) {
                                                runOnUiThread(com.melreza.d3.util.ToastUtil::showErrorMessage);
                                            }
                                        });

                    });
                    // 显示InfoWindow
                    mBaiduMap.showInfoWindow(infoWindow);
                }
            }
            // Returning true marks the marker click as handled.
            return true;
        });
    }

    private void hanlderParams() {
        Intent shopId = getIntent();
        // Defaults to 0 when the extra is absent, which takes the setEnterpriseData branch.
        typesArea = shopId.getIntExtra("type", 0);
        // Read only by the region path: when true, other units are fetched and merged into the
        // region units before display.
        boolean isShowOtherMap = getIntent().getBooleanExtra("isShowOtherMap", false);
        if (typesArea == 1) {
            getAreaUnitFromServer(getIntent().getStringExtra("regionId"), isShowOtherMap);
        } else if (typesArea == 2) {
            OtherUnitsEntity otherUnitsEntitys = (OtherUnitsEntity) getIntent().getSerializableExtra("datas");
            otherUnitsAreaEntitys = new ArrayList<>();
            // When "datas" or its other_units list is missing, the list stays empty and message 8
            // still fires, so displayLocationMap shows its empty-list toast.
            if (otherUnitsEntitys == null || otherUnitsEntitys.other_units == null) {
            } else {
                // Each other unit is copied field by field into a ChildrenUnitsEntity so the
                // display code and adapter deal with one type.
                for (int i = 0; i < otherUnitsEntitys.other_units.size(); i++) {
                    ChildrenUnitsEntity childrenUnitsEntity = new ChildrenUnitsEntity();
                    childrenUnitsEntity.address = otherUnitsEntitys.other_units.get(i).address;
                    childrenUnitsEntity.alarm_level = otherUnitsEntitys.other_units.get(i).alarm_level;
                    childrenUnitsEntity.has_alarm = otherUnitsEntitys.other_units.get(i).has_alarm;
                    childrenUnitsEntity.contact_number = otherUnitsEntitys.other_units.get(i).contact_number;
                    childrenUnitsEntity.contact_person = otherUnitsEntitys.other_units.get(i).contact_person;
                    childrenUnitsEntity.device_operation_password = otherUnitsEntitys.other_units.get(i).device_operation_password;
                    childrenUnitsEntity.has_next_monitors = otherUnitsEntitys.other_units.get(i).has_next_monitors;
                    childrenUnitsEntity.has_next_unit = otherUnitsEntitys.other_units.get(i).has_next_unit;
                    childrenUnitsEntity.latitude = otherUnitsEntitys.other_units.get(i).latitude;
                    childrenUnitsEntity.longitude = otherUnitsEntitys.other_units.get(i).longitude;
                    childrenUnitsEntity.name = otherUnitsEntitys.other_units.get(i).name;
                    childrenUnitsEntity.unit_id = otherUnitsEntitys.other_units.get(i).unit_id;
                    childrenUnitsEntity.rc_group_name = otherUnitsEntitys.other_units.get(i).rc_group_name;
                    otherUnitsAreaEntitys.add(childrenUnitsEntity);
                }
            }
            // The list is read when the handler runs the message, after this method has returned.
            handler.sendEmptyMessage(8);
        } else {
            setEnterpriseData();
        }
    }


    /*
     *按区域获取单位
     */
    private void getAreaUnitFromServer(String regionId, boolean isShowOtherMap) {
        // The dialog is shown before the request and is closed by message 4 on success or 3 on
        // failure.
        dialogs = new NetWorkDialog(this).setMessage("正在加载...");
        dialogs.show();
        OkHttpUtils
                .get()
                .tag(TAG)
                .url("https://c.units.example/api/v3650/get-units-by-region-id")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("region_id", String.valueOf(regionId))
                .build()
                .execute(new Callback() {

                    @Override
                    public void onResponse(Object response) {

                    }

                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        // The body is read here; parsing and all UI work are posted with
                        // runOnUiThread, and null is returned so onResponse has nothing to handle.
                        String result = response.body().string();
                        runOnUiThread(() -> {
                            UnitDetailEntity unitDetailEntity = new Gson().fromJson(result, UnitDetailEntity.class);
                            // Codes 0 and 3 end with message 3; code 1 ends with messages 5 and 4
                            // directly, or through addOhterEnterprise; other codes match no case.
                            switch (unitDetailEntity.code) {
                                case 0:
                                    com.melreza.d3.util.ToastUtil.showFailMessage(result);
                                    handler.sendEmptyMessage(3);
                                    break;
                                case 1:
                                    // Rebuilt from scratch on each success, copying every region
                                    // unit into a ChildrenUnitsEntity.
                                    EnterpriseLocationActivity.this.unitDetailEntity = new ArrayList<>();
                                    for (int i = 0; i < unitDetailEntity.units.size(); i++) {
                                        ChildrenUnitsEntity childrenUnitsEntity = new ChildrenUnitsEntity();
                                        childrenUnitsEntity.alarm_level = unitDetailEntity.units.get(i).alarm_level;
                                        childrenUnitsEntity.address = unitDetailEntity.units.get(i).address;
                                        childrenUnitsEntity.has_alarm = unitDetailEntity.units.get(i).has_alarm;
                                        childrenUnitsEntity.contact_number = unitDetailEntity.units.get(i).contact_number;
                                        childrenUnitsEntity.contact_person = unitDetailEntity.units.get(i).contact_person;
                                        childrenUnitsEntity.device_operation_password = unitDetailEntity.units.get(i).device_operation_password;
                                        childrenUnitsEntity.has_next_monitors = unitDetailEntity.units.get(i).has_next_monitors;
                                        childrenUnitsEntity.has_next_unit = unitDetailEntity.units.get(i).has_next_unit;
                                        childrenUnitsEntity.latitude = unitDetailEntity.units.get(i).latitude;
                                        childrenUnitsEntity.longitude = unitDetailEntity.units.get(i).longitude;
                                        childrenUnitsEntity.name = unitDetailEntity.units.get(i).name;
                                        childrenUnitsEntity.unit_id = unitDetailEntity.units.get(i).unit_id;
                                        childrenUnitsEntity.rc_group_name = unitDetailEntity.units.get(i).rc_group_name;
                                        childrenUnitsEntity.is_exhibition = unitDetailEntity.units.get(i).is_exhibition;
                                        EnterpriseLocationActivity.this.unitDetailEntity.add(childrenUnitsEntity);
                                    }
                                    // With isShowOtherMap the display waits for the other-units
                                    // request; otherwise message 5 adds the markers before message
                                    // 4 closes the dialog, as the handler runs them in send order.
                                    if (isShowOtherMap) {
                                        addOhterEnterprise();
                                    } else {
                                        handler.sendEmptyMessage(5);
                                        handler.sendEmptyMessage(4);
                                    }
                                    break;
                                case 3:
                                    com.melreza.d3.util.DialogUtils.showLoginDialog(EnterpriseLocationActivity.this, result);
                                    handler.sendEmptyMessage(3);
                                    break;
                            }
                        });
                        return null;
                    }

                    @Override
                    public void onError(Call request, Exception e) {
                        // A network failure shows the error toast and closes the dialog as failed;
                        // no markers are added.
                        runOnUiThread(com.melreza.d3.util.ToastUtil::showErrorMessage);
                        handler.sendEmptyMessage(3);
                    }
                });
    }

    /**
     * Fetches other units and merges them into unitDetailEntity; it must run only after the region
     * list is built, since conversionOhterEnterprise appends to that list.
     */
    private void addOhterEnterprise() {
        HttpManager.getInstance().GetOtherUnits(0, new StringCallback() {
            @Override
            protected String parseNetworkString(String s) {
                runOnUiThread(() -> {
                    //单位数据
                    try {
                        conversionOhterEnterprise(s);
                    } catch (JSONException e) {
                        // A body that is not valid JSON or lacks an int "code" closes the dialog
                        // as failed.
                        handler.sendEmptyMessage(3);
                        e.printStackTrace();
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(com.melreza.d3.util.ToastUtil::showErrorMessage);
                handler.sendEmptyMessage(3);
            }
        });
    }

    private void conversionOhterEnterprise(String result) throws JSONException {
        // Units are collected here and appended with one addAll after the whole array parses, so
        // an error midway adds none of them.
        ArrayList<ChildrenUnitsEntity> chile = new ArrayList<>();
        if (result == null) {
            handler.sendEmptyMessage(3);
            return;
        }
        JSONObject jsonObject = new JSONObject(result);
        // Code 3 shows the login dialog, code 1 appends the units, any other code closes the
        // dialog as failed; a null body also fails.
        int code = jsonObject.getInt("code");
        if (code == 3) {
            DialogUtils.showLoginDialog(this, result);//重新登录
            handler.sendEmptyMessage(3);
            return;
        } else if (code == 1) {
            // This already runs on the UI thread through addOhterEnterprise, so runOnUiThread
            // executes the block at once; it needs its own try because the method's throws clause
            // does not cover the lambda.
            runOnUiThread(() -> {
                try {
                    JSONArray jsonArray = jsonObject.getJSONArray("children_units");
                    for (int i = 0; i < jsonArray.length(); i++) { //遍历JSONArray
                        ChildrenUnitsEntity childrenUnitsEntity = new Gson().fromJson(jsonArray.getJSONObject(i).toString(), ChildrenUnitsEntity.class);
                        // typeItem 0 marks these as other units; conversionResult2 sets 1 for
                        // units fetched by unit id.
                        childrenUnitsEntity.typeItem = 0;
                        chile.add(childrenUnitsEntity);
                    }
                    unitDetailEntity.addAll(chile);
                    // Here the dialog closes (4) before the markers are shown (5), the reverse of
                    // the region-only path.
                    handler.sendEmptyMessage(4);
                    handler.sendEmptyMessage(5);
                } catch (JSONException e) {
                    handler.sendEmptyMessage(3);
                    Log.e(TAG, "---" + e);
                }
            });


        } else {
            handler.sendEmptyMessage(3);
            return;
        }
    }

    private void setEnterpriseData() {

        // A missing or empty "unitId" means the caller passed a ready list under "listentity"
        // instead.
        Bundle bundle = getIntent().getExtras();
        String unitId = bundle.getString("unitId", "");

        if (TextUtils.isEmpty(unitId)) {
            ArrayList<ChildrenUnitsEntity> listEntity = (ArrayList<ChildrenUnitsEntity>) bundle.getSerializable
                    ("listentity");
            // The list travels in msg.obj of message 6, so it is displayed on a later loop pass
            // like every other path.
            Message message = handler.obtainMessage();
            message.what = 6;
            message.obj = listEntity;
            handler.sendMessage(message);
        } else {
            // unitId must be a decimal integer string; parseInt throws NumberFormatException
            // otherwise.
            getEquimentFromServer(Integer.parseInt(unitId));
        }
    }

    /**
     * Loads the units under one unit id with the stored token; this path uses no loading dialog,
     * and a failure only shows a toast.
     */
    public void getEquimentFromServer(int unitId) {
        OkHttpUtils
                .get()
                .tag(TAG)
                .url("https://c.units.example/api/v3650/get-monitors-by-unit-id")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("unit_id", String.valueOf(unitId))
                .build()
                .execute(new Callback() {

                    @Override
                    public void onResponse(Object response) {

                    }

                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        String result = response.body().string();
                        runOnUiThread(() -> {
                            try {
                                conversionResult2(result);
                            } catch (JSONException e) {
                                // JSON errors are only printed; nothing is displayed.
                                e.printStackTrace();
                            }
                        });
                        return null;
                    }

                    @Override
                    public void onError(Call request, Exception e) {
                        runOnUiThread(com.melreza.d3.util.ToastUtil::showErrorMessage);
                    }

                });
    }

    /**
     * 输出数据
     *
     * @param result
     * @throws JSONException
     */
    private void conversionResult2(String result) throws JSONException {
        if (result == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject(result);
        // Code 3 shows the login dialog, 0 the failure message, 1 refills entities and sends
        // message 7; any other code is ignored.
        int code = jsonObject.getInt("code");
        if (code == 3) {
            DialogUtils.showLoginDialog(this, result);//重新登录
            return;
        } else if (code == 0) {
            com.melreza.d3.util.ToastUtil.showFailMessage(result);
            return;
        } else if (code == 1) {
            // Cleared first so entities holds only this response's units.
            entities.clear();
            JSONArray jsonArray = jsonObject.getJSONArray("children_units");
            for (int i = 0; i < jsonArray.length(); i++) { //遍历JSONArray
                ChildrenUnitsEntity childrenUnitsEntity = new Gson().fromJson(jsonArray.getJSONObject(i).toString(), ChildrenUnitsEntity.class);
                childrenUnitsEntity.typeItem = 1;
                entities.add(childrenUnitsEntity);
            }
            handler.sendEmptyMessage(7);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes mListMonitors directly, so the adapter must present that list in the
        // same order.
        final ChildrenUnitsEntity childrenUnitsEntity = mListMonitors.get(position);
        LatLng latLng = new LatLng(Double.parseDouble(childrenUnitsEntity.longitude), Double.parseDouble(childrenUnitsEntity.latitude));
        // Centers on the unit at zoom level 21, overriding the bounds fit of message 0.
        MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(21).build());
        mBaiduMap.setMapStatus(statusUpdate);
        MarkerOptions options = new MarkerOptions().position(new LatLng(Double.parseDouble(childrenUnitsEntity.longitude), Double.parseDouble(childrenUnitsEntity.latitude)))
                .icon(getMarkerOptionsIcon(childrenUnitsEntity.alarm_level)).zIndex(9).draggable(true);
        // Each list tap adds another marker on top of the one displayLocationMap placed, and
        // mMarkerA now points to this new marker.
        mMarkerA = (Marker) mBaiduMap.addOverlay(options);

        View popView = View.inflate(this, R.layout.item_map_view, null);
        TextView tvHasAlarm;
        TextView tv_content;
        tvHasAlarm = (TextView)
                popView.findViewById(R.id.tv_has_alarm);
        tv_content = (TextView) popView.findViewById(R.id.tv_content);

        // Same label colors and 8-character name cut as the marker-tap popup.
        if (childrenUnitsEntity.alarm_level == 0) {
            tvHasAlarm.setTextColor(getResources().getColor(R.color.gray));
            tvHasAlarm.setText("在线");
        } else {
            tvHasAlarm.setTextColor(Color.RED);
            tvHasAlarm.setText("报警");
        }

        String address = Util.fullToHalf(childrenUnitsEntity.name.replace(" ", ""));
        if (address.length() > 8) {
            address = address.substring(0, 8) + "...";
        }
        tv_content.setText(address);
        LatLng pointMarker = mMarkerA.getPosition();
        final LatLng pointInfowindow = new LatLng(pointMarker.latitude, pointMarker.longitude);
        mMarkerA.setPosition(pointInfowindow);
        // Any open popup is hidden first so one InfoWindow is shown; its click runs the same
        // detail lookup and navigation as the marker-tap popup.
        mBaiduMap.hideInfoWindow();
        // 创建InfoWindow
        InfoWindow infoWindow = new InfoWindow(BitmapDescriptorFactory
                .fromView(popView), pointMarker, (int) getResources().getDimension(R.dimen
                .pop_location), () -> {
            HttpManager.getInstance()
                    .getUnitDetailByUnitId(new Gson().toJson(new UnitIdEntity(childrenUnitsEntity.unit_id)), new
                            StringCallback() {
                                @Override
                                protected String parseNetworkString(String s) {
                                    runOnUiThread(() -> {
                                        EnterpriseInfo enterpriseInfo = new Gson().fromJson(s, EnterpriseInfo.class);
                                        if (enterpriseInfo.code == 1) {
                                            if (enterpriseInfo.unit.has_next_unit) {
                                                Bundle bundle = new Bundle();
                                                bundle.putString("unitId", String.valueOf(childrenUnitsEntity.unit_id));
                                                ActUtil.toActiviy(EnterpriseLocationActivity.this, EnterpriseLocationActivity.class, bundle);
                                            } else {
                                                Bundle bundle = new Bundle();
                                                bundle.putString("unitId", String.valueOf(childrenUnitsEntity.unit_id));
                                                ActUtil.toActiviy(EnterpriseLocationActivity.this, EquipmentLoctionActivity.class, bundle);
                                            }
                                        } else if (enterpriseInfo.code == 3) {
                                            com.melreza.d3.util.DialogUtils.showLoginDialog(EnterpriseLocationActivity.this, s);
                                        } else {
                                            com.melreza.d3.util.ToastUtil.showFailMessage(s);
                                        }

                                    });
                                    return null;
                                }

                                @Override
                                public void onError(Request request, Exception e) {
                                    runOnUiThread(com.melreza.d3.util.ToastUtil::showErrorMessage);
                                }
                            });

        });
        mBaiduMap.showInfoWindow(infoWindow);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The four marker icons are recycled here and cannot be drawn afterwards.
        if (bdMGreen != null) {
            bdMGreen.recycle();
        }
        if (bdMRed != null) {
            bdMRed.recycle();
        }
        if (bdMBlue != null) {
            bdMBlue.recycle();
        }
        if (bdMOrange != null) {
            bdMOrange.recycle();
        }
        // Cancels pending requests tagged "getUnitDetailByUnitId" and TAG, the tag of both direct
        // OkHttp calls in this activity.
        OkHttpUtils.getInstance().cancelTag("getUnitDetailByUnitId");
        OkHttpUtils.getInstance().cancelTag(TAG);
        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(false);
        }
        map.onDestroy();
        // Dropping queued messages stops a pending zoom (message 0) or display message from
        // running after destroy.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Holds the activity weakly so queued or delayed messages do not keep a finished activity
     * alive; every display and dialog step of the loading paths runs through handleMessage.
     */
    static class MyHanlder extends Handler {
        WeakReference<EnterpriseLocationActivity> weakReference;

        public MyHanlder(EnterpriseLocationActivity activity) {
            weakReference = new WeakReference<EnterpriseLocationActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            EnterpriseLocationActivity activity = weakReference.get();
            // Messages that arrive once the activity is collected or finishing are dropped.
            if (activity == null || activity.isFinishing()) return;
            super.handleMessage(msg);
            // Codes 8, 7, 6 and 5 display a source list, 4 and 3 close the dialog as success or
            // failure, 0 fits the map to the bounds; other codes do nothing.
            switch (msg.what) {
                case 8:
                    activity.displayLocationMap(activity.otherUnitsAreaEntitys); // 其他单位设备定位
                    break;
                case 7:
                    activity.displayLocationMap(activity.entities); // 设备定位
                    break;
                case 6:
                    // 单位列表
                    activity.displayLocationMap((List<ChildrenUnitsEntity>) msg.obj);
                    break;
                case 5:
                    // 区域单位定位
                    activity.displayLocationMap(activity.unitDetailEntity);
                    break;
                case 4:
                    // 加载成功，关闭dialog
                    if (activity.dialogs != null) {
                        activity.dialogs.dismissWithSuccess("加载成功");
                    }
                    break;
                case 3:
                    // 加载失败，关闭dialog
                    if (activity.dialogs != null) {
                        activity.dialogs.dismissWithFailure("加载失败");
                    }
                    break;
                case 0:
                    // 缩放地图以包含所有标记
                    if (activity.mBaiduMap == null) {
                        return;
                    }
                    // The two corners are (minLat, minLon) and (maxLat, maxLon); markers at (30.1,
                    // 120.6) and (30.5, 120.2) give corners (30.1, 120.2) and (30.5, 120.6), and
                    // the map zooms to show that rectangle.
                    activity.mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(new LatLngBounds.Builder()
                            .include(new LatLng(activity.minLat, activity.minLon))
                            .include(new LatLng(activity.maxLat, activity.maxLon)).build()));
                    break;
                default:
            }
        }
    }

}
