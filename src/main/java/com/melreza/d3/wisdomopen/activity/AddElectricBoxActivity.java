/*
 * Sets up one electric box: its id and optional name come from intent extras, the user can rename
 * it, and devices are added one at a time by scanning. The add-device row starts
 * ScanAddDeviceActivity for a result; a matching result carries the device id, a dialog asks for
 * its name, and addMonitor posts both with the box id. Each device the server accepts is appended
 * to mList, shown in a two-column grid and sets isAddDevice, so the next button needs both a name
 * and at least one added device.
 */
package com.melreza.d3.wisdomopen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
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
import com.melreza.d3.dialog.EditDialog;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.wisdomopen.adapter.AddElectricBoxAdapter;
import com.melreza.wisdom.bean.BaseResponse;
import com.melreza.wisdom.bean.MonitorsBean;
import com.melreza.wisdom.http.HttpUtils;
import com.melreza.wisdom.http.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class AddElectricBoxActivity extends AbstractActivity {

    @Bind(R.id.rv_electric_box_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.bt_electric_next)
    Button mBtNext;
    @Bind(R.id.tv_electric_id)
    TextView mElectricId;
    @Bind(R.id.tv_electric_name)
    TextView mElectricName;
    @Bind(R.id.iv_edit_electric)
    View reNameElectric;

    /**
     * mList is handed to the adapter at creation; addMonitor later appends to mList and then calls
     * notifyDataSetChanged.
     */
    private AddElectricBoxAdapter mAdapter;
    private List<MonitorsBean.MonitorsListBean> mList;
    private EditDialog mAddElectricBoxDialog;
    private EditDialog mAddDeviceDialog;
    /**
     * Set true after the first device the server accepts and never reset in this class; setBtbg
     * reads it.
     */
    private boolean isAddDevice;
    private String mElectricIdStr;
    /**
     * Device id from the last scan result, kept until the name dialog's confirm sends it in
     * addMonitor.
     */
    private String deviceId = "";
    /**
     * Name read from the add-device dialog; addMonitor sends it and reuses it for the new list
     * item, so it must be set before that call.
     */
    private String deviceName;

    @Override
    protected void initData() {
        mElectricIdStr = getIntent().getStringExtra("codeString");
        if (!StringUtils.isEmpty(mElectricIdStr)) {
            mElectricId.setText("电箱ID：" + mElectricIdStr);
        }
        if (!StringUtils.isEmpty(getIntent().getStringExtra("dtuName"))) {
            mElectricName.setText(getIntent().getStringExtra("dtuName"));
            reNameElectric.setVisibility(View.VISIBLE);
        }

        mList = new ArrayList<>();
        mAdapter = new AddElectricBoxAdapter(mList, this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // The grid stays hidden until the first device is added successfully.
        mRecyclerView.setVisibility(View.GONE);
        // Called once directly because the watcher registered next does not see the name set
        // above; with isAddDevice still false the button starts disabled.
        setBtbg();

        regEvent();
        StatusCompatUtils.transparentFullStatusBar(this);
        StatusCompatUtils.setImmersiveStatusBar(this, true);
    }

    @OnClick({R.id.ll_add_device, R.id.bt_electric_next, R.id.iv_edit_electric, R.id.tv_electric_name, R.id.iv_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_add_device:
                // A device can only be added once the box has a name.
                if (StringUtils.isEmpty(mElectricName.getText().toString())) {
                    ToastUtil.showToast("请先设置电箱名");
                    return;
                }
                Bundle bundle = new Bundle();
                // Request code 102 is what onActivityResult matches to read the scanned device id;
                // the "type" extra goes to the scanner as 1.
                bundle.putInt("type", 1);
                Intent intent = new Intent(this, ScanAddDeviceActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 102);
                break;
            case R.id.bt_electric_next:
                if (StringUtils.isEmpty(mElectricName.getText().toString())) {
                    ToastUtil.showToast("请输入电箱名");
                    return;
                }
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_edit_electric:
            case R.id.tv_electric_name:
                showEditDtuNameDialog();
                break;
        }
    }

    private void showAddDeviceDialog() {
         // The field is assigned when showEditDialog returns, before either button can be pressed,
         // so the lambdas read the shown dialog. An empty name keeps it open with a toast.
         mAddDeviceDialog = DialogUtils.showEditDialog(this, "请设置设备名称", "设备ID" + deviceId, "请输入设备名称", "确定", v -> {
            deviceName = mAddDeviceDialog.getContent();
            if (TextUtils.isEmpty(deviceName)) {
                ToastUtil.showToast("设备名称不能为空");
            } else {
                mAddDeviceDialog.dismiss();
                addMonitor();
            }
        }, "取消", v -> mAddDeviceDialog.dismiss());
    }

    private void showEditDtuNameDialog() {
        EditDialog editDialog = new EditDialog(this);
        // Same pattern as the add-device dialog: blank input keeps it open, non-blank input
        // dismisses it and sends the request.
        editDialog.builder().setTitle("请设置电箱名称").setMsg("电箱ID:" + mElectricIdStr).setPositiveButton("确定", v -> {
            String content = editDialog.getContent();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showToast("电箱名称不能为空");
            } else {
                editDialog.dismiss();
                editDtuName(content);
            }
        }).setNegativeButton("取消", v -> editDialog.dismiss()).setCancelable(false).show();
        editDialog.getEt_psw().setHint("请输入设备名称");
    }

    private void setBtbg() {
        // Enabled only when at least one device was added and the name label is non-empty; for
        // example, a preset name with no device yet leaves the button disabled at alpha 100, while
        // mutate() keeps the alpha change off shared backgrounds.
        if (isAddDevice && !StringUtils.isEmpty(mElectricName.getText().toString())) {
            mBtNext.getBackground().mutate().setAlpha(255);
            mBtNext.setEnabled(true);
        } else {
            mBtNext.setEnabled(false);
            mBtNext.getBackground().mutate().setAlpha(100);
        }

    }

    private void editDtuName(String dtuName) {
        Map<String, Object> params = new HashMap<>();
        params.put("dtu_name", dtuName);
        params.put("dtu_sn", mElectricIdStr);
        String json = GsonUtils.getInstance().toJson(params);
        HttpUtils.getInstance().editDtuName(json, new StringCallback() {

            @Override
            protected String parseNetworkString(String response) {
                // Work moves to the UI thread for the toast and label update; the null check
                // covers a response that arrives after onDestroy has unbound the views.
                runOnUiThread(() -> {
                    LogUtils.d(response);
                    if (!StringUtils.isEmpty(response)) {
                        BaseResponse baseResponse = GsonUtils.getInstance().fromJson(response, BaseResponse.class);
                        // Code 1 sets the label, which re-runs setBtbg through the watcher; other
                        // codes toast the server message.
                        if (baseResponse.getCode() == 1) {
                            ToastUtil.showToast("重命名成功");
                            if (mElectricName != null) {
                                mElectricName.setText(dtuName);
                            }
                        } else {
                            ToastUtil.showToast(baseResponse.getMessage());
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

    private void addMonitor(){
        Map<String, Object> params = new HashMap<>();
        params.put("monitor_name", deviceName);
        params.put("u_id", deviceId);
        params.put("dtu_sn", mElectricIdStr);
        // index is one past the current count: with two devices already listed the request carries
        // index 3. It counts only devices added on this screen, since mList starts empty.
        params.put("index",mList.size()+1);
        String json = GsonUtils.getInstance().toJson(params);
        HttpUtils.getInstance().addMonitor(json, new StringCallback() {

            @Override
            protected String parseNetworkString(String response) {
                LogUtils.d(response);
                runOnUiThread(()->{
                    // Once onDestroy has unbound the views, the callback returns without touching
                    // the list or the views.
                    if (mRecyclerView == null) {
                        return;
                    }
                    if (!StringUtils.isEmpty(response)) {
                        BaseResponse baseResponse = GsonUtils.getInstance().fromJson(response, BaseResponse.class);
                        // Code 1 appends a local item built from the sent name and id rather than
                        // from the response, shows the grid, and enables next if a name is set;
                        // code 3 hands the raw response to the login dialog; other codes toast the
                        // message, with "" + turning a null message into the text "null".
                        if(baseResponse != null){
                            if (baseResponse.getCode() == 1) {
                                MonitorsBean.MonitorsListBean device= new MonitorsBean.MonitorsListBean();
                                device.setMonitor_name(deviceName);
                                device.setU_id(deviceId);
                                mList.add(device);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                mAdapter.notifyDataSetChanged();
                                isAddDevice = true;
                                setBtbg();
                            } else if (baseResponse.getCode() == 3) {
                                DialogUtils.showLoginDialog(AddElectricBoxActivity.this,response);
                            } else {
                                ToastUtil.showToast(""+baseResponse.getMessage());
                            }
                        }

                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                // A network failure only shows a general error toast; the list and flags stay
                // unchanged.
                runOnUiThread(ToastUtil::showErrorMessage);
            }
        });
    }

    private void regEvent() {
        mElectricName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps the next button in step with the name label.
                setBtbg();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a result from the scanner launched with 102, returning 100 with data, continues to
        // the naming dialog; any other result only reaches the super call.
        if (requestCode == 102 && resultCode == 100) {
            if (data != null) {
                deviceId=data.getStringExtra("codeString");
                showAddDeviceDialog();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind runs after super.onDestroy and nulls the bound fields, which the network
        // callbacks check before touching views.
        ButterKnife.unbind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_electric_box;
    }

}
