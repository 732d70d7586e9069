/*
 * Shows the user's electric boxes in a swipe-to-delete list and handles deleting, renaming and
 * opening them. Each onResume fetches the list from the server and refills the adapter, so
 * returning from the scan or detail screen shows fresh rows. Swipe-menu actions reach this
 * activity through the adapter listener it implements. Each action carries a row position that
 * indexes into the adapter's data. Delete and rename send a request and, on code 1, update that
 * same position in place. Replies are parsed and applied inside runOnUiThread because the views
 * and adapter are touched there.
 */
package com.melreza.d3.wisdomopen.activity;

import android.graphics.Color;
import android.os.Bundle;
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
import com.melreza.d3.wisdomopen.adapter.MyElectricAdapter;
import com.melreza.wisdom.bean.BaseResponse;
import com.melreza.wisdom.bean.DtuesBean;
import com.melreza.wisdom.http.HttpUtils;
import com.melreza.wisdom.http.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 我的电器界面
 *
 */
public class MyElectricActivity extends AbstractActivity implements MyElectricAdapter.onElectricListener {

    //1.1、变量声明

    @Bind(R.id.my_electric_list)
    ScrollListviewDelete mListviewDelete;

    @Bind(R.id.tv_title)
    TextView mTitle;

    @Bind(R.id.tv_no_data)
    View noData;

    private List<String> mList = new ArrayList<>();

    /**
     * Created in initData and holding the rows; every position handed to the callbacks below is an
     * index into its getData list.
     */
    private MyElectricAdapter mAdapter;

    /**
     * Kept in a field so the button lambdas, which are built before the dialog exists, can read
     * its text and dismiss it when clicked.
     */
    private EditDialog mReNameDialog;

