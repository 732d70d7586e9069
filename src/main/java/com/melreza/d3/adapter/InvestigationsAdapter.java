/*
 * Feeds a ListView with investigation records: each row shows the sender's avatar and name, the
 * text cut to two lines, the time, the type, the resident and any pictures. Rows are recycled by
 * keeping a ViewHolder in the view's tag, so the view lookups and the stub inflation happen only
 * when a row is first built. Tapping a row puts its entity into a Bundle under the key
 * InvestigationsEntity and opens InvestigationsDetailActivity through ActUtil. setDatas swaps the
 * list and returns the adapter.
 */
package com.melreza.d3.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melreza.d3.R;
import com.melreza.d3.activity.InvestigationsDetailActivity;
import com.melreza.d3.entity.InvestigationsBean;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.Util;
import com.melreza.d3.view.RoundImageView;
import com.melreza.d3.widget.MultiImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class InvestigationsAdapter extends BaseAdapter {

    private Context mContext;
    private List<InvestigationsBean.InvestigationsEntity> datas;

    public List<InvestigationsBean.InvestigationsEntity> getDatas() {
        return datas;
    }

    public InvestigationsAdapter setDatas(List<InvestigationsBean.InvestigationsEntity> datas) {
        this.datas = datas;
        return this;
    }

    public InvestigationsAdapter(Context context, List<InvestigationsBean.InvestigationsEntity> datas) {
        this.mContext = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null or empty list counts as zero rows, so getView is not asked for any.
        return datas != null && datas.size() != 0 ? datas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null only when there is no data; an index past the end still fails inside get.
        return datas != null && datas.size() != 0 ? datas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.adapter_investigations_item, null);
            // The stub is pointed at viewstub_imgbody and inflated before the lookups below,
            // because multiImagView and ll_multi_layout exist only after that inflation. A stub
            // can inflate only once, which is why this runs only for new rows.
            ViewStub linkOrImgViewStub = (ViewStub) convertView.findViewById(R.id.linkOrImgViewStub);
            linkOrImgViewStub.setLayoutResource(R.layout.viewstub_imgbody);
            linkOrImgViewStub.inflate();
            MultiImageView multiImageView = (MultiImageView) convertView.findViewById(R.id.multiImagView);
            LinearLayout llMultiLayout = (LinearLayout) convertView.findViewById(R.id.ll_multi_layout);
            // If the inflated layout lacks these ids, the holder fields stay null.
            if (multiImageView != null) {
                holder.multiImageView = multiImageView;
            }
            if (llMultiLayout != null) {
                holder.llMultiLayout = llMultiLayout;
            }
            holder.headIv = (RoundImageView) convertView.findViewById(R.id.headIv);
            holder.nameTv = (TextView) convertView.findViewById(R.id.nameTv);
            holder.contentTv = (TextView) convertView.findViewById(R.id.contentTv);
            holder.timeTv = (TextView) convertView.findViewById(R.id.timeTv);
            holder.residentTv = (TextView) convertView.findViewById(R.id.tv_resident);
            holder.tv_maintain_type = (TextView) convertView.findViewById(R.id.tv_maintain_type);
            holder.llRootView = convertView.findViewById(R.id.ll_root_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reads datas directly rather than through getItem; the position comes from the ListView
        // and stays below getCount.
        InvestigationsBean.InvestigationsEntity investigationsEntity = datas.get(position);
        holder.nameTv.setText(TextUtils.isEmpty(investigationsEntity.send_user_name) ? "" : investigationsEntity.send_user_name);
        ImageLoader.getInstance().displayImage(investigationsEntity.send_user_headpic, holder.headIv);
        holder.contentTv.setMaxLines(2);
        holder.contentTv.setEllipsize(TextUtils.TruncateAt.END);
        // Null or empty text becomes an empty string. Otherwise Util.toDBC is applied and every
        // line break is removed, so the text runs into the two lines set above and ends in an
        // ellipsis when it is longer.
        String content = TextUtils.isEmpty(investigationsEntity.text_content) ? "" : Util.toDBC(investigationsEntity.text_content).replace("\n","");
        holder.contentTv.setText(content);
        holder.timeTv.setText(TextUtils.isEmpty(investigationsEntity.create_time) ? "" : investigationsEntity.create_time);
        holder.tv_maintain_type.setText(investigationsEntity.type_str);
        holder.residentTv.setText(investigationsEntity.villager);
        List<String> imageList = investigationsEntity.pictures;
        // Visibility is set in both branches because a recycled row may still show the previous
        // record's pictures.
        if (imageList != null && imageList.size() > 0) {
            holder.multiImageView.setVisibility(View.VISIBLE);
            holder.multiImageView.setList(imageList);
        } else {
            holder.multiImageView.setVisibility(View.GONE);
        }
        // A new listener is set on each bind and captures this row's entity, so a recycled view
        // opens the record it now shows.
        holder.llRootView.setOnClickListener(v->{
            Bundle bun = new Bundle();
            bun.putSerializable("InvestigationsEntity",investigationsEntity);
            ActUtil.toActiviy(mContext,InvestigationsDetailActivity.class,bun);
        });
        return convertView;
    }

    class ViewHolder {
        public RoundImageView headIv;
        public TextView nameTv;
        public TextView contentTv;
        public LinearLayout llMultiLayout;
        public MultiImageView multiImageView;
        public TextView timeTv;
        public TextView tv_maintain_type;
        public TextView residentTv;
        public View llRootView;
    }
}
