/*
 * Shows the contact screen: a list whose header carries the enterprise row and the team-management
 * entry, plus a search row above it. The root view is inflated once and reused when the view is
 * recreated, bound by ButterKnife, and given a status-bar treatment that depends on the API level.
 * Once the activity exists, initDatas builds the adapter and header on the first call only and
 * requests unit details, whose unit id and name are stored for the click handlers; testUser
 * separately checks login state. Both network callbacks parse the response first and post UI
 * changes to the main thread only while an activity is attached, and onDestroyView cancels pending
 * requests by tag.
 */
package com.melreza.d3.fragment;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.StatusBarUtil;
import com.melreza.d3.activity.GroupActivity;
import com.melreza.d3.activity.TeamManagementActivity;
import com.melreza.d3.activity.contract.ContractSearchActivity;
import com.melreza.d3.adapter.ContackAdapter;
import com.melreza.d3.base.BaseFragment;
import com.melreza.d3.entity.LinkmanInfo;
import com.melreza.d3.entity.UnitDetailInfo;
import com.melreza.d3.entity.UserMessage;
import com.melreza.d3.event.EventType;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.rong.database.ContactChatNember;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class FragmentPage4 extends BaseFragment implements View.OnClickListener {


    @Bind(R.id.lv_cantact)
    ListView lvCantact;
    @Bind(R.id.ll_search)
    LinearLayout ll_search;

    @Bind(R.id.fakeStatusBar)
    View fakeStatusBar;

    private View view;
    private List<LinkmanInfo> contactChatNembers;

    private ContackAdapter mAdapter;
    private TextView tv_enterprise;
    private TextView tvManagement;
    /**
     * Stays -1 until unit details arrive; onClick refuses the enterprise and search entries while
     * it is still -1.
     */
    int contactUnit = -1;              //团队id
    String title_name;
    private static final String TAG = "FragmentPage4";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The first inflated view is kept in the field and reused on later calls, so it may still
        // be attached to its old container; removing it from that parent first avoids adding a
        // view that already has a parent.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_contact, container, false);

        }
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }


        ButterKnife.bind(this, view);

        // On M and later the layout draws under a light, white status bar, so fakeStatusBar keeps
        // its space; on older versions the placeholder is collapsed to zero height and weight so
        // content starts at the top.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getActivity().getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(getActivity(), R.color.white);
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fakeStatusBar.getLayoutParams();
            layoutParams.weight = 0f;
            layoutParams.height = 0;
            fakeStatusBar.setLayoutParams(layoutParams);
        }

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must run after onCreateView, because initDatas uses the lvCantact field bound there.
        initDatas();

        testUser();
    }


    private void initDatas() {
        // mAdapter doubles as a first-time flag, so the reused ListView gets one header and one
        // unit request even when the fragment's view is created again.
        if (mAdapter == null) {
            contactChatNembers = new ArrayList<>();
            mAdapter = new ContackAdapter(contactChatNembers, getActivity());
            View inflate = View.inflate(getActivity(), R.layout.view_constan_head, null);
            tv_enterprise = (TextView) inflate.findViewById(R.id.tv_enterprise); //我的企业
            inflate.findViewById(R.id.rl_enterprise)
                    .setOnClickListener(this);
            tvManagement = (TextView) inflate.findViewById(R.id.tv_management);//团队管理
            tvManagement.setOnClickListener(this);
            // The header is added before setAdapter, the order older platform versions require for
            // header views.
            lvCantact.addHeaderView(inflate);
            lvCantact.setAdapter(mAdapter);

            setDetailInfo();
        }


    }


    //请求企业团队名字
    private void setDetailInfo() {

        HttpManager.getInstance().getUnitDetail(new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                // The response is parsed here, and UI work is posted below. Code 1 fills the
                // header and stores the unit id and name, code 3 shows the login dialog, code 2
                // shows a failure toast, and any other code changes nothing.
                UnitDetailInfo detailInfo = new Gson().fromJson(response, UnitDetailInfo.class);
                android.app.Activity activity = getActivity();
                if (activity == null) {
                    return null;
                }
                activity.runOnUiThread(() -> {
                    // Checked again because the fragment can detach between posting and running.
                    if (getActivity() == null) {
                        return;
                    }
                    if (detailInfo.code == 1) {
                        if (tv_enterprise == null) {
                            return;
                        }
                        tv_enterprise.setText(detailInfo.unit.name);
                        contactUnit = detailInfo.unit.unit_id;
                        title_name = detailInfo.unit.name;

                    } else if (detailInfo.code == 3) {        //强制登录
                        DialogUtils.showLoginDialog(getActivity(), response);
                    } else if (detailInfo.code == 2) {

                        ToastUtil.showFailMessage(response);
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                // The error toast is shown only while an activity is attached, on the UI thread.
                android.app.Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(() -> {
                    ToastUtil.showErrorMessage();
                });
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, then cancels requests carrying these tags, including testUser's
        // request, which is tagged "FragmentPage4".
        ButterKnife.unbind(this);
        OkHttpUtils.getInstance().cancelTag("getUnitDetail");
        OkHttpUtils.getInstance().cancelTag("FragmentPage4");

    }

    public void onEventMainThread(EventType type) {
        switch (type) {
            // The refresh event is received but leaves the screen unchanged.
            case RFRESH_RECENTLY_CONTACT:
                break;
        }
    }


    /**
     * One handler serves both the header views, which get this listener in initDatas, and the
     * search row, which is wired through the binder.
     */
    @OnClick({R.id.ll_search})
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        int vId = v.getId();
        if (vId == R.id.rl_enterprise) {             //我的企业
            // Example: tapping the enterprise row before unit details arrive finds contactUnit at
            // -1, so it shows a toast and does not navigate.
            if (contactUnit == -1) {
                ToastUtil.showToast("没有获取到id");
                return;
            }
            bundle.putInt("contactUnit", contactUnit);
            bundle.putString("title_name", title_name);
            bundle.putBoolean("isFisrt", true);
            ActUtil.toActiviyy(getActivity(), GroupActivity.class, bundle);
        } else if (vId == R.id.tv_management) {//团队管理
            bundle.putInt("contactUnit", contactUnit);
            bundle.putString("title_name", title_name);
            ActUtil.toActiviyy(getActivity(), TeamManagementActivity.class, bundle);

        } else if (vId == R.id.ll_search) {//进入通讯录搜索界面
            if (contactUnit == -1) {
                ToastUtil.showToast("没有获取到id");
                return;
            }
            bundle.putInt("contactUnit", contactUnit);
            // The search screen receives only the unit id, not the title.
            ActUtil.toActiviy(getActivity(), ContractSearchActivity.class, bundle);
        }

    }

    //校验登录状态
    private void testUser() {
        // Checks the stored login token against the user endpoint. A response with code 3 forces
        // the login dialog, and code 1 refreshes the list.
        OkHttpUtils.get()
                .tag("FragmentPage4")
                .url("https://c.api.example/api/v3650/user")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(new com.zhy.http.okhttp.callback.Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        // The body can be read only once, so it is kept as a string for both the
                        // JSON parse and the login dialog.
                        final String returnString = response.body().string();
                        final UserMessage message = new Gson().fromJson(returnString, UserMessage.class);
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() -> {
                                if (message.getCode() == 3) {      //强制登录
                                    DialogUtils.showLoginDialog(getActivity(), returnString);
                                } else if (message.getCode() == 1) {
                                    // mAdapter is null until initDatas has run, hence the check
                                    // before refreshing.
                                    if (mAdapter != null) {
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }


                            });
                        }
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // Failures are only logged; the user sees nothing.
                        Log.e(TAG, "Set_exit_Activity shibai " + e.getMessage());
                    }

                    @Override
                    public void onResponse(Object response) {

                    }
                });
    }


    /**
     * Orders members by chatNumbers parsed as an int, highest first: "5" sorts before "2", and
     * equal counts return 0. A non-numeric value makes parseInt throw NumberFormatException.
     */
    class MylinkInfoComparator implements Comparator<ContactChatNember> {

        @Override
        public int compare(ContactChatNember lhs, ContactChatNember rhs) {
            if (Integer.parseInt(lhs.getChatNumbers()) > Integer.parseInt(rhs.getChatNumbers())) {
                return -1;
            } else if (Integer.parseInt(lhs.getChatNumbers()) < Integer.parseInt(rhs.getChatNumbers())) {
                return 1;
            } else {
                return 0;
            }
        }
    }

}
