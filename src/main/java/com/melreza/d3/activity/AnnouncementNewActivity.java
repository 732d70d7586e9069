/*
 * Hosts two announcement lists, unread and read, in a pager and switches between them with radio
 * buttons. initData creates both fragments once and hands them to MessageInfoPagerAdapter in a
 * fixed order. onClick maps each button to a page index, closes the screen or opens
 * PublishNoticeActivity, and refreshAnnouncement reloads both lists.
 */
package com.melreza.d3.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melreza.d3.R;
import com.melreza.d3.adapter.MessageInfoPagerAdapter;
import com.melreza.d3.fragment.AnnouncementReadFragment;
import com.melreza.d3.fragment.AnnouncementUnReadFragment;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.widget.NoScrollViewPager;

import java.util.ArrayList;

public class AnnouncementNewActivity extends BaseActivity {
    @Bind(R.id.rb_unread)
    RadioButton rbUnread;
    @Bind(R.id.rb_read)
    RadioButton rbRead;
    @Bind(R.id.rg_announcement)
    RadioGroup rgAnnouncement;
    @Bind(R.id.tv_red_point)
    TextView tvRedPoint;
    @Bind(R.id.nvp_read_announcement)
    NoScrollViewPager nvpReadAnnouncement;
    /**
     * Page order lives here: index 0 is the unread fragment and index 1 the read one, which
     * matches the setCurrentItem calls in onClick.
     */
    private ArrayList<Fragment> rawFragmentList;
    /**
     * The fragment references are kept so refreshAnnouncement can reload the same instances the
     * adapter shows.
     */
    private AnnouncementReadFragment announcementRead;
    private MessageInfoPagerAdapter mAdapter;
    private AnnouncementUnReadFragment announcementUnRead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_announcement);
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHide(this);
        initData();
    }

    private void initData() {
        rawFragmentList = new ArrayList<>();
        // ------------------------------已读------------------
        announcementRead = new AnnouncementReadFragment();
        // ------------------------------未读------------------
        announcementUnRead = new AnnouncementUnReadFragment();
        // Adding unread first makes it page 0, the page shown when the pager first gets its
        // adapter.
        rawFragmentList.add(announcementUnRead);
        rawFragmentList.add(announcementRead);
        // -----------------------Fragment适配器------------------------------
        mAdapter = new MessageInfoPagerAdapter(getSupportFragmentManager(), rawFragmentList);
        nvpReadAnnouncement.setAdapter(mAdapter);
    }

    @OnClick({R.id.iv_return_image, R.id.rb_unread, R.id.rb_read, R.id.tv_publish_notice})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_return_image:
                finish();
                break;
            case R.id.rb_unread:
                nvpReadAnnouncement.setCurrentItem(0);
                break;
            case R.id.rb_read:
                nvpReadAnnouncement.setCurrentItem(1);
                break;
            case R.id.tv_publish_notice:
                ActUtil.toActiviy(AnnouncementNewActivity.this, PublishNoticeActivity.class);
                break;
        }
    }

    /**
     * Public hook that reloads both lists. initData must have run first, or the fragment fields
     * are still null.
     */
    public void refreshAnnouncement() {
        announcementRead.initDatas();
        announcementUnRead.initDatas();
    }

}
