/*
 * Binds a list of label strings to rows that each show the label and an icon, taking the icon's
 * drawable id from a second list matched by adapter position. The ViewHolder looks up both views
 * once, and convert fills them for each row.
 */
package com.melreza.d3.wisdomopen.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.d3.R;

import java.util.List;

public class WisdomOpenAdapter extends BaseQuickAdapter<String, WisdomOpenAdapter.ViewHolder> {

    /**
     * Drawable resource ids parallel to the data list: entry i is the icon for the row at adapter
     * position i.
     */
    private List<Integer> ids;

    public WisdomOpenAdapter(int layoutResId, @Nullable List<String> data, List<Integer> ids) {
        super(layoutResId, data);
        this.ids = ids;
    }

    @Override
    protected void convert(ViewHolder helper, String item) {
        helper.name.setText(item);
        // Rows past the end of ids get no setImageResource call and keep the image their recycled
        // holder last showed. For example, with 5 labels and 3 ids, positions 3 and 4 are skipped.
        if (helper.getAdapterPosition() < ids.size()) {
            helper.mImageView.setImageResource(ids.get(helper.getAdapterPosition()));
        }
    }

    public class ViewHolder extends BaseViewHolder {
        TextView name;
        ImageView mImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_item_wisdom_open);
            mImageView = (ImageView) itemView.findViewById(R.id.iv_item_wisdom_open);
        }
    }

}
