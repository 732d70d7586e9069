/*
 * Screen for entering a handling record in one of three modes (0, 2 or 3) taken from the launch
 * extras, which set the labels, the type source and the endpoint. The user picks a type and a
 * result from server-loaded action sheets, writes a description and adds pictures through
 * NewlyIncreasedAdapter. Pictures are uploaded to Qiniu one token request per position; a
 * position-to-status map and the main-thread Myhandler decide when the progress dialog closes. A
 * single location fix and its reverse-geocoded address are stored in fields and later sent with
 * the record. On a success reply the record JSON is followed by an EventBus refresh event and the
 * activity finishes.
 */
package com.melreza.d3.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.adapter.NewlyIncreasedAdapter;
import com.melreza.d3.dialog.ActionSheetDialog;
import com.melreza.d3.dialog.AlertDialog;
import com.melreza.d3.dialog.NetWorkDialog;
import com.melreza.d3.entity.MaintenanceTypeEntity;
import com.melreza.d3.entity.ParserWeb;
import com.melreza.d3.entity.QinNiuBean;
import com.melreza.d3.entity.RecordInfo;
import com.melreza.d3.entity.RecordInfoBatch;
import com.melreza.d3.event.EventType;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.listener.ModifyAddPhotoListener;
import com.melreza.d3.listener.SelectorPhotoInterface;
import com.melreza.d3.util.BitmapUtils;
import com.melreza.d3.util.ConnectionDetector;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ISNavUtil;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.melreza.d3.util.glide.GlideBitmapLoader;
import com.melreza.d3.widget.ContainsEmojiEditText;
import com.qiniu.android.storage.UploadManager;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity: 新增处理记录
 */
public class NewlyIncreasedActivity extends BaseActivity implements OnGetGeoCoderResultListener,ModifyAddPhotoListener {

