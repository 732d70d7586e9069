// Stand-in for the ViewPagerIndicator library's LazyFragment (com.shizhefei), written from this
// project's callers: a support Fragment that builds its content (onCreateViewLazy) only once it is
// visible to the user, e.g. when its ViewPager page is selected.
package com.shizhefei.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class LazyFragment extends Fragment {

    private LayoutInflater inflater;
    private FrameLayout layout;
    private View contentView;
    private Bundle savedState;
    private boolean created;

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        this.savedState = savedInstanceState;
        layout = new FrameLayout(inflater.getContext());
        if (getUserVisibleHint()) {
            createLazy();
        }
        return layout;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && layout != null && !created) {
            createLazy();
        }
    }

    private void createLazy() {
        created = true;
        onCreateViewLazy(savedState);
        if (isResumed()) {
            onResumeLazy();
        }
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void onResumeLazy() {
    }

    protected void onDestroyViewLazy() {
    }

    protected void setContentView(int layoutResID) {
        setContentView(inflater.inflate(layoutResID, layout, false));
    }

    protected void setContentView(View view) {
        layout.removeAllViews();
        layout.addView(view);
        contentView = view;
    }

    public View getContentView() {
        return contentView;
    }

    public Context getApplicationContext() {
        return getActivity() != null ? getActivity().getApplicationContext() : null;
    }

    /**
     * Only resume is passed on; the library's LazyFragment also has onPauseLazy and
     * onFragmentStartLazy/onFragmentStopLazy hooks, and this stub calls none of them.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (created) {
            onResumeLazy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (created) {
            onDestroyViewLazy();
        }
        created = false;
        contentView = null;
        layout = null;
    }
}
