/*
 * Records a walking route on a Baidu map and submits it. A delayed handler message starts location
 * updates, and each fix recentres the map. While a trace runs, fixes pass through Algorithm's
 * speed-weighted smoothing and a one-metre filter into pointList, which is drawn as a green
 * polyline; its summed length and a one-second ticker fill the distance and time labels. The start
 * image toggles tracing, and stopping marks the end point and offers to POST the points, ends,
 * times and events as JSON. Events arrive over EventBus and are pinned where the edit image was
 * tapped.
 */
package com.melreza.d3.activity;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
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
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.dialog.AlertDialog;
import com.melreza.d3.entity.CallVillageBean;
import com.melreza.d3.entity.LocationEntity;
import com.melreza.d3.entity.ParserWeb;
import com.melreza.d3.entity.RoutingInspectionContent;
import com.melreza.d3.event.EventType;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.LocationService;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.TimeUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;

import okhttp3.Call;
import okhttp3.Response;

public class AddCalledVillageActivity extends BaseActivity {
    private static final String TAG = "ADDCalledVillageAct";
    @Bind(R.id.iv_return_image)
    ImageView ivReturnImage;
    @Bind(R.id.tv_add_employees_title)
    TextView tvAddEmployeesTitle;
    @Bind(R.id.map)
    MapView map;
    @Bind(R.id.iv_start)
    ImageView ivStart;
    @Bind(R.id.iv_edit)
    ImageView ivEdit;
    @Bind(R.id.tv_distance)
    TextView tvDistance;
    @Bind(R.id.tv_time)
    TextView tvTime;
    /**
     * True between a start tap and the following stop tap; only then are fixes recorded and the
     * edit image accepted.
     */
    boolean isTraceStart = false;
    private LocationService locationService;
    private BaiduMap mBaiduMap;
    BitmapDescriptor startBitmap = BitmapDescriptorFactory
            .fromResource(R.drawable.iv_start_location);
    BitmapDescriptor endBitmap = BitmapDescriptorFactory
            .fromResource(R.drawable.iv_end_location);
    BitmapDescriptor eventtBitmap = BitmapDescriptorFactory
            .fromResource(R.drawable.iv_event_location);
    BitmapDescriptor currentMaker = BitmapDescriptorFactory
            .fromResource(R.drawable.iv_current_maker);
    /**
     * Accepted track points in arrival order; each is at least one metre from the point accepted
     * before it, and they are submitted as "lat,lng" strings.
     */
    ArrayList<LatLng> pointList = new ArrayList<LatLng>();
    /**
     * Events added during the current trace, each holding a "lat,lng" Point that getButtonText
     * matches against marker positions.
     */
    ArrayList<CallVillageBean.RoutingInspectionsEntity.ContentEntity.EventArrayEntity> entntList = new ArrayList<>();
    /**
     * Set by the start tap so that the first fix after clearData becomes the start marker and
     * startLatlng; showRealtimeTrack resets it.
     */
    boolean isFistLocation = false;
    private MyHanlder hanlder;
    public MyLocationListenner myListener = new MyLocationListenner();
    private Runnable mTicker;
    /**
     * Wall-clock millis when the ticker began; the elapsed label is computed from it rather than
     * by counting ticks, so a late tick does not drift the total.
     */
    long startTime = 0;
    private Handler stepTimeHandler;
    private Polyline polyline;
    private LatLng startLatlng;
    private LatLng endLatlng;
    private String startTimeStr;
    private String endTimeStr;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_called_village);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        SystemBarVisibleUtil.visibleOnHide(this);
        initDatas();
    // Location updates start from initDatas whatever this check returns; only the permission
    // request depends on it.
    if (!checkLocationPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            getLocationPermission(Manifest.permission.ACCESS_FINE_LOCATION,"定位");
        }
    }


    private void initDatas() {
        mBaiduMap = map.getMap();
        map.showZoomControls(false);

        // Created before the delayed message is sent; onDestroy removes that message if the
        // activity closes first.
        hanlder = new MyHanlder(this);
        MyLocationConfiguration config = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true, currentMaker);
        //设置定位跟踪态
        mBaiduMap.setMyLocationConfigeration(config);

        // The service is built on the application context; message 0, sent after 300 ms, makes
        // MyHanlder call startLocation, and until a trace starts those fixes only move the map and
        // record nothing.
        locationService = new LocationService(getApplicationContext());
        //延迟启动定位
        hanlder.sendEmptyMessageDelayed(0, 300);
        setOnMarkclick();
    }

    private void setOnMarkclick() {
        // Any marker click replaces the open info window with a new one whose text comes from
        // getButtonText; returning true marks the click as handled.
        mBaiduMap.setOnMarkerClickListener(marker -> {
            Button button = new Button(getApplicationContext());
            button.setBackgroundResource(R.drawable.iv_map_pop);
            button.setTextSize(12);
            button.setTextColor(Color.BLACK);
            button.setEms(6);
            LatLng position = marker.getPosition();
            button.setText(getButtonText(position));
            mBaiduMap.hideInfoWindow();

            // The bubble is the Button rendered into a bitmap, placed at the marker position and
            // offset by the pop_location dimension.
            InfoWindow windows = new InfoWindow(BitmapDescriptorFactory.fromView(button),
                    position,
                    (int) getResources().getDimension(R.dimen.pop_location), null);
            //显示点击位置显示弹框
            mBaiduMap.showInfoWindow(windows);
            return true;
        });

    }

    /**
     * Labels a clicked marker by exact coordinate equality: event Points are stored as "lat,lng",
     * so split[0] is the latitude and split[1] the longitude. A later matching event overwrites an
     * earlier one, and the start and end checks run last so they win over an event at the same
     * spot. With no match the result is an empty string.
     */
    private String getButtonText(LatLng position) {
        String popStr = "";
        if (entntList != null) {
            for (CallVillageBean.RoutingInspectionsEntity.ContentEntity.EventArrayEntity entity : entntList) {
                String[] split = entity.Point.split(",");
                if (Double.parseDouble(split[1]) == position.longitude && Double.parseDouble(split[0]) ==
                        position.latitude) {
                    String tempStr = entity.content;
                    // Content of six or more characters is cut to its first six, e.g. a
                    // ten-character note shows only characters 0 to 5; shorter content is kept
                    // whole.
                    if (!TextUtils.isEmpty(tempStr) && tempStr.length() >= 6) {
                        tempStr = tempStr.substring(0, 6);
                    }
                    popStr = tempStr;
                }
            }
        }
        if (startLatlng != null && startLatlng.latitude == position.latitude && startLatlng.longitude ==
                position.longitude) {
            popStr = "起点";
        }
        if (endLatlng != null && endLatlng.latitude == position.latitude && endLatlng.longitude ==
                position.longitude) {
            popStr = "终点";
        }
        return popStr;
    }

    @OnClick({R.id.iv_return_image, R.id.iv_start, R.id.iv_edit})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // One formatter serves both the start and the stop timestamp in this call.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        switch (v.getId()) {
            case R.id.iv_return_image:
                new AlertDialog(this).builder()
                        .setTitle("提示").setMsg("确认退出吗?")
                        .setNegativeButton("取消", v1 -> {

                        })
                        .setCancelable(false)
                        .setPositiveButton("确定", v12 -> finish()).show();

                break;
            case R.id.iv_start:
                // Starting: clearData wipes the previous trace, startLocation runs only when
                // locationService.getIsStart() returns false, and the flags make the next accepted
                // fix the start point.
                if (!isTraceStart) {
                    clearData();
                    if (!locationService.getIsStart()) {
                        startLocation();
                    }
                    isFistLocation = true;
                    isTraceStart = true;
                    ivStart.setImageResource(R.drawable.iv_pause_location);
                    setStartTime();
                    //开始时间
                    Date startDate = new Date(System.currentTimeMillis());
                    startTimeStr = formatter.format(startDate);
                } else {
                    // Stopping: the listener is removed and the service stopped so no more fixes
                    // arrive, the last accepted point becomes the end point and its marker, and
                    // the ticker is cancelled.
                    Date endDate = new Date(System.currentTimeMillis());
                    endTimeStr = formatter.format(endDate);

                    locationService.unregisterListener(myListener);
                    locationService.stop();
                    if (lastLatlng != null) {
                        endLatlng = new LatLng(lastLatlng.latitude, lastLatlng.longitude);
                    }
                    // With no accepted fix, lastLatlng is null, so addStartMark only hides the
                    // info window and endLatlng stays null.
                    addStartMark(lastLatlng, endBitmap, "终点");
                    stepTimeHandler.removeCallbacks(mTicker);
                    mTicker = null;
                    isTraceStart = false;
                    ivStart.setImageResource(R.drawable.iv_run_location);
                    // Both ends must exist before submission is offered, because
                    // comitRoutingInspection dereferences startLatlng and endLatlng.
                    if (startLatlng != null && endLatlng != null) {
                        new AlertDialog(this).builder()
                                .setTitle("提示").setMsg("是否提交本次鸣锣喊寨记录")
                                .setNegativeButton("取消", v14 -> {

                                })
                                .setCancelable(false)
                                .setPositiveButton("确定", v13 -> comitRoutingInspection()).show();
                    }

                }


                break;
            case R.id.iv_edit:
                // The position is copied now because onEventMainThread later places the event
                // marker and its Point at comMitLatlng, even if lastLatlng has moved on by then.
                if (lastLatlng != null && isTraceStart) {
                    comMitLatlng = new LatLng(lastLatlng.latitude, lastLatlng.longitude);
                    ActUtil.toActiviy(this, AddLocationEventActivity.class);
                }
                break;
        }
    }

    /**
     * Resets everything a trace built up, including every map overlay; polyline is nulled so
     * drawRealtimePoint adds a fresh line. locationList used by Algorithm is not reset here.
     */
    private void clearData() {
        Log.e(TAG, "清空数据");
        if (mBaiduMap != null) {
            mBaiduMap.clear();
        }
        tvTime.setText("00:00:00");
        startLatlng = null;
        endLatlng = null;
        entntList.clear();
        polyline = null;
        pointList.clear();
        lastLatlng = null;
        endTimeStr = "";
        tvDistance.setText("0m");
    }


    private void comitRoutingInspection() {
        // The time and distance labels are sent as displayed, e.g. "00:12:05" and "350m".
        String time = tvTime.getText().toString();

        CallVillageBean.RoutingInspectionsEntity.ContentEntity contentEntity = new CallVillageBean
                .RoutingInspectionsEntity.ContentEntity();
        contentEntity.pointArray = new ArrayList<>();

        for (LatLng tempLatlng : pointList) {
            contentEntity.pointArray.add(tempLatlng.latitude + "," + tempLatlng.longitude);
        }
        // eventArray is filled only when events exist; otherwise it keeps whatever ContentEntity
        // starts with.
        if (entntList != null && entntList.size() > 0) {
            contentEntity.eventArray = new ArrayList<>();
            contentEntity.eventArray.addAll(entntList);
        }
        // These dereferences rely on the caller having checked both ends, as the stop branch of
        // onClick does.
        contentEntity.endPoint = endLatlng.latitude + "," + endLatlng.longitude;
        contentEntity.startTime = startTimeStr;
        contentEntity.startPoint = startLatlng.latitude + "," + startLatlng.longitude;
        contentEntity.AllTime = time;
        contentEntity.distance = tvDistance.getText().toString();
        contentEntity.endTime = endTimeStr;
        OkHttpUtils.postString().url("https://server.example/api/v3650/post-routing-inspection")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content(new Gson().toJson(new RoutingInspectionContent(contentEntity)))
                .build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                // The body is read here, and all parsing and UI work is posted to the main thread;
                // returning null leaves onResponse with nothing to do.
                String result = response.body().string();
                runOnUiThread(() -> {

                    ParserWeb web = new Gson().fromJson(result, ParserWeb.class);
                    int code = web.getCode();
                    // Code 0 shows the raw body as a failure, 1 tells listeners to refresh and
                    // closes the screen, 3 shows the login dialog; any other code does nothing.
                    switch (code) {
                        case 0:
                            ToastUtil.showFailMessage(result);

                            break;
                        case 1:
                            EventBus.getDefault().post(EventType.REFRESH_ACALLED_VILLAGE);
                            finish();
                            break;
                        case 3:
                            DialogUtils.showLoginDialog(AddCalledVillageActivity.this, result);
                            break;
                    }
                });
                return null;
            }

            @Override
            public void onError(Call call, Exception e) {
                Log.e(TAG, "error comitRoutingInspection" + e.toString());
                // The error toast is shown on the main thread, like the success handling.
                runOnUiThread(ToastUtil::showErrorMessage);
            }

            @Override
            public void onResponse(Object response) {

            }
        });
    }


    /**
     * Registers the listener and applies the default options before start, so the listener is in
     * place when fixes begin; called from MyHanlder and from the start tap.
     */
    private void startLocation() {
        locationService.registerListener(myListener);
        locationService.setLocationOption(locationService
                .getDefaultLocationClientOption());
        locationService.start();
    }


    /**
     * 开始计时
     */
    private void setStartTime() {
        tvTime.setText("00:00:00");
        stepTimeHandler = new Handler();
        startTime = System.currentTimeMillis();
        // Each tick shows the time elapsed since startTime, then reschedules itself at the next
        // whole second of uptime: with uptime 12345 ms, next is 13000; at exactly 13000, next is
        // 14000.
        mTicker = () -> {
            String data = TimeUtil.showTimeCount(System.currentTimeMillis() - startTime);
            tvTime.setText(data);
            long now = SystemClock.uptimeMillis();
            long next = now + (1000 - now % 1000);
            stepTimeHandler.postAtTime(mTicker, next);
        };
        // Running once immediately shows the first value and starts the chain; the stop branch
        // ends it with removeCallbacks(mTicker).
        mTicker.run();
    }


    /**
     * Last accepted track point; null until the first fix of a trace, and reset by clearData.
     */
    private LatLng lastLatlng = null;

    /**
     * Adds newPoint only if it is at least one metre from the last accepted point, so jitter while
     * standing still is dropped. The first point of a trace is always accepted and, when the start
     * tap armed it, also becomes the start marker and startLatlng. The line and distance are
     * redrawn on every call, accepted or not.
     */
    private void showRealtimeTrack(LatLng newPoint) {
        if (lastLatlng != null) {
            double distance = DistanceUtil.getDistance(lastLatlng, newPoint);
            if (distance >= 1) {
                pointList.add(newPoint);
                lastLatlng = new LatLng(newPoint.latitude, newPoint.longitude);
            } else {
                Log.e(TAG, "经纬度距离不足1");
            }
        } else {
            pointList.add(newPoint);
            lastLatlng = new LatLng(newPoint.latitude, newPoint.longitude);
            if (isFistLocation) {
                addStartMark(newPoint, startBitmap, "起点");
                isFistLocation = false;
                startLatlng = new LatLng(newPoint.latitude, newPoint.longitude);


            }
        }
        drawRealtimePoint();

    }

    /**
     * Position captured by the edit tap; read when the matching event arrives in
     * onEventMainThread.
     */
    LatLng comMitLatlng;

    /**
     * Centres the map on the point at zoom 19, adds a draggable marker and opens an info window on
     * it labelled with text; used for start, end and event markers. A null point or icon returns
     * after only hiding the current info window.
     */
    private void addStartMark(LatLng mLatlng, BitmapDescriptor bitmapDescriptor, String text) {
        mBaiduMap.hideInfoWindow();
        if (mLatlng == null || bitmapDescriptor == null) {
            return;
        }
        LatLng point = new LatLng(mLatlng.latitude, mLatlng.longitude);

        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
                .newMapStatus(new MapStatus.Builder().target(point).zoom(19).build());
        mBaiduMap.setMapStatus(mapStatusUpdate);

        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions().position(point).icon
                (bitmapDescriptor).zIndex(9).draggable(true);
        //在地图上添加Marker，并显示
        Marker marker = (Marker) mBaiduMap.addOverlay(option);

        //创建InfoWindow展示的view
        Button button = new Button(getApplicationContext());
        button.setBackgroundResource(R.drawable.iv_map_pop);
        button.setTextColor(Color.BLACK);
        // Empty text, e.g. an event with no content, gets a fixed placeholder label.
        text = TextUtils.isEmpty(text) ? "仅有图片" : text;
        button.setText(text);


        marker.setPosition(mLatlng);
        InfoWindow windows = new InfoWindow(BitmapDescriptorFactory.fromView(button),
                point, -90, null);
        mBaiduMap.showInfoWindow(windows);
    }


    /**
     * 绘制移动轨迹
     */
    private void drawRealtimePoint() {
        int pointSize = pointList.size();
        // A line needs two points; above 10000 points nothing is redrawn, and the distance label
        // also stays at its last value.
        if (pointSize < 2 || pointSize > 10000) {
            return;
        }

        // The overlay is added once per trace and afterwards updated with the whole list.
        if (polyline == null) {
            //构建折线Option对象
            OverlayOptions polygonOption = new PolylineOptions()
                    .width(5)
                    .color(Color.GREEN)
                    .points(pointList);

            //在地图上添加折线，用于显示
            polyline = (Polyline) mBaiduMap.addOverlay(polygonOption);
        } else {
            polyline.setPoints(pointList);
        }
        int distance = 0;
        // Sums consecutive segment lengths; the compound assignment truncates the running total to
        // an int after each segment, so segments of 1.6 m and 1.6 m give 1 and then 2, shown as
        // "2m".
        for (int i = 0; i < pointList.size() - 1; i++) {
            distance += DistanceUtil.getDistance(pointList.get(i), pointList.get(i + 1));
        }
        tvDistance.setText(distance + "m");
    }


    /**
     * Receives fixes while registered: before the first trace and during each trace.
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            Log.e(TAG, "正在定位");
            // map view 销毁后不在处理新接收的位置

            if (location == null || map == null || 0.0 == location.getLongitude() || 0.0 == location
                    .getLatitude()) {
                // Null fixes, a destroyed map view or a zero coordinate count as failures and are
                // reported without touching the map or the track.
                ToastUtil.showToast("定位失败");
                return;
            }
            // Every good fix updates the location layer and animates the map to it at zoom 19, so
            // the view follows the user even when not tracing.
            mBaiduMap.setMyLocationEnabled(true);
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(latLng).zoom(19);
            mBaiduMap.animateMapStatus(
                    MapStatusUpdateFactory.newMapStatus(builder.build()));
            // Only during a trace, and never for offline-type fixes, is the fix smoothed and
            // added; Algorithm may rewrite location's coordinates in place, so newPoint is read
            // after it.
            if (isTraceStart && location.getLocType() != BDLocation.TypeOffLineLocation) {
                Algorithm(location);
                LatLng newPoint = new LatLng(location.getLatitude(), location.getLongitude());
                showRealtimeTrack(newPoint);
            }

        }
    }

    /**
     * Static with a weak reference so a pending delayed message does not keep a finished activity
     * alive; a message arriving after the activity is gone is ignored.
     */
    static class MyHanlder extends Handler {
        WeakReference<AddCalledVillageActivity> weakReference;

        public MyHanlder(AddCalledVillageActivity activity) {
            weakReference = new WeakReference<>(activity);

        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AddCalledVillageActivity activity = weakReference.get();
            if (activity == null) {
                return;
            }
            // Message 0 is the delayed start sent from initDatas.
            if (msg.what == 0) {
                activity.startLocation();
            }

        }
    }

    @Override
    protected void onPause() {
        // The map view follows the activity lifecycle through these paired calls.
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
        super.onDestroy();
        // Pending handler messages and ticker runs are removed so neither touches views after
        // destruction; then location stops and the marker icons are released.
        hanlder.removeCallbacksAndMessages(null);
        if (stepTimeHandler != null) {
            stepTimeHandler.removeCallbacksAndMessages(null);
        }
        locationService.unregisterListener(myListener);
        locationService.stop();
        EventBus.getDefault().unregister(this);
        if (currentMaker != null) {
            currentMaker.recycle();
        }
        if (startBitmap != null) {
            startBitmap.recycle();
        }
        if (endBitmap != null) {
            endBitmap.recycle();
        }
        if (eventtBitmap != null) {
            eventtBitmap.recycle();
        }

        map.onDestroy();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);

    }

    /**
     * EventBus delivers this on the main thread; only SEND_LOCATION_EVENT is handled, and its
     * object is the event the user entered. A copy keeping its pictures and content is stamped
     * with the current time and comMitLatlng and appended to entntList for submission.
     */
    public void onEventMainThread(EventType eventType) {
        switch (eventType) {
            case SEND_LOCATION_EVENT:
                CallVillageBean.RoutingInspectionsEntity.ContentEntity.EventArrayEntity entity
                        = (CallVillageBean.RoutingInspectionsEntity.ContentEntity.EventArrayEntity) eventType
                        .getObject();
                // The marker goes where the edit button was tapped (comMitLatlng). The stored
                // Point is that same position.
                addStartMark(comMitLatlng, eventtBitmap, entity.content);
                CallVillageBean.RoutingInspectionsEntity.ContentEntity.EventArrayEntity entity1
                        = new CallVillageBean.RoutingInspectionsEntity.ContentEntity.EventArrayEntity();
                // Pictures are copied into a new list only when present; empty or null content
                // becomes an empty string.
                if (entity.PicArray != null && entity.PicArray.size() > 0) {
                    entity1.PicArray = new ArrayList<>();
                    entity1.PicArray.addAll(entity.PicArray);
                }
                if (!TextUtils.isEmpty(entity.content)) {
                    entity1.content = entity.content;
                } else {
                    entity1.content = "";
                }

                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date startDate = new Date(System.currentTimeMillis());
                entity1.Time = formatter.format(startDate);
                entity1.Point = comMitLatlng.latitude + "," + comMitLatlng.longitude;

                entntList.add(entity1);
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is always consumed; the exit dialog opens only on the first down event, so
        // a held key (repeatCount above 0) or the up event opens no second dialog.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                new AlertDialog(this).builder()
                        .setTitle("提示").setMsg("确认退出吗?")
                        .setNegativeButton("取消", v -> {

                        })
                        .setPositiveButton("确定", v ->
                                finish()).show();
            }
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Recent fixes with their arrival times for Algorithm; at most five are weighed per call, and
     * the list is not cleared between traces.
     */
    private LinkedList<LocationEntity> locationList = new LinkedList<LocationEntity>();
    /**
     * Index 0 weighs the oldest kept fix, so with five kept the newest weighs 0.8; the five
     * weights cover the most entries the loop ever visits.
     */
    public static float[] EARTH_WEIGHT = {0.1f, 0.2f, 0.4f, 0.6f, 0.8f};//各历史点的权值

    /**
     * The first two fixes are only stored. After that, each kept fix contributes its distance to
     * the new fix over elapsed milliseconds, divided again by 1000, times its weight. A score
     * inside the fixed band moves the new fix to the midpoint of it and the newest kept fix, e.g.
     * longitudes 106.0 and 106.2 give 106.1. The new fix is then stored, and the Bundle holds 1
     * when it was averaged, else 0.
     */
    private Bundle Algorithm(BDLocation location) {

        Bundle locData = new Bundle();

        double curSpeed = 0;
        if (locationList.isEmpty() || locationList.size() < 2) {
            com.melreza.d3.entity.LocationEntity temp = new com.melreza.d3.entity.LocationEntity();
            temp.location = location;
            temp.time = System.currentTimeMillis();
            locData.putInt("iscalculate", 0);
            locationList.add(temp);
        } else {
            // Trimming before the loop keeps the size at most five here: sizes run 2, 3, 4, 5,
            // then 6 is cut back to 5 before weighing.
            if (locationList.size() > 5)
                locationList.removeFirst();
            double score = 0;
            for (int i = 0; i < locationList.size(); ++i) {
                LatLng lastPoint = new LatLng(locationList.get(i).location.getLatitude(),
                        locationList.get(i).location.getLongitude());
                LatLng curPoint = new LatLng(location.getLatitude(),
                        location.getLongitude());
                double distance = DistanceUtil.getDistance(lastPoint, curPoint);
                curSpeed = distance / (System.currentTimeMillis() - locationList.get(i).time) / 1000;
                score += curSpeed * EARTH_WEIGHT[i];
            }
            if (score > 0.00000999 && score < 0.00005) { // 经验值
                location.setLongitude((locationList.get(locationList.size() - 1).location.getLongitude() + location.getLongitude()) / 2);
                location.setLatitude((locationList.get(locationList.size() - 1).location.getLatitude() + location.getLatitude()) / 2);
                locData.putInt("iscalculate", 1);
            } else {
                locData.putInt("iscalculate", 0);
            }
            LocationEntity newLocation = new LocationEntity();
            newLocation.location = location;
            newLocation.time = System.currentTimeMillis();
            locationList.add(newLocation);
        }
        return locData;
    }
}
