package com.melreza.d3.activity.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melreza.d3.base.BaseFragment;

/**
 * Fragment for a ViewPager page whose data loads only once the page is shown: lazyLoad runs the
 * first time the page is both visible to the user and has its view, and once more after each time
 * its view is built again.
 */
public abstract class LazyloadFragment extends BaseFragment {
    /**
     * 布局缓存
     */
    protected View rootView;
    /**
     * The view exists and init() has run.
     */
    private boolean isPrepared;
    /**
     * lazyLoad has run for the current view.
     */
    private boolean isLoaded;

    /**
     * 布局文件设置
     */
    protected abstract int setContentView();

    /**
     * 初始化视图控件
     */
    protected abstract void init();

    /**
     * 懒加载方法
     */
    protected abstract void lazyLoad();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is assigned before init() so subclasses can look up views in it.
        rootView = inflater.inflate(setContentView(), container, false);
        init();
        isPrepared = true;
        tryLoad();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLoad();
    }

    private void tryLoad() {
        if (isPrepared && !isLoaded && getUserVisibleHint()) {
            isLoaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
        isLoaded = false;
    }
}
