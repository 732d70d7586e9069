/*
 * Screen for writing a notice with a title, content and at most one picture. It posts the notice
 * in one of two ways: as an ordinary notice to selected units and employees, or, when a notice
 * type extra is present, to the small fire station endpoint, where it creates a new entry or edits
 * an existing one. onCreate binds the views, reads the intent extras, registers with EventBus and
 * fills the picture grid. Recipients come from the SelectReceive singleton through the
 * NOTIFY_SELECT_RECEIVE event. The picture upload chain (noticePicServise, then qiniuService, then
 * uploadpicture) leaves the picture URL in whole_url, and both submit paths send that field.
 */
package com.melreza.d3.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.adapter.PublishPhotoAdapter;
import com.melreza.d3.dialog.AlertDialog;
import com.melreza.d3.dialog.NetWorkDialog;
import com.melreza.d3.entity.NoticeInfo;
import com.melreza.d3.entity.NoticeTokenInfo;
import com.melreza.d3.entity.NoticesEntity;
import com.melreza.d3.entity.OperationPasswordBean;
import com.melreza.d3.entity.ParserWeb;
import com.melreza.d3.entity.QinNiuBean;
import com.melreza.d3.entity.SmallFireStationEntitiy;
import com.melreza.d3.event.EventType;
import com.melreza.d3.listener.ModifyAddPhotoListener;
import com.melreza.d3.util.BitmapUtils;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ISNavUtil;
import com.melreza.d3.util.SelectReceive;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.zhy.http.okhttp.OkHttpUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class PublishNoticeActivity extends BaseActivity implements ModifyAddPhotoListener {
    @Bind(R.id.et_notice_title)
    EditText etNotice;
    @Bind(R.id.tv_people_number)
    TextView tvPeopleNumber;
    @Bind(R.id.et_notice_content)
    EditText etNoticeContent;
    @Bind(R.id.gv_notice_addpic)
    GridView gv_notice_addpic;
    /**
     * Recipient ids, copied from SelectReceive on each NOTIFY_SELECT_RECEIVE event; an ordinary
     * notice needs at least one entry in one of the two lists.
     */
    private ArrayList<Integer> enterpriseIdList = new ArrayList<>();
    private ArrayList<String> employeesIdList = new ArrayList<>();
    @Bind(R.id.choose_people)
    LinearLayout choose_people;
    @Bind(R.id.view_choose_people)
    View view_choose_people;
    @Bind(R.id.tv_room)
    TextView tv_room;
    /**
     * Stays null or empty for an ordinary notice; any non-empty value sends the submission to the
     * small fire station endpoint instead.
     */
    private String notice_type;
    private boolean isEditor;
    /**
     * The entry being edited; its id, title, content and picture are read only when isEditor is
     * true.
     */
    private NoticesEntity.NoticesEntitys data;
    /**
     * Upload progress dialog; it is created only inside qiniuService.
     */
    NetWorkDialog dialog;
    private PublishPhotoAdapter mAdapter;
    /**
     * Filled in by noticePicServise; uploadpicture works from its own parameters instead.
     */
    String qiniu_key;
    String qiniu_token;
    /**
     * Picture URL sent with a submission. It is preset from the edited entry, replaced after a
     * successful upload and reset to "" when an upload fails.
     */
    public String whole_url;
    /**
     * Set in the upload completion handler and read afterwards in the UI runnable that decides
     * whether to clear the picture.
     */
    boolean isSuccess = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_notice);
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHide(this);
        // Must run after ButterKnife.bind because it writes to tv_room and the recipient row.
        hanlderParams();
        EventBus.getDefault().register(this);
        // Must run after hanlderParams, because it reads the isEditor and data values set there.
        initData();
        // Keeps the keyboard hidden when the screen opens, even though the screen has text fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private void hanlderParams() {
        Bundle bundle = getIntent().getExtras();
        // With no extras, notice_type stays null and isEditor stays false, so the screen acts as a
        // new ordinary notice.
        if (bundle==null){
            return;
        }
        notice_type = bundle.getString("notice_type","");
            isEditor=bundle.getBoolean("isEditor",false);
        data = (NoticesEntity.NoticesEntitys) bundle.getSerializable("data");
        // For example, "3" picks the second label, and any non-empty value other than "2" or "3"
        // picks the third. The recipient row is hidden because this endpoint takes no recipients.
        if (!TextUtils.isEmpty(notice_type)){
            //没有发送范围
            String eduName;
            if ("2".equals(notice_type)) {
                eduName = "编辑制度";
            }else {
                if (notice_type.equals("3")) {
                    eduName="编辑辖区情况";
                }else {
                    eduName="编辑奖惩";
                }
            }
            tv_room.setText(eduName);
            //发送范围 控件隐藏
            choose_people.setVisibility(View.GONE);
            view_choose_people.setVisibility(View.GONE);
        }
        // The caller must pass data whenever isEditor is true, since its title and content are
        // read here without a null check.
        if (isEditor) {
            etNotice.setText(data.title);
            etNoticeContent.setText(data.content);
        }

    }

    private void initData() {
        // Passing this as the listener sends taps on the grid's add cell to onAddClick.
        mAdapter = new PublishPhotoAdapter(this, 0, this);
        gv_notice_addpic.setAdapter(mAdapter);
        if (isEditor) {
            // The existing picture URL is put both in the grid and in whole_url, so saving without
            // choosing a new picture keeps the old one.
            if (!TextUtils.isEmpty(data.picture)) {
                whole_url = data.picture;
                mAdapter.getAdapterList().add(data.picture);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    public void qiniuService() {
        // Posted to the UI thread because this method is reached from noticePicServise's network
        // callback.
        runOnUiThread(
                () -> {
                    dialog = new NetWorkDialog(PublishNoticeActivity.this).setMessage("正在上传图片");
                    dialog.show();
                }
        );
        OkHttpUtils.get().tag(TAG)
                .url("https://c.notices.example/api/v3650/feed-back-get-qiniu-token")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(new com.zhy.http.okhttp.callback.Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        String json=response.body().string();
                        QinNiuBean qinNiuBean = new Gson().fromJson(json, QinNiuBean.class);
                        // Code 3 shows the login dialog; code 1 goes on to the upload with this
                        // response's key, token and URL; any other code shows the raw JSON as a
                        // failure message.
                        if (qinNiuBean.getCode()==3){
                            runOnUiThread(() -> DialogUtils.showLoginDialog(PublishNoticeActivity.this,json));
                        }else if (qinNiuBean.getCode()==1){
                            // uploadpicture is called here directly, off the UI thread, which is
                            // why it posts all of its dialog work through runOnUiThread.
                            uploadpicture(qinNiuBean.getQiniu_key(), qinNiuBean.getQiniu_token(), qinNiuBean.getWhole_url());
                        }else {
                            runOnUiThread(() -> {
                                dialog.dismissWithFailure();
                                ToastUtil.showFailMessage(json);
                            });
                        }
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        runOnUiThread(
                                () -> {
                                    dialog.dismissWithFailure();
                                    // Clearing the grid and whole_url here keeps a later submit
                                    // from sending a picture that was never uploaded.
                                    mAdapter.setAdapterListClear();
                                    whole_url="";
                                    ToastUtil.showErrorMessage();
                                }
                        );
                    }

                    // All handling happens in parseNetworkResponse, which returns null, so nothing
                    // is left to do here.
                    @Override
                    public void onResponse(Object o) {

                    }
                })
        ;

    }

    public void uploadpicture(String qiniu_key, String qiniu_token, String whole_url) {
        UploadManager uploadManager = new UploadManager();
        // With no picture in the grid there is nothing to upload, so the dialog is closed and the
        // method stops.
        if (mAdapter.getAdapterList() == null || mAdapter.getAdapterList().size() == 0) {
            runOnUiThread(() -> dialog.dismissWithFailure());
            return;
        }
        // Only the first grid entry is uploaded, which fits the one-picture limit set in
        // onAddClick.
        String path = mAdapter.getAdapterList().get(0);
        Bitmap bitmap = BitmapUtils.convertToBitmap(path);
        if (bitmap == null) {
            Log.e(TAG, "bitmap为空------>");
            runOnUiThread(() -> dialog.dismissWithFailure());
            return;
        }
        byte[] bs = BitmapUtils.bitmap2Bytes(bitmap);
        // Without both a key and a token no upload is attempted, and the dialog is closed as a
        // failure.
        if (qiniu_key != null && qiniu_token != null) {
            uploadManager.put(bs, qiniu_key, qiniu_token, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            // Status 200 stores the URL parameter in the field; the explicit
                            // PublishNoticeActivity.this is needed because the parameter has the
                            // same name as the field.
                            if (info.statusCode == 200) {
                                isSuccess = true;
                                PublishNoticeActivity.this.whole_url = whole_url;
                            } else {
                                isSuccess = false;
                                ToastUtil.showToast("图片上传失败");
                            }
                            // On the UI thread the dialog closes; after a failed upload the grid
                            // and whole_url are cleared so that a submit sends no picture.
                            runOnUiThread(
                                    () -> {
                                        dialog.dismissWithSuccess();
                                        if (!isSuccess) {
                                            mAdapter.setAdapterListClear();
                                            PublishNoticeActivity.this.whole_url = "";
                                        }
                                    }
                            );


                        }

                    }, null
            );

        } else {
            runOnUiThread(() -> dialog.dismissWithFailure());
        }
    }

    @OnClick({R.id.iv_return_image, R.id.choose_people, R.id.sbmit_notice})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return_image:
                editDialog();
                break;
            case R.id.choose_people:
                //选择接收范围
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_first_open", true);
                Intent intent = new Intent(PublishNoticeActivity.this, NoticeChoosePeopleActivity.class);
                intent.putExtras(bundle);
                // The chooser's result is not read in onActivityResult, which handles only the
                // photo request codes; the selection arrives through the NOTIFY_SELECT_RECEIVE
                // event instead.
                startActivityForResult(intent, 2000);
                break;
            case R.id.sbmit_notice:
                switchSubmit();
                break;
        }
    }

    private void switchSubmit() {

        // An empty notice_type means the screen was opened for an ordinary notice with recipients.
        if (TextUtils.isEmpty(notice_type)) {
            //普通通知服务
            sbmitNoticeService();
        } else {
            //微站 编辑
            publishMicroAnnouncement();
        }
    }

    private void publishMicroAnnouncement() {
        // Both the title and the content must be non-empty before anything is sent.
        if (!TextUtils.isEmpty(etNoticeContent.getText().toString()) && !TextUtils.isEmpty(etNotice.getText().toString())) {
            OkHttpUtils.postString().tag(TAG)
                    .url("https://c.notices.example/api/v3650/notice-for-small-fire-station")
                    .addHeader("token", ShareUtils.getLoginDataToken())
                    .content(new Gson().toJson(isEditor ? new SmallFireStationEntitiy(data.id, notice_type, etNotice.getText().toString(),
                            etNoticeContent.getText().toString(), whole_url) : new SmallFireStationEntitiy(notice_type, etNotice.getText().toString(),
                            etNoticeContent.getText().toString(), whole_url)))
                    .mediaType(Util.getMediaTypeFromJson())
                    .build()
                    .execute(new com.zhy.http.okhttp.callback.Callback() {
                        @Override
                        public Object parseNetworkResponse(Response response) throws IOException {
                            String json=response.body().string();
                            ParserWeb parserWeb = new Gson().fromJson(json, ParserWeb.class);
                            runOnUiThread(
                                    () -> {
                                        // Code 1 tells listeners to refresh and closes the screen,
                                        // code 0 shows the JSON as a failure message, code 3 shows
                                        // the login dialog, and any other code does nothing.
                                        switch (parserWeb.getCode()) {
                                            case 1:
                                                EventBus.getDefault().post(EventType.REFRESH_ANNOUNCEMENT);
                                                finish();
                                                break;
                                            case 0:
                                                ToastUtil.showFailMessage(json);
                                                break;
                                            case 3:
                                                DialogUtils.showLoginDialog(PublishNoticeActivity.this,json);
                                        }
                                    }
                            );
                            return null;
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            // Transport failures only show a generic error; the typed text is kept
                            // so the user can retry.
                            runOnUiThread(ToastUtil::showErrorMessage);
                        }

                        @Override
                        public void onResponse(Object o) {

                        }
                    });
        }else {
            ToastUtil.showToast("信息填写不完整");
        }
    }

    private void editDialog() {
        // Giving up clears the shared SelectReceive selection, so the next time this screen opens
        // it starts with no recipients; cancel just closes the dialog.
        new AlertDialog(PublishNoticeActivity.this).builder()
                .setTitle("退出编辑")
                .setMsg("确认放弃此次编辑？")
                .setPositiveButton("放弃", v -> {
                    SelectReceive.getInstance().clearAll();
                    finish();
                })
                .setNegativeButton("取消", v -> {
                })
                .show();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is consumed on both key down and key up, so the default back handling never closes
        // the screen; only the confirm dialog can.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                //获取事件的次数是否为0,目的是为了让点击事件只执行一次
                editDialog();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    //服务通知
    public void noticePicServise() {
        // Stores the returned key, token and URL, then chains into qiniuService. That method asks
        // for a token again and uploads with the values it gets, so the whole_url stored here is
        // replaced on success or cleared on failure.
        OkHttpUtils.get().tag(TAG)
                .url("https://c.notices.example/api/v3650/notice-get-qiniu-token")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(new com.zhy.http.okhttp.callback.Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        String json=response.body().string();
                        NoticeTokenInfo noticeTokenInfo = new Gson().fromJson(json, NoticeTokenInfo.class);
                        // Code 1 starts the upload and code 3 asks the user to log in again; any
                        // other code is ignored here.
                        if (noticeTokenInfo.code == 1) {
                            qiniu_key = noticeTokenInfo.qiniu_key;
                            qiniu_token = noticeTokenInfo.qiniu_token;
                            whole_url = noticeTokenInfo.whole_url;
                            qiniuService();
                        }else if (noticeTokenInfo.code==3){
                            runOnUiThread(() -> DialogUtils.showLoginDialog(PublishNoticeActivity.this,json));
                        }
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        runOnUiThread(
                                () -> {
                                    // the upload dialog is only created once qiniuService() runs
                                    if (dialog != null) {
                                        dialog.dismissWithFailure();
                                    }
                                    mAdapter.setAdapterListClear();
                                    whole_url="";
                                    ToastUtil.showErrorMessage();
                                }
                        );
                    }

                    @Override
                    public void onResponse(Object o) {

                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the event bus no longer delivers events to
        // this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this method on the main thread because of its onEventMainThread name, so
     * it can update the views directly.
     */
    public void onEventMainThread(EventType eventType) {
        switch (eventType) {
            case NOTIFY_SELECT_RECEIVE:
                // The ids are copied into local lists, so a later SelectReceive.clearAll does not
                // empty what this screen sends.
                enterpriseIdList.clear();
                enterpriseIdList.addAll(SelectReceive.getInstance().getEnterpriseIdList());
                employeesIdList.clear();
                employeesIdList.addAll(SelectReceive.getInstance().getEmployeesIdList());
                // For example, 2 units and 5 employees give the text "2个单位,5人".
                tvPeopleNumber.setText(String.format("%s个单位,%s人", enterpriseIdList.size(), employeesIdList.size()));
                break;
        }
    }

    //发布通知接口
    public void sbmitNoticeService() {
        // The title and content are checked first; then at least one unit or one employee must be
        // selected.
        if (!TextUtils.isEmpty(etNotice.getText().toString()) && !TextUtils.isEmpty(etNoticeContent.getText().toString())) {
            if (enterpriseIdList.size() <= 0 && employeesIdList.size() <= 0) {
                ToastUtil.showToast("请选择发送范围");
                return;
            }
            OkHttpUtils.postString().url("https://c.notices.example/api/v3650/add-notice")
                    .addHeader("token", ShareUtils.getLoginDataToken())
                    .content(new Gson().toJson(
                            new NoticeInfo(etNotice.getText().toString(), etNoticeContent.getText().toString(),
                                    whole_url, enterpriseIdList, employeesIdList)))
                    .mediaType(Util.getMediaTypeFromJson())
                    .build()
                    .execute(new com.zhy.http.okhttp.callback.Callback() {
                        @Override
                        public Object parseNetworkResponse(Response response) throws IOException {
                            String json=response.body().string();
                            runOnUiThread(()->{
                                // The response is parsed inside the UI runnable, so the code
                                // checks and the finish call both run on the main thread.
                                OperationPasswordBean operationPasswordBean = new Gson().fromJson(json, OperationPasswordBean.class);
                                if (operationPasswordBean.getCode()==1){
                                    EventBus.getDefault().post(EventType.REFRESH_ANNOUNCEMENT);
                                    finish();
                                }else if (operationPasswordBean.getCode()==3){
                                    DialogUtils.showLoginDialog(PublishNoticeActivity.this,json);
                                }else {
                                    ToastUtil.showFailMessage(json);
                                }
                                // The shared selection is cleared whatever the outcome; this
                                // activity's own copies of the ids stay as they are.
                                SelectReceive.getInstance().clearAll();
                            });
                            return null;
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            runOnUiThread(ToastUtil::showErrorMessage);
                        }

                        @Override
                        public void onResponse(Object o) {

                        }
                    });
        }else {
            ToastUtil.showToast("请完善信息，再提交！");
        }
    }

    @Override
    public void onAddClick(int position, int maxSum, boolean canCombineVideo) {
        // Position 1 opens the camera and position 2 opens the gallery limited to one image; any
        // other position does nothing.
        if (position == 1) {
            //打开相机
            ISNavUtil.getInstance().openCamera(PublishNoticeActivity.this);
        } else if (position == 2) {
            //选择图库(最多选一张）
            ISNavUtil.getInstance().selectPicture(PublishNoticeActivity.this, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera returns one path under "result", and the gallery returns a list under the
        // same key; in both cases only one path is handed to the adapter.
        if (requestCode == ISNavUtil.REQUEST_CAMERA_CODE && resultCode == RESULT_OK && data != null) {
            String path = data.getStringExtra("result");
            mAdapter.setResultPhotoPath(path);
        } else if (requestCode == ISNavUtil.REQUEST_LIST_CODE && resultCode == RESULT_OK && data != null) {
            //最多选择一张图片
            List<String> result = data.getStringArrayListExtra("result");
            // An empty or missing gallery result leaves the grid unchanged.
            if (result != null && result.size() > 0) {
                mAdapter.setResultPhotoPath(result.get(0));
            }
        }
    }
}
