/*
 * Runs a server-side search for units and devices and shows the results grouped under header rows.
 * handleParams reads the unit id and search type from the intent and, unless type is 1, may fetch
 * the user's unit id. An IME search action posts a message to MyHandler, which either clears the
 * list or starts getOtherSearchInfo for type 1 or getSearchInfo otherwise. Both requests hand the
 * response text to handlerSearchResult, which rebuilds monitors on the UI thread and sets the
 * visibility of the list, the no-result text and rl_loading.
 */
package com.melreza.d3.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.adapter.SearchEquipment2Adapter;
import com.melreza.d3.entity.SearchAllResult;
import com.melreza.d3.entity.SearchMonitor;
import com.melreza.d3.entity.UnitDetailInfo;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.seek.ClearEditText;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class SearchEquipmentEnterpriseActivity extends BaseActivity {

    @Bind(R.id.rl_loading)
    RelativeLayout            rl_loading;
    @Bind(R.id.tv_search_result)
    TextView                  tv_search_result;
    @Bind(R.id.filter_edit)
    ClearEditText mClearEditText;
    @Bind(R.id.lv_search_equipment)
    ListView            mListView;
    private   OkHttpUtils okHttpUtils;
    private   SearchEquipment2Adapter      adapter;
    private   ArrayList<SearchMonitor> monitors;
    /**
     * Created before initData so the editor listener always has a handler; routing the search
     * through it lets MyHandler skip the request once the activity is finishing.
     */
    private   MyHandler                    handler;
    /**
     * Stays -1 until an intent extra or getUnitId supplies it; while -1, getSearchInfo omits the
     * unit_id parameter.
     */
    private   int unit_id;

    private   int type;  //跳转Activity判断的 type ，用于搜索其它内容。未指定说明 用于搜索列表。


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_equipment);
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHide(this);

        handleParams();

        handler = new MyHandler(this);
        initData();
    }

    private void handleParams() {
        Intent intent = getIntent();
        // Absent extras give -1 and 0, so a plain launch uses the unit-scoped search and fetches
        // the unit id.
        unit_id = intent.getIntExtra("UserCard", -1);
        type = intent.getIntExtra("type", 0);
        if (type != 1)
            getUnitId();
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Clearing the text and calling setIntent before handleParams makes the re-read use the
        // new extras; the rows already shown stay until the next search.
        mClearEditText.setText("");
        setIntent(intent);
        handleParams();
    }
    private void initData() {
        //        设置默认适配器内容为空。
        monitors = new ArrayList<>();
        adapter = new SearchEquipment2Adapter(monitors, this);
        mListView.setAdapter(adapter);

//        输入法搜索点击的之后。。获取编辑内容的之后。。发送 请求数据
        mClearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_SEARCH is handled; returning false for other actions lets the
                // default editor handling run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String s = mClearEditText.getText().toString();
                    final Message message = handler.obtainMessage();
                    // Whitespace-only text sends arg1 0, which clears the list; otherwise the
                    // untrimmed text goes in obj with arg1 1. obtainMessage leaves what at 0 in
                    // the first case, so both messages reach case 0 in MyHandler.
                    if (TextUtils.isEmpty(s.trim())) {
                        message.arg1 = 0;
                    } else {
                        message.obj = s;
                        message.arg1 = 1;
                        message.what = 0;
                    }
                    handler.sendMessage(message);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Shows rl_loading and hides the list while the request runs; handlerSearchResult or onError
     * restores them.
     */
    private void getOtherSearchInfo(final String s) {
        if(rl_loading!=null)
            rl_loading.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
        HttpManager.getInstance().getOtherSearch(s, new StringCallback() {
            @Override
            protected String parseNetworkString(String str) {
                // handlerSearchResult posts its work to the UI thread itself, so it can be called
                // directly from this callback.
                handlerSearchResult(str);
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                // On failure the previous rows come back into view, and the no-result text shows
                // only when there are none.
                runOnUiThread(() -> {
                    ToastUtil.showErrorMessage();
                    mListView.setVisibility(View.VISIBLE);
                    tv_search_result.setVisibility(monitors.size() == 0 ? View.VISIBLE : View
                            .GONE);
                });
            }
        });


    }

    /**
     * Sends a GET with the login token and the query text, plus unit_id once it is known; a search
     * made before getUnitId completes goes out without it.
     */
    private  void getSearchInfo(String s) {
        rl_loading.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
        okHttpUtils = OkHttpUtils.getInstance();
        GetBuilder builder = OkHttpUtils.get();
        builder.tag("search");
        if (unit_id == -1) {
            builder.url("https://d3.example/api/v3650/search-by-unit-id").tag(TAG).addHeader("token", ShareUtils
                    .getLoginDataToken()).addParams("text", s);
        } else {
            builder.url("https://d3.example/api/v3650/search-by-unit-id").tag(TAG).addHeader("token", ShareUtils
                    .getLoginDataToken()).addParams("text",
                    s).addParams("unit_id", String.valueOf(unit_id));
        }
        builder.build().execute(new Callback() {
            @Override
            public void onError(Call call, Exception e) {
                runOnUiThread(() -> {
                    ToastUtil.showErrorMessage();
                    if (mListView != null) {
                        mListView.setVisibility(View.VISIBLE);
                        tv_search_result.setVisibility(monitors.size() == 0 ? View.VISIBLE : View
                                .GONE);
                    }
                });
            }

            @Override
            public void onResponse(Object response) {

            }

            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                // The body is read and handed to handlerSearchResult here, so onResponse has
                // nothing left to do.
                String str = response.body().string();
                handlerSearchResult(str);
                return null;
            }
        });
    }

    /**
     * Parses result with Gson and, on the UI thread, replaces monitors for code 1, shows a failure
     * toast for code 0 or the login dialog for code 3; any other code keeps the previous rows.
     */
    private void handlerSearchResult(String result) {
        runOnUiThread(() -> {
            SearchAllResult searchAllResult = new Gson().fromJson(result, SearchAllResult.class);
            switch (searchAllResult.code) {
                case 0:
                    ToastUtil.showFailMessage(result);
                    break;
                case 1:
//                分别 情况 有没有单位 和 设备 数组
                    monitors.clear();
                    // Each non-empty group gets one header row with typeItem 2 followed by its
                    // items, and an empty group adds no header. Example: 2 units and 0 devices
                    // give 3 rows, the unit header and two unit rows.
                    if (searchAllResult.units != null && searchAllResult.units.size() > 0) {
                        SearchMonitor monitorUnit = new SearchMonitor();
                        monitorUnit.typeItem = 2; // 分辨 标头 和 类别列表 的
                        monitorUnit.name = "单位";
                        monitors.add(monitorUnit);
                        for (int i = 0; i < searchAllResult.units.size(); i++) {
                            // Only the listed fields are copied into a fresh SearchMonitor; the
                            // rest keep their defaults.
                            SearchMonitor monitor = new SearchMonitor();
                            monitor.name = searchAllResult.units.get(i).name;
                            monitor.alarm_level = searchAllResult.units.get(i).alarm_level;
                            monitor.has_alarm = searchAllResult.units.get(i).has_alarm;
                            monitor.unit_id = searchAllResult.units.get(i).unit_id;
                            monitor.has_next_unit = searchAllResult.units.get(i).has_next_unit;
                            monitor.typeItem = 1;// 分辨 标头 和 类别列表
                            monitors.add(monitor);
                        }
                    }
                    // Devices follow the units, each with typeItem 0 and its own header.
                    if (searchAllResult.monitors != null && searchAllResult.monitors.size() > 0) {
                        SearchMonitor monitor1 = new SearchMonitor();
                        monitor1.typeItem = 2;
                        monitor1.name = "设备";
                        monitors.add(monitor1);

                        for (int i = 0; i < searchAllResult.monitors.size(); i++) {
                            SearchMonitor monitor = new SearchMonitor();
                            monitor.has_tk = searchAllResult.monitors.get(i).has_tk;
                            monitor.name = searchAllResult.monitors.get(i).name;
                            monitor.alarm_level = searchAllResult.monitors.get(i).alarm_level;
                            monitor.headpic = searchAllResult.monitors.get(i).headpic;
                            monitor.signal_strength_level = searchAllResult.monitors.get(i).signal_strength_level;
                            monitor.state = searchAllResult.monitors.get(i).state;
                            monitor.online = searchAllResult.monitors.get(i).online;
                            monitor.device_type = searchAllResult.monitors.get(i).device_type;
                            monitor.u_id = searchAllResult.monitors.get(i).u_id;
                            monitor.remarks = searchAllResult.monitors.get(i).remarks;
                            monitor.last_alarm_str = searchAllResult.monitors.get(i)
                                    .last_alarm_str;
                            monitor.remark_pictures = searchAllResult.monitors.get(i)
                                    .remark_pictures;
                            monitor.typeItem = 0;
                            monitors.add(monitor);
                        }
                    }
                    break;
                case 3:
                    DialogUtils.showLoginDialog(SearchEquipmentEnterpriseActivity.this, result);
                    break;
            }

            // The visibility updates below run for every code, so after code 0 or 3 they reflect
            // whatever monitors still holds.
            adapter.notifyDataSetChanged();
            if(mListView!=null) {
                mListView.setVisibility(monitors.size() == 0 ? View.GONE : View.VISIBLE);
            }
            // The no-result text is visible exactly when monitors is empty.
            if(tv_search_result!=null)
                tv_search_result.setVisibility(monitors.size() == 0 ? View
                        .VISIBLE : View.GONE);

                                    /*
                                如果 没有 搜索色结果的情况下
                                   1.appear : tv_search_result;dispare rl_loading
                                   2.dispare:tv_search_result;appear rl_loading
                                有搜索结果的情况下
                                    appear : lv_search_equipment;dispare rl_loading;dispare tv_search_result
                       */
            if(tv_search_result!=null&&tv_search_result.getVisibility()==View.VISIBLE) {
                // Because tv_search_result is visible exactly when monitors is empty, rl_loading
                // ends hidden in both branches while tv_search_result is bound.
                rl_loading.setVisibility(View.GONE);
            }else if (rl_loading != null) {
                rl_loading.setVisibility(monitors.size() == 0 ? View
                        .VISIBLE : View.GONE);
            }
        });
    }

    @OnClick({R.id.tv_cancle})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancle) {//            收起来
            // super.onClick still runs for every click, cancel or not.
            Util.finish(mClearEditText, this);
        }
        super.onClick(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests tagged getUnitDetail and search-by-other are cancelled, and all queued
        // handler messages are removed so no search starts after destroy.
        OkHttpUtils.getInstance().cancelTag("getUnitDetail");
        OkHttpUtils.getInstance().cancelTag("search-by-other");
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        ButterKnife.unbind(this);//解绑
    }

    /**
     * Runs only when the intent gave no unit id. In the reply, code 1 stores unit.unit.unit_id,
     * code 3 shows the login dialog and code 2 a failure toast, each applied on the UI thread; any
     * other code changes nothing.
     */
    public void getUnitId(){
        if(unit_id == -1) {
            HttpManager.getInstance().getUnitDetail(new StringCallback() {
                @Override
                protected String parseNetworkString(String str) {
                    UnitDetailInfo unit = new Gson().fromJson(str, UnitDetailInfo.class);
                    runOnUiThread(() -> {
                        if (unit.code == 1) {
                            unit_id = unit.unit.unit_id;
                        } else if (unit.code == 3) {
                            DialogUtils.showLoginDialog(SearchEquipmentEnterpriseActivity
                                    .this, str);
                        }else if(unit.code == 2){
                            ToastUtil.showFailMessage(str);
                        }
                    });

                    return null;
                }

                @Override
                public void onError(Request request, Exception e) {
                    runOnUiThread(() -> ToastUtil.showErrorMessage());
                }
            });
        }
    }

    /**
     * Static, with only a weak reference to the activity, so a queued message does not keep it
     * alive; messages for a collected or finishing activity are dropped.
     */
    static class MyHandler extends Handler {

        WeakReference<SearchEquipmentEnterpriseActivity> weakReference;

        public MyHandler(SearchEquipmentEnterpriseActivity activityFindAllEquipmentFragment) {
            weakReference = new WeakReference<>(activityFindAllEquipmentFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SearchEquipmentEnterpriseActivity activity = weakReference.get();
            if (activity != null && !activity.isFinishing()) {
                switch (msg.what) {
                    case 0:
                        if (msg.arg1 == 1) {
                            // Type 1 uses the other-content search; any other type uses the
                            // unit-scoped search.
                            if (activity.type ==1){
                                activity.getOtherSearchInfo((String)msg.obj);
                            }else {
                                activity.getSearchInfo((String)msg.obj);
                            }
                        } else if (msg.arg1 == 0) {
                            // Empty search text clears the rows and shows rl_loading.
                            activity.monitors.clear();
                            activity.adapter.notifyDataSetChanged();
                            activity.rl_loading.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        }
    }
}
