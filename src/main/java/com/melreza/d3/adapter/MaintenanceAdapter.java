/*
 * Backs a list of maintenance records. Each row shows the sender, a one-paragraph text preview, an
 * on-site marker, the send time, a status whose wording depends on branch_type, the maintain type,
 * the monitor name and an optional picture grid. Rows are recycled through a ViewHolder kept as
 * the row's tag, so inflation and view lookups happen only for new rows. Tapping a row opens
 * RecordDetailActivity with the whole record. Tapping the monitor name first asks the server
 * whether that monitor has expired, and opens FacilityParticularActivity only if it has not.
 */
package com.melreza.d3.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melreza.baselibrary.util.LogUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.FacilityParticularActivity;
import com.melreza.d3.activity.RecordDetailActivity;
import com.melreza.d3.dialog.NetWorkDialog;
import com.melreza.d3.entity.MaintenanceRecords;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.UiUtils;
import com.melreza.d3.util.Util;
import com.melreza.d3.view.RoundImageView;
import com.melreza.d3.widget.MultiImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import okhttp3.Request;

import org.json.JSONObject;

public class MaintenanceAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference and shared with callers through getDatas and setDatas. A null list yields
     * zero rows.
     */
    private List<MaintenanceRecords.RecordsEntity> datas;

    public List<MaintenanceRecords.RecordsEntity> getDatas() {
        return datas;
    }

    /**
     * Returns this so calls can be chained. It does not refresh the list, so the caller must call
     * notifyDataSetChanged itself.
     */
    public MaintenanceAdapter setDatas(List<MaintenanceRecords.RecordsEntity> datas) {
        this.datas = datas;
        return this;
    }

    public MaintenanceAdapter(Context mContext, List<MaintenanceRecords.RecordsEntity> datas) {
        super();
        this.mContext = mContext;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null or empty list reports 0 rows; otherwise the count is the list size.
        return datas != null && datas.size() != 0 ? datas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null rather than throwing when the list is null or empty. An out-of-range
        // position on a non-empty list still throws from List.get.
        return datas != null && datas.size() != 0 ? datas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when records are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        View currentRootView;
        // Only a new row pays for inflation and findViewById; a recycled row recovers its holder
        // from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            currentRootView = View.inflate(mContext, R.layout.adpater_maintenance_item, null);
            // The stub is pointed at the image-body layout and inflated at once, so the picture
            // grid exists before its id is looked up. Inflating replaces the stub, which is why
            // this runs once per new row.
            ViewStub stub = (ViewStub) currentRootView.findViewById(R.id.linkOrImgViewStub);
            stub.setLayoutResource(R.layout.viewstub_imgbody);
            stub.inflate();
            MultiImageView multiImageView = (MultiImageView) currentRootView
                    .findViewById(R.id.multiImagView);// 图片
            LinearLayout multiLayout = (LinearLayout) currentRootView
                    .findViewById(R.id.ll_multi_layout);// 普通布局
            // Later binding uses multiImageView without a null check, so the image-body layout
            // must contain that view.
            if (multiImageView != null) {
                holder.multiImageView = multiImageView;
            }
            if (multiLayout != null) {
                holder.llMultiLayout = multiLayout;
            }
            holder.headIv = (RoundImageView) currentRootView.findViewById(R.id.headIv);// 头像
            holder.nameTv = (TextView) currentRootView.findViewById(R.id.nameTv);// 发布人
            holder.iv_is_onsite = (ImageView) currentRootView.findViewById(R.id.iv_is_onsite);//是否现场;
            holder.contentTv = (TextView) currentRootView.findViewById(R.id.contentTv);// 内容
            holder.timeTv = (TextView) currentRootView.findViewById(R.id.timeTv);// 时间
            holder.tv_handler = (TextView) currentRootView.findViewById(R.id.tv_handler);// 是否处理
            holder.tv_maintenance_name = (TextView) currentRootView.findViewById(R.id.tv_maintenance_name);// 维保设备名称
            holder.tv_maintain_type = (TextView) currentRootView.findViewById(R.id.tv_maintain_type);
            holder.llRootView = currentRootView.findViewById(R.id.ll_maintenace_view);
            currentRootView.setTag(holder);
        } else {
            currentRootView = convertView;
            holder = (ViewHolder) currentRootView.getTag();
        }
        // Every field below, including visibility and click listeners, is rebound on each call
        // because a recycled row still carries the previous record's state.
        final MaintenanceRecords.RecordsEntity recordsEntity = datas.get(position);
        holder.nameTv.setText(TextUtils.isEmpty(recordsEntity.send_user_name) ? "" : recordsEntity.send_user_name);
        ImageLoader.getInstance().displayImage(recordsEntity.send_user_headpic, holder.headIv);
        holder.contentTv.setMaxLines(2);
        holder.contentTv.setEllipsize(TextUtils.TruncateAt.END);
        // Util.toDBC converts the text and newlines are stripped, so the preview reads as one
        // paragraph within the two-line, end-ellipsized limit.
        String str = TextUtils.isEmpty(recordsEntity.text_content) ? "" : Util.toDBC(recordsEntity.text_content).replace("\n", "");
        holder.contentTv.setText(str);
        // Only onsite == 1 shows the marker; any other value hides it.
        holder.iv_is_onsite.setVisibility(recordsEntity.onsite == 1 ? View.VISIBLE : View.GONE);
        holder.timeTv.setText(!TextUtils.isEmpty(recordsEntity.send_time) ? recordsEntity.send_time : "");
        // The default wording is fault pending or fault cleared. branch_type 1 switches to
        // hidden-hazard wording, 2 switches to abnormal/normal, and other values keep the default.
        // Any non-zero has_dealt counts as handled: branch_type 2 with has_dealt 0 shows 异常, and
        // with has_dealt 3 shows 正常.
        String no_text = "故障待排除";
        String ok_text = "故障已排除";
        switch (recordsEntity.branch_type) {
            case 1:
                no_text = "隐患待排除";
                ok_text = "隐患已排除";
                break;
            case 2:
                no_text = "异常";
                ok_text = "正常";
                break;
            default:
                break;
        }
        holder.tv_handler.setText(recordsEntity.has_dealt != 0 ? ok_text : no_text);
        holder.tv_maintain_type.setText(recordsEntity.maintain_type);
        holder.tv_maintenance_name.setText(recordsEntity.monitor_name);
        // A null or empty picture list hides the grid. Hiding it explicitly clears a grid left
        // visible by a recycled row.
        List<String> pictures = recordsEntity.pictures;
        if (pictures != null && pictures.size() > 0) {
            holder.multiImageView.setVisibility(View.VISIBLE);
            holder.multiImageView.setList(pictures);
        } else {
            holder.multiImageView.setVisibility(View.GONE);
        }

        // A fresh listener is set on each bind so it captures this row's record, not the one the
        // view was first created for.
        holder.llRootView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("recordsEntity", recordsEntity);
            ActUtil.toActiviy(mContext, RecordDetailActivity.class, bundle);
        });
        holder.tv_maintenance_name.setOnClickListener(view -> {
            getMonitorIsExpire(recordsEntity);
        });
        return currentRootView;
    }

    /**
     * Caches each row's child views so rebinding avoids repeated findViewById calls.
     */
    class ViewHolder {
        public MultiImageView multiImageView;
        public LinearLayout llMultiLayout;
        public RoundImageView headIv;
        public TextView nameTv;
        public ImageView iv_is_onsite;
        public TextView contentTv;
        public TextView timeTv;
        public TextView tv_handler;
        public TextView tv_maintenance_name;
        public TextView tv_maintain_type;
        public View llRootView;
    }

    /**
     * Shows the shared loading dialog, then queries expiry by monitor_u_id. Both the parse path
     * (through finally) and onError dismiss the dialog.
     */
    private void getMonitorIsExpire(MaintenanceRecords.RecordsEntity recordsEntity) {
        NetWorkDialog.getInstance(mContext).setMessage("正在加载中...").show();
        HttpManager.getInstance().getMonitorIsExpire(recordsEntity.monitor_u_id, new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                // JSON handling, toasts and navigation are posted to the UI thread because they
                // touch the UI. Returning null passes no parsed result on.
                UiUtils.runOnUiThread(() -> {
                    try {
                        LogUtils.d("查询设备是否过期：" + response);
                        JSONObject object = new JSONObject(response);
                        // Code 0 shows the server's message. Code 1 reads is_expire and, only when
                        // it is false, opens the facility page with id, name and device type. Any
                        // other code only closes the dialog. Malformed JSON or a missing key falls
                        // into the catch and shows a retry toast.
                        int code = object.getInt("code");
                        if (code == 0) {
                            ToastUtil.showToast(object.getString("message"));
                            // This early return still passes through finally, so the dialog is
                            // dismissed.
                            return;
                        }
                        if (code == 1) {
                            boolean isExpire = object.getBoolean("is_expire");
                            if (!isExpire) {
                                Bundle bundle = new Bundle();
                                bundle.putString("id", recordsEntity.monitor_u_id);
                                bundle.putString("name", recordsEntity.monitor_name);
                                bundle.putInt("type", recordsEntity.monitor_device_type);
                                ActUtil.toActiviy(mContext, FacilityParticularActivity.class, bundle);
                            } else {
                                ToastUtil.showToast("此设备已经过期，无法展示");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast("加载失败，请稍后重试");
                    } finally {
                        NetWorkDialog.getInstance(mContext).dismiss();
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                // A request failure closes the dialog and shows the same retry toast on the UI
                // thread.
                UiUtils.runOnUiThread(() -> {
                    NetWorkDialog.getInstance(mContext).dismiss();
                    ToastUtil.showToast("加载失败，请稍后重试");
                });
            }
        });
    }
}
