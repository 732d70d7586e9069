/*
 * Shows a locally filtered list of units and devices parsed from the search result JSON stored
 * through ShareUtils. onCreate binds views, attaches the adapter to monitors, parses the stored
 * result into monitors and a full copy in monitorsOriginally, then installs a text watcher. Each
 * text change either restores monitors from that copy or replaces its contents with the matching
 * entries, so the adapter shows monitors while monitorsOriginally keeps the unfiltered set.
 * Leaving by cancel or back clears the stored result.
 */
package com.melreza.d3.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.adapter.SearchEquipment2Adapter;
import com.melreza.d3.entity.SearchMonitor;
import com.melreza.d3.seek.CharacterParser;
import com.melreza.d3.seek.ClearEditText;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchAllEquipment2Activity extends BaseActivity {

    private static final String TAG = "SearchAll2Activity";
    @Bind(R.id.filter_edit)
    ClearEditText mClearEditText;
    @Bind(R.id.lv_search_equipment)
    ListView mListView;
    @Bind(R.id.rl_loading)
    RelativeLayout rl_loading;

    /**
     * Backing list shared with the adapter; it is cleared and refilled in place and never
     * reassigned after onCreate, so notifyDataSetChanged sees each change.
     */
    private    ArrayList<SearchMonitor> monitors;
    SearchEquipment2Adapter     adapter;
    private    List<SearchMonitor> lists         = new ArrayList<>();
    /**
     * 汉字转换成拼音的类
     */
    private    CharacterParser     characterParser;
    /**
     * 首次进入  所有设备
     */
    private boolean isAllMoniter;
    /**
     * Unfiltered copy of everything parsed in conversionResult; each filter pass starts from it,
     * so both narrowing and widening the query work.
     */
    private ArrayList<SearchMonitor> monitorsOriginally = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_all_equipment);
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHide(this);

        // The list and adapter must exist before hanlderParams, which appends to monitors.
        monitors = new ArrayList<>();
        adapter = new SearchEquipment2Adapter(monitors, this);
        mListView.setAdapter(adapter);

        hanlderParams();
        initdata();
    }

    /**
     * On a JSON error, rows already appended to monitors before the failure are dropped;
     * monitorsOriginally stays empty because it is filled only after both loops finish.
     */
    private void hanlderParams() {
        try {
            conversionResult(ShareUtils.getSearchResult());
        } catch (JSONException e) {
            e.printStackTrace();
            monitors.clear();
            adapter.notifyDataSetChanged();
        }
    }

    private void conversionResult(String result) throws JSONException {
//        主要是把当前里的数据转换实体类
        if(TextUtils.isEmpty(result)) return;
        JSONObject object = new JSONObject(result);
        int code = object.getInt("code");
        // Code 3 opens the login dialog, code 1 fills the lists, and any other code leaves them
        // unchanged.
        if (code == 3) {
            DialogUtils.showLoginDialog(SearchAllEquipment2Activity.this, result);
        } else if (code == 1) {
            // 单位
            JSONArray units = object.getJSONArray("children_units");
            for (int i = 0; i < units.length(); i++) {
                JSONObject unitsLsi = units.getJSONObject(i);
                SearchMonitor monitor = new Gson().fromJson(unitsLsi.toString(), SearchMonitor.class);
                // typeItem 1 marks unit rows and 0 device rows; both go into the same list, units
                // first.
                monitor.typeItem = 1;
                this.monitors.add(monitor);
            }
            // 设备信息
            JSONArray monitorss = object.getJSONArray("monitors");
            for (int m = 0; m < monitorss.length(); m++) {
                // Each entry of monitors is itself an array whose element at index 1 holds the
                // device objects; the n loop runs once, so [[x,[d1,d2]],[y,[d3]]] yields three
                // device rows d1, d2, d3.
                JSONArray items = monitorss.getJSONArray(m);
                for (int n = 0; n < 1; n++) {
                    JSONArray itemitem = items.getJSONArray(1);
                    for (int m1 = 0; m1 < itemitem.length(); m1++) {
                        JSONObject itemitemitem = itemitem.getJSONObject(m1);
                        SearchMonitor monitor = new Gson().fromJson(itemitemitem.toString(),
                                SearchMonitor.class);
                        monitor.typeItem = 0;
                        this.monitors.add(monitor);
                    }
                }
            }
            // Copied after both loops, so the snapshot holds units and devices in the same order
            // as monitors.
            if(monitors!=null)
            monitorsOriginally.addAll(this.monitors);
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
    }

    private void initdata() {
        // rl_loading starts hidden; filterData shows it later when nothing matches.
        rl_loading.setVisibility(View.GONE);
        characterParser = CharacterParser.getInstance();
        /**
         * 根据输入框输入值的改变来过滤搜索
         */
//        检测单位名字 拼音 码
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 输入为空时恢复全部数据，否则过滤
                if(TextUtils.isEmpty(s.toString())){
                    // Restoring from the snapshot avoids reading and parsing the stored result
                    // again.
                    monitors.clear();
                    monitors.addAll(monitorsOriginally);
                    adapter.notifyDataSetChanged();
                    rl_loading.setVisibility(View.GONE);
                }else{
                    filterData(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Builds the full match list first and only then replaces the contents of monitors, so the
     * adapter is notified once with the finished list.
     */
    private void filterData(String filterStr) {
        List<SearchMonitor> filterDateList = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList.addAll(lists);
        } else {
            List<SearchMonitor> searchOriginallys = new ArrayList<>();
            if(monitorsOriginally==null)return;
            searchOriginallys .addAll(monitorsOriginally);
            for(SearchMonitor contant:searchOriginallys){
                String name;
                name = contant.name;
                // An entry matches when its name contains filterStr, when
                // characterParser.getSelling(name) starts with it, or when its u_id contains it;
                // all tests are case-sensitive. Example: filter "12" keeps a device with u_id
                // "A1203" even if its name lacks "12", while a unit without a u_id can match only
                // through its name.
                if (name.indexOf(filterStr) != -1 || characterParser.getSelling(name)
                        .startsWith(filterStr) || (contant.u_id !=null&&contant.u_id.contains(filterStr))) {
                    filterDateList.add(contant);
                }
            }
        }
        monitors.clear();
        monitors.addAll(filterDateList);
        adapter.notifyDataSetChanged();
//        如果 内容为空 显示 rl_loading
        rl_loading.setVisibility(filterDateList.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.tv_cancle})
    @Override
    public void onClick(View v) {
        // Cancel also clears the stored result, so a later opening finds nothing to parse unless a
        // result is stored again.
        if (v.getId() == R.id.tv_cancle) {//            收起来
            Util.finish(mClearEditText, this);
            ShareUtils.setSearchResult("");
        }
        super.onClick(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy nulls the bound view fields.
        ButterKnife.unbind(this);//解绑
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every back event is consumed; only the first ACTION_DOWN finishes and clears the stored
        // result, so key repeats and the ACTION_UP do nothing.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                finish();
                ShareUtils.setSearchResult("");
            }
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }


}
