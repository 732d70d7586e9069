/*
 * Searches the units eligible for renewal and either opens a unit's device picker or, in select
 * mode, collects units to return. initData reads the isSelectMode extra and sets up list, which is
 * shared with SelectRenewUnitsAdapter, plus selectList, which keeps picks across searches.
 * Pressing enter runs searchData; its response replaces list on the UI thread, re-marks entries
 * whose unit id is already picked, and sets the confirm button through showBtnConfirm. Confirm
 * posts each still-selected pick as a sticky EventBus event and closes. onDestroy unbinds the
 * views and cancels the tagged search request.
 */
package com.melreza.d3.activity.renew;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.StringUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.base.AbstractActivity;
import com.melreza.d3.adapter.SelectRenewUnitsAdapter;
import com.melreza.d3.entity.UnitBean;
import com.melreza.d3.event.EventType;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DeviceUtils;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class SearchRenewUnitActivity extends AbstractActivity implements BaseQuickAdapter.OnItemChildClickListener {


    @Bind(R.id.ed_search_unit)
    EditText etSearch;
    @Bind(R.id.iv_clear)
    View ivClear;
    @Bind(R.id.rv_search_list)
    RecyclerView recyclerView;
    @Bind(R.id.tv_search)
    View searchHint;
    @Bind(R.id.tv_confirm)
    View tvConfirm;

    private SelectRenewUnitsAdapter mAdapter;
    /**
     * Current search results, shared by reference with the adapter and cleared and refilled on
     * each code-1 response.
     */
    private List<UnitBean.UnitsBean> list;
    /**
     * Units picked in select mode. These objects outlive searches, so selection is carried over to
     * new results by matching unit ids, not by object identity.
     */
    private List<UnitBean.UnitsBean> selectList;
    /**
     * Taken from the intent and false by default. When false, rows open the device picker and the
     * confirm button stays hidden.
     */
    private boolean isSelectMode;


    @Override
    protected void initData() {
        SystemBarVisibleUtil.visibleOnHide(this);
        regEvent();
        list = new ArrayList<>();
        selectList = new ArrayList<>();
        mAdapter = new SelectRenewUnitsAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        // The mode is read before any search can run, so every response sees its final value.
        isSelectMode = getIntent().getBooleanExtra("isSelectMode", false);
    }


    /**
     * 事件注册
     */
    private void regEvent() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            ;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            ;

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.toString().length() > 0) {
                    if (ivClear.getVisibility() == View.GONE) {
                        ivClear.setVisibility(View.VISIBLE);
                    }
                    if (searchHint.getVisibility() == View.VISIBLE) {
                        searchHint.setVisibility(View.GONE);
                    }

                } else {
                    if (ivClear.getVisibility() == View.VISIBLE) {
                        ivClear.setVisibility(View.GONE);
                    }
                    if (searchHint.getVisibility() == View.GONE) {
                        searchHint.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        etSearch.setOnEditorActionListener((v, keyCode, event) -> {
            // Only the key-up of an enter event searches and hides the keyboard. The matching down
            // is consumed too, so one press searches once. A null event falls through to the
            // default editor action.
            if (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode()) {
                if (KeyEvent.ACTION_UP != event.getAction()) {

                } else {
                    searchData();
                    DeviceUtils.hideSoftKeyboard(this, etSearch);

                }
                return true;
            }
            return false;
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_clear, R.id.tv_search, R.id.tv_confirm})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_clear:
                // Setting empty text fires afterTextChanged, which brings the hint back and also
                // hides the clear icon.
                etSearch.setText("");
                etSearch.requestFocus();
                ivClear.setVisibility(View.GONE);
                break;
            case R.id.tv_search:
                searchHint.setVisibility(View.GONE);
                etSearch.requestFocus();
                break;
            case R.id.tv_confirm:
                sendSelectData();
                break;
        }
    }

    private void sendSelectData() {
        // With no picks, a toast asks the user to select a unit and the screen stays open.
        // Otherwise each pick whose flag is still set is posted as its own sticky event, and the
        // screen closes.
        if (selectList.size() <= 0) {
            ToastUtil.showToast("请选择单位");
        } else {
            for (UnitBean.UnitsBean u : selectList) {
                if (u.isSelect()) {
                    EventBus.getDefault().postSticky(EventType.REFRESH_RENEW_UNIT.setObject(u));
                }
            }
            finish();
        }
    }

    /**
     * 搜索数据
     */
    private void searchData() {
        String keyword = etSearch.getText().toString();
        // An empty keyword only shows a toast, and no request is sent.
        if (StringUtils.isEmpty(keyword)) {
            ToastUtil.showToast("搜索内容不能为空");
            return;
        }
        HttpManager.getInstance().searchServicePayListUnits(keyword, new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                LogUtils.d("搜索可选择的单位" + response);
                runOnUiThread(() -> {
                    // unbind in onDestroy nulls the view fields, so a response that arrives after
                    // the screen is gone stops here instead of touching views.
                    if (tvConfirm == null) return;
                    UnitBean bean = GsonUtils.getInstance().fromJson(response, UnitBean.class);
                    // Code 1 updates the results, and code 3 opens the login dialog with the raw
                    // response. Any other code clears the results and shows the server's message.
                    switch (bean.getCode()) {
                        case 1:
                            if (bean.getUnits() != null) {
                                list.clear();
                                list.addAll(bean.getUnits());
                                // An empty result still recomputes the confirm button, because
                                // earlier picks can keep it visible, and it shows a no-match
                                // toast.
                                if (bean.getUnits().size() <= 0) {
                                    showBtnConfirm();
                                    if (selectList.size() > 0) {
                                        for (int i = 0; i < list.size(); i++) {
                                            for (UnitBean.UnitsBean u : selectList) {
                                                if (list.get(i).getUnit_id() == u.getUnit_id()) {
                                                    list.get(i).setSelect(true);
                                                    break;
                                                }
                                            }
                                        }
                                    }

                                    mAdapter.notifyDataSetChanged();
                                    ToastUtil.showToast("没有符合条件的单位");
                                } else {
                                    // Each new entry takes the current mode and is marked selected
                                    // when its unit id equals a pick's. For example, with unit 7
                                    // in selectList, a search returning units 5 and 7 shows only 7
                                    // as selected.
                                    for (UnitBean.UnitsBean u : list) {
                                        u.setSelectMode(isSelectMode);
                                        for (UnitBean.UnitsBean s : selectList) {
                                            if (u.getUnit_id() == s.getUnit_id()) {
                                                u.setSelect(true);
                                                break;
                                            }
                                        }
                                    }
                                    showBtnConfirm();
                                    mAdapter.notifyDataSetChanged();
                                }

                            } else {
                                // A missing units array is handled like no match: the results are
                                // cleared, the button is recomputed and the toast is shown.
                                list.clear();
                                mAdapter.notifyDataSetChanged();
                                showBtnConfirm();
                                ToastUtil.showToast("没有符合条件的单位");

                            }
                            break;
                        case 3:
                            DialogUtils.showLoginDialog(SearchRenewUnitActivity.this, response);
                            break;
                        default:
                            list.clear();
                            mAdapter.notifyDataSetChanged();
                            ToastUtil.showToast(bean.getMessage());
                            break;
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

    private void showBtnConfirm() {
        // In select mode the button shows when anything is picked or listed; for example, 0 picks
        // with 3 results shows it, and 0 picks with 0 results hides it. Outside select mode this
        // method hides it.
        if (isSelectMode) {
            if (selectList.size() <= 0 && list.size() <= 0) {
                tvConfirm.setVisibility(View.GONE);
            } else {
                tvConfirm.setVisibility(View.VISIBLE);
            }
        } else {
            tvConfirm.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Drops any OkHttpUtils request carrying this tag, so a search still in flight can be
        // abandoned when the screen closes.
        OkHttpUtils.getInstance().cancelTag("searchServicePayListUnits");
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.unit_device_item || view.getId() == R.id.iv_unit_device) {
            if (isSelectMode) {
                // The flag lives on the shown entry. Unticking removes the first pick with the
                // same unit id, which may be an object from an earlier search, while ticking
                // appends this entry to selectList.
                list.get(position).setSelect(!list.get(position).isSelect());

                if (!list.get(position).isSelect()) {
                    for (int i = 0; i < selectList.size(); i++) {
                        if (list.get(position).getUnit_id() == selectList.get(i).getUnit_id()) {
                            selectList.remove(i);
                            break;
                        }
                    }
                } else {
                    selectList.add(list.get(position));
                }
                mAdapter.notifyItemChanged(position);
            } else {
                // Outside select mode a tap opens SelectRenewDeviceActivity and passes the unit id
                // as a string under the extra key "id".
                Bundle bundle = new Bundle();
                bundle.putString("id", String.valueOf(list.get(position).getUnit_id()));
                ActUtil.toActiviy(this, SelectRenewDeviceActivity.class, bundle);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_renew_unit;
    }
}
