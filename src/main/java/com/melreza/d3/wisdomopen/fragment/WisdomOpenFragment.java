/*
 * Shows a two-column grid of five feature tiles, each a label plus an icon, and opens the matching
 * activity when a tile is tapped. onCreateViewLazy binds the view, creates the label and icon
 * lists, hands both to the adapter, fills them, and then notifies the adapter. onItemClick turns
 * the tapped position into an activity, so tile order and the switch cases must stay in step.
 */
package com.melreza.d3.wisdomopen.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melreza.d3.R;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.wisdomopen.activity.MyElectricActivity;
import com.melreza.d3.wisdomopen.activity.OnKeyControlActivity;
import com.melreza.d3.wisdomopen.activity.ShareElectricActivity;
import com.melreza.d3.wisdomopen.activity.WisdomLeakageTestMainActivity;
import com.melreza.d3.wisdomopen.activity.WisdomTimeTaskActivity;
import com.melreza.d3.wisdomopen.adapter.WisdomOpenAdapter;
import com.shizhefei.fragment.LazyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能开关
 */
public class WisdomOpenFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.rv_wisdom_open_list)
    RecyclerView mRecyclerView;

    // adapter
    private WisdomOpenAdapter mAdapter;

    /**
     * Tile labels, in display order.
     */
    private List<String> mList;

    /**
     * Icon resource ids kept in the same order as mList, so index i in both lists describes the
     * same tile.
     */
    private List<Integer> imageResourceId;


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_wisdom_open);

        ButterKnife.bind(this, getContentView());

        // 集合
        mList = new ArrayList<>();
        // 图片对应id集合
        imageResourceId = new ArrayList<>();

        // 设置RecyclerView

        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
        // The adapter is built while both lists are still empty; they are filled below and the
        // final notifyDataSetChanged redraws the grid.
        mAdapter = new WisdomOpenAdapter(R.layout.adapter_item_wisdom_open,mList,imageResourceId);
        mRecyclerView.setAdapter(mAdapter);
        // 设置点击监听
        mAdapter.setOnItemClickListener(this);
        mList.add("定时开关");
        mList.add("漏电自检");
        mList.add("一键开关");
        mList.add("我的电器");
        mList.add("共享电箱");

        imageResourceId.add(R.mipmap.ic_wisdom_time_switch);
        imageResourceId.add(R.mipmap.ic_wisdom_leakage_test);
        imageResourceId.add(R.mipmap.ic_one_key_switch);
        imageResourceId.add(R.mipmap.ic_wisdom_electric);
        imageResourceId.add(R.mipmap.ic_share_electric);

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if(getActivity() == null){
            return;
        }
        // Positions follow the order entries were added to mList: 0 timed switch, 1 leakage
        // self-test, 2 one-key switch, 3 my appliances, 4 shared electric box. Any other position
        // does nothing.
        switch (position){
            case 0:
                ActUtil.toActiviy(getActivity(), WisdomTimeTaskActivity.class);
                break;
            case 1:
                ActUtil.toActiviy(getActivity(), WisdomLeakageTestMainActivity.class);
                break;
            case 2:
                ActUtil.toActiviy(getActivity(), OnKeyControlActivity.class);
                break;
            case 3:
                ActUtil.toActiviy(getActivity(), MyElectricActivity.class);
                break;
            case 4:
                ActUtil.toActiviy(getActivity(), ShareElectricActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Unbinding nulls mRecyclerView and the adapter reference is dropped; a recreated view
        // builds fresh lists and a new adapter in onCreateViewLazy.
        ButterKnife.unbind(this);
        mAdapter = null;
    }
}
