/*
 * Edits one equipment record, identified by the u_id intent extra. The screen fills its form from
 * the server, lets the user change the coordinate and address, and submits the edited fields as
 * JSON. Server replies are handled by a numeric code: 0 shows a failure toast, 1 continues, and 3
 * opens the login dialog. Coordinates come back from ModifyLocationAcitvity as a SEND_LOCATION
 * EventBus event. Photos live in NewlyIncreasedAdapter, which holds a shown list and a submit
 * list. qiniuService keeps entries that start with "http", uploads the other entries with batch
 * Qiniu tokens, and counts finished uploads to close its dialog.
 */
package com.melreza.d3.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.adapter.NewlyIncreasedAdapter;
import com.melreza.d3.dialog.NetWorkDialog;
import com.melreza.d3.entity.EquipmentDetailInfoEntity;
import com.melreza.d3.entity.MonitorDetailEntity;
import com.melreza.d3.entity.MultiQiniuToken;
import com.melreza.d3.entity.PassBean;
import com.melreza.d3.event.EventType;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.listener.ModifyAddPhotoListener;
import com.melreza.d3.listener.SelectorPhotoInterface;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.BitmapUtils;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ISNavUtil;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.view.MyGridView;
import com.qiniu.android.storage.UploadManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Implements ModifyAddPhotoListener so the photo adapter can call onAddClick when its add cell is
 * tapped.
 */
public class EmergencyStairsInfoActivity extends BaseActivity implements ModifyAddPhotoListener {

    /**
     * Used as the log tag and also as the OkHttp tag on the batch token request.
     */
    private static final String TAG = "EmergencyStairsInfoAct";

    /**
     * Each field below is filled by the generated ViewBinder, so its declared type must match the
     * cast used there.
     */
    @Bind(R.id.fakeStatusBar)
    View fakeStatusBar;
    @Bind(R.id.iv_return_image)
    ImageView ivReturnImage;
    @Bind(R.id.tv_room)
    TextView tvRoom;
    @Bind(R.id.tv_publish_notice)
    TextView tvPublishNotice;
    @Bind(R.id.ll_top)
    RelativeLayout llTop;
    @Bind(R.id.tv_essential_information)
    TextView tvEssentialInformation;
    @Bind(R.id.btn_conmit)
    TextView btnConmit;
    @Bind(R.id.view_equipment_type)
    View viewEquipmentType;
    @Bind(R.id.et_equipment_name)
    EditText etEquipmentName;
    @Bind(R.id.view_subordinate_units)
    View viewSubordinateUnits;
    @Bind(R.id.et_subordinate_units)
    TextView etSubordinateUnits;
    @Bind(R.id.view_loor)
    View viewLoor;
    @Bind(R.id.et_loor)
    TextView etLoor;
    @Bind(R.id.view_equipment_number)
    View viewEquipmentNumber;
    @Bind(R.id.et_equipment_number)
    TextView etEquipmentNumber;
    @Bind(R.id.view_scaffold_style)
    View viewScaffoldStyle;
    @Bind(R.id.et_scaffold_style)
    TextView etScaffoldStyle;
    @Bind(R.id.view_specifications)
    View viewSpecifications;
    @Bind(R.id.et_specifications)
    TextView etSpecifications;
    @Bind(R.id.et_install_location)
    EditText etInstallLocation;
    @Bind(R.id.view_install_date)
    View viewInstallDate;
    @Bind(R.id.tv_install_date)
    TextView tvInstallDate;
    @Bind(R.id.rl_install_location)
    RelativeLayout rlInstallLocation;
    @Bind(R.id.view_producer)
    View viewProducer;
    @Bind(R.id.et_producer)
    TextView etProducer;
    @Bind(R.id.view_remake)
    View viewRemake;
    @Bind(R.id.et_remake)
    EditText etRemake;
    @Bind(R.id.view_equipment_pic)
    View viewEquipmentPic;
    @Bind(R.id.gv_processing_addpic)
    MyGridView gvProcessingAddpic;
    @Bind(R.id.ll_equipment_pic)
    RelativeLayout llEquipmentPic;
    @Bind(R.id.view_bottom)
    View viewBottom;
    @Bind(R.id.rl_emp_info)
    LinearLayout rlEmpInfo;
    @Bind(R.id.rl_scaffold_style)
    RelativeLayout rlScaffoldStyle;
    @Bind(R.id.rl_specifications)
    RelativeLayout rlSpecifications;
    @Bind(R.id.view_install_coordinate)
    View viewInstallCoordinate;
    @Bind(R.id.et_install_coordinate)
    TextView etInstallCoordinate;
    @Bind(R.id.ib_install_coordinate)
    ImageButton ibInstallCoordinate;
    @Bind(R.id.view_install_location_floor)
    View viewInstallLocationFloor;
    @Bind(R.id.et_install_location_floor)
    TextView etInstallLocationFloor;
    @Bind(R.id.rl_install_coordinate)
    RelativeLayout rlInstallCoordinate;
    @Bind(R.id.view_install_location)
    View viewInstallLocation;
    @Bind(R.id.rl_install_location_floor)
    RelativeLayout rl_install_location_floor;
    @Bind(R.id.tv_install_location)
    TextView tv_install_location;

