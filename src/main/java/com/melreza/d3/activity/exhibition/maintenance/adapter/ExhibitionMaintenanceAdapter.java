/*
 * Binds a list of maintenance record beans to list rows, caching each inflated row's child views
 * in a ViewHolder stored as the view's tag. getView reads one record per position and fills the
 * images, a handled-status label, start and end times, names, content, sender and avatar. It then
 * attaches two click handlers that open other activities with values copied from that record into
 * a Bundle. The type and u_id given to the constructor are shared by every row: type decides
 * whether the status label shows, and both are forwarded to the detail screen.
 */
package com.melreza.d3.activity.exhibition.maintenance.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melreza.d3.R;
import com.melreza.d3.activity.FacilityParticularActivity;
import com.melreza.d3.activity.exhibition.maintenance.ExhibitionMaintenanceDetailActivity;
import com.melreza.d3.entity.ExhibitionMaintenanceRecordsBean;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.Util;
import com.melreza.d3.view.RoundImageView;
import com.melreza.d3.widget.MultiImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Description: 展会维保记录Adapter
 */
public class ExhibitionMaintenanceAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Backing list; it may be null, in which case getCount reports 0 so no rows are requested.
     */
    private List<ExhibitionMaintenanceRecordsBean.RecordsBean> datas;
    private int type;//用来判断是否隐藏处理
    private String u_id;

    public List<ExhibitionMaintenanceRecordsBean.RecordsBean> getDatas() {
        return datas;
    }

    /**
     * Replaces the list reference and returns this so calls can be chained; it does not call
     * notifyDataSetChanged, so visible rows change only when that is called.
     */
    public ExhibitionMaintenanceAdapter setDatas(List<ExhibitionMaintenanceRecordsBean.RecordsBean> datas) {
        this.datas = datas;
        return this;
    }

    public ExhibitionMaintenanceAdapter(Context mContext, List<ExhibitionMaintenanceRecordsBean.RecordsBean> datas, int type, String u_id) {
        this.mContext = mContext;
        this.datas = datas;
        this.type = type;
        this.u_id = u_id;
    }

    @Override
    public int getCount() {
        if (datas != null && datas.size() != 0)
            return datas.size();
        return 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns null for a null or empty list instead of indexing into it.
        if (datas != null && datas.size() != 0)
            return datas.get(i);
        return null;
    }


    @Override
    public long getItemId(int i) {
        // The id is just the position, so it changes when records are inserted or removed.
        return i;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated, not on
     * each rebind.
     */
    static class ViewHolder {
        public RoundImageView headIv;//头像
        public TextView nameTv;//名字
        public TextView timeTv;//时间
        public TextView contentTv;//内容
        public MultiImageView multiImageView;
        public LinearLayout llMultiLayout;
        public LinearLayout ll_maintenace_view;
        public View llRootView;
        public TextView tv_handler;
        public TextView tv_time;
        public TextView tv_time_end;
        public View rl_end_time;
        public RelativeLayout rl_time;
        public TextView tv_exhibition_name;
        public TextView tv_exhibition_address;
        public TextView tv_maintain_type;
        public TextView tv_maintenance_name;
        public ImageView iv_is_onsite;


    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;
        if (convertView == null) {
            holder = new ViewHolder();
            // 实例化 view 控件
            view = View.inflate(mContext, R.layout.adapter_exhibition_matintenance, null);
            // The ViewStub is replaced by the image body layout once per new row, and the
            // MultiImageView and ll_multi_layout exist only after this inflate. The binding code
            // below uses holder.multiImageView without a null check, so that layout must contain
            // it.
            ViewStub viewStub = (ViewStub) view.findViewById(R.id.linkOrImgViewStub);
            viewStub.setLayoutResource(R.layout.viewstub_imgbody);
            viewStub.inflate();

            MultiImageView multiImageView = (MultiImageView) view.findViewById(R.id.multiImagView);
            LinearLayout ll_multi_layout = (LinearLayout) view.findViewById(R.id.ll_multi_layout);
            if (multiImageView != null) {
                holder.multiImageView = multiImageView;
            }
            if (ll_multi_layout != null) {
                holder.llMultiLayout = ll_multi_layout;
            }
            // 维保时间
            holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            holder.tv_time_end = (TextView) view.findViewById(R.id.tv_time_end);
            // 展会名称
            holder.tv_exhibition_name = (TextView) view.findViewById(R.id.tv_exhibition_name);
            // 展会地址
            holder.tv_exhibition_address = (TextView) view.findViewById(R.id.tv_exhibition_address);
            holder.contentTv = (TextView) view.findViewById(R.id.contentTv);
            holder.timeTv = (TextView) view.findViewById(R.id.timeTv);
            holder.nameTv = (TextView) view.findViewById(R.id.nameTv);
            holder.tv_maintain_type = (TextView) view.findViewById(R.id.tv_maintain_type);
            holder.tv_handler = (TextView) view.findViewById(R.id.tv_handler);
            holder.headIv = (RoundImageView) view.findViewById(R.id.headIv);

            holder.tv_maintenance_name = (TextView) view.findViewById(R.id.tv_maintenance_name);
            holder.rl_time = (RelativeLayout) view.findViewById(R.id.rl_time);
            holder.rl_end_time = view.findViewById(R.id.rl_end_time);
            holder.ll_maintenace_view = (LinearLayout) view.findViewById(R.id.ll_maintenace_view);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Every holder field is rewritten on each bind, because a recycled view still shows the
        // previous record's values.
        final ExhibitionMaintenanceRecordsBean.RecordsBean recordsBean = datas.get(position);

        List<String> imgUrls = recordsBean.pictures;
        // The image strip is shown only when the record has at least one picture URL; otherwise it
        // is hidden so a reused row does not show old images.
        if (imgUrls != null && imgUrls.size() > 0) {
            holder.multiImageView.setVisibility(View.VISIBLE);
            holder.multiImageView.setList(imgUrls);
        } else {
            holder.multiImageView.setVisibility(View.GONE);
        }


        //判断是否隐藏处理
        if (type == 2) {//隐藏
            // A type of 2 hides the status label; its text is not updated in that case.
            holder.tv_handler.setVisibility(View.GONE);

        } else {
            // The label pair depends on branch_type: 1 and 2 each use their own pair, and any
            // other value keeps the default pair. has_dealt of 0 picks the pending label and any
            // other value the dealt one, so branch_type 2 with has_dealt 1 shows the dealt label
            // of the case-2 pair.
            holder.tv_handler.setVisibility(View.VISIBLE);//显示处理结果
            String pending = "故障待排除";
            String dealt = "故障已排除";
            switch (recordsBean.branch_type) {
                case 1:
                    pending = "隐患待排除";
                    dealt = "隐患已排除";
                    break;
                case 2:
                    pending = "异常";
                    dealt = "正常";
                    break;
            }
            holder.tv_handler.setText(recordsBean.has_dealt == 0 ? pending : dealt);
        }

        // 维保时间
        if (TextUtils.isEmpty(recordsBean.start_time) && TextUtils.isEmpty(recordsBean.end_time)) {//无维保时间
            // Both time rows are hidden only when start and end time are both empty; if just one
            // is set, both rows are shown.
            holder.rl_time.setVisibility(View.GONE);
            holder.rl_end_time.setVisibility(View.GONE);
        } else {
            holder.rl_time.setVisibility(View.VISIBLE);
            holder.rl_end_time.setVisibility(View.VISIBLE);
            // Each label keeps only the text before the first space, so a value like "D T" prints
            // as "D". If either split throws, both labels are rewritten with the unsplit values.
            try {
                holder.tv_time.setText("开始时间" + recordsBean.start_time.split(" ")[0]);
                holder.tv_time_end.setText("截止时间" + recordsBean.end_time.split(" ")[0]);
            } catch (Exception e) {
                holder.tv_time.setText("开始时间" + recordsBean.start_time);
                holder.tv_time_end.setText("截止时间" + recordsBean.end_time);
            }
        }


        //展会名称
        holder.tv_exhibition_name.setText(recordsBean.exhibition_name);
        // This visibility, and the text above, are overridden by the hall-and-name block at the
        // end of getView.
        holder.tv_exhibition_name.setVisibility(TextUtils.isEmpty(recordsBean.exhibition_name) ? View.GONE : View.VISIBLE);
        //展会地址
        holder.tv_exhibition_address.setText(recordsBean.exhibition_address);
        holder.tv_exhibition_address.setVisibility(TextUtils.isEmpty(recordsBean.exhibition_address) ? View.GONE : View.VISIBLE);


        //限制最大行数显示为2行超出范围显示...
        holder.contentTv.setMaxLines(2);
        holder.contentTv.setEllipsize(TextUtils.TruncateAt.END);

        // Content is passed through Util.toDBC and stripped of newlines before the two-line,
        // end-ellipsized limit applies; a null or empty value shows as an empty string.
        String text_content = TextUtils.isEmpty(recordsBean.text_content) ? "" : Util.toDBC(recordsBean.text_content).replace("\n", "");
        holder.contentTv.setText(text_content);
        holder.timeTv.setText(TextUtils.isEmpty(recordsBean.send_time) ? "" : recordsBean.send_time);//发布时间
        holder.nameTv.setText(TextUtils.isEmpty(recordsBean.send_user_name) ? "" : recordsBean.send_user_name);
        holder.tv_maintain_type.setText(recordsBean.maintain_type);

        // Universal Image Loader loads the avatar URL into the reused RoundImageView.
        ImageLoader.getInstance().displayImage(
                recordsBean.send_user_headpic, holder.headIv);   //发布人头像

        // 维保名称
        holder.tv_maintenance_name.setText(recordsBean.monitor_name);
        // 维保名称
        holder.tv_maintenance_name.setOnClickListener((v) -> {
            // Listeners are reattached on every bind so each lambda captures the record now at
            // this position, not the one the recycled view first showed. This one opens the
            // facility screen with the monitor's u_id, name and device type under the keys id,
            // name and type.
            Bundle bundle = new Bundle();
            bundle.putString("id", recordsBean.monitor_u_id);
            bundle.putString("name", recordsBean.monitor_name);
            bundle.putInt("type", recordsBean.monitor_device_type);
            // 跳转
            ActUtil.toActiviy(mContext, FacilityParticularActivity.class, bundle);
        });

        holder.ll_maintenace_view.setOnClickListener((v) -> {
            // Opens the detail screen with the adapter-wide type, the whole record as a
            // Serializable, and the adapter's u_id.
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            bundle.putSerializable("recordsEntity", recordsBean);
            bundle.putSerializable("u_id", u_id);
            // 跳转
            ActUtil.toActiviy(mContext, ExhibitionMaintenanceDetailActivity.class, bundle);
        });
        // 显示 展馆名称-展会名称，两者都为空时隐藏
        if (TextUtils.isEmpty(recordsBean.exhibition_name) && TextUtils.isEmpty(recordsBean.exhibition_hall_name)) {
            // This block has the final say on the name line. It is hidden when both hall and
            // exhibition names are empty; otherwise it shows both joined with "-", or whichever
            // one is present. For hall A and exhibition B it reads A-B, and for hall A alone just
            // A.
            holder.tv_exhibition_name.setVisibility(View.GONE);
        } else {
            holder.tv_exhibition_name.setVisibility(View.VISIBLE);
            holder.tv_exhibition_name.setText(TextUtils.isEmpty(recordsBean.exhibition_hall_name) ? recordsBean.exhibition_name
                    : TextUtils.isEmpty(recordsBean.exhibition_name) ? recordsBean.exhibition_hall_name
                    : recordsBean.exhibition_hall_name + "-" + recordsBean.exhibition_name);
        }
        return view;
    }
}
