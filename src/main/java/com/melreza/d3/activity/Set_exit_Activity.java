/*
 * Settings screen with a logout action, a link to the operation-password screen and an app update
 * check, where clicks on four views all reach onClick, which branches on the view id. The update
 * path runs checkAppVision, then showUpdateDialog when the server's build number is higher, then
 * download. Download progress goes from the download callback as a Message to mHandler, whose
 * handleMessage calls updateLoadingProgress on the main thread. dialogFragment is shared across
 * these steps.
 */
package com.melreza.d3.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.dialog.AlertDialog;
import com.melreza.d3.entity.OperationPasswordBean;
import com.melreza.d3.entity.UpdateVersion;
import com.melreza.d3.fragment.UpdateInfoDialogFragment;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DeviceUtils;
import com.melreza.d3.util.ExitUtil;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.apkutil.DownApkUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class Set_exit_Activity extends BaseActivity implements Handler.Callback{
    public static final String TAG = "Set_exit_Activity";
    @Bind(R.id.iv_return_image)
    ImageView ivReturnImage;
    @Bind(R.id.ll_change_operation)
    LinearLayout llChangeOperation;
    @Bind(R.id.tv_version_name)
    TextView mVersionName;
    String result;
    /**
     * Created in onCreate, so it is tied to the main thread's Looper and delivers download
     * progress messages there.
     */
    private Handler mHandler;
    /**
     * The update dialog last shown. It is set by showUpdateDialog and read by the download
     * callbacks and updateLoadingProgress, so it stays null until an update has been offered.
     */
    private UpdateInfoDialogFragment dialogFragment;
    /**
     * Message.what tag for a download progress message; handleMessage ignores any other value.
     */
    private static final int UPDATE = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_exit_);
        ButterKnife.bind(this);
        mHandler = new Handler(this);

        SystemBarVisibleUtil.visibleOnHide(this);

        // The version label keeps its layout text when no version name is returned.
        if (!TextUtils.isEmpty(DeviceUtils.getVersionName(this))){
            mVersionName.setText(DeviceUtils.getVersionName(this));
        }

    }

    @Override
    @OnClick({R.id.btn_next_0,R.id.iv_return_image,R.id.ll_change_operation,R.id.ll_detection})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_return_image:
                finish();
                break;
            case R.id.ll_change_operation:
                ActUtil.toActiviy(Set_exit_Activity.this,OperationPasswordActivity.class);
                break;
            case R.id.btn_next_0:
                TipsDialog();
                break;
            case R.id.ll_detection:
                checkAppVision();
                break;
        }
        super.onClick(view);
    }

    /**
     * 退出登录提示框
     */
    private void TipsDialog() {
        // The positive button starts the logout request and then, without waiting for its reply,
        // runs the local exit and clears the stored login flag. The negative button only closes
        // the dialog.
        new AlertDialog(this).builder().setTitle("退出当前账号").setMsg("退出会使你现有的记录归零，确定要退出吗？").setPositiveButton("确认退出", v -> {
           logout();
            ExitUtil.exitlogin(this);
            ShareUtils.putBoolean("is_Login_DianDD",false);
        }).setNegativeButton("取消", v -> {
        }).show();
    }

    private void logout() {
        // Sends the stored login token as a header. The body is read in parseNetworkResponse, and
        // the Gson parse and the toast of the server's message are posted with runOnUiThread. A
        // failed request shows a network-error toast and logs the exception.
        OkHttpUtils.get().url("https://c.shop-service.example/api/v3650/logout")
                .addHeader("token", ShareUtils.getLoginDataToken()).build().execute(new com.zhy.http.okhttp.callback.Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                String s = response.body().string();
                runOnUiThread(()->{
                    OperationPasswordBean data = new Gson().fromJson(s, OperationPasswordBean.class);
                    ToastUtil.showToast(data.getMessage());
                });
                return null;
            }

            @Override
            public void onError(Call call, Exception e) {
                runOnUiThread(()->{
                    ToastUtil.showToast("网络异常退出失败");
                });
                Log.e("Set_exit_Activity","Set_exit_Activity-->"+e.getMessage());
            }

            @Override
            public void onResponse(Object o) {

            }
        });
    }


    //判断app版本
    private void checkAppVision() {

        HttpManager.getInstance().checkAppVersion(new StringCallback() {

            @Override
            protected String parseNetworkString(String result) {
                // All parsing and UI work runs on the UI thread inside one try, so a malformed
                // reply or a non-numeric version_inside is caught and only printed. A code other
                // than 1 shows the server's message, while code 1 with no data or apk does
                // nothing.
                runOnUiThread(()->{
                    try {
                        if (!TextUtils.isEmpty(result)){
                            Log.e(TAG, result);
                            UpdateVersion data = new Gson().fromJson(result, UpdateVersion.class);
                            if (data.getCode() == 1){
                                if (data.getData() != null && data.getData().getApk() != null){
                                    UpdateVersion.DataBean.ApkBean apk = data.getData().getApk();
                                    // Compares the installed version code with version_inside as
                                    // an integer. With installed 12, "13" offers the update, while
                                    // "12" or "11" shows the already-latest toast.
                                    if (DeviceUtils.getVersionCode(Set_exit_Activity.this) < Integer.parseInt(data.getData().getApk().getVersion_inside())){
                                        showUpdateDialog(apk);
                                    } else {
                                        ToastUtil.showToast("已经是最新版本");
                                    }
                                }
                            }else {
                                ToastUtil.showToast(data.getMessage());
                            }
                        }else {
                            ToastUtil.showErrorMessage();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(ToastUtil::showErrorMessage);
            }
        });
    }


    private void showUpdateDialog(UpdateVersion.DataBean.ApkBean apkBean){
        // A new fragment is built and stored on every call, replacing the earlier reference that
        // the callbacks read.
        dialogFragment = UpdateInfoDialogFragment.newInstance(apkBean);
        dialogFragment.setCancelable(true);
        dialogFragment.setOnButtonClickListener(new UpdateInfoDialogFragment.OnButtonClickListener() {
            @Override
            public void onPositiveClick(View v) {
                // Disabling the button keeps repeated taps from starting more downloads while one
                // runs.
                dialogFragment.getButton().setClickable(false);
                download(apkBean);
            }

            @Override
            public void onNoStronger(View v) {
                Log.e("autoUpdate","onNegativeClick");
                // When is_force_upgrade is 1, declining also finishes this screen; any other value
                // just closes the dialog.
                if (apkBean.getIs_force_upgrade() == 1){
                    Log.e("autoUpdate","equals");
                    dialogFragment.dismiss();
                    finish();
                }else {
                    Log.e("autoUpdate"," ! equals");
                    dialogFragment.dismiss();
                }
            }
        });
        // Skips show when the fragment is already attached to a FragmentManager.
        if (!dialogFragment.isAdded()){
            dialogFragment.show(getSupportFragmentManager(), "update");
        }
    }

    private void download(UpdateVersion.DataBean.ApkBean apkBean) {
        // An empty or null URL stops here with a toast, so no download starts.
        if (TextUtils.isEmpty(apkBean.getApk_url())){
            ToastUtil.showToast("下载链接错误");return;
        }
        DownApkUtils.getInstance().downApk(this, apkBean.getApk_url(), new DownApkUtils.DownloadCallback() {
            @Override
            public void onProgress(long currentBytes, long totalBytes, int currentProgress) {
                // Progress is passed as a boxed int in msg.obj and drawn through mHandler rather
                // than directly, which puts the view updates on the main thread.
                Message msg = Message.obtain();
                msg.what = UPDATE;
                msg.obj = currentProgress;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onComplete(File file) {
                // The dialog is closed first, then the file's mode is set to 644 with chmod. A
                // failure to start that process is only printed, and the install continues.
                dialogFragment.dismiss();
                String[] cmds = {"chmod", "644", file.getAbsolutePath()};
                ProcessBuilder builder = new ProcessBuilder(cmds);
                try {
                    builder.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.addCategory("android.intent.category.DEFAULT");
                // Read permission lets the installer open the content Uri that FileProvider hands
                // out.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0 起需通过 FileProvider 获取文件 Uri
                    // The authority is the package name plus ".fileprovider" and has to match a
                    // FileProvider declared with that authority.
                    uri = FileProvider.getUriForFile(Set_exit_Activity.this, getPackageName() + ".fileprovider", file);
                } else {
                    uri = Uri.fromFile(file);
                }
                // The APK MIME type routes this VIEW intent to the package installer.
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                Set_exit_Activity.this.startActivity(intent);
                finish();
            }

            @Override
            public void onFail(String msg) {
                Log.e("download", "onFailure " + msg);
                // A failed download offers a retry dialog instead of closing the update dialog.
                showUpdateFailureDialog( apkBean);
            }

        });
    }

    private void showUpdateFailureDialog(UpdateVersion.DataBean.ApkBean bean) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("下载失败，是否重新下载？");
        // Confirming retries with the same apk bean, going through the same URL check and
        // callbacks; cancelling does nothing.
        builder.setPositiveButton("确定", (dialog, xid) -> {
            download(bean);
        });
        builder.setNegativeButton("取消", (dialog, xid) -> {
        });
        builder.show();
    }

    private void updateLoadingProgress(Object obj) {
        // Any missing piece skips the update, since a progress message can arrive when no dialog
        // or its views exist. The cast works because onProgress stores an int: 42, for example,
        // sets the bar to 42 and the button text to "42%".
        if (obj != null && dialogFragment != null && dialogFragment.getButton() != null && dialogFragment.getPro() != null){
            int progress = (int) obj;
            dialogFragment.getPro().setProgress(progress);
            dialogFragment.getButton().setText(progress+"%");
            dialogFragment.getButton().setTextColor(Color.parseColor("#ffffff"));
            dialogFragment.getButton().setBackgroundResource(R.drawable.home_update_bg);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            case UPDATE:
                updateLoadingProgress(msg.obj);
                break;
            default:break;
        }
        // Returning false lets the Handler's own handleMessage run as well, after this callback.
        return false;
    }
}
