/*
 * Shows one inspection route on a Baidu map. The route comes from the launch intent under "data"
 * and is drawn as a line, with markers for its start, its end and each recorded event, and the
 * event list sits below the map. onCreate reads the intent before initdata builds the overlays,
 * and initdata widens a latitude/longitude box around every marker. A delayed handler message
 * later fits the map to that box. Tapping a marker or a list row shows a short text bubble, and
 * the MapView follows the activity's pause, resume and destroy callbacks.
 */
package com.melreza.d3.activity;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.melreza.d3.R;
import com.melreza.d3.adapter.AddCalledVillageAdapter;
import com.melreza.d3.entity.CallVillageBean;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.Util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CalledVillageDetialActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private MyHanlder hanlder;
    private BaiduMap mBaiduMap;
    private CallVillageBean.RoutingInspectionsEntity entity;
    @Bind(R.id.iv_return_image)
    ImageView ivReturnImage;
    @Bind(R.id.rl_layout)
    RelativeLayout rlLayout;
    @Bind(R.id.map)
    MapView map;
    @Bind(R.id.lv_map)
    ListView lvMap;
    private AddCalledVillageAdapter mAdapter;
    /**
     * These bounds start at extreme values and are narrowed with Math.min/Math.max as each marker
     * is added. The handler reads them after a delay to frame the route.
     */
    double minLat = Double.MAX_VALUE, maxLat = Double.MIN_VALUE, minLon = Double.MAX_VALUE, maxLon = Double.MIN_VALUE;
    /**
     * The three marker icons are shared by every marker of their kind and are recycled in
     * onDestroy.
     */
    BitmapDescriptor bdEventLocation = BitmapDescriptorFactory
            .fromResource(R.drawable.iv_event_location);
    BitmapDescriptor bdStartLocation = BitmapDescriptorFactory
            .fromResource(R.drawable.iv_start_location);
    BitmapDescriptor bdEndLocation = BitmapDescriptorFactory
            .fromResource(R.drawable.iv_end_location);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_called_village_detail);
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHide(this);
        // handlerParams must run before initdata, because initdata reads entity to decide what to
        // draw.
        hanlder = new MyHanlder(this);
        handlerParams();
        initdata();
        if(!checkLocationPermission(Manifest.permission.ACCESS_FINE_LOCATION)){
            getLocationPermission(Manifest.permission.ACCESS_FINE_LOCATION,"定位");
        }
        // Tapping the map view itself closes any open marker bubble.
        map.setOnClickListener(v -> mBaiduMap.hideInfoWindow());
    }

    /**
     * Assumes ButterKnife has already bound map and lvMap. With no entity, the list is hidden and
     * no overlays or delayed framing are set up.
     */
    private void initdata() {
        mBaiduMap= map.getMap();
        Util.hideZoom(map);
        if(entity!=null){
            // A null or empty event list hides the list and leaves mAdapter null.
            if(entity.content.eventArray==null||entity.content.eventArray.size()==0){
                lvMap.setVisibility(View.GONE);
            }else {
                lvMap.setVisibility(View.VISIBLE);
                mAdapter = new AddCalledVillageAdapter(this, entity.content.eventArray);
            }
        }else {
            lvMap.setVisibility(View.GONE);
        }

        // When there are no events, mAdapter is still null here, so the list gets no adapter.
        if(lvMap!=null){
            lvMap.setAdapter(mAdapter);
        }
        if(entity==null){
            return;
        }
        List<String> pointArry = entity.content.pointArray;
        List<LatLng> points = new ArrayList<LatLng>();
        // Each point string is split on commas; field 0 is used as latitude and field 1 as
        // longitude. For example, "30.5,114.3" becomes LatLng(30.5, 114.3).
        for (int i = 0; i < pointArry.size(); i++) {
            String lonAndLat[] = pointArry.get(i).split(",");
            points.add(new LatLng(Double.parseDouble(lonAndLat[0]), Double.parseDouble(lonAndLat[1])));
        }
        OverlayOptions ooPolyline = null;
        // A line needs at least two points, so a route with zero or one point gets no line.
        if (points.size() >= 2) {
            //绘制折线
            ooPolyline = new PolylineOptions().width(5).color(0xff00ff00).points(points);
        }
        if (ooPolyline != null) {
            mBaiduMap.addOverlay(ooPolyline);
        }
        // The start and end strings are split once and kept final so the marker-click lambda can
        // compare against them later.
        final String [] startLonAndLat = entity.content.startPoint.split(",");
        final String [] endLonAndlat = entity.content.endPoint.split(",");
        mBaiduMap.setOnMarkerClickListener(marker -> {
            Button tv = new Button(getApplicationContext());
            tv.setBackgroundResource(R.drawable.iv_map_pop);
            tv.setTextSize(12);
            tv.setTextColor(Color.BLACK);
            LatLng pt=marker.getPosition();
            tv.setText(getButtonText(pt, startLonAndLat, endLonAndlat));
            // Hiding first means only one bubble is open at a time.
            mBaiduMap.hideInfoWindow();
            InfoWindow mInfoWindow = new InfoWindow(
                    BitmapDescriptorFactory.fromView(tv),
                    pt, (int) getResources().getDimension(R.dimen.pop_location), null);
            mBaiduMap.showInfoWindow(mInfoWindow);

            // Returning true marks the click as handled by this listener.
            return true;
        });
        lvMap.setOnItemClickListener(this);
        // Only event markers and the start and end markers widen the bounds; the line's own points
        // do not.
        if(entity.content.eventArray!=null) {
            for (int i = 0; i < entity.content.eventArray.size(); i++) {
                String str[] = entity.content.eventArray.get(i).Point.split(",");
                LatLng latLng = new LatLng(Double.parseDouble(str[0]), Double.parseDouble(str[1]));
                MarkerOptions mk = new MarkerOptions().position(latLng).icon(bdEventLocation).zIndex(9).draggable(true);
                if (mk != null) {
                    mk.visible(true);
                    Marker mak = (Marker) (mBaiduMap.addOverlay(mk));
                    minLat = Math.min(mak.getPosition().latitude, minLat);
                    minLon = Math.min(mak.getPosition().longitude, minLon);
                    maxLat = Math.max(mak.getPosition().latitude, maxLat);
                    maxLon = Math.max(mak.getPosition().longitude, maxLon);
                }
            }
        }
        // The start and end points use the same field order as the events: latitude first, then
        // longitude.
        LatLng startLatLng = new LatLng(Double.parseDouble(startLonAndLat[0]), Double.parseDouble(startLonAndLat[1]));
        MarkerOptions mk1 = new MarkerOptions().position(startLatLng).icon(bdStartLocation).zIndex(9).draggable(true);
        Marker mak1= (Marker) (mBaiduMap.addOverlay(mk1));
        minLat=Math.min(mak1.getPosition().latitude,minLat);
        minLon=Math.min(mak1.getPosition().longitude,minLon);
        maxLat= Math.max(mak1.getPosition().latitude,maxLat);
        maxLon=Math.max(mak1.getPosition().longitude,maxLon);

        LatLng endLatLng = new LatLng(Double.parseDouble(endLonAndlat[0]), Double.parseDouble(endLonAndlat[1]));
        MarkerOptions mk2 = new MarkerOptions().position(endLatLng).icon(bdEndLocation).zIndex(9).draggable(true);
        Marker mak2= (Marker) (mBaiduMap.addOverlay(mk2));
        minLat=Math.min(mak2.getPosition().latitude,minLat);
        minLon=Math.min(mak2.getPosition().longitude,minLon);
        maxLat= Math.max(mak2.getPosition().latitude,maxLat);
        maxLon=Math.max(mak2.getPosition().longitude,maxLon);
        // Framing waits 350 ms and goes through MyHanlder, which reads the min/max fields filled
        // above.
        hanlder.sendEmptyMessageDelayed(0,350);
    }

    /**
     * Finds the bubble text for a tapped position by exact double comparison with the parsed point
     * strings. A matching event gives its content, cut to six characters plus "..." when it is at
     * least six long. A start match then overrides that, and an end match overrides both, so if
     * the start and end points are the same, the end label wins. If nothing matches, or the
     * matched content is empty, a fixed placeholder is returned.
     */
    private String getButtonText(LatLng pt, String[] startLonAndLat, String[] endLonAndlat) {
        String str="";
        if(entity.content.eventArray!=null){
            for (int i = 0; i < entity.content.eventArray.size(); i++) {
            String[] eventIndexs = entity.content.eventArray.get(i).Point.split(",");
                // When several events share a point, the last matching event's text is kept.
                if(Double.parseDouble(eventIndexs[1])==pt.longitude&&Double.parseDouble(eventIndexs[0])==pt.latitude){
                    str =entity.content. eventArray.get(i).content;
                    if(!TextUtils.isEmpty(str)&&str.length()>=6){
                        str=str.substring(0, 6)+"...";
                    }
                }
            }
        }
        if(Double.parseDouble(startLonAndLat[1])==pt.longitude&&Double.parseDouble(startLonAndLat[0])==pt.latitude){
            str="起点";
        }
        if(Double.parseDouble(endLonAndlat[1])==pt.longitude&&Double.parseDouble(endLonAndlat[0])==pt.latitude){
            str="终点";
        }
        if(TextUtils.isEmpty(str)){
            str="仅有图片";
        }
        return str;
    }

    private void handlerParams() {
        entity = (CallVillageBean.RoutingInspectionsEntity) getIntent().getSerializableExtra("data");
    }

    /**
     * The position is used as an index into the same eventArray the adapter shows. The map centres
     * on that event at zoom 21, and a fresh event marker is added on each click.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String str[] = entity.content.eventArray.get(position).Point.split(",");
        LatLng latLng = new LatLng(Double.parseDouble(str[0]), Double.parseDouble(str[1]));
        MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                .target(latLng).zoom(21).build());
        mBaiduMap.setMapStatus(msu);
        MarkerOptions mk = new MarkerOptions().position(latLng).icon(bdEventLocation).zIndex(9).draggable(true);
        Marker mak = (Marker) (mBaiduMap.addOverlay(mk));
        Button tv = new Button(getApplicationContext());
        tv.setBackgroundResource(R.drawable.iv_map_pop);
        tv.setTextColor(Color.BLACK);
        tv.setTextSize(12);
        String text = entity.content.eventArray.get(position).content;
        // The text is cut the same way as in getButtonText, and empty content gets the same
        // placeholder.
        if(!TextUtils.isEmpty(text)&&text.length()>=6){
            text=text.substring(0, 6)+"...";
        }else if(TextUtils.isEmpty(text)){
            text="仅有图片";
        }
        tv.setText(text);
        LatLng pt = mak.getPosition();
        // The marker is given back the same coordinates it already has.
        mak.setPosition(new LatLng(pt.latitude, pt.longitude));
        mBaiduMap.hideInfoWindow();
        InfoWindow mInfoWindow = new InfoWindow(
                BitmapDescriptorFactory.fromView(tv),
                pt, (int) getResources().getDimension(R.dimen.pop_location), null);
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    @Override
    protected void onDestroy() {
        // Pending messages are removed first, so the framing message cannot run after the map is
        // torn down.
        hanlder.removeCallbacksAndMessages(null);
        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(false);
        }
        if(bdEventLocation!=null){
            bdEventLocation.recycle();
        }
        if(bdStartLocation!=null){
            bdStartLocation.recycle();
        }
        if(bdEndLocation!=null){
            bdEndLocation.recycle();
        }
        // MapView.onDestroy runs only after the map and icons are released, and before
        // super.onDestroy.
        map.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The Baidu MapView needs its pause and resume calls forwarded from the activity.
        map.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        map.onResume();
        super.onResume();
    }

    /**
     * The base class handles the click first; the return icon then closes this screen.
     */
    @Override
    @OnClick({R.id.iv_return_image})
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId()==R.id.iv_return_image){
            finish();
        }
    }
    /**
     * Holds the activity only through a WeakReference, so a pending delayed message does not keep
     * a destroyed activity in memory.
     */
    static class MyHanlder extends Handler {
        WeakReference<CalledVillageDetialActivity> weakReference;

        public MyHanlder(CalledVillageDetialActivity calledVillageDetialActivity) {
            weakReference = new WeakReference<CalledVillageDetialActivity>(calledVillageDetialActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            CalledVillageDetialActivity calledVillageDetialActivity = weakReference.get();
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The framing step is skipped if the activity has been collected or the map
                    // was never set.
                    if(calledVillageDetialActivity==null||calledVillageDetialActivity.mBaiduMap==null){
                        return;
                    }
                    // The two corners built from the min and max fields define the box the map
                    // zooms and pans to fit.
                    calledVillageDetialActivity.mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(new LatLngBounds.Builder()
                            .include(new LatLng(calledVillageDetialActivity.minLat, calledVillageDetialActivity.minLon)).include(new LatLng(calledVillageDetialActivity.maxLat, calledVillageDetialActivity.maxLon)).build()));
                    break;
            }
        }
    }
}
