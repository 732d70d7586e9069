/*
 * Shows a contact unit's enterprises and employees as two pages in a ViewPager, with radio buttons
 * kept in step with the current page. onCreate first reads the intent extras into contactUnit,
 * title_name, isFirst and code, and initViews then builds both fragments from code and isFirst.
 * After that it fetches the unit's contacts unless isFirst is set. A single GET returns both
 * lists, and the callback hands units to the enterprise fragment and users to the employee
 * fragment. EventBus refresh events repeat the fetch, and the registration taken in onCreate is
 * released in onDestroy.
 */
package com.melreza.d3.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.contract.ContractSearchActivity;
import com.melreza.d3.adapter.StatementPagerAdapter;
import com.melreza.d3.entity.UnitInfo;
import com.melreza.d3.event.EventType;
import com.melreza.d3.fragment.EmployeesFragment;
import com.melreza.d3.fragment.EnterpriseFragmnet;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class GroupActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private static final String TAG = "GroupActivity";

    /**
     * Holds the pages in adapter order, with index 0 for enterprises and index 1 for employees.
     * The radio cases in onClick and onPageSelected rely on this order.
     */
    private ArrayList<Fragment> mListFragment;

    @Bind(R.id.rb_enterprise)
    RadioButton rbEnterprise;
    @Bind(R.id.rb_employees)
    RadioButton rbEmployees;
    @Bind(R.id.rg_group)
    RadioGroup rgGroup;
    @Bind(R.id.vp_group)
    ViewPager vpGroup;
    private StatementPagerAdapter mPagerAdapter;
    @Bind(R.id.tv_adds)
    TextView tv_adds;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    /**
     * This is the unit id. It is sent as unit_id in the request and passed on to the add and
     * search screens.
     */
    public int contactUnit;
    public String title_name;
    @Bind(R.id.filter_edit)
    public TextView cetText;        //标题栏退后键后面的编辑框
    @Bind(R.id.rl_title_layout)
    RelativeLayout rlTitle;
    private EnterpriseFragmnet enterpriseFragmnet;
    private EmployeesFragment employeesFragment;
    private boolean isFirst;
    /**
     * Tracks which page is showing, so the add button knows whether to open the enterprise or the
     * employee form. It starts true to match page 0.
     */
    private boolean isEnterprisePager = true;
    //是否是管理联系人，0：用户查看，1：是管理，2：编辑
    private int code;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        SystemBarVisibleUtil.visibleOnHide(this);

        // Must run before initViews, because the visibility of the add button and the fragment
        // arguments both depend on the code and isFirst values read here.
        hanlderParams();

        //进入页面时始终隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        initViews();

        // When the caller passes true for isFirst, the activity makes no request on creation. The
        // fragments still receive isFirst, and a later refresh event can still trigger a fetch.
        if (!isFirst) {
            requestHttpfromServer();
        }
    }

    /**
     * With no extras the fields keep their defaults: unit 0, isFirst false and code 0. Any
     * UserCard value other than "manage" or "setting", including the empty default, also leaves
     * code at 0.
     */
    private void hanlderParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            contactUnit = bundle.getInt("contactUnit", 0);
            title_name = bundle.getString("title_name", "");
            isFirst = bundle.getBoolean("isFisrt", false);

            String userCard = bundle.getString("UserCard", "");
            if (userCard.equals("manage")) {
                code = 1;
            } else if (userCard.equals("setting")) {
                code = 2;
            }

        }
    }

    private void initViews() {
        // The add button is shown only in manage mode (code 1), and is hidden in view mode (0) and
        // edit mode (2).
        tv_adds.setVisibility(code == 1 ? View.VISIBLE : View.GONE);
        tvTitle.setText(title_name);

        mListFragment = new ArrayList<>();

        enterpriseFragmnet = EnterpriseFragmnet.newInstace(code, isFirst);
        mListFragment.add(enterpriseFragmnet);
        employeesFragment = EmployeesFragment.newIntance(code, isFirst);
        mListFragment.add(employeesFragment);

        mPagerAdapter = new StatementPagerAdapter(getSupportFragmentManager(), mListFragment);
        vpGroup.setAdapter(mPagerAdapter);
        vpGroup.addOnPageChangeListener(this);
        // ViewPager raises a limit below 1 to 1, so with two pages the page next to the current
        // one stays created.
        vpGroup.setOffscreenPageLimit(0);

    }


    /**
     * The clicks are also wired through the view binder. Selecting a radio button moves the pager,
     * and the move then calls onPageSelected, which sets isEnterprisePager.
     */
    @OnClick({R.id.rb_enterprise, R.id.rb_employees, R.id.tv_adds, R.id.iv_return_image, R.id.ll_search})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rb_enterprise:
                vpGroup.setCurrentItem(0);
                rbEnterprise.setChecked(true);
                break;

            case R.id.rb_employees:
                vpGroup.setCurrentItem(1);
                rbEmployees.setChecked(true);
                break;

            case R.id.iv_return_image:
                finish();
                break;

            case R.id.tv_adds:

                if (isEnterprisePager) {

                    Bundle bundle = new Bundle();
                    // The enterprise form gets the unit id under "UserCard" with is_editor false.
                    // The employee form receives the same unit id under the same key.
                    bundle.putInt("UserCard", contactUnit);
                    bundle.putBoolean("is_editor", false);
                    ActUtil.toActiviy(this, AddEnterpriseActivity.class, bundle);
                } else {
                    ActUtil.toActiviy(this, AddEmployeesActivity.class, "UserCard", contactUnit);
                }
                break;
            case R.id.ll_search:

                Bundle bundle = new Bundle();
                bundle.putInt("contactUnit", contactUnit);
                ActUtil.toActiviy(this, ContractSearchActivity.class, bundle);

                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the radio group and isEnterprisePager in step when the user swipes instead of
        // tapping. Positions other than 0 and 1 change nothing.
        switch (position) {
            case 0:
                rbEnterprise.setChecked(true);
                isEnterprisePager = true;

                break;

            case 1:
                rbEmployees.setChecked(true);
                isEnterprisePager = false;
                break;
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Both refresh events reload the whole unit, because one response carries both the enterprise
     * list and the user list.
     */
    public void onEventMainThread(EventType eventType) {
        switch (eventType) {
            case REFRESH_EMPLOYEE:
                requestHttpfromServer();
                break;

            case REFRESH_ENTERPRISE:
                requestHttpfromServer();
                break;
        }

    }

    private void requestHttpfromServer() {

        // The TAG is attached to the request, and the login token from ShareUtils is sent as a
        // header.
        OkHttpUtils.get().tag(TAG)

                .url("https://c.example/api/v3650/get-contact-by-unit-id")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("unit_id", String.valueOf(contactUnit))
                .build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                // The body is read and parsed in parseNetworkResponse, and the view work is posted
                // through runOnUiThread. The method returns null, so onResponse has nothing to act
                // on.
                final String json = response.body().string();

                Gson gson = new Gson();
                final UnitInfo units = gson.fromJson(json, UnitInfo.class);

                runOnUiThread(() -> {

                    // Code 1 refreshes both fragments, and code 3 shows the login dialog with the
                    // raw JSON. Any other code, or a null parse result such as from an empty body,
                    // shows the raw JSON as a failure toast.
                    if (units != null && units.code == 1) {

                        if (enterpriseFragmnet != null) {
                            enterpriseFragmnet.notifyFragment(units.units);
                        }

                        if (employeesFragment != null) {
                            employeesFragment.notifyFragment(units.users);
                        }

                    } else if (units != null && units.code == 3) {
                        DialogUtils.showLoginDialog(GroupActivity.this, json);

                    } else {
                        ToastUtil.showFailMessage(json);
                    }
                });

                return null;
            }

            @Override
            public void onError(Call call, Exception e) {
                runOnUiThread(() -> ToastUtil.showErrorMessage());
                Log.e(TAG, "requestHttpfromServer" + e.getMessage());
            }

            @Override
            public void onResponse(Object response) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This balances the register call in onCreate, so the bus stops delivering refresh events
        // to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
