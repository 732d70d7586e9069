/*
 * Last step of the password reset flow: it shows its layout and reacts only to tv_finish, which
 * hands navigation back to the host activity.
 */
package com.melreza.d3.activity.forget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melreza.d3.R;

/**
 * Description: 重置密码
 */
public class FourForgetFragment extends Fragment {
    public FourForgetFragment() {
    }

    public static FourForgetFragment newInstance() {
        return new FourForgetFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_four_forget, null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The activity's onBackPressed decides from its back stack count whether to pop or finish;
     * with four or more entries it finishes.
     */
    @OnClick({R.id.tv_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_finish:
                getActivity().onBackPressed();
                break;
        }
    }
}
