/*
 * Registers a scanned code as a piece of equipment: onCreate takes the scan result from the
 * intent, and the form collects name, department, position, producer, production date, device
 * type, coordinates and a photo. On submit, a shown equipment id goes straight to bandA; otherwise
 * the form is checked and posted as new equipment, and the returned u_id is passed to bandA, which
 * links the scanned code to it. The type list, upload token and picture upload each use their own
 * request, and coordinates arrive through an EventBus event. These paths share result,
 * maintain_type and whole_url.
 */
package com.melreza.d3.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.dialog.ActionSheetDialog;
import com.melreza.d3.entity.CreateEquipmentEntity;
import com.melreza.d3.entity.HeadPicInfo;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnTouchListener only for the four input fields registered in onCreate; clicks arrive
 * through onClick, wired by the view binder.
 */
public class ScanningWebActivity extends BaseActivity implements View.OnTouchListener {

    @Bind(R.id.iv_return_image)
    ImageView ivReturnImage;
    @Bind(R.id.iv_icon)
    RoundImageView iv_icon;
    @Bind(R.id.et_laglng)
    TextView et_laglng;
    @Bind(R.id.et_euipment_location)
    EditText et_euipment_location;
    @Bind(R.id.tv_enter)
    TextView tv_enter;
    @Bind(R.id.et_department)
    EditText et_department;
    @Bind(R.id.ll_device_type)
    LinearLayout ll_device_type;
    @Bind(R.id.tv_device_type)
    TextView tv_device_type;
    @Bind(R.id.rl_layout)
    RelativeLayout rlLayout;
    @Bind(R.id.ll_head)
    LinearLayout llHead;
    @Bind(R.id.et_equipment_name)
    EditText etEquipmentName;
    @Bind(R.id.ib_location)
    ImageButton ibLocation;
    @Bind(R.id.et_product_datetime)
    TextView et_product_datetime;
    @Bind(R.id.et_product_factory)
    EditText et_product_factory;
    @Bind(R.id.tv_equipment_id)
    TextView tvEquipmentId;
    /**
     * 扫描二维码得到的url
     */
    String result = null;
    private int codeType;
    private TimePickerView pvTime;
    private SimpleDateFormat sdf;
    /**
     * Photo address sent with new equipment; it starts as a default image, so a photo is optional,
     * and uploadpicture replaces it after a successful upload.
     */
    private String whole_url = "http://cdn.equipment.example/otherequipment.jpg";
    /**
     * Kept in a field because the finish and cancel buttons inside the picker's layout are wired
     * before the picker is returned and must reach it later.
     */
    TimePickerView timePickerDay;

