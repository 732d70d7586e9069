/*
 * Shows equipment details for the host activity's uid, acting as the view side of the contract.
 * When the activity is created, it builds the presenter once and asks it for the details. The
 * presenter's replies come back through the contract methods, and the toast and dialog callbacks
 * post their work to the UI thread. When the view is destroyed, the pending request is cancelled,
 * any login dialog is dismissed and the bound list is released.
 */
package com.melreza.d3.activity.threshold.fragment.basic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melreza.d3.R;
import com.melreza.d3.activity.threshold.HidePageActvity;
import com.melreza.d3.dialog.AlertDialog;
import com.melreza.d3.entity.EquipmentDetial;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;

public class BasicInfoFragment  extends Fragment implements BasicInfoContract.View {

    @Bind(R.id.basic_info)
    ListView basicInfo;

    private AlertDialog dialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view  = View.inflate(getActivity(), R.layout.fragment_basic_info, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();

    }



        private  BasicInfoPresenter presenter;
    private void initData() {

        if (presenter == null) {
            presenter = new BasicInfoPresenter(this);
        }
        // The host must be a HidePageActvity, or this cast throws.
        presenter.getEquipentInfo(((HidePageActvity)getActivity()).getUid());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // presenter 请求服务器 需要销毁
        presenter.onDestroyView();

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        ButterKnife.unbind(this);

    }



    @Override
    public void showFailToast(String error) {

        getActivity().runOnUiThread(() -> ToastUtil.showFailMessage(error));

    }

    @Override
    public void tokenErrorDialog(String error) {
        // Keeping the dialog lets onDestroyView dismiss it if it is still showing.
        getActivity().runOnUiThread(() -> dialog = DialogUtils.showLoginDialog(getActivity(),error));

    }

    @Override
    public void showErrorToast() {

        getActivity().runOnUiThread(ToastUtil::showErrorMessage);
    }

    @Override
    public void showEquipmentInfo(EquipmentDetial detial) {


    }
}
