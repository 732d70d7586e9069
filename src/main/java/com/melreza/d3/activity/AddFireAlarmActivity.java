/*
 * Lets the user write a fire alarm report, set its location and attach photos, then posts the
 * report as JSON with the login token. The location arrives as an EventBus event, and picked
 * photos come back through onActivityResult into the grid adapter. qiniuService uploads each local
 * path: a token request per index, then a byte upload, with each outcome posted to the handler as
 * message 2 or 3. The handler tracks completion in map and drops failed paths once every index is
 * resolved. The submit button also goes through the handler after a 300 ms delay, and the report
 * carries the adapter's list of uploaded URLs.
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
import com.melreza.d3.entity.FireAlarmInfo;
import com.melreza.d3.entity.ParserWeb;
import com.melreza.d3.entity.QinNiuBean;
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
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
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

import org.json.JSONObject;

public class AddFireAlarmActivity  extends BaseActivity implements ModifyAddPhotoListener{
    private static final String TAG = "AddFireAlarmActivity";
    @Bind(R.id.et_processing_info)
    ContainsEmojiEditText etProcessingInfo;
    @Bind(R.id.tv_alarm_location)
    TextView tvAlarmLocation;
    @Bind(R.id.gv_processing_addpic)
    GridView gvProcessingAddpic;
    /**
     * Backs the photo grid: getAdapterList holds the local paths to upload and getListPhoto the
     * uploaded URLs sent with the report.
     */
    private NewlyIncreasedAdapter mAdapter;
    private ArrayList<String> photoPath;
    /**
     * Upload state per photo index: false while pending, true once uploaded, absent after a
     * failure. qiniuService builds a new map on each run.
     */
    HashMap<Integer, Boolean> map;
    /**
     * Progress dialog shown while uploads run; the handler dismisses it once every index is
     * resolved.
     */
    NetWorkDialog dialog;
    /**
     * Runs work on the main thread: what 1 submits the report, 2 records a successful upload with
     * its index in arg1, and 3 records a failure.
     */
    private AddFireAlarmActivity.Myhandler hanlder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_fire_alarm);
        ButterKnife.bind(this);
        // Unregistered in onDestroy, so location events reach onEventMainThread only while the
        // activity exists.
        EventBus.getDefault().register(this);
        SystemBarVisibleUtil.visibleOnHide(AddFireAlarmActivity.this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        hanlder =new AddFireAlarmActivity.Myhandler(AddFireAlarmActivity.this);
        initdata();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Drops any queued submit or upload result so none is handled after the screen is
        // destroyed.
        hanlder.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    private void initdata() {
        mAdapter = new NewlyIncreasedAdapter(this, 3);
        // The activity acts as the adapter's listener, so taps on the grid's add cells arrive in
        // onAddClick.
        mAdapter.setListener(this);
        gvProcessingAddpic.setAdapter(mAdapter);
    }
    /**
     * Only SEND_ALARM_LOCATION is handled. Its payload must be a HashMap, and its "address" entry
     * becomes the location text that submitFireAlarm requires.
     */
    public void onEventMainThread(EventType eventType) {
        switch (eventType) {
            case SEND_ALARM_LOCATION:
                HashMap hashMapLocation = (HashMap) eventType.getObject();
                tvAlarmLocation.setText((CharSequence) hashMapLocation.get("address"));
                break;
        }
    }
    @Override
    @OnClick({R.id.tv_submit_record, R.id.iv_return_image, R.id.choose_location})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit_record:
                // Removing any queued submit before posting again merges taps that come within 300
                // ms. Taps at 0 ms and 200 ms run submitFireAlarm once, at 500 ms.
                hanlder.removeMessages(1);
                hanlder.sendEmptyMessageDelayed(1, 300);
                break;
                case R.id.iv_return_image:
                    String info = etProcessingInfo.getText().toString().trim();
                    String address = tvAlarmLocation.getText().toString().trim();
                    // With no description and no location the screen closes at once; otherwise
                    // Util.popDialog is shown instead.
                    if (TextUtils.isEmpty(info)&&TextUtils.isEmpty(address)) {
                        AddFireAlarmActivity.this.finish();
                        break;
                    }
                    Util.popDialog(this);
                break;
            case R.id.choose_location:
                Bundle bundle = new Bundle();
                // tvAlarmLocation is not set from an activity result here; it changes only through
                // the SEND_ALARM_LOCATION event.
                bundle.putInt("UserCard", 2);
                ActUtil.toActiviy(AddFireAlarmActivity.this,
                        ModifyLocationAcitvity.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * Checks the location first and then the description; each failed check shows a toast and
     * stops. With no uploaded photo URL the user must confirm before anything is sent.
     */
    private  void submitFireAlarm() {
        ArrayList<String> listPhoto = mAdapter.getListPhoto();
        String info = etProcessingInfo.getText().toString().trim();
        String address = tvAlarmLocation.getText().toString();
        if(TextUtils.isEmpty(address)){
            ToastUtil.showToast("请定位火灾发生位置");
            return;
        }
        if (TextUtils.isEmpty(info)) {
            ToastUtil.showToast("内容不能为空!");
            return;
        }
        if(listPhoto.size()==0){
            new AlertDialog(this)
                    .builder()
                    .setTitle(getString(R.string.sure_to_submit))
                    .setMsg(getString(R.string.add_conmit_info))
                    .setPositiveButton("", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Runs only from the positive button; cancelling leaves the form as it
                            // is.
                            submitInfo(info,listPhoto,address);
                        }
                    })
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    }).show();
        }else {
            submitInfo(info,listPhoto,address);
        }
    }

    /**
     * Serializes the description, uploaded URLs and address as FireAlarmInfo JSON. The result is
     * handled in parseNetworkResponse, which returns null, so onResponse has nothing to do.
     */
    private void submitInfo(String info, ArrayList<String> listPhoto,String address) {
        OkHttpUtils.postString().url("https://c.app.example/api/v3650/post-fire-alarm-record")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .content(new Gson().toJson(new FireAlarmInfo(info,listPhoto,address)))
                .mediaType(Util.getMediaTypeFromJson())
                .build().execute(new Callback() {
            @Override
            public void onError(Call call, Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showErrorMessage();
                    }
                });
            }
            @Override
            public void onResponse(Object response) {

            }

            @Override
            public Object parseNetworkResponse(final Response response) throws IOException {
                // The body is read into a string before moving to the UI thread, because an OkHttp
                // response body can be read only once.
                final String string = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ParserWeb parserWeb = new Gson().fromJson(string, ParserWeb.class);
                        // Code 1 shows the message, posts ADD_FIRE_FIRE_ALARM for other
                        // subscribers and closes the screen. Code 0 only shows the message, and
                        // code 3 passes the raw body to the login dialog. Any other code does
                        // nothing.
                        switch (parserWeb.getCode()) {
                            case 1:
                                ToastUtil.showToast(parserWeb.getMessage());
                                EventBus.getDefault().post(EventType.ADD_FIRE_FIRE_ALARM);
                                AddFireAlarmActivity.this.finish();
                                break;
                            case 0:
                                ToastUtil.showToast(parserWeb.getMessage());
                                break;
                            case 3:
                                DialogUtils.showLoginDialog( AddFireAlarmActivity.this,string);
                                break;
                        }

                    }
                });

                return null;
            }
        });

    }

    /**
     * Shown by qiniuService when there is no connection. The positive button calls
     * Util.setNetwork, and cancelling shows only a toast.
     */
    private void setNetwork() {
        new AlertDialog(this)
                .builder()
                .setTitle("网络提示信息")
                .setMsg("网络不可用，如果继续，请先设置网络！")
                .setPositiveButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Util.setNetwork(AddFireAlarmActivity.this);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToastUtil.showToast("当前网络状况不佳！");
                    }
                }).show();
    }

    /**
     * Uploads every local path held by the adapter. Uploaded URLs are cleared first, so each run
     * rebuilds that list from scratch. An empty path list ends here with nothing shown.
     */
    public void qiniuService() {
        photoPath = mAdapter.getAdapterList();
        mAdapter.getListPhoto().clear();
        if (photoPath == null ||photoPath.size() == 0) {
            return;
        }
        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
        boolean isInternetPresent = cd.isConnectingToInternet();
        // Without a connection nothing is uploaded: the chosen paths are cleared and the grid is
        // refreshed.
        if (!isInternetPresent) {
            setNetwork();
            photoPath.clear();
            mAdapter.notifyDataSetChanged();
            return;
        }
        dialog = new NetWorkDialog(this).setMessage("正在上传图片");
        dialog.show();
        //判断每个图片是否全部执行完
        map = new HashMap<>();
        // Each index is marked pending before its request starts. Requests run concurrently, and
        // their results reach the handler in any order.
        for (int i = 0; i < photoPath.size(); i++) {
            map.put(i,false);
            getQiniuUrl(i);

        }
    }

    /**
     * Fetches an upload key, token and final URL for photo i, then uploads the local path at index
     * i. Code 3 shows the login dialog and any code other than 1 or 3 counts as a failed upload.
     */
    private void getQiniuUrl(final int i) {
        // Each photo fetches its own key and token, so n photos make n token requests.
        OkHttpUtils.get().url("https://c.app.example/api/v3650/feed-back-get-qiniu-token")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build().execute(new Callback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.e(TAG, "qiniuService异常了" + e.getMessage());
                // On failure, index i is dropped from the progress map only; its path is removed
                // once every upload has finished, so the other indexes stay valid.
                ToastUtil.showToast("图片上传失败");
                markUploadFailed(i);
            }

            @Override
            public void onResponse(Object response) {

            }

            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                final String string = response.body().string();
                QinNiuBean QinNiuBean = new Gson().fromJson(string, QinNiuBean.class);
                if(QinNiuBean.getCode()==3){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.showLoginDialog( AddFireAlarmActivity.this,string);
                        }
                    });
                }else if(QinNiuBean.getCode()==1) {
                    // The path is read from the adapter by index at this point, so the adapter
                    // list must keep its order while uploads run.
                    uploadpicture(QinNiuBean.getQiniu_key(),QinNiuBean.getQiniu_token(),QinNiuBean.getWhole_url(),mAdapter.getAdapterList().get(i),i);
                }else {
                    markUploadFailed(i);
                }
                return null;
            }
        });

    }

    /**
     * Decodes the file into a bitmap and re-encodes it as bytes before the upload. A path that
     * cannot be decoded, or a null key or token, skips the upload and is reported as a failure.
     */
    public void uploadpicture(String qiniu_key, String qiniu_token,String whole_url ,String path,int index) {
        UploadManager uploadManager = new UploadManager();
        // 由路径转换为byte[]
        Bitmap bitmap = BitmapUtils.convertToBitmap(path);
        if (bitmap == null) {
            Log.e(TAG, "bitmap为空------>");
            markUploadFailed(index);
            return;
        }
        if (qiniu_key != null && qiniu_token != null) {
            // put takes the bytes, the key and the token; the trailing null keeps the default
            // upload options.
            uploadManager.put(BitmapUtils.bitmap2Bytes(bitmap), qiniu_key, qiniu_token, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    //如果上传失败了这个数组比上传中的数组要少的
                    ArrayList<String> currentList = mAdapter.getListPhoto();
                    Message message = hanlder.obtainMessage();
                    // Status 200 appends whole_url to the uploaded list and sends what 2 with the
                    // index. Any other status removes the index from map and sends what 3. URLs
                    // are appended in completion order, not index order.
                    if (info.statusCode == 200) {
                        currentList.add(whole_url);
                        message.what = 2;
                        message.arg1 = index;
                    } else {
                        ToastUtil.showToast("图片上传失败");
                        map.remove(index);
                        message.what = 3;
                    }
                    hanlder.sendMessage(message);
                }
            }, null);
        } else {
            markUploadFailed(index);
        }
    }

    /**
     * Removes the index and sends what 3 together on the UI thread, so the handler's count already
     * sees the removal. The token request, the bitmap and the key checks report failures here.
     */
    private void markUploadFailed(final int index) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                map.remove(index);
                hanlder.sendEmptyMessage(3);
            }
        });
    }

    /**
     * Removes each path whose index is absent from map, walking from the end so that lower indexes
     * keep their positions. For paths [a,b,c] with 0 and 2 failed, c is removed first and then a,
     * leaving [b].
     */
    private void removeFailedPhotos() {
        for (int i = photoPath.size() - 1; i >= 0; i--) {
            if (map.get(i) == null) {
                photoPath.remove(i);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The first request code returns a single path in the "result" extra, wrapped in a list.
        // The second returns a list of paths, and each code is passed on to setResultPicture.
        // Other results, or a null intent, are ignored.
        if (requestCode == 10086 && resultCode == RESULT_OK && data != null) {
            String photoPath = data.getStringExtra("result");
            List<String> resultList = new ArrayList<>();
            resultList.add(photoPath);
            mAdapter.setResultPicture(resultList, 10086);
        } else if (requestCode == 10097 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> localResultArray = data.getStringArrayListExtra("result");
            mAdapter.setResultPicture(localResultArray, 10097);
        }
    }

    @Override
    public void onAddClick(int type,final int currentPosition,final boolean currentDeleState) {
        if (type == 1) {
            DialogUtils.showSelectorPhotoMessage(this, new SelectorPhotoInterface() {
                @Override
                public void takePicture() {
                    try {
                        // A camera failure is caught and reported with a toast instead of escaping
                        // the click handler.
                        ISNavUtil.getInstance().openCamera(AddFireAlarmActivity.this);
                    } catch (Exception e) {
                        Log.e(TAG, "error takePpicture" + e.getMessage());
                        ToastUtil.showToast("拍照失败");
                    }
                }

                @Override
                public void openAlbum() {
                    if (currentDeleState) {
                        ISNavUtil.getInstance().selectPicture(AddFireAlarmActivity.this, currentPosition);
                    }
                }
            });
        } else if(type == 2){
            DialogUtils.showSelctorPhotoMessage2(this, new SelectorPhotoInterface() {
                @Override
                public void takePicture() {
                    try {
                        ISNavUtil.getInstance().openCamera(AddFireAlarmActivity.this);
                    } catch (Exception e) {
                        Log.e(TAG, "error takePpicture" + e.getMessage());
                        ToastUtil.showToast("拍照失败");
                    }
                }
                @Override
                public void openAlbum() {
                    if (currentDeleState) {
                        ISNavUtil.getInstance().selectPicture(AddFireAlarmActivity.this, currentPosition);
                    }
                }
            });
        }
    }
    /**
     * Holds the activity through a weak reference, so queued messages such as the delayed submit
     * do not keep a finished activity alive. A message that arrives after the activity is
     * collected is dropped.
     */
    static class Myhandler extends Handler {

        WeakReference<AddFireAlarmActivity> weakReference = null;

        public Myhandler(AddFireAlarmActivity addFireAlarmRecordActivity) {
            weakReference = new WeakReference<AddFireAlarmActivity>(addFireAlarmRecordActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AddFireAlarmActivity _this = weakReference.get();

            if (_this == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    _this.submitFireAlarm();
                    break;
                case 2:
                    //当前的position
                    int currentPosition = msg.arg1;
                    //把当前位置放入hashmap
                    _this.map.put(currentPosition, true);
                    //判断当前hashmap中的各个位置是不是都是true
                    int currentCount = 0;
                    // An index counts as resolved when it is true (uploaded) or absent (failed).
                    // With three photos, index 1 failed and index 0 done, the arrival of index 2
                    // makes the count 3. The dialog then closes and path 1 is removed.
                    for (int i = 0; i < _this.photoPath.size(); i++) {
                        Boolean done = _this.map.get(i);
                        if (done == null || done) {
                            currentCount++;
                        }
                    }
                    if (currentCount == _this.photoPath.size()) {
                        _this.dialog.dismissWithSuccess();
                        _this.removeFailedPhotos();
                    }
                    // The grid is refreshed after every result, even before all indexes are
                    // resolved.
                    _this.mAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    // Counts paths already resolved, marked true or removed after a failure. The
                    // dialog closes when all of them are resolved; failed paths are then dropped,
                    // and the path list is cleared when no URL has been uploaded.
                    int errorCount = 0;
                    for (int i = 0; i < _this.photoPath.size(); i++) {
                        boolean currentBoolean = _this.map.get(i) == null ? true : _this.map.get(i);
                        if (currentBoolean) {
                            errorCount++;
                        }
                    }
                    ArrayList<String> list = _this.mAdapter.getListPhoto();
                    if (errorCount == _this.photoPath.size()) {
                        _this.dialog.dismissWithSuccess();
                        // If no upload succeeded every path is cleared, so removeFailedPhotos then
                        // has nothing to remove.
                        if (list.size() == 0) {
                            _this.photoPath.clear();
                        }
                        _this.removeFailedPhotos();
                    }
                    _this.mAdapter.notifyDataSetChanged();
                    break;
            }

        }
    }
}
