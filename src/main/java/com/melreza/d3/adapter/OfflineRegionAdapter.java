/*
 * Shows a two-level offline list, regions and work units, plus plain text rows, in one
 * RecyclerView, reporting row clicks by position. Each OfflineEntity's type field picks its row
 * kind. getItemViewType reads that type, onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder fills name and count by testing which holder class it got. The
 * click listener is shared by all row kinds and can be set or replaced at any time after
 * construction.
 */
package com.melreza.d3.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melreza.d3.R;
import com.melreza.d3.entity.OfflineEntity;
import com.melreza.d3.listener.OnItemclickListener;

import java.util.List;

public class OfflineRegionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 第一层，区域
     */
    public static final int TYPE_REGION = 0;
    /**
     * 第二层，工区
     */
    public static final int TYPE_UNIT = 1;
    /**
     * Third row kind: entities whose type is 2 inflate item_offline_text and get only a click
     * handler, with no text bound.
     */
    public static final int TYPE_TEXT = 2;
    /**
     * Held by reference from the constructor, so later changes to the caller's list show up after
     * a notify call; getItemCount treats null as empty.
     */
    private List<OfflineEntity> mDatas;
    private Context mContext;
    private OnItemclickListener onItemclickListener;

    public void setOnItemclickListener(OnItemclickListener onItemclickListener) {
        this.onItemclickListener = onItemclickListener;
    }

    public OfflineRegionAdapter(Context context, List<OfflineEntity> regionList) {
        mDatas = regionList;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view;
        // viewType is the entity's type returned by getItemViewType: 0 maps to the region layout,
        // 1 to the unit layout and 2 to the text layout.
        switch (viewType) {
            case TYPE_REGION:
                view = inflater.inflate(R.layout.item_offline_region, parent, false);
                holder = new RegionViewHolder(view);
                break;
            case TYPE_UNIT:
                view = inflater.inflate(R.layout.item_offline_unit, parent, false);
                holder = new UnitViewHolder(view);
                break;
            case TYPE_TEXT:
                view = inflater.inflate(R.layout.item_offline_text, parent, false);
                holder = new TextViewHolder(view);
                break;
            default:
                break;
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        OfflineEntity entity = mDatas.get(position);
        if (holder instanceof RegionViewHolder) {
            RegionViewHolder vh = (RegionViewHolder) holder;
            String name = entity.name;
            if (TextUtils.isEmpty(name)) {
                vh.tv_regionName.setText("");
            } else {
                // Names over 11 characters are cut to their first 10 plus "...": a 12-character
                // name shows 10 characters and an ellipsis, while an 11-character name shows in
                // full.
                if (name.length() > 11) {
                    vh.tv_regionName.setText(name.substring(0, 10) + "...");
                } else {
                    vh.tv_regionName.setText(name);
                }
            }
            vh.tv_regionCount.setText(String.valueOf(entity.count));
            // The listener field is read at click time, so a listener set after binding still gets
            // clicks; it receives the position given to this bind call.
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemclickListener != null) {
                        onItemclickListener.onClick(position);
                    }
                }
            });


        } else if (holder instanceof UnitViewHolder) {
            UnitViewHolder vh = (UnitViewHolder) holder;
            String name = entity.name;
            if (TextUtils.isEmpty(name)) {
                vh.tv_unitName.setText("");
            } else {
                if (name.length() > 11) {
                    vh.tv_unitName.setText(name.substring(0, 10) + "...");
                } else {
                    vh.tv_unitName.setText(name);
                }
            }
            vh.tv_unitCount.setText(String.valueOf(entity.count));
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemclickListener != null) {
                        onItemclickListener.onClick(position);
                    }
                }
            });

        } else if (holder instanceof TextViewHolder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemclickListener != null) {
                        onItemclickListener.onClick(position);
                    }
                }
            });
        }
    }

    /**
     * RecyclerView asks for the type before creating a holder, so this value alone decides which
     * layout and holder a row gets.
     */
    @Override
    public int getItemViewType(int position) {
        OfflineEntity entity = mDatas.get(position);
        return entity.type;
    }

    @Override
    public int getItemCount() {
        if (mDatas != null) {
            return mDatas.size();
        }
        return 0;
    }

    /**
     * Caches the name and count TextViews of item_offline_region so binding does no view lookups.
     */
    class RegionViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_regionName, tv_regionCount;

        public RegionViewHolder(View root) {
            super(root);
            tv_regionName =  root.findViewById(R.id.tv_offline_region_name);
            tv_regionCount =  root.findViewById(R.id.tv_offline_region_count);
        }
    }

    /**
     * Uses the same view ids as OfflineUnitAdapter's holder, since both inflate item_offline_unit.
     */
    class UnitViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_unitName, tv_unitCount;

        public UnitViewHolder(View root) {
            super(root);
            tv_unitName =  root.findViewById(R.id.tv_offline_name);
            tv_unitCount =  root.findViewById(R.id.tv_offline_alarms_count);
        }
    }

    /**
     * Looks up no child views; binding uses only itemView, for the click handler.
     */
    class TextViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_context;

        public TextViewHolder(View root) {
            super(root);
        }
    }
}