    /**
     * submitRecordInfo and the choose_processing_method branch compare this text with 请选择 to
     * decide whether a type has been chosen.
     */
    @Bind(R.id.tv_type)
    TextView tvType;//选择维护类型
    /**
     * Receives handler_type1 or handler_type2 from typeshowDialog, and is reset to 请选择 whenever
     * processingshowDialog picks a new type.
     */
    @Bind(R.id.tv_processing)
    TextView tvProcessing;//是否已处理
    @Bind(R.id.tv_handle_title)
    TextView tv_handle_title;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.view01)
    View view01;
    @Bind(R.id.view02)
    View view02;
    /**
     * Its trimmed text is the record content; submitRecordInfo refuses to submit when it is empty.
     */
    @Bind(R.id.et_processing_info)
    ContainsEmojiEditText etProcessingInfo;//处理描述
    @Bind(R.id.gv_processing_addpic)
    GridView gvProcessingAddpic;
    @Bind(R.id.ll_layouts)
    LinearLayout ll_layouts;

    /**
     * Tapping this row opens createAlertDialog. In mode 2 handlerParams hides it.
     */
    @Bind(R.id.ll_field_maintenance)
    LinearLayout ll_field_maintenance;//是否现场处理显示

    /**
     * createAlertDialog writes 是 or 否 here. submitRecordInfo only checks that the text is
     * non-empty.
     */
    @Bind(R.id.cb_is_service)
            TextView cb_is_service;//是否开启现场处理
    /**
     * Set to true when the user picks 是 in createAlertDialog. It becomes is_service=1 in the
     * request and, while true, submission needs at least one uploaded picture.
     */
    private boolean isSubmitPic;//是否开启现场处理
    private NewlyIncreasedAdapter mAdapter;

    private ActionSheetDialog selectorPictureDialog;

    /**
     * Mode from the type extra: 0 means device maintenance, 3 means alarm handling, and 2 hides
     * the on-site and layout rows. It picks the labels, the type source, the endpoint and whether
     * coordinates are sent. It stays 0 when there are no extras.
     */
    private int types;
    private String u_id;//用来让服务器判断用户权限的
    /**
     * maintain_type is the id taken from the chosen sheet item. has_dealt is 1 for the first
     * result option and 0 for the second. Both start at 0.
     */
    int maintain_type,has_dealt;//维护类型;has_dealt处理结果(0：未完成，1：已完成)
    /**
     * processingshowDialog replaces both labels according to branch_type, and typeshowDialog shows
     * them as the two options.
     */
    private String handler_type1="处理已完成";//处理结果第一个条目的文字
    private String handler_type2="处理未完成";//处理结果第二个条目的文字
    /**
     * 待上传的图片路径
     */
    private ArrayList<String> photoPath;
    /// 把key存入map中，键值对为;上传失败为 key position,false  成功为key,true
    HashMap<Integer,Boolean> map;
    /**
     * Carries both the delayed submit (what=1) and the upload results (what=2 and 3) onto the main
     * thread.
     */
    private Myhandler handler;

    /**
     * Upload progress dialog. qiniuService creates it, and Myhandler closes it once every position
     * still in map is true.
     */
    NetWorkDialog dialog;
    /**
     * 维护类型集合
     */
    public List<MaintenanceTypeEntity.TypesEntity> list;
    /**
     * For mode 3 this chooses which EventBus event follows a successful submit.
     */
    private boolean isAllMessage;
    /**
     * Passed unchanged into RecordInfo by submitInfo; the batch path does not send it.
     */
    private ArrayList<String> msg_id;
    /**
     * Together with types==3, this sends the submit to the batch endpoint keyed by mAlarmType.
     */
    private boolean mSelect_all;
    private String mAlarmType;
    private AlertDialog permissDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newly_increased);
        // Views must be bound before handlerParams runs, because handlerParams writes labels and
        // visibility into them.
        ButterKnife.bind(this);
        /////保证弹窗的时候有虚拟键，只隐藏状态栏
        SystemBarVisibleUtil.visibleOnHide(this);
        handlerParams();
        //默认隐藏输入面板
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        handler=new Myhandler(this);
        Log.e(TAG, "oncreate");
        // initData runs after handlerParams because the adapter is built from types==2.
        initData();
        // Location starts last. Until a non-zero fix arrives, the coordinates stay the string 0.
        initLocation();
    }

    private    static   final   String  TAG=NewlyIncreasedActivity.class.getSimpleName();
    /**
     * Kept as strings for the request body. They only ever hold 0 or String.valueOf of a double,
     * so they are never empty.
     */
    private   String user_longitude="0",user_latitude="0";//用户经纬度
    /**
     * Only onGetReverseGeoCodeResult sets this; it is null until a reverse geocode answer with an
     * address arrives.
     */
    private String address;
    /**
     * 定位客户端
     */
    private LocationClient mLocClient;
    public  MyLocationListenner myListener=new MyLocationListenner();
    private GeoCoder mSearch;
    /**
     * The listener is registered and the options applied before start, so fixes arrive at
     * myListener in bd09ll coordinates.
     */
    private void initLocation() {
        mLocClient = new LocationClient(getApplicationContext());
        mLocClient.registerLocationListener(myListener);
        initLocationOption();
        mLocClient.start();
    }

    /**
     * A scan span of 0 requests a single fix. The GeoCoder is also created here and reports to
     * this activity, which implements its listener.
     */
    private void initLocationOption(){
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系，
        option.setScanSpan(0);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        option.setOpenGps(true);//可选，默认false,设置是否使用gps
        option.setLocationNotify(true);//可选，默认false，设置是否当gps有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);//可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
        option.setIsNeedLocationPoiList(true);//可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(true);//可选，默认true，定位SDK内部是一个service，并放到了独立进程。
        option.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集
        option.setEnableSimulateGps(false);//可选，默认false，设置是否需要过滤gps仿真结果，默认需要
        option.setOpenGps(true);
        mLocClient.setLocOption(option);
        mSearch = GeoCoder.newInstance();
        // 设置地理编码检索监听者(经纬度与地址的互相转换)
        mSearch.setOnGetGeoCodeResultListener(this);
    }
    /**
     * Each accepted fix overwrites the two coordinate strings. Only the first accepted fix also
     * starts a reverse geocode.
     */
    public  class  MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                Log.e("location", "mMapview   或者location null");
                return;
            }
            // A fix with either coordinate exactly 0.0 is skipped, so the previous values stay in
            // place.
            if (0.0 == location.getLongitude() || 0.0 == location.getLatitude()) {//百度定位有时候会定位00，00
                return;
            }
            user_longitude = String.valueOf(location.getLongitude());
            user_latitude = String.valueOf(location.getLatitude());
            LatLng latln= new LatLng(location.getLatitude(), location.getLongitude());
            // The flag is set as soon as the request is issued, not when its answer comes back, so
            // no second reverse geocode is started even if the first brings no address.
            if (!isLocationSearchResultEnd) {//isLocationSearchResultEnd限制只查询一次地址
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latln));//根据经纬度查询地址,有结果会回调 onGetReverseGeoCodeResult
                isLocationSearchResultEnd = true;
            }
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
    }
    /**
     * Read and written only by the location listener.
     */
    boolean isLocationSearchResultEnd;
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {//根据经纬度查询地址 反向位置解析回调函数
        // A null result or a null address keeps the earlier value of address.
        if (result != null && result.getAddress() != null) {
            address=result.getAddress();
        }
        Log.e("NewlyIncreasedActivity", "address:"+address);
    }

    @Override
    public void onAddClick(int types, final int count, final boolean isHaveSpace) {
        switch (types) {
            case 1://添加图片
                if (selectorPictureDialog == null) {
                    selectorPictureDialog = DialogUtils.showSelectorPhotoMessage(this, new SelectorPhotoInterface() {
                        @Override
                        public void takePicture() {
                            try {
                                ISNavUtil.getInstance().openCamera(NewlyIncreasedActivity.this);
                            } catch (Exception e) {
                                Log.e("NewlyIncreasedActivity", "error takePpicture"+e.getMessage());
                                ToastUtil.showToast("拍照失败");
                            }

                        }

                        @Override
                        public void openAlbum() {
                            //还有空位时才打开相册
                            if (isHaveSpace) {
                                ISNavUtil.getInstance().selectPicture(NewlyIncreasedActivity.this, count);
                            }
                        }
                    });
                } else if (!selectorPictureDialog.isShowing()) {
                    selectorPictureDialog.onlyShow();
                }
                break;


            // Same as case 1, except the dialog comes from showSelctorPhotoMessage2 and is cached
            // in selectorPhotoDialog.
            case 2:
                if (selectorPhotoDialog == null) {
                    selectorPhotoDialog = DialogUtils
                            .showSelctorPhotoMessage2(NewlyIncreasedActivity.this, new SelectorPhotoInterface() {
                                @Override
                                public void takePicture() {
                                    try {
                                        ISNavUtil.getInstance().openCamera(NewlyIncreasedActivity.this);
                                    } catch (Exception e) {
                                        Log.e("NewlyIncreasedActivity", "error takePpicture"+e.getMessage());
                                        ToastUtil.showToast("拍照失败");
                                    }
                                }

                                @Override
                                public void openAlbum() {
                                    //还有空位时才打开相册
                                    if (isHaveSpace) {
                                        ISNavUtil.getInstance().selectPicture(NewlyIncreasedActivity.this,
                                                count);
                                    }
                                }
                            });
                } else if (!selectorPhotoDialog.isShowing()) {
                    selectorPhotoDialog.onlyShow();
                }
                break;
        }
    }

    private ActionSheetDialog selectorPhotoDialog;

  /**
   * Requests fine location and ignores the answer. Nothing is retried, so the user has to submit
   * again after granting.
   */
  private  void   initPermissions(){
                new RxPermissions(this)
                .request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                });
    }
    /**
     * Reads the launch extras. With no extras every field keeps its default, so types is 0 and
     * u_id is null, and choose_type then does nothing.
     */
    private void handlerParams() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            u_id = extras.getString("UserCard");
            types = extras.getInt("type");
            isAllMessage=extras.getBoolean("isAllMessage");//从哪里点击进来的,主要记录是全部还是未处理
            msg_id = extras.getStringArrayList("msg_id");
            mSelect_all=extras.getBoolean("select_all",false);
            mAlarmType=extras.getString("alarm_type");
        }
        // Mode 3 and mode 0 only change texts. Mode 2 hides the on-site row, ll_layouts and the
        // two plain views. Any other value leaves the layout untouched.
        switch (types) {
            case 3://报警处理
                tv_title.setText("新增报警处理记录");
                tv_handle_title.setText("隐患是否排除");
                tv_handler_type_title.setText("报警处理类型");
                break;
            case 2:
                ll_layouts.setVisibility(View.GONE);
                ll_field_maintenance.setVisibility(View.GONE);
                view01.setVisibility(View.GONE);
                view02.setVisibility(View.GONE);
                break;
            case 0://设备维护
                tv_handle_title.setText("维护结果");
                tv_title.setText("新增设备维护记录");
                break;
        }

    }

    private void initData() {
        // The adapter receives types==2 and the current isSubmitPic, which is still false here;
        // later changes reach it through setIsSubmitPic.
        mAdapter = new NewlyIncreasedAdapter(this, 1, types == 2,isSubmitPic );
        mAdapter.setListener(this);
        gvProcessingAddpic.setAdapter(mAdapter);
    }




    @Override
    @OnClick({R.id.tv_submit_record,R.id.choose_type, R.id.choose_processing_method,
            R.id.iv_return_image,R.id.ll_field_maintenance})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit_record:
                // Removing any pending message before the 300 ms delay means taps inside that
                // window lead to a single submitRecordInfo call.
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1,300);//直接提交
                break;
            case R.id.choose_processing_method:
                // In modes 0 and 3 the result sheet opens only after a type has been chosen; other
                // modes open it straight away.
                if (!(types==3 || types==0)|| !tvType.getText().toString().equals("请选择")) {//3是处理报警type=0是设备维护
                    typeshowDialog();
                }else  {
                    ToastUtil.showToast(types==3?"请先选择报警处理类型":"请先选择设备维护类型");
                }
                break;
            case R.id.choose_type:
                // Without a user id, neither type list is requested.
                if (TextUtils.isEmpty(u_id)) return;
                // Modes 0 and 3 load the maintenance types into list; any other mode loads the
                // equipment dictionary.
                if (types == 0||types == 3) {
                    getMaintainType();
                }else{
                    getTypeFromServer();
                }
                break;


            case R.id.iv_return_image://返回
                String editr=etProcessingInfo.getText().toString().trim();
                String tvp=tvProcessing.getText().toString().trim();
                String tvt=tvType.getText().toString().trim();
                // Non-empty text in any of description, result or type counts as entered input and
                // goes to Util.popDialog instead of finishing.
                if (!TextUtils.isEmpty(editr)||!TextUtils.isEmpty(tvp)||!TextUtils.isEmpty(tvt)){
                    Util.popDialog(this);
                }else {
                    finish();
                }
                break;
            case R.id.ll_field_maintenance:
                createAlertDialog();//确定删除图片吗
                break;

        }
    }

    /**
     * On 是 the user confirms, then isSubmitPic becomes true and every position recorded in the
     * adapter's hashMap is removed from both adapter lists. On 否 the flag becomes false and no
     * picture is touched.
     */
    private void createAlertDialog() {
        new ActionSheetDialog(this).builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("是", ActionSheetDialog.SheetItemColor.Blue,
                        which -> new AlertDialog(NewlyIncreasedActivity.this).builder()
                                .setMsg("切换现场维护会删除" + "从相册中选中的图片")
                                .setNegativeButton("", v -> {
                                })
                                .setPositiveButton("", v -> {
                                    isSubmitPic = true;
                                    cb_is_service.setText("是");
                                    mAdapter.setIsSubmitPic(isSubmitPic);
                                    ArrayList<Integer> temp=new ArrayList<>();
                                    for (Map.Entry<Integer, Boolean> entry : mAdapter.hashMap.entrySet()) {
                                        temp.add(entry.getKey());
                                    }
                                    // The collected positions are removed from the end of temp
                                    // backwards. With keys collected as 1 and 3, index 3 goes
                                    // first, so index 1 still points at the same picture.
                                    Collections.reverse(temp);
                                    for (Integer item:temp) {//先删除列表
                                        // Each list is checked on its own because the two can
                                        // differ in length. intValue selects remove(int), so the
                                        // index is removed rather than an equal object.
                                        if ( mAdapter.getAdapterList().size() > item) {
                                            mAdapter.getAdapterList().remove(item.intValue());
                                        }
                                        if (mAdapter.getListPhoto().size() > item) {
                                            mAdapter.getListPhoto().remove(item.intValue());
                                        }
                                    }
                                    mAdapter.notifyDataSetChanged();
                                })
                                .show())
                .addSheetItem("否", ActionSheetDialog.SheetItemColor.Blue,
                        which ->{
                    isSubmitPic = false;
                    cb_is_service.setText("否");
                    mAdapter.setIsSubmitPic(isSubmitPic);
                        })
                .show();
    }


    /**
     * 获取维护类型
     */
    private void getMaintainType() {
        // big_type is 1 for mode 0 and 2 otherwise; only modes 0 and 3 reach this method. The tag
        // lets onDestroy cancel the request. The reply is handled inside parseNetworkResponse,
        // which returns null, so onResponse has nothing to do.
        OkHttpUtils
                .get()
                .tag("getMaintainType")
                .url("https://api.example/api/v3650/get-maintain-type")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("u_id", u_id)
                .addParams("big_type",types==0?"1":"2")//1设备维护 2报警处理
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        String result = response.body().string();
                        runOnUiThread(() -> {
                            MaintenanceTypeEntity maintenanceTypeEntity = new Gson().fromJson(result, MaintenanceTypeEntity.class);
                            // Code 1 stores the types and opens the type sheet, 3 opens the login
                            // dialog, and 0 shows the failure text. Other codes are ignored.
                            switch (maintenanceTypeEntity.code) {
                                case 1:
                                    list = maintenanceTypeEntity.types;
                                    processingshowDialog();
                                    break;
                                case 3:
                                    DialogUtils.showLoginDialog(NewlyIncreasedActivity.this, result);
                                    break;
                                case 0:
                                    ToastUtil.showFailMessage(result);
                                    break;
                            }
                        });
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e(TAG, "error getMaintainType"+e.getMessage());
                        runOnUiThread(ToastUtil::showErrorMessage);
                    }

                    @Override
                    public void onResponse(Object response) {

                    }
                });
    }

    //提示申请定位权限
    private void showPermissDialog(String message) {
        // The dialog cannot be cancelled, so the user either leaves the screen or requests the
        // permission again.
        permissDialog = new AlertDialog(this).builder()
                .setTitle("申请权限")
                .setCancelable(false)
                .setMsg(message + "," + "请提供一下使用权限")
                .setNegativeButton("退出", v -> {
                    finish();
                })
                .setPositiveButton("", v -> {
                    initPermissions();
                });
        permissDialog.show();
    }

    private boolean havePermiss() {
        // Checks the permission through PackageManager for the fixed package name com.melreza.d3.
        String permissDefaultPermission = "android.permission.ACCESS_FINE_LOCATION";
        boolean granted = getPackageManager().checkPermission(permissDefaultPermission,
                   "com.melreza.d3") == PackageManager.PERMISSION_GRANTED;
        return granted;
    }

    private void submitRecordInfo() {
        // objects is the adapter's list of uploaded picture URLs, and it is what gets serialized
        // into the request. Checks run in this order: description, then type and result for modes
        // 0 and 3, then the on-site choice. The first failed check shows a toast and returns.
        ArrayList<String> objects = mAdapter.getListPhoto();//已上传的图片
        String content = etProcessingInfo.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast("内容不能为空!");
            return;
        }
        if (types==0||types==3) {//设备维护和报警处理需要先选择类型和处理结果
            if (tvType.getText().toString().equals("请选择")) {
                ToastUtil.showToast(types==3?"请先选择报警处理类型!":"请先选择设备维护类型!");
                return;
            }
            if (TextUtils.isEmpty(tvProcessing.getText())||tvProcessing.getText().toString().equals("请选择")) {
                ToastUtil.showToast("请选择是否已处理!");
                return;
            }
        }

        if (TextUtils.isEmpty(cb_is_service.getText().toString())) {
            ToastUtil.showToast("请选择是否现场处理!");
            return;
        }


        // On-site handling needs at least one uploaded picture; without one only a toast is shown
        // and nothing is sent.
        if (isSubmitPic) {
            if (objects.size() == 0) {
                ToastUtil.showToast(getString(R.string.enter_add_conmit_info));
            }else{
                //全选报警时按报警类型提交
                if(types==3&&mSelect_all){
                    bindAndPostMaintainRecordByAlarmType(content,objects);
                    return;
                }
                submitInfo(content, objects);
            }
        } else {
            // Without on-site handling an empty picture list is allowed, but the user must confirm
            // it in an extra dialog.
            if ( objects.size() == 0) {
                new AlertDialog(this).builder()
                        .setTitle(getString(R.string.sure_to_submit))
                        .setMsg(getString(R.string.add_conmit_info))
                        .setPositiveButton("确定", v ->{
                            //全选报警时按报警类型提交
                            if(types==3&&mSelect_all){
                                bindAndPostMaintainRecordByAlarmType(content,objects);
                                return;
                            }
                            submitInfo(content, objects);
                        } )
                        .setNegativeButton("取消", v -> {
                        })
                        .show();
            }else  {
                //全选报警时按报警类型提交
                if(types==3&&mSelect_all){
                    bindAndPostMaintainRecordByAlarmType(content,objects);
                    return;
                }
                submitInfo(content, objects);
            }
        }

    }
