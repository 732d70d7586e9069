/*
 * Opens the image-selector library's camera screen or multi-select gallery once the needed
 * permissions are held. When a permission is missing, it first shows an explanatory dialog, and
 * only its "是" button starts the RxPermissions request. On grant, the request opens the screen; on
 * a plain denial it shows a toast; and when the user chose never to be asked again, it offers the
 * settings screen. Screens are started with REQUEST_CAMERA_CODE or REQUEST_LIST_CODE so callers
 * can tell the results apart. All callers share the single instance, its gallery config and its
 * grant counter.
 */
package com.melreza.d3.util;

import android.Manifest;
import android.app.Activity;
import android.graphics.Color;

import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

public class ISNavUtil {

    private static final ISNavUtil instance = new ISNavUtil();
    public static final int REQUEST_CAMERA_CODE = 10086;
    public static final int REQUEST_LIST_CODE = 10097;
    /**
     * Counts the permissions granted during the current camera request.
     */
    private int count = 0;

    private ISNavUtil() {
    }

    /**
     * A single gallery config shared by every selectPicture call. maxNum starts at 9, but once a
     * caller sets another limit it stays for later calls that pass -1; for example
     * selectPicture(a, 3) followed by selectPicture(a, -1) still allows 3.
     */
    ISListConfig selectPictureConfig = new ISListConfig.Builder()
            // 是否多选
            .multiSelect(true)
            // 是否记住上次选中记录
            .rememberSelected(false)
            // “确定”和“取消”按钮的背景色
            .btnBgColor(Color.GRAY)
            // “确定”和“取消”按钮的文字颜色
            .btnTextColor(Color.BLUE)
            // 使用沉浸式状态栏
            .statusBarColor(Color.parseColor("#3F51B5"))
            // 标题
            .title("图片")
            // 标题文字颜色
            .titleColor(Color.WHITE)
            // TitleBar背景色
            .titleBgColor(Color.parseColor("#3F51B5"))
            // 不裁剪
            .needCrop(false)
            // 第一个是否显示相机
            .needCamera(true)
            // 最大选择图片数量
            .maxNum(9)
            .build();

    public static ISNavUtil getInstance() {
        return instance;
    }

    /**
     * 跳转到拍照
     */
    public void openCamera(final Activity activity) {
        // The camera opens directly only when both camera and storage permissions are already
        // granted.
        if (PermissionUtil.isCheckPermission(Manifest.permission.CAMERA, activity) &&
                PermissionUtil.isCheckPermission(Manifest.permission.READ_EXTERNAL_STORAGE, activity)) {

            ISCameraConfig config = new ISCameraConfig.Builder()
                    .build();
            ISNav.getInstance().toCameraActivity(activity, config, REQUEST_CAMERA_CODE);
        } else {
            showCameraPermissionDialog(activity);
        }
    }

    /**
     * 显示权限申请框
     */

    private void showCameraPermissionDialog(final Activity activity) {
        // "否" closes the dialog and does nothing else; setCancelable(false) on the returned dialog
        // leaves the two buttons as the only way out.
        DialogUtils.showDialog(activity, "温馨提示", "您当前使用的功能需要相机权限和存储权限，目的是方便您拍照使用，" +
                        "若拒绝该权限将无法正常使用",
                "是", v -> requestCameraPermission(activity),
                "否", v -> {
                })
                .setCancelable(false);
    }

    private void requestCameraPermission(final Activity activity) {
        // requestEach emits one Permission per requested permission, so the counter is reset here
        // and the camera opens only when the second grant arrives.
        count = 0;
        new RxPermissions(activity)
                .requestEach(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe((Permission permission) -> {
                    if (permission.granted) {
                        // 用户已经同意该权限
                        count++;
                        // If either permission is denied, the count never reaches 2 and the camera
                        // does not open.
                        if (count == 2) {
                            ISCameraConfig config = new ISCameraConfig.Builder()
                                    .build();
                            ISNav.getInstance().toCameraActivity(activity, config, REQUEST_CAMERA_CODE);
                        }
                    } else {
                        // Each denied permission is handled separately, so denying both can show
                        // two messages.
                        if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）
                            ToastUtil.showToast("相机无法使用");
                        } else {
                            showGotoSetDialog(activity);
                            // 用户拒绝了该权限，并且选中『不再询问』
                        }
                    }
                });
    }

    private void requestStoragePermission(final Activity activity, int maxNum) {
        new RxPermissions(activity)
                .requestEach(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe((Permission permission) -> {
                    if (permission.granted) {
                        // 用户已经同意该权限
                        if (maxNum != -1) {
                            // This writes to the shared config, so the new limit also applies to
                            // later calls.
                            selectPictureConfig.maxNum = maxNum;
                        }
                        ISNav.getInstance().toListActivity(activity, selectPictureConfig, REQUEST_LIST_CODE);
                    } else {
                        if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）
                            ToastUtil.showToast("相册无法使用");
                        } else {
                            showGotoSetDialog(activity);
                            // 用户拒绝了该权限，并且选中『不再询问』
                        }
                    }
                });
    }

    /**
     * Offers to open the app's settings through PermissionUtil.GoToSetting; "否" just closes the
     * dialog.
     */
    private void showGotoSetDialog(final Activity activity) {
        DialogUtils.showDialog(activity, "温馨提示", "相机无法使用,是否前往手动开启相机权限",
                "是", v -> PermissionUtil.GoToSetting(activity),
                "否", v -> {
                }).setCancelable(false);

    }

    /**
     * A maxNum of -1 keeps whatever limit the shared config currently has; any other value
     * replaces it before the gallery opens.
     */
    public void selectPicture(final Activity activity, int maxNum) {
        if (PermissionUtil.isCheckPermission(Manifest.permission.READ_EXTERNAL_STORAGE, activity)) {
            if (maxNum != -1) {
                selectPictureConfig.maxNum = maxNum;
            }
            ISNav.getInstance().toListActivity(activity, selectPictureConfig, REQUEST_LIST_CODE);
        } else {
            DialogUtils.showDialog(activity, "温馨提示", "\"电丁丁\"想要访问您的相册,读取相册内容,这不会将您的上图片上传至云端。如您不允许，您使用相关功能时，将无法读取相册内容",
                    "是", v -> requestStoragePermission(activity, maxNum),
                    "否", v -> {
                    }).setCancelable(false);
        }

    }

    public void cropSelectPicture(final Activity activity, int maxNum) {
        new ISListConfig.Builder()
                // 是否多选
                .multiSelect(true)
                // 是否记住上次选中记录
                .rememberSelected(false)
                // “确定”和“取消”按钮的背景色
                .btnBgColor(Color.GRAY)
                // “确定”和“取消”按钮的文字颜色
                .btnTextColor(Color.BLUE)
                // 使用沉浸式状态栏
                .statusBarColor(Color.parseColor("#3F51B5"))
                // 标题
                .title("图片")
                // 标题文字颜色
                .titleColor(Color.WHITE)
                // TitleBar背景色
                .titleBgColor(Color.parseColor("#3F51B5"))
                // 裁剪大小。needCrop为true的时候配置
                .cropSize(1, 1, 200, 200)
                // 第一个是否显示相机
                .needCrop(true).needCamera(false)
                // 最大选择图片数量
                .maxNum(maxNum)
                .build();

    }

}
