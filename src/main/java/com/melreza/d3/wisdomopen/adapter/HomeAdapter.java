/*
 * Shows the monitors of one device box (mDtuSn) as tiles, plus an add-device tile for entries
 * whose type is 1. Binding wires each tile's controls. The switch sends an open or close request
 * and reverts itself on failure. A non-zero alarm state flashes the background. The delete icon
 * removes the monitor on the server and then in the list, and the add tile opens the scan screen
 * for result 102. The list is shared with the caller and changed in place, and the context must be
 * the WisdomMainActivity that receives results and UI-thread posts.
 */
package com.melreza.d3.wisdomopen.adapter;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.StringUtils;
import com.melreza.d3.R;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.wisdomopen.activity.ScanAddDeviceActivity;
import com.melreza.d3.wisdomopen.activity.WisdomMainActivity;
import com.melreza.wisdom.bean.BaseResponse;
import com.melreza.wisdom.bean.DeleteMonitorsBean;
import com.melreza.wisdom.bean.MonitorsBean;
import com.melreza.wisdom.http.HttpUtils;
import com.melreza.wisdom.http.StringCallback;
import com.melreza.wisdom.http.SuccessCallBack;
import com.melreza.wisdom.view.SwitchButton;

import de.greenrobot.event.EventBus;

import java.util.List;

