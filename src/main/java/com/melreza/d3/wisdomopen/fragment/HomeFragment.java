/*
 * Shows the user's device list as swipeable tabs. loadData fetches the list, rebuilds parallel
 * lists of tab titles and child fragments, and notifies the pager and indicator adapters;
 * otherwise it shows one of the no-data, network-error or timeout views instead of the tabs. Views
 * are bound and the EventBus subscription is made in onCreateView, and both are released in
 * onDestroyView, which also cancels requests tagged getDtues. Reloads happen on every resume, from
 * the retry buttons and from two EventBus events, and selecting a page asks that page's child
 * fragment to refresh.
 */
package com.melreza.d3.wisdomopen.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.StringUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.BaseActivity;
import com.melreza.d3.event.EventType;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.ConnectionDetector;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.wisdomopen.activity.ScanAddDeviceActivity;
import com.melreza.d3.wisdomopen.adapter.HomeViewPageAdapter;
import com.melreza.wisdom.bean.DtuesBean;
import com.melreza.wisdom.http.HttpUtils;
import com.melreza.wisdom.http.StringCallback;
import com.melreza.wisdom.navigator.ScaleTransitionPagerTitleView;
import com.zhy.http.okhttp.OkHttpUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import okhttp3.Request;

/**
 * Registers itself as the pager's page-change listener in initData, so selecting a tab can refresh
 * that tab's content.
 */
public class HomeFragment extends Fragment implements ViewPager.OnPageChangeListener {
    /**
     * Taken from the end of BaseActivity.mActivities in initData, used for connectivity checks and
     * UI-thread posting on error paths, and nulled in onDestroyView.
     */
    private Activity activity;
    @Bind(R.id.fiv_main_indicator)
    MagicIndicator mIndicatorView;
    @Bind(R.id.vp_home_viewpager)
    ViewPager mViewPager;

    @Bind(R.id.ll_no_data)
    View noDataView;
    @Bind(R.id.ll_have_data)
    View haveDataView;
    @Bind(R.id.time_out_root)
    View timeOutView;

