/*
 * Offers the routine work menu: after binding, onClick closes the screen or opens a section chosen
 * by the clicked id. The check section opens FireCheckActivity without extras. The drill and
 * publicity sections both open FireDrillActivity with isEditor true and differ only in the type
 * extra, 3 or 4.
 */
package com.melreza.d3.activity.micro;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melreza.d3.R;
import com.melreza.d3.activity.BaseActivity;
import com.melreza.d3.activity.FireDrillActivity;
import com.melreza.d3.util.ActUtil;

/**
 * 日常工作页面
 */

public class RoutineWorkActivity extends BaseActivity {

    @Bind(R.id.iv_return_image)
    ImageView ivReturnImage;
    @Bind(R.id.ll_top)
    RelativeLayout llTop;
    @Bind(R.id.ll_jiancha)
    LinearLayout llJiancha;
    @Bind(R.id.ll_yanlian)
    LinearLayout llYanlian;
    @Bind(R.id.ll_xuanchuan)
    LinearLayout llXuanchuan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_routine_work);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_return_image,R.id.ll_jiancha,R.id.ll_yanlian,R.id.ll_xuanchuan})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The bundle is filled only by the two FireDrillActivity branches; the return and check
        // branches leave it unused.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.iv_return_image:
                finish();
                break;
            case R.id.ll_jiancha:
                ActUtil.toActiviy(this, FireCheckActivity.class);
                break;
            case R.id.ll_yanlian:
                // Drills pass isEditor true with type 3; the publicity branch below passes the
                // same flag with type 4.
                bundle.putBoolean("isEditor",true);
                bundle.putInt("type",3);
                ActUtil.toActiviy(this, FireDrillActivity.class,bundle);
                break;
            case R.id.ll_xuanchuan:
                bundle.putBoolean("isEditor",true);
                bundle.putInt("type",4);
                ActUtil.toActiviy(this, FireDrillActivity.class,bundle);
                break;
        }
    }

}
