/*
 * Feeds a RecyclerView from one mixed list of Entity rows and uses each row's typeItem to pick one
 * of three layouts: a section title (0), an enterprise unit (1) or a monitored device (2).
 * onCreateViewHolder inflates the layout for that type, and onBindViewHolder casts the row to
 * ChildrenUnitsEntity or MonitorEntitys to fill it, so a row's typeItem must match its real class
 * or the cast fails. Device rows are SlidingButtonView items that report swipes back to this
 * adapter. mMenu records the one row whose swipe menu is open, and a tap on a device row first
 * closes that menu before any screen is opened.
 */
package com.melreza.d3.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melreza.d3.R;
import com.melreza.d3.activity.EquipmentDetail2Activity;
import com.melreza.d3.activity.FacilityParticularActivity;
import com.melreza.d3.activity.FireWebRtcActivity;
import com.melreza.d3.dialog.NoteDialog;
import com.melreza.d3.entity.ChildrenUnitsEntity;
import com.melreza.d3.entity.Entity;
import com.melreza.d3.entity.MonitorEntitys;
import com.melreza.d3.listener.IonSlidingViewClickListener;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.Util;
import com.melreza.d3.widget.SlidingButtonView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class VrticalListAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SlidingButtonView.IonSlidingButtonListener {
    private Context ctx;
    private IonSlidingViewClickListener mIDeleteBtnClickListener;
    private List<Entity> list;
    /**
     * The device row whose swipe menu is open, or null when none is; set by onMenuIsOpen and
     * cleared only by closeMenu.
     */
    private SlidingButtonView mMenu;
    @Override
    public int getItemViewType(int position) {
        if ( getItemCount() == 0)
            return 0;
        Entity it = list.get(position);
        // The value returned here picks the layout in onCreateViewHolder and the holder cast in
        // onBindViewHolder.
        return it.typeItem;
    }
    public VrticalListAdapter(Context ctx, final List<Entity> list,
                              Fragment fragment) {
       this.list=list;
        this.ctx = ctx;
        // The fragment must implement IonSlidingViewClickListener, or this cast throws
        // ClassCastException while the adapter is being built.
        mIDeleteBtnClickListener = (IonSlidingViewClickListener) fragment;

    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int vrticalItemType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Types other than 0, 1 or 2 get a null holder, so every Entity in the list needs one of
        // these three typeItem values.
        switch (vrticalItemType){
            case 0:
                return new TitleHolder(inflater.inflate(R.layout.title_layout_item,parent, false));
            case 1:
                return new  EnterpriseHolder(inflater.inflate(R.layout.item_enterprise_pager,parent, false));
            case 2:
                return new  EquipmentHolder(inflater.inflate(R.layout.item_equipment_pager,parent, false));
            default:
                return null;
        }
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is read again from the row, by the same getItemViewType that chose the holder,
        // so each cast below matches the holder created for this position.
        int itemType = getItemViewType(position);
        switch (itemType) {
            case 0:
                TitleHolder titleHolder = (TitleHolder) holder;
                titleHolder.tvTitle.setText(list.get(position).titleName);
                break;
            case 1:
                disPlayEnterprise((ChildrenUnitsEntity) list.get(position),(EnterpriseHolder) holder);
                break;
            case 2:
                disPlayEquipment((MonitorEntitys) list.get(position),(EquipmentHolder) holder);
                break;
        }
    }
    /**
     * Fills an enterprise row: the alarm icon shows only for a non-zero level, the name is blank
     * when empty, and a tap opens EquipmentDetail2Activity for this unit.
     */
    private void disPlayEnterprise(ChildrenUnitsEntity entity, EnterpriseHolder holder) {
        //0表示级无异常；1表示蓝色预警；
        // 2表示橙色预警；3表示红色预警；其他表示未知异常
        holder.tv_normal_point.setVisibility(entity.alarm_level==0?View.GONE:View.VISIBLE);
        // Level 1 gives the blue icon and 2 the orange one; level 3 and any unlisted value both
        // end on ic_enterprise_alarm, and level 0 clears the image that the line above already
        // hid.
        switch (entity.alarm_level) {
            case 0://无异常
                holder.tv_normal_point.setImageResource(0);
                break;
            case 1://蓝色预警
                holder.tv_normal_point.setImageResource(R.drawable.ic_enterprise_alarm_blue);
                break;
            case 2://橙色预警
                holder.tv_normal_point.setImageResource(R.drawable.ic_enterprise_alarm_orange);
                break;
            case 3://红色预警
                holder.tv_normal_point.setImageResource(R.drawable.ic_enterprise_alarm);
            default://未知异常
                holder.tv_normal_point.setImageResource(R.drawable.ic_enterprise_alarm);
                break;
        }
        holder.tvName.setText(TextUtils.isEmpty(entity.name) ? "" : entity.name);
        // Every enterprise row gets the same packaged drawable as its icon, loaded through
        // ImageLoader with the shared display options.
        ImageLoader.getInstance().displayImage("drawable://2131230885", holder.iv_icon, Util.getImageLoaderOption());
        //跳转二下级单位
        holder.rlItem.setOnClickListener(v -> {
            // The lambda captures entity, so each bind replaces the listener and a recycled row
            // opens the unit it now shows; has_next_unit is passed under the key have_group.
            Bundle bundle = new Bundle();
            bundle.putString("title", entity.name);
            bundle.putInt("unit_id", entity.unit_id);
            bundle.putBoolean("have_group", entity.has_next_unit);
            ActUtil.toInFlageActiviy(ctx, EquipmentDetail2Activity.class, bundle);
        });
    }

    /**
     * Fills a device row and wires its click targets: the row body, the remarks area, the swipe
     * menu's delete text, and a check button shown only for one device and branch type.
     */
    private void disPlayEquipment(MonitorEntitys entityMonitors, EquipmentHolder holder) {
        holder.tvName.setText(entityMonitors.name);
        holder.tv_alarms.setText(TextUtils.isEmpty(entityMonitors.last_alarm_str) ? "" : entityMonitors.last_alarm_str);
            ImageLoader.getInstance().displayImage(entityMonitors.headpic, holder.iv_icon, Util.getImageLoaderOption());
        int signal_strength_level = entityMonitors.signal_strength_level;
//                信号强度等级（1优，2良，3中，4差）
        holder.rl_ringht.setVisibility((TextUtils.isEmpty(entityMonitors.remarks)&&(entityMonitors.remark_pictures==null||entityMonitors.remark_pictures.size()==0))?View.GONE:View.VISIBLE);
        // The remarks area is visible only when remarks text or at least one remark picture
        // exists, a null picture list counting as none; a tap builds a NoteDialog from those
        // remarks and pictures.
        holder.rl_ringht.setOnClickListener(v-> {
            NoteDialog noteDialog=new NoteDialog(ctx,entityMonitors.remarks,entityMonitors.remark_pictures);
        });
        // Device types 27 and 28 ignore the reported signal level and always read 优 here, and [在线]
        // in the status text below.
        if(entityMonitors.device_type == 27 || entityMonitors.device_type == 28){
            holder.tv_star.setText("优");
        }else{
            // A level outside 1–4 clears tv_star, so a recycled row does not keep the text it
            // had before.
            switch (signal_strength_level) {
                case 1:
                    holder.tv_star.setText("优");
                    break;
                case 2:
                    holder.tv_star.setText("良");
                    break;
                case 3:
                    holder.tv_star.setText("中");
                    break;
                case 4:
                    holder.tv_star.setText("差");
                    break;
                default:
                    holder.tv_star.setText("");
                    break;
            }
        }
        if(entityMonitors.device_type == 27 || entityMonitors.device_type == 28){
            holder.tv_condition.setText("[在线]");
        }else{
            // online 0 reads [离线]; any other value reads [在线].
            holder.tv_condition.setText(entityMonitors.online == 0 ? "[离线]" : "[在线]");
        }
        holder.rlItem.setOnClickListener(view -> {

            // While any swipe menu is open, a tap on a row only closes it; the details screen
            // opens on a later tap, once mMenu is null again.
            if (menuIsOpen()) {
                closeMenu();//关闭菜单
            }else{//没关闭滑动事件
                Bundle bundle1=new Bundle();
                bundle1.putString("id",entityMonitors.u_id);
                bundle1.putString("name",entityMonitors.name);
                bundle1.putString("haedpic",entityMonitors.headpic);
                bundle1.putInt("hasTk",entityMonitors.has_tk);
                bundle1.putInt("type",entityMonitors.device_type);
                ActUtil.toActiviy(ctx, FacilityParticularActivity.class,bundle1);
            }
        });
        // Only online == 1 hides the overlay, so types 27 and 28 still get it when online is 0
        // even though their text reads [在线].
        if(entityMonitors.online==1 ){
            holder.iv_backgroup.setVisibility(View.GONE);
        }else {
            holder.iv_backgroup.setVisibility(View.VISIBLE);
        }

        // Closes the open menu first, then asks Util.getEquipmentDetail for this device by its
        // u_id.
        holder.btn_Delete.setOnClickListener(v -> {
            closeMenu();
            Util.getEquipmentDetail(ctx,entityMonitors.u_id);
        });
        // The check button exists only for device_type 46 with branch_type 139; the else branch
        // hides it again so a recycled row does not keep it.
        if(entityMonitors.device_type == 46 && entityMonitors.branch_type == 139) {
            holder.btCheck.setVisibility(View.VISIBLE);
            holder.btCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id",entityMonitors.u_id);
                    bundle.putString("name",entityMonitors.name);
                    bundle.putString("headPic",entityMonitors.headpic);
                    bundle.putInt("type",entityMonitors.device_type);
                    bundle.putInt("fenzhi_type",entityMonitors.branch_type);
                    ActUtil.toActiviy(ctx, FireWebRtcActivity.class,bundle);
                }
            });
        }else{
            holder.btCheck.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, which also makes getItemViewType return 0 before it touches
        // the list.
        return list==null?0:list.size();
    }

    
    /**
     * Holds the device row's views; the row's root view must be a SlidingButtonView, because the
     * constructor casts it and registers this adapter to hear its menu-open and touch events.
     */
    class EquipmentHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon, iv_backgroup;
        TextView tvName, tv_condition, tv_star, tv_alarms;
        TextView btn_Delete;
        RelativeLayout rlItem, rl_ringht;
        View btCheck;

        public EquipmentHolder(View itemView) {
            super(itemView);
            iv_backgroup = itemView.findViewById(R.id.iv_backgroup);
            rlItem = itemView.findViewById(R.id.item_left);
            iv_icon = itemView.findViewById(R.id.iv_equipment_icon);
            tvName = itemView.findViewById(R.id.tv_equipment_name);
            tv_condition = itemView.findViewById(R.id.tv_equipment_condition);
            tv_star = itemView.findViewById(R.id.tv_equipment_star);
            tv_alarms = itemView.findViewById(R.id.tv_alarms);
            rl_ringht= itemView.findViewById(R.id.rl_ringht);
            btn_Delete = itemView.findViewById(R.id.tv_delete);
            ((SlidingButtonView) itemView).setSlidingButtonListener(VrticalListAdapter.this);
            btCheck = itemView.findViewById(R.id.bt_check);
        }
    }

    /**
     * Views for an enterprise row; ButterKnife binds first and the findViewById lookups then set
     * each field that disPlayEnterprise uses.
     */
    class EnterpriseHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon, tv_normal_point;
        TextView tvName, tv_condition, tv_star;
        RelativeLayout rlItem;

        public EnterpriseHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            iv_icon = itemView.findViewById(R.id.iv_enterprise_icon);
            tvName = itemView.findViewById(R.id.tv_enterprise_name);
            tv_condition = itemView.findViewById(R.id.tv_enterprise_condition);
            tv_star = itemView.findViewById(R.id.tv_enterprise_star);
            rlItem = itemView.findViewById(R.id.rl_enterprise_item);
            tv_normal_point = itemView.findViewById(R.id.tv_normal_point);
        }
    }

    /**
     * Holds the single TextView of a section title row.
     */
    class TitleHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        public TitleHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }
    //    记录当前被打开的菜单
    @Override
    public void onMenuIsOpen(View view) {
            // The cast needs a SlidingButtonView; the last view reported replaces any earlier one.
            mMenu = (SlidingButtonView) view;
    }
//    如果有其他滑动菜单被打开，则关闭。
    @Override
    public void onDownOrMove(SlidingButtonView slidingButtonView) {
        // The check is by reference against the touched view, so touching the row whose menu is
        // open leaves it open while touching any other row closes it.
        if( menuIsOpen()) {
            if(mMenu != slidingButtonView) {
                closeMenu();
            }
        }
    }

    /**
     * Returns at once when no menu is open; otherwise tells that view to close and clears mMenu so
     * menuIsOpen turns false.
     */
    public void closeMenu() {
        if(mMenu==null){
            return;
        }
        mMenu.closeMenu();
        mMenu = null;
    }

    /**
     * Returns a boxed Boolean that is never null; the closed case is also logged under the tag
     * asd.
     */
    public  Boolean menuIsOpen() {
        if(mMenu != null) {
            return true;
        }else{
            Log.i("asd","mMenu为null");
            return false;
        }
    }
}
