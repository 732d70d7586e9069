/*
 * Shows one maintenance record passed in the launching Intent: the sender's name and avatar, the
 * text, the time, an on-site mark, a status label, the maintenance type, the device name and any
 * photos. onCreate binds the views, reads the record (hanlderParams) and only then fills the
 * screen (initDatas), because initDatas reads the field that hanlderParams sets. Tapping the
 * avatar opens the sender's contact page, and tapping a photo opens the image pager. Tapping the
 * device name asks the server whether the device has expired before its detail screen opens.
 * onDestroy cancels any request still tagged "getMonitorIsExpire".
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

import com.melreza.baselibrary.util.LogUtils;
import com.melreza.d3.R;
import com.melreza.d3.dialog.NetWorkDialog;
import com.melreza.d3.entity.MaintenanceRecords;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.UiUtils;
import com.melreza.d3.view.RoundImageView;
import com.melreza.d3.widget.MultiImage2View;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Request;

import org.json.JSONObject;

public class RecordDetailActivity extends BaseActivity {

    @Bind(R.id.nameTv)
    TextView nameTv;
    @Bind(R.id.headIv)
    RoundImageView headIv;
    @Bind(R.id.contentTv)
    TextView contentTv;
    @Bind(R.id.timeTv)
    TextView timeTv;
    @Bind(R.id.iv_return_image)
    ImageView ivReturnImage;
    @Bind(R.id.iv_is_onsite)
    ImageView iv_is_onsite;
    @Bind(R.id.tv_maintain_type)
    TextView tvMaintainType;
    @Bind(R.id.tv_handler)
    TextView tvHandler;
    @Bind(R.id.tv_maintenance_name)
    TextView tvMaintenanceName;

    /**
     * Stays null when the Intent has no "recordsEntity" extra; initDatas then returns at once,
     * leaving only the back button wired.
     */
    private MaintenanceRecords.RecordsEntity recordsEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_detail);
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHide(this);
        // Must come before initDatas, which returns early if recordsEntity is still null.
        hanlderParams();
        initDatas();
        ivReturnImage.setOnClickListener(v -> finish());
    }

    private void initDatas() {
        if (recordsEntity == null) {
            return;
        }
        // Null or empty text is shown as an empty string; the same pattern is used for the content
        // and the time.
        nameTv.setText(  TextUtils.isEmpty(recordsEntity.send_user_name)?"":recordsEntity.send_user_name);
        ImageLoader.getInstance().displayImage(recordsEntity.send_user_headpic, headIv);
        contentTv.setText(TextUtils.isEmpty(recordsEntity.text_content)?"":recordsEntity.text_content);
        timeTv.setText(TextUtils.isEmpty(recordsEntity.send_time)?"":recordsEntity.send_time);
        // Only onsite == 1 shows the icon; any other value uses GONE, so the icon takes no space.
        iv_is_onsite.setVisibility(recordsEntity.onsite ==1?View.VISIBLE:View.GONE);
        // has_dealt nonzero means handled. branch_type picks the wording: 1 uses the hidden-danger
        // pair, 2 uses normal/abnormal, and any other value keeps this fault pair. For example,
        // branch_type 2 with has_dealt 0 gives "异常".
        String handler  = recordsEntity.has_dealt != 0?"故障已排除":"故障待排除";
        if(recordsEntity.branch_type ==1){
            handler  = recordsEntity.has_dealt != 0?"隐患已排除":"隐患待排除";
        }else if(recordsEntity.branch_type ==2){
            handler  = recordsEntity.has_dealt != 0?"正常":"异常";
        }
        tvHandler.setText(handler);//是否处理
        // maintain_type and monitor_name are set with no empty check, unlike the fields above.
        tvMaintainType.setText(recordsEntity.maintain_type);
        tvMaintenanceName.setText(recordsEntity.monitor_name);
        final List<String> photos = recordsEntity.pictures;
        //填充图片
        ViewStub viewStub = (ViewStub) findViewById(R.id.linkOrImgViewStub);
        viewStub.setLayoutResource(R.layout.view_stub_imgbody2);
        View view = viewStub.inflate();
        MultiImage2View viewImgBody = (MultiImage2View) view.findViewById(R.id.multiImagView);

        // With no photos, the image view keeps its layout visibility and gets no click listener.
        if (photos != null && photos.size() > 0) {
            viewImgBody.setVisibility(View.VISIBLE);
            viewImgBody.setList(photos);
            viewImgBody.setOnItemClickListener(new MultiImage2View.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The tapped thumbnail's measured size is stored in ImagePagerActivity's
                    // static field before the start call, so it is already set when the pager
                    // starts.
                    ImagePagerActivity.imageSize = new ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                    ImagePagerActivity.startImagePagerActivity(RecordDetailActivity.this, photos, position);
                }
            });
        }
        // Opens ContactDetailActivity with the sender's phone number and type 3.
        headIv.setOnClickListener(view1 -> {
            Bundle bundle = new Bundle();
            bundle.putString("phone", recordsEntity.send_user_phone_number);
            bundle.putInt("type", 3);
            ActUtil.toActiviyy(RecordDetailActivity.this, ContactDetailActivity.class, bundle);
        });
        tvMaintenanceName.setOnClickListener(v -> {
            getMonitorIsExpire(recordsEntity);
        });
    }

    /**
     * 点击查询是否过期
     */
    private void getMonitorIsExpire(final MaintenanceRecords.RecordsEntity recordsEntity) {
        // Every outcome below dismisses this dialog: the finally block after parsing, and onError.
        NetWorkDialog.getInstance(this).setMessage("正在加载中...").show();
        // The device is identified by monitor_u_id. The reply is handled in parseNetworkString
        // rather than in a separate success callback.
        HttpManager.getInstance().getMonitorIsExpire(recordsEntity.monitor_u_id, new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                // Work moves to the UI thread. Code 0 toasts the server's message. Code 1 checks
                // is_expire: false opens FacilityParticularActivity with the device id, name and
                // type, and true shows an expired toast. Other codes do nothing visible. Bad JSON
                // is printed and swallowed.
                UiUtils.runOnUiThread(() -> {
                    try {
                        LogUtils.d("查询设备是否过期：" + response);
                        JSONObject json = new JSONObject(response);
                        int code = json.getInt("code");
                        if (code == 0) {
                            ToastUtil.showToast(json.getString("message"));
                        } else if (code == 1) {
                            boolean isExpire = json.getBoolean("is_expire");
                            if (!isExpire) {
                                Bundle bundle = new Bundle();
                                bundle.putString("id", recordsEntity.monitor_u_id);
                                bundle.putString("name", recordsEntity.monitor_name);
                                bundle.putInt("type",recordsEntity.monitor_device_type);
                                ActUtil.toActiviy(RecordDetailActivity.this, FacilityParticularActivity.class, bundle);
                            } else {
                                ToastUtil.showToast("此设备已经过期，无法展示");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        NetWorkDialog.getInstance(RecordDetailActivity.this).dismiss();
                    }
                });

                // The parsed value is not used; everything happens inside the posted block.
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                // On failure the loading dialog is closed, and no message is shown.
                UiUtils.runOnUiThread(() -> NetWorkDialog.getInstance(RecordDetailActivity.this).dismiss());
            }
        });
    }

    private void hanlderParams() {
        Intent intent = getIntent();
        // Without the extra the field stays null, which initDatas treats as nothing to show.
        if (intent.hasExtra("recordsEntity")) {
            recordsEntity = (MaintenanceRecords.RecordsEntity) intent.getSerializableExtra("recordsEntity");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels an unfinished device-expiry request by its tag so its callback does not act
        // after the screen closes.
        OkHttpUtils.getInstance().cancelTag("getMonitorIsExpire");
    }
}
