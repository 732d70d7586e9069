package com.melreza.d3.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.BaseAdapter;

import com.melreza.d3.activity.AnnouncementNewActivity;
import com.melreza.d3.adapter.UnReadAnnouncementAdapter;
import com.melreza.d3.event.EventType;

import de.greenrobot.event.EventBus;

/**
 * The announcements the user has not read yet (tab "未读"): all-notice, shown as
 * AnnouncementReadFragment shows the read ones. When an announcement is opened or published
 * (REFRESH_ANNOUNCEMENT), both tabs of AnnouncementNewActivity reload, since an opened one moves
 * from unread to read.
 */
public class AnnouncementUnReadFragment extends AnnouncementReadFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new UnReadAnnouncementAdapter(getActivity(), datas);
    }

    public void onEventMainThread(EventType type) {
        if (type == EventType.REFRESH_ANNOUNCEMENT) {
            if (getActivity() instanceof AnnouncementNewActivity) {
                ((AnnouncementNewActivity) getActivity()).refreshAnnouncement();
            } else {
                initDatas();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
