/*
 * Shows message threads (MsgList) in swipeable rows with a title, icon, last message, time, an
 * optional unit name, alarm badges and a flame animation. setLists removes duplicates from an
 * incoming list with quchong, copies the result into the adapter's own list, sorts it with
 * DataComparator, and then refreshes. getView fills each row and posts EventBus events carrying
 * the row position for delete and detail taps, so subscribers resolve that index against getLists.
 * Badge state comes from a database lookup for each bound row, and a static ListItemDelete shared
 * by all instances can be reset with itemDeleteReset.
 */
package com.melreza.d3.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melreza.d3.R;
import com.melreza.d3.event.EventType;
import com.melreza.d3.net.db.DBInterface;
import com.melreza.d3.net.db.MsgList;
import com.melreza.d3.seek.DataComparator;
import com.melreza.d3.util.Util;
import com.melreza.d3.util.glide.AtImageUtils;
import com.melreza.d3.view.SwipeListView;
import com.melreza.d3.widget.ListItemDelete;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SwipeAdapter extends BaseAdapter {

    private static final String TAG = "SwipeAdapter";
    LayoutInflater mInflater;
    /**
     * Must be non-null before setLists runs, because that method clears and refills this list in
     * place; getCount alone tolerates null.
     */
    List<MsgList> lists;
    public boolean isShowUnit;


    public List<MsgList> getLists() {
        return lists;
    }

    public boolean isShowUnit() {
        return isShowUnit;
    }

    public void setShowUnit(boolean showUnit) {
        isShowUnit = showUnit;
    }

    /**
     * 去重：重复项移到后面，再整体倒序
     */
    public List<MsgList> quchong(List<MsgList> lists) {
        if (lists == null) {
            return null;
        }

        List<MsgList> lists1 = new ArrayList<MsgList>();

        for (int i = 0; i < lists.size(); i++) {
            if (!lists1.contains(lists.get(i))) {
                lists1.add(lists.get(i));
            } else {
                lists1.remove(lists.get(i));
                lists1.add(lists.get(i));
            }
        }

        Collections.reverse(lists1);

        return lists1;
    }


    public void setLists(List<MsgList> lists) {
        // A null argument leaves the current rows unchanged.
        if (lists == null) {
            return;
        }

        this.lists.clear();
        this.lists.addAll(quchong(lists));

        // Collections.sort is stable, so entries that DataComparator ranks as equal keep the
        // reversed order that quchong produced.
        Collections.sort(this.lists, new DataComparator());//设置返回排序

        for (int i = 0; i < lists.size(); i++) {
            MsgList msgList = lists.get(i);
        }

        notifyDataSetChanged();
    }

    private Context mContext = null;

    public SwipeAdapter(Context context, List<MsgList> lists) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.lists = lists;
    }

    @Override
    public int getCount() {
        return lists == null ? 0 : lists.size();
    }

    /**
     * Static, so it is shared by every SwipeAdapter and outlives any one of them; itemDeleteReset
     * does nothing while it is null.
     */
    public static ListItemDelete itemDelete;

    public static void itemDeleteReset() {
        if (null != itemDelete) {
            itemDelete.reSet();
        }
    }

    @Override
    public Object getItem(int position) {
        return lists == null ? 0 : lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder view_holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item, parent, false);
            view_holder = new ViewHolder(convertView);
            convertView.setTag(view_holder);
        } else {
            view_holder = (ViewHolder) convertView.getTag();
        }

        MsgList list = lists.get(position);
        view_holder.tv_title.setText(list.getS_name());
        AtImageUtils.showImageDefaultImg(mContext, view_holder.iv_icon, list.getHead_pic());
        view_holder.tv_msg.setText(list.getS_content());
        String time = Util.formatDisplayTime2(list.getS_time(), "yyyy-MM-dd HH:mm:ss");
        view_holder.tv_time.setText(time);

        view_holder.tv_unit_name.setText(list.getUnit_name());
        // The unit name is always set, so switching isShowUnit only needs a refresh, not new data.
        view_holder.tv_unit_name.setVisibility(isShowUnit ? View.VISIBLE : View.GONE);

        setInfoNumbers2(view_holder, list);
        setGifDrawble(view_holder, list);


        // The lambda holds the position this row was bound at, and rebinding the row replaces the
        // listener.
        view_holder.tv_delete.setOnClickListener(v -> {
            EventBus.getDefault().post(EventType.DELETE_EQUIPMENT_INFO.setObject(position));
        });

        view_holder.tv_edtor.setOnClickListener(v -> {
            EventBus.getDefault().post(EventType.CHECK_EQUIPMETN_DETAIL.setObject(position));
        });


        return convertView;
    }

    /**
     * Badge priority: a serious alarm hides both badges, then an alarm count shows as a number
     * capped at "99+" (e.g. 42 shows "42", 150 shows "99+"), then slight alarms show only the dot.
     * Otherwise, or when the database has no record, both badges are hidden.
     */
    private void setInfoNumbers2(ViewHolder holder, MsgList info) {

        // One database query runs for every bound row, on the thread that calls getView.
        MsgList chatListMsgList = DBInterface.instance().getChatListMsgList(info);
        if (chatListMsgList == null) {
            holder.tv_normal_point.setVisibility(View.GONE);
            holder.main_tab_unread_tv.setVisibility(View.GONE);
            return;
        }
        int alarm_messages_count = chatListMsgList.getAlarm_messages_count();
        int serious_alarm_count = chatListMsgList.getSerious_alarm_count();

        if (serious_alarm_count > 0) {
            holder.tv_normal_point.setVisibility(View.GONE);
            holder.main_tab_unread_tv.setVisibility(View.GONE);
        } else if (chatListMsgList.getAlarm_messages_count() > 0) {
            holder.tv_normal_point.setVisibility(View.GONE);
            holder.main_tab_unread_tv.setVisibility(View.VISIBLE);
            holder.main_tab_unread_tv.setText(alarm_messages_count > 99 ? "99+" : alarm_messages_count + "");
        } else if (chatListMsgList.getSlight_alarms_count() > 0) {
            holder.tv_normal_point.setVisibility(View.VISIBLE);
            holder.main_tab_unread_tv.setVisibility(View.GONE);
        } else {
            holder.tv_normal_point.setVisibility(View.GONE);
            holder.main_tab_unread_tv.setVisibility(View.GONE);
        }
    }

    private void setGifDrawble(ViewHolder holder, MsgList info) {


        // Uses the row's own level and serious count, not the database record used for the badges.
        holder.iv_gif_flame.setVisibility((info.getLevel() == 3 && info.getSerious_alarm_count() > 0) ? View.VISIBLE : View.GONE);//最新的消息是报警信息
        // A fresh background is set on every bind, and the cast below requires this drawable to be
        // an AnimationDrawable. The animation starts even while the view is GONE.
        holder.iv_gif_flame.setBackgroundResource(R.drawable.gif_flame_drawble);
        ((AnimationDrawable) holder.iv_gif_flame.getBackground()).start();
    }

    /**
     * Some field names differ from their ids: tv_msg is R.id.tv_condition, tv_time is
     * R.id.tv_star, and tv_title is R.id.tv_name.
     */
    public static class ViewHolder {
        View view_line;
        ImageView iv_gif_flame;
        RelativeLayout item_left;
        RelativeLayout item_right;
        ImageView iv_icon;
        TextView tv_title;
        TextView tv_msg;
        TextView tv_time;
        TextView tv_unit_name;
        TextView tv_delete;
        TextView tv_edtor;
        ImageView tv_normal_point;
        TextView main_tab_unread_tv;
        TextView item_right_txt;
        SwipeListView mList;

        public ViewHolder(View convertView) {
            view_line = convertView.findViewById(R.id.view_line);
            iv_gif_flame = (ImageView) convertView.findViewById(R.id.iv_gif_flame);
            item_left = (RelativeLayout) convertView.findViewById(R.id.item_left);
            item_right = (RelativeLayout) convertView.findViewById(R.id.item_right);
            iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            tv_title = (TextView) convertView.findViewById(R.id.tv_name);
            tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
            tv_edtor = (TextView) convertView.findViewById(R.id.tv_edtor);
            tv_msg = (TextView) convertView.findViewById(R.id.tv_condition);
            tv_time = (TextView) convertView.findViewById(R.id.tv_star);
            tv_unit_name = (TextView) convertView.findViewById(R.id.tv_unit_name);
            tv_normal_point = (ImageView) convertView.findViewById(R.id.tv_normal_point);
            main_tab_unread_tv = (TextView) convertView.findViewById(R.id.main_tab_unread_tv);
            item_right_txt = (TextView) convertView.findViewById(R.id.item_right_txt);
            mList = (SwipeListView) convertView.findViewById(R.id.mListView);
        }
    }
}
