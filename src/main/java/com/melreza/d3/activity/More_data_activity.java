/*
 * Profile-editing screen that shows the stored nickname and head picture and offers entries to
 * change the picture, the nickname and the password. Changing the picture is a chain of steps.
 * showDialog opens a camera or gallery picker, and onActivityResult takes the chosen file path.
 * headHttp then fetches an upload token and stores the reply, uploadpicture reads that stored
 * reply back and uploads the image bytes with UploadManager, and on a 200 status httpImage reports
 * the image URL to the server. The bitmap field carries the decoded image from the upload to the
 * server's reply. The activity is registered with EventBus between onCreate and onDestroy and
 * reloads the nickname when a REFRESH_NAME event arrives.
 */
package com.melreza.d3.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.dialog.ActionSheetDialog;
import com.melreza.d3.entity.HeadPic;
import com.melreza.d3.entity.HeadPicInfo;
import com.melreza.d3.entity.OperationPasswordBean;
import com.melreza.d3.entity.QinNiuBean;
import com.melreza.d3.event.EventType;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.BitmapUtils;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.HeadPicture;
import com.melreza.d3.util.ISNavUtil;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qiniu.android.storage.UploadManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 编辑资料
 */
public class More_data_activity extends BaseActivity implements View.OnClickListener {

    private TextView tvNames;
    private RelativeLayout relativeLayout_image;
    private LinearLayout ll_change_nickname;
    private ImageView iv_return_image;
    private LinearLayout ll_change_psw;
    private ImageView iv_head;
    private File tempFile;
    /**
     * Image decoded in uploadpicture. It is shown after a 200 upload and saved in HeadPicture once
     * the server accepts its URL. Each new upload overwrites it.
     */
    private Bitmap bitmap;
    /**
     * A new UploadManager is created on every uploadpicture call.
     */
    private UploadManager uploadManager;

