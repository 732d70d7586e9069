/*
 * Hosts one container, fl_layout, that holds a stack of fragments. The submission-record list is
 * placed first, and each later screen is added on top of it and pushed onto the back stack. The
 * activity keeps references to the last started new-list, selector and search fragments, so it can
 * route back presses, photo submission and camera or picker results to them. Back handling depends
 * on the back-stack count: with one entry only the list remains and the activity finishes. With
 * two entries and an editable new-list screen, it may first ask whether to save.
 */
package com.melreza.d3.activity.inventory_table;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melreza.d3.R;
import com.melreza.d3.activity.BaseActivity;
import com.melreza.d3.activity.inventory_table.fragment.ListSubmissionRecordFragment;
import com.melreza.d3.activity.inventory_table.fragment.NewListFragment;
import com.melreza.d3.activity.inventory_table.fragment.ScanningCodeFragment;
import com.melreza.d3.activity.inventory_table.fragment.SearchEmpIDFragment;
import com.melreza.d3.activity.inventory_table.fragment.SelectorEmpIdFragment;
import com.melreza.d3.dialog.AlertDialog;
import com.melreza.d3.util.ISNavUtil;
import com.melreza.d3.util.SystemBarVisibleUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class InventoryTableActivity extends BaseActivity {

   private static final String TAG = "InventoryTableActivity";

    @Bind(R.id.fl_layout)
    FrameLayout flLayout;
    /**
     * Holds the most recent NewListFragment from startNewListFragment; onBackPressed, submitPic
     * and onActivityResult all act on it, so results go to the last list screen opened.
     */
    private NewListFragment fragment;
    private SelectorEmpIdFragment selectorEmpIdFragment;

    public SelectorEmpIdFragment getSelectorEmpIdFragment() {
        return selectorEmpIdFragment;
    }

    private SearchEmpIDFragment searchEmpFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory_table);
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHide(this);
        initView();
    }

    private void initView() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_layout, ListSubmissionRecordFragment.newInstance());
        // The root list is itself a back-stack entry, which is why onBackPressed treats a count of
        // 1 as nothing left to pop.
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }



    //点击返回键  隐藏软键盘
    @Override
    public void onBackPressed() {

        InputMethodManager imm = (InputMethodManager) getSystemService( Context.INPUT_METHOD_SERVICE );
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }

        // The top fragment is the last one returned by getFragments(); only when that is the
        // search fragment does it get its own pop() before the normal back handling.
        if (searchEmpFragment!=null && getSupportFragmentManager().getFragments().get(getSupportFragmentManager().getFragments().size()-1)==searchEmpFragment) {
            searchEmpFragment.pop();
            super.onBackPressed();
            return;
        }

        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            // Example: the list root plus one NewListFragment gives a count of 2; if that screen
            // has type 0 and reports recovery data, unsaved edits trigger the prompt. This relies
            // on fragment having been set by startNewListFragment.
            if (getSupportFragmentManager().getBackStackEntryCount() == 2
                    && fragment.getType() == 0
                    &&fragment.isRecovery()) {

                //编辑   、 保存之前
                if (fragment.isNeedSave) {
                    // Choosing yes only saves the recovery data and leaves the screen open;
                    // choosing no pops it without saving.
                    new AlertDialog(this).builder().setMsg("是否保存此次编辑?")
                            .setPositiveButton("是", view -> {
                                fragment.saveRecoveryData();
                            }).setNegativeButton("否", view -> {
                        super.onBackPressed();
                    }).show();
                }else {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        } else {
            // With a count of 0 or 1 only the root list (or nothing) is left, so the activity
            // closes rather than showing an empty container.
            finish();
        }
    }

    /**
     * 提交照片
     */
    public void submitPic() {
        if (fragment!=null) {
            fragment.qiniuService();
        }
    }


    /**
     * 开启作业人员查询
     */
    public void startSelectorEmpIdFragment(ArrayList<String> strings) {
        selectorEmpIdFragment = SelectorEmpIdFragment.newInstance(strings);
        start(selectorEmpIdFragment);
    }

    /**
     * 开启作业人员搜索
     */
    public void startSearchEmpIDFragment(ArrayList<String> strings) {
        searchEmpFragment = SearchEmpIDFragment.newInstance(strings);
        start(searchEmpFragment);
    }



    /**
     * 开启新建清单页面
     *
     * @param type         页面类型
     * @param bill_id      单据清单ID
     */
    public void startNewListFragment(int type, int bill_id) {
        fragment = NewListFragment.newInstance(type, bill_id);
        fragment.setActivity(this);
        start(fragment);
    }

    /**
     * 在R.id.fl_layout中添加Fragment
     */
    public void start(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Using add rather than replace keeps lower fragments alive beneath the new one, and the
        // back-stack entry lets one back press remove just this fragment.
        transaction.add(getLayoutId(), fragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 开启扫描二维码页面
     */
    public void startScanningCodeFragment() {
        // If the camera permission check fails, the permission is requested and no scanner is
        // pushed on this call.
        if (checkLocationPermission(Manifest.permission.CAMERA)) {
            start(ScanningCodeFragment.newInstance());
        } else {
            getLocationPermission(Manifest.permission.CAMERA, "相机");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both result kinds are passed on as a list of strings together with requestCode, so
        // NewListFragment can tell a single camera result from a picked list; results are dropped
        // while no NewListFragment has been started.
        if (requestCode == ISNavUtil.REQUEST_CAMERA_CODE && resultCode == RESULT_OK) {
            String result;
            if (data != null) {
                result = data.getStringExtra("result");
                List<String> list = new ArrayList<>();
                list.add(result);
                if (fragment!=null) {
                    fragment.setResultPicture(list, requestCode);
                }

            }
        } else if (requestCode == ISNavUtil.REQUEST_LIST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                ArrayList<String> list = data.getStringArrayListExtra("result");
                if (fragment!=null) {
                    fragment.setResultPicture(list, requestCode);
                }

            }
        }
    }


    /**
     * 调用系统视图进行蓝牙分享
     */
    private void blueToothShare(String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("*/*");
        intent.setPackage("com.android.bluetooth");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        Intent chooser = Intent.createChooser(intent, "Share app");
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(chooser, "分享"));
    }


    /**
     * Returns the container id that start() adds fragments into.
     */
    public int getLayoutId() {
        return R.id.fl_layout;
    }

}
