/*
 * Screen that lists the devices belonging to one unit, whose id and name arrive as intent extras.
 * initData sets the title, attaches an adapter to a list that both share, and starts one request
 * for the unit's devices. The callback parses the JSON response and then switches to the UI
 * thread. Code 1 fills the list or shows the empty view, code 3 opens a login dialog, and any
 * other code toasts the server message. onDestroy unbinds the views and cancels the request by
 * tag.
 */
package com.melreza.d3.activity.renew;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.StringUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.base.AbstractActivity;
import com.melreza.d3.adapter.SelectUnitAllDeviceAdapter;
import com.melreza.d3.entity.ReceiptBean;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class SelectUnitAllDeviceActivity extends AbstractActivity {

    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.im_title_right)
    View titleRight;

    @Bind(R.id.iv_no_data)
    View noData;
    @Bind(R.id.rv_recyclerview)
    RecyclerView recyclerView;

    /**
     * The adapter keeps this same list object, so appending here and then calling
     * notifyDataSetChanged updates the screen; this class only adds entries.
     */
    private List<ReceiptBean.ReceiptList> list;
    private SelectUnitAllDeviceAdapter mAdapter;

    private String unit_id;

    @Override
    protected void initData() {
        hindState();
        // A missing or empty unitName extra falls back to the fixed title.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("unitName"))) {
            title.setText(getIntent().getStringExtra("unitName"));
        } else {
            title.setText("单位详情");
        }
        titleRight.setVisibility(View.GONE);

        list = new ArrayList<>();
        mAdapter = new SelectUnitAllDeviceAdapter(list);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        // loadData depends on this value, so it must be read before the call.
        unit_id = getIntent().getStringExtra("id");

        // 获取单位的设备
        loadData();
    }

    @OnClick({R.id.iv_return_image})
    @Override
    public void onClick(View v) {
        finish();
    }

    private void loadData() {
        // Without an id no request is sent, so the list stays empty and neither view's visibility
        // is changed.
        if (StringUtils.isEmpty(unit_id)) return;

        HttpManager.getInstance().getServicePayListMonitors(unit_id, 0, new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                LogUtils.d("单位续费下面的设备" + response);
                // Parsing happens here, before the switch to the UI thread; the lambda then reads
                // the parsed bean.
                ReceiptBean bean = GsonUtils.getInstance().fromJson(response, ReceiptBean.class);
                runOnUiThread(() -> {
                    // Views are unbound once the screen is destroyed.
                    if (recyclerView == null) return;
                    if (bean.getCode() == 1) {
                        // A null or empty monitors list counts as no data, and the placeholder
                        // replaces the list.
                        if (bean.getMonitors() != null && bean.getMonitors().size() > 0) {
                            if (recyclerView.getVisibility() == View.GONE)
                                recyclerView.setVisibility(View.VISIBLE);
                            // Both visibilities are reset here, so a successful load after an
                            // empty result shows the list again.
                            if (noData.getVisibility() == View.VISIBLE) noData.setVisibility(View.GONE);
                            // 展示数据
                            list.addAll(bean.getMonitors());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            noData.setVisibility(View.VISIBLE);
                        }
                    } else if (bean.getCode() == 3) {
                        DialogUtils.showLoginDialog(SelectUnitAllDeviceActivity.this, response);
                    } else {
                        ToastUtil.showToast(bean.getMessage());
                    }

                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                // Failures show only a generic error, and the list stays unchanged.
                runOnUiThread(ToastUtil::showErrorMessage);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields, which is why the response lambda checks recyclerView
        // for null before touching views.
        ButterKnife.unbind(this);
        // 取消网络请求
        OkHttpUtils.getInstance().cancelTag("getServicePayListMonitors");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_unit_device;
    }
}
