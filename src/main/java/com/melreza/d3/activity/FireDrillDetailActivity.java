/*
 * Shows one fire drill record taken from the launching Intent: sender name and avatar, drill type,
 * content, send time and a picture grid. onCreate binds the views, reads the Intent, then fills
 * the views. Intent type 4 only changes the tv_room text.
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
import com.melreza.d3.entity.FireDrillBean;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.view.RoundImageView;
import com.melreza.d3.widget.MultiImage2View;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.List;

public class FireDrillDetailActivity extends BaseActivity {


    @Bind(R.id.iv_return_image)
    ImageView ivReturnImage;
    @Bind(R.id.headIv)
    RoundImageView headIv;
    @Bind(R.id.nameTv)
    TextView nameTv;
    @Bind(R.id.tv_yanlian_type)
    TextView tvYanlianType;
    @Bind(R.id.tv_room)
    TextView tv_room;
    @Bind(R.id.contentTv)
    TextView contentTv;
    @Bind(R.id.timeTv)
    TextView timeTv;
    private FireDrillBean.RecordsEntity recordsEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fire_drill_detail);
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHide(this);
        // Must run before initDatas, which reads recordsEntity. It also needs the views bound,
        // because it may write tv_room.
        hanlderParams();
        initDatas();
        ivReturnImage.setOnClickListener(view -> {
            finish();
        });
    }

    private void initDatas() {

        // Without an entity, every view keeps its layout default and the picture stub stays
        // uninflated.
        if (recordsEntity == null){
            return;
        }
        nameTv.setText(TextUtils.isEmpty(recordsEntity.send_user_name) ? "" : recordsEntity.send_user_name);
        ImageLoader.getInstance().displayImage(recordsEntity.send_user_headpic, headIv);
        contentTv.setText(TextUtils.isEmpty(recordsEntity.text_content) ? "" : recordsEntity.text_content);
        // Empty or null values become "". The drill type on the next line is set directly without
        // that check.
        timeTv.setText(TextUtils.isEmpty(recordsEntity.send_time) ? "" : recordsEntity.send_time);
        tvYanlianType.setText(recordsEntity.fire_drill_type_str);
        List<String> pictures = recordsEntity.pictures;
        // A ViewStub can be inflated only once. This is safe here because initDatas runs only from
        // onCreate.
        ViewStub viewStub = (ViewStub) findViewById(R.id.linkOrImgViewStub);
        viewStub.setLayoutResource(R.layout.view_stub_imgbody2);
        View inflate = viewStub.inflate();
        MultiImage2View img = (MultiImage2View) inflate.findViewById(R.id.multiImagView);
        // Without pictures, the image view keeps the visibility that the stub layout gives it, and
        // no click handler is set.
        if (pictures != null && pictures.size() > 0) {
            img.setVisibility(View.VISIBLE);
            img.setList(pictures);
            img.setOnItemClickListener((item, position) -> {
                // The tapped thumbnail's measured size is stored in a static field of
                // ImagePagerActivity before the pager starts at that position.
                ImagePagerActivity.imageSize = new ImageSize(item.getMeasuredWidth(), item.getMeasuredHeight());
                ImagePagerActivity.startImagePagerActivity(FireDrillDetailActivity.this, pictures, position);
            });
        }
    }

    private void hanlderParams() {
        Intent intent = getIntent();
        if (intent.hasExtra("recordsEntity")){
            recordsEntity = (FireDrillBean.RecordsEntity) intent.getSerializableExtra("recordsEntity");
        }

        // A missing "type" extra defaults to 0, which leaves tv_room unchanged.
        int type = intent.getIntExtra("type", 0);
        if (type == 4) {
            tv_room.setText("消防宣传详情");
        }
    }
}
