/*
 * Screen for entering a fire drill record: a text description, optional photos, and either a drill
 * type fetched from the server or, in edit mode, a date. Extras read in handlerPamras decide the
 * mode and which rows are shown. qiniuService uploads the adapter's photos with one token request
 * per image. Each finished upload sends a message to Myhandler, which counts successes in map and
 * closes the progress dialog. Submitting goes through the same handler with a delay, checks the
 * inputs, then posts a JSON FireDrillInfo and, on success, posts an EventBus event and closes the
 * screen.
 */
package com.melreza.d3.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.adapter.NewlyIncreasedAdapter;
import com.melreza.d3.dialog.ActionSheetDialog;
import com.melreza.d3.dialog.AlertDialog;
import com.melreza.d3.dialog.NetWorkDialog;
import com.melreza.d3.entity.FireDrillInfo;
import com.melreza.d3.entity.MaintainType;
import com.melreza.d3.entity.ParserWeb;
import com.melreza.d3.entity.QinNiuBean;
import com.melreza.d3.event.EventType;
import com.melreza.d3.listener.ModifyAddPhotoListener;
import com.melreza.d3.listener.SelectorPhotoInterface;
import com.melreza.d3.util.BitmapUtils;
import com.melreza.d3.util.ConnectionDetector;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ISNavUtil;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.melreza.d3.widget.ContainsEmojiEditText;
import com.qiniu.android.storage.UploadManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 用于处理提交消防演练记录界面，处理提交或新增记录，根据业务进行相应的处理
 */
