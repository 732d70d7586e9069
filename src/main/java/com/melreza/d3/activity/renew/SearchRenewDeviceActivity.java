/*
 * Lets the user search the monitors of one unit and pick the ones to renew. initData must run
 * before any input: it wires the text and enter-key listeners, creates the list shared with
 * SelectRenewDeviceAdapter, and reads the unit id that every search sends. Pressing enter runs
 * searchData, whose response replaces the list contents on the UI thread. Tapping a row toggles
 * its selection in place, and confirm posts each selected item as a sticky EventBus event before
 * closing.
 */
package com.melreza.d3.activity.renew;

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
import com.melreza.d3.adapter.SelectRenewDeviceAdapter;
import com.melreza.d3.entity.ReceiptBean;
import com.melreza.d3.event.EventType;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class SearchRenewDeviceActivity extends AbstractActivity implements BaseQuickAdapter.OnItemChildClickListener {


    @Bind(R.id.ed_search_monitor)
    EditText etSearch;
    @Bind(R.id.iv_clear)
    View ivClear;
    @Bind(R.id.rv_search_list)
    RecyclerView recyclerView;
    @Bind(R.id.tv_search)
    View searchHint;

    private SelectRenewDeviceAdapter mAdapter;
    /**
     * Shared by reference with the adapter and cleared and refilled rather than replaced, so the
     * adapter keeps seeing the same list. Selection flags live on these entries.
     */
    private List<ReceiptBean.ReceiptList> list;
    /**
     * Unit id taken from the intent extra "id" and passed unchanged to every search; it is null if
     * the extra was not supplied.
     */
    private String unit_id;


    @Override
    protected void initData() {
        SystemBarVisibleUtil.visibleOnHide(this);
        // Registering listeners before list and mAdapter exist is harmless: none of them reads
        // those fields until a user action, and that cannot happen before initData returns.
        regEvent();
        list = new ArrayList<>();
        mAdapter = new SelectRenewDeviceAdapter(this, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        unit_id = getIntent().getStringExtra("id");

    }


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
                // Non-empty text shows the clear icon and hides the overlay hint, and empty text
                // reverses both. Each visibility is set only when it actually changes.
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
            // Only enter events that carry a KeyEvent are handled. Both the down and the up are
            // consumed, but only the up searches, so one press searches once. A null event returns
            // false and leaves the default editor action.
            if (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode()) {
                if (KeyEvent.ACTION_UP != event.getAction()) {

                } else {
                    searchData();
                }
                return true;
            }
            return false;
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_clear, R.id.tv_search, R.id.tv_confirm})
    @Override
    public void onClick(View v) {
        // Clear empties the field, which also fires afterTextChanged and brings the hint back.
        // Tapping the hint hides it and focuses the field for typing.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_clear:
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
        // Only entries in the current result list are considered, since selection lives on those
        // entries. Each selected item is posted as its own sticky event, and the screen closes
        // whether or not anything was selected.
        for (ReceiptBean.ReceiptList list : list) {
            if (list.isSelect()) {
                EventBus.getDefault().postSticky(EventType.REFRESH_RENEW_DEVICE.setObject(list));
            }
        }
        finish();
    }


    private void searchData() {
        String keyword = etSearch.getText().toString();
        // An empty keyword only shows a toast, and no request is sent.
        if (StringUtils.isEmpty(keyword)) {
            ToastUtil.showToast("搜索内容不能为空");
            return;
        }
        HttpManager.getInstance().searchServicePayListMonitors(unit_id, keyword, new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {

                LogUtils.d("搜索可选择的设备" + response);

                // Parsing and applying the response happen on the UI thread because they change
                // list and notify the adapter.
                runOnUiThread(() -> {
                    ReceiptBean bean = GsonUtils.getInstance().fromJson(response, ReceiptBean.class);
                    // Code 1 replaces the results: a null monitor list leaves the old results in
                    // place, and an empty one clears them and shows a no-match toast. Code 3 opens
                    // the login dialog with the raw response, and any other code shows the
                    // server's message.
                    switch (bean.getCode()) {
                        case 1:
                            if (bean.getMonitors() != null) {
                                list.clear();
                                list.addAll(bean.getMonitors());
                                mAdapter.notifyDataSetChanged();
                                if (bean.getMonitors().size() <= 0) ToastUtil.showToast("没有符合条件的设备");
                            }
                            break;
                        case 3:
                            DialogUtils.showLoginDialog(SearchRenewDeviceActivity.this, response);
                            break;
                        default:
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


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_select_device || view.getId() == R.id.rl_select_device) {
            // Entries with connection_type 0 cannot be selected; the toast says the communication
            // type is unknown and renewal is unavailable.
            if (list.get(position).getConnection_type() == 0) {
                ToastUtil.showToast("设备通讯类型不明，暂不能续费，如需续费请联系客服");
                return;
            }
            // Flips the flag on the entry itself and redraws only that row; for example, tapping
            // row 2 twice leaves it unselected again.
            list.get(position).setSelect(!list.get(position).isSelect());
            mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_renew_device;
    }
}
