/*
 * Shows one survey entry passed in through the launching Intent. onCreate binds the views, reads
 * the entity from the "InvestigationsEntity" extra, and then fills the text fields, the avatar and
 * an image grid from it. Tapping an image opens ImagePagerActivity on the entry's picture list at
 * that position. With no entity in the Intent, the views keep their layout defaults.
 */
package com.melreza.d3.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melreza.d3.R;
import com.melreza.d3.entity.InvestigationsBean;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.view.RoundImageView;
import com.melreza.d3.widget.MultiImage2View;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.List;

public class InvestigationsDetailActivity extends BaseActivity {

    @Bind(R.id.iv_return_image) ImageView ivReturnImage;//返回按钮
    @Bind(R.id.headIv) RoundImageView headIv;//用户圆形头像
    @Bind(R.id.nameTv) TextView nameTv;//用户名称
    @Bind(R.id.tv_maintain_type) TextView tvMaintainType;//类型
    @Bind(R.id.tv_resident) TextView tvResident;//住户
    @Bind(R.id.contentTv) TextView contentTv;//内容
    @Bind(R.id.timeTv) TextView timeTv;//时间

    /**
     * Null unless the Intent carried the "InvestigationsEntity" extra.
     */
    private InvestigationsBean.InvestigationsEntity recordsEntity;//上个界面传过来的实体

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investigations_detail);
        // Views must be bound before initDatas writes to them, and hanlderParams must run before
        // initDatas, which returns early while the entity is null.
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHide(this);
        hanlderParams();
        initDatas();
        ivReturnImage.setOnClickListener(view -> finish());
    }

    /**
     * 初始化数据
     */
    private void initDatas() {
        // Without an entity, nothing is filled and the image stub is never inflated.
        if(recordsEntity == null){return ;}

        nameTv.setText(TextUtils.isEmpty(recordsEntity.send_user_name) ? "" : recordsEntity.send_user_name);
        ImageLoader.getInstance().displayImage(recordsEntity.send_user_headpic, headIv);
        contentTv.setText(TextUtils.isEmpty(recordsEntity.text_content) ? "" : recordsEntity.text_content);
        tvMaintainType.setText(TextUtils.isEmpty(recordsEntity.type_str) ? "" : recordsEntity.type_str);
        timeTv.setText(TextUtils.isEmpty(recordsEntity.create_time) ? "" : recordsEntity.create_time);
        tvResident.setText(TextUtils.isEmpty(recordsEntity.villager) ? "" : recordsEntity.villager);

        final List<String> pictures = recordsEntity.pictures;
        //加载图片stub
        ViewStub linkOrImgViewStub = (ViewStub) findViewById(R.id.linkOrImgViewStub);
        linkOrImgViewStub.setLayoutResource(R.layout.view_stub_imgbody2);
        View linkOrImgView = linkOrImgViewStub.inflate();
        MultiImage2View multiImage2View = (MultiImage2View) linkOrImgView.findViewById(R.id.multiImagView);

        // The grid is made visible only when there is at least one picture; otherwise it keeps the
        // visibility set in its layout.
        if (pictures != null && pictures.size() > 0) {
            multiImage2View.setVisibility(View.VISIBLE);
            multiImage2View.setList(pictures);
            multiImage2View.setOnItemClickListener((view, position) -> {
                // The clicked view's measured size is stored in a static field of
                // ImagePagerActivity before it starts.
                ImagePagerActivity.imageSize = new ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                ImagePagerActivity.startImagePagerActivity(InvestigationsDetailActivity.this, pictures,position);
            });
        }
    }


    /**
     * 获取传递过来的数据
     */
    private void hanlderParams() {
        Intent intent = getIntent();
        if (intent.hasExtra("InvestigationsEntity")){
            recordsEntity = (InvestigationsBean.InvestigationsEntity) intent.getSerializableExtra("InvestigationsEntity");
        }
    }
}
