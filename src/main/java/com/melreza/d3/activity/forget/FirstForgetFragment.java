/*
 * First step of the password reset flow: the user types a number, the Next button is enabled only
 * at exactly 11 characters, and Next hands the text to the host ForgetPasswordActivity to open the
 * second step. Views are bound in onCreateView, the text listener is installed in
 * onActivityCreated once the views exist, and the bindings are cleared in onDestroyView.
 */
package com.melreza.d3.activity.forget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melreza.d3.R;
import com.melreza.d3.util.EdittextInputUtils;
import com.melreza.d3.util.Util;
import com.melreza.d3.view.ClearableEditText;

/**
 * Description: 忘记密码输入手机号Fragment
 */
public class FirstForgetFragment extends Fragment {
    @Bind(R.id.tv_finish)
    TextView tvFinish;
    @Bind(R.id.tv_print_phone)
    TextView tvPrintPhone;
    @Bind(R.id.et_username)
    ClearableEditText etUsername;
    @Bind(R.id.ll_phone)
    LinearLayout llPhone;
    @Bind(R.id.btn_next)
    Button btnNext;

    //最大长度
    private final int maxLength = 11;


    public FirstForgetFragment() {
    }

    public static FirstForgetFragment newInstance() {
        return new FirstForgetFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_first_forget, null);
        // Binding must happen here because initData and onClick use the bound fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    private void initData() {
        // On every text change, the space filter is reapplied with maxLength and the button's
        // enabled state, colour and background are recomputed. The check uses the literal 11
        // rather than maxLength, so the two must be changed together.
        etUsername.setOnTvClearableChangerListener(text -> {
            EdittextInputUtils.inputFilterSpace(etUsername, maxLength);
            if (etUsername.length() == 11) {
                btnNext.setEnabled(true);
                btnNext.setTextColor(getResources().getColor(R.color.white));
                btnNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.rouded_rectangle_nomal_green_shape));
            } else {
                btnNext.setEnabled(false);
                btnNext.setTextColor(getResources().getColor(R.color.group_list_gray));
                btnNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.rouded_rectangle_e9ebec_shape));
            }

        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);

    }

    @OnClick({R.id.btn_next, R.id.tv_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                //开启第二步fragment
                ForgetPasswordActivity forgetPasswordActivity = ((ForgetPasswordActivity) getActivity());
                String username = etUsername.getText().toString();
                Util.closeKeyboard(getActivity(), etUsername);
                forgetPasswordActivity.startTwoFragment(username);
                break;
            case R.id.tv_finish:
                // Back is delegated to the activity, whose onBackPressed decides from the back
                // stack count whether to pop a step or finish.
                getActivity().onBackPressed();
                break;
        }
    }
}
