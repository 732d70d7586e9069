package com.melreza.d3.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Pages of fragments for the report and group screens. The same pager as
 * MessageInfoPagerAdapter, under the name those screens use.
 */
public class StatementPagerAdapter extends MessageInfoPagerAdapter {

    public StatementPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm, list);
    }
}
