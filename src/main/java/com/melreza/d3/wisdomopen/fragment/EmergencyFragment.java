package com.melreza.d3.wisdomopen.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.d3.R;
import com.melreza.d3.event.EventType;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.wisdomopen.activity.ControlRecordActivity;
import com.melreza.d3.wisdomopen.adapter.EmergencyAdapter;
import com.melreza.wisdom.bean.BaseResponse;
import com.melreza.wisdom.bean.UnreadMessageBean;
import com.melreza.wisdom.http.HttpUtils;
import com.melreza.wisdom.http.StringCallback;
import com.melreza.wisdom.http.SuccessCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * Alarm tab ("报警") of the smart-breaker home: one row per device with unread alarms (its last
 * alarm, time and unread count), loaded from get-unread-messages on every return to the tab, on a
 * pull down and when an alarm is pushed.
 * <ul>
 * <li>A tap on a row marks that device's alarms read and opens its record screen
 * (ControlRecordActivity with u_id, dtu_sn, dtuName).</li>
 * <li>A row's delete removes its unread alarms (delete-unread-message) and the row.</li>
 * <li>"编辑" shows check boxes; the bottom bar then marks the ticked rows read or deletes them
 * (multi-read-messages, multi-delete-unread-messages).</li>
 * </ul>
 * After each of these the home's unread count is refreshed (EventBus "刷新消息总条数").
 */
public class EmergencyFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        EmergencyAdapter.EmergencyDeleteLister {

    public static final String REFRESH_UNREAD_COUNT = "刷新消息总条数";

