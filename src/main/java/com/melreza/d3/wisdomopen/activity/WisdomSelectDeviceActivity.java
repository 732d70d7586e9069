/*
 * Lets the user pick monitors from a server list, which can be narrowed by a search keyword, and
 * hands the picked ones back to the calling activity. Devices passed in as UPDATE_DATA seed
 * selectData, a map keyed by U_id. The adapter's onAddDevice and onRemoveDevice callbacks then
 * update that map together with the deviceNum counter. Each list load marks rows whose U_id is
 * already in the map. Typing in the search box posts message 1 to a Handler, whose handleMessage
 * reloads the list using the text as keyword. Pressing the add button puts the map's values into
 * the result Intent under "result" and finishes.
 */
package com.melreza.d3.wisdomopen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.StatusCompatUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.BaseActivity;
import com.melreza.d3.activity.SelectDeviceActivity;
import com.melreza.d3.adapter.SelectDeviceAdapter;
import com.melreza.d3.entity.AddMonitors;
import com.melreza.d3.entity.WisdomMonitorEntity;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.melreza.wisdom.http.HttpUtils;
import com.melreza.wisdom.http.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;

public class WisdomSelectDeviceActivity extends BaseActivity implements Handler.Callback, SelectDeviceAdapter.OnDeviceClickListener {

    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.lv_list)
    ListView mListView;
    @Bind(R.id.select_device_name)
    TextView mSelectDeviceName;
    @Bind(R.id.tv_add_device)
    TextView mAddDevice;
    @Bind(R.id.rl_search_layout)
    View mSearchLayout;
    @Bind(R.id.ed_search)
    EditText mEdSearch;
    @Bind(R.id.ll_add_device)
    View mBottomLayout;
    private SelectDeviceAdapter mAdapter;
    private ArrayList<WisdomMonitorEntity> mUpdateList;
    /**
     * Created together with the activity and given the activity as its Callback, so every posted
     * message ends up in handleMessage below.
     */
    private Handler mHandler = new Handler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wisdom_select_device);
        ButterKnife.bind(this);

        // ButterKnife.bind must run first because initView uses mTitle and mListView. initData
        // runs before loadData so the passed-in devices are already in selectData when the first
        // rows are marked.
        initView();
        initData();
        regEvent();
        loadData("");


        StatusCompatUtils.transparentFullStatusBar(this);
        StatusCompatUtils.setImmersiveStatusBar(this, true);
    }


    /**
     * An empty keyword requests the full monitor list; any other text goes to the search request.
     * Both callbacks parse the JSON inside a runnable posted to the UI thread and then replace the
     * adapter's rows. Gson returns null for an empty body, and a null result leaves the list as it
     * was.
     */
    private void loadData(String keyword) {
        if(TextUtils.isEmpty(keyword)){
            HttpUtils.getInstance().getMonitorsInWisdomBreakerTask(new StringCallback() {
                @Override
                protected String parseNetworkString(String s) {
                    WisdomSelectDeviceActivity.this.runOnUiThread(() -> {
                        AddMonitors monitors = new Gson().fromJson(s, AddMonitors.class);
                        if (monitors != null) {
                            // Code 1 means success. Code 3 opens the login dialog with the raw
                            // response. Any other code toasts the server's message and returns
                            // before the list is touched.
                            if (monitors.getCode() == 3) {
                                DialogUtils.showLoginDialog(WisdomSelectDeviceActivity.this, s);
                            } else if (monitors.getCode() != 1) {
                                ToastUtil.showToast(monitors.getMessage());
                                return;
                            }

                            List<WisdomMonitorEntity> list = monitors.getMonitors();
                            // Rows whose U_id is in selectData (the devices picked so far) are
                            // marked selected.
                            for (int i = 0; list != null && i < list.size(); i++) {
                                list.get(i).setSelect(selectData.containsKey(list.get(i).getU_id()));
                            }
                            // Clearing first makes each response replace the rows instead of
                            // appending to them.
                            mAdapter.clear();
                            mAdapter.addCollection(list);
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                    // No string is handed back; all handling happens in the runnable posted above.
                    return null;
                }

                @Override
                public void onError(Request request, Exception e) {
                    runOnUiThread(ToastUtil::showErrorMessage);
                }
            });
        }else{
            HttpUtils.getInstance().searchMonitorsInWisdomBreakerTask(keyword, new StringCallback() {
                @Override
                protected String parseNetworkString(String s) {
                    WisdomSelectDeviceActivity.this.runOnUiThread(() -> {
                        AddMonitors monitors = new Gson().fromJson(s, AddMonitors.class);
                        // Unlike the full listing, this path has no separate code-3 branch, so any
                        // code other than 1 is only reported by a toast.
                        if(monitors != null && monitors.getCode() != 1){
                            ToastUtil.showToast(monitors.getMessage());
                            return;
                        }
                        if (monitors != null) {
                            List<WisdomMonitorEntity> list = monitors.getMonitors();
                            for (int i = 0; list != null && i < list.size(); i++) {
                                list.get(i).setSelect(selectData.containsKey(list.get(i).getU_id()));
                            }
                            mAdapter.clear();
                            mAdapter.addCollection(list);
                            mAdapter.notifyDataSetChanged();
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
    }

    /**
     * 初始化View
     */
    private void initView() {
        mTitle.setText("选择设备");
        // The activity is passed both as context and as the OnDeviceClickListener whose add and
        // remove callbacks are implemented below.
        mAdapter = new SelectDeviceAdapter(this, this);
        mListView.setAdapter(mAdapter);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        if (getIntent() != null) {
            // This is null when the caller sent no such extra; addDevice then does nothing and
            // selectData stays empty.
            mUpdateList = getIntent().getParcelableArrayListExtra("UPDATE_DATA");
            addDevice();
        }
    }

    /**
     * 注册相关事件
     */
    private void regEvent() {
        mEdSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 0) {
                    mHandler.removeMessages(1);
                    mHandler.sendEmptyMessageDelayed(1, 1500);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit cancels any queued reload and immediately posts message 1 carrying the
                // whole text. Emptying the box sends "", which loadData treats as a request for
                // the full list.
                if (s != null) {
                    mHandler.removeMessages(1);
                    Message message = Message.obtain();
                    message.obj = s.toString();
                    message.what = 1;
                    mHandler.sendMessage(message);
                }
            }
        });
    }


    @Override
    @OnClick({R.id.iv_back, R.id.rl_search_layout, R.id.tv_add_device})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_add_device:
                // The count of picked devices, not the map size, gates the result; at zero a
                // prompt is shown and the activity stays open.
                if(deviceNum <= 0){
                    ToastUtil.showToast("请选择设备");
                    return;
                }
                Intent intent = new Intent();
                // getSelectDevice builds a new list from selectData, so the caller receives every
                // picked device, including the ones passed in as UPDATE_DATA.
                intent.putParcelableArrayListExtra("result", getSelectDevice());
                setResult(WisdomTaskTimeAddDeviceActivity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // A message without obj loads the full list; otherwise its text is the keyword. Returning
        // false lets the Handler's own handleMessage run too.
        if (msg.what == 1) {
            if (msg.obj == null) {
                loadData("");
            } else {
                loadData(msg.obj.toString());
            }
        }
        return false;
    }
    /**
     * Keyed by U_id, so adding an id that is already present replaces the stored entity. deviceNum
     * is changed once per add or remove call and is kept apart from the map's size.
     */
    private Map<String, WisdomMonitorEntity> selectData = new HashMap<>();
    private int deviceNum = 0;

    @Override
    public void onAddDevice(WisdomMonitorEntity entity) {
        selectData.put(entity.getU_id(), entity);
        deviceNum++;
        mAddDevice.setText("添加(" + deviceNum + ")");
        if (mBottomLayout.getVisibility() == View.GONE) {
            mBottomLayout.setVisibility(View.VISIBLE);
        }
        setSelectDeviceText();
    }

    /**
     * Fills selectData from the devices passed in and shows the bottom bar with their count. For
     * example, three passed devices set deviceNum to 3 and the label to "添加(3)". An empty list
     * leaves the count at 0, but the bar is still made visible.
     */
    private void addDevice() {
        if (mUpdateList != null) {
            selectData.clear();
            Log.e(SelectDeviceActivity.class.getSimpleName(), mUpdateList.toString());
            for (int i = 0; i < mUpdateList.size(); i++) {
                selectData.put(mUpdateList.get(i).getU_id(), mUpdateList.get(i));
                deviceNum++;
            }
            mAddDevice.setText("添加(" + deviceNum + ")");
            if (mBottomLayout.getVisibility() == View.GONE) {
                mBottomLayout.setVisibility(View.VISIBLE);
            }
            setSelectDeviceText();
        }
    }


    @Override
    public void onRemoveDevice(WisdomMonitorEntity entity) {
        selectData.remove(entity.getU_id());
        deviceNum--;
        // When the count reaches zero the bottom bar is hidden, and neither its label nor the
        // names text is updated.
        if (deviceNum <= 0) {
            mBottomLayout.setVisibility(View.GONE);
        } else {
            mAddDevice.setText("添加(" + deviceNum + ")");
            setSelectDeviceText();
        }
    }

    /**
     * 设置选中的设备名称
     */
    private void setSelectDeviceText() {
        // Joins the names with "、" and then cuts off the trailing separator. For example, A and B
        // give "A、B、", which becomes "A、B". The names follow HashMap iteration order, not the
        // order of selection. An empty map produces "", so the previous text is left in place.
        Set<Map.Entry<String, WisdomMonitorEntity>> entrySet = selectData.entrySet();
        StringBuffer buffer = new StringBuffer();
        for (Map.Entry<String, WisdomMonitorEntity> entry : entrySet) {
            buffer.append(entry.getValue().getMonitor_name());
            Log.e(SelectDeviceActivity.class.getSimpleName(), entry.getValue().getMonitor_name());
            buffer.append("、");
        }
        String select = buffer.toString();
        if (!TextUtils.isEmpty(select)) {
            mSelectDeviceName.setText(
                    Html.fromHtml("已添加" + "<font color='#ff058ff0'>" + select.substring(0, select.length() - 1) + "</font>"));
        }
    }

    /**
     * Copies the map's values into a new list, in HashMap iteration order.
     */
    private ArrayList<WisdomMonitorEntity> getSelectDevice() {
        Set<Map.Entry<String, WisdomMonitorEntity>> entrySet = selectData.entrySet();
        ArrayList<WisdomMonitorEntity> list = new ArrayList<>();
        for (Map.Entry<String, WisdomMonitorEntity> entry : entrySet) {
            list.add(entry.getValue());
        }
        return list;
    }

}