    private String[] items = new String[]{"拍照", "从相册中选取"};
    private static final int PHOTO_REQUEST_CAMERA = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static final int PHOTO_REQUEST_CUT = 3;// 结果
    /* 头像名称 */
    private static final String PHOTO_FILE_NAME = "temp_photo.jpg";
    private static final String PHOTO_FILE_IMAGE = "/diandingding/dImage.jpg";
    private String path = Environment.getExternalStorageDirectory().getAbsolutePath();
    private String url = Environment.getExternalStorageDirectory().getAbsolutePath() + "/diandingding/dImage.jpg";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_data_activity);
        // This registration pairs with unregister in onDestroy. onEventMainThread receives events
        // only between the two.
        EventBus.getDefault().register(this);
        SystemBarVisibleUtil.visibleOnHide(this);
        initFind();
        dataView();

        tvNames.setText(ShareUtils.getLoginDataNikename());
        // HeadPicture holds the last bitmap whose URL the server accepted. When it is null, the
        // view keeps whatever image the layout gives it.
        if (HeadPicture.getPicture() != null) {
            iv_head.setImageBitmap(HeadPicture.getPicture());
        }
    }


    /**
     * Called from headHttp's network callback after the token reply has been saved, which is why
     * it reads HeadPicInfo from ShareUtils instead of taking it as a parameter. The whole step,
     * including decoding the file, runs on the UI thread.
     */
    public void uploadpicture(final String filePath) {
        uploadManager = new UploadManager();
        runOnUiThread(() -> {
            // A null parse falls through to the generic upload-failed toast, and a stored code
            // other than 1 shows the server's own message.
            HeadPicInfo headPicInfo = new Gson().fromJson(ShareUtils.getHeadPicInfo(), HeadPicInfo.class);
            if (headPicInfo != null) {
                if (headPicInfo.getCode() == 1) {
                    bitmap = BitmapUtils.convertToBitmap(filePath);
                    // When the file cannot be decoded into a bitmap, the upload is skipped with no
                    // message.
                    if (bitmap == null) {
                        return;
                    }
                    // The bitmap is re-encoded as JPEG and uploaded under the key and token taken
                    // from the stored reply.
                    byte[] data = Bitmap2Bytes(bitmap);
                    //上传数据
                    uploadManager.put(data, headPicInfo.getKey(), headPicInfo.getToken(),
                            (key, responseInfo, res) -> {
                                // Only status 200 counts as success. Only then is the URL
                                // sent to the server, and the new bitmap shown.
                                if (responseInfo.statusCode == 200) {
                                    // getWhole_url is the address reported to the server, and it
                                    // is also the one httpImage stores on success.
                                    httpImage(headPicInfo.getWhole_url());
                                    Toast.makeText(getApplication(), "完成上传", Toast.LENGTH_LONG).show();
                                    iv_head.setImageBitmap(bitmap);
                                } else {
                                    Toast.makeText(getApplication(), "上传失败", Toast.LENGTH_LONG).show();
                                }
                            }, null
                    );
                } else {
                    ToastUtil.showToast(headPicInfo.getMessage());
                }
            } else {
                ToastUtil.showToast("上传失败");
            }

        });
    }


    /**
     * Encodes the whole bitmap as JPEG at quality 100 into memory, so the array grows with the
     * image size.
     */
    public byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * 保存头像到服务器
     *
     * @param whole_url 链接
     */
    private void httpImage(String whole_url) {
        // Reports the uploaded image URL to the server. Code 1 stores, caches and redisplays from that URL, code 3
        // opens the login dialog, and any other code reloads the stored head picture URL.
        OkHttpUtils.postString()
                .tag(TAG)
                .url("https://c.app-server.example/api/v3650/set-head-picture")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .content(new Gson().toJson(new HeadPic(whole_url)))
                .mediaType(Util.getMediaTypeFromJson())
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        final String body = response.body().string();
                        runOnUiThread(() -> {
                            // The body is read on the network thread but parsed here on the UI
                            // thread.
                            OperationPasswordBean imageUrl = new Gson().fromJson(body, OperationPasswordBean.class);
                            if (imageUrl.getCode() == 1) {
                                // The URL is saved as soon as the code is 1. Caching the bitmap
                                // and reloading the view from the URL also need a decoded bitmap
                                // to exist.
                                ShareUtils.setHeadPic(whole_url);
                                if (bitmap != null) {
                                    HeadPicture.setPicture(bitmap);
                                    ImageLoader.getInstance().displayImage(whole_url, iv_head, Util.getImageLoaderOption());
                                }
                            } else if (imageUrl.getCode() == 3) {
                                DialogUtils.showLoginDialog(More_data_activity.this, body);
                            } else {
                                //此处是图片提交失败之后，图片进行再一次设置
                                String headpic = ShareUtils.getheadpic();
                                // Reloads the previously stored URL, which replaces the new bitmap
                                // that was shown right after the upload.
                                ImageLoader.getInstance().displayImage(headpic, iv_head, Util.getImageLoaderOption());
                            }
                        });
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e(More_data_activity.this.TAG, "error httpImage" + e.getMessage());
                        runOnUiThread(() -> {
                            ToastUtil.showErrorMessage();
                            // On a network error the view likewise reverts to the stored head
                            // picture.
                            ImageLoader.getInstance().displayImage(ShareUtils.getheadpic(), iv_head, Util.getImageLoaderOption());
                        });
                    }

                    @Override
                    public void onResponse(Object response) {
                    }
                });
    }

    /**
     * First step of changing the picture: it requests an upload token for the file at path. Code 3
     * opens the login dialog on the UI thread. Code 1 saves the raw reply and then calls
     * uploadpicture, which reads that saved reply, so the save has to come first. Any other code
     * ends the chain with no message.
     */
    private void headHttp(final String path) {
        OkHttpUtils.get()
                .tag(TAG)
                .url("https://c.app-server.example/api/v3650/get-qiniu-token")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        final String body = response.body().string();
                        // The reply is parsed here on the network thread.
                        QinNiuBean bean = new Gson().fromJson(body, QinNiuBean.class);
                        if (bean.getCode() == 3) {
                            runOnUiThread(() -> DialogUtils.showLoginDialog(More_data_activity.this, body));
                        } else if (bean.getCode() == 1) {
                            ShareUtils.setHeadPicInfo(body);
                            uploadpicture(path);
                        }
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e(More_data_activity.this.TAG, "error HeadHttp" + e.getMessage());
                        runOnUiThread(ToastUtil::showErrorMessage);
                    }

                    @Override
                    public void onResponse(Object response) {
                    }
                });
    }

    private void dataView() {
        ll_change_psw.setOnClickListener(this);
        ll_change_nickname.setOnClickListener(this);
        iv_return_image.setOnClickListener(this);
        iv_head.setOnClickListener(this);
        relativeLayout_image.setOnClickListener(this);
    }

    private void initFind() {
        tvNames = (TextView) findViewById(R.id.tv_names);
        relativeLayout_image = (RelativeLayout) findViewById(R.id.relativeLayout_image);
        ll_change_nickname = (LinearLayout) findViewById(R.id.ll_change_nickname);
        iv_return_image = (ImageView) findViewById(R.id.iv_return_image);
        iv_head = (ImageView) findViewById(R.id.iv_head);
        ll_change_psw = (LinearLayout) findViewById(R.id.ll_change_psw);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the relativeLayout_image row opens the picture picker.
            case R.id.relativeLayout_image:
                showDialog();
                break;
            case R.id.ll_change_nickname:
                Bundle bundle = new Bundle();
                // Passes the nickname exactly as it is shown on screen under the "name" key.
                bundle.putString("name", tvNames.getText().toString());
                ActUtil.toActiviy(getApplication(), GaiNikeNameActivity.class, bundle);
                break;
            case R.id.iv_return_image:
                finish();
                break;
            case R.id.ll_change_psw:
                ActUtil.toActiviy(More_data_activity.this, ModifyPassWordActivity.class);
                break;
        }
    }

    private void showDialog() {
        // The two setCanceled calls keep back presses and outside taps from dismissing the sheet.
        new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(false).
                addSheetItem("相机", ActionSheetDialog.SheetItemColor.Blue, which -> ISNavUtil.getInstance().openCamera(this))
                .addSheetItem("从相册中选择", ActionSheetDialog.SheetItemColor.Blue, which -> {
                    // The gallery picker is asked for one picture, and onActivityResult uses only
                    // the first entry of the returned list.
                    ISNavUtil.getInstance().selectPicture(this, 1);
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_CAMERA_CODE: 拍照返回, REQUEST_LIST_CODE: 相册返回
        if (requestCode == ISNavUtil.REQUEST_CAMERA_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                String result = data.getStringExtra("result");
                headHttp(result);
            }
        } else if (requestCode == ISNavUtil.REQUEST_LIST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                List<String> result = data.getStringArrayListExtra("result");
                if (result != null && result.size() > 0) {
                    // This local url shadows the field of the same name and holds the first
                    // selected path.
                    String url = result.get(0);
                    headHttp(url);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here means onEventMainThread is no longer called after the screen is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers each posted EventType here on the main thread. Only REFRESH_NAME reloads
     * the nickname from ShareUtils, and other values are ignored.
     */
    public void onEventMainThread(EventType refreshName) {
        if (refreshName == EventType.REFRESH_NAME) {
            tvNames.setText(ShareUtils.getLoginDataNikename());
        }

    }
}
