/*
 * Turns a list of contact entries into editable employee rows through DefaultAdapter, which gets
 * one EmployeeHolder from getHolder per row. The holder inflates its layout and binds its
 * annotated fields in initView. refreshView then fills in the name and photo and sets a row click
 * that opens the employee editor. The click casts the context to GroupActivity, so the adapter has
 * to be built with that activity.
 */
package com.melreza.d3.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melreza.d3.R;
import com.melreza.d3.activity.AddEmployeesActivity;
import com.melreza.d3.activity.GroupActivity;
import com.melreza.d3.entity.UnitInfo;
import com.melreza.d3.holder.BaseHolder;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.Util;
import com.melreza.d3.view.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class EmployeesAdapter extends DefaultAdapter<UnitInfo.ChildrenUnitsEntity.ContactMenEntity> {
    private Context ctx;

    public EmployeesAdapter(Context context, List<UnitInfo.ChildrenUnitsEntity.ContactMenEntity> datas) {
        super(datas);
        this.ctx = context;
    }

    @Override
    public BaseHolder getHolder() {
        return new EmployeeHolder();
    }

    class EmployeeHolder extends BaseHolder<UnitInfo.ChildrenUnitsEntity.ContactMenEntity> {
        @Bind(R.id.riv_pic)
        RoundImageView rivPic;
        @Bind(R.id.tv_employee_name)
        TextView tv_employee_name;
        @Bind(R.id.tv_is_managements)
        TextView tv_is_managements;
        View view;

        @Override
        public void refreshView(UnitInfo.ChildrenUnitsEntity.ContactMenEntity employee) {
            // INVISIBLE rather than GONE keeps the hidden management label's space in the row
            // layout.
            tv_is_managements.setVisibility(View.INVISIBLE);
            tv_employee_name.setText(employee.nickname);
            ImageLoader.getInstance().displayImage(employee.headpic, rivPic, Util.getImageLoaderOption());


            view.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                // The bundle carries the host GroupActivity's contactUnit, an editor flag set to
                // true and the tapped employee's phone number.
                bundle.putInt("ids",((GroupActivity)ctx).contactUnit);
                bundle.putBoolean("editor",true);
                bundle.putString("phonenumber",employee.phone_number);
                ActUtil.toActiviy(ctx, AddEmployeesActivity.class,bundle);
            });
        }

        @Override
        public View initView() {
            // initView must run before refreshView, because view and the bound fields stay null
            // until ButterKnife.bind fills them from this inflated layout.
            view = View.inflate(ctx, R.layout.item_employee, null);
            ButterKnife.bind(this, view);

            return view;
        }
    }


}
