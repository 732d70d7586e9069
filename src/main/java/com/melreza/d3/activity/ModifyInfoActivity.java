/*
 * Shows one piece of equipment received in the launching intent's extras under "data", lets the
 * user edit its name, manufacturer, production date, department, type, location and picture, and
 * sends the edited record to the server. onCreate binds the views, registers with EventBus, reads
 * the extra into data and fills the views from it. Edits change only the TextViews, maintain_type
 * and fields of data; comitEquipmentInfo reads them all back when tv_enter is tapped. Replies to
 * every request are handled in parseNetworkResponse, with UI work posted through runOnUiThread. A
 * new picture travels onActivityResult → headHttp (token request) → uploadpicture → data.headpic,
 * and location arrives as an EventBus event.
 */
package com.melreza.d3.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.dialog.ActionSheetDialog;
import com.melreza.d3.entity.EditEquipment;
import com.melreza.d3.entity.EquipmentListEntity;
import com.melreza.d3.entity.HeadPicInfo;
import com.melreza.d3.entity.ModifyInfoEntity;
import com.melreza.d3.entity.QinNiuBean;
import com.melreza.d3.event.EventType;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.BitmapUtils;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ISNavUtil;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.melreza.d3.view.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qiniu.android.storage.UploadManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModifyInfoActivity extends BaseActivity {

    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.top_bar)
    RelativeLayout topBar;
    @Bind(R.id.tv_equipment_name)
    TextView tvEquipment_name;
    @Bind(R.id.rl_equipment_id)
    RelativeLayout rlEquipmentId;
    @Bind(R.id.tv_equipment_type)
    TextView tvEquipmentType;
    @Bind(R.id.rl_equipment_type)
    RelativeLayout rlEquipmentType;

    @Bind(R.id.id_manufacture_factory)
    TextView tv_manufacture_factory;//生产厂家
    @Bind(R.id.rl_manufacture_factory)
    RelativeLayout rl_manufacture_factory;//生产厂家

    @Bind(R.id.tv_equipment_production_data)
    TextView tvEquipmentProductionData;
    @Bind(R.id.rl_production_data)
    RelativeLayout rlProductionData;
    @Bind(R.id.tv_location_info)
    TextView tvLocationInfo;
    @Bind(R.id.rl_location_info)
    RelativeLayout rlLocationInfo;
    @Bind(R.id.tv_subordinate_department)
    TextView tv_subordinate_department;
    @Bind(R.id.iv_contact_pic)
    RoundImageView iv_contact_pic;
    @Bind(R.id.tv_equipment_ids)
    TextView tvId;
    @Bind(R.id.tv_equipment_active)
    TextView tv_equipment_active;//是否激活
    @Bind(R.id.tv_equipment_unit)
    TextView tv_equipment_unit;
    /**
     * Set only after an upload completes with status 200; the same value is also copied into
     * data.headpic, which is what the submit request sends.
     */
    private String whole_url;
    /**
     * Device type code sent on submit: seeded from data.device_type in initData and replaced by
     * the code of whatever entry is picked in the type sheet built by analysisJson.
     */
    private int maintain_type;
    /**
     * Kept as a field because the finish and cancel listeners in the custom picker layout call
     * returnData and dismiss on it when clicked.
     */
    TimePickerView timePickerDay;
    /**
     * The equipment being edited, or null when the intent carried no such extra. It is changed in
     * place by the upload callback and location events, and its u_id, headpic, longitude and
     * latitude go into the submit request.
     */
    private EquipmentListEntity data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind has to run before initData, which writes into the bound views. The
        // EventBus registration here is paired with unregister in onDestroy.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_info);
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHide(this);
        EventBus.getDefault().register(this);
        hanldeParams();
        initData();

    }


    private void initData() {
        // Without an extra, the views keep their layout defaults and maintain_type stays 0.
        if (data == null) {
            return;
        }
        tvEquipment_name.setText(data.name);
        tvEquipmentProductionData.setText(data.product_datetime);
        tv_manufacture_factory.setText(data.product_factory);
        tvEquipmentType.setText(data.titleName);
        maintain_type = data.device_type;
        tvLocationInfo.setText(data.position);
        tv_subordinate_department.setText(data.department);
        tvId.setText(String.valueOf(data.u_id));
        // Only the value 1 shows the activated label; 0 or any other number shows the
        // not-activated label.
        tv_equipment_active.setText(data.active == 1 ? "已激活" : "未激活");
        tv_equipment_unit.setText(data.unit_name);
        // ImageLoader loads headpic asynchronously into the round image view, using the shared
        // display options from Util.
        ImageLoader.getInstance().displayImage(data.headpic,
                iv_contact_pic, Util.getImageLoaderOption());
    }

    private void hanldeParams() {
        // getExtras returns null when the intent has no extras, so data then stays null; the cast
        // requires the extra to be a serialized EquipmentListEntity.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            data = (EquipmentListEntity) bundle.getSerializable("data");
        }
    }

    @OnClick({R.id.iv_return_image, R.id.rl_equipment_id, R.id.rl_equipment_type, R.id.rl_production_data,
            R.id.rl_location_info, R.id.tv_enter, R.id.iv_contact_pic, R.id.rl_subordinate_department, R.id.rl_manufacture_factory})
    @Override
    public void onClick(View v) {
        // The generated binder routes clicks from all nine listed ids to this method, which
        // dispatches on the view id. builder is declared once and reused by the three text-edit
        // dialogs.
        super.onClick(v);
        AlertDialog.Builder builder;
        switch (v.getId()) {
            case R.id.iv_contact_pic:
                showDialogs();
                break;
            case R.id.iv_return_image:
                finish();
                break;
            case R.id.rl_equipment_id:
                final EditText editText = new EditText(this);
                builder = new android.support.v7.app.AlertDialog.Builder(this);
                // The positive button only copies the typed text into the TextView; nothing is
                // saved until comitEquipmentInfo reads it back. The null negative listener means
                // cancel just closes the dialog.
                builder.setTitle("修改设备名")
                        .setIcon(android.R.drawable.ic_dialog_info).setView(editText)
                        .setPositiveButton("确定", (dialog, which) -> {
                            String equipment_name = editText.getText().toString();
                            tvEquipment_name.setText(equipment_name);
                        })
                        .setNegativeButton("取消", null).show();
                break;
            case R.id.rl_manufacture_factory:
                final EditText mEditText = new EditText(this);
                builder = new android.support.v7.app.AlertDialog.Builder(this);
                builder.setTitle("修改生产厂家")
                        .setIcon(android.R.drawable.ic_dialog_info).setView(mEditText)
                        .setPositiveButton("确定", (dialog, which) -> {
                            String manufacture_factory = mEditText.getText().toString();
                            tv_manufacture_factory.setText(manufacture_factory);
                        })
                        .setNegativeButton("取消", null).show();
                break;
            case R.id.rl_equipment_type:
                getTypeFromServer();
                break;
            case R.id.rl_production_data:
                // Future dates are rejected. For example, if now is 1000 ms and the picked time is
                // 2000 ms, dValue is -1000 and a toast is shown; a pick equal to now gives 0 and
                // is accepted.
                timePickerDay = DialogUtils.showCurrentTimeDialog(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        long systemTime = new Date(System.currentTimeMillis()).getTime();//获取当前时间
                        long pickTime = date.getTime();
                        long dValue = systemTime - pickTime;
                        if (dValue >= 0) {
                            String time = Util.getTime(date);
                            tvEquipmentProductionData.setText(time);
                        } else {
                            ToastUtil.showToast("生产日期不能超过今天日期!");
                        }
                    }
                }, v2 -> {
                    TextView tv_finish = (TextView) v2.findViewById(R.id.tv_finish);
                    TextView tv_cancel = (TextView) v2.findViewById(R.id.tv_cancel);
                    tv_finish.setOnClickListener(v3 -> {
                        timePickerDay.returnData();
                        timePickerDay.dismiss();
                    });
                    tv_cancel.setOnClickListener(v4 -> timePickerDay.dismiss());
                });
                timePickerDay.show();
                break;
            case R.id.rl_subordinate_department:
                final EditText departmentEdit = new EditText(this);
                builder = new android.support.v7.app.AlertDialog.Builder(this);
                builder.setTitle("修改所属部门")
                        .setIcon(android.R.drawable.ic_dialog_info).setView(departmentEdit)
                        .setPositiveButton("确定", (dialog, which) -> {
                            String department = departmentEdit.getText().toString();
                            tv_subordinate_department.setText(department);
                        })
                        .setNegativeButton("取消", null).show();
                break;
            case R.id.rl_location_info:
                // The new location is not returned here; it is applied in onEventMainThread when a
                // SEND_QRCODE_EQUIPMENT_LOCATION event arrives.
                ActUtil.toActiviy(this, ModifyLocationAcitvity.class, "UserCard", 3);
                break;
            case R.id.tv_enter:
                comitEquipmentInfo();
                break;
        }
    }


    /**
     * Called from headHttp's response handling with the local image path and the raw token reply.
     * All work is posted to the UI thread. The reply is parsed again as HeadPicInfo; with code 1
     * the file is decoded to a bitmap, turned into bytes and uploaded under the returned key and
     * token. A null bitmap ends the method silently. A successful upload updates the image view
     * and data.headpic only, so the server record changes only after a later submit.
     */
    public void uploadpicture(String url, String rsp) {
        UploadManager uploadManager = new UploadManager();
        //拿到qiniuToken后上传图片
        runOnUiThread(() -> {
            HeadPicInfo qinNiuBean = new Gson().fromJson(rsp, HeadPicInfo.class);
            if (qinNiuBean == null) {
                ToastUtil.showToast("上传失败");
                return;
            }
            if (qinNiuBean.getCode() == 1) {
                Bitmap bitmap = BitmapUtils.convertToBitmap(url);
                if (bitmap == null) {
                    return;
                }
                String token = qinNiuBean.getToken();
                String key = qinNiuBean.getKey();
                byte[] imgs = BitmapUtils.bitmap2Bytes(bitmap);
                // The final null argument means the upload uses no extra options; the completion
                // lambda checks info.statusCode, and only 200 counts as success.
                uploadManager.put(imgs, key, token, (key1, info, res) ->
                {
                    //res包含hash、key等信息，具体字段取决于上传策略的设置
                    if (info.statusCode == 200) {
                        whole_url = qinNiuBean.getWhole_url();
                        Log.e(TAG, whole_url);
                        data.headpic = whole_url;
                        ImageLoader.getInstance().displayImage(whole_url,
                                iv_contact_pic, Util.getImageLoaderOption());
                    } else {
                        Toast.makeText(getApplication(), "上传失败", Toast.LENGTH_LONG).show();
                    }
                }, null);
            } else {
                ToastUtil.showToast(qinNiuBean.getMessage());
            }
        });
    }


    //获取头像上传需要的token和key
    private void headHttp(String url) {
        // Requests the upload token and key, authenticated with the stored login token. Reply code
        // 3 shows the login dialog, 1 goes on to uploadpicture with the same raw string, and any
        // other code shows a failure message. parseNetworkResponse returns null, so onResponse
        // receives nothing to act on.
        OkHttpUtils.get().tag(TAG).url("https://c.service.example/api/v3650/get-qiniu-token")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build().execute(new Callback() {


            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                String rsp = response.body().string();
                QinNiuBean res = new Gson().fromJson(rsp, QinNiuBean.class);
                if (res.getCode() == 3) {
                    runOnUiThread(() -> DialogUtils.showLoginDialog(ModifyInfoActivity.this, rsp));
                } else if (res.getCode() == 1) {
                    uploadpicture(url, rsp);
                } else {
                    runOnUiThread(() -> ToastUtil.showFailMessage(rsp));
                }
                return null;
            }

            @Override
            public void onError(Call call, Exception e) {
                Log.e(TAG, "error HeadHttp" + e.getMessage());
                runOnUiThread(ToastUtil::showErrorMessage);
            }

            @Override
            public void onResponse(Object o) {

            }

        });
    }


    //相机和相册dialog
    private void showDialogs() {
        // Offers camera or gallery; the chosen screen's result comes back through onActivityResult
        // under ISNavUtil's request codes. The sheet can only be closed by choosing an item.
        new ActionSheetDialog(this)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem(
                        "相机", ActionSheetDialog.SheetItemColor.Blue,
                        which -> ISNavUtil.getInstance().openCamera(ModifyInfoActivity.this))
                .addSheetItem(
                        "从相册中选择", ActionSheetDialog.SheetItemColor.Blue,
                        which -> ISNavUtil.getInstance().selectPicture(ModifyInfoActivity.this, 1))
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The parameter data shadows the field data, so within this method data is the result
        // Intent, not the equipment.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ISNavUtil.REQUEST_CAMERA_CODE && resultCode == RESULT_OK && data != null) {
            final String filePath = data.getStringExtra("result");
            headHttp(filePath);
        } else if (requestCode == ISNavUtil.REQUEST_LIST_CODE && resultCode == RESULT_OK && data != null) {
            // The gallery returns a list of paths; only the first is uploaded, and a null or empty
            // list is ignored.
            ArrayList<String> pathList = data
                    .getStringArrayListExtra("result");
            if (pathList != null && pathList.size() > 0) {
                String url = pathList.get(0);
                headHttp(url);
            }
        }
    }

    private void comitEquipmentInfo() {
        // Name, manufacturer and department must be non-empty and are checked in that order; the
        // first failure shows a toast and stops. Location and production date may be empty.
        String equipment_name = tvEquipment_name.getText().toString();
        if (TextUtils.isEmpty(equipment_name)) {
            ToastUtil.showToast("名称不能为空");
            return;
        }
        String position_information = tvLocationInfo.getText().toString();
        String manufacture_factory = tv_manufacture_factory.getText().toString();
        if (TextUtils.isEmpty(manufacture_factory)) {
            ToastUtil.showToast("生产厂家不能为空");
            return;
        }
        String produce_data = tvEquipmentProductionData.getText().toString();
        String subordinate_department = tv_subordinate_department.getText().toString();
        if (TextUtils.isEmpty(subordinate_department)) {
            ToastUtil.showToast("所属部门不能为空");
            return;
        }
        OkHttpUtils.postString()
                .url("https://c.service.example/api/v3650/edit-equipment")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .mediaType(Util.getMediaTypeFromJson())
                .content(new Gson().toJson(new EditEquipment(data.u_id, data.headpic, equipment_name,
                        position_information, manufacture_factory, produce_data, data.longitude, data.latitude, maintain_type, subordinate_department)))
                .build().execute(new Callback() {

            @Override
            public Object parseNetworkResponse(final Response response) throws IOException {
                final String jsonString = response.body().string();
                runOnUiThread(() -> {
                    ModifyInfoEntity entity = new Gson().fromJson(jsonString, ModifyInfoEntity.class);
                    // With code 1, an EquipmentListEntity is rebuilt from the equipment the server
                    // returned, plus data.typeItem and the currently shown type title, and posted
                    // on EventBus as REFRESH_MODIFY_INFO_ACTIVITY. Code 3 shows the login dialog,
                    // and codes other than 0, 1 and 3 produce no feedback.
                    switch (entity.code) {
                        case 1:
                            EquipmentListEntity equipmentListI = new EquipmentListEntity(data.typeItem, tvEquipmentType.getText().toString(), entity.equipment.active,
                                    entity.equipment.department, entity.equipment.device_type, entity.equipment.headpic, entity.equipment.id, entity.equipment.join_time,
                                    entity.equipment.latitude, entity.equipment.longitude, entity.equipment.name, entity.equipment.position, entity.equipment.product_datetime,
                                    entity.equipment.qr_codes, entity.equipment.product_factory, entity.equipment.u_id, entity.equipment.unit_name);

                            //通过EventBus发送修改后的设备信息
                            EventType eType = EventType.REFRESH_MODIFY_INFO_ACTIVITY.setObject(equipmentListI);
                            EventBus.getDefault().post(eType);


                            ToastUtil.showFailMessage(jsonString);
                            break;

                        case 0:
                            ToastUtil.showFailMessage(jsonString);
                            break;
                        case 3:
                            DialogUtils.showLoginDialog(ModifyInfoActivity.this, jsonString);
                            break;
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
     * Fetches the selectable equipment types. Reply code 1 builds the picker sheet through
     * analysisJson; a malformed reply throws a JSONException, which is only printed, so no sheet
     * appears.
     */
    private void getTypeFromServer() {
        OkHttpUtils.get()
                .url("https://c.service.example/api/v3650/equipment-type")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build().execute(new Callback() {

            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                String jsonString = response.body().string();

                runOnUiThread(() -> {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        int code = jsonObject.getInt("code");
                        switch (code) {
                            case 1:
                                analysisJson(jsonObject);
                                break;
                            case 0:
                                ToastUtil.showFailMessage(jsonString);
                                break;
                            case 3:
                                DialogUtils.showLoginDialog(ModifyInfoActivity.this, jsonString);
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
     * Expects equipment_type to be an array of [code, title] pairs. For example, [["2","Pump"]]
     * gives one sheet item "Pump"; tapping it shows "Pump" and sets maintain_type to 2. A code
     * that is not an integer string makes Integer.parseInt throw NumberFormatException when the
     * item is tapped.
     */
    private void analysisJson(JSONObject jsonObject) throws JSONException {
        List<List<String>> outerList = new ArrayList<>();
        JSONArray jsonArray = jsonObject.getJSONArray("equipment_type");
        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            JSONArray jsonArrayChild = jsonArray.getJSONArray(i);
            List<String> innerList = new ArrayList<>();
            innerList.add(jsonArrayChild.getString(0));
            innerList.add(jsonArrayChild.getString(1));
            outerList.add(innerList);
        }
        //遍历集合，用dialog显示
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this).builder();
        actionSheetDialog.setCancelable(false).setCanceledOnTouchOutside(false);
        for (int i = 0; i < outerList.size(); i++) {
            final String title = outerList.get(i).get(1);
            // i keeps changing in the loop, so its value is copied into pos for the lambda to
            // capture.
            final int pos = i;
            actionSheetDialog.addSheetItem(title, ActionSheetDialog.SheetItemColor.Blue,
                    which -> {
                        tvEquipmentType.setText(title);
                        //用maintain_type存储子item对应的code
                        maintain_type = Integer.parseInt(outerList.get(pos).get(0));
                    });
        }
        actionSheetDialog.show();
    }

    /**
     * EventBus calls onEventMainThread on the main thread. Only the location event is handled:
     * latitude is cut to at most 9 characters and longitude to at most 10. For example,
     * "31.2304167" becomes "31.230416" and "121.4737010" becomes "121.473701", while shorter
     * strings are kept whole. They are stored in data for the next submit.
     */
    public void onEventMainThread(EventType event) {
        switch (event) {
            case SEND_QRCODE_EQUIPMENT_LOCATION:
                HashMap<String, String> map = (HashMap<String, String>) event.getObject();
                String latitude = map.get("latitude").substring(0, Math.min(9, map.get("latitude").length()));
                String longitude = map.get("longitude").substring(0, Math.min(10, map.get("longitude").length()));
                data.latitude = latitude;
                data.longitude = longitude;
                tvLocationInfo.setText(map.get("address"));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here matches the registration in onCreate.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
