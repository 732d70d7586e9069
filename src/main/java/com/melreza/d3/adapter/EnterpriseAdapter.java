/*
 * Lists child units as manageable enterprise rows. Each holder is bound with ButterKnife in
 * initView and filled in refreshView. Tapping a row opens GroupActivity for that unit in manage
 * mode, and tapping the edit label opens AddEnterpriseActivity to edit it. Both routes pass the
 * unit id, but under different keys.
 */
package com.melreza.d3.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melreza.d3.R;
import com.melreza.d3.activity.AddEnterpriseActivity;
import com.melreza.d3.activity.GroupActivity;
import com.melreza.d3.entity.UnitInfo;
import com.melreza.d3.holder.BaseHolder;
import com.melreza.d3.util.ActUtil;

import java.util.List;

public class EnterpriseAdapter extends DefaultAdapter<UnitInfo.ChildrenUnitsEntity> {

    private Context ctx;

    public EnterpriseAdapter(Context ctx, List<UnitInfo.ChildrenUnitsEntity> datas) {
        super(datas);
        this.ctx = ctx;
    }

    @Override
    public BaseHolder getHolder() {
        return new EnterpriseHolder();
    }

    class EnterpriseHolder extends BaseHolder<UnitInfo.ChildrenUnitsEntity> {
        @Bind(R.id.tv_enterprise_name)
        TextView tvEnterpriseName;
        @Bind(R.id.tv_editor)
        TextView tvEditor;
        View view;

        @Override
        public void refreshView(UnitInfo.ChildrenUnitsEntity childrenUnits) {

            tvEnterpriseName.setText(childrenUnits.name);

            view.setOnClickListener(v -> {

                Bundle bundle = new Bundle();
                bundle.putInt("contactUnit", childrenUnits.unit_id);
                bundle.putString("title_name", childrenUnits.name);
                // Tags the group screen with UserCard set to manage, which the row click in
                // EnterpriseDeafualAdapter does not send.
                bundle.putString("UserCard","manage");
                ActUtil.toActiviyy(ctx, GroupActivity.class, bundle);

            });

            // The lambda parameter named view shadows the holder field only inside this listener.
            // This bundle puts the unit id under UserCard as an int and sets is_editor to true.
            tvEditor.setOnClickListener(view -> {
                Bundle bundle = new Bundle();
                bundle.putInt("UserCard",childrenUnits.unit_id);
                bundle.putBoolean("is_editor",true);
                ActUtil.toActiviy(ctx, AddEnterpriseActivity.class,bundle);

            });
        }

        @Override
        public View initView() {
            view = View.inflate(ctx, R.layout.item_enterprise, null);
            ButterKnife.bind(this, view);
            return view;
        }
    }
}