    private SwipeRefreshLayout mRefreshLayout;
    private EmergencyAdapter mAdapter;
    private TextView mEdit;
    private View mBottom;
    private View mEmpty;
    private boolean multiMode;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_emergency, container, false);
        mRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.emergency_refresh);
        ListView listView = (ListView) view.findViewById(R.id.emergency_list);
        mEdit = (TextView) view.findViewById(R.id.emergency_edit);
        mBottom = view.findViewById(R.id.emergency_bottom);
        mEmpty = view.findViewById(R.id.emergency_empty);
        mAdapter = new EmergencyAdapter(getContext(), this);
        listView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(this);
        listView.setOnItemClickListener((parent, v, position, id) -> openRecords(mAdapter.getItem(position)));
        mEdit.setOnClickListener(v -> setMultiMode(!multiMode));
        view.findViewById(R.id.emergency_read_selected).setOnClickListener(v -> readSelected());
        view.findViewById(R.id.emergency_delete_selected).setOnClickListener(v -> deleteSelected());
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    public void onEventMainThread(EventType type) {
        if (type == EventType.PERSONAL_ALARM_MESSAGE) {
            loadData();
        }
    }

    private void loadData() {
        HttpUtils.getInstance().getUnreadMessages(new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                runOnUi(() -> {
                    mRefreshLayout.setRefreshing(false);
                    UnreadMessageBean bean = GsonUtils.getInstance().fromJson(response, UnreadMessageBean.class);
                    if (bean == null) {
                        return;
                    }
                    if (bean.getCode() == 1) {
                        mAdapter.clear();
                        if (bean.getResults() != null) {
                            for (UnreadMessageBean.UnreadMessageListBean item : bean.getResults()) {
                                item.setShowMultiDelete(multiMode);
                            }
                            mAdapter.addCollection(bean.getResults());
                        }
                        mAdapter.notifyDataSetChanged();
                        mEmpty.setVisibility(mAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                    } else if (bean.getCode() == 3) {
                        DialogUtils.showLoginDialog(getActivity(), response);
                    } else {
                        ToastUtil.showToast(bean.getMessage());
                    }
                });
                return null;
            }

            @Override
            protected void onError(Request request, Exception e) {
                runOnUi(() -> {
                    mRefreshLayout.setRefreshing(false);
                    ToastUtil.showErrorMessage();
                });
            }
        });
    }

    private void openRecords(UnreadMessageBean.UnreadMessageListBean item) {
        if (multiMode || getActivity() == null) {
            return;
        }
        HttpUtils.getInstance().readMessages(item.getU_id(), new SuccessCallBack(getActivity()) {
            @Override
            public void onSuccess(String response, String message, int code) {
                EventBus.getDefault().post(REFRESH_UNREAD_COUNT);
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("u_id", item.getU_id());
        bundle.putString("dtu_sn", item.getDtu_sn());
        bundle.putString("dtuName", item.getDtu_name());
        ActUtil.toActiviy(getActivity(), ControlRecordActivity.class, bundle);
    }

    /**
     * The delete of one row (EmergencyAdapter): its unread alarms go, then the row.
     */
    @Override
    public void onDelete(int position) {
        UnreadMessageBean.UnreadMessageListBean item = mAdapter.getItem(position);
        HttpUtils.getInstance().deleteUnreadMessage(item.getU_id(), new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                runOnUi(() -> {
                    BaseResponse bean = GsonUtils.getInstance().fromJson(response, BaseResponse.class);
                    if (bean != null && bean.getCode() == 1) {
                        mAdapter.getData().remove(item);
                        mAdapter.notifyDataSetChanged();
                        EventBus.getDefault().post(REFRESH_UNREAD_COUNT);
                    } else if (bean != null && bean.getCode() == 3) {
                        DialogUtils.showLoginDialog(getActivity(), response);
                    } else if (bean != null) {
                        ToastUtil.showToast(bean.getMessage());
                    }
                });
                return null;
            }

            @Override
            protected void onError(Request request, Exception e) {
                runOnUi(ToastUtil::showErrorMessage);
            }
        });
    }

    private void setMultiMode(boolean on) {
        multiMode = on;
        mEdit.setText(on ? R.string.widget_emergency_done : R.string.widget_emergency_edit);
        mBottom.setVisibility(on ? View.VISIBLE : View.GONE);
        for (UnreadMessageBean.UnreadMessageListBean item : mAdapter.getData()) {
            item.setShowMultiDelete(on);
            item.setSelect(false);
        }
        mAdapter.notifyDataSetChanged();
    }

    private String[] selectedIds() {
        List<String> ids = new ArrayList<>();
        for (UnreadMessageBean.UnreadMessageListBean item : mAdapter.getData()) {
            if (item.isSelect()) {
                ids.add(item.getU_id());
            }
        }
        return ids.toArray(new String[0]);
    }

    private void readSelected() {
        String[] ids = selectedIds();
        if (ids.length == 0 || getActivity() == null) {
            ToastUtil.showToast(getString(R.string.widget_emergency_none_selected));
            return;
        }
        HttpUtils.getInstance().multiReadMessages(ids, new SuccessCallBack(getActivity()) {
            @Override
            public void onSuccess(String response, String message, int code) {
                EventBus.getDefault().post(REFRESH_UNREAD_COUNT);
                runOnUi(() -> {
                    setMultiMode(false);
                    loadData();
                });
            }
        });
    }

    private void deleteSelected() {
        String[] ids = selectedIds();
        if (ids.length == 0) {
            ToastUtil.showToast(getString(R.string.widget_emergency_none_selected));
            return;
        }
        HttpUtils.getInstance().multiDeleteUnreadMessages(ids, new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                runOnUi(() -> {
                    BaseResponse bean = GsonUtils.getInstance().fromJson(response, BaseResponse.class);
                    if (bean != null && bean.getCode() == 1) {
                        EventBus.getDefault().post(REFRESH_UNREAD_COUNT);
                        setMultiMode(false);
                        loadData();
                    } else if (bean != null && bean.getCode() == 3) {
                        DialogUtils.showLoginDialog(getActivity(), response);
                    } else if (bean != null) {
                        ToastUtil.showToast(bean.getMessage());
                    }
                });
                return null;
            }

            @Override
            protected void onError(Request request, Exception e) {
                runOnUi(ToastUtil::showErrorMessage);
            }
        });
    }

    /**
     * Runs on the UI thread while the fragment has its view; after that the result is dropped.
     */
    private void runOnUi(Runnable runnable) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (getView() != null) {
                    runnable.run();
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
