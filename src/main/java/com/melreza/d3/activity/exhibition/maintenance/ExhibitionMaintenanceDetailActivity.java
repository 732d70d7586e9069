/*
 * Shows one maintenance record passed in through the launching intent. initData reads the intent
 * into type and recordsEntity, then setData copies the record into the bound views. It inflates an
 * image area from a stub, picks status labels from the record's numbers, formats or hides the
 * time, exhibition and address rows, and wires taps that open an image pager or a facility screen.
 * Nothing from the record is drawn when it is missing, and the back arrow finishes the activity.
 */
package com.melreza.d3.activity.exhibition.maintenance;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.melreza.d3.R;
import com.melreza.d3.activity.FacilityParticularActivity;
import com.melreza.d3.activity.ImagePagerActivity;
import com.melreza.d3.activity.base.AbstractActivity;
import com.melreza.d3.entity.ExhibitionMaintenanceRecordsBean;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.Util;
import com.melreza.d3.view.RoundImageView;
import com.melreza.d3.widget.MultiImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.List;

public class ExhibitionMaintenanceDetailActivity extends AbstractActivity {

    @Bind(R.id.contentTv)
    TextView contentTv;
    @Bind(R.id.fakeStatusBar)
    View fakeStatusBar;
    @Bind(R.id.headIv)
    RoundImageView headIv;
    @Bind(R.id.iv_is_onsite)
    ImageView ivIsOnsite;
    @Bind(R.id.iv_return_image)
    ImageView ivReturnImage;
    @Bind(R.id.linkOrImgViewStub)
    ViewStub linkOrImgViewStub;
    @Bind(R.id.ll_maintenace_view)
    LinearLayout llMaintenaceView;
    @Bind(R.id.nameTv)
    TextView nameTv;
    @Bind(R.id.rl_time)
    RelativeLayout rlTime;
    @Bind(R.id.timeTv)
    TextView timeTv;
    @Bind(R.id.top_bar)
    RelativeLayout topBar;
    @Bind(R.id.tv_exhibition_address)
    TextView tvExhibitionAddress;
    @Bind(R.id.tv_exhibition_name)
    TextView tvExhibitionName;
    @Bind(R.id.tv_handler)
    TextView tvHandler;
    @Bind(R.id.tv_maintain_type)
    TextView tvMaintainType;
    @Bind(R.id.tv_maintenance_name)
    TextView tvMaintenanceName;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_time_end)
    TextView tvTimeEnd;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    /**
     * Read from the intent extra "type", with 0 when absent; the value 2 hides the handling-status
     * label.
     */
    int type;
    /**
     * The record shown on screen; it is null when the intent carries no such extra, and then
     * setData does nothing.
     */
    ExhibitionMaintenanceRecordsBean.RecordsBean recordsEntity;

    @Override
    protected void initData() {
        SystemBarVisibleUtil.visibleOnHide(this);
        // handlerIntent has to come before setData, which reads type and recordsEntity and would
        // otherwise find the record null and return early.
        handlerIntent();
        setData();
    }

    private void setData() {
        // Without a record the layout keeps its defaults and the stub is never inflated.
        if (recordsEntity == null) {
            return;
        }
        final ViewStub stub = (ViewStub) findViewById(R.id.linkOrImgViewStub);
        stub.setLayoutResource(R.layout.viewstub_imgbody);
        // A ViewStub inflates only once and then leaves the hierarchy, so setData cannot run twice
        // on the same activity. The lookups below find views inside the inflated image layout.
        stub.inflate();

        MultiImageView mMultiImagView = (MultiImageView) findViewById(R.id.multiImagView);
        LinearLayout ll_multi_layout = (LinearLayout) findViewById(R.id.ll_multi_layout);
        final List<String> photos = recordsEntity.pictures;
        if (photos != null && photos.size() > 0) {
            mMultiImagView.setVisibility(View.VISIBLE);
            mMultiImagView.setList(photos);
            mMultiImagView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The tapped thumbnail's measured size is stored in a static field of
                    // ImagePagerActivity before the pager opens the list at the tapped position.
                    ImagePagerActivity.imageSize = new ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                    ImagePagerActivity.startImagePagerActivity(ExhibitionMaintenanceDetailActivity.this, photos, position);
                }
            });
        } else {
            mMultiImagView.setVisibility(View.GONE);
        }

        if (type == 2) {
            tvHandler.setVisibility(View.GONE);
        } else {
            tvHandler.setVisibility(View.VISIBLE);
            // Labels default to the fault pair; branch_type 1 switches to the hidden-danger pair
            // and 2 to the abnormal/normal pair. Any nonzero has_dealt picks the dealt label, so
            // branch_type 1 with has_dealt 0 shows "隐患待排除".
            String pending = "故障待排除";
            String dealt = "故障已排除";
            switch (recordsEntity.branch_type) {
                case 1:
                    pending = "隐患待排除";
                    dealt = "隐患已排除";
                    break;
                case 2:
                    pending = "异常";
                    dealt = "正常";
                    break;
                default:
                    break;
            }
            tvHandler.setText(recordsEntity.has_dealt != 0 ? dealt : pending);
        }

        // The row hides only when both times are empty; with just one present, both labels still
        // show.
        if (TextUtils.isEmpty(recordsEntity.start_time) && TextUtils.isEmpty(recordsEntity.end_time)) {
            rlTime.setVisibility(View.GONE);
        } else {
            rlTime.setVisibility(View.VISIBLE);
            try {
                // split keeps the text before the first space, so "A B" becomes "A". When either
                // time is null the split throws, and the catch rewrites both labels with untrimmed
                // values, printing null as nothing.
                tvTime.setText("开始时间" + recordsEntity.start_time.split(" ")[0]);
                tvTimeEnd.setText("截止时间" + recordsEntity.end_time.split(" ")[0]);
            } catch (Exception e) {
                tvTime.setText("开始时间" + (recordsEntity.start_time == null ? "" : recordsEntity.start_time));
                tvTimeEnd.setText("截止时间" + (recordsEntity.end_time == null ? "" : recordsEntity.end_time));
            }
        }

        if (TextUtils.isEmpty(recordsEntity.exhibition_name) && TextUtils.isEmpty(recordsEntity.exhibition_hall_name)) {
            tvExhibitionName.setVisibility(View.GONE);
        } else {
            tvExhibitionName.setVisibility(View.VISIBLE);
            // When both are present, the hall name comes first, joined to the exhibition name by a dash.
            tvExhibitionName.setText(TextUtils.isEmpty(recordsEntity.exhibition_hall_name) ? recordsEntity.exhibition_name
                    : TextUtils.isEmpty(recordsEntity.exhibition_name) ? recordsEntity.exhibition_hall_name
                    : recordsEntity.exhibition_hall_name + "-" + recordsEntity.exhibition_name);
        }
        tvExhibitionAddress.setText(recordsEntity.exhibition_address);
        tvExhibitionAddress.setVisibility(TextUtils.isEmpty(recordsEntity.exhibition_address) ? View.GONE : View.VISIBLE);

        // Empty or null content becomes an empty string. Otherwise the text passes through
        // Util.toDBC and every line break is removed, joining the lines with no separator.
        String contentStr = TextUtils.isEmpty(recordsEntity.text_content) ? "" : Util.toDBC(
                recordsEntity.text_content).replace("\n", "");
        contentTv.setText(contentStr);

        String timeStr = TextUtils.isEmpty(recordsEntity.send_time) ? "" : recordsEntity.send_time;
        timeTv.setText(timeStr);

        nameTv.setText(!TextUtils.isEmpty(recordsEntity.send_user_name) ? recordsEntity.send_user_name : "");
        tvMaintainType.setText(recordsEntity.maintain_type);
        ImageLoader.getInstance().displayImage(recordsEntity.send_user_headpic, headIv);
        tvMaintenanceName.setText(recordsEntity.monitor_name);
        // Tapping the facility name opens FacilityParticularActivity with the record's monitor id,
        // name and device type under the keys id, name and type; this inside the lambda is the
        // activity.
        tvMaintenanceName.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("id", recordsEntity.monitor_u_id);
            bundle.putString("name", recordsEntity.monitor_name);
            bundle.putInt("type", recordsEntity.monitor_device_type);
            ActUtil.toActiviy(this, FacilityParticularActivity.class, bundle);
        });
    }

    private void handlerIntent() {
        type = getIntent().getIntExtra("type", 0);
        // getSerializableExtra gives null when the extra is absent, and the cast fails if another
        // type was stored under that key.
        recordsEntity = (ExhibitionMaintenanceRecordsBean.RecordsBean) getIntent().getSerializableExtra("recordsEntity");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exhibition_maintenance_detail;
    }

    @Override
    @OnClick(R.id.iv_return_image)
    public void onClick(View view) {
        // super.onClick runs first for every click; then only the back arrow closes the screen,
        // and other ids fall through.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_return_image:
                finish();
                break;
            default:
                break;
        }
    }

}
