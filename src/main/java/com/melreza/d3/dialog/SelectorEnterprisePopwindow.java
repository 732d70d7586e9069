/*
 * Lists entities in a RecyclerView inside a popup that drops down below an anchor view. Row taps
 * and taps on the surrounding area are forwarded to an OnPopClickListener. Data comes from the
 * constructor or later from notifyAdapter, which also hides the loading view.
 */
package com.melreza.d3.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melreza.d3.R;
import com.melreza.d3.adapter.SelectorEnterpriseAdapter;
import com.melreza.d3.entity.Entity;

import java.util.ArrayList;
import java.util.List;

public class SelectorEnterprisePopwindow extends BaseSelectorPopwindow {
    List<Entity> data=new ArrayList<Entity>();
    private  View load;
    private  SelectorEnterpriseAdapter adapter;
    private Context ctx;
    public SelectorEnterprisePopwindow(Context context,List<Entity> entities) {
        super(context);
        this.ctx = context;
        init();
        // A null list is skipped, leaving the list empty until notifyAdapter supplies data.
        if (null!=entities){
            data.addAll(entities);
        }
    }
    /**
     * Clears and refills the same list the adapter was built on, then refreshes it. Entities must
     * not be null here, since addAll would throw.
     */
    public void notifyAdapter(List<Entity> entities){
        data.clear();
        data.addAll(entities);
        if (null!=load){
            load.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }
    @Override
    public void initViews(View view) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rl_selector);
        load = view.findViewById(R.id.rl_loading);
        // Taps on this view go to onOhterClick; the listener is read at tap time, so it may be set
        // after construction.
        view.findViewById(R.id.view).setOnClickListener((v)->{
            if (null != listener) {
                listener.onOhterClick();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(ctx));
        adapter = new SelectorEnterpriseAdapter(data, ctx);
        recyclerView.setAdapter(adapter);
        adapter.setOnTextClickListener((entity ->{
            if (null != listener) {
                listener.onClick(entity);
            }
            }));

    }

    @Override
    public void show(View parent) {
        this.showAsDropDown(parent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_selector_enterprise;
    }

    public interface OnPopClickListener {
        void onClick(Entity entity);
        void onOhterClick();
    }

    OnPopClickListener listener;

    public void setOnPopClickListener(OnPopClickListener listener) {
        this.listener = listener;
    }

}
