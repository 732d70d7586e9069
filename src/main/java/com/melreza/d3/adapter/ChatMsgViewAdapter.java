/*
 * Binds a list of ChatMsgEntity messages to a ListView. A message containing the ",@" separator
 * gets a picture layout; every other message gets a left or right text bubble, chosen by
 * getMsgType(). Calling setCheckBox(true) turns on selection mode: unprocessed alarm rows then
 * show a checkbox, and its state is stored by position in isSelecked, which getSelectContactData
 * reads back. setAllCheck only changes how the checkboxes look, not the map. Tapping an avatar
 * opens a facility page or a contact page, depending on whether the entity has a phone number.
 */
package com.melreza.d3.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melreza.d3.R;
import com.melreza.d3.activity.CeShiActivity;
import com.melreza.d3.activity.ContactDetailActivity;
import com.melreza.d3.activity.FacilityParticularActivity;
import com.melreza.d3.activity.FireWebRtcActivity;
import com.melreza.d3.activity.MaintenanceDetailActivity;
import com.melreza.d3.activity.TuokouActivity;
import com.melreza.d3.activity.WaterChatActivity;
import com.melreza.d3.dialog.EquipmentForwardPop;
import com.melreza.d3.entity.ChatMsgEntity;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.glide.AtImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChatMsgViewAdapter extends BaseAdapter {
    /**
     * Matches the two IMsgViewType values that getItemViewType returns, so the ListView keeps two
     * recycle pools.
     */
    private static final int ITEMCOUNT = 2;
    private static final String TAG = "ChatMsgViewAdapter";

    public interface IMsgViewType {
        /**
         * Returned for rows whose getMsgType() is true, which are the rows that use the left
         * layout in getView.
         */
        int IMVT_COM_MSG = 0;
        /**
         * Returned for rows whose getMsgType() is false, which use the right layout.
         */
        int IMVT_TO_MSG = 1;
    }

    private List<ChatMsgEntity> coll;
    private LayoutInflater mInflater;
    Context ctx;
    /**
     * Passed on to EquipmentForwardPop and in the "type" extra of the facility page.
     */
    private int type;
    /**
     * Passed to EquipmentForwardPop and sent as "u_id" when the maintenance detail opens.
     */
    private String c_id;
    /**
     * When true, every incoming row is drawn checked and grey whatever the map holds, and the map
     * itself is left unchanged.
     */
    private boolean mAllCheck;

    public void setAllCheck(boolean allCheck) {
        mAllCheck = allCheck;
    }

    /**
     * Returns the same list the adapter reads, so changes made through it appear after
     * notifyDataSetChanged.
     */
    public List<ChatMsgEntity> getColl() {
        return coll;
    }

    //用HashMap存放选择的状态，key为position，value为是否被选中
    private HashMap<Integer, Boolean> isSelecked = new HashMap<>();

    /**
     * Returns the map itself, so callers that put values into it change what getView and
     * getSelectContactData see.
     */
    public HashMap<Integer, Boolean> getIsSelecked() {
        return isSelecked;
    }


    /**
     * The list is kept by reference; a null list gives zero rows and leaves the selection map
     * empty.
     */
    public ChatMsgViewAdapter(Context context, List<ChatMsgEntity> coll, int type, String c_id) {
        this.coll = coll;
        this.mInflater = LayoutInflater.from(context);
        this.ctx = context;
        this.type = type;
        this.c_id = c_id;
        if (coll != null) {
            initDate(false);
        }
    }


    //初始化isSelected的数据
    public void initDate(boolean ischeack) {
        // Writes the flag for keys 0 to size-1. For example, size 3 with true gives {0:true,
        // 1:true, 2:true}; keys from a longer earlier list stay in the map.
        for (int i = 0; i < coll.size(); i++) {
            getIsSelecked().put(i, ischeack);
        }
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return coll == null ? 0 : coll.size();
    }

    @Override
    public Object getItem(int position) {
        return coll == null ? null : coll.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return ITEMCOUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the end of the list fall back to the incoming type instead of throwing.
        if (position >= coll.size()) {
            return IMsgViewType.IMVT_COM_MSG;
        } else {
            ChatMsgEntity entity = coll.get(position);
            if (entity.getMsgType()) {
                return IMsgViewType.IMVT_COM_MSG;
            } else {
                return IMsgViewType.IMVT_TO_MSG;
            }
        }
    }

    /**
     * Caches the views of the adapter_webrtc_chat layout; btCheck is used only for its click
     * listener.
     */
    protected static class FireWebRtcViewHolder {
        public ImageView ivUserHead;
        public TextView tvContent;
        public TextView tvTime;
        public TextView tvTitle;
        public View btCheck;
        public ImageView ivContent;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ChatMsgEntity entity = coll.get(position);
        boolean isComMsg = entity.getMsgType();
        String message = entity.getMessage();
        // For example, "text,@url" splits into ["text", "url"]. Text without the separator gives
        // one element, so the text-bubble branch handles it; parts after the second are not used.
        String[] split = message.split(",@");

        // 消防界面的聊天记录
        if (!TextUtils.isEmpty(message) && split.length >= 2) {

            FireWebRtcViewHolder webViewHolder;

            // A recycled row from the text branch has a ViewHolder tag, so it is inflated again
            // instead of being cast.
            if (convertView == null || !(convertView.getTag() instanceof FireWebRtcViewHolder)) {
                convertView = mInflater.inflate(R.layout.adapter_webrtc_chat, null);
                webViewHolder = new FireWebRtcViewHolder();
                webViewHolder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
                webViewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_username);
                webViewHolder.ivContent = (ImageView) convertView.findViewById(R.id.iv_content);
                webViewHolder.btCheck = convertView.findViewById(R.id.bt_check);
                webViewHolder.ivUserHead = (ImageView) convertView.findViewById(R.id.iv_userhead);
                webViewHolder.tvContent = (TextView) convertView.findViewById(R.id.tv_chatcontent);
                convertView.setTag(webViewHolder);
            } else {
                webViewHolder = (FireWebRtcViewHolder) convertView.getTag();
            }

            // The part after the separator is the picture, and the part before it becomes the
            // caption text.
            AtImageUtils.showImageRound(ctx, webViewHolder.ivContent, split[1], 12);
            webViewHolder.tvTitle.setText(entity.getName());
            webViewHolder.tvTime.setText(entity.getDate());
            webViewHolder.ivUserHead.setOnClickListener(v -> picOnclickListener(entity));

            webViewHolder.tvContent.setText(split[0]);
            AtImageUtils.showImageRound(ctx, webViewHolder.ivUserHead, entity.getHeadpic(), 5);

            // Opens FireWebRtcActivity with the sender's name in the "name" extra.
            webViewHolder.btCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("name", entity.getName());
                    ActUtil.toActiviy(ctx, FireWebRtcActivity.class, bundle);
                }
            });

        } else {

            // 新建一个视图复用容器的辅助布局文件
            ViewHolder holder;

            // The left or right layout follows getMsgType(). A recycled view comes from the pool
            // of the same getItemViewType, which is derived from the same flag.
            if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
                if (isComMsg) {
                    convertView = mInflater.inflate(R.layout.chatting_item_msg_text_left, null);
                } else {
                    convertView = mInflater.inflate(R.layout.chatting_item_msg_text_right, null);
                }
                holder = new ViewHolder();
                holder.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
                holder.ll_layout_item = (LinearLayout) convertView.findViewById(R.id.ll_layout_item);
                holder.tvSendTime = (TextView) convertView.findViewById(R.id.tv_sendtime);
                holder.cbSelect = (CheckBox) convertView.findViewById(R.id.cb_select);
                holder.tvUserName = (TextView) convertView.findViewById(R.id.tv_username);
                holder.tvContent = (TextView) convertView.findViewById(R.id.tv_chatcontent);
                holder.iv_userheadleft = (ImageView) convertView.findViewById(R.id.iv_userheadleft);
                holder.iv_userheadright = (ImageView) convertView.findViewById(R.id.iv_userheadright);
                holder.iv_handle = (ImageView) convertView.findViewById(R.id.iv_handle);
                holder.ll_chat = (LinearLayout) convertView.findViewById(R.id.ll_chat);
                holder.isComMsg = isComMsg;
                convertView.setTag(holder);

            } else {
                // 注意此处的类型转译
                if (!(convertView.getTag() instanceof ViewHolder)) {
                    // Not reached: a recycled view whose tag is not a ViewHolder is inflated anew
                    // above.
                    return convertView;
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
            }

            // An empty date hides the time stamp; it is set to visible again otherwise, because
            // the view may have been hidden for an earlier row.
            if (TextUtils.isEmpty(entity.getDate())) {
                holder.tvSendTime.setVisibility(View.GONE);
            } else {
                holder.tvSendTime.setVisibility(View.VISIBLE);
                holder.tvSendTime.setText(entity.getDate());
            }

            holder.tvUserName.setText(entity.getName());
            // Adds a space after every dot, so "a.b" shows as "a. b".
            holder.tvContent.setText((entity.getMessage()).replace(".", ". "));

            // Checkbox state is set only for incoming rows.
            if (isComMsg) {
                holder.iv_userheadleft.setClickable(true);
                if (mAllCheck) {
                    holder.cbSelect.setChecked(mAllCheck);
                } else {
                    boolean res = false;
                    // If the map has no entry for the position, the box shows unchecked.
                    if (getIsSelecked() != null && getIsSelecked().get(position) != null) {
                        res = getIsSelecked().get(position);
                    }
                    holder.cbSelect.setChecked(res);
                }
                AtImageUtils.showImageRound(ctx, holder.iv_userheadleft, entity.getHeadpic(), 5);
                holder.iv_userheadleft.setOnClickListener(v -> picOnclickListener(entity));
            } else {
                AtImageUtils.showImageRound(ctx, holder.iv_userheadright, entity.getHeadpic(), 5);
                holder.iv_userheadright.setOnClickListener(v -> picOnclickListener(entity));
            }

            // A copy the lambda can capture, since holder is assigned in more than one branch.
            ViewHolder finalHolder = holder;
            holder.tvContent.setOnLongClickListener(
                    v -> {
                        // Each long press builds a new popup, anchored to the left or right
                        // variant to match the message side. Returning false leaves the long click
                        // unconsumed.
                        EquipmentForwardPop forwardPop = new EquipmentForwardPop(ctx, entity, c_id, type);
                        if (isComMsg) {
                            forwardPop.showLeft(finalHolder.tvContent);
                        } else {
                            forwardPop.showRinght(finalHolder.tvContent);
                        }

                        return false;
                    });

            // The handle icon appears only on alarm messages.
            holder.iv_handle.setVisibility(entity.is_alarm == 1 ? View.VISIBLE : View.GONE);

            // Clickability is reset on every bind, because the selection branch below turns it off
            // and a recycled row would keep that state.
            holder.tvContent.setLongClickable(true);
            holder.ll_layout_item.setClickable(true);

            // 全选时复选框显示为灰色且不可点击
            if (mAllCheck) {
                // A disabled row does not fire the CheckedContactListener set below.
                holder.ll_item.setEnabled(false);
                holder.cbSelect.setButtonDrawable(ctx.getResources().getDrawable(R.drawable.cb_select_contact_gray_selector));
            } else if (holder.cbSelect != null) {
                holder.cbSelect.setButtonDrawable(ctx.getResources().getDrawable(R.drawable.cb_select_contact_selector));
                holder.ll_item.setEnabled(true);
            }

            // 如果未处理的和是新的警报信息就显示
            if (isChecked && (entity.has_processed != 1 && entity.is_alarm == 1)) {
                // In selection mode, only unprocessed alarm rows show a checkbox. Avatar, body and
                // long press are turned off so that a tap only toggles the box.
                holder.cbSelect.setVisibility(View.VISIBLE);
                holder.iv_userheadleft.setClickable(false);
                holder.ll_layout_item.setClickable(false);
                holder.tvContent.setLongClickable(false);

                holder.ll_item.setOnClickListener(new CheckedContactListener(holder.cbSelect, position));
            } else if (isComMsg) {
                holder.cbSelect.setVisibility(View.GONE);
                holder.ll_item.setOnClickListener(null);
            }

            //如果报警信息已处理，显示已处理按钮
            if (entity.has_processed == 1) {
                // A processed alarm's icon opens MaintenanceDetailActivity in detail mode with
                // c_id and the message's info id.
                holder.iv_handle.setImageResource(R.drawable.ic_maintenance);
                holder.iv_handle.setOnClickListener(v -> {

                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isDetial", true);
                    bundle.putString("u_id", c_id);
                    bundle.putString("msg_id", String.valueOf(entity.getInfoId()));
                    ActUtil.toActiviy(ctx, MaintenanceDetailActivity.class, bundle);
                });
            } else {
                holder.iv_handle.setImageResource(R.drawable.ic_unmaintenance);

                // While selecting, the unprocessed icon does nothing.
                if (isChecked) {
                    holder.iv_handle.setOnClickListener(null);
                } else {
                    //否则显示不打勾处理方式
                    holder.iv_handle.setOnClickListener(view -> {
                        // Tells the user to tick the alarms, asks whichever of the three host
                        // activities is showing to reveal its text, and enters selection mode.
                        ToastUtil.showToastCenter("请勾选需要处理的报警信息(可多选)!");

                        if (ctx instanceof CeShiActivity) {
                            ((CeShiActivity) ctx).setTextVisible();
                        } else if (ctx instanceof TuokouActivity) {
                            ((TuokouActivity) ctx).setTextVisible();
                        } else if (ctx instanceof WaterChatActivity) {
                            ((WaterChatActivity) ctx).setTextVisible();
                        }

                        //设置checkbox的显示
                        setCheckBox(true);
                    });
                }
            }

        }

        return convertView;
    }

    /**
     * Stores the flag and then refreshes, so every visible row rebinds and applies the selection
     * branch in getView.
     */
    public void setCheckBox(boolean checked) {
        //设置checkbox的显示
        this.isChecked = checked;
        //通知视图刷新
        notifyDataSetChanged();
    }

    /**
     * Selection mode flag; it starts false and is changed only through setCheckBox.
     */
    boolean isChecked;

    private void picOnclickListener(ChatMsgEntity entity) {
        // Without a phone number, the facility page opens with id, hasTk, name and type.
        // FLAG_ACTIVITY_NEW_TASK lets the start work from a non-Activity context.
        if (TextUtils.isEmpty(entity.getPhonenumber())) {

            Intent               intent = new Intent(ctx, FacilityParticularActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("id", entity.getIds());
            bundle.putInt("hasTk", entity.hasTk);
            bundle.putString("name", entity.getName());
            bundle.putInt("type", type);
            intent.putExtras(bundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        } else {
            // With a phone number, the contact detail page opens with the number and type 3.
            Bundle bundle = new Bundle();
            bundle.putString("phone", entity.getPhonenumber());
            bundle.putInt("type", 3);
            ActUtil.toActiviyy(ctx, ContactDetailActivity.class, bundle);
        }
    }

    /**
     * One holder class serves both the left and right text layouts, which share view ids.
     */
    static class ViewHolder {
        public LinearLayout ll_item;
        public LinearLayout ll_layout_item;
    public TextView tvSendTime;
    public TextView tvUserName;
    public TextView tvContent;
    public boolean     isComMsg        = true;
    public ImageView iv_userheadleft;
    public ImageView iv_userheadright;
    public ImageView iv_handle;
    public CheckBox   cbSelect;
    public LinearLayout ll_chat;
}


//获取选中的联系人数据
public ArrayList<ChatMsgEntity> getSelectContactData() {
    // Collects entities whose map value is true and whose key is still inside the list. The result
    // follows HashMap iteration order, which is not guaranteed to match row order, and mAllCheck
    // is not consulted.
    ArrayList<ChatMsgEntity> selectContactList = new ArrayList<>();
    Iterator<Map.Entry<Integer, Boolean>>      it = isSelecked.entrySet().iterator();
    while (it.hasNext()) {
        Map.Entry<Integer, Boolean> entry = it.next();
        //判断是否是选中的联系人
        if (entry.getValue() && entry.getKey() < coll.size()) {
            selectContactList.add(coll.get(entry.getKey()));
        }
    }
    return selectContactList;
}

    /**
     * Bound to one row's checkbox and position; each tap toggles the box and then stores the new
     * state, so the view and the map agree.
     */
    class CheckedContactListener implements View.OnClickListener {
        private CheckBox cbSelect;
        private int position;

        public CheckedContactListener(CheckBox cbSelect, int position) {
            this.cbSelect = cbSelect;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            cbSelect.toggle();
            getIsSelecked().put(position, cbSelect.isChecked());
        }
    }
}