public class AddFireDrillRecordactivity extends BaseActivity implements ModifyAddPhotoListener {
    /**
     * Log tag used on the upload failure paths.
     */
    private final static String TAG = "AddFireDrill";
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.et_processing_info)
    ContainsEmojiEditText etProcessingInfo;
    @Bind(R.id.gv_processing_addpic)
    GridView gvProcessingAddpic;
    @Bind(R.id.ll_choose_time)
    LinearLayout ll_choose_time;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.view_01)
    View view01;
    @Bind(R.id.view_02)
    View view02;
    @Bind(R.id.view_03)
    View view03;
    @Bind(R.id.view_04)
    View view04;
    @Bind(R.id.choose_type)
    LinearLayout choose_type;
    @Bind(R.id.tv_room)
    TextView tvRoom;
    /**
     * Kept as a field because the picker's finish and cancel buttons, wired after the picker is
     * created, call returnData and dismiss on it.
     */
    private TimePickerView timePickerDay;//选择日期

    /**
     * Local paths of the images in the current upload run, taken from the adapter in qiniuService.
     * Failed paths are removed from it, and Myhandler treats an empty list as nothing left to wait
     * for.
     */
    private ArrayList<String> photoPath;
    private NewlyIncreasedAdapter mAdapter;
    /**
     * Id of the chosen drill type, parsed from column 0 of the picked row. It is sent only outside
     * edit mode.
     */
    int maintain_type;//根据网络返回类型
    /**
     * Rows from the type request; each row is read as column 0 = id and column 1 = label.
     */
    private List<List<String>> list;
    /**
     * Maps each upload index to a success flag. qiniuService sets every entry to false, message 2
     * sets an entry to true, and a failure removes the entry. The dialog closes once every
     * remaining entry is true.
     */
    HashMap<Integer, Boolean> map;
    /**
     * Upload progress dialog: created and shown in qiniuService, dismissed from Myhandler.
     */
    NetWorkDialog dialog;
    /**
     * Created in onCreate on the main thread, so upload results sent from callbacks reach map, the
     * dialog and the adapter through handleMessage on that thread.
     */
    private Myhandler hanlder;

    /**
     * Set only from the launching extras. When it is true, the type chooser is hidden, the type
     * check is skipped and editorType is sent in place of maintain_type.
     */
    private boolean isEditor;//判断是否编辑修改
    private int editorType;//编辑修改的类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fire_drill_record);
        // Binding must come before handlerPamras, which changes the visibility of bound views.
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHide(this);
        hanlder = new Myhandler(this);
        // 设置窗口模式
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        handlerPamras();
        initdata();
    }

    /**
     * 处理上一个页面的传值参数
     */
    private void handlerPamras() {
        Bundle bundle = getIntent().getExtras();
        // Without extras the screen stays in create mode with the type chooser visible.
        if (bundle == null) return;
        isEditor = bundle.getBoolean("isEditor", false);
        if (isEditor) {
            editorType = bundle.getInt("type");
            // Type 4 only changes the title text; every edit type gets the same row layout below.
            if (editorType == 4) {
                tvRoom.setText("新增消防宣传记录");
            }

            // Edit mode shows the date row with its two dividers and hides the type chooser with
            // its two dividers, so the user sets a date instead of a type.
            ll_choose_time.setVisibility(View.VISIBLE);
            view01.setVisibility(View.VISIBLE);
            view02.setVisibility(View.VISIBLE);

            view03.setVisibility(View.GONE);
            view04.setVisibility(View.GONE);
            choose_type.setVisibility(View.GONE);
        }
    }

    @Override
    @OnClick({R.id.choose_type, R.id.iv_return_image, R.id.tv_submit_record, R.id.ll_choose_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.choose_type:
                getMaintainType();
                break;
            case R.id.iv_return_image:
                // The screen closes at once only when both the text and the chosen type are blank;
                // otherwise Util.popDialog is shown and the screen stays open.
                String info = etProcessingInfo.getText().toString().trim();
                String type = tvType.getText().toString();
                if (TextUtils.isEmpty(info) && TextUtils.isEmpty(type)) {
                    finish();
                } else {
                    Util.popDialog(this);
                }
                break;
            case R.id.ll_choose_time:
                // The keyboard is hidden before the picker opens.
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(ll_choose_time.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                timePickerDay = DialogUtils.showCurrentTimeDialog(this, (date, v) -> {
                    long startTime = date.getTime();
                    long endTime = new Date(System.currentTimeMillis()).getTime();
                    // Future dates are rejected. Picking tomorrow gives a negative difference, so
                    // tv_time keeps its old text and a toast is shown; any moment up to now is
                    // accepted.
                    if (endTime - startTime >= 0) {
                        tv_time.setText(Util.getTime(date));
                    } else {
                        ToastUtil.showToast("选择日期不能超过今天日期!");
                    }
                }, v -> {
                    TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
                    TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
                    // The finish button must call returnData so the selection callback above runs,
                    // and only then dismiss the picker.
                    tv_finish.setOnClickListener(view1 -> {
                        timePickerDay.returnData();
                        timePickerDay.dismiss();
                    });
                    tv_cancel.setOnClickListener(view12 -> timePickerDay.dismiss());
                });
                timePickerDay.show();
                break;
            case R.id.tv_submit_record:
                // Removing a pending message before queueing a new one 300 ms out merges taps
                // inside that window into one submitRecordInfo call. For example, taps at 0 ms and
                // 200 ms submit once, at 500 ms.
                hanlder.removeMessages(1);
                hanlder.sendEmptyMessageDelayed(1, 300);
                break;
        }
    }

    /**
     * 静态内部类避免handler内存泄漏
     */
    static class Myhandler extends Handler {
        /**
         * A weak reference keeps a delayed message from holding the activity alive; a message that
         * arrives after the activity is collected is dropped.
         */
        WeakReference<AddFireDrillRecordactivity> weakReference = null;

        public Myhandler(AddFireDrillRecordactivity activity) {
            weakReference = new WeakReference<AddFireDrillRecordactivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AddFireDrillRecordactivity ac = weakReference.get();
            if (ac == null) return;
            switch (msg.what) {
                case 1:
                    ac.submitRecordInfo();
                    break;
                case 2:
                    //每次当有图片上传成功就会将map对应的图片置为true
                    int position = msg.arg1;
                    ac.map.put(position, true);
                    //如果上传成功的图片数量和传过来的地址相同，就关闭dialog，或者传过来的图片已经被删除了，也关闭dialog
                    int count = 0;
                    for (boolean flag : ac.map.values()) {
                        if (flag) count++;
                    }
                    // Example: with map {0:true, 1:false}, the message for index 0 counts 1 of 2
                    // and the dialog stays open. The message for index 1 then makes 2 of 2 and
                    // dismisses it.
                    if (count == ac.map.size() || ac.photoPath.size() == 0) {
                        ac.dialog.dismissWithSuccess();
                    }
                    // The grid is refreshed after every upload result so it shows entries that
                    // were added or removed.
                    ac.mAdapter.notifyDataSetChanged();
                    break;
                case 3://图片上传失败
                    // Message 3 carries no index, because the failed entry was already removed
                    // from map before it was sent. For example, if index 1 fails and {0:true}
                    // remains, the count is 1 of 1 and the dialog closes.
                    int flag = 0;
                    for (boolean f : ac.map.values()) {
                        if (f) flag++;
                    }
                    //失败的图片已从map中删除，剩下的图片都上传成功时关闭dialog
                    ArrayList<String> deviceConRepairPhotos = ac.mAdapter.getListPhoto();
                    if (flag == ac.map.size()) {
                        ac.dialog.dismissWithSuccess();
                        //当deviceConRepairPhotos==0，dialog消失时就需要将photoPath清除，否则当再次提交记录就会接受到上次的地址
                        if (deviceConRepairPhotos.size() == 0) {
                            ac.photoPath.clear();
                        }
                    }
                    ac.mAdapter.notifyDataSetChanged();
                    break;

            }
        }
    }

    /**
     * Reads the uploaded URLs from the adapter. A type is required only outside edit mode, and the
     * text is always required. With no uploaded photo, the user must confirm in an alert before
     * submitInfo runs.
     */
    private void submitRecordInfo() {
        ArrayList<String> netWorkDatas = mAdapter.getListPhoto();
        String str_info = etProcessingInfo.getText().toString().trim();
        if (!isEditor && TextUtils.isEmpty(tvType.getText())) {
            ToastUtil.showToast("请选择演练类型!");
            return;
        }
        if (TextUtils.isEmpty(str_info)) {
            ToastUtil.showToast("内容不能为空!");
            return;
        }
        if (netWorkDatas.size() == 0) {
            new AlertDialog(this).builder()
                    .setTitle(getString(R.string.sure_to_submit))
                    .setMsg(getString(R.string.add_conmit_info))
                    .setPositiveButton("", v -> submitInfo(str_info, netWorkDatas))
                    .setNegativeButton("取消", v -> {
                    }).show();
        } else {
            submitInfo(str_info, netWorkDatas);
        }
    }

    private void submitInfo(String str_info, ArrayList<String> netWorkDatas) {
        // Three cases. Edit mode with a blank date sends editorType without a time. Edit mode with
        // a date sends editorType plus that date text. Create mode sends maintain_type.
        FireDrillInfo info = isEditor ? (TextUtils.isEmpty(tv_time.getText().toString()) ?
                new FireDrillInfo(str_info, netWorkDatas, editorType) : new FireDrillInfo(str_info, netWorkDatas, editorType, tv_time.getText().toString())) : new FireDrillInfo(str_info, netWorkDatas, maintain_type);
        OkHttpUtils
                .postString()
                .url("https://api.example/api/v3650/post-fire-drill-record")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .content(new Gson().toJson(info))
                .mediaType(Util.getMediaTypeFromJson())
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        // The body is read on the callback's thread; only the parsing and the UI
                        // work move to the main thread.
                        String result = response.body().string();
                        runOnUiThread(() -> {
                            ParserWeb parserWeb = new Gson().fromJson(result, ParserWeb.class);
                            // Code 1 shows the message, posts ADD_FIRE_DRILL_RECORD on the default
                            // EventBus and finishes. Code 0 only shows the message. Code 3 shows
                            // the login dialog with the raw body. Any other code does nothing.
                            switch (parserWeb.getCode()) {
                                case 1:
                                    ToastUtil.showToast(parserWeb.getMessage());
                                    EventBus.getDefault().post(EventType.ADD_FIRE_DRILL_RECORD);
                                    finish();
                                    break;
                                case 0:
                                    ToastUtil.showToast(parserWeb.getMessage());
                                    break;
                                case 3:
                                    DialogUtils.showLoginDialog(AddFireDrillRecordactivity.this, result);
                                    break;
                            }
                        });
                        // The response is fully handled inside this method, so null is returned
                        // and onResponse is left empty.
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        runOnUiThread(() -> ToastUtil.showErrorMessage());
                    }

                    @Override
                    public void onResponse(Object response) {
                    }
                });
    }


    /**
     * 弹出提示用户选择演练类型
     */
    private void processingshowDialog() {
        // A null or empty type list stops here with a toast, so the sheet never opens without
        // items.
        if (list == null || list.size() == 0) {
            ToastUtil.showToast("没有获取到演练类型");
            return;
        }
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder();
        dialog.setCancelable(false).setCanceledOnTouchOutside(false);
        // Rows are added from last to first, so the sheet lists the server rows in reverse order.
        // finalI captures the index so the tapped item reads its id from column 0, while column 1
        // is the shown label.
        for (int i = list.size() - 1; i >= 0; i--) {
            String type = list.get(i).get(1);
            int finalI = i;
            dialog.addSheetItem(type, ActionSheetDialog.SheetItemColor.Blue, which -> {
                tvType.setText(type);
                maintain_type = Integer.parseInt(list.get(finalI).get(0));
            });
        }
        dialog.show();
    }

    /**
     * 获取演练类型
     */
    private void getMaintainType() {
        // The types are fetched each time the chooser is tapped. Code 1 stores the rows in list
        // and opens the sheet, code 0 shows the failure with the body, and code 3 shows the login
        // dialog.
        OkHttpUtils.get().url("https://api.example/api/v3650/get-fire-drill-type")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                String result = response.body().string();
                runOnUiThread(() -> {
                    MaintainType maintainType = new Gson().fromJson(result, MaintainType.class);
                    switch (maintainType.code) {
                        case 0:
                            ToastUtil.showFailMessage(result);
                            break;
                        case 1:
                            list = maintainType.types;
                            processingshowDialog();
                            break;
                        case 3:
                            DialogUtils.showLoginDialog(AddFireDrillRecordactivity.this, result);
                            break;
                    }
                });
                return null;
            }

            @Override
            public void onError(Call call, Exception e) {
                runOnUiThread(() -> ToastUtil.showErrorMessage());
            }

            @Override
            public void onResponse(Object response) {
            }
        });
    }

    private void initdata() {
        // The adapter's listener is this activity, so its onAddClick requests arrive here.
        mAdapter = new NewlyIncreasedAdapter(this, 2);
        mAdapter.setListener(this);
        gvProcessingAddpic.setAdapter(mAdapter);
    }


    private void setNetwork() {
        // Shown by qiniuService when there is no connection. The positive button calls
        // Util.setNetwork, and cancel only shows a toast.
        new AlertDialog(this).builder()
                .setTitle("网络提示信息")
                .setMsg("网络不可用，如果继续，请先设置网络！")
                .setPositiveButton("", v -> Util.setNetwork(this))
                .setNegativeButton("取消", v -> ToastUtil.showToast("当前网络状况不佳！")).show();
    }

    /**
     * 处理获取图片地址问题
     */
    public void qiniuService() {
        // photoPath is taken from the adapter, and the adapter's uploaded-URL list is cleared
        // before uploading restarts. An empty selection stops here without showing a dialog.
        photoPath = mAdapter.getAdapterList();
        mAdapter.getListPhoto().clear();
        if (photoPath == null || photoPath.size() == 0) return;
        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
        // When offline, the user is prompted and photoPath is cleared, so no upload is left
        // pending.
        if (!cd.isConnectingToInternet()) {//判断网络情况
            setNetwork();
            photoPath.clear();
            mAdapter.notifyDataSetChanged();
            return;
        }
        dialog = new NetWorkDialog(this).setMessage("正在上传图片");
        dialog.show();
        // map is rebuilt for each run. For example, three images give {0:false, 1:false, 2:false},
        // and three token requests are issued without waiting for one another.
        map = new HashMap<>();


        for (int i = 0; i < photoPath.size(); i++) {
            map.put(i, false);
            getQiniuUrl(i);
        }
    }

    private void getQiniuUrl(int i) {
        // The path is read and captured now, so the callback uploads the image that was at index i
        // when the request started.
        final String mpath = mAdapter.getAdapterList().get(i);

        OkHttpUtils
                .get()
                .url("https://api.example/api/v3650/feed-back-get-qiniu-token")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(new Callback() {

                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        String result = response.body().string();
                        QinNiuBean bean = new Gson().fromJson(result, QinNiuBean.class);
                        // Code 3 only shows the login dialog. Code 1 uploads with the returned
                        // key, token and final URL. Any other code counts as a failure for this
                        // index.
                        if (bean.getCode() == 3) {
                            runOnUiThread(() -> DialogUtils.showLoginDialog(AddFireDrillRecordactivity.this, result));
                        } else if (bean.getCode() == 1) {
                            uploadpicture(bean.getQiniu_key(), bean.getQiniu_token(), bean.getWhole_url(), mpath, i);
                        } else {
                            runOnUiThread(() -> uploadFailed(mpath, i));
                        }
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e(TAG, "qiniuService异常了" + e.getMessage());
                        // A network error on the token request goes through the same failure path
                        // as a bad code.
                        uploadFailed(mpath, i);
                    }

                    @Override
                    public void onResponse(Object response) {

                    }
                });

    }


    /**
     * Decodes the local file into a bitmap and uploads its bytes under the server-given key and
     * token. A null bitmap, or a missing key or token, fails this index without uploading.
     */
    public void uploadpicture(final String qiniu_key, String qiniu_token, final String wholeUrl, String mpath, int i) {
        UploadManager uploadManager = new UploadManager();
        Bitmap bitmap = BitmapUtils.convertToBitmap(mpath);
        if (bitmap == null) {
            Log.e(TAG, "bitmap为空------>");
            runOnUiThread(() -> uploadFailed(mpath, i));
            return;
        }
        if (qiniu_key != null && qiniu_token != null) {
            uploadManager.put(BitmapUtils.bitmap2Bytes(bitmap), qiniu_key, qiniu_token,
                    (key, info, response) -> {
                        // The result goes to Myhandler. Status 200 adds wholeUrl to the adapter's
                        // URL list and sends message 2 with i in arg1. Any other status removes
                        // the path, the URL and the map entry before sending message 3, so the
                        // handler's count leaves this image out.
                        Message message = hanlder.obtainMessage();
                        ArrayList<String> netWorkDatas = mAdapter.getListPhoto();
                        List<String> lists = mAdapter.getAdapterList();
                        if (info.statusCode == 200) {
                            netWorkDatas.add(wholeUrl);
                            message.what = 2;
                            message.arg1 = i;
                        } else {
                            photoPath.remove(mpath);
                            netWorkDatas.remove(wholeUrl);
                            ToastUtil.showToast("图片上传失败");
                            map.remove(i);
                            message.what = 3;
                        }
                        hanlder.sendMessage(message);
                    }, null);
        } else {
            runOnUiThread(() -> uploadFailed(mpath, i));
        }
    }

    /**
     * Shared failure path: drops the path and the map entry, refreshes the grid, then sends
     * message 3 so Myhandler rechecks whether the remaining uploads have all succeeded.
     */
    private void uploadFailed(String mpath, int i) {
        photoPath.remove(mpath);
        map.remove(i);
        ToastUtil.showToast("图片上传失败");
        mAdapter.notifyDataSetChanged();
        hanlder.sendEmptyMessage(3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10086 returns one path under "result", which is wrapped in a one-item list.
        // Request 10097 returns a list. In both cases the request code is passed to the adapter
        // along with the paths.
        if (requestCode == 10086 && resultCode == RESULT_OK && data != null) {
            String result = data.getStringExtra("result");
            List<String> list = new ArrayList<>();
            list.add(result);
            mAdapter.setResultPicture(list, 10086);
        } else if (requestCode == 10097 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> list = data.getStringArrayListExtra("result");
            mAdapter.setResultPicture(list, 10097);
        }
    }

    /**
     * 根据type弹出不同的拍照或选择图片对话框
     */
    @Override
    public void onAddClick(int type, int maxSize, boolean validPermission) {
        // Type 1 and type 2 open different selector dialogs from DialogUtils with the same
        // actions. A failure to open the camera is caught, logged and shown as a toast. The album
        // opens only when validPermission is true, with maxSize passed on. Any other type does
        // nothing.
        if (type == 1) {
            DialogUtils.showSelectorPhotoMessage(this, new SelectorPhotoInterface() {

                @Override
                public void takePicture() {
                    try {
                        ISNavUtil.getInstance().openCamera(AddFireDrillRecordactivity.this);
                    } catch (Exception e) {
                        Log.e(TAG, "error takePpicture" + e.getMessage());
                        ToastUtil.showToast("拍照失败");
                    }
                }

                @Override
                public void openAlbum() {
                    if (validPermission){
                        ISNavUtil.getInstance().selectPicture(AddFireDrillRecordactivity.this, maxSize);
                    }
                }
            });
        } else if (type == 2) {
            DialogUtils.showSelctorPhotoMessage2(this, new SelectorPhotoInterface() {
                @Override
                public void takePicture() {
                    try {
                        ISNavUtil.getInstance().openCamera(AddFireDrillRecordactivity.this);
                    } catch (Exception e) {
                        Log.e(TAG, "error takePpicture" + e.getMessage());
                        ToastUtil.showToast("拍照失败");
                    }
                }

                @Override
                public void openAlbum() {
                    if (validPermission){
                        //打开多选
                        ISNavUtil.getInstance().selectPicture(AddFireDrillRecordactivity.this, maxSize);
                    }
                }
            });
        }
    }


}
