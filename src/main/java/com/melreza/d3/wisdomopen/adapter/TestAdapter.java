/*
 * Binds a list of monitor records to RecyclerView rows that show a switch, alarm text, online text
 * and a name, and lets the user switch a monitor, delete it or rename it through server calls.
 * Each bind attaches a switch listener that calls switchMonitor; on a rejected or failed request
 * it flips the switch back, and on success it writes the new open status into the list. Delete and
 * rename first open an EditDialog; deleteDevice removes the item from the shared list only when
 * the server code is 1, and editDtuName posts an EventBus string. Every network callback returns
 * to the UI thread through the hosting WisdomMainActivity, and cancel clicks go to an optional
 * CancelLongListener.
 */
package com.melreza.d3.wisdomopen.adapter;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

public class TestAdapter extends RecyclerView.Adapter<TestAdapter.ViewHolder> {

    /**
     * WHITE and RED are the two ARGB ends of the alarm flash; WHITE has alpha 0x88, so it is half
     * transparent, and RED is fully opaque.
     */
    private static final int WHITE = 0x88FFFFFF;
    private static final int RED = 0xFFFFD7D7;
    private Context mContext;
    /**
     * The list is stored by plain assignment, so the removal in deleteDevice and the status writes
     * in switchMonitor change the caller's list as well.
     */
    private List<MonitorsBean.MonitorsListBean> mList;
    /**
     * Sent as dtu_sn in every delete request built by deleteDevice.
     */
    private         String                      mDtuSn;
    private WisdomMainActivity mActivity;

    public void setOnCancelLongListener(CancelLongListener mListener) {
        this.mListener = mListener;
    }

    private CancelLongListener mListener;

    public TestAdapter(@Nullable List<MonitorsBean.MonitorsListBean> mList, Context context, String dtuSn) {
        this.mList = mList;
        mContext = context;
        // The cast means the context must be a WisdomMainActivity, or the constructor throws
        // ClassCastException; mActivity is needed for runOnUiThread in every network callback.
        mActivity = (WisdomMainActivity) context;
        mDtuSn = dtuSn;

    }

