/*
 * Shows id strings as rows with a check box and keeps the selection in a map from id to boolean
 * rather than in the rows, so it survives recycling. setHashMapSelector preselects ids, and
 * tapping a row flips its entry and notifies an optional listener. getSelector and getSelectorList
 * read back the count of ids marked true and the ids themselves. Keys are the id strings, so
 * duplicate ids in the list share one state.
 */
package com.melreza.d3.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melreza.d3.R;
import com.melreza.d3.listener.OnItemclickListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectorEmpIdAdapter extends RecyclerView.Adapter<SelectorEmpIdAdapter.SelectorEmpIdHodler> {
    private static final String TAG = "SelectorEmpIdAdapter";
    private List<String> list;
    /**
     * An id missing from the map counts as unselected; deselecting stores false instead of
     * removing the entry, so the readers check values, not the map size.
     */
    HashMap<String, Boolean> hashMap = new HashMap<>();
    OnItemclickListener listener;
    /**
     * Returns the live map, so changes made by callers change what the rows show on their next
     * bind.
     */
    public HashMap<String, Boolean> getHashMap() {
        return hashMap;
    }

    public SelectorEmpIdAdapter(List<String> list) {
        this.list = list;
    }

    /**
     * Only adds true entries; ids already in the map but not in the given list keep their current
     * state.
     */
    public void setHashMapSelector(ArrayList<String> selectorList) {
        for (int i = 0;i < selectorList.size();i++) {
            hashMap.put(selectorList.get(i),true);
        }
    }

    @Override
    public SelectorEmpIdHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_selector_emp_id, parent, false);
        SelectorEmpIdHodler selectorEmpIdHodler = new SelectorEmpIdHodler(view);

        return selectorEmpIdHodler;
    }

    public void setOnItemclickListener(OnItemclickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(SelectorEmpIdHodler holder, int position) {
        // The handler reads the holder's adapter position when clicked, not the position it was
        // bound with.
        holder.rl_layout.setOnClickListener(v -> {
            Boolean select = hashMap.get(list.get(holder.getAdapterPosition()));
            // A missing entry is treated as false, so the first tap on an id never seen before
            // stores true.
            boolean toggle = select == null ? false : hashMap.get(list.get(holder.getAdapterPosition()));
            hashMap.put(list.get(holder.getAdapterPosition()),!toggle);
            // The check box flips at once, and notifyItemChanged then rebinds the row from the map
            // so the box and the map agree.
            holder.cb_selelctor_id.toggle();
            notifyItemChanged(holder.getAdapterPosition());
            if (listener != null) {
                listener.onClick(holder.getAdapterPosition());
            }
        });
        // Uses the same missing-means-false rule to set the check box when the row is bound.
        Boolean select = hashMap.get(list.get(holder.getAdapterPosition()));
        boolean toggle = select == null ? false : hashMap.get(list.get(holder.getAdapterPosition()));
        holder.cb_selelctor_id.setChecked(toggle);
        holder.tv_name.setText(list.get(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 :list.size();
    }

    /**
     * Counts only true values; for example, a map of a to true, b to false and c to true gives 2.
     */
    public int getSelector() {
        int i = 0;
        for (Map.Entry<String, Boolean> next : hashMap.entrySet()) {
            if (next.getValue()) {
                i++;
            }
        }

        return i;
    }

    /**
     * Entries come out in HashMap iteration order, so the result is not in the list's order.
     */
    public ArrayList<String> getSelectorList() {
        ArrayList<String> selecteList = new ArrayList<>();
        for (Map.Entry<String, Boolean> next : hashMap.entrySet()) {
            if (next.getValue()) {
                selecteList.add(next.getKey());
            }
        }
        Log.e(TAG, "selectorList" + selecteList.toString());
        return selecteList;
    }

    class SelectorEmpIdHodler extends RecyclerView.ViewHolder {

        @Bind(R.id.rl_layout)
        RelativeLayout rl_layout;
        @Bind(R.id.cb_selelctor_id)
        CheckBox cb_selelctor_id;
        @Bind(R.id.tv_name)
        TextView tv_name;
        public SelectorEmpIdHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            AutoUtils.autoSize(itemView);
        }
    }
}
