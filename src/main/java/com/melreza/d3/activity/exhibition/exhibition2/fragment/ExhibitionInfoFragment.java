/*
 * Lets the user pick one exhibition from a server list and hand it back to the exhibition2
 * BindingDeviceActivity. initView builds an empty list and an adapter that shares it, then
 * requests exhibitions; a success reply replaces the list contents and refreshes the rows. The
 * right title button reads the adapter's selected index from the same list, passes that entry to
 * the activity and goes back. The cancel button only goes back. Requests carrying the exhibitions
 * tag are cancelled when the view is destroyed.
 */
package com.melreza.d3.activity.exhibition.exhibition2.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.d3.R;
import com.melreza.d3.activity.base.SimpleFragment;
import com.melreza.d3.activity.exhibition.exhibition2.BindingDeviceActivity;
import com.melreza.d3.activity.exhibition.exhibition2.adapter.ExhibitionInfoAdapter;
import com.melreza.d3.entity.ExhibitionsInfoEntity;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Request;

public class ExhibitionInfoFragment extends SimpleFragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "ExhibitionInfoFragment";
    @Bind(R.id.tv_cancle)
    TextView tvCancle;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.title_view)
    View titleView;
    @Bind(R.id.recycleview)
    RecyclerView recycleview;
    @Bind(R.id.srl_layout)
    SwipeRefreshLayout srlLayout;
    ExhibitionInfoAdapter mExhibitionInfoAdapter = null;
    private ArrayList<ExhibitionsInfoEntity.ExhibitionInfoListBean> mList;


    @Override
    protected void initView(View view) {
        initData();
    }

    private void initData() {
        // mList is handed to the adapter by reference, so later clear and addAll calls on it
        // change what the adapter shows.
        mList = new ArrayList<>();
        mExhibitionInfoAdapter = new ExhibitionInfoAdapter(mList);
        recycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleview.setAdapter(mExhibitionInfoAdapter);
        Util.setSwipeLayoutResources(srlLayout);
        srlLayout.setOnRefreshListener(this);
        getExhibitionsInfo();
    }

    private void getExhibitionsInfo() {
        HttpManager.getInstance().getExhibitionsInfo(new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                // A null activity means the fragment is no longer attached, and the reply is
                // dropped. Otherwise parsing and list updates run on the UI thread, where adapter
                // notifications must happen.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ExhibitionsInfoEntity bean = new Gson().fromJson(response, ExhibitionsInfoEntity.class);
                            // 0: failure, 1: success, 3: login required
                            switch (bean.code) {
                                case 0:
                                    ToastUtil.showFailMessage(response);
                                    break;
                                case 3:
                                    DialogUtils.showLoginDialog(getActivity(), response);
                                    break;
                                case 1:
                                    // Clearing before addAll replaces rather than appends, so a
                                    // repeated reply does not duplicate rows.
                                    mList.clear();
                                    mList.addAll(bean.exhibition_info_list);
                                    mExhibitionInfoAdapter.notifyDataSetChanged();
                                    break;
                            }
                        }
                    });
                }
                // The callback's parsed result is not used; all handling happens in the posted
                // runnable.
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        ToastUtil.showErrorMessage();
                    });
                }
            }
        });
    }

    public static ExhibitionInfoFragment newInstance() {
        return new ExhibitionInfoFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exhibition_info;
    }


    @OnClick({R.id.tv_cancle, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                getActivity().onBackPressed();
                break;
            case R.id.tv_right:
                // -1 is the adapter's no-selection value, so confirming without a tap only shows a
                // prompt.
                if (mExhibitionInfoAdapter.getClickPosition() == -1) {
                    ToastUtil.showToast("请选择展会信息");
                    return;
                }
                // The adapter's index is valid in mList because both share one list; choosing the
                // second row gives clickPosition 1 and mList.get(1).
                ExhibitionsInfoEntity.ExhibitionInfoListBean exhibitionInfoListBean = mList.get(mExhibitionInfoAdapter.getClickPosition());
                ((BindingDeviceActivity) getActivity()).setExhibitionInfoListInfo(exhibitionInfoListBean);

                // Leaves through the activity's back handling, the same path the cancel button
                // takes.
                getActivity().onBackPressed();

                break;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh stops the spinner at once without fetching the list again.
        srlLayout.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels OkHttp requests carrying the tag getExhibitionsInfo once this fragment's views
        // are gone.
        OkHttpUtils.getInstance().cancelTag("getExhibitionsInfo");
    }
}
