/*
 * Lets a user compose a survey record (type, resident, text, photos) and submit it. Photos picked
 * through the grid adapter are uploaded one by one. For each photo the code fetches an upload key
 * and token, sends the image bytes to Qiniu, and collects the returned URLs in the adapter's photo
 * list. Upload progress is tracked in a shared index-to-flag map and reported to Myhandler with
 * message what 2 (success) or 3 (failure); the handler dismisses the progress dialog once every
 * remaining entry is done. Submission is debounced through the same handler, checks the fields,
 * then posts JSON built from the fields and the collected URLs.
 */
package com.melreza.d3.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.adapter.NewlyIncreasedAdapter;
import com.melreza.d3.dialog.ActionSheetDialog;
import com.melreza.d3.dialog.AlertDialog;
import com.melreza.d3.dialog.NetWorkDialog;
import com.melreza.d3.entity.ParserWeb;
import com.melreza.d3.entity.QinNiuBean;
import com.melreza.d3.entity.ResidentInfo;
import com.melreza.d3.entity.SurveyType;
import com.melreza.d3.entity.Surveyinfo;
import com.melreza.d3.event.EventType;
import com.melreza.d3.listener.ModifyAddPhotoListener;
import com.melreza.d3.listener.SelectorPhotoInterface;
import com.melreza.d3.util.ActUtil;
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
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class AddSurveyActivity extends BaseActivity implements ModifyAddPhotoListener {

    @Bind(R.id.tv_type)
    TextView tvType;//调研类型
    @Bind(R.id.tv_resident)
    TextView tvRresident;//选择调研对象
    @Bind(R.id.et_processing_info)
    ContainsEmojiEditText etProcessingInfo;//调研内容
    @Bind(R.id.gv_processing_addpic)
    GridView gvProcessingAddpic;//新增调研图片
    /*调研类型数据*/
    private List<List<String>> list;
    private boolean isEditor;
    /**
     * Created for each upload batch in qiniuService and dismissed by Myhandler once the remaining
     * uploads have all succeeded.
     */
    NetWorkDialog dialog;
    private static final String TAG = "AddSurveyActivity";
    private Myhandler myhandler;
    /**
     * Keyed by the photo's index in photoPath at the start of the batch; false until that photo's
     * upload succeeds. A failed photo's key is removed rather than set.
     */
    HashMap<Integer, Boolean> map;//上传图片的时候判断状态
    /**
     * Local paths of the current upload batch; failed photos are removed from it by value.
     */
    private ArrayList<String> photoPath;
    private NewlyIncreasedAdapter mAdapter;
    /**
     * Set by the SEND_RESIDENT_ID event. Its id is sent on submit.
     */
    private ResidentInfo.VillagersEntity resident;

    /**
     * Stays 0 until a type is picked in processingshowDialog.
     */
    int maintain_type;/*调研类型的id*/


    /*静态内部类，弱引用持有Activity*/
    static class Myhandler extends Handler {

        /**
         * The weak reference means a message delivered after the activity has been collected is
         * dropped instead of touching it.
         */
        WeakReference<AddSurveyActivity> weakReference = null;

        public Myhandler(AddSurveyActivity addSurveyActivity) {
            weakReference = new WeakReference<AddSurveyActivity>(addSurveyActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            AddSurveyActivity addSurveyActivity = weakReference.get();
            if (addSurveyActivity == null) {
                return;
            }

            switch (msg.what) {
                case 1:
                    addSurveyActivity.submitRecord();
                    break;
                case 2:
                    // arg1 is the index the photo had when its upload started, matching its key in
                    // map.
                    int position=msg.arg1;
                    addSurveyActivity.map.put(position, true);//更改状态                             
                    int num = 0;  //判断图片是否都传完
                    for (Boolean isUpload : addSurveyActivity.map.values()) {
                        // A failed upload has removed its entry, so only the photos still in
                        // map are counted.
                        if (isUpload) {
                            num++;
                        }
                    }
                    //当图片上传完的时候
                    if (num == addSurveyActivity.map.size() || addSurveyActivity.photoPath.size() == 0) {
                        addSurveyActivity.dialog.dismissWithSuccess();
                    }
                    //更新GridView数据
                    addSurveyActivity.mAdapter.notifyDataSetChanged();
                    break;
                // An upload failed. The sender has already removed that photo from photoPath
                // and map, so the count is compared against the entries left in map.
                case 3:
                    int success = 0;//判断图片是否都传完
                    for (Boolean isUpload : addSurveyActivity.map.values()) {
                        if (isUpload) {
                            success++;
                        }
                    }

                    ArrayList<String> listPhoto =addSurveyActivity.mAdapter.getListPhoto();                  

                    //当图片上传完的时候
                    if (success == addSurveyActivity.map.size()) {
                        addSurveyActivity.dialog.dismissWithSuccess();
                        if (listPhoto.size() == 0) {
                            addSurveyActivity.photoPath.clear();//置空List<String> photoPath集合
                        }
                    }
                    addSurveyActivity.mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_survey);
        ButterKnife.bind(this);
        // Registration is needed for onEventMainThread to receive the resident chosen in
        // ResidentActivity; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        SystemBarVisibleUtil.visibleOnHide(this);
        myhandler = new Myhandler(this);
        initData();
    }


    /**
     * Only SEND_RESIDENT_ID is handled; other event values are ignored.
     */
    public void onEventMainThread(EventType event) {
        switch (event) {
            case SEND_RESIDENT_ID:
                resident = (ResidentInfo.VillagersEntity) event.getObject();
                tvRresident.setText(resident.name);
                break;
        }

    }

    private void initData() {
        // The activity is set as listener so that the adapter's add-photo cell calls onAddClick.
        mAdapter = new NewlyIncreasedAdapter(this, 4);
        mAdapter.setListener(this);
        gvProcessingAddpic.setAdapter(mAdapter);
    }

    @Override
    @OnClick({R.id.iv_return_image, R.id.tv_submit_record, R.id.choose_resident, R.id.choose_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return_image://返回上一页
                String content = etProcessingInfo.getText().toString().trim();
                String s_type = tvType.getText().toString().trim();
                String s_resident = tvRresident.getText().toString().trim();

                // If any of the three fields has text, Util.popDialog is shown instead of
                // finishing right away.
                if (!TextUtils.isEmpty(content) || !TextUtils.isEmpty(s_type) || !TextUtils.isEmpty(s_resident)) {
                    Util.popDialog(this);
                } else {
                    finish();
                }
                break;
            case R.id.tv_submit_record://提交新记录
                // Removing any pending message 1 before queuing a new one 300 ms later makes
                // several taps within that window lead to one submitRecord.
                myhandler.removeMessages(1);
                myhandler.sendEmptyMessageDelayed(1, 300);
                break;
            case R.id.choose_resident://选择调研对象
                ActUtil.toActiviy(this, ResidentActivity.class);
                break;
            case R.id.choose_type://选择调研类型
                getMaintainType();
                break;
        }
    }

    /*提交*/
    private void submitRecord() {
        ArrayList<String> listPhoto = mAdapter.getListPhoto();
        String content = etProcessingInfo.getText().toString().trim();
        String s_type = tvType.getText().toString().trim();
        String s_resident = tvRresident.getText().toString().trim();
        // Checks run in order (content, type, resident); the first empty one shows its toast and
        // stops the submit.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast("内容不能为空");
            return;
        }
        if (TextUtils.isEmpty(s_type)) {
            ToastUtil.showToast("请选择调研类型");
            return;
        }
        if (TextUtils.isEmpty(s_resident)) {
            ToastUtil.showToast("请选择调研对象");
            return;
        }
        // With no uploaded photo URLs, the user must confirm before submitting; otherwise the
        // submit goes ahead directly.
        if (listPhoto.size() == 0) {
            new AlertDialog(AddSurveyActivity.this).builder().setTitle(getString(R.string.sure_to_submit)).setMsg(getString(R.string.add_conmit_info))
                    .setPositiveButton("", v -> submitInfo(content, listPhoto)).setNegativeButton("取消", v -> {
            }).show();
        } else {
            submitInfo(content, listPhoto);
        }
    }

    /*提交数据*/
    private void submitInfo(String content, ArrayList<String> listPhoto) {
        // Sends the content, the uploaded photo URLs, the chosen type id and the resident's id as
        // JSON, with the login token as a header.
        OkHttpUtils.postString().url("https://c.server.example/api/v3650/post-investigation")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .content(new Gson().toJson(new Surveyinfo(content, listPhoto, maintain_type, resident.id)))
                .mediaType(Util.getMediaTypeFromJson())
                .build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                // The body is read here, and parsing and UI work are moved to the UI thread.
                // Returning null leaves onResponse with nothing to handle.
                String result = response.body().string();
                runOnUiThread(() -> {
                    ParserWeb parserWeb = new Gson().fromJson(result, ParserWeb.class);
                    // Code 1 notifies listeners with GET_ADD_SURVEY and closes the screen; codes
                    // other than 0, 1 and 3 produce no feedback.
                    switch (parserWeb.getCode()) {
                        case 0://失败
                            ToastUtil.showToast(parserWeb.getMessage());
                            break;
                        case 1://成功
                            ToastUtil.showToast(parserWeb.getMessage());
                            EventBus.getDefault().post(EventType.GET_ADD_SURVEY);
                            finish();
                            break;
                        case 3://提醒用户重新登录
                            DialogUtils.showLoginDialog(AddSurveyActivity.this, result);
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

    /*获取调研类型*/
    private void getMaintainType() {
        OkHttpUtils.get().url("https://c.server.example/api/v3650/get-investigation-types")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                String result = response.body().string();
                runOnUiThread(() -> {
                    SurveyType surveyType = new Gson().fromJson(result, SurveyType.class);
                    // Only code 1 stores the types and opens the picker, so a failed or logged-out
                    // request leaves the previous list in place.
                    switch (surveyType.code) {
                        case 0://获取失败
                            ToastUtil.showFailMessage(result);
                            break;
                        case 1:
                            list = surveyType.investigation_types;
                            processingshowDialog();
                            break;
                        case 3:
                            DialogUtils.showLoginDialog(AddSurveyActivity.this, result);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields, and unregistering stops events from reaching this
        // activity after it is destroyed.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /*提示去设置网络*/
    private void setNetwork() {
        // The positive button opens the network settings through Util.setNetwork; cancelling only
        // shows a toast.
        new AlertDialog(this).builder().setTitle("网络提示信息").setMsg("网络不可用，如果继续，请先设置网络！")
                .setPositiveButton("", v -> Util.setNetwork(this)).setNegativeButton("取消",
                v -> ToastUtil.showToast("当前网络状况不佳！")).show();
    }

    /*七牛上传*/
    public void qiniuService() {
        // The adapter's URL list is cleared before each batch, so it holds only the URLs from this
        // run's successful uploads.
        photoPath = mAdapter.getAdapterList();
        mAdapter.getListPhoto().clear();
        if (photoPath == null || photoPath.size() == 0) {
            return;
        }
        //获取网络是否可用
        ConnectionDetector connectionDetector = new ConnectionDetector(this.getApplicationContext());
        boolean isConnectingToInternet = connectionDetector.isConnectingToInternet();
        // Without a connection, the batch is dropped: the path list is cleared and the grid
        // refreshed, and no map or dialog is created.
        if (!isConnectingToInternet) {//网络不可用
            setNetwork();
            photoPath.clear();
            mAdapter.notifyDataSetChanged();
            return;
        }
        map = new HashMap<>();//true上传  false未上传
        dialog = new NetWorkDialog(this).setMessage("正在上传图片");
        dialog.show();
        // Example: three photos give map {0:false, 1:false, 2:false} and three token requests,
        // which may finish in any order.
        for (int i = 0; i < photoPath.size(); i++) {
            map.put(i, false);
            getQiniuUrl(i);
        }
    }

    /*获取七牛链接和token*/
    private void getQiniuUrl(final int i) {
        // The path is looked up by index now, while the list still matches the indexes used as map
        // keys.
        final String path = mAdapter.getAdapterList().get(i);
        OkHttpUtils.get()
                .url("https://c.server.example/api/v3650/feed-back-get-qiniu-token")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        String result = response.body().string();
                        QinNiuBean qinNiuBean = new Gson().fromJson(result, QinNiuBean.class);
                        // Code 3 asks the user to log in again, and 1 starts the upload. Anything
                        // else is logged and handled as an error.
                        if (qinNiuBean.getCode() == 3) {
                            runOnUiThread(() -> DialogUtils.showLoginDialog(AddSurveyActivity.this, result));
                        } else if (qinNiuBean.getCode() == 1) {
                            // The path was taken by index when the request was sent.
                            uploadpicture(qinNiuBean.getQiniu_key(), qinNiuBean.getQiniu_token(), qinNiuBean.getWhole_url(),
                                    path, i);
                        } else {
                            Log.e(TAG, "RESULT--" + result);
                            // The failure path reuses this callback's own onError, passing the
                            // response body as the exception message.
                            runOnUiThread(() -> onError(null, new IOException(result)));
                        }
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e(TAG, "qiniuService异常了" + e.toString());
                        Message msg = myhandler.obtainMessage();
                        // Earlier failures may have shrunk the path list, so the path is removed
                        // by value, not by index.
                        photoPath.remove(path);
                        runOnUiThread(() -> ToastUtil.showToast("图片上传失败"));
                        // The entry is removed, not set to false, so the handler's completion
                        // count ignores this photo.
                        map.remove(i);
                        mAdapter.notifyDataSetChanged();
                        msg.what = 3;
                        myhandler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(Object response) {

                    }
                });
    }

    /*七牛上传图片*/
    public void uploadpicture(String key, final String token, String wholeUrl, final String personalPicture, final int i) {
        //创建上传图片类的对象
        UploadManager uploadManager = new UploadManager();
        // An image path that cannot be decoded is treated as a failed upload.
        Bitmap bitmap = BitmapUtils.convertToBitmap(personalPicture);
        if (bitmap == null) {
            Log.e(TAG, "bitmap为空------>");
            runOnUiThread(() -> uploadFailed(personalPicture, i));
            return;
        }
        // The upload starts only when both key and token are present; otherwise it counts as failed.
        if (key != null && token != null) {
            byte[] bytes = BitmapUtils.bitmap2Bytes(bitmap);
            // The completion callback receives the key, a response info whose statusCode 200 marks
            // success, and the response; the final null passes no upload options.
            uploadManager.put(bytes, key, token, (key1, info, response) -> {
                ArrayList<String> listPhoto = mAdapter.getListPhoto();
                Message msg = myhandler.obtainMessage();
                if (info.statusCode == 200) {
                    listPhoto.add(wholeUrl);
                    msg.what = 2;
                    // The index goes in arg1 so the handler can set exactly this photo's flag in
                    // map.
                    msg.arg1 = i;
                } else {
                    // On failure, the path, its URL if present and the flag are removed
                    // before reporting with what 3.
                    photoPath.remove(personalPicture);
                    listPhoto.remove(wholeUrl);
                    ToastUtil.showToast("图片上传失败");
                    map.remove(i);
                    msg.what = 3;
                }
                myhandler.sendMessage(msg);
            }, null);

        } else {
            runOnUiThread(() -> uploadFailed(personalPicture, i));
        }
    }

    /**
     * Shared failure path for images that cannot be decoded and for a missing key or token; it
     * removes the photo the same way the other failure paths do, then sends message 3.
     */
    private void uploadFailed(String path, int i) {
        photoPath.remove(path);
        map.remove(i);
        myhandler.sendEmptyMessage(3);
    }

    private void processingshowDialog() {
        // A null or empty type list shows a toast and opens no picker.
        if (list == null||list.size()==0) {
            ToastUtil.showToast("没有获取到设备类型");
            return;
        }

        ActionSheetDialog dialog = new ActionSheetDialog(this).builder();
        dialog.setCancelable(false).setCanceledOnTouchOutside(false);
        // Items are added from the last entry to the first. Example: [["5","A"],["7","B"]] adds B
        // then A; choosing A shows "A" and sets maintain_type to 5. Index 0 must parse as a
        // decimal integer.
        for (int i = list.size() - 1; i >= 0; i--) {//遍历list,添加到对话框
            final String itemName = list.get(i).get(1);
            final int position = i;
            dialog.addSheetItem(itemName, ActionSheetDialog.SheetItemColor.Blue, which -> {
                tvType.setText(itemName);
                maintain_type = Integer.parseInt(list.get(position).get(0));//调研类型的id

            });
        }
        dialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10086 returns a single path in the "result" extra, which is wrapped in a
        // one-item list; 10097 returns a list of paths. Both are passed to the adapter together
        // with their code.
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

    @Override
    public void onAddClick(int type, int maxSize, boolean isValid) {
        // Type 1 and type 2 open different selector dialogs with the same actions; any other type
        // does nothing.
        if (type == 1) {
            DialogUtils.showSelectorPhotoMessage(this, new SelectorPhotoInterface() {
                @Override
                public void takePicture() {
                    try {
                        ISNavUtil.getInstance().openCamera(AddSurveyActivity.this);
                    } catch (Exception e) {
                        // A camera launch failure is caught and shown as a toast instead of ending
                        // the activity.
                        Log.e(TAG, "error takePpicture" + e.getMessage());
                        ToastUtil.showToast("拍照失败");
                    }
                }

                @Override
                public void openAlbum() {
                    // The album opens only when the adapter reports room for more, limited to
                    // maxSize picks.
                    if (isValid) {
                        ISNavUtil.getInstance().selectPicture(AddSurveyActivity.this, maxSize);
                    }
                }
            });
        } else if (type == 2) {
            DialogUtils.showSelctorPhotoMessage2(this, new SelectorPhotoInterface() {
                @Override
                public void takePicture() {
                    try {
                        ISNavUtil.getInstance().openCamera(AddSurveyActivity.this);
                    } catch (Exception e) {
                        Log.e(TAG, "error takePpicture" + e.getMessage());
                        ToastUtil.showToast("拍照失败");
                    }
                }

                @Override
                public void openAlbum() {
                    if (isValid) {
                        ISNavUtil.getInstance().selectPicture(AddSurveyActivity.this, maxSize);
                    }
                }
            });
        }

    }
}
