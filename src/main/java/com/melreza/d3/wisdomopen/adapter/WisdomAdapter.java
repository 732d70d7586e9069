/*
 * A RecyclerView adapter whose row count follows a list of strings. Each row is inflated from
 * adapter_item_wisdom, and its holder looks up title, time and device-name text views.
 * onBindViewHolder writes nothing into them, so every row shows what the layout itself sets.
 */
package com.melreza.d3.wisdomopen.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melreza.d3.R;

import java.util.List;

public class WisdomAdapter extends RecyclerView.Adapter<WisdomAdapter.ViewHolder> {
    private Context mContext;
    private List<String> mList;

    public WisdomAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_wisdom, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {

        // A null list gives zero rows.
        return mList != null ? mList.size() : 0;
    }

    /**
     * Holds the three text views, found once when the row is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView time;
        TextView deviceName;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_wisdom_title);
            time = itemView.findViewById(R.id.tv_wisdom_time);
            deviceName = itemView.findViewById(R.id.tv_wisdom_device_name);
        }
    }
}
