/*
 * Lists the units that can be renewed and lets the user turn on a selection mode, pick up to 20
 * units and pass their ids to an order screen. Outside selection mode, tapping a unit opens its
 * device list instead. initData sets up the list and adapter and calls loadData, which fetches the
 * units through HttpManager and applies the result on the UI thread. Selection state lives on each
 * UnitsBean as select and selectMode flags. setViewState and getSelectData recount selectNumber
 * from those flags. A REFRESH_RENEW_UNIT event can mark a unit as selected. onDestroy unbinds the
 * views, unregisters from EventBus and cancels the request tag.
 */
package com.melreza.d3.activity.renew;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.base.AbstractActivity;
import com.melreza.d3.adapter.SelectRenewUnitsAdapter;
import com.melreza.d3.dialog.NetWorkDialog;
import com.melreza.d3.entity.UnitBean;
import com.melreza.d3.event.EventType;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 选择要续费支付的单位
 */
public class SelectRenewUnitsActivity extends AbstractActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {
    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.refresh_view)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.rv_renew_units_list)
    RecyclerView recyclerView;
    @Bind(R.id.commit_layout)
    View commitLayout;
    @Bind(R.id.iv_no_data)
    View noData;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.tv_device_number)
    TextView deviceNumber;
    @Bind(R.id.bt_renew)
    Button btRenew;
    @Bind(R.id.im_title_right)
    View titleRight;

    /**
     * The adapter holds this same list instance; loadData clears and refills it rather than
     * replacing it, so the adapter's reference stays valid.
     */
    private List<UnitBean.UnitsBean> list;
    private SelectRenewUnitsAdapter mAdapter;
    /**
     * Reused by every getSelectData call, which clears and refills it; the renew bundle receives
     * this same object.
     */
    private ArrayList<Integer> selectList;
    /**
     * True while checkboxes are shown; it is flipped only by the title-right text and reset after
     * renew is pressed.
     */
    private boolean isSelectMode;
    /**
     * Number of selected units. It is recomputed from the beans by setViewState and getSelectData
     * and read for the 20-unit limit.
     */
    private int selectNumber=0;


    @Override
    public int getLayoutId() {
        return R.layout.activity_select_renew_units;
    }

    @Override
    protected void initData() {
        hindState();
        titleRight.setVisibility(View.GONE);
        title.setText("选择单位");
        tvTitleRight.setText("选择");
        tvTitleRight.setVisibility(View.VISIBLE);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        list = new ArrayList<>();
        selectList=new ArrayList<>();
        mAdapter = new SelectRenewUnitsAdapter(list);
        mAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(mAdapter);
        // Starts at zero because no unit is selected until selection mode is used.
        deviceNumber.setText("共0个单位");
        loadData();
        // Registered after loadData starts, so the event handler can run only once the activity is
        // set up.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.iv_return_image, R.id.rl_search_unit,R.id.bt_renew, R.id.tv_title_right})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_renew:
                Bundle bundle = new Bundle();
                // getSelectData runs before the checks because it recomputes the selectNumber they
                // read; for example, three selected units give 3 and pass, while none gives 0 and
                // shows the prompt.
                bundle.putIntegerArrayList("data", getSelectData());
                // The event handler selects units without checking the limit, so this check also
                // covers more than 20 selections reaching this point.
                if(selectNumber>20){
                    ToastUtil.showToast("选择单位不能超过20个");
                    return;
                }else if(selectNumber<=0){
                    ToastUtil.showToast("请选择单位");
                    return;
                }
                // After the order screen is launched, every bean leaves selection mode and is
                // unselected, so the list returns to plain browsing with refresh re-enabled.
                ActUtil.toActiviy(this,WriteUnitOrderActivity.class,bundle);
                for (int i=0; i<list.size();i++){
                    list.get(i).setSelect(false);
                    list.get(i).setSelectMode(false);
                }
                isSelectMode=false;
                refreshLayout.setEnabled(true);
                setViewState();
                tvTitleRight.setText("选择");
                commitLayout.setVisibility(View.GONE);
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.iv_return_image:
                finish();
                break;
            case R.id.tv_title_right:
                // With an empty list there is nothing to select, so the mode is not toggled.
                if (list.size() <= 0) {
                    ToastUtil.showToast("没有数据，无法操作");
                    return;
                }
                isSelectMode = !isSelectMode;
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelectMode(isSelectMode);
                }
                mAdapter.notifyDataSetChanged();
                commitLayout.setVisibility(isSelectMode ? View.VISIBLE : View.GONE );
                tvTitleRight.setText(isSelectMode ? "取消" : "选择");
                // Pull-to-refresh is off in selection mode; loadData clears and refills the list,
                // which would drop the select flags while the user is picking.
                if (isSelectMode) {
                    refreshLayout.setEnabled(false);
                } else {
                    refreshLayout.setEnabled(true);
                }
                // Tests the label just set instead of isSelectMode; when leaving selection mode,
                // all selections are cleared and the count and button are reset.
                if (tvTitleRight.getText().equals("选择")){
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelect(false);
                    }
                    setViewState();
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.rl_search_unit:
                Bundle bundle1 = new Bundle();
                // The search screen receives only whether selection mode is on.
                bundle1.putBoolean("isSelectMode", isSelectMode);
                ActUtil.toActiviy(this, SearchRenewUnitActivity.class, bundle1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    private void loadData() {
        // Any pull spinner is stopped at once; the modal NetWorkDialog shows progress instead.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        NetWorkDialog.getInstance(this).show();
        HttpManager.getInstance().getServicePayListUnits(new StringCallback() {
            @Override
            protected String parseNetworkString(String jsonStr) {
                LogUtils.d(jsonStr);
                UnitBean bean = GsonUtils.getInstance().fromJson(jsonStr, UnitBean.class);
                runOnUiThread(() -> {
                    // A null field means the views were already unbound in onDestroy, so a late
                    // response changes nothing.
                    if (refreshLayout == null) return;
                    // Code 1 replaces the list, code 3 shows the login dialog with the raw
                    // response, and any other code shows the server message; each branch dismisses
                    // the loading dialog.
                    if (bean.getCode() == 1) {
                        list.clear();
                        // A null or empty units list hides the list and the select text and shows
                        // the no-data image; a non-empty one reverses all three.
                        if (bean.getUnits() != null && bean.getUnits().size() > 0) {
                            list.addAll(bean.getUnits());
                            mAdapter.notifyDataSetChanged();
                            if (refreshLayout.getVisibility()==View.GONE){
                                refreshLayout.setVisibility(View.VISIBLE);
                            }
                            if (tvTitleRight.getVisibility()==View.GONE){
                                tvTitleRight.setVisibility(View.VISIBLE);
                            }
                            if (noData.getVisibility() == View.VISIBLE) {
                                noData.setVisibility(View.GONE);
                            }
                        } else {
                            if (refreshLayout.getVisibility()==View.VISIBLE){
                                refreshLayout.setVisibility(View.GONE);
                            }
                            if (noData.getVisibility() == View.GONE) {
                                noData.setVisibility(View.VISIBLE);
                            }
                            if (tvTitleRight.getVisibility()==View.VISIBLE){
                                tvTitleRight.setVisibility(View.GONE);
                            }

                        }
                        if (NetWorkDialog.getInstance(SelectRenewUnitsActivity.this).isShowing()) {
                            NetWorkDialog.getInstance(SelectRenewUnitsActivity.this).dismiss();
                        }
                    }else if (bean.getCode() == 3) {
                        if (NetWorkDialog.getInstance(SelectRenewUnitsActivity.this).isShowing()) {
                            NetWorkDialog.getInstance(SelectRenewUnitsActivity.this).dismiss();
                        }
                        DialogUtils.showLoginDialog(SelectRenewUnitsActivity.this, jsonStr);
                    } else {
                        if (NetWorkDialog.getInstance(SelectRenewUnitsActivity.this).isShowing()) {
                            NetWorkDialog.getInstance(SelectRenewUnitsActivity.this).dismiss();
                        }
                        ToastUtil.showToast(bean.getMessage());
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(() -> {
                    if (NetWorkDialog.getInstance(SelectRenewUnitsActivity.this).isShowing()) {
                        NetWorkDialog.getInstance(SelectRenewUnitsActivity.this).dismiss();
                    }
                    if (refreshLayout != null && refreshLayout.isRefreshing()) {
                        refreshLayout.setEnabled(false);
                    }
                });
            }
        });
    }

    /**
     * Counts the selected beans, shows the total as "共N个单位", and enables the renew button with its
     * active background only when N is above zero; for example, 2 of 5 selected gives "共2个单位" and
     * an enabled button.
     */
    private void setViewState() {
        selectNumber=0;
        for (UnitBean.UnitsBean bean:list){
            if (bean.isSelect()){
                selectNumber=selectNumber+1;
            }
        }
        deviceNumber.setText("共" + selectNumber + "个单位");
        if (selectNumber > 0) {
            btRenew.setEnabled(true);
            btRenew.setBackgroundResource(R.drawable.bt_wisdom_login);

        } else {
            btRenew.setEnabled(false);
            btRenew.setBackgroundResource(R.drawable.bt_e0e0e0_5);
        }
    }

    /**
     * Selects the first listed unit whose id matches the event's bean and which is not yet
     * selected, then refreshes that row and the count. It never deselects and checks neither
     * isSelectMode nor the 20 limit. A wrong payload type or null payload raises an exception that
     * is caught and printed.
     */
    public void onEventMainThread(EventType event) {
        if (event == EventType.REFRESH_RENEW_UNIT) {
            try {
                UnitBean.UnitsBean messageBean = (UnitBean.UnitsBean) event.getObject();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getUnit_id() == messageBean.getUnit_id() && !list.get(i).isSelect()) {
                        list.get(i).setSelect(true);
                        mAdapter.notifyItemChanged(i);
                        setViewState();
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Recounts selectNumber and refills the shared selectList with the ids of selected units in
     * list order; for example, ids 7 and 9 selected give [7, 9] and a count of 2.
     */
    private ArrayList<Integer> getSelectData() {
        selectNumber=0;
        selectList.clear();
        for (UnitBean.UnitsBean bean:list){
            if (bean.isSelect()){
                selectNumber=selectNumber+1;
                selectList.add(bean.getUnit_id());
            }
        }
        return selectList;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {
        if (v.getId() == R.id.unit_device_item||v.getId()==R.id.iv_unit_device) {
            if (isSelectMode) {
                if (selectNumber>=20) {
                    if (!list.get(position).isSelect()){
                        ToastUtil.showToast("选择单位不能超过20个");
                        return;
                    }
                }
                list.get(position).setSelect(!list.get(position).isSelect());
                mAdapter.notifyItemChanged(position);
                setViewState();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("id", String.valueOf(list.get(position).getUnit_id()));
                ActUtil.toActiviy(this, SelectRenewDeviceActivity.class, bundle);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // Cancels OkHttpUtils requests under the tag "getServicePayListUnits"; a response that
        // still arrives is caught by the null check on refreshLayout.
        OkHttpUtils.getInstance().cancelTag("getServicePayListUnits");
    }
}
