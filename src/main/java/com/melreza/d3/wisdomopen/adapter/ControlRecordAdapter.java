/*
 * Shows alarm messages as a two-sided chat list. Each item's getMsgType flag picks both the layout
 * and the binding branch: false gives the left layout, which has avatar handling and optional red
 * text, and true gives the right layout. After the text has been laid out, each row's message
 * block is resized from its line count. One ViewHolder class serves both layouts, and each branch
 * touches only its own side's fields.
 */
package com.melreza.d3.wisdomopen.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.StringUtils;
import com.melreza.d3.R;
import com.melreza.d3.util.Util;
import com.melreza.d3.util.glide.AtImageUtils;
import com.melreza.wisdom.bean.AlarmMessagesBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class ControlRecordAdapter extends RecyclerView.Adapter<ControlRecordAdapter.ViewHolder>{

    private List<AlarmMessagesBean.AlarmMessagesListBean> mList;
    private LayoutInflater mInflater;
    /**
     * Set only in the constructor: 0 from the two-argument constructor, and a value of 1 turns
     * left-side message text red.
     */
    private int type;
    private Context mContext;

    public ControlRecordAdapter(Context context, List<AlarmMessagesBean.AlarmMessagesListBean> list){
        // Delegates with msgType 0, so left-side text keeps the layout's own color.
        this(context, 0, list);
        this.mContext =context;
    }

    /**
     * @param context
     * @param msgType 不同的消息区分
     * @param list
     */
    public ControlRecordAdapter(Context context, int msgType, List<AlarmMessagesBean.AlarmMessagesListBean> list){
        this.mList = list;
        this.mContext =context;
        mInflater = LayoutInflater.from(context);
        this.type = msgType;
    }

    @Override
    public int getItemViewType(int postion) {
        //获取不同的viewType
        if (postion >= mList.size()){
            return 0;
        }
        // true maps to 0 (right layout) and false to 1 (left layout); onBindViewHolder branches on
        // the same flag, so a holder is always bound on the side it was inflated for.
        if (mList.get(postion).getMsgType()){
            return 0;
        }else {
            return 1;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //根据不同的类型加载不同的布局
        if (viewType == 1){
            return new ViewHolder(mInflater.inflate(R.layout.control_record_msg_left, parent, false));
        }else {
            return new ViewHolder(mInflater.inflate(R.layout.control_record_msg_right, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A false flag means this holder came from the left layout, so only the left_ fields are
        // used here.
        if (!mList.get(position).getMsgType()){

            holder.left_device_name.setText(mList.get(position).getNickname());
            holder.left_step_name.setText(mList.get(position).getContent());
            // The line count is known only after the text is laid out, so the height is set in a
            // posted runnable: 95dp plus 20dp per line, e.g. 3 lines give 95 + 60 = 155dp, which
            // Util.dip2px converts to pixels.
            holder.left_step_name.post(() -> {
                int lines = holder.left_step_name.getLineCount();
                // 每行内容增加 20dp 高度
                int lineAdd = 20;
                int h = 95 + (lines * lineAdd);
                ViewGroup.LayoutParams layoutParams = holder.record_left_layout.getLayoutParams();
                layoutParams.height = Util.dip2px(mContext, h);
                holder.record_left_layout.setLayoutParams(layoutParams);
                LogUtils.d("TextView left 行数："+ holder.left_step_name.getLineCount());
            });
            // Because type is fixed for the whole adapter, every left row gets the same color, and
            // recycled rows need no reset branch.
            if (type == 1) {
                holder.left_step_name.setTextColor(Color.parseColor("#FFF45555"));
            }
            holder.left_create_time.setText(mList.get(position).getHappened_time());
            // Both visibilities are set in each branch, showing either the avatar or the
            // placeholder frame, so a recycled row never keeps the previous item's avatar state.
            if (!StringUtils.isEmpty(mList.get(position).getHeadpic())) {
                holder.left_header_layout.setVisibility(View.GONE);
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .displayer(new RoundedBitmapDisplayer(12))//图片圆角显示
                        .build();
                AtImageUtils.showImageRound(mContext, holder.left_header, mList.get(position).getHeadpic());
                holder.left_header.setVisibility(View.VISIBLE);
            } else {
                holder.left_header_layout.setVisibility(View.VISIBLE);
                holder.left_header.setVisibility(View.GONE);
            }
        }else {
            // Right-side rows get only the text and the same height rule, with no avatar or color
            // handling.
            holder.right_device_name.setText(mList.get(position).getNickname());
            holder.right_step_name.setText(mList.get(position).getContent());
            holder.right_create_time.setText(mList.get(position).getHappened_time());

            // Logged before the new text is laid out, so this count may not match the new content
            // yet; the posted runnable logs the measured count.
            LogUtils.d("TextView right 行数："+ holder.right_step_name.getLineCount());
            holder.right_step_name.post(() -> {
                int lines = holder.right_step_name.getLineCount();
                // 每行内容增加 20dp 高度
                int lineAdd = 20;
                // The same 95dp base plus 20dp per line as the left side, applied to
                // msg_right_layout.
                int h = 95 + (lines * lineAdd);
                ViewGroup.LayoutParams layoutParams = holder.msg_right_layout.getLayoutParams();
                layoutParams.height = Util.dip2px(mContext, h);
                holder.msg_right_layout.setLayoutParams(layoutParams);
                LogUtils.d("TextView right 行数："+ holder.right_step_name.getLineCount());
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView left_device_name;
        TextView right_device_name;
        TextView left_step_name;
        TextView right_step_name;
        TextView left_create_time;
        TextView right_create_time;
        LinearLayout record_left_layout;
        LinearLayout msg_right_layout ;

        ImageView left_header ;
        View left_header_layout;

        /**
         * Both layouts go through this constructor, and an id missing from the inflated layout
         * leaves its field null, which is why binding uses only one side's fields.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            left_device_name = (TextView) itemView.findViewById(R.id.tv_control_record_left_device_name);
            right_device_name = (TextView) itemView.findViewById(R.id.tv_control_record_right_device_name);
            left_step_name = (TextView) itemView.findViewById(R.id.tv_control_record_left_step_name);
            right_step_name = (TextView) itemView.findViewById(R.id.tv_control_record_right_step_name);
            left_create_time = (TextView) itemView.findViewById(R.id.tv_left_create_time);
            right_create_time = (TextView) itemView.findViewById(R.id.tv_right_create_time);

            record_left_layout = (LinearLayout) itemView.findViewById(R.id.record_left_layout);
            msg_right_layout = (LinearLayout) itemView.findViewById(R.id.msg_right_layout);

            left_header = (ImageView) itemView.findViewById(R.id.iv_left_header);
            left_header_layout = itemView.findViewById(R.id.fr_left_header_layout);
        }
    }


}
