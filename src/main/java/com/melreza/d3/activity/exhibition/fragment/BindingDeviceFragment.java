/*
 * Lets the user confirm a device ID before binding it to a location. The ID arrives through the
 * arguments set by newInstance and is read in onCreate. initData shows it in the text field and
 * asks the server whether the device is already bound, and the answer sets isBinding. The bind
 * button then asks for confirmation when isBinding is true, or goes straight to the host
 * activity's location step. onDestroyView unbinds the views and cancels the info request by its
 * tag.
 */
package com.melreza.d3.activity.exhibition.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.d3.R;
import com.melreza.d3.activity.exhibition.BindingDeviceActivity;
import com.melreza.d3.dialog.PassWordDialog;
import com.melreza.d3.entity.DeviceInfoInExhibitionEntity;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Request;

public class BindingDeviceFragment extends Fragment {
    private static final String TAG = "BindingDeviceFragment";
    @Bind(R.id.et_emp_id)
    EditText etEmpId;
    @Bind(R.id.tv_binding)
    TextView tvBinding;
    View view;
    private String bind_id;
    /**
     * Stays false until a code 1 response reports have_been_bound as 1. A click made before that
     * reply arrives, or after a failed request, therefore skips the confirmation.
     */
    private boolean isBinding;

    public static BindingDeviceFragment newInstance(String id) {
        BindingDeviceFragment fragment = new BindingDeviceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bind_id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments, bind_id stays null.
        if (arguments == null) return;
        bind_id = arguments.getString("bind_id");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_binding_device, container, false);
        }
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    private void initData() {
        etEmpId.setText(bind_id);
        HttpManager.getInstance().getDeviceInfoInExhibition(bind_id, new StringCallback() {
            @Override
            protected String parseNetworkString(String s) {
                // Parsing runs on the callback's thread. Only the work that touches views is
                // posted to the UI thread, and only while the fragment is still attached.
                DeviceInfoInExhibitionEntity entity = new Gson().fromJson(s, DeviceInfoInExhibitionEntity.class);
                if (getActivity() != null)
                    getActivity().runOnUiThread(() -> {
                        // Code 0 shows the raw response as a failure, 1 records the bound state, 3
                        // opens the login dialog with the response, and any other code is ignored.
                        switch (entity.code) {
                            case 0:
                                ToastUtil.showFailMessage(s);
                                break;
                            case 1:
                                isBinding = entity.have_been_bound == 1;
                                break;
                            case 3:
                                DialogUtils.showLoginDialog(getActivity(),s);
                                break;
                        }
                    });
                // The raw response is logged whether or not the fragment is still attached.
                Log.e(TAG, s);
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                if (getActivity() != null)
                    getActivity().runOnUiThread(ToastUtil::showErrorMessage);
            }
        });
    }

    @OnClick({R.id.iv_return_image, R.id.tv_binding})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return_image:
                getActivity().onBackPressed();
                break;
            case R.id.tv_binding:
                // Only the field's text is checked for emptiness; the ID passed on to the location
                // step is bind_id from the arguments.
                if (TextUtils.isEmpty(etEmpId.getText().toString())) {
                    ToastUtil.showToast("绑定ID不能为空！");
                } else if (isBinding) {
                    // A device that is already bound needs confirmation. The negative button does
                    // nothing, and the positive one continues to the location step.
                    new PassWordDialog(getActivity()).builder()
                            .setTitle("该设备已被绑定\n你确定更换为当前设备？")
                            .setMsg("            ")
                            .setNegativeButton("取消", v -> {

                            })
                            .setPositiveButton("确定", v -> {
                                startBindingLocationFragment();
                            })
                            .showAndGoneEdittext();
                } else {
                    startBindingLocationFragment();
                }
                break;
        }
    }

    /**
     * The cast requires the fragment to be hosted by BindingDeviceActivity; any other host throws
     * ClassCastException.
     */
    private void startBindingLocationFragment() {
        //添加绑定位置页面
        ((BindingDeviceActivity) getActivity()).startBindingLocationFragment(bind_id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Cancels pending OkHttpUtils requests carrying the tag getDeviceInfoInExhibition along
        // with the views.
        OkHttpUtils.getInstance().cancelTag("getDeviceInfoInExhibition");
    }
}
