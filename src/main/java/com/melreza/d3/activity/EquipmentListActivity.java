/*
 * Lists equipment grouped by type. A GET request returns the type names and the equipment for each
 * type, and analysisJson flattens them into title rows and item rows that back the adapter. The
 * same request runs on create, on pull-to-refresh through MyHanlder, and when EventBus delivers
 * REFRESH_MODIFY_INFO_ACTIVITY, and each reload replaces both lists. Only the item rows are kept
 * in searchList and passed to the search screen, and an image appears whenever the list is empty
 * after a response is handled.
 */
package com.melreza.d3.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.adapter.EquipmentListAdapter;
import com.melreza.d3.dialog.ShowEquipmentListRinghtPop;
import com.melreza.d3.entity.EquipmentListEntity;
import com.melreza.d3.event.EventType;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EquipmentListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.iv_return_image)
    ImageView ivReturnImage;
    private static final String TAG = "EquipmentListActivity";
    @Bind(R.id.iv_not_record)
    ImageView iv_not_record;
    @Bind(R.id.tv_add_employees_title)
    TextView tvAddEmployeesTitle;
    @Bind(R.id.tv_handle)
    ImageButton tvHandle;
    @Bind(R.id.filter_edit)
    TextView filterEdit;
    @Bind(R.id.rl_fragmnet2_layout)
    RelativeLayout rlFragmnet2Layout;
    @Bind(R.id.lv_display)
    ListView lvDisplay;
    @Bind(R.id.refresh_view)
    SwipeRefreshLayout refreshView;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;

    private EquipmentListAdapter adapter;
    /**
     * Backs the adapter directly; analysisJson clears and refills this same instance, then
     * notifies the adapter.
     */
    private List<EquipmentListEntity> list = new ArrayList<>();
    /**
     * Holds item rows only, never titles. It is declared as ArrayList so it can go into a Bundle
     * as a Serializable.
     */
    private ArrayList<EquipmentListEntity> searchList = new ArrayList<>();
    private MyHanlder handler;
    private ArrayList<String> typeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_list);
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHide(this);
        // Registered here and unregistered in onDestroy, so reload events reach only a live
        // screen.
        EventBus.getDefault().register(this);
        ininView();
        handler = new MyHanlder(this);
        queryEquipment();
        // The adapter wraps list itself, so later clears and adds appear after
        // notifyDataSetChanged.
        adapter = new EquipmentListAdapter(list, this);
        lvDisplay.setAdapter(adapter);
        lvDisplay.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                View firstView = view.getChildAt(firstVisibleItem);
                // Pull-to-refresh is enabled only at the top: the first visible position must be
                // 0, and the child at that index must be absent or have its top at 0. When
                // scrolled down, for example with firstVisibleItem 3, refresh is disabled so an
                // upward swipe scrolls the list instead.
                refreshView.setEnabled(firstVisibleItem == 0 && (firstView == null || firstView.getTop() == 0));
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void ininView() {
        refreshView.setOnRefreshListener(this);
        refreshView.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    /**
     * greenrobot EventBus calls this on the main thread for each posted EventType. Only
     * REFRESH_MODIFY_INFO_ACTIVITY reloads; other types are ignored.
     */
    public void onEventMainThread(EventType type) {
        switch (type) {
            case REFRESH_MODIFY_INFO_ACTIVITY:
                queryEquipment();
                break;
        }
    }

    /**
     * 查询设备
     */
    private void queryEquipment() {
        OkHttpUtils.get()
                .tag(TAG)
                .url("https://server.example/api/v3650/query-equipment")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        String result = response.body().string();
                        runOnUiThread(() -> {
                            try {
                                JSONObject jb = new JSONObject(result);
                                int code = jb.getInt("code");
                                // Code 0 shows the raw response as a failure toast, 1 rebuilds the
                                // list and 3 opens the login dialog; any other code changes
                                // nothing.
                                switch (code) {
                                    case 0:
                                        ToastUtil.showFailMessage(result);
                                        break;
                                    case 1:
                                        analysisJson(jb);
                                        break;
                                    case 3:
                                        DialogUtils.showLoginDialog(EquipmentListActivity.this, result);
                                        break;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // The adapter is still refreshed on a JSON error, because
                                // analysisJson may have cleared or partly refilled the list before
                                // throwing.
                                adapter.notifyDataSetChanged();
                            }
                            // Runs after every handled response, whether parsing succeeded or
                            // failed, and shows the empty-record image when the list ends up
                            // empty.
                            iv_not_record.setVisibility(list != null && list.size() > 0 ? View.GONE : View.VISIBLE);
                        });
                        return null;

                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        runOnUiThread(() -> {
                            // Network errors only show a toast; the list and the empty-record
                            // image keep their previous state.
                            ToastUtil.showErrorMessage();
                        });
                    }

                    @Override
                    public void onResponse(Object response) {

                    }
                });
    }

    /***
     * 数据分析
     */
    private void analysisJson(JSONObject jb) throws JSONException {
        // Both lists are cleared first so that a reload replaces their contents instead of
        // appending to them.
        list.clear();
        searchList.clear();
        JSONArray equipment_type = jb.getJSONArray("equipment_type");
        Map<Integer, String> map = new HashMap<>();
        // equipment_type is an array of [id, name] pairs; if an id repeats, the last name wins.
        for (int i = 0; i < equipment_type.length(); i++) {
            JSONArray type = equipment_type.getJSONArray(i);
            int key = type.getInt(0);
            String value = type.getString(1);

            map.put(key, value);
        }

        JSONArray equipmentArray = jb.getJSONArray("equipments");
        for (int i = 0; i < equipmentArray.length(); i++) {
            JSONArray arr = equipmentArray.getJSONArray(i);
            // Each equipments element is a pair [typeId, [items]], so with length 2 this loop runs
            // once. For example, with type 3 mapped to A and equipments [[3,[{..},{..}]]], list
            // becomes title A, item, item, and searchList gets the two items, each with titleName
            // A and typeItem 2.
            for (int y = 0; y < arr.length() - 1; y++) {
                int type = arr.getInt(0);
                // A type id that is missing from equipment_type gives a null title and a null
                // titleName.
                EquipmentListEntity equipmentListEntity = new EquipmentListEntity(1, map.get(type));
                list.add(equipmentListEntity);//标题
                JSONArray typeArray = arr.getJSONArray(1);//内容
                for (int z = 0; z < typeArray.length(); z++) {
                    String jsonString = typeArray.getJSONObject(z).toString();
                    EquipmentListEntity en = new Gson().fromJson(jsonString, EquipmentListEntity.class);
                    en.typeItem = 2;
                    en.titleName = map.get(type);
                    list.add(en);//每个item
                    searchList.add(en);
                }

            }
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onRefresh() {
        // The refresh goes through the handler as message 2 instead of running inline.
        handler.sendEmptyMessage(2);
    }

    /**
     * Static, holding the activity only through a WeakReference, so pending messages do not keep
     * the activity itself alive.
     */
    static class MyHanlder extends Handler {
        WeakReference<EquipmentListActivity> weakReference;

        public MyHanlder(EquipmentListActivity context) {
            weakReference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            EquipmentListActivity activity = weakReference.get();
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    // Stops the spinner right away, before the reload finishes, then requests the
                    // list again.
                    if (activity.refreshView != null)
                        activity.refreshView.setRefreshing(false);
                    activity.queryEquipment();
                    break;
            }

        }
    }

    @Override
    @OnClick({R.id.iv_return_image, R.id.tv_handle, R.id.ll_search_equipment})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_return_image:
                finish();
                break;
            case R.id.tv_handle:
                // A new popup is created on each tap and anchored to the handle button.
                ShowEquipmentListRinghtPop pop = new ShowEquipmentListRinghtPop(this);
                pop.show(tvHandle);
                break;
            case R.id.ll_search_equipment:
                Bundle bundle = new Bundle();
                // Passes only the item rows, under the key list, to the search screen.
                bundle.putSerializable("list", searchList);
                ActUtil.toActiviy(this, SearchOtherEmpActivity.class, bundle);
                break;
        }
    }
}
