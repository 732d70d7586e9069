/*
 * Lists phone contacts grouped by the first character of each contact's sort letters, showing a
 * letter header only on the first row of a group and a divider between rows inside a group. A tap
 * on a row posts the contact on EventBus as an enterprise or employee contact, chosen by code, and
 * then finishes the hosting activity. A static map from row index to a checked flag is shared by
 * all instances and rebuilt by each constructor. getSelectContactData turns its true entries into
 * phone numbers.
 */
package com.melreza.d3.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.melreza.d3.MyApplication;
import com.melreza.d3.R;
import com.melreza.d3.entity.LinkmanInfo;
import com.melreza.d3.event.EventType;
import com.melreza.d3.view.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhoneContectAdapter extends BaseAdapter implements SectionIndexer {
    private List<LinkmanInfo> list = null;
    private Context mContext;
    /**
     * Static, so the newest adapter's constructor replaces the map that the static getters return
     * for every instance.
     */
    private static HashMap<Integer, Boolean> isSelecked;


    private int code;

    public PhoneContectAdapter(Context mContext, List<LinkmanInfo> list, int code) {
        this.mContext = mContext;
        this.list = list;
        this.code = code;
        // initDate then marks every index of the list passed here as unchecked, e.g. three
        // contacts give {0=false, 1=false, 2=false}.
        isSelecked = new HashMap<Integer, Boolean>();
        // 初始化数据
        initDate();

    }

    public static HashMap<Integer, Boolean> getIsSelecked() {
        return isSelecked;
    }

    public static void setIsSelecked(HashMap<Integer, Boolean> isSelecked) {
        PhoneContectAdapter.isSelecked = isSelecked;
    }

    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelecked;
    }

    private void initDate() {
        for (int i = 0; i < list.size(); i++) {
            getIsSelected().put(i, false);

        }
    }

    /**
     * 当ListView数据发生变化时,调用此方法以更新ListView
     *
     * @param list
     */
    public void updateListView(List<LinkmanInfo> list) {
        // Only the list is swapped; the selection map keeps the keys created in the constructor.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        ViewHolder viewHolder = null;
        final LinkmanInfo linkmanInfo = list.get(position);
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_contect_adapter, null);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.contect_name);
            viewHolder.phone = (TextView) view.findViewById(R.id.contect_phone);
            viewHolder.iv_contact_pic = (RoundImageView) view.findViewById(R.id.contect_pic);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.friend_catalog);
            viewHolder.view_contact = view.findViewById(R.id.friend_view_contact);
            viewHolder.view_head = view.findViewById(R.id.friend_view_head);
            viewHolder.ll_layout = (LinearLayout) view.findViewById(R.id.ll_layout);
            viewHolder.ll_contact_view = (LinearLayout) view.findViewById(R.id.friend_view);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }


        // Worked example: if rows 3, 4 and 5 start with 'B', section is 66, getPositionForSection
        // gives 3 and size is 3. Row 3 shows the header, rows 3 and 4 show the divider, and row 5
        // hides it as the group's last row. A one-row group always has its divider invisible.
        int section = getSectionForPosition(position);
        // Both lookups scan the whole list, so each getView costs time in proportion to the list
        // size.
        int size = getPositionLens(section);
        if (position == getPositionForSection(section)) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.view_head.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(linkmanInfo.getSortLetters());
        } else {
            viewHolder.view_head.setVisibility(View.GONE);
            viewHolder.tvLetter.setVisibility(View.GONE);
        }
        if (size > 1) {
            viewHolder.view_contact.setVisibility(View.VISIBLE);

        } else {
            viewHolder.view_contact.setVisibility(View.INVISIBLE);
        }
        if (getPositionForSection(section) + size - 1 == position) {
            if (size > 1) {
                viewHolder.view_contact.setVisibility(View.INVISIBLE);
            }
        }

        viewHolder.ll_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Codes other than 1 and 2 post nothing but still finish the activity, which
                // requires mContext to be an Activity.
                if (code == 1) {
                    EventBus.getDefault().post(EventType.SEND_ENTERPRISE_CONTACT.setObject(linkmanInfo));
                } else if (code == 2) {
                    EventBus.getDefault().post(EventType.SEND_EMPLOYEES_CONTACT.setObject(linkmanInfo));
                }
                ((Activity) mContext).finish();

            }
        });

        viewHolder.tvTitle.setText(this.list.get(position).getName());
        viewHolder.phone.setText(this.list.get(position).getTel());
        ImageLoader.getInstance().displayImage(
                this.list.get(position).getImage(), viewHolder.iv_contact_pic, new MyApplication().option);
        return view;

    }


    final static class ViewHolder {
        TextView tvLetter;
        TextView phone;
        TextView tvTitle;
        View view_contact;
        RoundImageView iv_contact_pic;
        LinearLayout ll_layout, ll_contact_view;
        View view_head;
    }


    @Override
    public int getSectionForPosition(int position) {
        // Returns the character code of the first sort letter as given, without upper-casing, and
        // fails on an empty sort string.
        return list.get(position).getSortLetters().charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        // Compares the upper-cased first character with the section code and returns the first
        // matching index, or -1 when no row matches.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);

            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Counts rows whose upper-cased first character equals the section code, using the same test
     * as getPositionForSection.
     */
    public int getPositionLens(int section) {

        int size = 0;

        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);

            if (firstChar == section) {
                size++;
            }
        }

        return size;
    }

    /**
     * Trims the string and upper-cases its first character; only A to Z pass and anything else
     * maps to "#". For example, " lin" gives "L" and "7up" gives "#". A blank string throws.
     */
    private String getAlpha(String str) {
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    public ArrayList<String> getSelectContactData() {
        ArrayList<String> telphone = new ArrayList<String>();
        String telSr = null;
        // Iterates a HashMap, so the numbers come back in the map's order rather than list order;
        // each key must still be a valid index into the current list.
        for (Map.Entry<Integer, Boolean> entry : isSelecked.entrySet()) {
            if (entry.getValue()) {
                telSr = list.get(entry.getKey()).getTel();
                telphone.add(telSr);
            }
        }
        return telphone;
    }

}
