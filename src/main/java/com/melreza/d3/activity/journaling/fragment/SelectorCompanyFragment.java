/*
 * Keeps one list of units that both the adapter and the click handler read, refilled from the
 * server by loadData or loadOtherUnit. Both methods get their StringCallback from callback, which
 * may open a loading dialog first. The reply is parsed and handled on the UI thread, where code 1
 * replaces the list and refreshes the adapter. unit_id is only stored and returned for the owner.
 * onDestroyView closes the dialog, drops the adapter and cancels requests tagged with the two
 * request names, so a late reply has no adapter to touch.
 */
package com.melreza.d3.activity.journaling.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.melreza.d3.R;
import com.melreza.d3.adapter.SelectorCompanyAdapter;
import com.melreza.d3.entity.ReportFormScoreEntity;
import com.melreza.d3.event.EventType;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import okhttp3.Request;

/**
 * The report screen's unit list for administrators (ReportFormFragment): the units of a region
 * (or the units outside every region) with their scores. A tap on a unit posts
 * EventType.LOAD_REPORT_DATA with it, and ReportFormFragment opens that unit's report.
 */
public class SelectorCompanyFragment extends Fragment {

    /**
     * Shared by the adapter and the click handler, so a tap reads the same entry the row shows. It
     * is only changed in place and never reassigned.
     */
    private final List<ReportFormScoreEntity.UnitsEntity> list = new ArrayList<>();
    private SelectorCompanyAdapter adapter;
    /**
     * At most one dialog exists at a time: callback dismisses any earlier one before showing a new
     * one.
     */
    private Dialog loadingDialog;
    /**
     * The unit whose report is shown; -1 before one is chosen.
     */
    private int unit_id = -1;

    public static SelectorCompanyFragment newInstance() {
        return new SelectorCompanyFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_selector_company, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SelectorCompanyAdapter(list);
        // The tapped entry is attached with setObject, and the value it returns is what is posted
        // on the default bus.
        adapter.setOnItemClickListener(position ->
                EventBus.getDefault().post(EventType.LOAD_REPORT_DATA.setObject(list.get(position))));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /**
     * Loads the units of region regionId with the scores of the report period mOrDType
     * (0 day, 1 month, 2 week) for unit type propertyId.
     */
    public void loadData(int regionId, int propertyId, int mOrDType) {
        // Passes false, so this path never shows a loading dialog.
        HttpManager.getInstance().getUnitsByRegionIdInReport(regionId, propertyId, mOrDType, callback(false));
    }

    /**
     * Loads the units that belong to no region ("其他"), as loadData; showDialog shows a loading
     * dialog until the reply comes.
     */
    public void loadOtherUnit(int propertyId, int mOrDType, boolean showDialog) {
        HttpManager.getInstance().getOtherUnitsInReport(propertyId, mOrDType, callback(showDialog));
    }

    public int getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(int unit_id) {
        this.unit_id = unit_id;
    }

    /**
     * Code 1 replaces the list, 0 shows the server's message, 3 opens the login dialog.
     */
    private StringCallback callback(boolean showDialog) {
        // The dialog opens when the callback is built, before the request is sent, and every reply
        // path closes it. With no activity attached, no dialog appears.
        if (showDialog && getActivity() != null) {
            dismissLoading();
            loadingDialog = DialogUtils.createLoadingDialog(getActivity(), "加载中...");
            loadingDialog.show();
        }
        return new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                // A fragment that has been detached by now has no activity, so the reply is
                // dropped.
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return null;
                }
                activity.runOnUiThread(() -> {
                    dismissLoading();
                    ReportFormScoreEntity entity;
                    try {
                        // Malformed JSON is turned into null, so it gets the same error toast as
                        // an empty reply.
                        entity = new Gson().fromJson(response, ReportFormScoreEntity.class);
                    } catch (JsonSyntaxException e) {
                        entity = null;
                    }
                    if (entity == null) {
                        ToastUtil.showErrorMessage();
                        return;
                    }
                    // Codes other than 0, 1 and 3 do nothing beyond closing the dialog.
                    switch (entity.code) {
                        case 0:
                            ToastUtil.showFailMessage(response);
                            break;
                        case 1:
                            // A null units array still clears the list, so the screen shows no
                            // units rather than stale ones.
                            list.clear();
                            if (entity.units != null) {
                                list.addAll(entity.units);
                            }
                            // adapter is null once the view is destroyed, so a late reply only
                            // updates the list.
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            break;
                        case 3:
                            DialogUtils.showLoginDialog(activity, response);
                            break;
                    }
                });
                // Every path returns null; all of the handling happens in the posted task.
                return null;
            }

            @Override
            protected void onError(Request request, Exception e) {
                // On error, any open dialog is closed and the generic error toast shown, but only
                // while an activity is still attached.
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        dismissLoading();
                        ToastUtil.showErrorMessage();
                    });
                }
            }
        };
    }

    /**
     * Nulling the field lets a later call from callback or onDestroyView skip a dialog that is
     * already closed.
     */
    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissLoading();
        adapter = null;
        OkHttpUtils.getInstance().cancelTag("getUnitsByRegionIdInReport");
        OkHttpUtils.getInstance().cancelTag("getOtherUnitsInReport");
    }
}
