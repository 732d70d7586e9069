/*
 * Displays one contact's details from intent extras, then refreshes them from the server.
 * getParams_2 reads the extras, and type picks the local source: a LinkmanInfo for type 1, or
 * separate name, phone, avatar and group strings for types 2 and 3. getUserDetail is then
 * requested by phone, and a code-1 reply overwrites the name, phone, group, region and avatar with
 * server data. The call button dials either the type-1 contact's stored number or the phone extra.
 */
package com.melreza.d3.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.d3.R;
import com.melreza.d3.entity.LinkmanInfo;
import com.melreza.d3.entity.UserInfoDetail;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.AntiShake;
import com.melreza.d3.util.DESCBCUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.melreza.d3.view.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Request;

public class ContactDetailActivity extends BaseActivity {

    @Bind(R.id.iv_finish)
    ImageView ivFinish;
    @Bind(R.id.riv_head_pic)
    RoundImageView rivHeadPic;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_note_name)
    TextView tvNoteName;
    @Bind(R.id.tv_note_phone)
    TextView tvNotePhone;
    @Bind(R.id.tv_region)
    TextView tvRegion;
    @Bind(R.id.tv_call_phone)
    TextView tvCallPhone;
    @Bind(R.id.tv_phone)
    TextView tv_phone;

    /**
     * Stays 0 when no extras were passed; then neither local initializer runs and the views stay
     * empty until the server reply.
     */
    private int type;
    private LinkmanInfo linkmanInfo;
    private String name;
    private String phone;
    private String headpic;
    private String groupname;
    @Bind(R.id.tv_group_name)
    TextView tv_group_name;
    private static final String TAG = "ContactDetailActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_detail);
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHide(this);

        //获取参数
        getParams_2();
        //初始化数据
        if (type == 1) {
            // initDatas runs before the detail request below because it may replace phone with the
            // contact's own number.
            initDatas();
        } else if (type == 2) {
            initContactData();
        } else if (type == 3) {
            initContactData();
        }
        //获取用户详情
        HttpManager.getInstance().getUserDetail(phone, new StringCallback() {
            @Override
            protected String parseNetworkString(String s) {
                // Parsed before runOnUiThread, so only the view updates are posted to the main
                // thread.
                UserInfoDetail userInfoDetail = new Gson().fromJson(s, UserInfoDetail.class);
                runOnUiThread(() -> {
                    switch (userInfoDetail.code) {
                        case 0:
                            ToastUtil.showFailMessage(s);
                            break;
                        case 1:
                            // Nickname and phone number pass through DESCBCUtil.decrypt before
                            // display; the unit and region names are shown as received.
                            tvName.setText(DESCBCUtil.decrypt(userInfoDetail.user.nickname));
                            tvNoteName.setText(DESCBCUtil.decrypt(userInfoDetail.user.nickname));
                            tvNotePhone.setText(DESCBCUtil.decrypt(userInfoDetail.user.phone_number));
                            tv_group_name.setText(userInfoDetail.user.unit_name);
                            tvRegion.setText(userInfoDetail.user.region_name);
                            ImageLoader.getInstance().displayImage(userInfoDetail.user.headpic,
                                    rivHeadPic, Util.getImageLoaderOption());
                            break;
                        case 3:
                            // Code 3 hands the raw response text to the login dialog; codes other
                            // than 0, 1 and 3 change nothing.
                            DialogUtils.showLoginDialog(
                                    ContactDetailActivity.this, s);
                            break;
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(ToastUtil::showErrorMessage);
            }
        });

    }

    /**
     * 显示传入的联系人信息
     */
    private void initContactData() {
        tvName.setText(name);
        tvNoteName.setText(name);
        tvNotePhone.setText(phone);
        ImageLoader.getInstance().displayImage(headpic, rivHeadPic, Util.getImageLoaderOption());
        tv_group_name.setText(groupname);
    }

    /**
     * 获取参数
     */
    private void getParams_2() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            linkmanInfo = (LinkmanInfo) bundle.getSerializable("linkmanInfo");
            type = bundle.getInt("type");
            // Empty-string defaults keep the text views blank rather than null when a key is
            // missing from the bundle.
            name = bundle.getString("name", "");
            headpic = bundle.getString("headpic", "");
            phone = bundle.getString("phone", "");
            groupname = bundle.getString("groupname", "");
        }
    }

    /**
     * 初始化数据
     */
    private void initDatas() {
        // A null linkmanInfo gives empty name and phone fields and leaves phone as read from the
        // extras.
        tvName.setText(linkmanInfo == null ? "" : linkmanInfo.getName());
        tvNoteName.setText(linkmanInfo == null ? "" : linkmanInfo.getName());
        tvNotePhone.setText(linkmanInfo != null ? linkmanInfo.getTel() : "");
        if (linkmanInfo != null) {
            // Overwrites phone with the contact's number so the detail request in onCreate queries
            // this contact.
            phone = linkmanInfo.getTel();
            ImageLoader.getInstance().displayImage(linkmanInfo.getImage(), rivHeadPic, Util.getImageLoaderOption());
        }
    }

    @OnClick({R.id.iv_finish, R.id.tv_call_phone})
    @Override
    public void onClick(View v) {
        // When AntiShake.check returns true for this id, the tap is ignored entirely, including
        // the superclass onClick.
        if (AntiShake.check(v.getId())) {

        } else {
            switch (v.getId()) {
                case R.id.iv_finish:
                    finish();
                    break;

                case R.id.tv_call_phone:
                    try {
                        // Type 1 dials linkmanInfo's number and other types dial the phone extra;
                        // a SecurityException is logged and the screen stays open.
                        Util.startPhont(type == 1?linkmanInfo.getTel():phone);
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                    break;
            }
            // The superclass handler runs after the local switch for every click that passes the
            // AntiShake check.
            super.onClick(v);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any in-flight request tagged getUserDetail when the screen is destroyed.
        OkHttpUtils.getInstance().cancelTag("getUserDetail");
    }
}