import okhttp3.Request;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder>{

    /**
     * ARGB endpoints of the alarm flash; when the flash ends, the background is set to a separate
     * fixed color.
     */
    private static final int RED = 0xFFFFD7D7 ;//变红
    private static final int WHITE = 0x88FFFFFF ;//变白
    /**
     * View type ids returned by getItemViewType; only ADD_DEVICE_TYPE selects
     * adapter_home_content1.
     */
    private int NORMAL_TYPE = 1;
    private int ADD_DEVICE_TYPE = 2;
    /**
     * The caller's list, changed in place by switch results and deletions.
     */
    private List<MonitorsBean.MonitorsListBean> mList;
    private LayoutInflater mLiLayoutInflater;
    /**
     * Box serial sent with delete requests and passed to the add-device screen.
     */
    private String mDtuSn ;
    private WisdomMainActivity mActivity;
    private Context mContext;
    private CancelLongListener mListener;

    public HomeAdapter(List<MonitorsBean.MonitorsListBean> list, Context context, String dtuSn){
        mLiLayoutInflater = LayoutInflater.from(context);
        mList = list;
        mContext = context;
        // Any context other than a WisdomMainActivity makes this cast throw ClassCastException;
        // the activity is used for UI-thread posting, the delete callback and
        // startActivityForResult.
        mActivity = (WisdomMainActivity) context;
        mDtuSn = dtuSn;
    }

    @Override
    public int getItemViewType(int postion) {
        //获取不同的viewType
        if (mList.get(postion).getType() == 1){
            return ADD_DEVICE_TYPE;
        }
        return NORMAL_TYPE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //根据不同的类型加载不同的布局
        if (viewType == ADD_DEVICE_TYPE){
            return new ViewHolder(mLiLayoutInflater.inflate(R.layout.adapter_home_content1, parent, false));
        }else {
            return new ViewHolder(mLiLayoutInflater.inflate(R.layout.adapter_home_content, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // One holder class serves both layouts, so each view is null-checked and only the views
        // present in the inflated layout get bound.
        if (holder.switchButton != null){
            holder.switchButton.setOnSwitchListener(new SwitchButton.OnSwitchListener() {
                @Override
                public void openbutton() {
                    holder.switchButton.isClick = false;
                    // The position is read at click time because rows may have moved since
                    // binding; NO_POSITION means the row is leaving the list, so no request is
                    // sent.
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    switchMonitor(mList.get(pos).getU_id(), 1, holder);
                }

                @Override
                public void closebutton() {
                    holder.switchButton.isClick = false;
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    switchMonitor(mList.get(pos).getU_id(), 0, holder);
                }
            });
            // The switch is set from the stored open_status on every bind, so a recycled switch
            // shows this item's state.
            if (mList.get(position).getOpen_status() == 1){
                holder.switchButton.setOpen();
            }else {
                holder.switchButton.setClose();
            }
        }
        if (holder.emergencyStatus != null){
            // Listeners are removed before cancel because cancel still reports onAnimationEnd,
            // which would otherwise paint the recycled row with the settled alarm color.
            if (holder.colorAnim != null){
                holder.colorAnim.removeAllListeners();
                holder.colorAnim.cancel();
                holder.colorAnim = null;
            }
            holder.emergencyStatus.setText(mList.get(position).getState() == 0 ? "正常" : "报警");
            holder.emergencyStatus.setTextColor(Color.parseColor(mList.get(position).getState() == 0 ? "#31456A" : "#F45555"));

            // Any non-zero state counts as an alarm.
            if (mList.get(position).getState() != 0){
                try{
                    // Animates the backgroundColor property; ArgbEvaluator blends each color
                    // channel, so the frames in between are real colors rather than plain integer
                    // steps.
                    ValueAnimator colorAnim = ObjectAnimator.ofInt(holder.ll_bg, "backgroundColor", new int[]{WHITE,RED});
                    holder.colorAnim = colorAnim;
                    colorAnim.setDuration(400);
                    colorAnim.setEvaluator(new ArgbEvaluator());
                    //设置动画重复的次数
                    colorAnim.setRepeatCount(3);
                    //设置动画的循环模式
                    colorAnim.setRepeatMode(ValueAnimator.REVERSE);
                    // Three repeats in REVERSE mode make four 400 ms legs (white, red, white, red,
                    // white), 1.6 s in all.
                    colorAnim.start();
                    // Added after start(), but it still fires because the end comes only after
                    // later animation frames.
                    colorAnim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            holder.ll_bg.setBackgroundColor(0x88FFD7D7);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else {
                // Normal rows are reset to white so a row recycled from an alarm item does not
                // keep its tint.
                holder.ll_bg.setBackgroundResource(R.color.white);
            }
        }

        if (holder.delete != null){
            holder.delete.setOnClickListener((v)->{
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                // With exactly two entries, a successful delete clears the whole list (type 2);
                // otherwise only this entry is removed (type 1).
                if (mList.size() ==2 ){
                    deleteDevice(2, pos);
                }else {
                    deleteDevice(1, pos);
                }

            });
        }


        if (holder.ll_add_device != null){
            holder.ll_add_device.setOnClickListener((v)->{
                Bundle bundle = new Bundle();
                // type 1 and this box's dtu_sn go to ScanAddDeviceActivity; its result for 102
                // goes to the activity, which asks for the device name.
                bundle.putInt("type",1);
                bundle.putString("dtu_sn", mDtuSn);
                Intent intent = new Intent(mContext, ScanAddDeviceActivity.class);
                intent.putExtras(bundle);
                mActivity.startActivityForResult(intent, 102);
            });
        }
        if (holder.rl_edit != null){
            // The edit overlay's visibility follows each item's isShowLongView flag; tapping it
            // only forwards to the registered listener.
            if (mList.get(position).isShowLongView()){
                holder.rl_edit.setVisibility(View.VISIBLE);
            }else {
                holder.rl_edit.setVisibility(View.GONE);
            }
            holder.rl_edit.setOnClickListener((v)->{
                if (mListener != null){
                    mListener.onCancelClick();
                }
            });
        }
        if (holder.name != null){
            holder.name.setText(mList.get(position).getMonitor_name());
        }
        if (holder.onlineStatus != null){
            // 0 shows offline; any other value shows online.
            holder.onlineStatus.setText(mList.get(position).getOnline() == 0 ? "离线" : "在线");
        }
    }

    /**
     * Sends the new open status for one monitor. On code 1, the stored open_status is updated for
     * every entry with that uid. On any other code or a network error, the switch is flipped back,
     * e.g. a failed close (status 0) calls setOpen. An empty response or a parse exception leaves
     * both the switch and the list unchanged.
     */
    private void switchMonitor(String uid, int status, ViewHolder holder) {
        HttpUtils.getInstance().switchMonitor(uid, status ,new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                // The switch and the list are changed only inside runOnUiThread.
                mActivity.runOnUiThread(()->{
                    if (!StringUtils.isEmpty(response)) {
                        try {
                            BaseResponse baseResponse = GsonUtils.getInstance().fromJson(response, BaseResponse.class);
                            ToastUtil.showToast(baseResponse.getMessage());
                            if (baseResponse.getCode() != 1){
                                if (status == 0){
                                    holder.switchButton.setOpen();
                                }else {
                                    holder.switchButton.setClose();
                                }

                            }else {
                                // Every entry with this uid is updated, not just the first match.
                                for (MonitorsBean.MonitorsListBean bean : mList){
                                    if (uid.equals(bean.getU_id())){
                                        bean.setOpen_status(status);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                mActivity.runOnUiThread(()->{
                    if (status == 0){
                        holder.switchButton.setOpen();
                    }else {
                        holder.switchButton.setClose();
                    }
                });

            }
        });
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnCancelLongListener(CancelLongListener listener){

        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public FrameLayout ll_item;
        SwitchButton switchButton;
        TextView emergencyStatus;
        TextView onlineStatus;
        TextView name;
        View delete;
        View ll_add_device;
        View rl_edit;
        LinearLayout ll_bg;
        ValueAnimator colorAnim;

        public ViewHolder(View itemView) {
            super(itemView);
            switchButton = (SwitchButton)itemView.findViewById(R.id.sb_switch);
            emergencyStatus = (TextView)itemView.findViewById(R.id.tv_emergency_status);
            onlineStatus = (TextView)itemView.findViewById(R.id.tv_online_status);
            name = (TextView)itemView.findViewById(R.id.tv_name);

            ll_item = (FrameLayout)itemView.findViewById(R.id.ll_item);
            delete = itemView.findViewById(R.id.im_delete);
            ll_add_device = itemView.findViewById(R.id.ll_add_device);
            rl_edit = itemView.findViewById(R.id.rl_edit);
            ll_bg = (LinearLayout) itemView.findViewById(R.id.ll_bg);
        }
    }

    /**
     * Invoked when the edit overlay is tapped and after a delete clears the list.
     */
    public interface CancelLongListener{
        void onCancelClick();
    }
    /**
     * The request carries one u_id and this adapter's dtu_sn. After success, type 1 removes only
     * the deleted entry and type 2 clears the list; any other type changes nothing.
     */
    private void deleteDevice(int type, int position) {
        DeleteMonitorsBean delete = new DeleteMonitorsBean();
        // The entry object is captured rather than the position, so the success handler can find
        // it even if the list changed during the request.
        MonitorsBean.MonitorsListBean deleteItem = mList.get(position);
        delete.setU_ids(new String[]{deleteItem.getU_id()});
        delete.setDtu_sn(mDtuSn);
        HttpUtils.getInstance().delMonitors(GsonUtils.getInstance().toJson(delete), new SuccessCallBack(mActivity) {
            @Override
            public void onSuccess(String result, String msg, int code) {
                LogUtils.d("长按删除" + result);
                // Nothing changes locally unless the server returns code 1.
                if (code == 1) {
                    if (mActivity != null) {
                        mActivity.runOnUiThread(()->{
                            ToastUtil.showToast(msg);
                            // indexOf uses equals; if the entry is already gone, index is -1 and
                            // type 1 skips the removal.
                            int index = mList.indexOf(deleteItem);
                            if (type == 1 && index >= 0){
                                mList.remove(index);
                                notifyItemRemoved(index);
                            }else if (type == 2){
                                // Removes every entry, including any add-device entry, then closes
                                // edit mode through the listener and posts a string event on the
                                // default EventBus.
                                mList.clear();
                                notifyDataSetChanged();
                                if (mListener != null){
                                    mListener.onCancelClick();
                                }
                                EventBus.getDefault().post("刷新设备数据");
                            }
                        });
                    }
                }
            }
        });
    }

}
