/*
 * Lists child units with a name, an address, an alarm-level icon and an alarm status label. The
 * holder's initView finds the three text views. refreshView calls setTvDrableLeft before setting
 * the name and address, and that helper picks the icon from alarm_level and the label from
 * has_alarm. Every holder shares the adapter's drawable field, which is overwritten on each bind.
 */
package com.melreza.d3.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.melreza.d3.R;
import com.melreza.d3.entity.ChildrenUnitsEntity;
import com.melreza.d3.holder.BaseHolder;

import java.util.List;

public class EnterpriseLocationAdapter extends DefaultAdapter<ChildrenUnitsEntity> {

    private Context ctx;
    Drawable drawable;

    public EnterpriseLocationAdapter(List<ChildrenUnitsEntity> datas, Context context) {
        super(datas);
        ctx = context;
    }

    @Override
    public BaseHolder<ChildrenUnitsEntity> getHolder() {
        return new EnterpriseLocationHolder();
    }

    class EnterpriseLocationHolder extends BaseHolder<ChildrenUnitsEntity> {
        View view;
        TextView tv_add_name;
        TextView tv_add_ress;
        TextView tv_state;

        @Override
        public void refreshView(ChildrenUnitsEntity childrenUnitsEntity) {

            setTvDrableLeft(tv_add_name,childrenUnitsEntity);
            tv_add_name.setText(childrenUnitsEntity.name);
            tv_add_ress.setText(childrenUnitsEntity.address);

        }



        /**
         * alarm_level 0, 1 and 2 map to the normal, blue and orange icons, and any other value,
         * such as 3 or -1, gets the alarm icon. The label is the first string only when has_alarm
         * equals 1; any other value gives the second.
         */
        private void setTvDrableLeft(TextView tv, ChildrenUnitsEntity childrenUnits) {
            int resId = 0;
            switch (childrenUnits.alarm_level){
                case 0:
                    resId = R.drawable.iv_enterprise_state_normal;
                    break;
                case 1:
                    resId = R.drawable.iv_enterprise_state_blue;
                    break;
                case 2:
                    resId = R.drawable.iv_enterprise_state_orange;
                    break;
                default:
                    resId = R.drawable.iv_enterprise_state_alarm;
                    break;
            }
            drawable = ctx.getResources().getDrawable(resId);
            String has_alarm = childrenUnits.has_alarm==1?"报警未处理":"正常";
            tv_state.setText(has_alarm);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are
            // first set to its minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(drawable, null, null, null);

        }

        @Override
        public View initView() {
            view = View.inflate(ctx, R.layout.item_enterprise_location, null);
            tv_add_name = (TextView) view.findViewById(R.id.tv_add_name);
            tv_add_ress = (TextView) view.findViewById(R.id.tv_add_ress);
            tv_state = (TextView) view.findViewById(R.id.tv_state);
            return view;
        }
    }
}