    /**
     * Ids are plain positions, so an id moves to another item after a removal.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * status 1 is sent by openbutton and 0 by closebutton. If the request is refused or fails, the
     * switch is set back to the opposite of what was asked: asking for 0 and failing calls
     * setOpen.
     */
    private void switchMonitor(String uId, int status, ViewHolder holder) {

        HttpUtils.getInstance().switchMonitor(uId, status, new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                // The result touches views and mList, so all handling is posted to the UI thread.
                mActivity.runOnUiThread(() -> {
                    if (!StringUtils.isEmpty(response)) {
                        try {
                            BaseResponse baseResponse = GsonUtils.getInstance().fromJson(response, BaseResponse.class);

                            ToastUtil.showToast(baseResponse.getMessage());

                            // Any code other than 1 counts as refused. Example: the user slides to
                            // close (status 0), the server answers code 0, so the switch is
                            // reopened.
                            if (baseResponse.getCode() != 1) {
                                if (status == 0) {
                                    holder.switchButton.setOpen();
                                } else {
                                    holder.switchButton.setClose();
                                }
                            } else {
                                // Every entry with the same u_id is updated. No notify is needed,
                                // because the switch already shows the new state.
                                for (MonitorsBean.MonitorsListBean bean : mList) {
                                    if (uId.equals(bean.getU_id())) {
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
                // A network error gets the same rollback as a refused request, after a generic
                // error toast.
                mActivity.runOnUiThread(() -> {
                    ToastUtil.showErrorMessage();
                    if (status == 0) {
                        holder.switchButton.setOpen();
                    } else {
                        holder.switchButton.setClose();
                    }
                });
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.adapter_company_home_content, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The listener is set again on each bind and reads getLayoutPosition at click time, so a
        // recycled holder always acts on the item it currently shows.
        if (holder.switchButton != null) {
            holder.switchButton.setOnSwitchListener(new SwitchButton.OnSwitchListener() {
                @Override
                public void openbutton() {
                    holder.switchButton.isClick = false;
                    //合闸
                    switchMonitor(mList.get(holder.getLayoutPosition()).getU_id(), 1, holder);

                }

                @Override
                public void closebutton() {
                    holder.switchButton.isClick = false;
                    //分闸
                    switchMonitor(mList.get(holder.getLayoutPosition()).getU_id(), 0, holder);
                }
            });
            //设置当前（合闸/分闸/未知）状态
            //如果状态不是合闸就一定是分闸
            if (mList.get(holder.getLayoutPosition()).getOpen_status() == 1) {
                // Only open_status 1 shows the switch as open; every other value shows it closed.
                holder.switchButton.setOpen();
            } else {
                holder.switchButton.setClose();
            }
        }


        // can_unbind 1 shows the gray overlay and 0 hides it. Any other value leaves whatever
        // visibility the recycled view had.
        if (mList.get(holder.getLayoutPosition()).getCan_unbind() == 1) {
            holder.grayBg.setVisibility(View.VISIBLE);

        } else if (mList.get(holder.getLayoutPosition()).getCan_unbind() == 0) {
            holder.grayBg.setVisibility(View.GONE);
        }
        //报警状态
        if (holder.emergencyStatus != null) {
            holder.emergencyStatus.setText(mList.get(holder.getLayoutPosition()).getState() == 0 ? "正常" : "报警");
            holder.emergencyStatus.setTextColor(Color.parseColor(mList.get(holder.getLayoutPosition()).getState() == 0 ? "#31456A" : "#F45555"));
            //判断是否有故障
            if (holder.flashAnimator != null) {
                // A recycled holder may still carry a flash from its previous item, so it is
                // cancelled before deciding. Android also calls onAnimationEnd on cancel, which
                // sets the pale red background; the normal branch below then resets it to white.
                holder.flashAnimator.cancel();
                holder.flashAnimator = null;
            }
            if (mList.get(position).getState() != 0) {
                //给改背景一个闪烁的动画，很骚包哟
                try {
                    // ofInt drives setBackgroundColor, and ArgbEvaluator blends each colour
                    // channel. A repeat count of 3 in REVERSE mode gives four 400 ms passes (W→R,
                    // R→W, W→R, R→W), so 1600 ms in all, ending on WHITE before onAnimationEnd
                    // sets 0x88FFD7D7.
                    ValueAnimator animator = ObjectAnimator.ofInt(holder.ll_bg, "backgroundColor", WHITE, RED);
                    animator.setDuration(400);
                    animator.setEvaluator(new ArgbEvaluator());
                    animator.setRepeatCount(3);
                    animator.setRepeatMode(ValueAnimator.REVERSE);
                    animator.start();
                    // Kept on the holder so that the next bind of this view can cancel it.
                    holder.flashAnimator = animator;

                    animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            holder.ll_bg.setBackgroundColor(0x88FFD7D7);
                            int pos = holder.getLayoutPosition();
                            // The item may have been removed or moved while the flash ran.
                            // getLayoutPosition is -1 when the holder is not laid out, so both
                            // indices are bounds-checked before the log reads.
                            if (pos >= 0 && pos < mList.size() && position < mList.size()) {
                                LogUtils.d(mList.get(pos).getMonitor_name() + "报警");
                                LogUtils.d("子元素" + mList.get(pos).toString());
                                LogUtils.d("子元素" + mList.get(position).toString());
                            }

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
                //如果没有报警，显示默认背景
                if (mList.get(holder.getLayoutPosition()).getState() == 0) {
                    // Resets any flash colour left on a recycled view to the plain white resource.
                    holder.ll_bg.setBackgroundResource(R.color.white);
                    LogUtils.d(mList.get(holder.getLayoutPosition()).getMonitor_name() + "未报警");
                }
            }
        }

        //长按删除设备
        if (holder.delete != null) {
            // The delete button follows can_unbind: 1 shows it, and any other value hides it.
            if (mList.get(holder.getLayoutPosition()).getCan_unbind() == 1) {
                holder.delete.setVisibility(View.VISIBLE);
            } else {
                holder.delete.setVisibility(View.GONE);
            }

            holder.delete.setOnClickListener(view -> {
                // The position is read only when the user confirms, so it matches the row at that
                // moment rather than at bind time.
                EditDialog dialog = new EditDialog(
                        mContext);
                dialog.builder()
                        .setTitle("提示")
                        .setMsg("是否删除设备!")
                        .setPositiveButton("确定", view1 -> {
                            dialog.dismiss();
                            deleteDevice(holder.getLayoutPosition());
                        })
                        .setNegativeButton("取消", v -> {
                            dialog.dismiss();
                        })
                        .setCancelable(false)
                        .show();

                dialog.showAndGoneEdittext();
            });
        }

        //是否长按
        if (holder.rl_edit != null) {
            // showLongView is a per-item flag that shows the edit overlay. Clicking the overlay or
            // the exit view only tells the listener; this adapter never clears the flag itself.
            if (mList.get(holder.getLayoutPosition()).isShowLongView()) {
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

        // exit is not null-checked, unlike the other views, so the row layout must contain
        // iv_company_exit.
        holder.exit.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onCancelClick();
            }
        });
        //dtu重命名
        if (holder.editName != null) {
            holder.editName.setOnClickListener(view -> {
                // The u_id and current name are read from the list at click time, not captured at
                // bind.
                showEditDtuNameDialog(mList.get(holder.getLayoutPosition()).getU_id(), mList.get(holder.getLayoutPosition()).getMonitor_name());
            });
        }

        if (holder.name != null) {
            holder.name.setText(mList.get(holder.getLayoutPosition()).getMonitor_name());
        }
        //在线状态
        if (holder.onlineStatus != null) {
            // online 0 shows offline text; any other value shows online text.
            holder.onlineStatus.setText(mList.get(holder.getLayoutPosition()).getOnline() == 0 ? "离线" : "在线");
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, but the bind code calls mList.get without a null check.
        return mList == null ? 0 : mList.size();
    }

    /**
     * findViewById returns null for ids missing from the layout, which is why the bind code checks
     * most fields first. flashAnimator is not a view; it holds the running alarm animation.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        SwitchButton  switchButton;
        TextView      emergencyStatus;
        TextView      onlineStatus;
        TextView      name;
        FrameLayout   ll_item;
        View          delete;
        View          rl_edit;
        LinearLayout  ll_bg;
        View          editName;
        View          exit;
        View          grayBg;
        ValueAnimator flashAnimator;

        public ViewHolder(@NonNull View itemView) {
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

    private void deleteDevice(int position) {
        DeleteMonitorsBean bean = new DeleteMonitorsBean();
        // The item object is captured rather than its index, so the removal below finds the item
        // even if the list shifted while the request was pending.
        MonitorsBean.MonitorsListBean deleteItem = mList.get(position);
        bean.setU_ids(new String[]{deleteItem.getU_id()});
        bean.setDtu_sn(mDtuSn);

        HttpUtils.getInstance().delMonitors(GsonUtils.getInstance().toJson(bean), new SuccessCallBack(mActivity) {
            @Override
            public void onSuccess(String data, String msg, int code) {
                LogUtils.d("长按删除" + data);
                // Nothing changes unless the code is 1 and the activity is still set.
                if (code != 1 || mActivity == null) return;
                mActivity.runOnUiThread(() -> {
                    ToastUtil.showToast(msg);
                    // indexOf looks the item up again. Example: the item was at index 2 and index
                    // 0 was removed meanwhile, so it is now at 1. If the item is already gone,
                    // indexOf returns -1 and the callback stops.
                    int index = mList.indexOf(deleteItem);
                    if (index < 0) return;
                    mList.remove(index);
                    notifyItemRemoved(index);
                });
            }
        });
    }

    //开始展示修改dtu名字
    private void showEditDtuNameDialog(String dtuId, String dtuName) {
        EditDialog dialog = new EditDialog(
                mContext);
        dialog.builder()
                .setTitle("请设置电箱名称")
                .setMsg("电箱ID:" + dtuName)
                .setPositiveButton("确定", view -> {
                    String content = dialog.getContent();
                    // An empty entry shows a toast and leaves the dialog open, so the user can
                    // retry without reopening it.
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.showToast("电箱名称不能为空");
                        return;
                    }
                    dialog.dismiss();
                    editDtuName(content, dtuId);

                })
                .setNegativeButton("取消", view -> {
                    dialog.dismiss();
                })
                .setCancelable(false)
                .show();
        // The hint is set after show(), on the edit field that EditDialog exposes as getEt_psw.
        dialog.getEt_psw().setHint("请输入设备名称");
    }

    //修改电箱（Dtu）的名字
    private void editDtuName(String editText, String dtuId) {

        // The body is JSON built from a map with the keys monitor_name and u_id.
        Map<String, String> map = new HashMap<>();
        map.put("monitor_name", editText);
        map.put("u_id", dtuId);

        HttpUtils.getInstance().editMonitorName(GsonUtils.getInstance().toJson(map), new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                mActivity.runOnUiThread(() -> {
                    LogUtils.d(response);
                    if (!StringUtils.isEmpty(response)) {

                        try {
                            BaseResponse baseResponse = GsonUtils.getInstance().fromJson(response, BaseResponse.class);

                            // On success the adapter does not change mList. It posts the string
                            // event, and whichever subscriber handles that string reloads the
                            // data.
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
                // On failure only a toast appears; the list and the shown name are left as they
                // were.
                mActivity.runOnUiThread(ToastUtil::showErrorMessage);
            }
        });

    }


    /**
     * One callback serves both the rl_edit overlay click and the exit click.
     */
    public interface CancelLongListener {
        void onCancelClick();

    }
}
