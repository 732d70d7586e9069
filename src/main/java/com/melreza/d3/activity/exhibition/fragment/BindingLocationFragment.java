/*
 * Lets the user search exhibition locations by keyword, pick one, and bind to it the device ID
 * received through newInstance. A search resets the result views and disables the confirm button.
 * The server reply then refills the shared list shown by the adapter, or brings up the
 * empty-result views. Picking a row stores it in entity and enables confirm; confirming asks first
 * when the location already has a monitor, then sends the bind request. A successful reply closes
 * the host activity, and onDestroyView unbinds the views and cancels both request tags.
 */
package com.melreza.d3.activity.exhibition.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.melreza.d3.R;
import com.melreza.d3.adapter.BindingLocationAdapter;
import com.melreza.d3.dialog.PassWordDialog;
import com.melreza.d3.dialog.SearchEmpPopwindow;
import com.melreza.d3.entity.ParserWeb;
import com.melreza.d3.entity.SearchExhibitionEntity;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.seek.ClearEditText;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class BindingLocationFragment extends Fragment {
    private static final String TAG = "BindingLocationFragment";
    @Bind(R.id.et_emp_id)
    ClearEditText et_emp_id;
    @Bind(R.id.view_search)
    View view_search;
    @Bind(R.id.recycleview)
    RecyclerView recyclerView;
    @Bind(R.id.tv_enter)
    TextView tv_enter;
    @Bind(R.id.iv_search_error)
    ImageView iv_search_error;
    @Bind(R.id.tv_search_error)
    TextView tv_search_error;
    @Bind(R.id.rl_replace)
    RelativeLayout rl_replace;


    private View view;
    private BindingLocationAdapter adapter;
    /**
     * The same list instance backs the adapter, so it is only cleared and refilled, never
     * replaced, and changes are followed by notifyDataSetChanged.
     */
    List<SearchExhibitionEntity.ResultsBean> list = new ArrayList<>();
    private String bind_id;
    /**
     * The selected row. It is null until a row is tapped, and it is reset to null when a search
     * returns no results.
     */
    private SearchExhibitionEntity.ResultsBean entity;
    private SearchEmpPopwindow searchEmpPopwindow;

    public static BindingLocationFragment newInstance(String id) {
        BindingLocationFragment fragment = new BindingLocationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bind_id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments, bind_id stays null and is passed unchanged to the bind request.
        if (arguments == null) return;
        bind_id = arguments.getString("bind_id");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null)
            view = inflater.inflate(R.layout.fragment_binding_location, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    private void initData() {
        adapter = new BindingLocationAdapter(list);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The listener receives the tapped position and indexes the shared list, so positions must
        // match the list the adapter was last notified about.
        adapter.setOnItemclickListener(i -> {
            entity = list.get(i);
            setButtonUi(true);
        });
    }

    /**
     * Sets clickability and background together: enabled with the blue drawable, disabled with the
     * cc drawable.
     */
    private void setButtonUi(boolean enable) {
        if (enable) {
            tv_enter.setEnabled(true);
            tv_enter.setBackgroundDrawable(getResources().getDrawable(R.drawable.rouded_rectangle_blue_5px_shape));
        } else {
            tv_enter.setEnabled(false);
            tv_enter.setBackgroundDrawable(getResources().getDrawable(R.drawable.rouded_rectangle_cc_5px_shape));
        }
    }

    @OnClick({R.id.iv_return_image, R.id.tv_search, R.id.tv_enter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return_image:
                getActivity().onBackPressed();
                break;
            case R.id.tv_search:
                String empId = et_emp_id.getText().toString();
                // An empty keyword only shows a toast; no request is made and the current results
                // stay.
                if (TextUtils.isEmpty(empId)) {
                    ToastUtil.showToast("关键字不能为空！");
                } else {
                    searchDataFromServer(empId);
                }
                break;
            case R.id.tv_enter:
                commitData();
                break;
        }
    }

    private void commitData() {
        // No selection shows a toast. A nonzero monitor_id means the location already has a
        // device, so confirmation is needed first. A zero monitor_id binds at once.
        if (entity == null) {
            ToastUtil.showToast("请选择绑定位置信息！");
        } else if (entity.monitor_id != 0) {
            new PassWordDialog(getActivity()).builder()
                    .setTitle("该位置已被绑定\n你确定更换为当前设备？")
                    .setMsg("            ")
                    .setNegativeButton("取消", view -> {

                    })
                    .setPositiveButton("确定", view -> {
                        bindDeviceInExhibition();
                    }).showAndGoneEdittext();
        } else {
            bindDeviceInExhibition();
        }
    }

    private void bindDeviceInExhibition() {
        // Sends the selected row's exhibition_id together with bind_id; entity is non-null here
        // because commitData checks it first.
        HttpManager.getInstance().bindDeviceInExhibition(entity.exhibition_id, bind_id, new StringCallback() {
            @Override
            protected String parseNetworkString(String s) {
                if (getActivity() != null)
                    getActivity().runOnUiThread(() -> {
                        // Here the response is parsed on the UI thread, inside the posted task,
                        // unlike the search reply.
                        ParserWeb parserWeb = new Gson().fromJson(s, ParserWeb.class);
                        switch (parserWeb.getCode()) {
                            case 0:
                                ToastUtil.showFailMessage(s);
                                break;
                            // Success shows the server's message and finishes the host activity,
                            // which ends the whole binding flow.
                            case 1:
                                ToastUtil.showToast(parserWeb.getMessage());
                                getActivity().finish();
                                break;
                            case 3:
                                DialogUtils.showLoginDialog(getActivity(),s);
                                break;
                        }
                    });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                if (getActivity() != null)
                    getActivity().runOnUiThread(ToastUtil::showErrorMessage);
            }
        });
    }

    private void searchDataFromServer(String empId) {
        // Resets to the list state before the request: error views hidden, list shown, gray_f9f9f9
        // background, and the confirm button disabled until a row is picked again.
        iv_search_error.setVisibility(View.GONE);
        tv_search_error.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        rl_replace.setBackgroundColor(getResources().getColor(R.color.gray_f9f9f9));
        setButtonUi(false);
        HttpManager.getInstance().searchUnitInExhibition(empId, new StringCallback() {
            @Override
            protected String parseNetworkString(String s) {
                // A detached fragment drops the reply without parsing it.
                if (getActivity() == null) return null;
                SearchExhibitionEntity entity = new Gson().fromJson(s, SearchExhibitionEntity.class);
                getActivity().runOnUiThread(() -> {
                    switch (entity.code) {
                        case 0:
                            ToastUtil.showFailMessage(s);
                            break;
                        case 1:
                            List<SearchExhibitionEntity.ResultsBean> results = entity.results;
                            // Code 1 replaces the list contents, refreshes the adapter, then
                            // clears focus and hides the keyboard.
                            list.clear();
                            list.addAll(results);
                            adapter.notifyDataSetChanged();
                            adapter.clearClickPosition();
                            et_emp_id.clearFocus();
                            Util.closeKeyboard(getActivity(), et_emp_id);
                            // With zero results, the empty-result views replace the list and the
                            // background turns white. The selection is also cleared, so commitData
                            // shows its toast instead of using a row from an earlier search.
                            if (results.size() == 0) {
                                list.clear();
                                // The qualified this reaches the fragment's field, because the
                                // parsed local named entity shadows it inside this callback.
                                BindingLocationFragment.this.entity = null;
                                iv_search_error.setVisibility(View.VISIBLE);
                                tv_search_error.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                                rl_replace.setBackgroundColor(getResources().getColor(R.color.white));
                            }
                            break;
                        case 3:
                            DialogUtils.showLoginDialog(getActivity(),s);
                            break;
                        // Other codes leave the views unchanged.
                        default:
                            break;
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                if (getActivity() == null) return;
                getActivity().runOnUiThread(ToastUtil::showErrorMessage);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (searchEmpPopwindow != null)
            searchEmpPopwindow.dismiss();
        ButterKnife.unbind(this);

        // Cancels pending OkHttpUtils requests carrying either tag when the views go away.
        OkHttpUtils.getInstance().cancelTag("bindDeviceInExhibition");
        OkHttpUtils.getInstance().cancelTag("searchUnitInExhibition");
    }
}
