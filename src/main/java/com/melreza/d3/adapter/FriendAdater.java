/*
 * Shows contacts grouped by their sort letter. getView shows a letter header on the first row of
 * each group and a connector line between rows of a group with more than one member, leaving the
 * group's last row without it. Each row also shows the name and avatar, and tapping a row opens
 * ContactDetailActivity with type 1. A static selection map keyed by position starts all false at
 * construction, and getSelectContactData turns its true entries into phone numbers.
 */
package com.melreza.d3.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.melreza.d3.MyApplication;
import com.melreza.d3.R;
import com.melreza.d3.activity.ContactDetailActivity;
import com.melreza.d3.entity.LinkmanInfo;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.view.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendAdater extends BaseAdapter implements SectionIndexer {
	/**
	 * Must be sorted so each letter's contacts are contiguous. The header and connector logic
	 * assumes a group runs from its first index for its counted length.
	 */
	private List<LinkmanInfo> list = null;
	private Context mContext;
	/**
	 * Static, so all instances share one map, and each new adapter replaces it. Keys are list
	 * positions.
	 */
	private static HashMap<Integer,Boolean> isSelecked;


    public static HashMap<Integer, Boolean> getIsSelecked() {
        return isSelecked;
    }

    public static void setIsSelecked(HashMap<Integer, Boolean> isSelecked) {
        FriendAdater.isSelecked = isSelecked;
    }

    public FriendAdater(Context mContext, List<LinkmanInfo> list) {
        this.mContext = mContext;
        this.list = list;
        isSelecked = new HashMap<>();
        initDate();
    }

	/**
	 * Swaps the list and redraws. The selection map is not rebuilt here, and its keys remain
	 * positions.
	 */
	public void updateListView(List<LinkmanInfo> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public int getCount() {
		// The list must be non-null here.
		return this.list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

    /**
     * Returns the same map as getIsSelecked.
     */
    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelecked;
    }

    // 初始化数据，默认都为未选中
    private void initDate(){
        // Leaves one false entry for each position from 0 to size-1.
        for (int i = 0; i < list.size(); i++) {
            getIsSelected().put(i, false);
        }
    }
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder viewHolder = null;
		final LinkmanInfo mContent = list.get(position);

        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.item_friend_adapter, null);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.friend_title);// 名字
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.friend_catalog);// 字母
            viewHolder.iv_contact_pic = (RoundImageView) view.findViewById(R.id.friend_pic);// 头像
            viewHolder.view_contact = view.findViewById(R.id.friend_view_contact);
            viewHolder.view_head = view.findViewById(R.id.friend_view_head);
            viewHolder.ll_layout = (LinearLayout) view.findViewById(R.id.ll_layout);// 点击事件区域
            viewHolder.ll_contact_view = (LinearLayout) view.findViewById(R.id.friend_view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // 取得类别首字母
        int section = getSectionForPosition(position);
        //该字母有几项
        int lens = getPositionLens(section);
        // 如果当前位置等于该分类首字母的Char的位置，则显示字母标题
        if (position == getPositionForSection(section)) {
            // Shown only on a group's first row. For sorted letters A, A, B, positions 0 and 2 get
            // headers.
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.view_head.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(mContent.getSortLetters());
        } else {
            viewHolder.view_head.setVisibility(View.GONE);
            viewHolder.tvLetter.setVisibility(View.GONE);
        }
        //如果该字母有一项以上则显示连接线，最后一项不显示
        if (lens > 1) {
            // Groups larger than one draw a connector between their rows.
            viewHolder.view_contact.setVisibility(View.VISIBLE);
            // Hides the line on a group's last row. For an A group starting at 0 with 2 members,
            // 0+2-1 = 1, so row 1 hides it. INVISIBLE keeps the row's spacing.
            if (getPositionForSection(section) + lens - 1 == position) {
                viewHolder.view_contact.setVisibility(View.INVISIBLE);
            }
        } else {
            // A single-member group shows no connector.
            viewHolder.view_contact.setVisibility(View.INVISIBLE);
        }
        //点击事件
        viewHolder.ll_layout.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The contact travels as a Serializable, with type fixed at 1.
            bundle.putSerializable("linkmanInfo", mContent);
            bundle.putInt("type", 1);
            ActUtil.toActiviyy(mContext, ContactDetailActivity.class, bundle);
        });
        //显示名字
        viewHolder.tvTitle.setText(list.get(position).getName());
        //显示头像
        ImageLoader.getInstance().displayImage(list.get(position).getImage(),viewHolder.iv_contact_pic,new MyApplication().option);
        return view;

	}

	final static class ViewHolder {
		TextView tvLetter;
		TextView tvTitle;
		RoundImageView iv_contact_pic;
		View view_head;
		View view_contact;
		LinearLayout ll_layout;
        LinearLayout ll_contact_view;
	}

	public int getSectionForPosition(int position) {
		// The section is the char value of the first sort character, e.g. "B..." gives 66.
		return list.get(position).getSortLetters().charAt(0);
	}

	public int getPositionForSection(int sectionIndex) {
		// Linear scan that returns the first index whose upper-cased first sort character equals
		// sectionIndex, or -1 when none does.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = list.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == sectionIndex) {
				return i;

			}
		}

		return -1;
	}
	public int getPositionLens(int sectionIndex) {
		// Counts every matching contact in a full scan. getView calls it once per bind.
		int lens = 0;
		for (int i = 0; i < getCount(); i++) {
			String sortStr = list.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == sectionIndex) {
				lens++;

			}
		}

		return lens;
	}

	private String getAlpha(String str) {
		// Takes the first non-blank character, upper-cased. A Latin letter is kept, e.g. "  bob"
		// gives "B"; anything else gives "#".
		String sortStr = str.trim().substring(0, 1).toUpperCase();
		// 正则表达式，判断首字母是否是英文字母
		if (sortStr.matches("[A-Z]")) {
			return sortStr;
		} else {
			return "#";
		}
	}

	@Override
	public Object[] getSections() {
		// Returns null, so no section array is offered to the list.
		return null;
	}

    public ArrayList<String> getSelectContactData(){
        ArrayList<String> data = new ArrayList<>();
        // Keys index the current list. The results follow HashMap iteration order, not list order.
        for (Map.Entry<Integer, Boolean> entry : isSelecked.entrySet()) {
            if (entry.getValue()) {
                data.add(list.get(entry.getKey()).getTel());
            }
        }
        return data;
    }
}
