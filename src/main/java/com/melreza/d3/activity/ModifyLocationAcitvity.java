/*
 * Lets the user pick a point on a map, turns it into an address and hands both to other screens
 * through EventBus before closing. onCreate reads a mode code and an optional original position
 * from the intent. Once fine location permission is held, it sets up the map, the geocoder and a
 * location request. The first valid fix centres the map, and dragging, an address search or the
 * return-to-original button replace the point. Confirming sends a reverse lookup whose callback
 * posts latitude, longitude and address under an event chosen by code, then finishes. Shared flags
 * block confirming before a fix, while the map is moving, or while a lookup is pending.
 */
package com.melreza.d3.activity;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.d3.R;
import com.melreza.d3.event.EventType;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the geocoder's listener itself, so both forward and reverse lookups made through mSearch
 * land in the two result callbacks below.
 */
public class ModifyLocationAcitvity extends BaseActivity implements OnGetGeoCoderResultListener {


    /**
     * Bound in onCreate and set back to null by ButterKnife.unbind in onDestroy.
     */
    @Bind(R.id.iv_location_icon)
    ImageView ivLocationIcon;
    @Bind(R.id.et_city)
    EditText etCity;
    @Bind(R.id.et_search_key)
    EditText etSearchKey;
    @Bind(R.id.ll_location)
    LinearLayout llLocation;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.map_location)
    MapView mMapView;

    @Bind(R.id.pb_dialog)
    ProgressBar pbDialog;

    @Bind(R.id.btn_search)
    Button btnSearch;
    @Bind(R.id.iv_orient2)
    ImageView iv_orient2;

    // 定位相关
    private LocationClient mLocClient;
    /**
     * Taken from mMapView in initViews; stays null when permission was missing at creation, which
     * is why onDestroy checks it.
     */
    private BaiduMap mBaiduMap;
    private MyLocationConfiguration.LocationMode mCurrentMode;

    /**
     * Becomes true after the first fix with non-zero coordinates or after a successful address
     * search; until then confirming only shows a toast.
     */
    boolean isLocationEnd = false;
    /**
     * One instance serves both the address search and the confirm lookup.
     */
    GeoCoder mSearch = null;    // 地理编码搜索
    /**
     * Registered with the location client in initDatas and unregistered in onDestroy.
     */
    public MyBDAbstractLocationListener locationListener = new MyBDAbstractLocationListener();
    /**
     * Written only by the location callbacks; confirm uses this pair when the map was never moved,
     * or to fill a zero latitude or longitude.
     */
    double latitude1; // 定位的原始经纬度
    double longitude1;
    /**
     * Written when the map settles, by a search result, by the return button and on confirm; this
     * is the pair placed in the posted map.
     */
    private double longitude; // 最终显示经纬度
    private double latitude; // 最终显示经纬度
    String locationName;

    private Marker mMarkerA;// 显示的标注
    /**
     * Read from the UserCard extra, defaulting to 0; it picks which controls initViews shows and
     * which event the reverse-lookup callback posts.
     */
    private int code; // 0 默认定位 1 企业定位 2 报警定位 3 二维码设备定位
    /**
     * Split in handlerParams into the two strings below, which the return button parses back into
     * numbers.
     */
    private String location; // 传入的原始位置 (经度,纬度)
    private String longitudePrimary; // 初始原始经度
    private String latitudePrimary;// 初始原始纬度
    /**
     * Set by a finger drag (ACTION_MOVE), a search result or a return to the original position.
     * Zero-valued latitude and longitude are treated as
     * "not set yet" when the point is confirmed.
     */
    private boolean isMove = false; // 地图是否经过移动标志
    /**
     * Checked together with isMove on confirm: a drag still in progress blocks confirming, but a
     * settled map does not.
     */
    private boolean onMapStatusChangeFinish = true; // 防止拖动地图时,重复请求地理解析的判断, 结束移动为true 开始移动为false
    /**
     * Set just before a reverse lookup is sent and cleared first thing in its callback, so a
     * second tap cannot send another request in between.
     */
    boolean isLocation = false; // 是否正在反地址解析

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_motify_location);
        // Binding must follow setContentView and come before initViews, which touches the bound
        // views.
        ButterKnife.bind(this);

        SystemBarVisibleUtil.visibleOnHide(this);
        // Extras are read before initViews because it branches on code.
        handlerParams();
        // Without the permission, map and location setup are skipped here and only the permission
        // request runs.
        if (checkLocationPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            initViews();
            initDatas();
        } else {
            getLocationPermission(Manifest.permission.ACCESS_FINE_LOCATION, "定位");
        }

    }


    /**
     * Parses the location extra with longitude first: "114.3,30.5" gives longitudePrimary "114.3"
     * and latitudePrimary "30.5". With no extras or an empty value, code stays 0 and both strings
     * stay null, so the return button only shows its toast.
     */
    private void handlerParams() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            code = extras.getInt("UserCard", 0);
            location = extras.getString("location");
            if (!TextUtils.isEmpty(location)) {
                String[] split = location.split(",");
                longitudePrimary = split[0];
                latitudePrimary = split[1];
            }
        }
    }

    //隐藏放大缩小图标
    public void hideZoom() {
        View child;
        int childCount = mMapView.getChildCount();
        View zoom = null;
        // Scans only the MapView's direct children and stops at the first ZoomControls; if none is
        // found, nothing changes.
        for (int i = 0; i < childCount; i++) {
            child = mMapView.getChildAt(i);
            if (child instanceof ZoomControls) {
                zoom = child;
                break;
            }
        }
        if (zoom != null)
            zoom.setVisibility(View.GONE);

    }

    private void initViews() {

        // Code 0 shows search, the address row and the return-to-original button. Codes 2 and 3
        // show the same without the return button and change the title. Code 1 only changes the
        // title, so search keeps its layout default. Any other code changes nothing here.
        if (code == 0) {
            etSearchKey.setVisibility(View.VISIBLE);
            btnSearch.setVisibility(View.VISIBLE);
            llLocation.setVisibility(View.VISIBLE);
            iv_orient2.setVisibility(View.VISIBLE);

        } else if (code == 2 || code == 3) {

            etSearchKey.setVisibility(View.VISIBLE);
            btnSearch.setVisibility(View.VISIBLE);
            llLocation.setVisibility(View.VISIBLE);
            tvTitle.setText("定位");

        } else if (code == 1) {
            tvTitle.setText("定位");
        }

        mBaiduMap = mMapView.getMap();
        // Results from this geocoder arrive in onGetGeoCodeResult and onGetReverseGeoCodeResult of
        // this activity.
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this); //信息查找

        mMapView.showZoomControls(false); //隐藏缩放控件

        //限制地图放大级别
        mBaiduMap.setMaxAndMinZoomLevel(18, 4);
        // The flag goes false while the map moves, and when motion ends the new centre is stored
        // as the candidate point. The centre is stored even when isMove is false, but confirm then
        // ignores it and uses the raw fix.
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
                onMapStatusChangeFinish = false; //开始移动
                LogUtils.d("onMapStatusChange");
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                LatLng target = mapStatus.target;
                LogUtils.d(String.valueOf(latitude == 0));
                latitude = target.latitude;
                longitude = target.longitude;
                onMapStatusChangeFinish = true;   //结束移动
                LogUtils.d("移动经度longitude" + longitude);
                LogUtils.d("移动经度latitude" + latitude);

            }
        });

        //拖动地图时标记地图已移动
        mBaiduMap.setOnMapTouchListener(event -> {
            // Only ACTION_MOVE counts as a drag, so a plain tap on the map leaves isMove
            // unchanged.
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                LogUtils.d("MotionEvent.ACTION_MOVE");
                isMove = true;
            }
        });


    }


    /**
     * Needs initViews to have run first, because it uses mBaiduMap. The listener and options are
     * set before start so the fix is delivered with these settings to this listener.
     */
    private void initDatas() {
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL; //默认普通跟踪
        mBaiduMap.setMyLocationEnabled(true);
        mLocClient = new LocationClient(getApplicationContext());
        mLocClient.registerLocationListener(locationListener); //注册监听函数
        //配置定位参数
        initLocation();
        mLocClient.start();

    }


    /**
     * 配置定位参数
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); //高精度定位模式
        // bd09ll asks for Baidu latitude/longitude coordinates, the kind the map's LatLng expects,
        // so fixes are placed without conversion.
        option.setCoorType("bd09ll");
        option.setScanSpan(0); //单次定位
        option.setIsNeedAddress(true); // 需要返回地址
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(true);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        option.setOpenGps(true);

        mLocClient.setLocOption(option);
    }

    @Override
    protected void onDestroy() {
        // Releases the geocoder, then stops location and removes the listener, then clears the
        // map. Nulling mMapView makes any late location callback return early through its null
        // check. Unbinding comes last and clears the view fields.
        super.onDestroy();
        if (mSearch != null) {
            mSearch.destroy();
        }
        // 退出时销毁定位
        if (null != mLocClient) {
            mLocClient.stop();
            mLocClient.unRegisterLocationListener(locationListener);
        }
        if (mBaiduMap != null) {
            mBaiduMap.clear();
            mBaiduMap.setMyLocationEnabled(false);
        }
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
        ButterKnife.unbind(this);
    }


    @Override
    @OnClick({R.id.iv_finish, R.id.tv_enter, R.id.iv_orient, R.id.btn_search, R.id.iv_orient2})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_finish:
                Util.finish(etSearchKey, this);
                break;
            case R.id.tv_enter:

                // A confirm needs a fix or a search result, no pending lookup and no drag in
                // progress. It then picks the point and sends a reverse lookup, and the callback
                // posts the result and closes the screen.
                if (isLocationEnd) {
                    //正在反地址解析或地图仍在移动中时不处理
                    if (isLocation || (!onMapStatusChangeFinish && isMove)) {
                        ToastUtil.showToast("还没有定位完成呢.");
                        return;
                    }
                    //如果没有移动地图, 使用定位获得的经纬度
                    if (!isMove) {
                        // Example: a fix at 30.5, 114.3 with no drag, search or return tap sends
                        // 30.5, 114.3, even if the map centre has since changed.
                        latitude = latitude1;
                        longitude = longitude1;
                    } else {
                        if (latitude == 0) {
                            latitude = latitude1;
                        }
                        if (longitude == 0) {
                            longitude = longitude1;
                        }

                    }

                    isLocation = true;
                    // All four codes send the same reverse lookup of the chosen point; code
                    // matters only in the callback, where it picks the event.
                    if (code == 1) { // 企业定位

                        LatLng ptCenter = new LatLng(latitude, longitude); // 根据经纬度获取详细地址
                        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));

                    } else if (code == 2) { // 报警定位
                        LatLng ptCenter = new LatLng(latitude, longitude); // 根据经纬度获取详细地址
                        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
                    } else if (code == 3) { // 二维码设备定位
                        LatLng ptCenter = new LatLng(latitude, longitude); // 根据经纬度获取详细地址
                        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
                    } else if (code == 0) { // 默认定位
                        LatLng ptCenter = new LatLng(latitude, longitude); // 根据经纬度获取详细地址
                        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
                    }
                } else {
                    ToastUtil.showToast("尚未定位完成呢~");
                }


                break;
            case R.id.iv_orient2:
                // 回到原始位置
                if (!TextUtils.isEmpty(latitudePrimary) && !TextUtils.isEmpty(longitudePrimary)) {
                    LatLng cenpt = new LatLng(Double.parseDouble(latitudePrimary), Double.parseDouble(longitudePrimary));

                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(cenpt).zoom(18);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

                    longitude = Double.parseDouble(longitudePrimary);
                    latitude = Double.parseDouble(latitudePrimary);
                    isMove = true;
                    LogUtils.d("回到原来位置");
                } else {
                    ToastUtil.showToast("没有数据,无法返回设备原始位置!");
                }
                break;
            case R.id.iv_orient:
                // Following mode is applied and then normal mode at once, so the location layer
                // ends in normal mode, as initDatas left it. The true argument keeps the direction
                // arrow on, and null keeps the default icon.
                mCurrentMode = MyLocationConfiguration.LocationMode.FOLLOWING; //设置定位图层的配置
                mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                        mCurrentMode, true, null));
                mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL; //恢复普通模式
                mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                        mCurrentMode, true, null));
                break;
            case R.id.btn_search:
                // Rejects only when both fields are empty; a city alone or an address alone is
                // sent as typed, and the answer comes back in onGetGeoCodeResult.
                String city = etCity.getText().toString();
                String address = etSearchKey.getText().toString();
                if (TextUtils.isEmpty(city) && TextUtils.isEmpty(address)) {
                    ToastUtil.showToast("请输入您要查找的位置");
                    return;
                }
                mSearch.geocode(new GeoCodeOption().city(city).address(address));
                break;
            default:
                break;

        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // A null or failed result leaves the point and all flags unchanged.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            ToastUtil.showToast("抱歉，未能找到结果");
            return;
        }

        LatLng cenpt = new LatLng(result.getLocation().latitude, result.getLocation().longitude);

        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(cenpt).zoom(18);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        // Stores the found point and sets isMove so confirm uses it instead of the raw fix.
        // Setting isLocationEnd lets confirm proceed even if no fix has arrived yet.
        longitude = result.getLocation().longitude;
        latitude = result.getLocation().latitude;
        isMove = true;

        LogUtils.d("地图搜索重新赋值");
        // Hides the progress bar and shows the pin, as a first fix would.
        if (pbDialog != null)
            pbDialog.setVisibility(View.GONE);
        if (ivLocationIcon != null)
            ivLocationIcon.setVisibility(View.VISIBLE);
        isLocationEnd = true;
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // Cleared before the result is checked, so a failed lookup also unblocks confirm.
        isLocation = false;
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            mBaiduMap.clear();
            // The marker and map position use the result's own location, while the posted map
            // carries the stored latitude and longitude.
            mBaiduMap.addOverlay(new MarkerOptions().position(result.getLocation())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_launcher)));
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
            // Every value is a string: latitude 30.5 and longitude 114.3 are posted as "30.5" and
            // "114.3".
            Map<String, String> map = new HashMap<>();
            map.put("latitude", String.valueOf(latitude));
            LogUtils.d("latitude" + latitude);
            map.put("longitude", String.valueOf(longitude));
            LogUtils.d("longitude" + longitude);

            // An empty or null address is posted as a single space.
            String address = TextUtils.isEmpty(result.getAddress()) ? " " : result.getAddress(); //防止 为空指针

            map.put("address", address);
            LogUtils.d("address" + result.getAddress() + result.getAddress());
            // Codes 1, 2, 3 and 0 each post their own event; any other code posts nothing but
            // still finishes.
            if (code == 1) { // 企业
                EventBus.getDefault().post(EventType.SEND_ENTERPRRISE_LOCATION.setObject(map));

            } else if (code == 2) { // 报警
                EventBus.getDefault().post(EventType.SEND_ALARM_LOCATION.setObject(map));

            } else if (code == 3) {
                EventBus.getDefault().post(EventType.SEND_QRCODE_EQUIPMENT_LOCATION.setObject(map));

            } else if (code == 0) {
                EventBus.getDefault().post(EventType.SEND_LOCATION.setObject(map));
            }
            finish();
        } else {
            // On failure the same keys are posted and the screen still closes. The address is null
            // when there is no result, otherwise whatever the result holds.
            Map<String, String> map = new HashMap<>();
            map.put("latitude", String.valueOf(latitude));
            map.put("longitude", String.valueOf(longitude));
            map.put("address", result != null ? result.getAddress() : null);

            if (code == 1) { // 企业
                EventBus.getDefault().post(EventType.SEND_ENTERPRRISE_LOCATION.setObject(map));

            } else if (code == 2) { // 报警
                EventBus.getDefault().post(EventType.SEND_ALARM_LOCATION.setObject(map));

            } else if (code == 3) {
                EventBus.getDefault().post(EventType.SEND_QRCODE_EQUIPMENT_LOCATION.setObject(map));

            } else if (code == 0) {
                EventBus.getDefault().post(EventType.SEND_LOCATION.setObject(map));
            }
            finish();
        }
    }

    /**
     * Receives fixes from the client registered in initDatas, and treats a zero longitude or
     * latitude as a failure. The first valid fix sets the my-location data and centres the map at
     * zoom 18. Later fixes store only the raw pair, and confirm copies that pair into latitude and
     * longitude when the map was not moved.
     */
    private class MyBDAbstractLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            //mapView 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                LogUtils.d("locationmMapview   或者location null");
                ToastUtil.showToast("定位失败");
                return;
            }
            if (0d != location.getLongitude() && 0d != location.getLatitude()) {
                if (!isLocationEnd) {
                    //首次定位时把地图移动到当前位置
                    MyLocationData locData = new MyLocationData.Builder()
                            .accuracy(location.getRadius())
                            .direction(100).latitude(location.getLatitude())
                            .longitude(location.getLongitude()).build();
                    mBaiduMap.setMyLocationData(locData);
                    LatLng cenpt = new LatLng(location.getLatitude(), location.getLongitude());
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(cenpt).zoom(18);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

                }
                if (pbDialog != null)
                    pbDialog.setVisibility(View.GONE);
                if (ivLocationIcon != null)
                    ivLocationIcon.setVisibility(View.VISIBLE);
                longitude1 = location.getLongitude();
                latitude1 = location.getLatitude();
                // Once this is set, or a search result has set it, later fixes no longer move the
                // map.
                isLocationEnd = true;
            } else {
                ToastUtil.showToast("定位失败");
            }


        }

    }

    @Override
    protected void onPause() {
        // Forwards the pause to the map view before the activity's own pause.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }


    /**
     * 实现定位回调监听
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            //mapView 销毁后不在处理新接收的位置
            if (location == null || mMapView == null){
                LogUtils.d("locationmMapview   或者location null");
                ToastUtil.showToast("定位失败");
                return;
            }
            // Unlike the listener above, each valid fix here also overwrites latitude and
            // longitude, not only the raw pair.
            if (0.0 != location.getLongitude() && 0.0 != location.getLatitude()) {
                if (!isLocationEnd) {
                    //首次定位时把地图移动到当前位置
                    MyLocationData locData = new MyLocationData.Builder()
                            .accuracy(location.getRadius())
                            .direction(100).latitude(location.getLatitude())
                            .longitude(location.getLongitude()).build();
                    mBaiduMap.setMyLocationData(locData);
                    LatLng cenpt = new LatLng(location.getLatitude(), location.getLongitude());
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(cenpt).zoom(18);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

                }
                if (pbDialog != null)
                    pbDialog.setVisibility(View.GONE);
                if (ivLocationIcon != null)
                    ivLocationIcon.setVisibility(View.VISIBLE);
                longitude = location.getLongitude();
                longitude1 = location.getLongitude();
                latitude = location.getLatitude();
                latitude1 = location.getLatitude();
                isLocationEnd = true;
            } else {
                ToastUtil.showToast("定位失败");
            }

        }

        /**
         * Empty, so POI callbacks do nothing.
         */
        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

}