//按报警类型新增维护记录
    private void bindAndPostMaintainRecordByAlarmType(String contentarg, ArrayList<String> data) {
        // Builds a RecordInfoBatch with coordinates, address and mAlarmType but without msg_id,
        // serializes it with Gson and posts it through HttpManager. is_service is 1 exactly when
        // isSubmitPic is true.
        int is_service=0;
        int is_handled=has_dealt;//0=未处理 1=已处理
        if (isSubmitPic) is_service=1;
        RecordInfoBatch recordInfo=new RecordInfoBatch(contentarg,data, u_id,maintain_type, is_handled, is_service, user_longitude, user_latitude,address,mAlarmType);
        String json = new Gson().toJson(recordInfo);
        HttpManager.getInstance().bindAndPostMaintainRecordByAlarmType(json, new StringCallback() {

            @Override
            protected String parseNetworkString(String response) {
                runOnUiThread(() -> {
                    ParserWeb sta = new Gson().fromJson(response, ParserWeb.class);
                    // Reply codes are handled as in submitInfo, except that REFRESH_MAINTENANCE is
                    // never posted, since only mode 3 reaches this path.
                    switch (sta.getCode()) {
                        case 1://新增成功
                            ToastUtil.showToast(sta.getMessage());
                            if(types == 3 && isAllMessage){
                                EventBus.getDefault().post(EventType.REFRESH_EQUIPMENT_PAGE);
                            }else {
                                EventBus.getDefault().post(EventType.SNED_SELECTOR_ALARM);
                            }
                            finish();
                            break;
                        case 0://其它异常
                            String errormessage=null;
                            try {
                                JSONObject jsonObject= new JSONObject(response);
                                errormessage=jsonObject.getString("message");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // A missing-coordinates message while fine location is not granted
                            // opens the permission prompt. Any other code-0 reply, including a
                            // JSON parse failure that leaves errormessage null, shows the raw
                            // reply.
                            if("缺少用户经纬度参数".equals(errormessage) && !havePermiss()){
                                showPermissDialog(errormessage);
                            }else {
                                ToastUtil.showFailMessage(response);
                            }

                            break;
                        case 3:// Session 失效
                            DialogUtils.showLoginDialog(NewlyIncreasedActivity.this, response);
                            break;
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                Log.e(TAG, "error 666"+e.getMessage());
                runOnUiThread(ToastUtil::showErrorMessage);
            }


        });

    }

    private void submitInfo(String contentarg, ArrayList<String> data) {
        int is_service=0;
        int is_handled=has_dealt;//0=未处理 1=已处理
        if (isSubmitPic) is_service=1;
         String url= null;
        // Endpoint by mode: 0 posts a maintenance record, 2 an equipment maintenance record, and
        // anything else, including 3, goes to the bind-and-post endpoint.
        if (types==0) {
            url="https://api.example/api/v3650/post-maintain-record";
        } else if (types==2) {
            url="https://api.example/api/v3650/post-equipment-maintain-record";
        }else { //报警处理
            url="https://api.example/api/v3650/bind-and-post-maintain-record";
        }
        // Mode 2 uses the constructor without coordinates and address. For other modes the
        // coordinate strings are never empty, so the longer constructor is used, with address
        // possibly null.
        RecordInfo recordInfo=types==2||TextUtils.isEmpty(user_longitude)||TextUtils.isEmpty(user_latitude)?
                new RecordInfo( contentarg,data, u_id,maintain_type, is_handled,msg_id, is_service) ://2不用传经纬度
                new RecordInfo(contentarg,data, u_id,maintain_type, is_handled,msg_id, is_service, user_longitude, user_latitude,address);

        String json = new Gson().toJson(recordInfo);
        OkHttpUtils.postString()
                .url(url)
                .addHeader("token", ShareUtils.getLoginDataToken())
                .content(json)
                .mediaType(Util.getMediaTypeFromJson())
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        String result = response.body().string();
                        runOnUiThread(() -> {
                            ParserWeb sta = new Gson().fromJson(result, ParserWeb.class);
                            // Code 1 is success, 0 is an error message from the server, and 3 is
                            // an expired session. Other codes are ignored.
                            switch (sta.getCode()) {
                                case 1://新增成功
                                    ToastUtil.showToast(sta.getMessage());
                                    // Every mode except 3 posts REFRESH_MAINTENANCE. Then exactly
                                    // one more event follows: REFRESH_EQUIPMENT_PAGE for mode 3
                                    // entered from all messages, otherwise SNED_SELECTOR_ALARM,
                                    // which includes modes 0 and 2.
                                    if(types != 3) {//非报警处理时
                                        EventBus.getDefault().post(EventType.REFRESH_MAINTENANCE);
                                    }
                                  if(types == 3 && isAllMessage){//从全部报警进来的才需要判断
                                        EventBus.getDefault().post(EventType.REFRESH_EQUIPMENT_PAGE);
                                  }else {
                                      EventBus.getDefault().post(EventType.SNED_SELECTOR_ALARM);
                                  }
                                    finish();
                                    break;
                                case 0://其它异常
                                    String errormessage=null;
                                    try {
                                         JSONObject jsonObject= new JSONObject(result);
                                        errormessage=jsonObject.getString("message");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if("缺少用户经纬度参数".equals(errormessage) && !havePermiss()){
                                        showPermissDialog(errormessage);
                                    }else {
                                        ToastUtil.showFailMessage(result);
                                    }

                                    break;
                                case 3:// Session 失效
                                    DialogUtils.showLoginDialog(NewlyIncreasedActivity.this, result);
                                    break;
                            }
                        });
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e(TAG, "error submitRecordInfo"+e.getMessage());
                        runOnUiThread(ToastUtil::showErrorMessage);
                    }

                    @Override
                    public void onResponse(Object response) {

                    }

                });

    }

    /**
     * 获取字典
     */
    private void getTypeFromServer() {
        // Loads the equipment dictionary and passes a code-1 reply to analysisJson on the UI
        // thread. A malformed reply is only printed.
        OkHttpUtils.get()
                .url("https://api.example/api/v3650/equipment-type")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        String result = response.body().string();
                        runOnUiThread(() -> {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.getInt("code");
                                switch (code) {
                                    case 0://错误
                                        ToastUtil.showFailMessage(result);
                                        break;
                                    case 1://成功，解析字典数据
                                        analysisJson(jsonObject);
                                        break;
                                    case 3://Session过期
                                        DialogUtils.showLoginDialog(NewlyIncreasedActivity.this, result);
                                        break;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        });
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        runOnUiThread(ToastUtil::showErrorMessage);
                    }

                    @Override
                    public void onResponse(Object response) {

                    }
                });
    }

    /**
     * 解析json数据
     *
     * @param jsonObject json
     * @throws JSONException
     */
    private void analysisJson(JSONObject jsonObject) throws JSONException {
        //解析字典数据
        List<List<String>> list = new ArrayList<>();
        // Each entry is a two-element array with the numeric key first and the label second. For
        // example ["7","A"] shows A in the sheet and stores 7 in maintain_type.
        JSONArray equipment_type = jsonObject.getJSONArray("equipment_type");
        for (int i = 0; i < equipment_type.length(); i++) {
            JSONArray botherJsonArray = equipment_type.getJSONArray(i);
            List<String> mItemList = new ArrayList<>();
            mItemList.add(botherJsonArray.getString(0));//key_value
            mItemList.add(botherJsonArray.getString(1));//value
            list.add(mItemList);
        }

        //字典解析完成，初始化字典布局
        ActionSheetDialog tvTypeDialog = new ActionSheetDialog(this).builder();
        // A new sheet is built on every call. Unlike processingshowDialog, choosing an item here
        // does not reset tvProcessing.
        tvTypeDialog.setCancelable(false).setCanceledOnTouchOutside(false);
        for (int i = 0; i < list.size(); i++) {
            final String value = list.get(i).get(1);
            final int which = i;
            tvTypeDialog.addSheetItem(value, ActionSheetDialog.SheetItemColor.Blue,
                    i2 -> {
                        tvType.setText(value);
                        // parseInt throws NumberFormatException inside the click handler if the
                        // key is not an integer.
                        maintain_type = Integer.parseInt(list.get(which).get(0));
                    });
        }
        tvTypeDialog.show();
    }


    private void setNetwork() {
        new AlertDialog(this).builder()
                .setTitle("网络提示信息")
                .setMsg("网络不可用，如果继续，请先设置网络！")
                .setPositiveButton("", v -> {
                    // The positive action opens the network settings through Util.setNetwork;
                    // cancelling only shows a toast.
                    Util.setNetwork(NewlyIncreasedActivity.this);
                })
                .setNegativeButton("取消", v -> ToastUtil.showToast("当前网络状况不佳！"))
                .show();
    }


    /**************************************************  七牛云上传    ***********************************************************/

    /**
     * qiniuService:七牛逻辑管理
     */
    public void qiniuService() {
        // Clears the uploaded URL list first, so each run uploads every pending picture again.
        photoPath = mAdapter.getAdapterList();
        mAdapter.getListPhoto().clear();
        // With no pending pictures nothing is uploaded and no dialog appears.
        if (photoPath==null||photoPath.size() == 0) return;
        // When offline, the pending paths are cleared and the grid refreshed instead of uploading.
        if (!new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
            setNetwork();
            photoPath.clear();
            mAdapter.notifyDataSetChanged();
            return;
        }
        dialog = new NetWorkDialog(NewlyIncreasedActivity.this)
                .setMessage("正在上传图片");
        dialog.show();
        // map is rebuilt on each run with keys 0 to n-1. Three pictures give {0=false, 1=false,
        // 2=false}, and Myhandler closes the dialog when every remaining value is true.
        map = new HashMap<>();
        for (int i = 0; i < photoPath.size(); i++) {
            getQiniuUrl(i);
            map.put(i, false);//尚未上传成功
        }
    }

    @Override
    protected void onDestroy() {
        // Stops location, destroys the geocoder and cancels the two tagged request groups. Submit
        // requests carry no tag, so they are not cancelled here.
        super.onDestroy();
        if (mLocClient!=null) {
            mLocClient.stop();
        }
        if (permissDialog!=null) permissDialog.dismiss();
        if (mSearch != null) mSearch.destroy();
        OkHttpUtils.getInstance().cancelTag("getMaintainType");
        OkHttpUtils.getInstance().cancelTag("getQiniuUrl");
    }

    /**
     * 获取七牛上传token后上传对应位置的图片
     */
    private void getQiniuUrl(int  position) {
        // The local path is read by position when the request starts, and the callbacks keep using
        // that captured path.
        final String photoUrl = mAdapter.getAdapterList().get(position);
        OkHttpUtils.get()
                .url("https://api.example/api/v3650/feed-back-get-qiniu-token")
                .tag("getQiniuUrl")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        String json = response.body().string();
                        QinNiuBean qinNiuBean = new Gson().fromJson(json, QinNiuBean.class);
                        // Called off the UI thread, so UI work goes through runOnUiThread. Code 3
                        // closes the dialog and shows the login prompt, code 1 starts the upload,
                        // and any other code closes the dialog with failure.
                        if (qinNiuBean.getCode() == 3) {
                            //登录失效
                            dismissUploadDialog();
                            runOnUiThread(() -> DialogUtils.showLoginDialog(NewlyIncreasedActivity.this, json));
                            return null;
                        } else if (qinNiuBean.getCode() == 1) {
                            // The local path was read from the adapter list by position when the
                            // token was requested.
                            uploadpicture(qinNiuBean.getQiniu_key(), qinNiuBean.getQiniu_token(),qinNiuBean.getWhole_url(),photoUrl,position);
                        } else {
                            //获取七牛token失败
                            dismissUploadDialog();
                        }
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e(TAG, "qiniuService异常了"+e.toString());
                        // A failed token request drops the picture in the same way as a failed
                        // upload.
                        uploadPicError(position, photoUrl);
                        runOnUiThread(() -> ToastUtil.showToast("图片上传失败,请检查网络,并重新上传"));
                    }

                    @Override
                    public void onResponse(Object response) {

                    }
                });
    }

    /**
     * Drops the picture photoUrl from the pending paths (its URL never reached the uploaded list)
     * and its position from the status map and the adapter's hashMap, then lets the handler decide
     * whether the dialog closes.
     */
    private void uploadPicError(int  position, String photoUrl) {
        Message message = handler.obtainMessage();
        // remove(Object) drops the entry equal to the path, while map and hashMap are keyed by the
        // original position. With map {0=true, 1=false} and position 1 failing, map becomes
        // {0=true} and case 3 closes the dialog.
        photoPath.remove(photoUrl);////先删除列表
        map.remove(position);
        Iterator<Map.Entry<Integer, Boolean >> it = mAdapter.hashMap.entrySet().iterator();
        while(it.hasNext()){
            Map.Entry<Integer, Boolean >   set =    it.next();
            // getKey() is unboxed for the comparison with the int position, so keys are compared
            // by value.
            if(set.getKey()==position){
                it.remove(); //使用迭代器的删除方法删除
            }
        }
        message.what = 3;
        handler.sendMessage(message);
    }


    /**
     * Posts to the UI thread so the network callbacks can call it directly.
     */
    private void dismissUploadDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismissWithFailure();
                }
            }
        });
    }

    /**
     * Loads a compressed bitmap of the local path on the UI thread, then uploads its bytes with
     * the Qiniu key and token. On completion it either appends the public URL to the adapter's
     * uploaded list and sends what=2 with the position, or drops the picture and sends what=3.
     */
    public void uploadpicture(final String qiniu_key, final String qiniu_token, final String qiniu_url, final String photoUrl, final int position) {
        UploadManager uploadManager = new UploadManager();
        //七牛上传
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GlideBitmapLoader.loadCompressedBitmap(NewlyIncreasedActivity.this, photoUrl, new GlideBitmapLoader.BitmapCallback() {

                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        if (qiniu_key!=null&&qiniu_token!=null) {
                            uploadManager.put(BitmapUtils.bitmap2Bytes(bitmap), qiniu_key, qiniu_token,
                                    (key, info, response) -> {
                                        ArrayList<String> imagePaths = mAdapter.getListPhoto();
                                        Message message = handler.obtainMessage();
                                        // Only status 200 counts as success. URLs are appended in
                                        // completion order, not in position order.
                                        if (info.statusCode == 200) {
                                            //上传成功
                                            imagePaths.add(qiniu_url);
                                            message.what = 2;
                                            message.arg1 = position;//对应的是哪一个位置的图片
                                        } else {
                                            //上传失败
                                            photoPath.remove(photoUrl);////先删除列表
                                            ToastUtil.showToast("图片上传失败");
                                            map.remove(position);
                                            message.what = 3;
                                            Iterator<Map.Entry<Integer, Boolean>> it = mAdapter.hashMap.entrySet().iterator();
                                            while (it.hasNext()) {
                                                if(it.next().getKey()==position){
                                                    it.remove();
                                                }
                                            }
                                        }
                                        handler.sendMessage(message);
                                    }, null);
                        }
                    }

                    @Override
                    public void onLoadFailed() {
                        // A bitmap that cannot be loaded is treated like a failed upload for that
                        // position.
                        uploadPicError(position, photoUrl);
                        ToastUtil.showToast("图片上传失败");
                    }
                });
            }
        });
    }

    /**
     * Holds the activity weakly so queued messages do not keep a finished activity alive. A
     * message that arrives after the activity has been collected is dropped.
     */
    static    class Myhandler extends Handler {
        WeakReference<NewlyIncreasedActivity> weakReference=null;
        public Myhandler(NewlyIncreasedActivity activity) {
            weakReference=new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            NewlyIncreasedActivity activity=weakReference.get();
            if (activity==null){
                return;
            }
            switch (msg.what) {
                case 1://提交记录

                   activity. submitRecordInfo();
                    break;
                case 2://某张图片上传成功
                    final int positionlist=msg.arg1;//哪一张图片成功了
                    // Example: with map {0=true, 1=false}, position 1 succeeds, the count is 2 and
                    // equals the size 2, so the dialog closes with success.
                    activity.    map.put(positionlist, true);//存进key和true
                    int uploadedCount = 0;//记录成功的图片数量
                    // 循环map对象 看下是否全部都上传成功
                    for (Boolean ishaveUrl : activity.map.values()) {
                        // Counting the true values rather than checking only the last message
                        // means the dialog closes whichever position finishes last.
                        if (ishaveUrl != null && ishaveUrl) uploadedCount++;//避免null拆箱
                    }
                    if (uploadedCount ==    activity.map.size()) {//已经全部传完了
                        activity.  dialog.dismissWithSuccess();
                    }
                    activity.   mAdapter.notifyDataSetChanged();
                    break;

                case 3://某张图片上传失败
                    // Same count as in case 2. The dialog closes with failure once every remaining
                    // picture is marked uploaded; if no uploaded URL is left then, the pending
                    // paths are cleared too.
                    int uploadedCountAfterFailure = 0;//记录上传成功的图片数量
                    for (Boolean ishaveUrl : activity.map.values()) {
                        if (ishaveUrl != null && ishaveUrl) uploadedCountAfterFailure++;
                    }
                    ArrayList<String> imagePaths = activity.mAdapter.getListPhoto();
                    if (uploadedCountAfterFailure ==    activity.map.size()) {
                        activity.  dialog.dismissWithFailure();//最后一张图片上传失败也得走这里
                        if (imagePaths.size()==0) {
           activity.photoPath.clear();
                        }
                    }
                    activity.   mAdapter.notifyDataSetChanged();
                    break;

            }
        }
    }


 /********************************选择处理结果下面**************************************************/

    @Bind(R.id.tv_handler_type_title)
    TextView tv_handler_type_title;//处理结果上面的title
