/*
 * Shows contact entries as read-only employee rows, and tapping a row opens a contact detail
 * screen. DefaultAdapter gets an EmployeeHolder from getHolder. The holder's initView inflates the
 * row and looks up its views by id, and refreshView fills them and sets the click handler. The
 * constructor keeps the list it passes to the superclass in datas. The click casts the context to
 * GroupActivity, so the adapter must be created from that activity.
 */
package com.melreza.d3.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melreza.d3.MyApplication;
import com.melreza.d3.R;
import com.melreza.d3.activity.ContactDetailActivity;
import com.melreza.d3.activity.GroupActivity;
import com.melreza.d3.entity.UnitInfo;
import com.melreza.d3.holder.BaseHolder;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.view.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class EmployeesDefaultAdapter extends DefaultAdapter<UnitInfo.ChildrenUnitsEntity.ContactMenEntity> {

    private List<UnitInfo.ChildrenUnitsEntity.ContactMenEntity> datas;
    private Context ctx;


    public EmployeesDefaultAdapter(Context context, List<UnitInfo.ChildrenUnitsEntity.ContactMenEntity> datas) {
        super(datas);
        this.ctx = context;
        this.datas = datas;
    }

    @Override
    public BaseHolder getHolder() {
        return new EmployeeHolder();
    }


    public class EmployeeHolder extends BaseHolder<UnitInfo.ChildrenUnitsEntity.ContactMenEntity> {

        RoundImageView rivHead;
        TextView tvEmployeeName;
        TextView tvManagement;
        View view;


        @Override
        public void refreshView(UnitInfo.ChildrenUnitsEntity.ContactMenEntity contactMenEntity) {

            // Display options are read from the option field of a MyApplication object built for
            // this call.
            ImageLoader.getInstance().displayImage(contactMenEntity.headpic, rivHead,new MyApplication().option);
            tvEmployeeName.setText(contactMenEntity.nickname);
            tvManagement.setVisibility(View.INVISIBLE);

            view.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("name",contactMenEntity.nickname);
                bundle.putString("headpic",contactMenEntity.headpic);
                bundle.putString("phone",contactMenEntity.phone_number);
                // The detail screen receives the name, picture and phone, the host GroupActivity's
                // title_name as the group name, and type 2.
                bundle.putString("groupname",((GroupActivity)ctx).title_name);
                bundle.putInt("type",2);
                ActUtil.toActiviyy(ctx,ContactDetailActivity.class,bundle);
            });

        }

        @Override
        public View initView() {
            view = View.inflate(ctx, R.layout.item_default_employees, null);
            rivHead = (RoundImageView) view.findViewById(R.id.riv_pic);
            tvEmployeeName = (TextView) view.findViewById(R.id.tv_employee_name);
            // The id in this layout is tv_is_management, while the editable row layout uses
            // tv_is_managements.
            tvManagement = (TextView) view.findViewById(R.id.tv_is_management);
            return view;
        }
    }

}
