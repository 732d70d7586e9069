/*
 * Lets the user search report units by keyword. Pressing the keyboard's search action sends a
 * network query filtered by region, property and month/day type, all taken from the Intent extras.
 * The response replaces the shared list shown by the RecyclerView. While a request is running the
 * hint view is shown and the list hidden; afterwards an empty-result label appears whenever the
 * list is empty. Tapping a result closes the screen and posts the chosen unit on EventBus as
 * LOAD_REPORT_DATA.
 */
package com.melreza.d3.activity.journaling;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.d3.R;
import com.melreza.d3.activity.BaseActivity;
import com.melreza.d3.adapter.SelectorCompanyAdapter;
import com.melreza.d3.entity.ReportFormScoreEntity;
import com.melreza.d3.event.EventType;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.listener.OnItemclickListener;
import com.melreza.d3.seek.ClearEditText;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import okhttp3.Request;

public class SearchReportEmpActivity extends BaseActivity implements OnItemclickListener {
    private static final String TAG = "SearchReportEmpActivity";

    @Bind(R.id.et_search)
    ClearEditText etSearch;
    @Bind(R.id.tv_cancle)
    TextView tvCancle;
    @Bind(R.id.view_left)
    View viewLeft;
    @Bind(R.id.view_right)
    View viewRight;
    @Bind(R.id.rl_search_hint)
    RelativeLayout rlSearchHint;
    @Bind(R.id.tv_search_result)
    TextView tvSearchResult;
    @Bind(R.id.rv_recycleview)
    RecyclerView rv_recycleview;

    private SelectorCompanyAdapter adapter;
    /**
     * The adapter is built on this same instance, so the list is always cleared and refilled in
     * place, never reassigned.
     */
    private ArrayList<ReportFormScoreEntity.UnitsEntity> list = new ArrayList<>();

    /**
     * The three filters come from the extras. With no extras at all they stay at the Java default
     * of 0, not the -1 defaults used below.
     */
    int region_id;
    int selectorUnitType;
    int m_or_d_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_report_emp);
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHide(this);
        handlerParams();
        initData();


    }

    private void handlerParams() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        region_id = extras.getInt("region_id", -1);
        selectorUnitType = extras.getInt("property_id", -1);
        m_or_d_type = extras.getInt("m_or_d_type", 0);
    }

    private void initData() {
        adapter = new SelectorCompanyAdapter(list);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_recycleview.setLayoutManager(manager);
        rv_recycleview.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // Returns true only for IME_ACTION_SEARCH, consuming it; every other editor action is left
        // to default handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            boolean canSearch = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                canSearch = true;
                String searchName = etSearch.getText().toString();
                // A blank or whitespace-only query sends no request; it empties the results and
                // shows the hint in place of the empty label.
                if (TextUtils.isEmpty(searchName.trim())) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                    rlSearchHint.setVisibility(View.VISIBLE);
                    tvSearchResult.setVisibility(View.GONE);
                } else {
                    //按关键字请求网络搜索
                    getSearchTexts(searchName);
                }

            }
            return canSearch;
        });
    }



    /**
     * 请求网络，获取到符合关键字的列表
     */
    private void getSearchTexts(String searchName) {
        if (rlSearchHint != null) {
            rlSearchHint.setVisibility(View.VISIBLE);
        }
        // The list stays hidden until the response or error handler makes it visible again.
        rv_recycleview.setVisibility(View.GONE);
        HttpManager.getInstance().searchUnitsInReport(searchName, m_or_d_type, selectorUnitType, region_id, new StringCallback() {

            @Override
            protected String parseNetworkString(String response) {
                // All list and view changes are posted with runOnUiThread because views must only
                // be touched on the UI thread. The method then returns null, so nothing is passed
                // further.
                runOnUiThread(() -> {
                    Log.e(TAG, "response"+response+",m_or_d_type："+ m_or_d_type + ",selectorUnitType："+ selectorUnitType + ",region_id："+ region_id);
                    ReportFormScoreEntity reportFormScoreEntity = new Gson().fromJson(response, ReportFormScoreEntity.class);
                    // Code 0 shows the raw response as a failure toast, code 1 replaces the list
                    // with units, and code 3 opens the login dialog. Any other code leaves the
                    // list as it was.
                    switch (reportFormScoreEntity.code) {
                        case 0:
                            ToastUtil.showFailMessage(response);
                            break;
                        case 1:
                            //数据填充
                            list.clear();
                            list.addAll(reportFormScoreEntity.units);
                            adapter.notifyDataSetChanged();
                            break;
                        case 3:
                            DialogUtils.showLoginDialog(SearchReportEmpActivity.this, response);
                            break;
                    }

                    rv_recycleview.setVisibility(View.VISIBLE);
                    //数据为0
                    tvSearchResult.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                    rlSearchHint.setVisibility(View.GONE);

                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                // A failed request leaves the previous results in place and only restores
                // visibility, the same way the success path does.
                runOnUiThread(() -> {
                    //网络请求异常
                    ToastUtil.showErrorMessage();
                    rv_recycleview.setVisibility(View.VISIBLE);
                    //数据为0
                    tvSearchResult.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                    rlSearchHint.setVisibility(View.GONE);
                });
            }
        });

    }

    @Override
    @OnClick(R.id.tv_cancle)
    public void onClick(View view) {
        // Only the cancel label is handled; it closes the screen without posting anything.
        switch (view.getId()) {
            case R.id.tv_cancle:
                finish();
                break;

        }
    }

    @Override
    public void onClick(int position) {
        // finish() does not stop this method, so the unit at position is still read from the list
        // and posted after the finish request.
        finish();
        ReportFormScoreEntity.UnitsEntity unitsEntity = list.get(position);
        EventBus.getDefault().post(EventType.LOAD_REPORT_DATA.setObject(unitsEntity));
    }
}
