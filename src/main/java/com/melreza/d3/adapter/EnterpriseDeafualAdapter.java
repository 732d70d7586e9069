/*
 * Lists child units as plain enterprise rows whose only action is opening GroupActivity for the
 * tapped unit, passing its id and name. getHolder supplies an EnterpriseHolder, whose initView
 * inflates the row and finds the name view for refreshView to fill. Besides passing the list to
 * DefaultAdapter, the constructor also stores it and an isManage flag.
 */
package com.melreza.d3.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melreza.d3.R;
import com.melreza.d3.activity.GroupActivity;
import com.melreza.d3.entity.UnitInfo;
import com.melreza.d3.holder.BaseHolder;
import com.melreza.d3.util.ActUtil;

import java.util.List;

public class EnterpriseDeafualAdapter extends DefaultAdapter<UnitInfo.ChildrenUnitsEntity> {
    private static final String TAG = "EnterpriseDeafualAdapter";


    private List<UnitInfo.ChildrenUnitsEntity> datas;
    private int isManage;
    private Context ctx;

    public EnterpriseDeafualAdapter(Context context, List<UnitInfo.ChildrenUnitsEntity> datas, int isManage) {
        super(datas);
        this.datas = datas;
        this.isManage =isManage;
        this.ctx = context;
    }


    @Override
    public BaseHolder getHolder() {
        return new EnterpriseHolder();
    }

    public   class EnterpriseHolder extends BaseHolder<UnitInfo.ChildrenUnitsEntity> {
        View view ;
        TextView tv_enterprise_name;



        @Override
        public void refreshView(UnitInfo.ChildrenUnitsEntity childrenUnits) {
            tv_enterprise_name.setText(childrenUnits.name);
            // This bundle carries only contactUnit and title_name, with no UserCard entry, unlike
            // the row click in the management adapter.
            view.setOnClickListener(view -> {
                Bundle bundle = new Bundle();
                bundle.putInt("contactUnit", childrenUnits.unit_id);
                bundle.putString("title_name", childrenUnits.name);
                ActUtil.toActiviyy(ctx, GroupActivity.class, bundle);
            });

        }

        @Override
        public View initView() {
            view = View.inflate(ctx, R.layout.item_deafult_enterprise, null);
            tv_enterprise_name = (TextView) view.findViewById(R.id.tv_enterprise_name);

            return view;
        }
    }
}
