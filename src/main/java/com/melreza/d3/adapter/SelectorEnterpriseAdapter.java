/*
 * Shows a mixed list of region and unit entities in single-text rows and reports taps on
 * selectable rows to an optional listener. Regions always get a click handler, and a region with
 * typeItem 3 shows titleName instead of name. Units with typeItem 2 are shown as disabled title
 * rows without a handler. Other units show their name and report clicks.
 */
package com.melreza.d3.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melreza.d3.R;
import com.melreza.d3.entity.Entity;
import com.melreza.d3.entity.RegionEntity.RegionsEntity;
import com.melreza.d3.entity.RegionEntity.UnitsEntity;

import java.util.List;

public class SelectorEnterpriseAdapter extends RecyclerView.Adapter<SelectorEnterpriseAdapter.SelectorEnterpriseHolder> {


    OnTextCckListener listener;
    private List<Entity> list;
    private Context ctx;
    public SelectorEnterpriseAdapter(List<Entity> list, Context ctx) {
        this.list = list;
        this.ctx = ctx;
    }

    @Override
    public SelectorEnterpriseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context passed to the constructor, not the parent's context.
        return new SelectorEnterpriseHolder(LayoutInflater.from(ctx).inflate(R.layout.item_selector_enterprise, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectorEnterpriseHolder holder, int position) {
        Entity entity = list.get(position);
        if (entity instanceof RegionsEntity) {
            RegionsEntity regionsEntity = ((RegionsEntity) entity);
            // Enabled is set again on every bind because a recycled row may have been disabled as
            // a unit title row.
            holder.tvText.setEnabled(true);
            if (regionsEntity.typeItem == 3) {
                holder.tvText.setText(regionsEntity.titleName);
            }else  {
                holder.tvText.setText(regionsEntity.name);
            }
            holder.tvText.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onClick(regionsEntity);
                }
            });
        } else if (entity instanceof UnitsEntity){
            UnitsEntity unitsEntity = ((UnitsEntity) entity);
            // The name is set first and then replaced by titleName for title rows.
            holder.tvText.setText(unitsEntity.name);
            if (unitsEntity.typeItem == 2) {
                holder.tvText.setText(unitsEntity.titleName);
                // A disabled text view does not perform clicks, which stops a recycled row from
                // firing a handler left over from an earlier bind, since none is set here.
                holder.tvText.setEnabled(false);
            }else {
                holder.tvText.setEnabled(true);
                holder.tvText.setOnClickListener(view -> {
                    if (listener != null) {
                        listener.onClick(unitsEntity);
                    }
                });
            }
        }


    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setOnTextClickListener(OnTextCckListener onTextClickListener) {
        this.listener = onTextClickListener;
    }

    /**
     * The callback receives the tapped entity, a region or a unit, which the receiver can tell
     * apart by its type.
     */
    public interface OnTextCckListener {
        void onClick(Entity regionsEntity);
    }

    /**
     * Holds the row's single text view, found by id when the holder is created.
     */
    class SelectorEnterpriseHolder extends RecyclerView.ViewHolder {

        TextView tvText;
        public SelectorEnterpriseHolder(View itemView) {
            super(itemView);
            tvText = (TextView) itemView.findViewById(R.id.tv_text);
        }
    }
}
