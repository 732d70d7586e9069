/*
 * Supplies RecyclerView rows inflated from the video message detail layout, without attaching them
 * to parent. The item count comes from the list field, and there are no rows while that list is
 * null.
 */
package com.melreza.d3.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melreza.d3.R;

import java.util.List;

public class VideoMessageDetailAdapter extends RecyclerView.Adapter<VideoMessageDetailAdapter.VideoMessageDetailHolder> {
    List list;

    @Override
    public VideoMessageDetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoMessageDetailHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_video_message_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoMessageDetailHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Holds only the row view and keeps no references to its children.
     */
    class VideoMessageDetailHolder extends RecyclerView.ViewHolder {

        public VideoMessageDetailHolder(View itemView) {
            super(itemView);
        }
    }
}