    /**
     * Holds two lists. The adapter list holds the shown entries, which are URLs or local paths.
     * The photo list holds the URLs that commitEquipmentData sends as remark_pictures.
     */
    private NewlyIncreasedAdapter mAdapter;
    /**
     * Created anew on each qiniuService run that has local images. It is closed by the token
     * callbacks or when pendingUploads reaches 0.
     */
    private NetWorkDialog qiNiuDialog;
    /**
     * Adapter indices of locally added images still to upload, in ascending order. The i-th token
     * entry from the batch request belongs to the i-th index here. pendingUploads counts those not
     * yet reported, and the upload dialog closes when it reaches 0.
     */
    private ArrayList<Integer> listCount;
    /**
     * Set to listCount.size() before the token request starts. Each upload completion or early
     * skip decrements it, and the dialog closes at 0.
     */
    private int pendingUploads;
    /**
     * Last parsed batch-token reply. It is reassigned on every token response.
     */
    private MultiQiniuToken qiniuToken; // 七牛token（批量）
    /**
     * Read from the device_type extra, defaulting to 0. It decides which rows are shown and how
     * the address label reads.
     */
    private int mDeviceType; // 设备类型
    /**
     * Primary key of the record. It is sent to the detail request and copied into the submitted
     * entity.
     */
    private String uId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency_stairs_info);
        // Must come before handlerIntent and initView, because both change bound views.
        ButterKnife.bind(this);
        // Registration lets onEventMainThread receive the coordinate event. It is undone in
        // onDestroy.
        EventBus.getDefault().register(this);

        SystemBarVisibleUtil.visibleOnHide(this);
        // 处理Intent
        handlerIntent();
        // 初始化view数据
        initView();
        // 初始化适配器
        initPicAdapter();
        // 获取页面详情
        getMonitorDetailForDeviceType();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkHttp requests carrying the two tags named after the detail and submit calls.
        OkHttpUtils.getInstance().cancelTag("getMonitorDetailForDeviceType");
        OkHttpUtils.getInstance().cancelTag("postMonitorDetailForDeviceType");
        // Stops EventBus delivery to this destroyed activity; it pairs with the register call in
        // onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取页面详情
     */
    private void getMonitorDetailForDeviceType() {
        // Loads the record for uId. Parsing happens in the callback, but each widget update is
        // posted to the main thread with runOnUiThread.
        HttpManager.getInstance().getMonitorDetailForDeviceType(uId,new StringCallback(){
            @Override
            protected String parseNetworkString(String json) {
                // Parsed before posting. Codes other than 0, 1 and 3 fall through the switch with
                // no message.
                EquipmentDetailInfoEntity detailInfoEntity = new Gson().fromJson(json, EquipmentDetailInfoEntity.class);
                runOnUiThread(() -> {
                    switch (detailInfoEntity.code) {
                        case 0:
                            ToastUtil.showFailMessage(json);
                            break;
                        case 1:
                            // 显示页面数据
                            diaplayPageData(detailInfoEntity);
                            break;
                        case 3:
                            DialogUtils.showLoginDialog(EmergencyStairsInfoActivity.this,json);
                            break;
                    }
                });
                // The return value is not used on this screen; all handling happens in the posted
                // block.
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                // Network failure only shows a generic error toast; the form keeps whatever it
                // already shows.
                EmergencyStairsInfoActivity.this.runOnUiThread(() -> {
                    ToastUtil.showErrorMessage();
                });
            }
        });
    }

    /**
     * EventBus回调
     * @param eventType
     */
    public void onEventMainThread(EventType eventType) {
        // Only SEND_LOCATION is handled; any other event type falls through with no effect.
        switch (eventType) {

            case SEND_LOCATION: // 重新调整位置后接收广播更新页面
                // The payload must be a map with "latitude", "longitude" and "address" strings. A
                // missing or non-numeric coordinate makes parseDouble throw.
                HashMap<String, String> obj = (HashMap<String, String>) eventType.getObject();
                String latitude = obj.get("latitude");
                // Rounds to 6 decimals. Example: 31.2304567891 × 1000000 = 31230456.7891, which
                // Math.round makes 31230457, and dividing by 1000000.0 gives 31.230457. Trailing
                // zeros vanish when formatted, so 31.5 stays "31.5".
                double lat= Math.round(Double.parseDouble(latitude)*1000000)/1000000.0;
                String longitude = obj.get("longitude");
                double lon=Math.round(Double.parseDouble(longitude)*1000000)/1000000.0;
                // 坐标保留6位小数，格式为"纬度,经度"
                String str = String.format("%s,%s", lat, lon);
                etInstallCoordinate.setText(str);
                etInstallLocation.setText(obj.get("address"));
                break;

        }
    }

    @OnClick({R.id.iv_return_image, R.id.rl_install_coordinate, R.id.btn_conmit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return_image:
                finish();
                break;

            case R.id.rl_install_coordinate: // 安装位置异动(坐标)
                // Sends the current coordinate text as the "location" extra. The adjusted position
                // returns through the SEND_LOCATION event, not through onActivityResult.
                ActUtil.toActiviy(this,ModifyLocationAcitvity.class,"location",String.valueOf(etInstallCoordinate.getText().toString()));
                break;

            case R.id.btn_conmit: // 提交
                // 提交数据
                commitEquipmentData();
                break;
        }
    }


    /**
     * 数据提交
     */
    private void commitEquipmentData() {
        // 提交数据封装
        MonitorDetailEntity monitorDetailEntity = new MonitorDetailEntity();
        // Set first, so the server can tell which record the other fields update.
        monitorDetailEntity.u_id = uId;

        // An empty name stops the submit with the not-null toast.
        if (TextUtils.isEmpty(etEquipmentName.getText().toString())){
            ToastUtil.showToast(getString(R.string.data_not_null));
            return;
        }else {
            monitorDetailEntity.monitor_name = etEquipmentName.getText().toString();
        }

        if (TextUtils.isEmpty(etInstallCoordinate.getText().toString())){
            ToastUtil.showToast(getString(R.string.data_not_null));
            return;
        } else {
            // Example: "31.230457,121.473701" gives latitude "31.230457" from split[0] and
            // longitude "121.473701" from split[1]. Text with no comma yields one part and is
            // rejected; parts after the second are ignored.
            String[] split = etInstallCoordinate.getText().toString().split(",");
            if (split.length < 2) {
                ToastUtil.showToast(getString(R.string.data_not_null));
                return;
            } else {
                monitorDetailEntity.longitude = split[1];
                monitorDetailEntity.latitude = split[0];
            }
        }

        // An empty address also stops the submit, but unlike the checks above it shows no toast.
        if (TextUtils.isEmpty(etInstallLocation.getText().toString())){
            return;
        } else {
            monitorDetailEntity.position = etInstallLocation.getText().toString();
        }
        // Remarks are optional and may be an empty string.
        monitorDetailEntity.remarks = etRemake.getText().toString();
        // Sends whatever the photo list holds at this moment; this method starts no uploads. With
        // no photos, remark_pictures keeps the entity's default.
        if (mAdapter.getListPhoto() != null && mAdapter.getListPhoto().size() > 0) {
            monitorDetailEntity.remark_pictures = mAdapter.getListPhoto();
        }

        // 提交数据
        HttpManager.getInstance().postMonitorDetailForDeviceType(new Gson().toJson(monitorDetailEntity),new StringCallback(){
            @Override
            protected String parseNetworkString(String json) {
                runOnUiThread(() -> {
                    PassBean passBean = new Gson().fromJson(json, PassBean.class);
                    int code = passBean.getCode();
                    switch (code) {
                        case 0:
                            ToastUtil.showFailMessage(json);
                            break;
                        case 1:
                            // Tells other listening screens to reload before this one closes.
                            EventBus.getDefault().post(EventType.REFRESH_CURRENT_PAGE_DATA);
                            finish();
                            break;
                        case 3:
                            DialogUtils.showLoginDialog(EmergencyStairsInfoActivity.this,json);
                            break;
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                EmergencyStairsInfoActivity.this.runOnUiThread(() -> {
                    ToastUtil.showErrorMessage();
                });
            }
        });
    }

    /**
     * 显示页面数据
     * @param detailInfoEntity
     */
    private void diaplayPageData(EquipmentDetailInfoEntity detailInfoEntity) {
        // Fills each field straight from the entity; setText shows an empty field when a value is
        // null.
        etEquipmentName.setText(detailInfoEntity.monitor_name);
        etSubordinateUnits.setText(detailInfoEntity.unit_name);
        etLoor.setText(detailInfoEntity.m_floor);
        etEquipmentNumber.setText(detailInfoEntity.m_code);
        etScaffoldStyle.setText(detailInfoEntity.m_style);
        etSpecifications.setText(detailInfoEntity.m_size);
        // Builds the "latitude,longitude" text only when both values are present, so the commit
        // split reads it back. Otherwise the field is cleared.
        if (detailInfoEntity.latitude != null && detailInfoEntity.longitude != null) {
            String str = String.format("%s,%s", detailInfoEntity.latitude, detailInfoEntity.longitude);
            etInstallCoordinate.setText(str);
        } else {
            etInstallCoordinate.setText("");
        }
        etInstallLocation.setText(detailInfoEntity.position);
        tvInstallDate.setText(detailInfoEntity.join_time);
        etProducer.setText(detailInfoEntity.m_factory);
        etRemake.setText(detailInfoEntity.remarks);
        // Seeds both adapter lists from the server's picture list. qiniuService later keeps
        // entries starting with "http" without uploading them.
        if (detailInfoEntity.remark_pictures != null && detailInfoEntity.remark_pictures.size() > 0) {
            mAdapter.setAdapterList(detailInfoEntity.remark_pictures);
            mAdapter.setListPhoto(detailInfoEntity.remark_pictures);
            mAdapter.notifyDataSetChanged();
        }
        // Filled whether or not the floor row is visible.
        etInstallLocationFloor.setText(detailInfoEntity.position_remarks);
    }

    /**
     * 处理Intent
     */
    private void handlerIntent() {
        // 设备类型
        mDeviceType = getIntent().getIntExtra("device_type",0);
        // 主键id
        this.uId = getIntent().getStringExtra("u_id");

        // 安装位置
        if (mDeviceType == 27) {
            tv_install_location.setText("\u5355\u4f4d\u5730\u5740");
            rl_install_location_floor.setVisibility(View.VISIBLE);
        } else if (mDeviceType == 28) {
            tv_install_location.setText("\u5b89\u88c5\u4f4d\u7f6e");
            rl_install_location_floor.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化view数据
     */
    private void initView() {
        // Type 29 hides the style, size and floor rows. Because this runs after handlerIntent, it
        // decides the final floor-row visibility for that type.
        if (mDeviceType == 29) {
            rlScaffoldStyle.setVisibility(View.GONE);
            rlSpecifications.setVisibility(View.GONE);
            rl_install_location_floor.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化适配器
     */
    private void initPicAdapter() {
        // The adapter is tied to this activity as its add-click listener. It is then attached to
        // the grid so its cells render there.
        mAdapter = new NewlyIncreasedAdapter(this, 10);
        mAdapter.setListener(this);
        mAdapter.setFlag(true);
        gvProcessingAddpic.setAdapter(mAdapter);
    }

    /**
     * Rebuilds the photo list from the adapter list. URLs are copied over, and local paths are
     * queued for upload. Example: with the entries [URL, local path, URL, local path], the photo
     * list becomes the two URLs, listCount becomes [1, 3], and pendingUploads becomes 2.
     */
    public void qiniuService() {
        ArrayList<String>  listPath = mAdapter.getAdapterList();
        //清空老数据
        mAdapter.getListPhoto().clear();
        if (listPath == null || listPath.size() == 0) {
            return;
        } else {
            //判断数据是否以http开头，如果已http开头,则不进行七牛上传操作,添加到路径值中,如果不是以http开头则代表重新添加了图片,此时需要七牛上传
            listCount = new ArrayList<>();
            for (int i = 0; i < listPath.size(); i++) {
                if (listPath.get(i).startsWith("http")){
                    mAdapter.getListPhoto().add(listPath.get(i));
                } else {
                    listCount.add(i);
                }
            }
            // When every entry is already a URL, it returns with no dialog and no token request.
            if (listCount.size() == 0) {
                return;
            }
            // Set before any upload can finish, so the decrements in the callbacks count down from
            // the full total.
            pendingUploads = listCount.size();
            qiNiuDialog = new NetWorkDialog(this);
            qiNiuDialog.show();
            //1.获取七牛token（批量）
            getMultiQinuiToken(listCount);
        }
    }

    /**
     * 获取七牛token（批量）
     * @param listCount
     */
    private void getMultiQinuiToken(ArrayList<Integer> listCount) {
        // Asks for as many token entries as there are queued local images, and sends the saved
        // login token as a header.
        OkHttpUtils
                .get()
                .tag(TAG)
                .url("https://api.example/api/v3650/get-multi-qiniu-token") // 获取七牛token的地址（批量）
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("count", String.valueOf(listCount.size()))
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        // The body is read on the callback's thread, and the parse and upload loop
                        // run on the main thread.
                        String json = response.body().string();
                        runOnUiThread(() -> {
                            qiniuToken = new Gson().fromJson(json, MultiQiniuToken.class);
                            switch (qiniuToken.code) {
                                case 1:
                                    // Each inner list is used by position: element 1 is passed as
                                    // the upload key, element 0 as the token, and element 2 as the
                                    // URL stored on success.
                                    List<List<String>> token_key_list = qiniuToken.token_key_url_list;
                                    ArrayList<String> list = mAdapter.getAdapterList();
                                    // 循环上传图片
                                    for (int j = 0; j < list.size(); j++) {
                                        for (int i = 0; i < listCount.size(); i++) {
                                            if(j == listCount.get(i)){
                                                uploadpicture(token_key_list.get(i).get(1),
                                                        token_key_list.get(i).get(0),
                                                        token_key_list.get(i).get(2),
                                                        list.get(j),
                                                        j);
                                                break;
                                            }
                                        }
                                    }

                                    break;

                                // Codes 0 and 3 close the dialog as failed and start no upload.
                                case 0:
                                    qiNiuDialog.dismissWithFailure();
                                    ToastUtil.showErrorMessage();
                                    break;

                                case 3:
                                    qiNiuDialog.dismissWithFailure();
                                    DialogUtils.showLoginDialog(EmergencyStairsInfoActivity.this,json);
                                    break;
                            }
                        });
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // Shows the error toast first, then trims the shown list so only URL
                        // entries remain.
                        runOnUiThread(() -> {
                            ToastUtil.showErrorMessage();
                            // When the token request fails, entries that do not start with "http"
                            // are dropped from the shown list. listPhoto holds only the "http"
                            // entries, so it keeps them all.
                            ArrayList<String> list = mAdapter.getAdapterList();
                            for (int j = 0; j < list.size(); j++) {
                                if(!list.get(j).startsWith("http")){
                                    // Stepping j back after a removal means the entry that shifted
                                    // into slot j is checked next.
                                    list.remove(j);
                                    j--;
                                }
                            }
                            qiNiuDialog.dismissWithFailure();
                            mAdapter.notifyDataSetChanged();
                        });
                    }

                    @Override
                    public void onResponse(Object response) {

                    }
                });
    }

    // 上传照片进入七牛
    public void uploadpicture(String token_key, String token, final String url, String path, final int position){
        UploadManager uploadManager = new UploadManager();
        // Decodes the file into a bitmap, then into bytes. A null bitmap skips the upload but
        // still counts as finished.
        Bitmap bitmap = BitmapUtils.convertToBitmap(path);
        if (bitmap == null) {
            Log.e(TAG, "bitmap\u4e3a\u7a7a------>");
            // Each early return decrements pendingUploads the same way a completed upload would,
            // so the dialog still closes when a skipped image is the last one.
            dismissIfLastQueued(position);
            return;
        }

        byte[] bytes = BitmapUtils.bitmap2Bytes(bitmap);
        if (token_key == null) {
            dismissIfLastQueued(position);
            return;
        }
        if (token == null) {
            dismissIfLastQueued(position);
            return;
        }
        // The final argument is null, so the upload uses no extra options.
        uploadManager.put(bytes, token_key, token,
                (key, info, response) -> {
                    ArrayList<String> arrayList = mAdapter.getListPhoto();
                    ArrayList<String> adapterList = mAdapter.getAdapterList();
                    // Status 200 appends the URL, so the photo list grows in completion order, not
                    // adapter order.
                    if(info.statusCode == 200){
                        arrayList.add(url);
                    } else { // 如果图片上传失败则图片将从listPhoto中移除
                        // Removal is by value, so earlier removals do not change which entry is
                        // removed.
                        arrayList.remove(url);
                        adapterList.remove(path);
                        ToastUtil.showToast("\u56fe\u7247\u4e0a\u4f20\u5931\u8d25");
                    }
                    // The list changes happen inside the completion callback, and the redraw is
                    // posted to the main thread.
                    EmergencyStairsInfoActivity.this.runOnUiThread(() -> {
                        mAdapter.notifyDataSetChanged();
                    });
                    // The dialog closes when the last pending upload reports, whether it succeeded
                    // or failed.
                    if(--pendingUploads == 0){
                        if (qiNiuDialog != null) {
                            qiNiuDialog.dismissWithSuccess();
                        }
                    }
                }, null);
    }

    /**
     * Counts a skipped upload. The dialog closes as failed only when this skip is the one that
     * brings the count to 0.
     */
    private void dismissIfLastQueued(int position) {
        if (--pendingUploads == 0 && qiNiuDialog != null) {
            qiNiuDialog.dismissWithFailure();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10086 returns one path under "result", and 10097 returns a list. The request
        // code is passed on so the adapter can tell the two sources apart.
        if (requestCode == 10086){ // 拍照
            if (resultCode == RESULT_OK && data != null){
                String path = data.getStringExtra("result");
                List<String> list = new ArrayList<>();
                list.add(path);
                mAdapter.setResultPicture(list,10086);
            }
        } else if (requestCode == 10097){ // 相册
            if (resultCode == RESULT_OK && data != null){
                ArrayList<String> list = data.getStringArrayListExtra("result");
                mAdapter.setResultPicture(list,10097);
            }
        }
    }

    @Override
    public void onAddClick(int type, int size, boolean isEnable) {
        if (type == 1) {
            DialogUtils.showSelectorPhotoMessage(this, new SelectorPhotoInterface() {
                @Override
                public void takePicture() {
                    try {
                        // Any exception from opening the camera is caught, logged and shown as a
                        // toast, so a camera failure does not crash the screen.
                        ISNavUtil.getInstance().openCamera(EmergencyStairsInfoActivity.this);
                    } catch (Exception e) {
                        Log.e(TAG, "error takePpicture" + e.getMessage());
                        ToastUtil.showToast("\u62cd\u7167\u5931\u8d25");
                    }
                }

                @Override
                public void openAlbum() {
                    if (isEnable) {
                        ISNavUtil.getInstance().selectPicture(EmergencyStairsInfoActivity.this, size);
                    }
                }
            });
        } else if (type == 2) {
            DialogUtils.showSelctorPhotoMessage2(this, new SelectorPhotoInterface() {
                @Override
                public void takePicture() {
                    try {
                        ISNavUtil.getInstance().openCamera(EmergencyStairsInfoActivity.this);
                    } catch (Exception e) {
                        Log.e(TAG, "error takePpicture" + e.getMessage());
                        ToastUtil.showToast("\u62cd\u7167\u5931\u8d25");
                    }

                }

                @Override
                public void openAlbum() {
                    if (isEnable) {
                        ISNavUtil.getInstance().selectPicture(EmergencyStairsInfoActivity.this, size);
                    }
                }
            });
        }
    }
}
