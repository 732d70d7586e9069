/*
 * Shows area rows, each bound by AreaHolder either as a region or as the single "其他" entry. Both
 * kinds open AreaDetailActivity from a row click, with a Bundle that tells the screen which kind
 * was tapped.
 */
package com.melreza.d3.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melreza.d3.R;
import com.melreza.d3.activity.area.AreaDetailActivity;
import com.melreza.d3.entity.Entity;
import com.melreza.d3.entity.OtherUnitsEntity;
import com.melreza.d3.entity.RegionEntity;
import com.melreza.d3.holder.BaseHolder;
import com.melreza.d3.util.ActUtil;

import java.util.List;

/**
 * 显示区域列表
 */
public class AreaAdapter extends DefaultAdapter<Entity> {
    private Context ctx;

    public AreaAdapter(Context ctx, List<Entity> list) {
        super(list);
        this.ctx = ctx;
    }

    @Override
    public BaseHolder<Entity> getHolder() {
        return new AreaHolder();
    }


    /**
     * Binds one row; initView assigns view and tvText, and refreshView relies on both being set.
     */
    class AreaHolder extends BaseHolder<Entity> {
        private View view;
        private TextView tvText;

        @Override
        public void refreshView(Entity entity) {
            // RegionsEntity rows show their name; every other entity is cast to OtherUnitsEntity,
            // so the list may only hold these two types, or the cast throws ClassCastException.
            if (entity instanceof RegionEntity.RegionsEntity) {
                RegionEntity.RegionsEntity entity1 = (RegionEntity.RegionsEntity) entity;
                tvText.setText(entity1.name);
                view.setOnClickListener(view -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("region_id", String.valueOf(entity1.id));
                    bundle.putString("title", entity1.name);
                    // The level key is set only for levels of 3 and above, and always with the
                    // value 3; for example, level 5 sends 3, while level 2 sends no level key.
                    if (entity1.level >= 3) {
                        bundle.putInt("level", 3);
                    }
                    bundle.putInt("have_little_town_region", entity1.have_little_town_region);
                    ActUtil.toActiviy(ctx, AreaDetailActivity.class, bundle);
                });
            } else {
                OtherUnitsEntity entity1 = (OtherUnitsEntity) entity;
                tvText.setText("其他");
                view.setOnClickListener(view -> {
                    Bundle bundle = new Bundle();
                    // Marks the launch as the other-units list with types "1" instead of a
                    // region_id; the title comes from the entity's titleName, not the shown "其他".
                    bundle.putString("types", "1");
                    bundle.putString("title", entity1.titleName);
                    ActUtil.toActiviy(ctx, AreaDetailActivity.class, bundle);
                });
            }
        }

        @Override
        public View initView() {
            view = View.inflate(ctx, R.layout.item_area_adapter, null);
            tvText = (TextView) view.findViewById(R.id.tv_text);
            return view;
        }
    }


}
