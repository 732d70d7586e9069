/*
 * Edits a list of extra contacts, each a name and phone number, directly in the rows. Text
 * watchers write typed values back into each OtherContactsEntity, so the list itself holds the
 * latest input. The type passed to the constructor decides whether rows show add or delete
 * buttons. setFlag switches between editable and read-only, and setResultFail switches the status
 * label's style; both take effect when rows are next bound.
 */
package com.melreza.d3.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melreza.d3.MyApplication;
import com.melreza.d3.R;
import com.melreza.d3.entity.OtherContactsEntity;
import com.melreza.d3.listener.OnItemclickListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class OtherContactsAdapter extends RecyclerView.Adapter<OtherContactsAdapter.OtherContactsHolder> {
    /**
     * Replaced by the list passed to the constructor; the adapter edits that caller's entities in
     * place.
     */
    List<OtherContactsEntity> list = new ArrayList<>();
    private static final String TAG = "OtherContactsAdapter";
    int type;
    OnItemclickListener listener;
    /**
     * True means editable: it enables both fields, shows the add or delete icon, and lets icon
     * taps through.
     */
    private boolean flag = true;

    /**
     * Type codes compared with the constructor's type; only 0 (new) and 2 (modify) give rows an
     * action button.
     */
    private final int new_type = 0;
    private final int see_type = 1;
    private final int modity_type = 2;
    private final int see_type_ok = 3;
    /**
     * True styles tv_accending_personnel plain grey, false makes it red and underlined.
     */
    private boolean resultFail = true;

    public OtherContactsAdapter(List<OtherContactsEntity> list, int type) {
        this.list = list;
        this.type = type;
    }

    @Override
    public OtherContactsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_other_contacts, parent, false);
        OtherContactsHolder otherContactsHolder = new OtherContactsHolder(view);
        return otherContactsHolder;
    }

    public void setOnClickListener(OnItemclickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final OtherContactsHolder holder, final int position) {
        OtherContactsEntity entity = list.get(position);
        holder.et_name.setEnabled(flag);
        holder.et_phone.setEnabled(flag);
        // The watchers are attached before the second setText below, so that call also writes the
        // same values back into the entity.
        displayName(holder.et_name, entity);
        displayPhone(holder.et_phone, entity);
        holder.et_name.setText(entity.name);
        holder.et_phone.setText(entity.phone);
        if (resultFail) {
            // Resetting the paint flags to 0 and then to anti-alias only removes any underline
            // left from an earlier bind of this recycled row.
            holder.tv_accending_personnel.setTextColor(MyApplication.getmContext().getResources().getColor(R.color.gray));
            holder.tv_accending_personnel.getPaint().setFlags(0);
            holder.tv_accending_personnel.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        } else {
            holder.tv_accending_personnel.setTextColor(Color.RED);
            holder.tv_accending_personnel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }

        if (type == new_type || type == modity_type) {
            if (flag) {
                // Row 0 shows the add icon and every other row a delete icon; the listener gets
                // only the position and decides what to do with it.
                holder.ib_state.setImageResource(position == 0 ? R.drawable.iv_add_contacts : R.drawable.iv_delete_contacts);
            } else {
                holder.ib_state.setImageResource(0);
            }

            // getAdapterPosition gives the row's current position at tap time, and flag is checked
            // again there, so taps stop once editing is turned off.
            holder.ib_state.setOnClickListener(v -> {
                if (flag) {
                    if (listener != null) {
                        listener.onClick(holder.getAdapterPosition());
                    }
                }

            });
        } else {
            holder.ib_state.setImageResource(0);
        }
    }

    /**
     * Removing the watcher stored in the tag first keeps a recycled row from writing this entity's
     * text into the entity it showed before.
     */
    private void displayPhone(EditText et_phone, OtherContactsEntity entity) {
        if (et_phone.getTag() instanceof TextWatcher) {
            et_phone.removeTextChangedListener((TextWatcher) et_phone.getTag());
        }
        et_phone.setText(entity.phone);
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    // Empty or cleared input is stored as "" so phone never becomes null through
                    // editing.
                    entity.phone = "";
                } else {
                    entity.phone = s.toString();
                }
            }
        };
        et_phone.addTextChangedListener(textWatcher);
        // The tag is how the next bind of this view finds the watcher to remove.
        et_phone.setTag(textWatcher);
    }

    private void displayName(EditText et_name, OtherContactsEntity entity) {
        if (et_name.getTag() instanceof TextWatcher) {
            et_name.removeTextChangedListener((TextWatcher) et_name.getTag());
        }
        et_name.setText(entity.name);
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the phone field: cleared input becomes "".
                if (TextUtils.isEmpty(s.toString())) {
                    entity.name = "";
                } else {
                    entity.name = s.toString();
                }
            }
        };
        et_name.addTextChangedListener(textWatcher);
        et_name.setTag(textWatcher);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class OtherContactsHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ib_state)
        ImageButton ib_state;
        @Bind(R.id.et_name)
        EditText et_name;
        @Bind(R.id.et_phone)
        EditText et_phone;
        @Bind(R.id.tv_accending_personnel)
        TextView tv_accending_personnel;

        public OtherContactsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Scales the row's dimensions through AutoUtils after ButterKnife has filled the
            // fields.
            AutoUtils.autoSize(itemView);
        }

    }

    /**
     * Only rows bound after this call change; the caller must notify the adapter to refresh rows
     * already shown.
     */
    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * Like setFlag, this has an effect only when rows are rebound.
     */
    public void setResultFail(boolean resultFail) {
        this.resultFail = resultFail;
    }
}
