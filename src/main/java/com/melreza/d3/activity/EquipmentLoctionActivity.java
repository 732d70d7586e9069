/*
 * Shows monitored devices as coloured markers on a Baidu map, with a matching list below it, and
 * lets the user filter them by device type. handlerParams picks one of three data sources from the
 * intent: a cached JSON string, a request for all monitors of a unit, or a request for one
 * device's detail. Each source appends to entities and then calls initMapData. initMapData splits
 * the devices into per-type buckets, reorders entities by alarm state, and draws the full set
 * through setMapDisplay and displayLocationMap. Filter choices arrive as EventBus events that map
 * to bucket numbers, and tapping a marker or a list row opens an info window that leads to the
 * device's detail screen.
 */
package com.melreza.d3.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.adapter.EquipmentLocationMapAdapter;
import com.melreza.d3.dialog.LayoutRinghtPopWindow;
import com.melreza.d3.entity.Entity;
import com.melreza.d3.entity.EquipmentDetial;
import com.melreza.d3.entity.MonitorEntitys;
import com.melreza.d3.event.EventType;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.seek.MapAlarmComparator;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.RequestCall;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * OnClickListener serves the three clickable bound views, and OnItemClickListener serves the
 * device list under the map.
 */
public class EquipmentLoctionActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private static final String TAG = "EquipmentLoction";
    @Bind(R.id.map)
    MapView map;
    @Bind(R.id.iv_return_image)
    ImageView ivReturnImage;
    @Bind(R.id.tv_ringht)
    TextView tv_ringht;
    @Bind(R.id.lv_map)
    ListView lv_map;
    @Bind(R.id.rl_layout)
    RelativeLayout rlLayout;
    /**
     * Per-type buckets filled by initMapData from device_type: mEntity holds type 1, dEntity 2,
     * wEntity 3, zEntity 4, hEntity 5, fEntity 6, nEntity 7, xfsyEntity 8, dycgqEntity 9,
     * gzdhEntity 10, sbEntity 11, fjEntity 12, zhtcyEntity 13, hztcqEntity 18, dtuEntity 20 and
     * wddEntity 21. krqtEntity, type 17, is declared further down. All of them stay null until
     * initMapData first runs.
     */
    private ArrayList<MonitorEntitys> mEntity;
    private ArrayList<MonitorEntitys> wEntity;
    private ArrayList<MonitorEntitys> zEntity;
    private ArrayList<MonitorEntitys> hEntity;
    private ArrayList<MonitorEntitys> fEntity;
    private ArrayList<MonitorEntitys> dEntity;
    private ArrayList<MonitorEntitys> nEntity;
    private ArrayList<MonitorEntitys> xfsyEntity;
    private ArrayList<MonitorEntitys> dycgqEntity;
    private ArrayList<MonitorEntitys> gzdhEntity;
    private ArrayList<MonitorEntitys> sbEntity;
    private ArrayList<MonitorEntitys> fjEntity;
    private ArrayList<MonitorEntitys> zhtcyEntity;
    private ArrayList<MonitorEntitys> hztcqEntity;
    private ArrayList<MonitorEntitys> dtuEntity;
    private ArrayList<MonitorEntitys> wddEntity;
    /**
     * Map controller taken from the MapView in init. Every marker, info window and camera move in
     * this class goes through it.
     */
    private BaiduMap mBaiduMap;
    /**
     * The most recently added marker. displayLocationMap reads bounds from it after each add, and
     * onItemClick points it at the marker it adds.
     */
    private Marker mMarkerA;
    /**
     * Marker icons chosen by setMapBackgoup. They are created together with the activity instance
     * and recycled in onDestroy.
     */
    BitmapDescriptor bdMapGreen = BitmapDescriptorFactory.fromResource(R.drawable.iv_emp_location_map_green);
    BitmapDescriptor bdMapRed = BitmapDescriptorFactory.fromResource(R.drawable.iv_emp_location_map_red);
    BitmapDescriptor bdMapOrange = BitmapDescriptorFactory.fromResource(R.drawable.iv_emp_location_map_orange);
    BitmapDescriptor bdMapGray = BitmapDescriptorFactory.fromResource(R.drawable.iv_emp_location_map_gray);
    BitmapDescriptor bdMapBlue = BitmapDescriptorFactory.fromResource(R.drawable.iv_emp_location_map_blue);
    /**
     * Unit whose devices are requested. An empty or absent value selects the cached list instead.
     */
    private String unitId;
    String result = null;
    private MyHanlder handler;
    /**
     * Bounding box of the markers drawn by the latest displayLocationMap call. MyHanlder reads it
     * when it fits the camera.
     */
    double minLat = Double.MAX_VALUE;
    double maxLat = Double.MIN_VALUE;
    double minLon = Double.MAX_VALUE;
    double maxLon = Double.MIN_VALUE;
    /**
     * The pending unit request, kept so that onDestroy can cancel it.
     */
    private RequestCall call;
    /**
     * Devices currently drawn, in drawing order. This is the list handed to the adapter, and
     * onItemClick uses a row position as an index into it.
     */
    private ArrayList<MonitorEntitys> mListMonitors;
    private EquipmentLocationMapAdapter mapAdapter;
    /**
     * All loaded devices. Every data source appends here before calling initMapData, which then
     * reorders the list in place by alarm state.
     */
    private ArrayList<MonitorEntitys> entities = new ArrayList<>();
    /**
     * Filter menu, created on the first tap of tv_ringht and reused after that.
     */
    private LayoutRinghtPopWindow ringhtPopWindow;
    /**
     * Written only by setMapDisplay cases 0 and 1. Key 0 holds the entities list object itself,
     * not a copy.
     */
    HashMap<Integer, ArrayList<MonitorEntitys>> mapHashMap = new HashMap<Integer, ArrayList<MonitorEntitys>>();
    /**
     * Device id for the single-device detail request, read from the intent extras.
     */
    private String u_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_location);
        SystemBarVisibleUtil.visibleOnHide(this);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy. onEventMainThread receives the filter
        // events.
        EventBus.getDefault().register(this);
        // This order matters. init must run before handlerParams, because the drawing path that
        // handlerParams can start uses mBaiduMap. handler, mListMonitors and mapAdapter must also
        // exist first: on the cached path, handlerParams runs initMapData synchronously, which
        // fills mListMonitors, notifies mapAdapter and posts the zoom-to-fit message to handler.
        handler = new MyHanlder(this);
        init();
        mListMonitors = new ArrayList<>();
        mapAdapter = new EquipmentLocationMapAdapter(mListMonitors, this);
        lv_map.setOnItemClickListener(this);
        lv_map.setAdapter(mapAdapter);
        handlerParams();

        //检查是否有权限定位
        if (!checkLocationPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            //申请权限
            getLocationPermission(Manifest.permission.ACCESS_FINE_LOCATION, "定位");
        }
    }

    /**
     * 百度地图的一些回调等
     */
    private void initBaiduMapDatas() {
        //设置进来直接显示全部
        setMapDisplay(0);
        // initMapData calls this method again on every data load, so these listeners are set again
        // each time.
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

            @Override
            public void onMapPoiClick(MapPoi poi) {

            }

            @Override
            public void onMapClick(LatLng latLng) {
                //单击地图的时候，隐藏筛选出现的popwindow
                if (ringhtPopWindow != null && ringhtPopWindow.isShowing()) {
                    ringhtPopWindow.dismiss();
                }
            }
        });
        // Finds the tapped device by matching the marker's position against mListMonitors. Markers
        // are built as LatLng(longitude field, latitude field), so the field named latitude is
        // compared with position.longitude and the other way round, using exact double equality.
        // The loop does not stop at a match, so devices at identical coordinates each call
        // showInfoWindow in turn.
        mBaiduMap.setOnMarkerClickListener(marker -> {
            // Hides any window left from an earlier tap before a new one is built.
            mBaiduMap.hideInfoWindow();
            LatLng position = marker.getPosition();
            for (int i = 0; i < mListMonitors.size(); i++) {
                MonitorEntitys entitys = mListMonitors.get(i);
                if (Double.parseDouble(entitys.latitude) == position.longitude && Double.parseDouble(entitys.longitude) == position.latitude) {
                    View view = View.inflate(this, R.layout.item_map_equipment_view, null);
                    TextView tv_has_alarm = (TextView) view.findViewById(R.id.tv_has_alarm);
                    TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
                    TextView tv_equipment_name = (TextView) view.findViewById(R.id.tv_equipment_name);

                    // setEquipmentName sets the label from device_type. The status text below
                    // follows four cases: online 0 or 1, combined with state "0" (normal) or any
                    // other state. An online value outside 0 and 1 matches none of them and keeps
                    // the layout's default text. Only the online-with-alarm case shows
                    // last_alarm_str, in red.
                    setEquipmentName(tv_equipment_name, entitys);

                    //正常 在线
                    if (entitys.state.equals("0") && entitys.online == 1) {
                        tv_has_alarm.setTextColor(getResources().getColor(R.color.alarm_color_text));
                        tv_has_alarm.setText("在线");
                    }
                    //正常 离线
                    if (entitys.state.equals("0") && entitys.online == 0) {
                        tv_has_alarm.setText("离线");
                        tv_has_alarm.setTextColor(getResources().getColor(R.color.gray));
                    }
                    //报警 在线
                    if (entitys.online == 1 && !entitys.state.equals("0")) {
                        tv_has_alarm.setText(entitys.last_alarm_str);
                        tv_has_alarm.setTextColor(getResources().getColor(R.color.red));
                    }
                    //报警离线
                    if (entitys.online == 0 && !entitys.state.equals("0")) {
                        tv_has_alarm.setText("离线");
                        tv_has_alarm.setTextColor(getResources().getColor(R.color.gray));
                    }

                    // Spaces are stripped from the name before it goes through Util.fullToHalf.
                    tv_content.setText(Util.fullToHalf(entitys.name.replace(" ", "")));
                    // The window is a bitmap made from the inflated view and offset by the
                    // pop_location dimension. Tapping it opens FacilityParticularActivity with the
                    // device's id, name, hasTk and type as extras.
                    InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view), position, (int) getResources().getDimension(R.dimen.pop_location), () -> {
                        Intent intent = new Intent(this, FacilityParticularActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", entitys.u_id);
                        bundle.putString("name", entitys.name);
                        bundle.putInt("hasTk", entitys.has_tk);
                        bundle.putInt("type", entitys.device_type);
                        intent.putExtras(bundle);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    });
                    mBaiduMap.showInfoWindow(mInfoWindow);
                }
            }
            // Returning true marks the marker tap as handled.
            return true;
        });
    }

    /**
     * 筛选对应的状态的设备
     */
    private void setMapDisplay(int i) {
        // Works on a new list filled from the chosen bucket. A number with no case leaves that
        // list empty, and displayLocationMap then only shows the "no more devices" toast with the
        // emptied list. Example: setMapDisplay(4) copies zEntity, the device_type 4 bucket, and
        // draws only those devices.
        ArrayList<MonitorEntitys> adapter = new ArrayList<>();
        switch (i) {
            // 全部设备
            case 0:
                // Only cases 0 and 1 record their list in mapHashMap.
                mapHashMap.put(0, entities);
                adapter.addAll(entities);
                break;
            //ms
            case 1:
                mapHashMap.put(1, mEntity);
                adapter.addAll(mEntity);
                break;
            // d
            case 2:
                adapter.addAll(dEntity);
                break;
            //w
            case 3:
                adapter.addAll(wEntity);
                break;
            // z
            case 4:
                adapter.addAll(zEntity);
                break;
            //h
            case 5:
                adapter.addAll(hEntity);
                break;
            //f
            case 6:
                adapter.addAll(fEntity);
                break;
            //n
            case 7:
                adapter.addAll(nEntity);
                break;
            //xfsy
            case 8:
                adapter.addAll(xfsyEntity);
                break;
            //dycgq
            case 9:
                adapter.addAll(dycgqEntity);
                break;
            //gzdh
            case 10:
                adapter.addAll(gzdhEntity);
                break;
            //sb
            case 11:
                adapter.addAll(sbEntity);
                break;
            //fj
            case 12:
                adapter.addAll(fjEntity);
                break;
            case 13://灭弧类
                adapter.addAll(zhtcyEntity);
                break;
            case 17:
                adapter.addAll(krqtEntity);
                break;
            case 18:
                adapter.addAll(hztcqEntity);
                break;
            case 20:
                adapter.addAll(dtuEntity);
                break;
            case 21:
                adapter.addAll(wddEntity);
                break;
        }
        // Old rows and markers are removed before the new set is drawn, so each filter replaces
        // the display rather than adding to it. The rows are cleared even when the new list turns
        // out to be empty.
        mListMonitors.clear();
        mBaiduMap.clear();
        displayLocationMap(adapter);
    }

    /**
     * 获取传递过来的数据
     */
    private void handlerParams() {
        // type stays 0 when there are no extras. In that case unitId is still null, which
        // TextUtils.isEmpty counts as empty, so the cached list is used.
        int type = 0;
        Bundle extras = getIntent().getExtras();
        //单位进来不为空的时候，获取string
        if (extras != null) {
            unitId = extras.getString("unitId", "");
            u_id = extras.getString("u_id", "");
            type = extras.getInt("type", 0);
        }

        // type 0 shows many devices: from the cache when no unit id came in, or from the server
        // for that unit. Any other type hides the filter button and shows only the device named by
        // u_id.
        if (type == 0) {
            if (TextUtils.isEmpty(unitId)) {
                String empMapResult = ShareUtils.getEmpMapResult();
                Type type1 = new TypeToken<Collection<MonitorEntitys>>() {
                }.getType();
                // The cached string is parsed as a JSON array of MonitorEntitys and appended to
                // entities without clearing it first.
                Collection<MonitorEntitys> listMonitors = new Gson().fromJson(empMapResult, type1);
                entities.addAll(listMonitors);
                initMapData();
            } else {
                getEquimentFromServer(unitId);
            }
        } else {
            tv_ringht.setVisibility(View.GONE);
            getEquimentDetail();
        }
    }

    /**
     * Bucket for device_type 17. It is declared apart from the others but filled and read in the
     * same way.
     */
    private ArrayList<MonitorEntitys> krqtEntity;

    /**
     * 根据设备类型筛选数据
     */
    private void initMapData() {
        // Every bucket is replaced by a new empty list on each call. Running again after more data
        // arrives therefore rebuilds all buckets from the whole of entities, with no duplicates
        // carried over from the last run.
        mEntity = new ArrayList();//ms
        zEntity = new ArrayList();//z
        dEntity = new ArrayList();//d
        wEntity = new ArrayList();//wsc
        hEntity = new ArrayList();//h
        fEntity = new ArrayList();//f
        nEntity = new ArrayList();//n
        xfsyEntity = new ArrayList();//xfsy
        dycgqEntity = new ArrayList();//dycgq
        gzdhEntity = new ArrayList();//gzdh
        sbEntity = new ArrayList();//sb
        fjEntity = new ArrayList();//fj
        zhtcyEntity = new ArrayList();
        hztcqEntity = new ArrayList();
        krqtEntity = new ArrayList<>();
        dtuEntity = new ArrayList<>();
        wddEntity = new ArrayList<>();
        if (entities == null) {
            return;
        } else {
            // Four state lists used only to reorder entities: online with state "0", online with
            // another state, offline with another state, and offline with state "0".
            ArrayList<MonitorEntitys> listNomalState = new ArrayList<>();  //正常
            ArrayList<MonitorEntitys> listAlarmState = new ArrayList<>();    //报警
            ArrayList<MonitorEntitys> listOfflineState = new ArrayList<>();    //离线报警
            ArrayList<MonitorEntitys> listOfflineNormalState = new ArrayList<>();    //离线正常
            MonitorEntitys monitorEntitys = null;
            // Each device is sorted twice: once by state and online, and once by device_type.
            // Example: state "2", online 1, device_type 4 goes to listAlarmState and zEntity;
            // state "0", online 0, device_type 2 goes to listOfflineNormalState and dEntity. A
            // device_type with no case lands in no bucket, so that device appears only under the
            // all-devices filter.
            for (int j = 0; j < entities.size(); j++) {
                monitorEntitys = entities.get(j);
                if (monitorEntitys.state.equals("0") && monitorEntitys.online == 1) {
                    listNomalState.add(monitorEntitys);
                }
                //正常 离线
                if (monitorEntitys.state.equals("0") && monitorEntitys.online == 0) {
                    listOfflineNormalState.add(monitorEntitys);
                }
                //报警 在线
                if (monitorEntitys.online == 1 && !monitorEntitys.state.equals("0")) {
                    listAlarmState.add(monitorEntitys);
                }
                //报警离线
                if (monitorEntitys.online == 0 && !monitorEntitys.state.equals("0")) {
                    listOfflineState.add(monitorEntitys);
                }

                switch (monitorEntitys.device_type) {
                    case 1:
                        mEntity.add(monitorEntitys);
                        break;
                    case 2://d
                        dEntity.add(monitorEntitys);
                        break;
                    case 3://w
                        wEntity.add(monitorEntitys);
                        break;
                    case 4://z
                        zEntity.add(monitorEntitys);
                        break;
                    case 5:
                        hEntity.add(monitorEntitys);
                        break;
                    case 6:
                        fEntity.add(monitorEntitys);
                        break;
                    case 7:
                        nEntity.add(monitorEntitys);
                        break;
                    case 8:
                        xfsyEntity.add(monitorEntitys);
                        break;
                    case 9:
                        dycgqEntity.add(monitorEntitys);
                        break;
                    case 10:
                        gzdhEntity.add(monitorEntitys);
                        break;
                    case 11:
                        sbEntity.add(monitorEntitys);
                        break;
                    case 12:
                        fjEntity.add(monitorEntitys);
                        break;
                    case 13:
                        zhtcyEntity.add(monitorEntitys);
                        break;
                    case 17:
                        krqtEntity.add(monitorEntitys);
                        break;
                    case 18:
                        hztcqEntity.add(monitorEntitys);
                        break;
                    case 20:
                        dtuEntity.add(monitorEntitys);
                        break;
                    case 21:
                        wddEntity.add(monitorEntitys);
                        break;
                }

            }
            // entities is rebuilt from the four lists in this order: online alarms sorted by
            // MapAlarmComparator, then online normal, offline alarm and offline normal. A device
            // whose online value is neither 0 nor 1 is in none of these lists and drops out of
            // entities here, though it stays in its type bucket.
            entities.clear();
            //报警的排序
            Collections.sort(listAlarmState, new MapAlarmComparator());
            entities.addAll(listAlarmState);
            entities.addAll(listNomalState);
            entities.addAll(listOfflineState);
            entities.addAll(listOfflineNormalState);
            // Draws the full, reordered set and sets the map listeners.
            initBaiduMapDatas();
        }
    }

    /**
     * 从服务器获取设备信息
     */
    private void getEquimentFromServer(String unitId) {
        // GET request carrying the stored login token as a header and the unit id as unit_id. The
        // tag lets onDestroy cancel it by name.
        call = OkHttpUtils.get()
                .url("https://api.monitor.example/api/v3650/get-monitors-by-unit-id")
                .tag("GET_MONITORS_BY_UNIT_ID")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("unit_id", unitId)
                .build();
        // parseNetworkResponse reads the body and passes it to conversionResult2 on the UI thread.
        // It returns null and does all the work itself, which leaves onResponse empty.
        call.execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                String string = response.body().string();
                runOnUiThread(() -> {
                    try {
                        // A JSONException from a missing field or an unexpected shape is caught
                        // here and shown as the generic error toast.
                        conversionResult2(string);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.showErrorMessage();
                    }
                });
                return null;
            }

            @Override
            public void onError(Call call, Exception e) {
                Log.e(TAG, String.valueOf(e.getMessage()));
                // Every error is logged. The "Socket closed" message is not shown to the user,
                // since cancelling the call in onDestroy can end a request that way.
                if (!"Socket closed".equals(e.getMessage())) {
                    runOnUiThread(ToastUtil::showErrorMessage);
                }
            }

            @Override
            public void onResponse(Object response) {

            }
        });
    }

    /**
     * Handles the unit response by its code: 3 opens the login dialog, 0 shows the failure text,
     * and 1 appends each device to entities and runs initMapData. Any other code does nothing. A
     * null string returns before parsing.
     */
    private void conversionResult2(String string) throws JSONException {
        if(string == null){
            return;
        }
        JSONObject json = new JSONObject(string);
        int code = json.getInt("code");
        if (code == 3) {//登录超时，需要重新登录
            DialogUtils.showLoginDialog(this, string);
        } else if (code == 0) {//0为错误信息
            ToastUtil.showFailMessage(string);
        } else if (code == 1) {//1为成功的数据返回

            // monitors is an array of arrays. From each inner array only the element at index 1 is
            // read, and that element is itself an array of device objects; the j loop runs once.
            // Example: [[x,[{a},{b}]],[y,[{c}]]] yields three devices, each converted by Gson from
            // its JSON text.
            JSONArray monitors = json.getJSONArray("monitors");
            for (int i = 0; i < monitors.length(); i++) {
                JSONArray obj = monitors.getJSONArray(i);
                for (int j = 0; j < 1; j++) {
                    JSONArray jar2 = obj.getJSONArray(1);
                    for (int k = 0; k < jar2.length(); k++) {
                        JSONObject jo3 = jar2.getJSONObject(k);
                        Gson gson2 = new Gson();
                        MonitorEntitys monitorEntitys = gson2.fromJson(jo3.toString(), MonitorEntitys.class);
                        // Only this source sets typeItem to 2.
                        monitorEntitys.typeItem = 2;
                        entities.add(monitorEntitys);
                    }
                }
            }
            initMapData();
        }
    }

    /**
     * EventBus calls this on the main thread for each posted EventType. Each filter event selects
     * the setMapDisplay number equal to the device_type bucket it shows, and SEND_EQUIPMENT_ALL
     * selects 0. Other events, such as the REFRESH_FRAGMENT this activity posts before finishing,
     * match no case and are ignored.
     */
    public void onEventMainThread(EventType event) {
        switch (event) {
            case SEND_EQUIPMENT_MIEHU:
                setMapDisplay(1);
                break;
            case SEND_EQUIPMENT_ZAIXIAN:
                setMapDisplay(4);
                break;
            case SEND_EQUIPMENT_WEATER:
                setMapDisplay(3);
                break;
            case SEND_EQUIPMENT_DIANQI:
                setMapDisplay(2);
                break;
            case SEND_EQUIPMENT_ALL:
                setMapDisplay(0);

                break;
            case SEND_EQUIPMENT_H:
                setMapDisplay(5);
                break;
            case SEND_EQUIPMENT_F:
                setMapDisplay(6);
                break;
            case SEND_EQUIPMENT_N:
                setMapDisplay(7);
                break;
            case SEND_EQUIPMENT_XFSY:
                setMapDisplay(8);
                break;
            case SEND_EQUIPMENT_DYCGQ:
                setMapDisplay(9);
                break;
            case SEND_EQUIPMENT_GZDH:
                setMapDisplay(10);
                break;
            case SEND_EQUIPMENT_SB:
                setMapDisplay(11);
                break;
            case SEND_EQUIPMENT_FJ:
                setMapDisplay(12);
                break;
            case SEND_EQUIPMENT_ZHTCY:
                setMapDisplay(13);
                break;
            case SEND_EQUIPMENT_HZTCY:
                setMapDisplay(18);
                break;
            case SEND_EQUIPMENT_KRQT:
                setMapDisplay(17);
                break;
           case SEND_EQUIPMENT_DTU:
                setMapDisplay(20);
                break;
           case SEND_EQUIPMENT_WDD:
                setMapDisplay(21);
                break;
        }
    }

    /**
     * Hides the first ZoomControls child of the MapView, if one is found; nothing happens
     * otherwise.
     */
    public void hideZoom() {
        View zoom = null;
        int childCount = map.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = map.getChildAt(i);
            if (child instanceof ZoomControls) {
                zoom = child;
                break;
            }
        }
        if (zoom != null) {
            zoom.setVisibility(View.GONE);
        }
    }

    /**
     * 在地图上显示数据
     */
    private void displayLocationMap(List<MonitorEntitys> mList) {
        // For an empty or null list, shows the "no more devices" toast and refreshes the adapter.
        // The caller has already cleared the rows, so the list shows empty, and no zoom is
        // scheduled.
        if (mList == null || mList.size() == 0) {
            ToastUtil.showToast("没有更多设备");
            mapAdapter.notifyDataSetChanged();
            return;
        }
        //在地图上添加marker
        MarkerOptions overlay = null;
        // The box is reset so that it covers only this list. Each marker then widens it using the
        // position read back from the added marker. Example: markers at (30.1, 120.2) and (30.5,
        // 120.0) give a minimum of (30.1, 120.0) and a maximum of (30.5, 120.2).
        minLat = Double.MAX_VALUE;
        maxLat = Double.MIN_VALUE;
        minLon = Double.MAX_VALUE;
        maxLon = Double.MIN_VALUE;
        for (int i = 0; i < mList.size(); i++) {
            // LatLng takes latitude first, and the field named longitude is passed in that place.
            // The marker tap handler and onItemClick use the same order.
            overlay = new MarkerOptions()
                    .position(new LatLng(Double.parseDouble(mList.get(i).longitude), Double.parseDouble(mList.get(i).latitude)))
                    .icon(setMapBackgoup(mList.get(i))).zIndex(9).draggable(true);
            if (overlay != null) {
                overlay.visible(true);
                mMarkerA = (Marker) mBaiduMap.addOverlay(overlay);
                minLat = Math.min(mMarkerA.getPosition().latitude, minLat);
                minLon = Math.min(mMarkerA.getPosition().longitude, minLon);
                maxLat = Math.max(mMarkerA.getPosition().latitude, maxLat);
                maxLon = Math.max(mMarkerA.getPosition().longitude, maxLon);
            }
        }
        //更新列表显示
        mListMonitors.addAll(mList);
        // After the adapter refresh, message 0 is sent with a 300 ms delay. MyHanlder then fits
        // the camera to the min and max values as they stand when it runs, so a newer draw within
        // that delay decides the box.
        mapAdapter.notifyDataSetChanged();
        //自适应缩放
        handler.sendEmptyMessageDelayed(0, 300);
    }

    /**
     * 实例化一个静态内部类，内部持有外部类的弱引用，从而防止内存泄漏
     */
    static class MyHanlder extends Handler {
        WeakReference<EquipmentLoctionActivity> weakReference;

        public MyHanlder(EquipmentLoctionActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            EquipmentLoctionActivity activity = weakReference.get();
            super.handleMessage(msg);
            // Only message 0 is handled. It moves the camera to the smallest view containing the
            // corners (minLat, minLon) and (maxLat, maxLon). Nothing happens once the activity has
            // been collected or while mBaiduMap is null.
            if (msg.what == 0) {
                if (activity != null && activity.mBaiduMap != null) {
                    MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
                            .newLatLngBounds(new LatLngBounds.Builder()
                                    .include(new LatLng(activity.minLat, activity.minLon))
                                    .include(new LatLng(activity.maxLat, activity.maxLon))
                                    .build());
                    activity.mBaiduMap.setMapStatus(mapStatusUpdate);
                }
            }
        }
    }

    /**
     * Offline status overrides alarm level: online 0 is gray whatever the level. Any other online
     * value counts as online and picks a colour by alarm_level: 0 green, 1 blue, 2 orange, and 3
     * or any other value red. Example: online 1 with level 7 gives red.
     */
    private BitmapDescriptor setMapBackgoup(MonitorEntitys monitorEntitys) {

        //离线返回灰色
        if (monitorEntitys.online == 0) {
            return bdMapGray;
        }
        //如果在线，根据类型返回颜色
        switch (monitorEntitys.alarm_level) {
            case 0:  //正常
                return bdMapGreen;
            case 1: //预警
                return bdMapBlue;
            case 2://注意
                return bdMapOrange;
            case 3://严重
                return bdMapRed;
            default:
                return bdMapRed;
        }
    }

    /**
     * 视图
     */
    private void init() {
        // Takes the map controller from the bound MapView, so ButterKnife.bind must have run
        // first. The built-in zoom buttons are turned off here.
        mBaiduMap = map.getMap();
        map.showZoomControls(false);
    }

    /**
     * 重写系统按钮
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every back key event is consumed. Only the first down press, with repeat count 0, posts
        // REFRESH_FRAGMENT and finishes, so holding the key or the matching up event does not
        // repeat it. The default back handling never runs.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                EventBus.getDefault().post(EventType.REFRESH_FRAGMENT);
                finish();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    @OnClick({R.id.iv_return_image, R.id.tv_ringht, R.id.rl_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            // The return image acts like the back key: it posts REFRESH_FRAGMENT, then finishes.
            case R.id.iv_return_image:
                EventBus.getDefault().post(EventType.REFRESH_FRAGMENT);
                finish();
                break;
            case R.id.tv_ringht:
                // The first tap builds the popup and shows it. Later taps toggle it. Its
                // entries are fixed at that moment, one per bucket that is non-empty then, with
                // "all devices" last, so data loaded afterwards does not change the menu.
                if (ringhtPopWindow == null) {
                    // Entry numbers match the setMapDisplay cases and the device_type buckets.
                    // Example: entry 4 stands for zEntity.
                    ArrayList<Entity> list = new ArrayList<>();
                    if (mEntity != null && mEntity.size() > 0) {
                        Entity loginEntity = new Entity(1, "灭弧");
                        list.add(loginEntity);
                    }

                    if (dEntity != null && dEntity.size() > 0) {
                        Entity loginEntity = new Entity(2, "电气火灾");
                        list.add(loginEntity);
                    }

                    if (wEntity != null && wEntity.size() > 0) {
                        Entity loginEntity = new Entity(3, "消防水池水位监测仪");
                        list.add(loginEntity);
                    }

                    if (zEntity != null && zEntity.size() > 0) {
                        Entity loginEntity = new Entity(4, "在线监测装置");
                        list.add(loginEntity);
                    }

                    if (hEntity != null && hEntity.size() > 0) {
                        Entity loginEntity = new Entity(5, "火灾报警");
                        list.add(loginEntity);
                    }

                    if (fEntity != null && fEntity.size() > 0) {
                        Entity loginEntity = new Entity(6, "防火门");
                        list.add(loginEntity);
                    }

                    if (nEntity != null && nEntity.size() > 0) {
                        Entity loginEntity = new Entity(7, "能耗系统");
                        list.add(loginEntity);
                    }

                    if (xfsyEntity != null && xfsyEntity.size() > 0) {
                        Entity loginEntity = new Entity(8, "消防栓水压监测仪");
                        list.add(loginEntity);
                    }

                    if (dycgqEntity != null && dycgqEntity.size() > 0) {
                        Entity loginEntity = new Entity(9, "消防设备电源传感器");
                        list.add(loginEntity);
                    }

                    if (gzdhEntity != null && gzdhEntity.size() > 0) {
                        Entity loginEntity = new Entity(10, "故障电弧探测器");
                        list.add(loginEntity);
                    }

                    if (sbEntity != null && sbEntity.size() > 0) {
                        Entity loginEntity = new Entity(11, "水泵");
                        list.add(loginEntity);
                    }

                    if (fjEntity != null && fjEntity.size() > 0) {
                        Entity loginEntity = new Entity(12, "风机");
                        list.add(loginEntity);
                    }
                    if (zhtcyEntity != null && zhtcyEntity.size() > 0) {
                        Entity loginEntity = new Entity(13, "灭弧式火灾报警装置");
                        list.add(loginEntity);
                    }

                    if (krqtEntity != null && krqtEntity.size() > 0) {
                        Entity loginEntity = new Entity(17, "可燃气体探测器");
                        list.add(loginEntity);
                    }
                    if (hztcqEntity != null && hztcqEntity.size() > 0) {
                        Entity loginEntity = new Entity(18, "独立式感烟火灾探测器");
                        list.add(loginEntity);
                    }
                    if (dtuEntity != null && dtuEntity.size() > 0) {
                        Entity loginEntity = new Entity(20, "DTU预付费");
                        list.add(loginEntity);
                    }
                    if (wddEntity != null && wddEntity.size() > 0) {
                        Entity loginEntity = new Entity(21, "温度钉");
                        list.add(loginEntity);
                    }
                    Entity loginEntity = new Entity(0, "全部设备");
                    list.add(loginEntity);
                    // rlLayout is passed to show, and a click on rlLayout itself closes the popup
                    // again.
                    ringhtPopWindow = new LayoutRinghtPopWindow(EquipmentLoctionActivity.this, list);
                    ringhtPopWindow.show(rlLayout);

                } else {
                    if (ringhtPopWindow.isShowing()) {
                        ringhtPopWindow.dismiss();
                    } else {
                        ringhtPopWindow.show(rlLayout);
                    }

                }
                break;
            case R.id.rl_layout:
                //区域其他位置点击，消失popwindow
                if (ringhtPopWindow != null && ringhtPopWindow.isShowing()) {
                    ringhtPopWindow.dismiss();
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        // The MapView follows the activity's lifecycle through these calls and is ended by
        // map.onDestroy in onDestroy.
        map.onPause();
        super.onPause();

    }

    @Override
    protected void onResume() {
        map.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed and the five marker icons are recycled before the map is
        // destroyed.
        if (ringhtPopWindow != null) {
            ringhtPopWindow.dismiss();
        }
        if (bdMapGreen != null) {
            bdMapGreen.recycle();
        }

        if (bdMapRed != null) {
            bdMapRed.recycle();
        }

        if (bdMapOrange != null) {
            bdMapOrange.recycle();
        }

        if (bdMapGray != null) {
            bdMapGray.recycle();
        }

        if (bdMapBlue != null) {
            bdMapBlue.recycle();
        }

        // Both tagged requests and the stored call are cancelled on a new thread, while the rest
        // of teardown continues on the main thread.
        new Thread(() -> {
            OkHttpUtils.getInstance().cancelTag("GET_MONITORS_BY_UNIT_ID");
            OkHttpUtils.getInstance().cancelTag("postMonitorDetail");
            if(call != null){
                call.cancel();
            }

        }).start();
        if (mBaiduMap != null) {
            // 关闭定位图层
            mBaiduMap.setMyLocationEnabled(false);
        }
        // map.onDestroy comes after the last use of mBaiduMap in this method.
        map.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops any pending zoom-to-fit message before the views are unbound.
        handler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * 底部列表点击跳转
     */

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any open filter menu is closed first, as it is for map taps.
        if (ringhtPopWindow != null && ringhtPopWindow.isShowing()) {
            ringhtPopWindow.dismiss();
        }

        // position is used as an index into mListMonitors, the list given to the adapter in
        // onCreate.
        MonitorEntitys monitorEntitys = mListMonitors.get(position);
        //缩放到当前点的级别
        LatLng latLng = new LatLng(Double.parseDouble(monitorEntitys.longitude), Double.parseDouble(monitorEntitys.latitude));
        // Centres the map on the device at zoom level 21 instead of fitting the bounds.
        MapStatus mapStatus = new MapStatus.Builder().target(latLng).zoom(21).build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        mBaiduMap.setMapStatus(mapStatusUpdate);
        MarkerOptions overlay = null;
        // Each row tap adds a new marker at the device, on top of the one setMapDisplay drew, and
        // mMarkerA now refers to it.
        overlay = new MarkerOptions()
                .position(new LatLng(Double.parseDouble(monitorEntitys.longitude), Double.parseDouble(monitorEntitys.latitude)))
                .icon(setMapBackgoup(monitorEntitys)).zIndex(9).draggable(true);
        mMarkerA = (Marker) mBaiduMap.addOverlay(overlay);
        //将maker点封装在一个view里面。
        View view1 = View.inflate(this, R.layout.item_map_equipment_view, null);
        TextView tv_has_alarm = (TextView) view1.findViewById(R.id.tv_has_alarm);
        TextView tv_content = (TextView) view1.findViewById(R.id.tv_content);
        TextView tv_equipment_name = (TextView) view1.findViewById(R.id.tv_equipment_name);
        // Label and status text follow the same four online/state cases as the marker tap handler.
        setEquipmentName(tv_equipment_name, monitorEntitys);
        //正常 在线
        if (monitorEntitys.state.equals("0") && monitorEntitys.online == 1) {
            tv_has_alarm.setText("在线");
            tv_has_alarm.setTextColor(getResources().getColor(R.color.alarm_color_text));
        }
        //正常 离线
        if (monitorEntitys.state.equals("0") && monitorEntitys.online == 0) {
            tv_has_alarm.setText("离线");
            tv_has_alarm.setTextColor(getResources().getColor(R.color.gray));
        }
        //报警 在线
        if (monitorEntitys.online == 1 && !monitorEntitys.state.equals("0")) {
            String last_alarm_str = monitorEntitys.last_alarm_str;
            tv_has_alarm.setTextColor(getResources().getColor(R.color.red));
            tv_has_alarm.setText(last_alarm_str);
        }
        //报警离线
        if (monitorEntitys.online == 0 && !monitorEntitys.state.equals("0")) {
            tv_has_alarm.setTextColor(getResources().getColor(R.color.gray));
            tv_has_alarm.setText("离线");
        }
        tv_content.setText(Util.fullToHalf(monitorEntitys.name.replace(" ", "")));
        // The marker is set back to a copy of its own position, so its place on the map does not
        // change.
        LatLng latlng = mMarkerA.getPosition();
        //重新设置marker的位置，并更新到地图上
        LatLng ll = new LatLng(latlng.latitude, latlng.longitude);
        mMarkerA.setPosition(ll);
        mBaiduMap.hideInfoWindow();
        // Same window as a marker tap: anchored at the marker's position, and tapping it opens
        // FacilityParticularActivity with the same four extras.
        InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view1), latlng, (int) getResources().getDimension(R.dimen.pop_location), () -> {
            //跳转到设备详情
            Intent intent = new Intent(this, FacilityParticularActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("id", monitorEntitys.u_id);
            bundle.putString("name", monitorEntitys.name);
            bundle.putInt("type", monitorEntitys.device_type);
            bundle.putInt("hasTk", monitorEntitys.has_tk);
            intent.putExtras(bundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    private void setEquipmentName(TextView tv_equipment_name, MonitorEntitys monitorEntitys) {
        // Maps device_type to the label shown in the info window, using the same names as the
        // filter menu. An unlisted type leaves the label as it was inflated.
        switch (monitorEntitys.device_type) {
            case 1:
                tv_equipment_name.setText("灭弧");
                break;
            case 2://dl
                tv_equipment_name.setText("电气火灾");
                break;
            case 3://wsc
                tv_equipment_name.setText("消防水池水位监测仪");
                break;
            case 4://ildz
                tv_equipment_name.setText("在线监测装置");
                break;
            case 5://hz
                tv_equipment_name.setText("火灾报警");
                break;
            case 6://f
                tv_equipment_name.setText("防火门");
                break;
            case 7://n
                tv_equipment_name.setText("能耗系统");
                break;
            case 8://xfsy
                tv_equipment_name.setText("消防栓水压监测仪");
                break;
            case 9://dycgq
                tv_equipment_name.setText("消防设备电源传感器");
                break;
            case 10://gzdh
                tv_equipment_name.setText("故障电弧探测器");
                break;
            case 11://sb
                tv_equipment_name.setText("水泵");
                break;
            case 12://fj
                tv_equipment_name.setText("风机");
                break;
            case 13:
                tv_equipment_name.setText("灭弧式火灾报警装置");
                break;

            case 17:
                tv_equipment_name.setText("可燃气体探测器");
                break;
            case 18:
                tv_equipment_name.setText("独立式感烟火灾探测器");
                break;
            case 20:
                tv_equipment_name.setText("DTU预付费");
                break;
            case 21:
                tv_equipment_name.setText("温度钉");
                break;
        }
    }


    public void getEquimentDetail() {
        // Requests one device by u_id through HttpManager and handles the reply on the UI thread.
        // Code 1 builds one MonitorEntitys from the detail's monitor and sends it through the same
        // initMapData path as the list sources. Code 3 opens the login dialog, and any other code
        // shows the failure text.
        HttpManager.getInstance().postMonitorDetail(u_id, new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                Log.e(TAG, "getEquimentDetail" + response);
                runOnUiThread(() -> {
                    EquipmentDetial equipmentDetial = new Gson().fromJson(response, EquipmentDetial.class);
                    if (equipmentDetial.getCode() == 1) {
                        //数据处理
                        ArrayList<MonitorEntitys> arrayList = new ArrayList<>();
                        MonitorEntitys entity = new MonitorEntitys();
                        EquipmentDetial.MonitorEntity monitor = equipmentDetial.getMonitor();
                        // online, monitor_id and signal_strength_level arrive as strings and are
                        // converted with Integer.parseInt. They must therefore hold decimal
                        // integers, or a NumberFormatException is thrown on the UI thread.
                        entity.online = Integer.parseInt(monitor.online);
                        entity.branch_type = monitor.branch_type;
                        entity.name = monitor.getName();
                        entity.has_tk = monitor.getHas_tk();
                        entity.device_type = monitor.device_type;
                        entity.headpic = monitor.headpic;
                        entity.inner_communication = monitor.inner_communication;
                        entity.join_time = monitor.join_time;
                        entity.latitude = monitor.getLatitude();
                        entity.longitude = monitor.getLongitude();
                        entity.monitor_id = Integer.parseInt(monitor.monitor_id);
                        entity.phone_num = monitor.getPhone_number();
                        entity.position = monitor.getPosition();
                        entity.signal_strength_level = Integer.parseInt(monitor.signal_strength_level);
                        entity.u_id = monitor.getU_id();
                        entity.qr_codes = monitor.qr_codes;
                        entity.last_alarm_str = monitor.last_alarm_str;
                        entity.remarks = monitor.remarks;
                        entity.remark_pictures = monitor.remark_pictures;
                        entity.alarm = monitor.alarm;
                        entity.state = monitor.state;
                        entity.alarm_level = monitor.alarm_level;
                        // entities starts empty on this path, so it holds only this device when
                        // initMapData runs.
                        arrayList.add(entity);
                        entities.addAll(arrayList);
                        initMapData();
                    } else if (equipmentDetial.getCode() == 3) {    //登录超时，需要重新登录
                        DialogUtils.showLoginDialog(EquipmentLoctionActivity.this, response);
                    } else {        //0为错误信息
                        ToastUtil.showFailMessage(response);
                    }
                });

                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                // Any transport error shows the generic error toast on the UI thread. Unlike the
                // unit request, no message is exempted.
                runOnUiThread(ToastUtil::showErrorMessage);
            }
        });
    }

}
