/*
 * Shows an order centre screen with four tabs whose pages are order-list fragments, and a
 * title-bar action that checks for invoiceable orders. initData fills the title bar, then the
 * parallel tab and fragments lists, and only then calls initView, which wires the indicator, the
 * ViewPager and MyAdapter. The adapter reads both lists by position, so they must be filled first
 * and stay the same length. Clicking the right-hand text calls loadData, which fetches the pay
 * record list and then, on the UI thread, either opens ReceiptListActivity or shows a toast.
 */
package com.melreza.d3.activity.personcenter;

import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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
import com.melreza.d3.activity.base.AbstractActivity;
import com.melreza.d3.entity.RecordListBean;
import com.melreza.d3.fragment.personcenter.AllOrderCenterFragment;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.UiUtils;
import com.melreza.d3.util.Util;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class OrderCenterActivity extends AbstractActivity {
    @Bind(R.id.fiv_main_indicator)
    FixedIndicatorView mIndicatorView;//导航栏
    @Bind(R.id.vp_goods_center_viewpager)
    ViewPager mViewPager;//页面内容
    @Bind(R.id.im_title_right)
    View imRight;
    @Bind(R.id.tv_title_right)
    TextView tvRight;
    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.header_line)
    View headerLine;

    /**
     * Tab titles, read by MyAdapter.getCount and getViewForTab; the title at index i pairs with
     * fragments.get(i).
     */
    private List<String> tab = new ArrayList();
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initData() {
        SystemBarVisibleUtil.visibleOnHide(this);
        tvRight.setText("开发票");
        tvRight.setVisibility(View.VISIBLE);
        imRight.setVisibility(View.GONE);
        headerLine.setVisibility(View.GONE);
        title.setText("订单中心");
        tab.add("全部");
        tab.add("待支付");
        tab.add("已完成");
        tab.add("已取消");
        // The fragments take arguments 1 to 4 in the same order as the titles added above, so the
        // tab and the pager page at each index match.
        AllOrderCenterFragment aFragment = AllOrderCenterFragment.getInstance(1);
        fragments.add(aFragment);
        AllOrderCenterFragment bFragment = AllOrderCenterFragment.getInstance(2);
        fragments.add(bFragment);
        AllOrderCenterFragment cFragment = AllOrderCenterFragment.getInstance(3);
        fragments.add(cFragment);
        AllOrderCenterFragment dFragment = AllOrderCenterFragment.getInstance(4);
        fragments.add(dFragment);
        initView();
    }

    private void initView() {
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(mIndicatorView, mViewPager);
        // The slide bar under the selected tab uses the same blue as the selected text, with
        // height 4, and is narrowed to 15 dp.
        ColorBar hColorBar = new ColorBar(this, 0xFF227AE2, 4);
        hColorBar.setWidth(Util.dip2px(this, 15));
        mIndicatorView.setScrollBar(hColorBar);//为IndicatorView设置滚动条样式
        int selectColor = Color.parseColor("#FF227AE2");
        int unSelectColor = getResources().getColor(R.color.gary_2);//未选中地颜色，文字颜色
        // Selected and unselected sizes are both 14, so switching tabs changes only the text
        // colour.
        mIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(14, 14));//为IndicatorView注册切换的文字颜色变化监听器
        indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        // With four fragments the limit is 4, which exceeds the three neighbours any page can
        // have, so every page stays alive once created and is not rebuilt while swiping.
        mViewPager.setOffscreenPageLimit(fragments.size());//预加载
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_center;
    }

    @OnClick({R.id.iv_return_image, R.id.tv_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return_image:
                finish();
                break;
            case R.id.tv_title_right:
                loadData();
                break;
        }
    }


    public void loadData() {
        // Requests the pay record list with arguments 1 and 0. The reply only decides whether any
        // invoiceable record exists, and the list itself is not kept here.
        HttpManager.getInstance().getMyServicePayRecordList(1, 0, new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                LogUtils.d("订单" + response);
                // Parsing and all UI work run on the UI thread, and a reply that cannot be parsed
                // yields null and an error toast.
                UiUtils.runOnUiThread(() -> {
                    RecordListBean bean = GsonUtils.getInstance().fromJsonOrNull(response, RecordListBean.class);
                    if (bean == null) {
                        ToastUtil.showErrorMessage();
                        return;
                    }
                    if (bean.getCode() == 1) {
                        // A null or empty list shows a toast instead of opening
                        // ReceiptListActivity. Any code other than 1 shows the server message, or
                        // nothing when that message is empty.
                        if (bean.getService_pay_record_list() != null && bean.getService_pay_record_list().size() > 0) {
                            ActUtil.toActiviy(OrderCenterActivity.this, ReceiptListActivity.class);
                        } else {
                            ToastUtil.showToast("暂无可开票订单");
                        }
                    } else {
                        if (!StringUtils.isEmpty(bean.getMessage())) {
                            ToastUtil.showToast(bean.getMessage());
                        }
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                UiUtils.runOnUiThread(() -> ToastUtil.showErrorMessage());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // The page count follows the title list, so a title added without a matching fragment
            // would make getFragmentForPage fail at that index.
            return tab.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A recycled tab view is reused, and only its text and width are reset.
            if (convertView == null) {
                convertView = LayoutInflater.from(OrderCenterActivity.this).inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(tab.get(position));
            // The tab width is the measured text width plus 32 dp of padding; for example, text
            // measuring 56 px where 32 dp comes to 64 px gives a 120 px tab.
            textView.setWidth(getTextWidth(textView) + Util.dip2px(getApplicationContext(), 32));
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            return fragments.get(position);
        }

        private int getTextWidth(TextView textView) {
            if (textView == null) {
                return 0;
            }
            int width = 0;
            Rect rect = new Rect();
            String str = textView.getText().toString();
            textView.getPaint().getTextBounds(str, 0, str.length(), rect);
            // Left plus width equals the right edge of the bounds, so any offset of the glyphs
            // from the origin is counted in the width.
            width = rect.left + rect.width();
            return width;
        }
    }
}
