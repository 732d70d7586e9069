/*
 * Searches units and devices within one region. Pressing the keyboard's search action posts a
 * message to MyHandler, which either starts a network query or clears the results. The query sends
 * the entered text and the region id from the intent, along with the login token. The reply is
 * parsed on the UI thread and flattened into one list of header rows and item rows that the
 * adapter displays. Leaving through cancel or the back key also clears the stored area result in
 * ShareUtils.
 */
package com.melreza.d3.activity.area;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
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
import com.melreza.d3.activity.BaseActivity;
import com.melreza.d3.adapter.SearchEquipment2Adapter;
import com.melreza.d3.entity.SearchAllResult;
import com.melreza.d3.entity.SearchMonitor;
import com.melreza.d3.seek.CharacterParser;
import com.melreza.d3.seek.ClearEditText;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class SearchAreaActivity extends BaseActivity {
    @Bind(R.id.filter_edit)
    ClearEditText mClearEditText;
    @Bind(R.id.tv_search_result)
    TextView tv_search_result;
    @Bind(R.id.lv_search_equipment)
    ListView lvSearchEquipment;
    @Bind(R.id.rl_loading)
    RelativeLayout rl_loading;
    /**
     * Holds the activity weakly, so a message handled after the activity is gone does nothing.
     */
    private MyHandler handler;
    private SearchEquipment2Adapter areaAdapter;
    private String regionId;
    private ArrayList<SearchMonitor> monitorsOriginally = new ArrayList<>();
    /**
     * Shared with areaAdapter; the code refills it in place and calls notifyDataSetChanged instead
     * of replacing it.
     */
    private ArrayList<SearchMonitor> list;//存放搜索到的数据
    private CharacterParser characterParser;//汉字转字母工具类

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_all_equipment);
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHide(this);
        hanlderParams();
        initdata();
    }

    private void hanlderParams() {
        regionId = getIntent().getStringExtra("regionIdStr");
        // The handler is created here, before initdata registers the editor listener that posts to
        // it.
        handler = new MyHandler(this);
    }

    private void initdata() {
        list = new ArrayList<>();
        areaAdapter = new SearchEquipment2Adapter(list, this);
        lvSearchEquipment.setAdapter(areaAdapter);

        characterParser = CharacterParser.getInstance();
        // Only the search IME action is consumed; other actions return false and keep their
        // default handling.
        mClearEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Input that is only whitespace counts as empty, but non-empty text is sent
                // untrimmed, so leading and trailing spaces reach the query.
                String trim = mClearEditText.getText().toString();
                Message obtain = handler.obtainMessage();
                if (TextUtils.isEmpty(trim.trim())) {
                    // what stays at its default 0 from obtainMessage, so the handler's what check
                    // still passes and arg1 0 selects the clear branch.
                    obtain.arg1 = 0;
                } else {
                    obtain.obj = trim;
                    obtain.arg1 = 1;
                    obtain.what = 0;
                }
                handler.sendMessage(obtain);
                return true;
            }
            return false;
        });
    }

    @Override
    @OnClick({R.id.tv_cancle})
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancle) {
            Util.finish(mClearEditText, this);
            // The stored area result is reset to an empty string on cancel, the same as on the
            // back key.
            ShareUtils.setAreaReulst("");
        }
        super.onClick(v);

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every back key event is consumed. Only the first ACTION_DOWN without repeats finishes
        // the screen and clears the stored result, so a held key or the ACTION_UP does nothing
        // more.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                finish();
                ShareUtils.setAreaReulst("");
                return true;
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void getSearchInfo(String text) {
        // Both views stay hidden until the reply or the error is handled on the UI thread.
        rl_loading.setVisibility(View.GONE);
        lvSearchEquipment.setVisibility(View.GONE);
        OkHttpUtils.get().tag(TAG)
                .url("https://app.example/api/v3650/search-by-region-id")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("text", text)
                .addParams("region_id", this.regionId)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        // The body is read on the callback's thread, and only the parsing and view
                        // updates are moved to the UI thread.
                        String string = response.body().string();
                        runOnUiThread(() -> {
                            SearchAllResult fromJson = new Gson().fromJson(string, SearchAllResult.class);
                            // Code 0 shows the raw reply as a failure message, 1 rebuilds the
                            // result list, and 3 shows the login dialog with the reply. Any other
                            // code changes no data but still refreshes the views below.
                            switch (fromJson.code) {
                                case 0:
                                    ToastUtil.showFailMessage(string);
                                    break;
                                case 1:
                                    list.clear();
                                    if (fromJson.units != null && fromJson.units.size() > 0) {
                                        // Each group starts with a header row of typeItem 2; unit
                                        // rows use typeItem 1 and device rows 0. Example: 2 units
                                        // and 1 device give five rows: header, unit, unit, header,
                                        // device.
                                        SearchMonitor t3 = new SearchMonitor();
                                        t3.typeItem = 2;
                                        t3.name = "单位";
                                        list.add(t3);
                                        for (int i = 0; i < fromJson.units.size(); i++) {
                                            SearchMonitor equipment = new SearchMonitor();
                                            equipment.name = fromJson.units.get(i).name;
                                            equipment.has_alarm = fromJson.units.get(i).has_alarm;
                                            equipment.unit_id = fromJson.units.get(i).unit_id;
                                            equipment.has_next_unit = fromJson.units.get(i).has_next_unit;
                                            equipment.alarm_level = fromJson.units.get(i).alarm_level;
                                            equipment.typeItem = 1;
                                            list.add(equipment);
                                        }
                                    }

                                    if (fromJson.monitors != null && fromJson.monitors.size() > 0) {
                                        SearchMonitor t3 = new SearchMonitor();
                                        t3.typeItem = 2;
                                        t3.name = "设备";
                                        list.add(t3);
                                        for (int i = 0; i < fromJson.monitors.size(); i++) {
                                            SearchMonitor equipment = new SearchMonitor();
                                            equipment.has_tk = fromJson.monitors.get(i).has_tk;
                                            equipment.alarm_level = fromJson.monitors.get(i).alarm_level;
                                            equipment.name = fromJson.monitors.get(i).name;
                                            equipment.headpic = fromJson.monitors.get(i).headpic;
                                            equipment.signal_strength_level = fromJson.monitors.get(i).signal_strength_level;
                                            equipment.state = fromJson.monitors.get(i).state;
                                            equipment.online = fromJson.monitors.get(i).online;
                                            equipment.device_type = fromJson.monitors.get(i).device_type;
                                            equipment.u_id = fromJson.monitors.get(i).u_id;
                                            equipment.remarks = fromJson.monitors.get(i).remarks;
                                            equipment.last_alarm_str = fromJson.monitors.get(i).last_alarm_str;
                                            equipment.remark_pictures = fromJson.monitors.get(i).remark_pictures;
                                            equipment.typeItem = 0;
                                            list.add(equipment);
                                        }
                                    }
                                    // When neither group has rows, a toast is shown and the return
                                    // skips the view updates below, leaving both views as
                                    // getSearchInfo hid them.
                                    if (null == list || list.size() == 0) {
                                        ToastUtil.showToast("未找到相关搜索结果!");
                                        return;
                                    }
                                    break;
                                case 3:
                                    DialogUtils.showLoginDialog(SearchAreaActivity.this, string);
                                    break;
                            }
                            // The list is shown again, and the no-result text appears only when
                            // the list holds no rows.
                            areaAdapter.notifyDataSetChanged();
                            lvSearchEquipment.setVisibility(View.VISIBLE);
                            tv_search_result.setVisibility(list.size() != 0 ? View.GONE : View.VISIBLE);
                        });
                        // Returning null leaves nothing for onResponse, whose body is empty; all
                        // handling happens above.
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // On failure, the list is shown with whatever rows it held before, and the
                        // no-result text appears only if it is empty.
                        runOnUiThread(() -> {
                            lvSearchEquipment.setVisibility(View.VISIBLE);
                            tv_search_result.setVisibility(list.size() != 0 ? View.GONE : View.VISIBLE);
                            ToastUtil.showErrorMessage();
                        });
                        Log.e(TAG, "Exception" + e.toString());
                    }

                    @Override
                    public void onResponse(Object response) {
                    }
                });
    }

    /**
     * Static, so it holds the activity only through the weak reference; a message whose activity
     * has been collected is dropped.
     */
    static class MyHandler extends Handler {
        WeakReference<SearchAreaActivity> weakReference;

        public MyHandler(SearchAreaActivity mActivity) {
            weakReference = new WeakReference<>(mActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SearchAreaActivity activity = weakReference.get();
            if (activity == null)
                return;
            if (msg.what == 0) {
                if (msg.arg1 == 1) {//有文字
                    activity.getSearchInfo((String) msg.obj);
                } else if (msg.arg1 == 0) {//无文字
                    // Empty input clears the rows and shows rl_loading again, the view that
                    // getSearchInfo hides.
                    activity.list.clear();
                    activity.areaAdapter.notifyDataSetChanged();
                    activity.rl_loading.setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
