/*
 * Fills the fragment's two view fields from the inflated layout by id on bind and sets both back
 * to null on unbind. findRequiredView fails if either id is absent from the layout.
 */
package com.melreza.d3.wisdomopen.fragment;


import butterknife.ButterKnife;

import com.melreza.d3.R;

public class EmergencyRecordFragment$$ViewBinder<T extends EmergencyRecordFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mRecyclerView = finder.castView(finder.findRequiredView(source,
                R.id.rv_emergency_record, "field 'mRecyclerView'"), R.id.rv_emergency_record, "field 'mRecyclerView'");
        target.mRefreshLayout = finder.castView(finder.findRequiredView(source,
                R.id.srl_emergency_record, "field 'mRefreshLayout'"), R.id.srl_emergency_record,
                "field 'mRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // With both fields cleared, the fragment can tell a destroyed view from a live one by null
        // checks.
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
