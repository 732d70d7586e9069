/*
 * Shows the members of one unit. newInstance packs a unit name and id into the arguments, onCreate
 * reads them back, and initData, which runs after the views are bound, sets the title, attaches
 * the adapter to a shared list and sends one GET request for that unit id with the saved login
 * token. The reply is parsed into UnitInfo; then, on the UI thread, its sub-units and users are
 * copied into search entities, with each user's phone and nickname decrypted, and the list is
 * redrawn. The back image pops the fragment back stack.
 */
package com.melreza.d3.activity.contract.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.contract.adapter.SearchAdapter;
import com.melreza.d3.base.BaseFragment;
import com.melreza.d3.entity.Entity;
import com.melreza.d3.entity.SearchContractEntity;
import com.melreza.d3.entity.UnitInfo;
import com.melreza.d3.util.DESCBCUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class SearchReusltFragment extends BaseFragment {

    /**
     * Passed to the adapter and refilled in place on each successful reply, with sub-units placed
     * before users.
     */
    ArrayList<Entity> list = new ArrayList<>();

    @Bind(R.id.iv_return_image)
    ImageView ivReturnImage;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_layout)
    RelativeLayout rlLayout;
    @Bind(R.id.recycleview)
    RecyclerView recycleview;

    /**
     * Stays 0 when there are no arguments and becomes -1 when the bundle lacks the key; the value
     * is sent as the request parameter either way.
     */
    private int unit_id;
    private String name;
    private SearchAdapter adapter;

    public static SearchReusltFragment newInstance(String name, int id) {
        SearchReusltFragment fragment = new SearchReusltFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putInt("unit_id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        name = bundle.getString("name");
        unit_id = bundle.getInt("unit_id", -1);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = View.inflate(getActivity(), R.layout.fragment_search_result, null);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @OnClick({R.id.iv_return_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return_image:
                // Goes back by popping the activity's fragment back stack instead of finishing the
                // activity.
                getActivity().getSupportFragmentManager().popBackStack();
                break;
        }
    }

    private void initData() {
        tvTitle.setText(name);

        adapter = new SearchAdapter(list, getActivity());
        recycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleview.setAdapter(adapter);

        // Called once per view creation, after the adapter is attached, so the reply has a list to
        // fill.
        requestHttpfromServer();
    }

    private void requestHttpfromServer() {

        // Tagged with TAG so the request can be cancelled by tag; the token header comes from the
        // saved login data, and unit_id is sent as text, e.g. 42 becomes "42".
        OkHttpUtils
                .get()
                .tag(TAG)
                .url("https://api.contacts.example/api/v3650/get-contact-by-unit-id")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("unit_id", String.valueOf(unit_id))
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        // The body is read fully into a string so it can both feed Gson and be
                        // shown raw in the failure toast.
                        String string = response.body().string();

                        UnitInfo info = new Gson().fromJson(string, UnitInfo.class);

                        // Parsing happens before this check, so a detached fragment still reads
                        // the reply but drops the result.
                        if (getActivity() == null) return null;

                        getActivity().runOnUiThread(() -> {
                            // Any code other than 1 and 3 falls to default and shows the raw reply
                            // as a failure toast, e.g. code 0 or 2; listing default first does not
                            // change that.
                            switch (info.code) {
                                default:
                                    ToastUtil.showFailMessage(string);
                                    break;
                                case 1:
                                    // 显示列表
                                    list.clear();
                                    if (info.units != null && info.units.size() > 0) {
                                        for (int i = 0; i < info.units.size(); i++) {
                                            // Each sub-unit is copied into a fresh UnitsEntity,
                                            // carrying over only its name and unit_id.
                                            SearchContractEntity.UnitsEntity unitsEntity = new SearchContractEntity.UnitsEntity();

                                            unitsEntity.name = info.units.get(i).name;
                                            unitsEntity.unit_id = info.units.get(i).unit_id;

                                            list.add(unitsEntity);
                                        }
                                    }
                                    if (info.users != null && info.users.size() > 0) {
                                        for (int i = 0; i < info.users.size(); i++) {
                                            // Users become ContactMenEntity objects with phone and
                                            // nickname decrypted during the copy; headpic and
                                            // user_id pass through unchanged.
                                            SearchContractEntity.ContactMenEntity contactMenEntity = new SearchContractEntity.ContactMenEntity();

                                            contactMenEntity.headpic = info.users.get(i).headpic;
                                            contactMenEntity.phone_number = DESCBCUtil.decrypt(info.users.get(i).phone_number);
                                            contactMenEntity.user_id = info.users.get(i).user_id;
                                            contactMenEntity.nickname = DESCBCUtil.decrypt(info.users.get(i).nickname);

                                            list.add(contactMenEntity);
                                        }
                                    }
                                    // Runs once after both loops, so a reply with 2 units and 3
                                    // users redraws a 5-row list with the units on top.
                                    adapter.notifyDataSetChanged();
                                    break;
                                case 3:
                                    DialogUtils.showLoginDialog(getActivity(), string);
                                    break;
                            }
                        });


                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        if (getActivity() == null) return;
                        // Network failures show only a generic error toast; the list keeps its
                        // previous contents.
                        getActivity().runOnUiThread(ToastUtil::showErrorMessage);
                    }

                    @Override
                    public void onResponse(Object response) {

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.unbind(this);
    }
}