    /**
     * Views are bound before anything uses them, and the bus is registered before the empty-result
     * check, so onDestroy's unregister always has a matching register.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanning_web);
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHide(this);
        Bundle extras = getIntent().getExtras();
        EventBus.getDefault().register(this);
        result = extras.getString("resultString");
        codeType = extras.getInt("codeType");
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        // With no scan result the screen stays open, but the four fields below get no touch
        // listener.
        if (TextUtils.isEmpty(result)) {
            ToastUtil.showToast("扫描结果不存在");
            return;
        }
        // Only results starting with http: are handed to an external viewer through a VIEW intent;
        // this activity stays open underneath, and in either case result is later sent by bandA as
        // qr_code.
        if (result.startsWith("http:")) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(result);
            intent.setData(content_url);
            startActivity(intent);
        }
        et_euipment_location.setOnTouchListener(this);
        et_department.setOnTouchListener(this);
        etEquipmentName.setOnTouchListener(this);
        et_product_factory.setOnTouchListener(this);
    }

    /**
     * While a finger is on one of the four input fields, the parent is told not to intercept the
     * gesture, so the field scrolls its own text instead of the enclosing layout; ACTION_UP allows
     * interception again. Returning false lets the field still handle the touch for focus and
     * cursor placement.
     */
    @Override public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.et_euipment_location:
            case R.id.et_department:
            case R.id.et_equipment_name:
            case R.id.et_product_factory:
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // ACTION_MASK strips the pointer index bits so multi-touch events still compare
                // correctly with ACTION_UP.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                break;
        }
        return false;
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Receives the six clicks forwarded by the view binder and dispatches on the view id.
     */
    @Override
    @OnClick({
            R.id.iv_return_image, R.id.tv_enter, R.id.ll_device_type, R.id.ll_head,
            R.id.ib_location, R.id.ll_datatime
    }) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return_image:
                finish();
                break;
            case R.id.ll_head://调用系统拍照生数头像
                showDialogs();
                break;
            case R.id.ib_location://跳转到修改定位
                ActUtil.toActiviy(this, ModifyLocationAcitvity.class, "UserCard",
                        3);
                break;
            case R.id.tv_enter://进件
                // A non-empty equipment id skips the whole form, and the scanned code is bound to
                // that id directly.
                String equipment_id = tvEquipmentId.getText().toString();
                if (!TextUtils.isEmpty(equipment_id)) {
                    //调用绑定a类门岗接口
                    bandA(equipment_id);
                    return;
                }
                String equipment_name = etEquipmentName.getText().toString();
                String department_id = et_department.getText().toString();
                String maintain_position = et_euipment_location.getText().toString();
                String lng_lat = et_laglng.getText().toString();
                String[] split = null;
                // et_laglng holds latitude,longitude as written by onEventMainThread, so split[0]
                // is latitude and split[1] longitude; e.g. "31.230416,121.473701" reaches the
                // entity as 121.473701 first, then 31.230416.
                if (!TextUtils.isEmpty(lng_lat)) {
                    split = lng_lat.split(",");
                }
                String producer = et_product_factory.getText().toString();
                String produce_date = et_product_datetime.getText().toString();
                // Every text field and a chosen type are required, and maintain_type stays -1
                // until a type is picked. Coordinates are optional, and whole_url begins
                // non-empty, so a missing photo never blocks the submit.
                if (TextUtils.isEmpty(whole_url)
                        || TextUtils.isEmpty(equipment_name)
                        || TextUtils.isEmpty(department_id)
                        || TextUtils.isEmpty(maintain_position)
                        || maintain_type == -1
                        || TextUtils.isEmpty(produce_date)
                        || TextUtils.isEmpty(producer)) {
                    ToastUtil.showToast("信息填写不完整!");
                    return;
                }
                CreateEquipmentEntity createEquipmentEntity = null;
                // Fewer than two parts, as with empty text or no comma, falls back to the
                // constructor without coordinates.
                if ((split != null) && (split.length >= 2)) {
                    createEquipmentEntity = new CreateEquipmentEntity(whole_url, equipment_name,
                            maintain_position, producer, produce_date, split[1], split[0],
                            maintain_type, department_id);
                } else {
                    createEquipmentEntity =
                            new CreateEquipmentEntity(whole_url, equipment_name, maintain_position,
                                    producer, produce_date, maintain_type, department_id);
                }
                // The entity is sent as a JSON body, with the login token carried in a header.
                OkHttpUtils.postString()
                        .tag(TAG)
                        .url("https://api.equipment.example/api/v3650/create-equipment")
                        .mediaType(Util.getMediaTypeFromJson())
                        .addHeader("token", ShareUtils.getLoginDataToken())
                        .content(new Gson().toJson(createEquipmentEntity))
                        .build()
                        .execute(new Callback() {
                            @Override public Object parseNetworkResponse(Response response)
                                    throws IOException {
                                // The body is read on the callback's worker thread; parsing and UI
                                // work then move to the main thread because they toast, open
                                // dialogs and may finish the activity.
                                final String json = response.body().string();
                                ScanningWebActivity.this.runOnUiThread(() -> {
                                    try {
                                        JSONObject jsonObject = new JSONObject(json);
                                        int code = jsonObject.getInt("code");
                                        // Code 0 shows the server's message and closes the screen,
                                        // 1 means created and binds the scanned code to the new
                                        // u_id, and 3 opens the login dialog. Any other code does
                                        // nothing, and malformed JSON is only logged.
                                        switch (code) {
                                            case 0:
                                                ToastUtil.showFailMessage(json);
                                                ScanningWebActivity.this.finish();
                                                break;
                                            case 1://调用绑定a类门岗接口
                                                JSONObject equipment =
                                                        jsonObject.getJSONObject("equipment");
                                                String u_id = equipment.getString("u_id");
                                                bandA(u_id);
                                                break;
                                            case 3:
                                                DialogUtils.showLoginDialog(
                                                        ScanningWebActivity.this, json);
                                                break;
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                });
                                // All handling happens above, so nothing is passed on and
                                // onResponse stays empty.
                                return null;
                            }

                            // A network failure shows a generic error on the main thread and logs
                            // the exception; the form keeps its contents for another try.
                            @Override public void onError(Call call, Exception e) {
                                ScanningWebActivity.this.runOnUiThread(() -> {
                                    ToastUtil.showErrorMessage();
                                });
                                Log.e(TAG, "ERROR" + e.toString());
                            }

                            @Override public void onResponse(Object response) {
                            }
                        });
                break;
            case R.id.ll_device_type://设备类型
                getTypeFromServer();
                break;
            // The keyboard is hidden first so it does not cover the date picker.
            case R.id.ll_datatime:
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                        view.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                timePickerDay =
                        DialogUtils.showCurrentTimeDialog(this, (date, view1) -> {//选中事件回调
                            // Only a date not after the current moment is accepted: picking
                            // tomorrow makes time - time1 negative, so a toast appears and the
                            // field keeps its old value.
                            long time = new Date(System.currentTimeMillis()).getTime();
                            long time1 = date.getTime();
                            if (time - time1 >= 0) {
                                et_product_datetime.setText(Util.getTime(date));
                            } else {
                                ToastUtil.showToast("生产日期不能超过今天日期!");
                            }
                        }, contentview -> {
                            // The picker uses a custom layout, so its finish and cancel views are
                            // wired here; returnData hands the current wheel selection to the
                            // select callback above before dismissing, while cancel only
                            // dismisses.
                            TextView tvFinish = (TextView) contentview.findViewById(R.id.tv_finish);
                            TextView tvCancel = (TextView) contentview.findViewById(R.id.tv_cancel);
                            tvFinish.setOnClickListener(v -> {
                                timePickerDay.returnData();
                                timePickerDay.dismiss();
                            });
                            tvCancel.setOnClickListener(v -> {
                                timePickerDay.dismiss();
                            });
                        });
                timePickerDay.show();
                break;
        }
    }

    /**
     * 绑定a类门岗
     */
    private void bandA(final String equipment_id) {
        // Links the scanned text in result to the equipment id with a GET request. Unlike the
        // create call, the JSON is parsed on the callback's worker thread, and only the toast and
        // login dialog are posted to the main thread.
        OkHttpUtils.get().tag(TAG).url("https://api.equipment.example/api/v3650/bind-a")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("qr_code", result)
                .addParams("u_id", equipment_id)
                .build()
                .execute(new Callback() {
                    @Override public Object parseNetworkResponse(Response response)
                            throws IOException {
                        final String json = response.body().string();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            int code = jsonObject.getInt("code");
                            // Codes 0 and 1 are handled alike: the server message is shown,
                            // REFRESH_MODIFY_INFO_ACTIVITY is posted so subscribers can reload,
                            // and the screen closes; 3 opens the login dialog, and others are
                            // ignored.
                            switch (code) {
                                case 0:
                                case 1:
                                    ScanningWebActivity.this.runOnUiThread(() -> {
                                        ToastUtil.showFailMessage(json);
                                    });
                                    EventBus.getDefault()
                                            .post(EventType.REFRESH_MODIFY_INFO_ACTIVITY);
                                    finish();
                                    break;
                                case 3:
                                    ScanningWebActivity.this.runOnUiThread(() -> {
                                        DialogUtils.showLoginDialog(ScanningWebActivity.this, json);
                                    });
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override public void onError(Call call, Exception e) {
                        ScanningWebActivity.this.runOnUiThread(() -> {
                            ToastUtil.showErrorMessage();
                        });
                    }

                    @Override public void onResponse(Object response) {
                    }
                });
    }

    /**
     * -1 marks that no device type has been chosen; onClick refuses to submit until analysisJson's
     * sheet sets a real id. Field initializers run before onCreate, so its place after the methods
     * does not matter.
     */
    private int maintain_type = -1;

    /**
     * 获取设备类型
     */
    private void getTypeFromServer() {
        // Fetches the type list each time the type row is tapped; code 1 passes the whole response
        // to analysisJson, whose JSONException is caught here.
        OkHttpUtils.get().tag(TAG).url("https://api.equipment.example/api/v3650/equipment-type")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(new Callback() {
                    @Override public Object parseNetworkResponse(Response response)
                            throws IOException {
                        final String json = response.body().string();
                        ScanningWebActivity.this.runOnUiThread(() -> {
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                int code = jsonObject.getInt("code");
                                switch (code) {
                                    case 0:
                                        ToastUtil.showFailMessage(json);
                                        break;
                                    case 1:
                                        analysisJson(jsonObject);
                                        break;
                                    case 3:
                                        DialogUtils.showLoginDialog(ScanningWebActivity.this, json);
                                        break;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        });
                        return null;
                    }

                    @Override public void onError(Call call, Exception e) {
                        ScanningWebActivity.this.runOnUiThread(() -> {
                            ToastUtil.showErrorMessage();
                        });
                    }

                    @Override public void onResponse(Object response) {
                    }
                });
    }

    /**
     * 处理类型接口返回的数据
     */
    private void analysisJson(JSONObject jsonObject) throws JSONException {
        // Entries are copied into lists of strings first so each sheet item can look up its id by
        // index.
        List<List<String>> data = new ArrayList<>();
        JSONArray equipment_type = jsonObject.getJSONArray("equipment_type");
        // each entry: [type id, type name]
        for (int i = 0; i < equipment_type.length(); i++) {
            JSONArray jsonArray1 = equipment_type.getJSONArray(i);
            ArrayList<String> tag = new ArrayList<>();
            tag.add(jsonArray1.getString(0));
            tag.add(jsonArray1.getString(1));
            data.add(tag);
        }
        // The sheet cannot be dismissed by the back key or a tap outside it.
        ActionSheetDialog builder = new ActionSheetDialog(this).builder();
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        // One item per type, labeled with its name; jj fixes the index for the listener, e.g. an
        // entry ["4", "Pump"] shows Pump and sets maintain_type to 4. The id must be an integer
        // string, since parseInt throws otherwise.
        for (int i = 0; i < data.size(); i++) {
            String str = data.get(i).get(1);
            final int jj = i;
            builder.addSheetItem(str, ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog
                    .OnSheetItemClickListener() {
                @Override public void onClick(int which) {
                    tv_device_type.setText(str);
                    maintain_type = Integer.parseInt(data.get(jj).get(0));
                }
            });
        }
        builder.show();
    }

    /**
     * 上传图片
     */
    private void headHttp(final String FileUrl) {
        // First step of the photo upload: asks the server for an upload token. Code 3 opens the
        // login dialog, 1 hands the same JSON to uploadpicture, which reads key, token and
        // whole_url from it, and any other code shows the server message.
        OkHttpUtils.get().tag(TAG).url("https://api.equipment.example/api/v3650/get-qiniu-token")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(new Callback() {
                    @Override public Object parseNetworkResponse(Response response)
                            throws IOException {
                        String json = response.body().string();
                        QinNiuBean qinNiuBean = new Gson().fromJson(json, QinNiuBean.class);
                        if (qinNiuBean.getCode() == 3) {
                            ScanningWebActivity.this.runOnUiThread(() -> {
                                DialogUtils.showLoginDialog(ScanningWebActivity.this, json);
                            });
                        } else if (qinNiuBean.getCode() == 1) {
                            uploadpicture(FileUrl, json);
                        } else {
                            ScanningWebActivity.this.runOnUiThread(() -> {
                                ToastUtil.showFailMessage(json);
                            });
                        }
                        return null;
                    }

                    @Override public void onError(Call call, Exception e) {
                        Log.e(TAG, "error HeadHttp" + e.getMessage());
                        ScanningWebActivity.this.runOnUiThread(() -> {
                            ToastUtil.showErrorMessage();
                        });
                    }

                    @Override public void onResponse(Object response) {
                    }
                });
    }

    /**
     * Offers camera or gallery; either choice returns through onActivityResult, which starts
     * headHttp with the picked file path.
     */
    private void showDialogs() {
        new ActionSheetDialog(this).builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("相机", ActionSheetDialog.SheetItemColor.Blue,
                        which -> ISNavUtil.getInstance().openCamera(ScanningWebActivity.this))
                .addSheetItem("从相册中选择", ActionSheetDialog.SheetItemColor.Blue,
                        which -> ISNavUtil.getInstance()
                                .selectPicture(ScanningWebActivity.this, 1))
                .show();
    }

    /**
     * The camera returns one path in the result string extra, and the gallery returns a list in
     * the result list extra, of which only the first path is used. A cancelled request, null data
     * or an empty list starts no upload.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode,
                                              @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ISNavUtil.REQUEST_CAMERA_CODE
                && resultCode == RESULT_OK
                && data != null) {
            String stringExtra = data.getStringExtra("result");
            headHttp(stringExtra);
        } else if (requestCode == ISNavUtil.REQUEST_LIST_CODE
                && resultCode == RESULT_OK
                && data != null) {
            ArrayList<String> resultList = data.getStringArrayListExtra("result");
            if (resultList != null && resultList.size() > 0) {
                String s = resultList.get(0);
                headHttp(s);
            }
        }
    }

    /**
     * EventBus calls methods with this name on the main thread, so the views can be set directly.
     * Only the location event is handled; its object is a map with latitude, longitude and
     * address.
     */
    public void onEventMainThread(EventType eventType) {
        //传递数据进行界面刷新
        switch (eventType) {
            case SEND_QRCODE_EQUIPMENT_LOCATION:
                HashMap<String, String> hashMap = (HashMap<String, String>) eventType.getObject();
                // Latitude is cut to at most 9 characters and longitude to at most 10, e.g.
                // 31.2304161234 becomes 31.230416 and 121.4737012345 becomes 121.473701; the
                // Math.min bound keeps shorter values whole. onClick later splits this
                // comma-joined text.
                String latitude = hashMap.get("latitude").substring(0, Math.min(9, hashMap.get("latitude").length()));
                String longitude = hashMap.get("longitude").substring(0, Math.min(10, hashMap.get("longitude").length()));
                et_laglng.setText(latitude + "," + longitude);
                et_euipment_location.setText(hashMap.get("address"));
                break;
        }
    }

    /**
     * Works on the main thread. A null parse or a code other than 1 shows a message, and a picture
     * that cannot be decoded is dropped without one. Otherwise the bitmap's bytes go to the
     * UploadManager under the server-given key and token, and the final null passes no extra
     * options.
     */
    public void uploadpicture(final String picPath, String json) {
        UploadManager manager = new UploadManager();
        runOnUiThread(() -> {
            HeadPicInfo headPicInfo1 = new Gson().fromJson(json, HeadPicInfo.class);
            if (headPicInfo1 == null) {
                ToastUtil.showToast("上传失败");
            } else {
                if (headPicInfo1.getCode() != 1) {
                    ToastUtil.showToast(headPicInfo1.getMessage());
                } else {
                    Bitmap compressBitmap1 = BitmapUtils.convertToBitmap(picPath);
                    if (compressBitmap1 == null) {
                        return;
                    }
                    byte[] bytes = BitmapUtils.bitmap2Bytes(compressBitmap1);
                    manager.put(bytes, headPicInfo1.getKey(), headPicInfo1.getToken(),
                            (key, info, res) -> {
                                // Only status 200 counts as success; whole_url then takes the
                                // server's address for the new picture, so the next submit sends
                                // it, and the picture is shown in iv_icon.
                                if (info.statusCode == 200) {
                                    whole_url = headPicInfo1.getWhole_url();
                                    ImageLoader.getInstance()
                                            .displayImage(whole_url, iv_icon,
                                                    Util.getImageLoaderOption());
                                } else {
                                    Toast.makeText(this.getApplication(), "上传失败",
                                            Toast.LENGTH_LONG).show();
                                }
                            }, null);
                }
            }
        });
    }

    /**
     * Unregisters from the bus registered in onCreate, so location events stop reaching a finished
     * activity.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
