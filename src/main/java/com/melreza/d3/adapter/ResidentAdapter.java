/*
 * Lists residents for picking one. Each row shows a name and a formatted contact line. Tapping a
 * row posts that resident on EventBus and closes the activity, so any subscriber to
 * SEND_RESIDENT_ID receives the chosen entry.
 */
package com.melreza.d3.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.melreza.d3.R;
import com.melreza.d3.entity.ResidentInfo;
import com.melreza.d3.event.EventType;
import com.melreza.d3.holder.BaseHolder;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ResidentAdapter extends DefaultAdapter<ResidentInfo.VillagersEntity> {
    private Activity ctx;

    public ResidentAdapter(Activity ctx, List<ResidentInfo.VillagersEntity> list) {
        super(list);
        this.ctx = ctx;
    }

    @Override
    public BaseHolder<ResidentInfo.VillagersEntity> getHolder() {
        return new ResidentHolder();
    }

    public class ResidentHolder extends BaseHolder<ResidentInfo.VillagersEntity> {
        TextView tv_name;
        TextView tvContact;
        View view;

        @Override
        public void refreshView(final ResidentInfo.VillagersEntity data) {
            // A null or empty name becomes an empty string.
            tv_name.setText(TextUtils.isEmpty(data.name)?"":data.name);
            // The contact number fills the item_resident_text format string, with an empty string
            // when the number is missing.
            tvContact.setText(String.format(ctx.getResources().getString(R.string.item_resident_text),!TextUtils.isEmpty(data.contact_number)?data.contact_number:""));
            // The event is posted before finish, so the entry is delivered while the activity
            // closes.
            view.setOnClickListener(view -> {
                EventBus.getDefault().post(EventType.SEND_RESIDENT_ID.setObject(data));
                ctx.finish();
            });

        }

        @Override
        public View initView() {
            view = View.inflate(ctx, R.layout.item_resident, null);
            tvContact = (TextView) view.findViewById(R.id.tv_contact);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            return view;

        }
    }

}
