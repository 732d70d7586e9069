/*
 * Fragment base that defers data loading: onCreateView inflates the layout from setContentView and
 * calls init, while lazyLoad runs the first time onResume finds the fragment visible and again
 * each time the fragment is unhidden. Subclasses supply the layout, view setup and the loading
 * itself.
 */
package com.melreza.d3.activity.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melreza.d3.base.BaseFragment;

public abstract class MainLazyloadFragment extends BaseFragment {
    /**
     * 布局缓存
     */
    protected View rootView;
    /**
     * 是否加载过
     */
  private boolean isLoad=true;
    /**
     * 重新显示时再次加载
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
               lazyLoad();
            }
    }
    /**
     * 布局文件设置
     * @return
     */
    protected abstract int setContentView();
    /**
     *  初始化视图控件
     */
    protected abstract void init();

    /**
     * 懒加载方法
     */
    protected abstract void lazyLoad();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(setContentView(), container, false);

        init();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.e("-s-", getClass().getSimpleName() + " onResume");
        // Example: a fragment added hidden is not visible on resume, so nothing loads until
        // onHiddenChanged(false) calls lazyLoad.
        if (isVisible()) {
            if (isLoad) {
                isLoad = false;
                lazyLoad();
            }
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
