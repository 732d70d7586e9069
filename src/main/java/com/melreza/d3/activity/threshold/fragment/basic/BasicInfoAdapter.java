/*
 * Builds the rows of a list whose first row is a submit header, whose last row holds a grid, and
 * whose rows in between use a reusable holder layout. getItemViewType picks one of three kinds
 * from the position, and getView inflates and fills the layout for that kind. Header and grid rows
 * are inflated anew on each call, while middle rows are recycled through the holder kept in the
 * view's tag.
 */
package com.melreza.d3.activity.threshold.fragment.basic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.melreza.d3.R;
import com.melreza.d3.activity.base.MyBaseAdapter;
import com.melreza.d3.adapter.NewlyIncreasedAdapter;
import com.melreza.d3.util.ToastUtil;

import java.util.List;

/**
 * 设备阁子 基本 适配器
 */
public class BasicInfoAdapter  extends MyBaseAdapter<String> {

    /**
     * The three values also serve as view type indexes below getViewTypeCount, so they must stay
     * within 0 to 2.
     */
    private static final int ITEM_TOP_TYPE = 0;
    private static final int ITEM_CURRENT_TYPE = 1;
    private static final int ITEM_BOTTOM_TYPE = 2;

    public BasicInfoAdapter(Context context, List<String> items) {
        super(context, items);


    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // With t null or empty, every position counts as a middle row. Otherwise, for t of size 5,
        // position 0 is the header, 4 is the grid row and 1 to 3 are middle rows; with size 1,
        // position 0 is the header because that check comes first.
        if (t == null  || t.size() == 0){
            return ITEM_CURRENT_TYPE;
        }

        if (position == 0){
            return ITEM_TOP_TYPE;
        }

        if (t.size() - 1 == position){
            return ITEM_BOTTOM_TYPE;
        }

        return ITEM_CURRENT_TYPE;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        View view ;

        switch (viewType) {
            case ITEM_TOP_TYPE:
                 view = View.inflate(ctx, R.layout.adapter_basic_info_top, null);
                displayTop(view);
                break;
            case ITEM_BOTTOM_TYPE:
                view = View.inflate(ctx, R.layout.adapter_basic_bottom, null);
                displayBottom(view);
                break;
            case ITEM_CURRENT_TYPE:
            default:
                BasicInfoHolder holder;
                // The cast holds because the list only hands back a recycled view of the same
                // type, and only holder-built views carry a holder tag.
                if (convertView == null) {
                    holder = new BasicInfoHolder();
                } else {
                    holder = (BasicInfoHolder) convertView.getTag();
                }

                displayCurrent(holder, position);
                 return holder.getView();
        }

        return view;
    }

    /**
     * 填充设备信息  显示当前 basick info item 的
     * @param holder holader 对象
     * @param position item position
     */
    private void displayCurrent(BasicInfoHolder holder, int position) {

    }

    /**
     * 填充设备信息  通知显示bottom  列表
     * @param view bottom view
     */
    private void displayBottom(View view) {
        GridView gvGridView = (GridView) view.findViewById(R.id.gv_processing_addpic);
        gvGridView.setAdapter(new NewlyIncreasedAdapter(ctx, 7));

    }

    /**
     * 填充设备信息  设置顶部提交 按钮
     * @param view 填充提交按钮 adapter_basic_info_top
     */
    private void displayTop(View view) {
        view.findViewById(R.id.btn_conmit).setOnClickListener(v ->
            ToastUtil.showToast("点击了提交")
        );
    }

    class BasicInfoHolder {

        View view ;

        public BasicInfoHolder() {
           this.view = View.inflate(ctx, R.layout.adapter_basic_info, null);
            view.setTag(this);
        }

        public View getView() {
            return view;
        }
    }
}
