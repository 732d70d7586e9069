/*
 * Lists notice recipients as section headers, enterprise rows and employee rows, picked by each
 * Entity's typeItem value 0, 1 or 2. map holds the checked state by position for the enterprise
 * and employee rows, and row taps copy that choice into the SelectReceive singleton as a unit_id
 * or phone_number. notifyData swaps in a new list and rebuilds map from what SelectReceive already
 * holds, so choices made elsewhere stay checked. Enterprise rows also open
 * NoticeChoosePeopleActivity for their unit.
 */
package com.melreza.d3.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melreza.d3.R;
import com.melreza.d3.activity.NoticeChoosePeopleActivity;
import com.melreza.d3.entity.Entity;
import com.melreza.d3.entity.UnitInfo;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.SelectReceive;
import com.melreza.d3.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class NoticeEnterpriseAdapter extends BaseAdapter {

    private static final String TAG = "NoticeEnterpriseAdapter";

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_ENTERPRISE = 1;
    private static final int TYPE_EMPLOYEES = 2;

    private ArrayList<Entity> mList;
    private Context mContext;
    /**
     * disPlay methods unbox map.get(position), so every enterprise or employee position needs an
     * entry before it is shown.
     */
    HashMap<Integer, Boolean> map;//记录各项是否选中

    public HashMap<Integer, Boolean> getMap() {
        return map;
    }

    public void setMap(HashMap<Integer, Boolean> map) {
        this.map = map;
    }


    public ArrayList<Entity> getmList() {
        return mList;
    }

    public void setmList(ArrayList<Entity> mList) {
        this.mList = mList;
    }

    public NoticeEnterpriseAdapter(Context mContext, ArrayList<Entity> list) {
        super();
        this.mList = list;
        this.mContext = mContext;
        // Every row whose typeItem is not 0 starts unchecked, whatever SelectReceive holds; only
        // notifyData consults SelectReceive.
        map = new HashMap<Integer, Boolean>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).typeItem != TYPE_ITEM) {
                map.put(i,false);
            }
        }
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Entity getItem(int position) {
        // Returns null only for a null or empty list; any other position out of range throws from
        // ArrayList.get.
        if (mList != null && mList.size() != 0) {
            return mList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Must stay within 0 to getViewTypeCount() - 1, here 0 to 2, because the ListView keeps
        // separate recycle pools by this value.
        return mList.get(position).typeItem;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Entity entity = mList.get(position);
        int type = getItemViewType(position);
        ViewHolderEnterprise viewHolder;
        ViewHolderEmployees viewHolderEmployees;
        switch (type) {
            case TYPE_ITEM:
                // Header rows build a new TextView on every call with 5dp padding and never reuse
                // convertView.
                int padding = Util.dp2Px(mContext,5);
                TextView tv = new TextView(mContext);
                tv.setPadding(padding,padding,padding,padding);
                tv.setText(entity.titleName == null ? "" : entity.titleName);
                return tv;

            case TYPE_ENTERPRISE:
                if (convertView == null) {
                    convertView = View.inflate(mContext, R.layout.notice_enterprise_item, null);
                    viewHolder = new ViewHolderEnterprise(convertView);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolderEnterprise) convertView.getTag();
                }
                // The casts require typeItem 1 rows to be ChildrenUnitsEntity and typeItem 2 rows
                // to be ContactMenEntity.
                disPlayEnterprise((UnitInfo.ChildrenUnitsEntity) entity, viewHolder, position);

                break;
            case TYPE_EMPLOYEES:
                if (convertView == null) {
                    convertView = View.inflate(mContext, R.layout.notice_employees_item, null);
                    viewHolderEmployees = new ViewHolderEmployees(convertView);
                    convertView.setTag(viewHolderEmployees);
                } else {
                    viewHolderEmployees = (ViewHolderEmployees) convertView.getTag();
                }
                disPlayEmployee((UnitInfo.ChildrenUnitsEntity.ContactMenEntity) entity, viewHolderEmployees, position);
                break;
        }
        return convertView;
    }

    private void disPlayEmployee(final UnitInfo.ChildrenUnitsEntity.ContactMenEntity menEntity, final ViewHolderEmployees entitiesHolder, final int position) {
        entitiesHolder.notivceName.setText(menEntity == null ? "" : menEntity.nickname);
        ImageLoader.getInstance().displayImage(menEntity == null ? null : menEntity.headpic, entitiesHolder.ivNoticePic, Util.getImageLoaderOption());
        entitiesHolder.cb_checked.setChecked(map.get(position));
        // The whole row toggles the checkbox; the new state goes into map, so a recycled view
        // shows it again, and the phone number is added to or removed from SelectReceive.
        entitiesHolder.view.setOnClickListener(v -> {
            entitiesHolder.cb_checked.toggle();
            map.put(position, entitiesHolder.cb_checked.isChecked());
            //记录选择的接收人
            if (entitiesHolder.cb_checked.isChecked()) {
                SelectReceive.getInstance().addEmployeesIdList(menEntity.phone_number);
            } else {
                SelectReceive.getInstance().removeEmployeesIdList(menEntity.phone_number);
            }
        });
    }

    /*显示列表和多选处理*/
    private void disPlayEnterprise(final UnitInfo.ChildrenUnitsEntity entity, final ViewHolderEnterprise enterpriseHolder, final int position) {
        enterpriseHolder.notivcePeopleTitle.setText(entity == null ? "" : entity.name);
        enterpriseHolder.cb_checked.setChecked(map.get(position));
        // Same toggle as the employee rows, keyed by unit_id in SelectReceive.
        enterpriseHolder.view.setOnClickListener(v -> {
            enterpriseHolder.cb_checked.toggle();
            map.put(position, enterpriseHolder.cb_checked.isChecked());
            //记录选择的接收人
            if (enterpriseHolder.cb_checked.isChecked()) {
                SelectReceive.getInstance().addEnterpriseIdList(entity.unit_id);
            } else {
                SelectReceive.getInstance().removeEnterpriseIdList(entity.unit_id);
            }
        });

        enterpriseHolder.btnAddNotice.setOnClickListener(v -> {
            //跳转到指定通知给企业选择企业人员界面
            Bundle bundle = new Bundle();
            // Opens the people picker for this unit with is_first_open false.
            bundle.putBoolean("is_first_open", false);
            bundle.putInt("unit_id", entity.unit_id);
            ActUtil.toActiviy(mContext, NoticeChoosePeopleActivity.class, bundle);
        });
    }

    public void notifyData(ArrayList<Entity> mList) {
        this.mList = mList;
        map.clear();
        // Only typeItem 1 and 2 rows get entries here; header rows are left out since they are
        // never looked up.
        for (int i = 0; i < mList.size(); i++) {
            Entity entity = mList.get(i);
            if (entity.typeItem == TYPE_ENTERPRISE) {
                UnitInfo.ChildrenUnitsEntity childrenUnitsEntity = (UnitInfo.ChildrenUnitsEntity) entity;
                if (SelectReceive.getInstance().getEnterpriseIdExists(childrenUnitsEntity.unit_id)) {
                    map.put(i, true);
                } else {
                    map.put(i, false);
                }
            } else if (entity.typeItem == TYPE_EMPLOYEES) {
                UnitInfo.ChildrenUnitsEntity.ContactMenEntity contactMenEntity = (UnitInfo.ChildrenUnitsEntity.ContactMenEntity) entity;
                if (SelectReceive.getInstance().getEmployeesIdExists(contactMenEntity.phone_number)) {
                    map.put(i, true);
                } else {
                    map.put(i, false);
                }
            }
        }

        this.notifyDataSetChanged();
    }


    public class ViewHolderEnterprise {
        @Bind(R.id.cb_checked_notice)
        CheckBox cb_checked;
        @Bind(R.id.notivce_people_title)
        TextView notivcePeopleTitle;
        @Bind(R.id.iv_add_notice)
        ImageView btnAddNotice;
        View view;

        ViewHolderEnterprise(View view) {
            ButterKnife.bind(this, view);
            this.view = view;
        }
    }

    public class ViewHolderEmployees {
        @Bind(R.id.iv_notice_pic)
        ImageView ivNoticePic;
        @Bind(R.id.notivce_name)
        TextView notivceName;
        @Bind(R.id.checked_notice_emp)
        CheckBox cb_checked;
        View view;

        ViewHolderEmployees(View view) {
            ButterKnife.bind(this, view);
            this.view = view;
        }
    }
}
