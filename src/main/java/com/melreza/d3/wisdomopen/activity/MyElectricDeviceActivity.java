/*
 * Lists the devices under one electric box, identified by the serial number in the starting
 * intent, and lets the user refresh, delete, open and add devices. loadData fetches the devices
 * for that serial and replaces the adapter contents. It runs from initData, on pull-to-refresh,
 * and after a successful add. Adding takes several steps: the add button starts the scan screen
 * for a result, onActivityResult stores the scanned id in deviceId, a dialog collects a name, and
 * addMonitor sends both and then reloads. Deleting asks for confirmation and, on success, removes
 * the row locally.
 */
package com.melreza.d3.wisdomopen.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.StatusCompatUtils;
import com.melreza.baselibrary.util.StringUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.base.AbstractActivity;
import com.melreza.d3.adapter.SwipeAdapter;
import com.melreza.d3.dialog.AlertDialog;
import com.melreza.d3.dialog.EditDialog;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.widget.ScrollListviewDelete;
import com.melreza.d3.wisdomopen.adapter.MyElectricDeviceAdapter;
import com.melreza.d3.wisdomopen.adapter.TimeTaskWisdomAdapter;
import com.melreza.wisdom.bean.BaseResponse;
import com.melreza.wisdom.bean.DeleteMonitorsBean;
import com.melreza.wisdom.bean.MonitorsBean;
import com.melreza.wisdom.http.HttpUtils;
import com.melreza.wisdom.http.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * Implements the refresh listener and the delete-task listener whose onDelete and onWatchDetail
 * methods serve the adapter built in initData.
 */
