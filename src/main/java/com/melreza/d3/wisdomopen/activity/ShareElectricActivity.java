/*
 * Lists the device entries returned by getDtues and lets the user tick several of them for
 * sharing. initData builds the adapter over mList, registers the refresh, item-click and LoadSir
 * callbacks, and then calls loadData. Each successful response replaces mList, resets the
 * selection count and hides the share bar. Item clicks flip the select flag on the bean, keep
 * selectNum in step and rewrite the button label and the selected-names line. Pressing share
 * copies the ticked beans into selectList, hands them to ShareElectricInputCodeActivity under
 * "selectdata" and closes this screen.
 */
package com.melreza.d3.wisdomopen.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.LoadSirUtils;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.StatusCompatUtils;
import com.melreza.baselibrary.util.StringUtils;
import com.melreza.baselibrary.view.ErrorCallback;
import com.melreza.baselibrary.view.TimeoutCallback;
import com.melreza.d3.R;
import com.melreza.d3.activity.base.AbstractActivity;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.wisdomopen.adapter.ShareElectricAdapter;
import com.melreza.wisdom.bean.DtuesBean;
import com.melreza.wisdom.http.HttpUtils;
import com.melreza.wisdom.http.StringCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ShareElectricActivity extends AbstractActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {

    @Bind(R.id.srl_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.rv_share_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.tv_select_electric)
    TextView mSelectDeviceName;
    @Bind(R.id.bt_share)
    Button mBtShare;
    @Bind(R.id.ll_share_layout)
    View shareLayout;

    private ShareElectricAdapter mAdapter;
    private List<DtuesBean.DtuesListBean> mList;
    /**
     * Rebuilt from the select flags in mList on every share press; the same list object is reused
     * between presses.
     */
    private ArrayList<DtuesBean.DtuesListBean> selectList;
    /**
     * Count of beans currently ticked. onItemChildClick keeps it in step with the flags, and a
     * successful load that replaces the list resets it to 0.
     */
    private int selectNum;
    /**
     * Wraps mRecyclerView so that empty, error and timeout views can take its place; it is created
     * in regEvent.
     */
    private LoadService mLoadService;

    @Override
    protected void initData() {
        mTitle.setText("共享电箱");

        mList = new ArrayList<>();
        selectList = new ArrayList<>();
        mAdapter = new ShareElectricAdapter(R.layout.adapter_share_electric_item, mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // regEvent must run before loadData because the load callback uses mLoadService, which
        // regEvent creates.
        regEvent();
        loadData();

        StatusCompatUtils.transparentFullStatusBar(this);
        StatusCompatUtils.setImmersiveStatusBar(this, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_electric;
    }

    private void regEvent() {
        mRefreshLayout.setOnRefreshListener(this);
        mAdapter.setOnItemChildClickListener(this);
        // The retry callback reloads the list when the user taps one of the LoadSir status views.
        mLoadService = LoadSir.getDefault().register(mRecyclerView, v -> loadData());
    }

    private void loadData() {
        HttpUtils.getInstance().getDtues(new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                LogUtils.d("获取分享电箱" + response);
                // Handling is posted to the UI thread because it touches views; parseNetworkString
                // itself returns null at once.
                runOnUiThread(() -> {
                    // After onDestroy unbinds, the bound fields are null, so a response that
                    // arrives late is dropped here.
                    if (mRefreshLayout == null) {
                        return;
                    }
                    if (mRefreshLayout.isRefreshing()) {
                        mRefreshLayout.setRefreshing(false);
                    }

                    if (!StringUtils.isEmpty(response)) {
                        DtuesBean dtuesBean = GsonUtils.getInstance().fromJson(response, DtuesBean.class);

                        // Code 1 is success, code 3 opens the login dialog with the raw response,
                        // and any other code shows the server message as a net error when online
                        // or the timeout view when offline. Code 1 with a null list changes
                        // nothing on screen.
                        if (dtuesBean.getCode() == 1) {
                            if (dtuesBean.getDtues() != null) {
                                if (dtuesBean.getDtues().size() > 0) {
                                    mLoadService.showSuccess();
                                    mList.clear();
                                    mList.addAll(dtuesBean.getDtues());
                                    mAdapter.notifyDataSetChanged();
                                    // The new beans replace the old ones, so the count, the share
                                    // bar and the button label are reset to an empty selection.
                                    selectNum = 0;
                                    shareLayout.setVisibility(View.GONE);
                                    mBtShare.setText("共享");
                                } else {
                                    LoadSirUtils.initEmptyView(mLoadService, "您还没有电箱", "您还未添加电箱，请先添加电箱", null);
                                }
                            }
                        } else if (dtuesBean.getCode() == 3) {
                            DialogUtils.showLoginDialog(ShareElectricActivity.this, response);
                        } else {
                            if (isConnectNetwork()) {
                                LoadSirUtils.initNetErrView(mLoadService, dtuesBean.getMessage(), 0, -1.0F);
                            } else {
                                mLoadService.showCallback(TimeoutCallback.class);
                            }
                        }
                    } else {
                        // An empty body is shown as the generic error view when online and as the
                        // timeout view otherwise.
                        if (isConnectNetwork()) {
                            mLoadService.showCallback(ErrorCallback.class);
                        } else {
                            mLoadService.showCallback(TimeoutCallback.class);
                        }
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                // A failed request uses the same online/offline split as an empty body.
                runOnUiThread(() -> {
                    if (isConnectNetwork()) {
                        mLoadService.showCallback(ErrorCallback.class);
                    } else {
                        mLoadService.showCallback(TimeoutCallback.class);
                    }
                });
            }
        });
    }

    @OnClick({R.id.bt_share, R.id.iv_back})
    public void OnClick(View v) {
        // The binder wires both ids to this method; the view id picks the action.
        switch (v.getId()) {
            case R.id.bt_share:
                shareElectric();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Scans mList instead of relying on selectNum, so the list passed on holds exactly the beans
     * whose flag is set.
     */
    private void shareElectric() {
        selectList.clear();
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isSelect()) {
                selectList.add(mList.get(i));
            }
        }

        Bundle bundle = new Bundle();
        // putParcelableArrayList needs DtuesListBean to be Parcelable, and the key must match the
        // one ShareElectricInputCodeActivity reads.
        bundle.putParcelableArrayList("selectdata", selectList);
        ActUtil.toActiviy(this, ShareElectricInputCodeActivity.class, bundle);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // When offline the spinner is stopped at once; loadData still runs and its callback shows
        // the error or timeout view.
        if (!isConnectNetwork()) {
            mRefreshLayout.setRefreshing(false);
        }
        loadData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Either the tick icon or the whole row toggles the selection. For a row click, the icon
        // is fetched from the row at that position so its image can be swapped.
        if (view.getId() == R.id.iv_select || view.getId() == R.id.item_layout) {
            try {
                DtuesBean.DtuesListBean listBean = mList.get(position);
                ImageView img = view.getId() == R.id.item_layout ? (ImageView) adapter.getViewByPosition(mRecyclerView, position, R.id.iv_select) : (ImageView) view;
                // Beans with relationship level 2 cannot be shared: the toast is shown and neither
                // the flag nor the count changes.
                if (listBean.getRelationship_level() == 2) {
                    ToastUtil.showScanError(ShareElectricActivity.this, "您没有权限共享该电箱");
                    return;
                }

                // Flag and counter move together. Ticking A and then B gives selectNum 2 and the
                // label 共享(2); unticking B brings it back to 1.
                listBean.setSelect(!listBean.isSelect());
                if (listBean.isSelect()) {
                    img.setImageResource(R.mipmap.ic_share_select);
                    selectNum++;
                } else {
                    selectNum--;
                    img.setImageResource(R.mipmap.ic_share_unselect);
                }

                if (selectNum <= 0) {
                    shareLayout.setVisibility(View.GONE);
                    mBtShare.setText("共享");
                } else {
                    mBtShare.setText("共享(" + selectNum + ")");
                    shareLayout.setVisibility(View.VISIBLE);
                    StringBuffer buffer = new StringBuffer();
                    // Joins the names of all ticked beans, each followed by 、. For A and B the
                    // buffer is "A、B、", and the substring below drops the last separator to show
                    // "A、B" in the highlight color.
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).isSelect()) {
                            buffer.append(mList.get(i).getDtu_name());
                            buffer.append("、");
                        }
                    }

                    String str = buffer.toString();
                    if (!StringUtils.isEmpty(str)) {
                        mSelectDeviceName.setText(Html.fromHtml("已添加<font color='#55a3ff'>" + str.substring(0, str.length() - 1) + "</font>"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
