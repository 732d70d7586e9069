package com.melreza.d3.activity.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melreza.d3.base.BaseFragment;

import butterknife.ButterKnife;

/**
 * Fragment that inflates getLayoutId(), binds its @Bind fields and hands the view to initView.
 */
public abstract class SimpleFragment extends BaseFragment {

    protected abstract int getLayoutId();

    /**
     * Runs once the fields are bound.
     */
    protected abstract void initView(View view);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
