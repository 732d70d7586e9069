/*
 * Pages through a fixed list of fragments. instantiateItem adds a fragment to the FragmentManager
 * itself and runs the transaction at once so its view exists, then attaches that view to the pager
 * container. destroyItem only detaches the view and leaves the fragment added, so returning to a
 * page reattaches the same fragment and view.
 */
package com.melreza.d3.wisdomopen.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import java.util.List;

public class HomeViewPageAdapter extends FragmentPagerAdapter {
    private List<Fragment> mList;
    private FragmentManager fm;

    public HomeViewPageAdapter(FragmentManager fm, List<Fragment> mList) {
        super(fm);
        this.fm = fm;
        this.mList = mList;
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the fragment's own id as the item id.
        return mList.get(position).getId();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(((Fragment) object).getView());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        // Only the first visit adds the fragment; the tag is the fragment class's simple name, so
        // two pages of the same class get the same tag.
        if (!fragment.isAdded()) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(fragment, fragment.getClass().getSimpleName());
            transaction.commit();
            // 立即执行事务，使fragment的视图可用
            fm.executePendingTransactions();
        }
        // A view can have one parent, and addView throws if it already has one, so it is attached
        // only when detached.
        if (fragment.getView().getParent() == null) {
            container.addView(fragment.getView());
        }
        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Defers to the base class, which returns null, so pages have no titles.
        return super.getPageTitle(position);
    }
}
