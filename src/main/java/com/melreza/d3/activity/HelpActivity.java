/*
 * Shows a help menu whose two rows open the function introduction and about screens, while the
 * back image closes it. ButterKnife binds the views in onCreate after the layout is set, and
 * clicks reach onClick through the binder.
 */
package com.melreza.d3.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melreza.d3.R;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.SystemBarVisibleUtil;

/**
 * *****************************************************
 * usage:帮助界面activit
 * *****************************************************
 */
public class HelpActivity extends BaseActivity {

    @Bind(R.id.iv_return_image)
    ImageView ivReturnImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHide(this);
    }

    /**
     * The three ids listed here match the views given listeners in the binder. An id not handled
     * in the switch is ignored.
     */
    @OnClick({R.id.ll_gongneng,R.id.ll_guanyu,R.id.iv_return_image})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //点击进入功能介绍页面
            case R.id.ll_gongneng:
                ActUtil.toActiviy(HelpActivity.this, FunctionIntroductionActivity.class);
                break;

            //关于
            case R.id.ll_guanyu:
                ActUtil.toActiviy(HelpActivity.this, AboutActivity.class);
                break;
            case R.id.iv_return_image:
                // Closing returns to the previous screen. This handler does not call
                // super.onClick, unlike the group and web screens.
                finish();
                break;

        }
    }
}