    //======================================================================
    //2.1、抽象类方法重写

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_electric;
    }

    @Override
    protected void initData() {
        mTitle.setText("我的电器");
        // The activity implements the adapter's listener interface, which is how the onDelete,
        // watchDetail and reName calls arrive here.
        mAdapter = new MyElectricAdapter(this, this);
        mListviewDelete.setAdapter(mAdapter);

        StatusCompatUtils.transparentFullStatusBar(this);
        StatusCompatUtils.setImmersiveStatusBar(this, true);
    }

    @Override
    @OnClick({R.id.im_add_electric, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.im_add_electric:
                ActUtil.toActiviy(this, ScanAddDeviceActivity.class);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initData refreshes the list every time the screen comes back
        // to the foreground, for example after adding a box on the scan screen.
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields; a reply that arrives afterwards finds noData null and the
        // loadData task returns early.
        ButterKnife.unbind(this);
    }

    //======================================================================
    //3.1、私有方法的实现

    /**
     * 加载数据
     */
    private void loadData(){
        HttpUtils.getInstance().getDtues(new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                LogUtils.d(response);
                // Parsing and adapter updates run on the main thread; the noData check skips a
                // reply that lands after onDestroy unbound the views.
                runOnUiThread(() -> {
                    if (noData == null) {
                        return;
                    }
                    // An empty body is ignored. Code 1 applies the list, code 3 opens the login
                    // dialog with the raw reply, and any other code shows the server's message.
                    if (!StringUtils.isEmpty(response)) {
                        DtuesBean bean = GsonUtils.getInstance().fromJson(response, DtuesBean.class);
                        if (bean.getCode() == 1) {
                            // A null list leaves the current rows untouched, while an empty list
                            // clears them.
                            if (bean.getDtues() != null) {
                                // A non-empty list replaces the old rows and hides the empty view.
                                // An empty list clears the adapter and shows the empty view.
                                if (bean.getDtues().size() > 0) {
                                    mAdapter.clear();
                                    mAdapter.addCollection(bean.getDtues());
                                    mAdapter.notifyDataSetChanged();
                                    noData.setVisibility(View.GONE);
                                } else {
                                    //设置空布局状态
                                    mAdapter.clear();
                                    mAdapter.notifyDataSetChanged();
                                    noData.setVisibility(View.VISIBLE);
                                }
                            }
                        } else if (bean.getCode() == 3) {
                            DialogUtils.showLoginDialog(MyElectricActivity.this, response);
                        } else {
                            ToastUtil.showToast(bean.getMessage());
                        }
                    }
                });
                // Returns null because all handling happens in the posted UI task.
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                // A network failure only shows a generic error toast, and the list keeps what it
                // showed before.
                runOnUiThread(ToastUtil::showErrorMessage);
            }
        });
    }

    /***
     * 菜单删除点击事件
     * @param position
     */
    @Override
    public void onDelete(int position) {
        // The dialog title quotes the name of the box at this position; only the positive button
        // calls delete, and the cancel lambda does nothing else.
        AlertDialog dialog = DialogUtils.showDialog(this, "您确定删除“"+ mAdapter.getData().get(position).getDtu_name()+"”？", "删除电箱后，电箱和下属设备将初始化", "删除", view -> delete(position), "取消", view -> {
        });
        dialog.setNegativeButtonTextColor(Color.parseColor("#FF55A3FF"));
        dialog.setPositiveButtonTextColor(Color.parseColor("#FFF45555"));
    }

    /***
     * 删除Dtu
     * @param position
     */
    private void delete(int position){
        // The request is keyed by the serial number of the row at this position.
        HttpUtils.getInstance().deleteDtu(mAdapter.getData().get(position).getDtu_sn(), new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                runOnUiThread(() -> {
                    LogUtils.d(response);
                    if (!StringUtils.isEmpty(response)) {
                        BaseResponse bean = GsonUtils.getInstance().fromJson(response, BaseResponse.class);
                        if (bean.getCode() == 1) {
                            //删除
                            ToastUtil.showToast("删除成功");
                            // On success the row is removed locally instead of reloading, and the
                            // swipe state is reset so no row stays open. When the last row goes,
                            // the empty view is shown.
                            mAdapter.remove(position);
                            SwipeAdapter.itemDeleteReset();
                            mAdapter.notifyDataSetChanged();
                            if (noData != null && mAdapter.getData().isEmpty()) {
                                noData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ToastUtil.showToast(bean.getMessage());
                        }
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

    /****
     * 菜单进入下一界面
     * @param position
     */
    @Override
    public void watchDetail(int position) {
        //跳转电箱设备界面，传Dtu_sn与名称
        Bundle bundle=new Bundle();
        // The device screen receives the serial number and name under the keys dtu_sn and
        // dtu_name, which MyElectricDeviceActivity reads in initData.
        bundle.putString("dtu_sn",mAdapter.getData().get(position).getDtu_sn());
        bundle.putString("dtu_name",mAdapter.getData().get(position).getDtu_name());
        ActUtil.toActiviy(this, MyElectricDeviceActivity.class,bundle);
    }

    /***
     * 菜单重命名点击
     * @param position
     */
    @Override
    public void reName(int position) {
        // The cancel button only dismisses. The confirm button rejects an empty name with a toast
        // and keeps the dialog open; otherwise it dismisses and sends the rename.
        mReNameDialog = DialogUtils.showEditDialog(this, "重命名电箱",
                "测试", "请输入电箱名称",
                "取消", view -> mReNameDialog.dismiss(), "确定", view -> {
            if (StringUtils.isEmpty(mReNameDialog.getContent())){
                ToastUtil.showToast("电箱名称不能为空");
                return;
            }else {
                mReNameDialog.dismiss();
            }
            //重命名电箱
            editDtuName(mReNameDialog.getContent(),position);
        });
    }

    /***
     * 重命名电箱
     * @param name
     * @param position
     */
    private void editDtuName(String name,int position){
        // The JSON body pairs the typed name with the row's serial number, for example dtu_name
        // Kitchen with that row's dtu_sn.
        Map<String, Object> maps = new HashMap<>();
        maps.put("dtu_name", name);
        maps.put("dtu_sn", mAdapter.getData().get(position).getDtu_sn());

        HttpUtils.getInstance().editDtuName(GsonUtils.getInstance().toJson(maps), new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                runOnUiThread(() -> {
                    LogUtils.d(response);
                    if (!StringUtils.isEmpty(response)) {
                        BaseResponse bean = GsonUtils.getInstance().fromJson(response, BaseResponse.class);
                        if (bean.getCode() == 1) {
                            //成功
                            ToastUtil.showToast("重命名成功");
                            // Success shows a toast and redraws the row with the new name.
                            mAdapter.getData().get(position).setDtu_name(name);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // A failure code keeps the old name and shows the server's message.
                            ToastUtil.showToast(bean.getMessage());
                        }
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
}
