/*
 * Shows the stock of one warehouse as a grid of device entries grouped under type headings.
 * Tapping the title builds a picker dialog, then fetches the warehouse ids to fill and show it.
 * Picking one stores it in mSelectWarehouse, renames the title and requests that warehouse's
 * devices. Both requests parse their JSON on the UI thread and branch on the response code. The
 * device reply is rebuilt into mList, the list shared with the adapter, before the adapter is told
 * to refresh.
 */
package com.melreza.d3.activity.storehouse;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.melreza.d3.R;
import com.melreza.d3.activity.base.AbstractActivity;
import com.melreza.d3.activity.storehouse.adapter.StorehouseAdapter;
import com.melreza.d3.entity.Entity;
import com.melreza.d3.entity.MonitorInfoByWarehouseIdEntity;
import com.melreza.d3.entity.WarehouseListEntity;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import okhttp3.Request;

/**
 * Description：库存展示
 */

public class StorehouseActivity extends AbstractActivity {
    private static final String TAG = "StorehouseActivity";
    @Bind(R.id.fakeStatusBar)
    View fakeStatusBar;
    @Bind(R.id.iv_return_image)
    ImageView ivReturnImage;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_layout)
    RelativeLayout rlLayout;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Warehouse ids offered by the picker; a picker index maps straight to an entry here.
     */
    ArrayList<Integer> warehouseList = new ArrayList<>();
    /**
     * Backing list handed to the adapter by reference, so it is cleared and refilled in place
     * rather than replaced.
     */
    private ArrayList<Entity> mList;
    private StorehouseAdapter mAdapter;
    private int mSelectWarehouse;
    /**
     * Created again on each title tap; the warehouse list callback and the finish and cancel
     * buttons all act on the latest instance.
     */
    OptionsPickerView optionsPickerView;

    @Override
    protected void initData() {
        SystemBarVisibleUtil.visibleOnHide(this);
        initAdapter();
    }

    /**
     * 获取仓库列表
     */
    private void getWarehouseList() {
        // The callback's parse step does no parsing itself; it posts the Gson work to the UI
        // thread and returns null.
        HttpManager.getInstance().getWarehouseList(new StringCallback() {
            @Override
            protected String parseNetworkString(String s) {
                runOnUiThread(() -> {
                    WarehouseListEntity data = new Gson().fromJson(s, WarehouseListEntity.class);
                    // Code 0 shows the server message as a failure, 1 loads the ids into the
                    // picker and 3 asks the user to log in; any other code is ignored.
                    switch (data.code) {
                        case 0:
                            ToastUtil.showFailMessage(s);
                            break;
                        case 1:
                            // Cleared before adding, so repeated title taps do not pile up
                            // duplicate ids.
                            warehouseList.clear();
                            warehouseList.addAll(data.warehouses);
                            optionsPickerView.setPicker(warehouseList);
                            optionsPickerView.show();
                            break;
                        case 3:
                            DialogUtils.showLoginDialog(StorehouseActivity.this, s);
                            break;
                    }
                });

                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                // A network failure only shows a generic error toast on the UI thread.
                runOnUiThread(ToastUtil::showErrorMessage);
            }
        });
    }

    private void initAdapter() {
        mList = new ArrayList<>();
        mAdapter = new StorehouseAdapter(mList);
        // Three columns per row; the lookup below makes headings fill a whole row.
        GridLayoutManager mgr = new GridLayoutManager(StorehouseActivity.this, 3);
        mgr.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View type 0 is a heading and takes all 3 spans, and anything else takes 1. For
                // example, five devices of one type show as a heading row, a row of three and a
                // row of two.
                return mAdapter.getItemViewType(position) == 0 ? 3 : 1;
            }
        });
        recyclerview.setAdapter(mAdapter);
        recyclerview.setLayoutManager(mgr);
        // The decoration gets a size for 18 scaled to screen height and applies it as left and
        // bottom gaps on every item.
        recyclerview.addItemDecoration(new SpaceItemDecoration(AutoUtils.getPercentHeightSize(18)));
    }

    @OnClick({R.id.iv_return_image, R.id.tv_title})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return_image:
                finish();
                break;
            case R.id.tv_title:
                // The picker must exist before getWarehouseList runs, because its success branch
                // calls setPicker and show on it.
                optionsPickerView = DialogUtils.showSelectCity(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // Guards an index past the end of the list, for example a selection made
                        // while the list is still empty.
                        if (warehouseList.size() <= options1) {
                            return;
                        }
                        mSelectWarehouse = warehouseList.get(options1);
                        tvTitle.setText("仓库" + mSelectWarehouse);
                        getMonitorInfoByWarehouseId();
                    }
                }, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // Finish hands the current selection to the select listener via returnData
                        // and then closes; cancel only closes.
                        v.findViewById(R.id.tv_finish).setOnClickListener(v1 -> {
                            optionsPickerView.returnData();
                            optionsPickerView.dismiss();
                        });
                        v.findViewById(R.id.tv_cancel).setOnClickListener(v1 -> {
                            optionsPickerView.dismiss();
                        });
                    }
                });
                getWarehouseList();
                break;
        }
    }

    /**
     * 按照仓库id查询该仓库里所有设备信息
     */
    private void getMonitorInfoByWarehouseId() {
        // Sends the id chosen in the picker, so this must run only after mSelectWarehouse is set.
        HttpManager.getInstance().getMonitorInfoByWarehouseId(mSelectWarehouse, new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(TAG, "run: " + response);
                        MonitorInfoByWarehouseIdEntity data = new Gson().fromJson(response, MonitorInfoByWarehouseIdEntity.class);
                        switch (data.code) {
                            case 0:
                                ToastUtil.showFailMessage(response);
                                break;
                            case 1:
                                // -1 means no group has started yet, so the first matching device
                                // opens a heading unless a device type is itself -1.
                                int type = -1;
                                ArrayList<MonitorInfoByWarehouseIdEntity.ResultsBean> mResults = new ArrayList<>();
                                mList.clear();
                                // Sorts devices by device_type from high to low; the headings
                                // still follow the order of device_type_info.
                                Collections.sort(data.results, new Comparator<MonitorInfoByWarehouseIdEntity.ResultsBean>() {
                                    @Override
                                    public int compare(MonitorInfoByWarehouseIdEntity.ResultsBean o1, MonitorInfoByWarehouseIdEntity.ResultsBean o2) {
                                        return o1.device_type > o2.device_type ? -1 : (o1.device_type < o2.device_type ? 1 : 0);
                                    }
                                });
                                // Groups devices by type. For each type entry, matching devices
                                // are collected in mResults; when a new type starts, the finished
                                // group is flushed into mList and a heading Entity is added.
                                // Trace: info [4, 32] with devices of types [32, 4, 4] gives
                                // heading 4, the two type-4 devices, heading 32, then the type-32
                                // device.
                                for (MonitorInfoByWarehouseIdEntity.DeviceTypeInfoBean bean : data.device_type_info) {
                                    for (MonitorInfoByWarehouseIdEntity.ResultsBean bean1 : data.results) {
                                        if (bean1.device_type == bean.device_type) {
                                            if (type != bean1.device_type) {
                                                type = bean1.device_type;
                                                mList.addAll(mResults);
                                                mList.add(new Entity(bean.device_type_name));
                                                mResults.clear();
                                            }
                                            bean1.titleName = bean.device_type_name;
                                            // typeItem 1 makes the adapter render this entry as a
                                            // device cell instead of a heading.
                                            bean1.typeItem = 1;
                                            mResults.add(bean1);
                                        }
                                    }
                                }
                                // Flushes the last group, which the loop leaves pending in
                                // mResults.
                                mList.addAll(mResults);
                                Log.e(TAG, "run: " + mList.toString());
                                // A full refresh, because the list was rebuilt from scratch.
                                mAdapter.notifyDataSetChanged();
                                break;
                            case 3:
                                DialogUtils.showLoginDialog(StorehouseActivity.this, response);
                                break;
                        }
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
    public int getLayoutId() {
        return R.layout.activity_strorehouse;
    }

    /**
     * Adds no top or right offset, so the gap appears only to the left of and below each item.
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.bottom = space;
        }
    }
}
