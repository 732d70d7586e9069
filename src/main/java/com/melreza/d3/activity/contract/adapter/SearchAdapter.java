/*
 * RecyclerView adapter for mixed search results, where each entry is a contact person or a unit,
 * told apart by type at bind time. Tapping a person opens ContactDetailActivity with name, head
 * picture, phone and type 2 in a bundle. Tapping a unit notifies the optional listener, then adds
 * a SearchReusltFragment for that unit over the host activity's container and pushes it on the
 * back stack.
 */
package com.melreza.d3.activity.contract.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melreza.d3.R;
import com.melreza.d3.activity.ContactDetailActivity;
import com.melreza.d3.activity.contract.ContractSearchActivity;
import com.melreza.d3.activity.contract.fragment.SearchReusltFragment;
import com.melreza.d3.entity.Entity;
import com.melreza.d3.entity.SearchContractEntity;
import com.melreza.d3.listener.OnItemclickListener;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.Util;
import com.melreza.d3.view.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchHolder> {
    /**
     * Held by reference as given; getItemCount treats null as an empty list.
     */
    private List<Entity> list;
    private OnItemclickListener listener;
    /**
     * Must be a ContractSearchActivity, because unit clicks cast it to reach the fragment manager
     * and the container id.
     */
    private Context ctx;
    public SearchAdapter(List<Entity> list,Context ctx){
        this.list=list;
        this.ctx=ctx;
    }
    @Override
    public SearchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.adapter_search,parent,false));
    }
    public void setOnItemclickListener(OnItemclickListener listener){
        this.listener=listener;
    }
    @Override
    public void onBindViewHolder(SearchHolder holder, final int position) {
          Entity entity=list.get(position);
          // Anything that is not a ContactMenEntity is cast to UnitsEntity, so the list may hold
          // only these two types or binding throws ClassCastException.
          if(entity instanceof SearchContractEntity.ContactMenEntity){//人员
              final SearchContractEntity.ContactMenEntity contactMenEntity=(SearchContractEntity.ContactMenEntity)entity;
              ImageLoader.getInstance().displayImage(contactMenEntity.headpic,holder.ivHead,Util.getImageLoaderOption());
              holder.tv_name.setText(contactMenEntity.nickname);
              holder.rl_layout.setOnClickListener(view->{
                  Bundle bundle=new Bundle();
                  bundle.putString("name",contactMenEntity.nickname);
                  bundle.putString("headpic",contactMenEntity.headpic);
                  bundle.putString("phone",contactMenEntity.phone_number);
                  bundle.putInt("type",2);
                  ActUtil.toActiviyy(ctx, ContactDetailActivity.class,bundle);
              });
          } else {//单位
              final SearchContractEntity.UnitsEntity unitsEntity=(SearchContractEntity.UnitsEntity)entity;
              // Units show a fixed drawable URI through the image loader instead of a picture
              // taken from the entry.
              ImageLoader.getInstance().displayImage("drawable://2131231544",holder.ivHead,Util.getImageLoaderOption());
              holder.tv_name.setText(unitsEntity.name);
              holder.rl_layout.setOnClickListener(v -> {
                  // The position captured at bind time is passed to the listener before the
                  // fragment is shown.
                  if(null!=listener)
                       listener.onClick(position);
                  ContractSearchActivity contractSearchActivity=(ContractSearchActivity)ctx;
                  FragmentManager fm=contractSearchActivity.getSupportFragmentManager();
                  SearchReusltFragment searchUnitFragment= SearchReusltFragment.newInstance(unitsEntity.name,unitsEntity.unit_id);
                  FragmentTransaction transaction=fm.beginTransaction();
                  // add rather than replace keeps the search fragment underneath, so popping the
                  // back stack returns to the search list.
                  transaction.add(contractSearchActivity.getLayoutId(),searchUnitFragment);
                  transaction.addToBackStack(null);
                  transaction.commitAllowingStateLoss();
              });
          }
    }
    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }

     class SearchHolder extends RecyclerView.ViewHolder {
         @Bind(R.id.rl_layout) RelativeLayout rl_layout;
         @Bind(R.id.riv_pic)RoundImageView ivHead;
         @Bind(R.id.tv_name) TextView tv_name;
        public SearchHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the three fields from the item view, then AutoUtils scales that
            // view's sizes.
            ButterKnife.bind(this,itemView);
            AutoUtils.autoSize(itemView);
        }
    }
}
