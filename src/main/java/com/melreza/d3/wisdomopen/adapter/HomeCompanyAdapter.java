/*
 * Binds monitor rows in a list. Each row shows a name, an online label, a normal or alarm label,
 * an on/off switch, and controls to delete, rename or leave the long-press view. Switch taps,
 * confirmed deletes and renames go through HttpUtils, and their callbacks do UI work via the
 * activity's runOnUiThread. mList is the list given to the constructor and passed to the base
 * class as data. A successful switch writes open_status back into matching items, and a successful
 * delete removes the item. Rows in alarm state flash their background, and the holder keeps that
 * animation so a later bind can stop it.
 */
package com.melreza.d3.wisdomopen.adapter;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.StringUtils;
import com.melreza.d3.R;
import com.melreza.d3.dialog.EditDialog;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.wisdomopen.activity.WisdomMainActivity;
import com.melreza.wisdom.bean.BaseResponse;
import com.melreza.wisdom.bean.DeleteMonitorsBean;
import com.melreza.wisdom.bean.MonitorsBean;
import com.melreza.wisdom.http.HttpUtils;
import com.melreza.wisdom.http.StringCallback;
import com.melreza.wisdom.http.SuccessCallBack;
import com.melreza.wisdom.view.SwitchButton;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class HomeCompanyAdapter extends BaseQuickAdapter<MonitorsBean.MonitorsListBean, HomeCompanyAdapter.ViewHolder> {
    /**
     * Same list reference passed to the base class as data; getItemCount, the switch reply and the
     * delete reply all read or change it.
     */
    private List<MonitorsBean.MonitorsListBean> mList;
    private Context mContext;
    private LayoutInflater mLiLayoutInflater;
    /**
     * Cast from the constructor's context, so that context must be a WisdomMainActivity or
     * construction throws; network callbacks post their UI work through it.
     */
    private WisdomMainActivity mActivity;
    /**
     * Set through setOnCancelLongListener and may stay null, which the rl_edit and exit taps check
     * before calling it.
     */
    private CancelLongListener mListener;

    /**
     * 0x88 is 136 of 255, so this white is a little over half opaque; it is the start value of the
     * alarm flash.
     */
    private static final int WHITE = 0x88FFFFFF;//设置透明度为0x88

    /**
     * End value of the flash, fully opaque; the tint left after the flash reuses these RGB
     * channels with alpha 0x88.
     */
    private static final int RED = 0xFFFFD9D7;//报警（监控页面上）背景色
    /**
     * Box serial sent with every delete request; it is assigned only in the constructor.
     */
    private String mDtuSn;

    public HomeCompanyAdapter(@Nullable List<MonitorsBean.MonitorsListBean> data, Context context, String dtuSn) {
        super(R.layout.adapter_company_home_content, data);
        mList = data;
        mContext = context;
        mActivity = (WisdomMainActivity) context;
        mDtuSn = dtuSn;
    }

    @Override
    protected void convert(ViewHolder holder, MonitorsBean.MonitorsListBean item) {
        if (holder.switchButton != null) {
            // The listener captures this item and holder; each tap clears isClick and sends the
            // requested state, 1 for open and 0 for closed.
            holder.switchButton.setOnSwitchListener(new SwitchButton.OnSwitchListener() {
                @Override
                public void openbutton() {
                    holder.switchButton.isClick = false;
                    switchMonitor(item.getU_id(), 1, holder);
                }

                @Override
                public void closebutton() {
                    holder.switchButton.isClick = false;
                    switchMonitor(item.getU_id(), 0, holder);
                }
            });

            // Drawn from open_status, which switchMonitor updates on success, so a rebind shows
            // the confirmed state.
            if (item.getOpen_status() == 1) {
                holder.switchButton.setOpen();
            } else {
                holder.switchButton.setClose();
            }
        }
        // A value other than 1 or 0 leaves the overlay as the recycled view last had it.
        if (item.getCan_unbind() == 1) {
            holder.grayBg.setVisibility(View.VISIBLE);
        } else if (item.getCan_unbind() == 0) {
            holder.grayBg.setVisibility(View.GONE);
        }
        if (holder.emergencyStatus != null) {
            // Listeners are removed before cancel because cancel also fires onAnimationEnd, which
            // would paint the alarm tint onto a row that may now be normal.
            if (holder.colorAnim != null) {
                holder.colorAnim.removeAllListeners();
                holder.colorAnim.cancel();
                holder.colorAnim = null;
            }
            holder.emergencyStatus.setText(item.getState() == 0 ? "正常" : "报警");
            holder.emergencyStatus.setTextColor(Color.parseColor(item.getState() == 0 ? "#31456A" : "#F45555"));
            // Any non-zero state counts as alarm, both for the label and for the flash.
            if (item.getState() != 0) {
                try {
                    // ObjectAnimator drives setBackgroundColor on ll_bg; the ArgbEvaluator set
                    // below blends each channel so the ints move as colours, not as plain numbers.
                    ValueAnimator colorAnim = ObjectAnimator.ofInt(holder.ll_bg, "backgroundColor",
                            WHITE, RED);
                    colorAnim.setDuration(400); // milliseconds
                    colorAnim.setEvaluator(new ArgbEvaluator());
                    // Repeat count 3 with REVERSE gives four 400 ms passes, 1600 ms in total:
                    // white to red, back, red again, back, so the animated value ends on WHITE.
                    colorAnim.setRepeatCount(3);  //设置循环播放3次
                    colorAnim.setRepeatMode(ValueAnimator.REVERSE);
                    colorAnim.start();
                    holder.colorAnim = colorAnim;
                    colorAnim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // After the flash the row keeps a half-transparent red (RED's RGB with
                            // alpha 0x88) instead of the WHITE the animation ended on.
                            holder.ll_bg.setBackgroundColor(0x88FFD9D7);
                            LogUtils.d(item.getMonitor_name() + "报警");

                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Normal rows get plain white, which also replaces any tint left from an earlier
                // alarm binding of this view.
                holder.ll_bg.setBackgroundResource(R.color.white);
                LogUtils.d(item.getMonitor_name() + "未报警");
            }
        }
        /**
         * 删除设备
         */
        if (holder.delete != null) {
            if (item.getCan_unbind() == 1) {
                holder.delete.setVisibility(View.VISIBLE);
            } else {
                holder.delete.setVisibility(View.GONE);
            }
            // The icon shows only when can_unbind is 1, but the click listener is attached either
            // way.
            holder.delete.setOnClickListener(view -> {
                EditDialog editDialog = new EditDialog(mContext);
                editDialog.builder().setTitle("提示").setMsg("是否删除设备!").setPositiveButton("确定", view1 -> {
                    editDialog.dismiss();
                    // The position is read when the user confirms, not when the row was bound, so
                    // rows removed in between do not shift the target.
                    deleteDevice(holder.getLayoutPosition());
                }).setNegativeButton("取消", view12 -> editDialog.dismiss()).setCancelable(false).show();
                editDialog.showAndGoneEdittext();
            });
        }
        if (holder.rl_edit != null) {
            // rl_edit follows the item's long-press view flag; tapping it, like tapping exit,
            // calls onCancelClick.
            if (item.isShowLongView()) {
                holder.rl_edit.setVisibility(View.VISIBLE);
            } else {
                holder.rl_edit.setVisibility(View.GONE);
            }
            holder.rl_edit.setOnClickListener(view -> {
                if (mListener != null) {
                    mListener.onCancelClick();
                }
            });
        }
        //退出
        holder.exit.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onCancelClick();
            }
        });
        //重命名
        if (holder.editName != null) holder.editName.setOnClickListener(view ->
                showEditDtuNameDialog(item.getU_id(), item.getMonitor_name()));
        // Name and online label are set on every bind; the rename tap above uses the u_id and name
        // captured at this bind.
        if (holder.name != null) holder.name.setText(item.getMonitor_name());
        // Online 0 shows the offline label; any other value shows online.
        if (holder.onlineStatus != null) holder.onlineStatus.setText(item.getOnline() == 0 ? "离线" : "在线");
    }


    /**
     * Sends open as 1 or 0. A reply code other than 1 puts the switch back to its state before the
     * tap, and so does a network error. An empty reply or a parse error leaves the switch where
     * the user put it.
     */
    private void switchMonitor(String uId, int open, ViewHolder holder) {
        // parseNetworkString posts all its work to the UI thread and returns null, so the reply
        // acts only through what the posted block does. Example: closing sends 0, and a reply with
        // code 0 calls setOpen to undo the tap.
        HttpUtils.getInstance().switchMonitor(uId, open, new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                mActivity.runOnUiThread(() -> {
                    if (!StringUtils.isEmpty(response)) {
                        try {
                            BaseResponse baseResponse = GsonUtils.getInstance().fromJson(response, BaseResponse.class);
                            ToastUtil.showToast(baseResponse.getMessage());
                            if (baseResponse.getCode() != 1) {
                                if (open == 0) {
                                    holder.switchButton.setOpen();
                                } else {
                                    holder.switchButton.setClose();
                                }
                            } else {
                                // Each item with this u_id gets the new status, so a later rebind
                                // does not flip the switch back.
                                for (MonitorsBean.MonitorsListBean bean : mList) {
                                    if (uId.equals(bean.getU_id())) {
                                        bean.setOpen_status(open);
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
                // Same rollback as a non-1 reply code: the opposite of the requested state is
                // redrawn.
                mActivity.runOnUiThread(() -> {
                    ToastUtil.showErrorMessage();
                    if (open == 0) {
                        holder.switchButton.setOpen();
                    } else {
                        holder.switchButton.setClose();
                    }
                });
            }
        });
    }

    public void setOnCancelLongListener(CancelLongListener listener) {
        mListener = listener;
    }

    /**
     * Counts mList directly rather than asking the base class.
     */
    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Views are found by id once per inflated row; findViewById gives null for ids missing from
     * the layout, and convert null-checks most of these fields before use.
     */
    public class ViewHolder extends BaseViewHolder {
        SwitchButton switchButton;
        TextView emergencyStatus;
        TextView onlineStatus;
        TextView name;
        public FrameLayout ll_item;
        View delete;
        View rl_edit;
        LinearLayout ll_bg;
        View editName;
        View exit;
        View grayBg;
        /**
         * Flash currently running on ll_bg, kept so the next bind of this holder can stop it; null
         * when none is running.
         */
        ValueAnimator colorAnim;

        public ViewHolder(View itemView) {
            super(itemView);
            switchButton = itemView.findViewById(R.id.sb_switch);
            emergencyStatus = itemView.findViewById(R.id.tv_emergency_status);
            onlineStatus = itemView.findViewById(R.id.tv_online_status);
            name = itemView.findViewById(R.id.tv_name);
            ll_item = itemView.findViewById(R.id.ll_item);
            delete = itemView.findViewById(R.id.im_delete);
            rl_edit = itemView.findViewById(R.id.rl_edit);
            ll_bg = itemView.findViewById(R.id.ll_bg);
            editName = itemView.findViewById(R.id.iv_edit_company_name);
            exit = itemView.findViewById(R.id.iv_company_exit);
            grayBg = itemView.findViewById(R.id.gray);
        }
    }

    /**
     * Raised by taps on rl_edit and on exit.
     */
    public interface CancelLongListener {
        void onCancelClick();
    }


    /**
     * 删除设备
     */
    private void deleteDevice(int position) {
        // Sends a one-element u_id array together with this adapter's dtu sn. The row's item is
        // read when the request is built and looked up again on success to remove the row.
        DeleteMonitorsBean deleteMonitorsBean = new DeleteMonitorsBean();
        // The item is read before the request so the removal on success targets this item even if
        // positions change while the request is in flight.
        MonitorsBean.MonitorsListBean deleteItem = mList.get(position);
        String[] strings = {deleteItem.getU_id()};
        deleteMonitorsBean.setU_ids(strings);//当前监控uid
        deleteMonitorsBean.setDtu_sn(mDtuSn);
        String json = GsonUtils.getInstance().toJson(deleteMonitorsBean);
        HttpUtils.getInstance().delMonitors(json, new SuccessCallBack(mActivity) {
            @Override
            public void onSuccess(String data, String msg, int code) {
                LogUtils.d("长按删除" + data);
                // Only code 1 removes the row; other codes change nothing in this callback.
                if (code == 1) {
                    if (mActivity != null) {
                        mActivity.runOnUiThread(() -> {
                            ToastUtil.showToast(msg);
                            // indexOf finds the item's current index; -1 means it is already gone,
                            // so nothing is removed or notified.
                            int index = mList.indexOf(deleteItem);
                            if (index >= 0) {
                                mList.remove(index);
                                notifyItemRemoved(index);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 重命名设备
     */
    private void showEditDtuNameDialog(String UId, String name) {
        EditDialog editDialog = new EditDialog(mContext);
        // The message shows the current monitor name after an ID label.
        editDialog.builder().setTitle("请设置电箱名称").setMsg("电箱ID:" + name).setPositiveButton("确定", view -> {
            String content = editDialog.getContent();
            // Empty input only shows a toast; returning before dismiss keeps the dialog open for
            // another try.
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showToast("电箱名称不能为空");
                return;
            }
            editDialog.dismiss();
            editDtuName(content, UId);
        }).setNegativeButton("取消", view -> editDialog.dismiss())
                .setCancelable(false).show();
        // The hint is set on the dialog's text field after show.
        editDialog.getEt_psw().setHint("请输入设备名称");
    }

    /**
     * Sends monitor_name and u_id as one JSON object. On code 1 it posts a refresh string on the
     * default EventBus instead of editing mList, so the shown name changes only when the data is
     * reloaded; other codes show the server message.
     */
    private void editDtuName(String name, String Uid) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("monitor_name", name);
        hashMap.put("u_id", Uid);
        String data = GsonUtils.getInstance().toJson(hashMap);
        HttpUtils.getInstance().editMonitorName(data, new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                mActivity.runOnUiThread(() -> {
                    LogUtils.d(response);
                    if (!StringUtils.isEmpty(response)) {
                        try {
                            BaseResponse baseResponse = GsonUtils.getInstance().fromJson(response, BaseResponse.class);
                            if (baseResponse.getCode() == 1) {
                                ToastUtil.showToast("重命名成功");
                                EventBus.getDefault().post("刷新自研设备数据");
                            } else {
                                ToastUtil.showToast(baseResponse.getMessage());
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
                // Network errors only show the generic error toast.
                mActivity.runOnUiThread(() -> ToastUtil.showErrorMessage());
            }
        });
    }
}
