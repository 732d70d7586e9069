/*
 * Shows the permitted feature entries in a LineGridView through ApplyAdapter, and keeps their
 * alarm and emergency-count badges current. init binds gdView, registers for events, wires the
 * adapter to the shared list, makes the status bar transparent with light icons on Android M and
 * later, and starts the permission request. On response code 1, the list is refilled with every
 * entry whose flag is non-zero. A granted billpost or fire_alarm entry then triggers the emergency
 * count request or the unread alarm check. onEventMainThread redraws the adapter on alarm events
 * and passes emergency counts to it.
 */
package com.melreza.d3.fragment;

import MelrezaProto.Melreza;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.StatusBarUtil;
import com.melreza.d3.activity.base.MainLazyloadFragment;
import com.melreza.d3.adapter.ApplyAdapter;
import com.melreza.d3.entity.EmergencyCount;
import com.melreza.d3.entity.PermissionEntity;
import com.melreza.d3.entity.PermissionInfo;
import com.melreza.d3.event.EventType;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.NewWorkUtils;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.widget.LineGridView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class FragmentPage3s extends MainLazyloadFragment {

    @Bind(R.id.gv_layout)
    LineGridView gdView;
    /**
     * Backing list handed to the adapter in init. It is cleared and refilled in place, and the
     * adapter is then notified.
     */
    private ArrayList<PermissionEntity> list;
    ApplyAdapter adapter;

    @Override
    protected void init() {
        ButterKnife.bind(this, rootView);
        // The check avoids a second register call, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        list = new ArrayList<>();
        adapter = new ApplyAdapter(list,getActivity());
        gdView.setAdapter(adapter);
        // The light status bar flag exists only from API 23 (Android M) on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            StatusBarUtil.setStatusBarColor(getActivity(), R.color.transparent);
        }
        authority();
    }

    /**
     * Same permission GET as the tab fragment. Here a failure shows an error toast, and a callback
     * that finds the fragment detached (getActivity() null) returns without touching the UI.
     */
    private void authority() {
        OkHttpUtils.get()
                .tag(TAG)
                .url("https://c.permissions.example/api/v3650/get-permissions")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(new Callback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if(getActivity() == null){
                            return;
                        }
                        getActivity().runOnUiThread(() -> ToastUtil.showErrorMessage());
                    }

                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        final String s = response.body().string();

                        // A detached fragment has no activity to post to, so the response is
                        // dropped.
                        if (getActivity() == null) {
                            return null;
                        }
                        getActivity().runOnUiThread(() -> {

                            PermissionInfo info = null;
                            // If Gson throws, info stays null, and the action returns after
                            // posting UPDATE_APP_VERSION. If only the probe throws, for example on
                            // an empty permission list, the code is still handled.
                            try {
                                info = new Gson().fromJson(s, PermissionInfo.class);
                                // throws if the permission list is missing or malformed
                                info.permissions.get(0).get(1);
                            } catch (Exception e) {
                                EventBus.getDefault().post(EventType.UPDATE_APP_VERSION);
                                Log.e(TAG, "error2 authority" + e.toString());
                            }

                            if (info == null) {
                                return;
                            }

                            int code = info.code;
                            switch (code) {
                                case 0:
                                    ToastUtil.showFailMessage(s);
                                    break;
                                case 1:
                                    // A null list can reach this point only when the probe above
                                    // threw.
                                    if (info.permissions == null) {
                                        break;
                                    }
                                    // Each flag is the entry's second string and must parse as an
                                    // integer. A flag of exactly 1 on billpost or fire_alarm turns
                                    // on the matching follow-up request.
                                    boolean billpostGranted = false;
                                    boolean fire_alarm = false;
                                    ArrayList<PermissionEntity> permissionList = new ArrayList<PermissionEntity>();
                                    for (int i = 0; i < info.permissions.size(); i++) {
                                        if(info.permissions.get(i).get(0).equals("billpost") && Integer.parseInt(info.permissions.get(i).get(1)) == 1) {
                                            billpostGranted = true;
                                        }
                                        if(info.permissions.get(i).get(0).equals("fire_alarm") && Integer.parseInt(info.permissions.get(i).get(1)) == 1) {
                                            fire_alarm = true;
                                        }
                                        // Entries with flag 0 are hidden, and any other value is
                                        // kept with its value. For example,
                                        // [["billpost","1"],["x","0"],["fire_alarm","2"]] lists
                                        // two entries but sets only billpostGranted.
                                        if (Integer.parseInt(info.permissions.get(i).get(1)) != 0){
                                            permissionList.add(new PermissionEntity(info.permissions.get(i).get(0), Integer.parseInt(info.permissions.get(i).get(1))));
                                        }
                                    }
                                    // The grid is replaced only on code 1, so other codes leave
                                    // the previous entries shown.
                                    list.clear();
                                    list.addAll(permissionList);
                                    adapter.notifyDataSetChanged();
                                    // Each follow-up runs at most once per permission response,
                                    // however many matching entries there are.
                                    if (billpostGranted){
                                        getEmergencyHandlingCount();
                                    }
                                    if (fire_alarm){
                                        NewWorkUtils.getExistUnreadAlarm(getActivity());
                                    }
                                    break;
                                case 3:
                                    DialogUtils.showLoginDialog(getActivity(), s);
                                    break;
                            }
                        });
                        return null;
                    }

                    @Override
                    public void onResponse(Object response) {

                    }
                });
    }

    /**
     * EventBus回调
     *
     * @param event
     */
    public void onEventMainThread(EventType event) {
        // These alarm events carry no data used here. They only make the adapter redraw.
        switch (event) {
            case FIRE_ALARM:
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case ALL_FIRE_ALARM:
                if (adapter != null)
                    adapter.notifyDataSetChanged();
                break;
            case READ_ALARM:
                if (adapter != null)
                    adapter.notifyDataSetChanged();
                break;
            case BILL_EMERGENCY_COUNT:
                // This payload must be a Melreza.Bill_emergency_count message, or the cast throws.
                Melreza.Bill_emergency_count emergency_count = (Melreza.Bill_emergency_count)event.getObject();
                if (adapter != null) {
                    adapter.setEmergencyCount(emergency_count.getCount());
                }
                break;
            case BILL_EMERGENCY_COUNT_REDUCE:
                if (adapter != null) {
                    // Reads the Integer payload carried on the BILL_EMERGENCY_COUNT_REDUCE
                    // constant itself, which in this case is the same object as event.
                    adapter.setEmergencyCount((Integer) EventType.BILL_EMERGENCY_COUNT_REDUCE.getObject());
                }
                break;
        }
    }

    @Override
    protected int setContentView() {
        // Layout resource this fragment supplies to its base class.
        return R.layout.page3s_fragments;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void lazyLoad() {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // Cancels any OkHttpUtils request tagged "emergencyHandlingCount".
        OkHttpUtils.getInstance().cancelTag("emergencyHandlingCount");
    }

    /**
     * Requests the emergency handling count through HttpManager. On code 1 it passes the count to
     * the adapter, code 0 shows the raw body as a failure toast, and code 3 shows the login
     * dialog.
     */
    public void getEmergencyHandlingCount() {
        HttpManager.getInstance().emergencyHandlingCount(new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                if(getActivity() == null){
                    return null;
                }
                // Parsed before switching to the UI thread, so only the parsed object is used
                // inside the posted action.
                EmergencyCount emergencyCount = new Gson().fromJson(response, EmergencyCount.class);
                getActivity().runOnUiThread(() -> {

                    int code = emergencyCount.code;
                    switch (code) {
                        case 0:
                            ToastUtil.showFailMessage(response);
                            break;
                        case 1:
                            // adapter is set in init before authority runs, so it exists when
                            // authority triggers this request.
                            adapter.setEmergencyCount(emergencyCount.count);

                            break;
                        case 3:
                            DialogUtils.showLoginDialog(getActivity(), response);
                            break;
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                // Skips the toast when the fragment is detached and has no activity.
                if(getActivity() == null){
                    return;
                }
                getActivity().runOnUiThread(() -> ToastUtil.showErrorMessage());
            }
        });
    }
}
