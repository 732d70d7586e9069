/*
 * Lets the user write a patrol event's text and attach pictures, then hands the result to the rest
 * of the app through EventBus. Pictures come back from the camera or the album through
 * onActivityResult into NewlyIncreasedAdapter. qiniuService fetches a Qiniu upload token for each
 * picture and uploads its bytes, tracking each index in map and showing a progress dialog.
 * Myhandler receives each upload result and the delayed submit. It closes the dialog once every
 * remaining index is done. map, photoPath and dialog are created in qiniuService, so upload
 * messages rely on it having run first.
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
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.adapter.NewlyIncreasedAdapter;
import com.melreza.d3.dialog.AlertDialog;
import com.melreza.d3.dialog.NetWorkDialog;
import com.melreza.d3.entity.CallVillageBean;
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
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * <p>
 * <b> 巡逻事件的功能界面  <b/>
 *
 * @see BaseActivity
 */
public class AddLocationEventActivity extends BaseActivity implements ModifyAddPhotoListener {

    private static final String TAG = "AddLocationEventAct";

    @Bind(R.id.iv_return_image)
    ImageView ivReturnImage;
    @Bind(R.id.tv_submit_record)
    TextView tvSubmitRecord;
    @Bind(R.id.et_processing_info)
    ContainsEmojiEditText etProcessingInfo;
    @Bind(R.id.gv_processing_addpic)
    GridView gvProcessingAddpic;
    private NewlyIncreasedAdapter mAdapter;
    /**
     * Local paths of the batch being uploaded. A failed picture is removed from it by path, and
     * the handler clears it when no uploaded URL is left.
     */
    private ArrayList<String> photoPath;
    /**
     * Progress dialog created by qiniuService; both upload cases in Myhandler call
     * dismissWithSuccess on it.
     */
    NetWorkDialog dialog;
    /**
     * Created in onCreate before any click can arrive, because onClick and the upload callbacks
     * post to it.
     */
    private Myhandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_location_event);
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHide(this);
        // Keeps the soft keyboard hidden when the screen opens, even though the screen has an edit
        // field.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        handler = new Myhandler(this);
        initData();
    }

    @Override
    @OnClick({R.id.iv_return_image, R.id.tv_submit_record})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_return_image:
                finish();
                break;
            case R.id.tv_submit_record:
                // Dropping any pending submit before posting a new one collapses repeated taps.
                // Taps at 0 ms and 200 ms give a single submit at 500 ms.
                handler.removeMessages(Myhandler.STRING_EVENT);
                handler.sendEmptyMessageDelayed(Myhandler.STRING_EVENT, 300);
                break;
        }
    }

    /**
     * Reads the typed text and the URL list from the adapter, posts them as one event entity, and
     * closes the screen.
     */
    private void submit() {
        String strInfo = etProcessingInfo.getText().toString();
        ArrayList<String> listPhoto = mAdapter.getListPhoto();
        // Submitting is refused only when both are empty. Text with no pictures, or pictures with
        // no text, both pass.
        if (TextUtils.isEmpty(strInfo) && (listPhoto == null || listPhoto.size() == 0)) {
            ToastUtil.showToast("内容或者图片不能都为空");
            return;
        }
        // The entity takes the URLs in PicArray, not the local paths, so only pictures that
        // uploaded successfully are sent.
        CallVillageBean.RoutingInspectionsEntity.ContentEntity.EventArrayEntity entiti = new CallVillageBean.RoutingInspectionsEntity.ContentEntity.EventArrayEntity();
        entiti.PicArray = listPhoto;
        entiti.content = strInfo;
        // Posting happens before finish, so subscribers receive the event even though this screen
        // is closing.
        EventBus.getDefault().post(EventType.SEND_LOCATION_EVENT.setObject(entiti));
        this.finish();
    }

    private void initData() {
        mAdapter = new NewlyIncreasedAdapter(this, 6);
        // Add-picture taps in the grid come back to onAddClick through this listener.
        mAdapter.setListener(this);
        gvProcessingAddpic.setAdapter(mAdapter);
    }

    private void setNetwork() {
        // The positive button passes this activity to Util.setNetwork. The negative button only
        // shows a toast.
        new AlertDialog(this).builder()
                .setTitle("网络提示信息")
                .setMsg("网络不可用，如果继续，请先设置网络！")
                .setPositiveButton("", view -> Util.setNetwork(AddLocationEventActivity.this))
                .setNegativeButton("取消", view -> ToastUtil.showToast("当前网络状况不佳！"))
                .show();
    }

    //把适配器中的本地图片逐张上传到七牛
    public void qiniuService() {
        // Called to start uploading every picture in the adapter. Each upload runs independently
        // and reports back through the handler.
        photoPath = mAdapter.getAdapterList();
        // Empties the URL list that the upload callback and submit read through getListPhoto, so a
        // new batch does not carry URLs from an earlier one.
        mAdapter.getListPhoto().clear();
        if (photoPath == null || photoPath.size() == 0) {
            return;
        }

        ConnectionDetector detector = new ConnectionDetector(getApplicationContext());
        boolean connectingToInternet = detector.isConnectingToInternet();
        // When offline, the batch's paths are cleared and the grid redrawn, so no picture is left
        // waiting for an upload that never starts.
        if (!connectingToInternet) {
            setNetwork();
            photoPath.clear();
            mAdapter.notifyDataSetChanged();
            return;
        }
        dialog = new NetWorkDialog(this).setMessage("正在上传图片");
        dialog.show();
        // A fresh map for each batch. Every index starts as false, meaning not yet uploaded.
        map = new HashMap<>();
        for (int i = 0; i < photoPath.size(); i++) {
            // One token request is made per picture, so three pictures produce three independent
            // requests and three handler messages.
            getQiniuUrl(i);
            map.put(i, false);
        }
    }

    /**
     * Upload state per picture index: false while pending, true once uploaded. A failed index is
     * removed so it no longer holds the dialog open.
     */
    HashMap<Integer, Boolean> map;


    /**
     * 向服务器获取七牛上传凭证,成功后上传对应的图片
     *
     * @param i 图片在列表中的位置
     */
    private void getQiniuUrl(final int i) {
        // The path is read when the request is built, so its callbacks name the same picture even
        // after failures remove other entries from the path list.
        final String path = mAdapter.getAdapterList().get(i);
        OkHttpUtils.get().url("https://api.example/api/v3650/feed-back-get-qiniu-token")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        // The body is parsed here. The null return leaves onResponse with nothing
                        // to do.
                        String jsonData = response.body().string();
                        QinNiuBean qinNiuEntity = new Gson().fromJson(jsonData, QinNiuBean.class);
                        // Code 3 shows the login dialog with the raw response. Code 1 starts the
                        // upload. Any other code counts as a failed upload.
                        if (qinNiuEntity.getCode() == 3) {
                            runOnUiThread(() -> DialogUtils.showLoginDialog(AddLocationEventActivity.this, jsonData));
                        } else if (qinNiuEntity.getCode() == 1) {
                            // The key, token and final URL come from the same response and are
                            // passed on with the path and index.
                            uploadpicture(qinNiuEntity.getQiniu_key(),
                                    qinNiuEntity.getQiniu_token(),
                                    qinNiuEntity.getWhole_url(),
                                    path, i);
                        } else {
                            runOnUiThread(() -> onUploadFailed(path, i));
                        }
                        return null;
                    }

                    @Override
                    public void onError(Call call, final Exception e) {
                        // A failed token request counts as a failed upload: the picture's path
                        // and entry i are dropped, and UPLOAD_FAIL makes the handler check again
                        // whether the progress dialog can close.
                        runOnUiThread(() -> onUploadFailed(path, i));
                        Log.e(TAG, "qiniuService异常了" + e.getMessage());
                    }

                    @Override
                    public void onResponse(Object response) {

                    }
                });
    }

    /**
     * 用服务器返回的七牛凭证上传一张图片
     *
     * @param Key        服务器传过来的Key
     * @param token      服务器传过来的token
     * @param wholeUrl   上传成功后图片的网址
     * @param photopath  图片真实路径
     * @param counttimes 图片在列表中的位置
     */
    public void uploadpicture(
            final String Key, final String token, final String wholeUrl,
            final String photopath, final int counttimes) {
        // Uploads one picture with the key and token for index counttimes. A null bitmap counts
        // as a failed upload.
        final UploadManager uploadManager = new UploadManager();
        // The picture is decoded from its path and then compressed to bytes for the upload; a
        // failed decode ends here.
        Bitmap bm = BitmapUtils.convertToBitmap(photopath);
        if (bm == null) {
            Log.e(TAG, "bitmap为空------>");
            runOnUiThread(() -> onUploadFailed(photopath, counttimes));
            return;
        }
        // The upload is skipped, and counts as failed, when the key or the token is missing.
        if (Key != null && token != null) {
        		//上传图片
            uploadManager.put(BitmapUtils.bitmap2Bytes(bm), Key, token, (key, info, response) -> {
                ArrayList<String> urlList = mAdapter.getListPhoto();
                ArrayList<String> adapterList = mAdapter.getAdapterList();
                Message msg = handler.obtainMessage();
                // Only status 200 counts as success. The final URL is appended to the URL list,
                // and arg1 carries the index so the handler can mark it true.
                if (info.statusCode == 200) {
                		//组装服务器返回的图片的网址
                    urlList.add(wholeUrl);
                    msg.what = Myhandler.UPLOAD_SUCCESS;
                    msg.arg1 = counttimes;
                } else {
                    // On failure, the picture's path is removed from the paths and this index
                    // from the state map.
                    //把失败图片从路径集合中删掉
                    photoPath.remove(photopath);
                    ToastUtil.showToast("图片上传失败");
                    //把失败图片从上传状态表中删掉
                    map.remove(counttimes);
                    msg.what = Myhandler.UPLOAD_FAIL;
                }

                //每上传完一张图都发送一次消息
                handler.sendMessage(msg);
            }, null);
        } else {
            runOnUiThread(() -> onUploadFailed(photopath, counttimes));
        }
    }

    /**
     * Shared failure path: removes the picture by path and its index from map, tells the user,
     * redraws the grid, and sends UPLOAD_FAIL so the handler can decide whether the dialog may
     * close. Callers reach it through runOnUiThread.
     */
    private void onUploadFailed(String path, int i) {
        photoPath.remove(path);
        map.remove(i);
        ToastUtil.showToast("图片上传失败");
        mAdapter.notifyDataSetChanged();
        handler.sendEmptyMessage(Myhandler.UPLOAD_FAIL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 10086 returns a single path in the "result" string extra, and 10097 returns a list
        // under the same key. Both go to the adapter with their code.
        if (requestCode == 10086 && resultCode == RESULT_OK && data != null) {
            String result = data.getStringExtra("result");
            List<String> takePics = new ArrayList<>();
            takePics.add(result);
            mAdapter.setResultPicture(takePics, 10086);
        } else if (requestCode == 10097 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> resultList = data.getStringArrayListExtra("result");
            mAdapter.setResultPicture(resultList, 10097);
        }
    }

    @Override
    public void onAddClick(int id, final int maxSize, boolean isValid) {
        // id 1 and id 2 choose between two different selector dialogs. Their camera and album
        // actions are the same.
        if (id == 1) {
            DialogUtils.showSelectorPhotoMessage(this, new SelectorPhotoInterface() {
                @Override
                public void takePicture() {
                    // A camera launch that throws becomes a toast instead of a crash.
                    try {
                        ISNavUtil.getInstance().openCamera(AddLocationEventActivity.this);
                    } catch (Exception e) {
                        Log.e(TAG, "error takePpicture" + e.getMessage());
                        ToastUtil.showToast("拍照失败");
                    }
                }

                @Override
                public void openAlbum() {
                    // The album opens only when isValid is true, with maxSize as the selection
                    // limit. The camera option has no such check.
                    if (isValid) {
                        ISNavUtil.getInstance().selectPicture(AddLocationEventActivity.this, maxSize);
                    }
                }
            });
        } else if (id == 2) {
            DialogUtils.showSelctorPhotoMessage2(this, new SelectorPhotoInterface() {
                @Override
                public void takePicture() {
                    try {
                        ISNavUtil.getInstance().openCamera(AddLocationEventActivity.this);
                    } catch (Exception e) {
                        Log.e(TAG, "error takePpicture" + e.getMessage());
                        ToastUtil.showToast("拍照失败");
                    }
                }

                @Override
                public void openAlbum() {
                    if (isValid) {
                        ISNavUtil.getInstance().selectPicture(AddLocationEventActivity.this, maxSize);
                    }
                }
            });
        }
    }

    /**
     * Handles three message types on its looper: a delayed submit and the success or failure of
     * one upload.
     */
    static class Myhandler extends Handler {
        static final int STRING_EVENT = 1;
        static final int UPLOAD_SUCCESS = 2;
        static final int UPLOAD_FAIL = 3;

        /**
         * The weak reference lets a finished activity be collected while messages are still
         * queued. handleMessage then ignores them.
         */
        WeakReference<AddLocationEventActivity> weakReference = null;

        public Myhandler(AddLocationEventActivity addLocationEventActivity) {
            weakReference = new WeakReference<AddLocationEventActivity>(addLocationEventActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AddLocationEventActivity addLocationEventActivity = weakReference.get();
            if (addLocationEventActivity == null) {
                return;
            }
            switch (msg.what) {
                case UPLOAD_SUCCESS:
                    // arg1 holds the index set in uploadpicture's success branch.
                    int position = msg.arg1;
                    addLocationEventActivity.map.put(position, true);
                    int count = 0;
                    // Counts the states that are true. A failed index is removed from the map and
                    // is not counted. Example: states {0: true, 1: true, 2: false} give 2 of 3,
                    // so the dialog stays open.
                    for (Boolean done : addLocationEventActivity.map.values()) {
                        count = done ? (count + 1) : count;
                    }
                    // The dialog closes once every remaining picture is uploaded, or when none
                    // remain.
                    if (count == addLocationEventActivity.map.size()) {                //全部图片上传完成后关闭对话框
                        addLocationEventActivity.dialog.dismissWithSuccess();
                    }
                    addLocationEventActivity.mAdapter.notifyDataSetChanged();
                    break;
                case UPLOAD_FAIL:
                    int countFail = 0;
                    // Same count as for success. Example: after index 1 of {0: true, 1: false}
                    // fails, the map is {0: true}, the count 1 equals the size 1, and the dialog
                    // closes.
                    for (Boolean done : addLocationEventActivity.map.values()) {
                        countFail = done ? (countFail + 1) : countFail;
                    }
                    ArrayList<String> listPhoto = addLocationEventActivity.mAdapter.getListPhoto();        //剩余图片都已上传时关闭对话框
                    // The dialog closes once every remaining picture is uploaded. If no URL was
                    // uploaded, the paths are also cleared.
                    if (countFail == addLocationEventActivity.map.size()) {
                        addLocationEventActivity.dialog.dismissWithSuccess();
                        // An empty URL list after closing means no picture of the batch was
                        // uploaded, so the path list is cleared as well.
                        if (listPhoto.size() == 0) {
                            addLocationEventActivity.photoPath.clear();
                        }
                    }

                    addLocationEventActivity.mAdapter.notifyDataSetChanged();
                    break;
                case STRING_EVENT:

                    // Reached 300 ms after the last tap on the submit text, so only the final tap
                    // of a quick series submits.
                    addLocationEventActivity.submit();
                    break;
            }
        }
    }
}
