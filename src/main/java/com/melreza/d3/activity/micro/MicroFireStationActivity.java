/*
 * Acts as the small fire station menu: after binding the layout and adjusting the system bar, it
 * routes every tap through onClick, which either closes the screen or opens a section. Three
 * sections share MicroAnnouncementActivity and differ only by the notice_type extra ("2", "3" or
 * "4"); the other sections open their own screens without extras.
 */
package com.melreza.d3.activity.micro;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melreza.d3.R;
import com.melreza.d3.activity.BaseActivity;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.SystemBarVisibleUtil;

/**
 * 微消防站主页面
 *
 */
public class MicroFireStationActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_micro_fire_station);
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHide(this);
    }

    @OnClick({R.id.iv_return_image, R.id.tv_personnel_managenebtment,R.id.tv_xiaofangshebei,
            R.id.tv_zhidu, R.id.tv_richang_work,R.id.tv_xiaqu_qingkuang,R.id.tv_jiangcheng})
    @Override
    public void onClick(View v) {
        // A bundle is built on every click but filled only by the announcement branches; its
        // notice_type values must match the ones MicroAnnouncementActivity maps to titles.
        Bundle bundle = new Bundle();
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_return_image:
                finish();
                break;
            case R.id.tv_personnel_managenebtment://管好人
                ActUtil.toActiviy(this, PersonnelManagenebtmentActivity.class);
                break;
            case R.id.tv_xiaofangshebei://用好器
                ActUtil.toActiviy(this, FireEquipmentActivity.class);
                break;
            case R.id.tv_zhidu://管好制度
                bundle.putString("notice_type", "2");
                ActUtil.toActiviy(this, MicroAnnouncementActivity.class,bundle);
                break;
            case R.id.tv_richang_work://管好工作
                ActUtil.toActiviy(this,RoutineWorkActivity.class);
                break;
            // Type "3" makes the announcement screen title itself 辖区情况 and send "3" as the
            // request's filter.
            case R.id.tv_xiaqu_qingkuang:
                bundle.putString("notice_type","3");//辖区情况
                ActUtil.toActiviy(this, MicroAnnouncementActivity.class,bundle);
                break;
            case R.id.tv_jiangcheng:
                bundle.putString("notice_type","4");//奖惩
                ActUtil.toActiviy(this, MicroAnnouncementActivity.class,bundle);
                break;
        }
    }
}
