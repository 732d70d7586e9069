/*
 * Full-screen dialog holding a RecyclerView with a SelectorFloorAdapter. It closes through the
 * delete icon, a tap outside, or the back key. The adapter starts empty, and callers fill it
 * through getAdapter.
 */
package com.melreza.d3.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.melreza.d3.R;
import com.melreza.d3.adapter.SelectorFloorAdapter;

public class SelectorFloorDialog extends BaseDialog {

    private SelectorFloorAdapter adapter;

    /**
     * Returns the adapter created in initView, so a caller can supply floor rows; it is null until
     * initView has run.
     */
    public SelectorFloorAdapter getAdapter() {
        return adapter;
    }

    public SelectorFloorDialog(Context context) {
        super(context);
    }


    private RecyclerView recyclerView;

    @Override
    protected void initView(Context context) {
        super.initView(context);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        findView(getView());

        adapter = new SelectorFloorAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    private void findView(View view) {
        view.findViewById(R.id.iv_delete).setOnClickListener(v -> {
            dismiss();
        });
        recyclerView = (RecyclerView) findViewById(R.id.recycleview);
    }

    @Override
    protected void setwl(WindowManager.LayoutParams wl) {
        // Both dimensions are MATCH_PARENT, so the dialog window fills the screen.
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_selector_floor;
    }
}