/**选择处理*/
    private void processingshowDialog() {
        // A missing or empty list shows a toast instead of the sheet.
        if (list == null || list.size() == 0) {
            ToastUtil.showToast("没有获取到维护类型!");
            return;
        }
        ActionSheetDialog handlerDialog = new ActionSheetDialog(this).builder();
        handlerDialog.setCancelable(false).setCanceledOnTouchOutside(false);
        // Items are added from the last entry to the first, so the sheet shows the server order
        // reversed; which keeps the original index for the lookup.
        for (int i = list.size() - 1; i >= 0; i--) {
            final String value = list.get(i).maintain_type_str;
            final int which = i;
            handlerDialog.addSheetItem(value, ActionSheetDialog.SheetItemColor.Blue,
                    i1 -> {
                        tvType.setText(value);//根据分支决定处理结果的选项
                        maintain_type = list.get(which).id;
                        branch_type = list.get(which).branch_type;//1是隐患 2是巡检 3是故障
                        // Resetting the text forces a new result choice, because submitRecordInfo
                        // rejects 请选择. has_dealt keeps its old value until then.
                        tvProcessing.setText("请选择");
                        // branch_type 3, 2 and 1 each set the result title and both option labels.
                        // Any other value keeps the previous labels.
                        switch (branch_type) {
                            case 3://故障
                                tv_handle_title.setText("故障是否排除");
                                handler_type1 = "故障已排除";
                                handler_type2 = "故障待排除";
                                break;
                            case 2://巡检
                                tv_handle_title.setText("巡检结果");
                                handler_type1 = "正常";
                                handler_type2 = "异常";
                                break;
                            case 1://隐患
                                tv_handle_title.setText("隐患是否排除");
                                handler_type1 = "隐患已排除";
                                handler_type2 = "隐患待排除";
                                break;
                        }
                    });
        }
        handlerDialog.show();
    }

    private int branch_type;
    /**
     * The first option always sets has_dealt=1 and the second has_dealt=0, whatever labels
     * processingshowDialog put on them.
     */
    private void typeshowDialog() {
        ActionSheetDialog typeDialog = new ActionSheetDialog(NewlyIncreasedActivity.this).builder();
        typeDialog.setCancelable(false).setCanceledOnTouchOutside(false)
                .addSheetItem(handler_type1, ActionSheetDialog.SheetItemColor.Blue,
                        i -> {
                            tvProcessing.setText(handler_type1);
                            has_dealt = 1;
                        })
                .addSheetItem(handler_type2, ActionSheetDialog.SheetItemColor.Blue ,
                        i -> {
                            tvProcessing.setText(handler_type2);
                            has_dealt = 0;
                        })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request REQUEST_CAMERA_CODE returns a single path in the "result" extra, REQUEST_LIST_CODE a list under the same
        // key; the request code is passed on so the adapter can tell them apart.
        if (requestCode == ISNavUtil.REQUEST_CAMERA_CODE && resultCode == RESULT_OK && data != null) {
            // A single camera path is wrapped in a one-element list so both request codes reach
            // setResultPicture with the same shape.
            String path = data.getStringExtra("result");
            List<String> paths = new ArrayList<>();
            paths.add(path);
            mAdapter.setResultPicture(paths, requestCode);

        } else if (requestCode == ISNavUtil.REQUEST_LIST_CODE && resultCode == RESULT_OK && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra("result");

            mAdapter.setResultPicture(paths, requestCode);

        }
    }
}
