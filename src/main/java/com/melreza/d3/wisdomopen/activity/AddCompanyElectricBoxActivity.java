/*
 * Shows an electric box whose id and optional name arrive as intent extras, and lets the user
 * rename it through an input dialog that sends the new name and the box id as JSON to the server.
 * The name label drives the screen's state: a successful rename sets its text, the text watcher
 * then calls setBtbg, and the next button is enabled only while the label is non-empty. Next and
 * back both just finish the activity.
 */
package com.melreza.d3.wisdomopen.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.StringUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.base.AbstractActivity;
import com.melreza.d3.dialog.EditDialog;
import com.melreza.d3.util.ToastUtil;
import com.melreza.wisdom.bean.BaseResponse;
import com.melreza.wisdom.http.HttpUtils;
import com.melreza.wisdom.http.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class AddCompanyElectricBoxActivity extends AbstractActivity {

    @Bind(R.id.bt_electric_next)
    Button mBtNext;

    @Bind(R.id.tv_electric_id)
    TextView mElectricId;
    @Bind(R.id.tv_electric_name)
    TextView mElectricName;
    @Bind(R.id.iv_edit_electric)
    View reNameElectric;

    /**
     * Box id from the "codeString" extra; it is reused as dtu_sn in the rename request and in the
     * dialog message, and stays null if the extra is missing.
     */
    private String mElectricIdStr;

    @Override
    protected void initData() {
        mElectricIdStr = getIntent().getStringExtra("codeString");
        if (!StringUtils.isEmpty(mElectricIdStr)) {
            mElectricId.setText("电箱ID：" + mElectricIdStr);
        }
        // A preset name also reveals the edit icon; the name label itself opens the rename dialog
        // in either case.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("dtuName"))) {
            mElectricName.setText(getIntent().getStringExtra("dtuName"));
            reNameElectric.setVisibility(View.VISIBLE);
        }

        // setBtbg runs here once because the watcher is registered only afterwards, so the name
        // set above does not trigger it.
        setBtbg();
        regEvent();
    }

    @OnClick({R.id.bt_electric_next, R.id.iv_edit_electric, R.id.tv_electric_name, R.id.iv_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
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

    private void showEditDtuNameDialog() {
        EditDialog editDialog = new EditDialog(this);
        editDialog.builder().setTitle("请设置电箱名称").setMsg("电箱ID:" + mElectricIdStr).setPositiveButton("确定", v -> {
            String content = editDialog.getContent();
            // An empty entry leaves the dialog open with a toast so the user can retry; only a
            // non-empty name is sent.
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
        if (!StringUtils.isEmpty(mElectricName.getText().toString())) {
            // mutate() gives the button its own drawable state, so changing alpha does not dim
            // other views that share the same background; 255 is fully opaque and 100 is about 40
            // percent.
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
                // Response handling is posted to the UI thread so the toast and setText run there
                // whichever thread delivers the callback; the method returns null once the work is
                // posted.
                runOnUiThread(()->{
                    LogUtils.d(response);
                    if (!StringUtils.isEmpty(response)) {
                        BaseResponse baseResponse = GsonUtils.getInstance().fromJson(response, BaseResponse.class);
                        // Only code 1 updates the label, which in turn re-runs setBtbg through the
                        // watcher; any other code shows the server's message, and a blank response
                        // is logged and otherwise ignored.
                        if (baseResponse.getCode() == 1) {
                            ToastUtil.showToast("重命名成功");
                            mElectricName.setText(dtuName);
                        } else {
                            ToastUtil.showToast(baseResponse.getMessage());
                        }
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                // The method reference runs as a Runnable, so it takes no arguments and neither
                // the request nor the exception reaches the user.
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
                // Re-checks the next button on every label change, including the setText after a
                // successful rename.
                setBtbg();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_electric_box;
    }

}
