/*
 * Pages through a caller-supplied list of fragments, one page per entry.
 */
package com.melreza.d3.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MessageInfoPagerAdapter extends FragmentPagerAdapter {
    List<Fragment> mList;

    public MessageInfoPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        // getCount reads the list size directly, so the list must be non-null once a pager uses
        // this adapter.
        if (mList == null)
            return null;
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

}