    //网络异常提示
    @Bind(R.id.net_err_root)
    View netErrView;
    @Bind(R.id.net_err_msg)
    TextView errMsg;
    /**
     * Tab titles, kept index-aligned with fragments: loadData adds to both only for accepted
     * device types, and MyAdapter reads titles by pager index.
     */
    private List<String> tab = new ArrayList<>();
    private CommonNavigator mCommonNavigator;
    private HomeViewPageAdapter mFragmentAdapter;
    private MyAdapter mIndicatorAdapter;
    /**
     * Shared by reference with HomeViewPageAdapter, so loadData mutates this list in place and
     * then notifies the adapter rather than replacing it.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Last selected page index, starting at 0, so a first selection of page 0 does not trigger a
     * refresh in onPageSelected.
     */
    private int position;
    /**
     * Inflated root kept across onCreateView calls and nulled in onDestroyView.
     */
    private View mView;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates only when no cached root exists; otherwise the cached one is reused.
        if (mView == null) {
            mView = View.inflate(getActivity(), R.layout.fragment_home, null);
        }
        //缓存mView的父亲
        ViewGroup parent = (ViewGroup) mView.getParent();
        //当前已经有父界面了，删除掉当前的父亲
        if (parent != null) {
            // A view can have only one parent, and the framework throws when attaching a view that
            // still has one, so a reused root is detached first.
            parent.removeView(mView);
        }
        // Binding must come before initData, which dereferences mViewPager and mIndicatorView.
        ButterKnife.bind(this, mView);
        // Paired with unregister in onDestroyView; EventBus throws if the same subscriber is
        // registered twice without unregistering.
        EventBus.getDefault().register(this);
        initData();
        return mView;
    }

    private void initData() {
        // The navigator draws one title per tab entry through MyAdapter, while the pager reads
        // fragments through HomeViewPageAdapter on the child fragment manager, so the pages live
        // inside this fragment.
        mCommonNavigator = new CommonNavigator(getContext());
        mIndicatorAdapter = new MyAdapter();
        mCommonNavigator.setAdapter(mIndicatorAdapter);
        mFragmentAdapter = new HomeViewPageAdapter(getChildFragmentManager(), fragments);
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setAdapter(mFragmentAdapter);
        mIndicatorView.setNavigator(mCommonNavigator);
        // Forwards pager scroll and selection to the indicator so both stay on the same index.
        ViewPagerHelper.bind(mIndicatorView, mViewPager);
        // Calls get() on the last entry of BaseActivity.mActivities, so the list must be non-empty
        // here; a null result is tolerated by the later activity != null checks.
        activity = BaseActivity.mActivities.get(BaseActivity.mActivities.size() - 1).get();
    }

    @OnClick({R.id.bt_add_electric_box, R.id.iv_add
            , R.id.id_tv_defaultPage_noConnectNetwork_reTry,
            R.id.id_tv_defaultPage_loadFailure_reTry})
    public void onClick(View view) {
        // The cases without break fall through: the add-box button acts like iv_add, and the
        // no-network retry acts like the load-failure retry.
        switch (view.getId()) {
            case R.id.bt_add_electric_box:

            case R.id.iv_add:
                ActUtil.toActiviy(getContext(), ScanAddDeviceActivity.class);
                break;
            case R.id.id_tv_defaultPage_noConnectNetwork_reTry:

            case R.id.id_tv_defaultPage_loadFailure_reTry:
                loadData();
                break;
        }
    }

    /**
     * 刷新事件
     */
    public void onEventMainThread(String event) {
        // EventBus delivers onEventMainThread on the main thread; String events other than this
        // one are ignored.
        if ("刷新设备数据".equals(event)) {
            loadData();
        }
    }

    /**
     * 刷新事件
     */
    public void onEventMainThread(EventType event) {
        // Only PERSONAL_BE_SHARED_DEVICE reloads; any other EventType value is ignored.
        if (event == EventType.PERSONAL_BE_SHARED_DEVICE) {//申请同意刷新设备列表
            LogUtils.d("收到分享设备通知");
            loadData();
        }
    }

    /*获取网络数据*/

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list on every resume, including returns from other activities such as
        // ScanAddDeviceActivity.
        loadData();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Skips a refresh when the same index is reported again; fragments is indexed directly, so
        // it must hold at least position+1 entries when the pager reports a selection.
        if (this.position != position) {
            this.position = position;
            // Only the two child types that loadData creates are refreshed; any other Fragment
            // type is left alone.
            if(fragments.get(position) instanceof HomeContentFragment){
                ((HomeContentFragment) fragments.get(position)).onRefresh();
            }else if( fragments.get(position) instanceof HomeCompanyContentFragment){
                ((HomeCompanyContentFragment) fragments.get(position)).onRefresh();
            }

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * 加载我的设备列表
     */
    public void loadData() {
        // getDtues is asynchronous: parseNetworkString receives the raw response body and onError
        // the failure.
        HttpUtils.getInstance().getDtues(new StringCallback() {
            @Override
            protected String parseNetworkString(String s) {
                // When the fragment is detached, getActivity() is null and the response is dropped
                // without touching any view.
                if (getActivity() != null) {
                    // All view and adapter changes are posted to the UI thread, whatever thread
                    // the callback arrives on.
                    getActivity().runOnUiThread(() -> {
                        LogUtils.d("主页获取所有电箱" + s);
                        DtuesBean dtuesBean;
                        try {
                            // If parsing throws or yields null, the catch block below shows the
                            // network-error view.
                            dtuesBean = GsonUtils.getInstance().fromJson(s, DtuesBean.class);
                            // Code 1 is success, code 3 opens the login dialog, and any other code
                            // is treated as an error.
                            if (dtuesBean.getCode() == 1) {
                                // A null or empty device list shows the no-data view instead of
                                // tabs; in every branch only one of the four state views ends up
                                // visible, and the null checks cover callbacks that arrive after
                                // unbind.
                                if (dtuesBean.getDtues() != null && dtuesBean.getDtues().size() > 0) {
                                    //隐藏异常
                                    if (timeOutView != null)
                                        timeOutView.setVisibility(View.GONE);
                                    if (netErrView != null)
                                        netErrView.setVisibility(View.GONE);
                                    if (noDataView != null)
                                        noDataView.setVisibility(View.GONE);
                                    if (haveDataView != null)
                                        haveDataView.setVisibility(View.VISIBLE);
                                    // Both lists are cleared and rebuilt from scratch, so old tabs
                                    // disappear when the new response has fewer devices.
                                    tab.clear();
                                    LogUtils.d("有数据");
                                    fragments.clear();
                                    for (int i = 0; i < dtuesBean.getDtues().size(); i++) {
                                        int deviceType = dtuesBean.getDtues().get(i).getDevice_type();
                                        // Devices of a type other than 0, 1 or 2 get neither a tab
                                        // nor a fragment, which keeps the two lists aligned; for
                                        // example, types [1, 5, 2] give two tabs and the fragments
                                        // [HomeContentFragment, HomeCompanyContentFragment].
                                        if (deviceType != 0 && deviceType != 1 && deviceType != 2)
                                            continue;
                                        // The title is the device name followed by its monitor
                                        // count in parentheses; for example, name Box A with count
                                        // 3 gives Box A(3).
                                        tab.add(dtuesBean.getDtues().get(i).getDtu_name() + "(" + dtuesBean.getDtues().get(i).getMonitor_count() + ")");
                                        if (dtuesBean.getDtues().get(i).getDevice_type() == 1||dtuesBean.getDtues().get(i).getDevice_type() == 0) {
                                            HomeContentFragment homeContentFragment = new HomeContentFragment();
                                            homeContentFragment.setDtu_sn(dtuesBean.getDtues().get(i).getDtu_sn());
                                            homeContentFragment.setDtuName(dtuesBean.getDtues().get(i).getDtu_name());
                                            // Each child gets its serial number and name and is
                                            // refreshed before it joins the pager list.
                                            homeContentFragment.onRefresh();
                                            fragments.add(homeContentFragment);
                                        }else if (dtuesBean.getDtues().get(i).getDevice_type() == 2) {
                                            HomeCompanyContentFragment homeContentFragment = new HomeCompanyContentFragment();
                                            homeContentFragment.setDtu_sn(dtuesBean.getDtues().get(i).getDtu_sn());
                                            homeContentFragment.setDtuName(dtuesBean.getDtues().get(i).getDtu_name());
                                            // Only the company variant also receives the device
                                            // type, which is always 2 in this branch.
                                            homeContentFragment.setDeviceType(dtuesBean.getDtues().get(i).getDevice_type());
                                            homeContentFragment.onRefresh();
                                            fragments.add(homeContentFragment);
                                        }
                                    }
                                    // Both adapters are notified because the indicator counts tab
                                    // while the pager counts fragments; notifying only one would
                                    // leave titles and pages out of step.
                                    mFragmentAdapter.notifyDataSetChanged();
                                    mIndicatorAdapter.notifyDataSetChanged();
                                } else {

                                    //隐藏异常
                                    if (timeOutView != null)
                                        timeOutView.setVisibility(View.GONE);
                                    if (netErrView != null)
                                        netErrView.setVisibility(View.GONE);

                                    if (noDataView != null)
                                        noDataView.setVisibility(View.VISIBLE);
                                    if (haveDataView != null)
                                        haveDataView.setVisibility(View.GONE);


                                    LogUtils.d("没数据");
                                }

                            } else if (dtuesBean.getCode() == 3) {
                                // The raw response string is handed to the login dialog.
                                DialogUtils.showLoginDialog(getActivity(), s);
                            } else {
                                // The message is toasted even when activity is null; the state
                                // views below change only when activity is set.
                                ToastUtil.showToast(dtuesBean.getMessage());

                                if (activity != null) {
                                    ConnectionDetector cd = new ConnectionDetector(activity.getApplicationContext());
                                    boolean isInternetPresent = cd.isConnectingToInternet();
                                    // When connected, a server-side error shows the network-error
                                    // view with the server message; when not connected, the
                                    // timeout view is shown.
                                    if (isInternetPresent) {
                                        if (timeOutView != null)
                                            timeOutView.setVisibility(View.GONE);
                                        if (netErrView != null)
                                            netErrView.setVisibility(View.VISIBLE);

                                        if (noDataView != null)
                                            noDataView.setVisibility(View.GONE);
                                        if (haveDataView != null)
                                            haveDataView.setVisibility(View.GONE);
                                        // An empty message leaves the previous errMsg text in
                                        // place.
                                        if (!StringUtils.isEmpty(dtuesBean.getMessage()))
                                            errMsg.setText(dtuesBean.getMessage());
                                    } else {
                                        if (timeOutView != null)
                                            timeOutView.setVisibility(View.VISIBLE);
                                        if (netErrView != null)
                                            netErrView.setVisibility(View.GONE);
                                        if (noDataView != null)
                                            noDataView.setVisibility(View.GONE);
                                        if (haveDataView != null)
                                            haveDataView.setVisibility(View.GONE);

                                    }
                                }


                            }
                        } catch (Exception e) {
                            // Any exception during parsing or view updates is shown as a network
                            // error, with the tabs hidden.
                            e.printStackTrace();
                            if (timeOutView != null)
                                timeOutView.setVisibility(View.GONE);
                            if (netErrView != null)
                                netErrView.setVisibility(View.VISIBLE);

                            if (noDataView != null)
                                noDataView.setVisibility(View.GONE);
                            if (haveDataView != null)
                                haveDataView.setVisibility(View.GONE);
                        }

                    });
                }
                // Returns null in every case; all effects come from the posted runnable.
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                // Uses the stored activity rather than getActivity(), so once onDestroyView has
                // nulled it, errors are ignored.
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        ConnectionDetector cd = new ConnectionDetector(activity.getApplicationContext());
                        boolean isInternetPresent = cd.isConnectingToInternet();
                        // Same connectivity split as the server-error path, except that errMsg is
                        // not updated.
                        if (isInternetPresent) {
                            if (timeOutView != null)
                                timeOutView.setVisibility(View.GONE);
                            if (netErrView != null)
                                netErrView.setVisibility(View.VISIBLE);

                            if (noDataView != null)
                                noDataView.setVisibility(View.GONE);
                            if (haveDataView != null)
                                haveDataView.setVisibility(View.GONE);
                        } else {
                            if (timeOutView != null)
                                timeOutView.setVisibility(View.VISIBLE);
                            if (netErrView != null)
                                netErrView.setVisibility(View.GONE);
                            if (noDataView != null)
                                noDataView.setVisibility(View.GONE);
                            if (haveDataView != null)
                                haveDataView.setVisibility(View.GONE);

                        }
                    });


                }

            }

        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, which is why the loadData callbacks check each view for null.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // Cancels outstanding requests tagged getDtues before the view references are dropped.
        OkHttpUtils.getInstance().cancelTag("getDtues");
        // Dropping the cached root makes the next onCreateView inflate a fresh layout.
        mView = null;
        if (fragments != null) {
            // Empties the list that the old pager adapter still references.
            fragments.clear();
        }
        mCommonNavigator = null;

        mFragmentAdapter = null;

        activity = null;

    }

    /**
     * Supplies indicator titles from tab; its count must match the pager's fragment count for
     * clicks and selection to line up.
     */
    private class MyAdapter extends CommonNavigatorAdapter {

        @Override
        public int getCount() {
            return tab.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {

            // Each title switches the pager to its own index when clicked.
            SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
            simplePagerTitleView.setText(tab.get(index));
            simplePagerTitleView.setTextSize(16);
            int color = Color.parseColor("#FF227AE2");
            simplePagerTitleView.setNormalColor(getResources().getColor(R.color.gary_2));
            simplePagerTitleView.setSelectedColor(color);
            simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mViewPager.setCurrentItem(index);
                }
            });
            return simplePagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            // MODE_EXACTLY gives the underline the fixed 15dp width set below instead of the
            // title's width, with a 1dp height.
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            indicator.setLineHeight(UIUtil.dip2px(context, 1));
            indicator.setLineWidth(UIUtil.dip2px(context, 15));
            indicator.setColors(Color.parseColor("#FF227AE2"));
            return indicator;
        }
    }


}
