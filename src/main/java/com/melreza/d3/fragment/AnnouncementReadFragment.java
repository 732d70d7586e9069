/*
 * Loading runs in four steps. onCreateView wires the list to a shared data list and starts a load.
 * initDatas sends a GET with the stored token, tagged by class name. The reply body is read on the
 * network thread and posted to the main thread for showNotices. onDestroyView cancels whatever is
 * still pending under that tag. Subclasses change only the row adapter, through createAdapter, and
 * reuse the loading path.
 */
package com.melreza.d3.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.adapter.ReadAnnouncementAdapter;
import com.melreza.d3.entity.AnnouncementRead;
import com.melreza.d3.util.Contant;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The announcements the user has read (tab "已读" of AnnouncementNewActivity): all-notice, in the
 * server's order, pulled down to reload. initDatas() reloads it.
 * Code 1 replaces the list, code 3 asks for a new login, code 0 shows the failure.
 */
public class AnnouncementReadFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * The adapter holds this same list by reference, so showNotices clears and refills it in
     * place. Assigning a new list would leave the adapter showing the old rows.
     */
    protected final List<AnnouncementRead.NoticesEntity> datas = new ArrayList<>();
    private BaseAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private View emptyView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_announcement_list, container, false);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.announcement_refresh);
        ListView listView = (ListView) view.findViewById(R.id.announcement_list);
        emptyView = view.findViewById(R.id.announcement_empty);
        // Override hook: a subclass's adapter must be built on datas, because showNotices only
        // changes datas and then notifies this adapter.
        adapter = createAdapter();
        listView.setAdapter(adapter);
        Util.setSwipeLayoutResources(refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        // Runs on every view creation, so coming back after the view was destroyed fetches the
        // list again.
        initDatas();
        return view;
    }

    protected BaseAdapter createAdapter() {
        return new ReadAnnouncementAdapter(getActivity(), datas);
    }

    @Override
    public void onRefresh() {
        initDatas();
    }

    public void initDatas() {
        // The tag is the runtime class's simple name. The unread subclass therefore has its own
        // tag, and each fragment cancels only its own requests.
        OkHttpUtils.get()
                .tag(getClass().getSimpleName())
                .url(Contant.ALL_NOTICE)
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        // The body can be read only once and is consumed here. That is why this
                        // method returns null and onResponse is left empty.
                        String json = response.body().string();
                        // getActivity() is null once the fragment is detached, and a reply
                        // arriving then is dropped.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() -> showNotices(json));
                        }
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() -> {
                                // Ending the spinner here lets the user pull to refresh again
                                // after a network failure.
                                stopRefreshing();
                                ToastUtil.showErrorMessage();
                            });
                        }
                    }

                    @Override
                    public void onResponse(Object response) {
                    }
                });
    }

    private void showNotices(String json) {
        // The spinner stops before parsing, so it ends even when the parse fails or the code is
        // not 1.
        stopRefreshing();
        AnnouncementRead bean;
        try {
            // A body that is not valid JSON throws here and its raw text is shown as the failure.
            // An empty body makes Gson return null, and that case is ignored without a message.
            bean = new Gson().fromJson(json, AnnouncementRead.class);
        } catch (Exception e) {
            ToastUtil.showFailMessage(json);
            return;
        }
        if (bean == null) {
            return;
        }
        if (bean.code == 1) {
            datas.clear();
            // Code 1 with a null notices field leaves the list empty, so the empty view is shown.
            if (bean.notices != null) {
                datas.addAll(bean.notices);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            if (emptyView != null) {
                // For example, code 1 with zero notices makes the empty view VISIBLE, and any
                // notice makes it GONE.
                emptyView.setVisibility(datas.isEmpty() ? View.VISIBLE : View.GONE);
            }
        } else if (bean.code == 3) {
            DialogUtils.showLoginDialog(getActivity(), json);
        } else {
            ToastUtil.showFailMessage(json);
        }
    }

    private void stopRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling by tag stops pending replies from reaching showNotices after this view is
        // gone.
        OkHttpUtils.getInstance().cancelTag(getClass().getSimpleName());
    }
}