public class MyElectricDeviceActivity extends AbstractActivity implements SwipeRefreshLayout.OnRefreshListener,
        TimeTaskWisdomAdapter.onDeleteTaskListener {

    //1.1、变量声明
    @Bind(R.id.refresh_view)
    SwipeRefreshLayout mRefresh;

    @Bind(R.id.sld_my_electric_device)
    ScrollListviewDelete mListView;

    @Bind(R.id.tv_no_data)
    View noData;

    @Bind(R.id.tv_title)
    TextView mTitle;



    private MyElectricDeviceAdapter mAdapter;
    /**
     * Serial number of the box, read once from the dtu_sn extra; every load, delete and add
     * request is scoped to it.
     */
    private String mDtuSn;
    /**
     * Kept in a field so its button lambdas can read the typed name and dismiss it.
     */
    private EditDialog mAddDeviceDialog;
    /**
     * Scanned device id set in onActivityResult and read later by the dialog and addMonitor; a new
     * scan overwrites it.
     */
    private String deviceId;
    //======================================================================
    //2.1、抽象类方法重写

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_electric_device;
    }

    @Override
    protected void initData() {
        mRefresh.setOnRefreshListener(this);
        mAdapter = new MyElectricDeviceAdapter(this, this);
        mListView.setAdapter(mAdapter);

        mDtuSn = getIntent().getStringExtra("dtu_sn");
        // Without a dtu_name extra the title keeps the layout's text.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("dtu_name"))){
            mTitle.setText(getIntent().getStringExtra("dtu_name"));
        }

        // Loaded once here, with no reload in onResume; later refreshes come from the pull gesture
        // or a successful add.
        loadData();

        StatusCompatUtils.transparentFullStatusBar(this);
        StatusCompatUtils.setImmersiveStatusBar(this, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }


    /**
     * Called by the pull gesture; it hides the spinner right away and reloads, and the reply
     * handler hides it again.
     */
    @Override
    public void onRefresh() {
        //加载数据
        mRefresh.setRefreshing(false);
        loadData();
    }

    /***
     * 加载电箱下的设备数据
     */
    private void loadData(){
       HttpUtils.getInstance().getMonitorsByDtu(mDtuSn, new StringCallback() {
           @Override
           protected String parseNetworkString(String response) {
               LogUtils.d("我的电器加载电箱下所有设备" + response);
               // The try block catches any exception thrown while parsing or updating on the main
               // thread, so a malformed body only prints a stack trace.
               runOnUiThread(() -> {
                   try {
                       mRefresh.setRefreshing(false);
                       if (!StringUtils.isEmpty(response)) {
                           MonitorsBean bean = GsonUtils.getInstance().fromJson(response, MonitorsBean.class);
                           if (bean.getCode() == 1) {
                               // A null device list keeps the existing rows; any other list, empty
                               // included, replaces them.
                               if (bean.getMonitors() != null) {
                                   MonitorsBean monitorsBean=new MonitorsBean();
                                   mAdapter.clear();
                                   mAdapter.addCollection(bean.getMonitors());
                                   mAdapter.notifyDataSetChanged();
                               }
                           } else if (bean.getCode() == 3) {
                               DialogUtils.showLoginDialog(MyElectricDeviceActivity.this, response);
                           } else {
                               ToastUtil.showToast(bean.getMessage());
                           }
                       }
                   }catch (Exception e){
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

    @OnClick({R.id.iv_back, R.id.im_add_electric_device})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.im_add_electric_device:
                //扫码添加设备
                Bundle bundle = new Bundle();
                // The scan screen gets type 1 in its extras and is started with request code 102,
                // which onActivityResult matches.
                bundle.putInt("type", 1);
                Intent intent = new Intent(this, ScanAddDeviceActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 102);
                break;
            default:
                break;
        }
    }

    //======================================================================
    //3.1、私有方法的实现

    /***
     * 删除回调
     * @param index1
     * @param index2
     */
    @Override
    public void onDelete(int index1, int index2) {
       // The confirmation quotes the name of the device at index1, and only the positive button
       // calls delMonitors.
       AlertDialog dialog = DialogUtils.showDialog(this, "您确定删除\""+mAdapter.getData().get(index1).getMonitor_name()+"\"", "删除设备后，设备将初始化", "删除", view -> {
            delMonitors(index1);
        }, "取消", view -> {
        });
       dialog.setNegativeButtonTextColor(Color.parseColor("#FF55A3FF"));
       dialog.setPositiveButtonTextColor(Color.parseColor("#FFF45555"));
    }

    /***
     * 服务器删除网络设备
     * @param index1
     */
    private void delMonitors(int index1){
        DeleteMonitorsBean bean=new DeleteMonitorsBean();
        // Sends the row's u_id as a one-element u_ids array together with the box serial number.
        bean.setU_ids(new String[]{mAdapter.getData().get(index1).getU_id()});
        bean.setDtu_sn(mDtuSn);
        HttpUtils.getInstance().delMonitors(GsonUtils.getInstance().toJson(bean), new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                runOnUiThread(() -> {
                    LogUtils.d("我的电器删除设备" + response);
                    try {
                    if (!StringUtils.isEmpty(response)) {
                        BaseResponse bean = GsonUtils.getInstance().fromJson(response, BaseResponse.class);
                        // On code 1 the row is removed locally and the swipe state reset; the
                        // server's message is shown on success and failure alike.
                        if (bean.getCode() == 1) {
                            //删除数据
                            mAdapter.remove(index1);
                            SwipeAdapter.itemDeleteReset();
                            mAdapter.notifyDataSetChanged();
                        }
                        ToastUtil.showToast(bean.getMessage());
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

    @Override
    public void onWatchDetail(int index1, String deviceId) {
        //跳转到设备信息修改界面
        Bundle bundle = new Bundle();
        // The detail screen receives the device id under the key UserCard.
        bundle.putString("UserCard", deviceId);
        ActUtil.toActiviy(this, WisdomModifyInfoActivity.class, bundle);
    }


    /**
     * 二维码返回回调，拿到设备ID后弹出命名框并上传服务器
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a result for request 102 with result code 100 and non-null data starts the naming
        // step; every result still reaches the superclass.
        if (requestCode == 102 && resultCode == 100) {//扫描添加设备
            if (data != null) {
                deviceId = data.getStringExtra("codeString");
                //弹出命名框  命名成功 上传服务器 更新UI
                showAddDeviceDialog();  //弹出对话框输入设备名称并上传服务器
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /***
     * 扫码拿到设备后命名并添加
     */
    private void showAddDeviceDialog() {
        // The message line shows the scanned id. The confirm button rejects an empty name and
        // keeps the dialog open; otherwise it dismisses and uploads.
        mAddDeviceDialog = DialogUtils.showEditDialog(this, "请设置设备名称", "设备ID" + deviceId, "请输入设备名称", "确定", view -> {
            String deviceName = mAddDeviceDialog.getContent();
            if (TextUtils.isEmpty(deviceName)) {
                ToastUtil.showToast("设备名称不能为空");
                return;
            }
            mAddDeviceDialog.dismiss();
            //上传服务器
            addMonitor(deviceName);
        }, "取消", view -> {
            mAddDeviceDialog.dismiss();
        });
    }

    //服务器添加设备
    private void addMonitor(String deviceName) {
        // The body pairs the typed name with the scanned id and box serial, plus a fixed index of
        // 1. deviceId is read now, so it still holds the scan that opened the dialog.
        Map<String, Object> params = new HashMap<>();
        params.put("monitor_name", deviceName);
        params.put("u_id", deviceId);
        params.put("dtu_sn", mDtuSn);
        params.put("index", 1);
        HttpUtils.getInstance().addMonitor(GsonUtils.getInstance().toJson(params), new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                LogUtils.d("添加设备" + response);
                runOnUiThread(() -> {
                    if (!StringUtils.isEmpty(response)) {
                        BaseResponse bean = GsonUtils.getInstance().fromJson(response, BaseResponse.class);
                        // A null parse result is ignored. On code 1 the list is reloaded from the
                        // server rather than patched, so the new row shows the server's data.
                        if (bean != null) {
                            if (bean.getCode() == 1) {
                                ToastUtil.showToast("" + bean.getMessage());
                                //更新数据
                                loadData();
                            } else {
                                ToastUtil.showToast("" + bean.getMessage());
                            }
                        }
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                // A failure only shows a generic error toast and leaves the list as it was.
                runOnUiThread(ToastUtil::showErrorMessage);
            }
        });
    }
}
