/*
 * Collects a written suggestion and an optional picture and posts them to a feedback endpoint. The
 * picture takes two steps. qiniuService fetches an upload key, a token and a final URL.
 * uploadpicture then sends the first picked photo to Qiniu storage and, on HTTP 200, stores that
 * URL in whole_url. feedbackService sends the text together with whatever whole_url holds at that
 * moment, so the picture is attached only if its upload finished first. Photos arrive through
 * onAddClick and onActivityResult into PublishPhotoAdapter, and onDestroy cancels both tagged
 * requests before unbinding the views.
 */
package com.melreza.d3.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.adapter.PublishPhotoAdapter;
import com.melreza.d3.entity.FeedBack;
import com.melreza.d3.entity.OperationPasswordBean;
import com.melreza.d3.entity.QinNiuBean;
import com.melreza.d3.listener.ModifyAddPhotoListener;
import com.melreza.d3.util.BitmapUtils;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ISNavUtil;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class UserFeedBackActivity extends BaseActivity implements ModifyAddPhotoListener {

    private static final String TAG = "UserFeedBackActivity";

    private File tempFile;
    /**
    * 拍照的照片的存储位置
     */
    public static final String PHOTO_FILE_NAME = "temp_photo2.jpg";

    public static final int PHOTO_REQUEST_CAMERA = 1;// 拍照
    public static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static final int PHOTO_REQUEST_CUT = 3;

    @Bind(R.id.et_feedback)
    EditText etFeedback;

    @Bind(R.id.gv_addpic)
    GridView gvAddpic;

    @Bind(R.id.iv_return_image)
    ImageView ivReturnImage;

    private ArrayList<Bitmap> dataList;
    private PublishPhotoAdapter mAdapter;

    private UploadManager uploadManager;
    /**
     * Holds the bitmap built from the adapter's first photo; uploadpicture replaces it on each
     * call.
     */
    private Bitmap bitmap;
    /**
     * 七牛图片url
     */
    public String whole_url;

    /**
     * These request codes are declared here, but onActivityResult matches photo results against
     * ISNavUtil's own codes.
     */
    public final static int REQUEST_CODE_CAMERA = 1000;
    public final static int REQUEST_CODE_GALLERY = 1001;
    public final static int REQUEST_CODE_CROP = 1002;
    public final static int REQUEST_CODE_EDIT = 1003;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_feed_back);
        // Binding must come before initDatas, which uses gvAddpic and etFeedback straight away.
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHide(this);
        initDatas();
    }

    /**
     * 七牛服务拿token
     */
    public void qiniuService() {
        // Token responses use the same code scheme as feedbackService. Code 1 continues to the
        // upload, code 3 shows the login dialog with the raw body, and any other code shows the
        // body as a failure message.
        OkHttpUtils.get()
                .tag("qiniuService")
                .url("https://c.app.example/api/v3650/feed-back-get-qiniu-token")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        // All the work happens in this parsing callback, which returns null, so
                        // onResponse has nothing to do. This callback runs off the main thread,
                        // which is why dialogs and toasts go through runOnUiThread.
                        String result = response.body().string();
                        QinNiuBean bean = new Gson().fromJson(result, QinNiuBean.class);
                        if (bean.getCode() == 3) {
                            runOnUiThread(() -> DialogUtils.showLoginDialog(UserFeedBackActivity.this, result));
                        } else if (bean.getCode() == 1) {
                            // The upload starts directly from this network callback; its outcome
                            // reaches the user only through uploadpicture's completion handler.
                            uploadpicture(bean.getQiniu_key(), bean.getQiniu_token(), bean.getWhole_url());
                        } else {
                            runOnUiThread(() -> ToastUtil.showFailMessage(result));
                        }
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // Transport failures are only logged, so whole_url stays unset and
                        // feedback is later sent without a picture URL.
                        Log.e(TAG, "qiniuService异常了" + e.getMessage());
                    }

                    @Override
                    public void onResponse(Object response) {
                    }
                });
    }

    private void initDatas() {
        // The adapter reports add-photo taps back to this activity through onAddClick.
        mAdapter = new PublishPhotoAdapter(this, 1, this);
        gvAddpic.setAdapter(mAdapter);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int heightPixels = dm.heightPixels;
        // The text box is sized to a quarter of the screen height; for example, a 1920 px tall
        // display gives 480 px.
        int height = heightPixels / 4;
        etFeedback.setHeight(height);
        // The keyboard stays hidden on entry, and the window resizes when the keyboard opens.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @OnClick({R.id.iv_return_image, R.id.tv_submit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return_image:
                finish();
                break;
            case R.id.tv_submit:
                feedbackService();
                break;
        }
        // This runs after the switch for every click, so BaseActivity's own onClick also sees the
        // return and submit views.
        super.onClick(v);
    }

    /**
    * 反馈意见
     */
    private void feedbackService() {
        final String content = etFeedback.getText().toString();
        // Empty or null text stops here with a toast, and no request is made. Text of only spaces
        // is not empty and is sent.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast("建议不能为空");
            return;
        }
        OkHttpUtils.postString()
                .tag("feedbackService")
                .url("https://c.app.example/api/v3650/feed-back")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .content(new Gson().toJson(new FeedBack(content, whole_url)))
                .mediaType(Util.getMediaTypeFromJson())
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        String result = response.body().string();
                        OperationPasswordBean bean = new Gson().fromJson(result, OperationPasswordBean.class);
                        runOnUiThread(() -> {
                            // A response can arrive after onDestroy has unbound the views, which
                            // sets etFeedback to null. This check drops the result in that case.
                            if (etFeedback == null) return;
                            if (bean.getCode() == 1) {
                                ToastUtil.showToast(bean.getMessage() + ",感谢您提出的宝贵建议！");
                                // On success the text and the picked photos are cleared, while
                                // whole_url keeps its current value.
                                etFeedback.setText("");
                                mAdapter.setAdapterListClear();
                            } else if (bean.getCode() == 3) {
                                DialogUtils.showLoginDialog(UserFeedBackActivity.this, result);
                            } else {
                                ToastUtil.showToast(bean.getMessage());
                            }
                        });
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e(TAG, "UserFeedBackActivity--->" + e.getMessage());
                    }

                    @Override
                    public void onResponse(Object response) {
                    }
                });
    }

    public void uploadpicture(String qiniu_key, String qiniu_token, String backUrl) {
        uploadManager = new UploadManager();
        // With no picked photo, nothing is uploaded and whole_url stays as it was.
        if (mAdapter.getAdapterList() == null || mAdapter.getAdapterList().size() == 0) {
            return;
        }
        // Only the first entry of the adapter's list is uploaded.
        bitmap = BitmapUtils.convertToBitmap(mAdapter.getAdapterList().get(0));
        if (bitmap == null) {
            Log.e(TAG, "bitmap为空------>");
            return;
        }
        // If the key or token is missing, the upload is skipped without any message.
        if (qiniu_key != null && qiniu_token != null) {
            uploadManager.put(BitmapUtils.bitmap2Bytes(bitmap), qiniu_key, qiniu_token, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject json) {
                    // Only status 200 records the URL. backUrl comes from the token response, not
                    // from this upload's reply.
                    if (info.statusCode == 200) {
                        whole_url = backUrl;
                        Log.i(TAG, "图片上传成功=====");
                    } else {
                        ToastUtil.showToast("图片上传失败");
                    }
                }
            }, null);
        }
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled by the tags they were built with, and this happens before
        // the views are unbound.
        OkHttpUtils.getInstance().cancelTag("qiniuService");
        OkHttpUtils.getInstance().cancelTag("feedbackService");
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void onAddClick(int type, int size, boolean checkNet) {
        // Only type decides the source: 1 opens the camera, 2 opens the picker limited to one
        // image, and other values do nothing.
        if (type == 1) {
            ISNavUtil.getInstance().openCamera(this);
        } else if (type == 2) {
            ISNavUtil.getInstance().selectPicture(this,1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera returns one path in the "result" string extra. The picker returns a list
        // under the same key, and only its first entry is used.
        if (requestCode == ISNavUtil.REQUEST_CAMERA_CODE) {
            if (resultCode == RESULT_OK) {
                if (data != null){
                    String path =data.getStringExtra("result");
                    mAdapter.setResultPhotoPath(path);
                }

            }
        }else if (requestCode == ISNavUtil.REQUEST_LIST_CODE){
            if (resultCode == RESULT_OK) {
                if (data != null){
                    List<String> stringList = data.getStringArrayListExtra("result");
                    if (stringList != null && stringList.size()>0){
                        mAdapter.setResultPhotoPath(stringList.get(0));
                    }

                }

            }
        }
    }
}
