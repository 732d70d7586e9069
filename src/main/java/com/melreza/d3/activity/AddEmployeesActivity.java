/*
 * Screen for adding a new employee or editing an existing one; which mode it opens in depends on
 * the intent extras that handlerParams reads in onCreate. In edit mode it loads the user by phone
 * number and fills the name, phone and admin fields. Name and phone can also be filled from a
 * picked contact delivered through an EventBus event. The add button validates the input and posts
 * either an add or an edit request, and the delete button posts a delete request. Each request
 * sends the login token, and on code 1 it posts REFRESH_EMPLOYEE and closes the screen.
 */
package com.melreza.d3.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.entity.EditUser;
import com.melreza.d3.entity.EmployeeInfo;
import com.melreza.d3.entity.LinkmanInfo;
import com.melreza.d3.entity.OperationPasswordBean;
import com.melreza.d3.entity.ParserWeb;
import com.melreza.d3.entity.UserInfoDetail;
import com.melreza.d3.entity.UserPhone;
import com.melreza.d3.event.EventType;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DESCBCUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Description：添加员工
 */
public class AddEmployeesActivity extends BaseActivity {
    /** 员工名称 */
    @Bind(R.id.et_business_entity)
    EditText etBusinessEntity;
    /** 联系方式 */
    @Bind(R.id.et_contact_phone)
    EditText etContactPhone;
    /** 是否设置为管理员 */
    @Bind(R.id.cb_open_admin)
    CheckBox  cbOpenAdmin;
    /**
     * Mirror of the admin checkbox, kept current by the listener set in onCreate; it is submitted
     * as 1 when true and 0 otherwise.
     */
    boolean        isChecked;
    /** 单位id */
    private int    unit_id;
    /** 删除 */
    @Bind(R.id.tv_del_employees)
    TextView       tvDelete;
    /** 标题 */
    @Bind(R.id.tv_add_employees_title)
    TextView       tvTitle;
    /** 是否是编辑界面 */
    private boolean editor        = false;
    /** 手机号，用于删除，定位用户 */
    private String  phoneNumber;
    public static final String TAG = "AddEmployeesActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_employees);
        // Binding has to come first because the checkbox listener and the title and delete changes
        // below use the bound fields.
        ButterKnife.bind(this);
        // handlerParams sets editor and phoneNumber, so it must run before the editor check below.
        handlerParams();
        // Registration lets onEventMainThread receive the picked contact; it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);

        // The listener also fires when the loaded server data calls setChecked with a changed
        // state, so isChecked follows the admin flag from the server.
        cbOpenAdmin.setOnCheckedChangeListener((buttonView, isChecked) -> {
            this.isChecked = isChecked;
        });
        if (editor) {
            getUserInfoFromServer();
            tvTitle.setText("编辑员工");
            tvDelete.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Fetches the user for phoneNumber and fills the form. The JSON is parsed in
     * parseNetworkString and the view updates are posted with runOnUiThread; null is returned
     * because nothing is passed on.
     */
    private void getUserInfoFromServer() {
        HttpManager.getInstance().getUserDetail(phoneNumber, new StringCallback() {
            @Override
            protected String parseNetworkString(String s) {
                UserInfoDetail detail = new Gson().fromJson(s, UserInfoDetail.class);
                runOnUiThread(() -> {
                    // Code 1 fills the form, 0 shows the failure and 3 asks the user to log in
                    // again; any other code leaves the form unchanged.
                    switch (detail.code) {
                        case 0:
                            ToastUtil.showFailMessage(s);
                            break;
                        case 1:
                            // Phone and nickname arrive encrypted and are decrypted with
                            // DESCBCUtil; an empty value becomes an empty field instead of being
                            // decrypted.
                            etContactPhone.setText(
                                    TextUtils.isEmpty(detail.user.phone_number) ? "" : DESCBCUtil.decrypt(
                                            detail.user.phone_number));
                            // Any nonzero user_admin counts as admin, so a value of 2 also checks
                            // the box.
                            cbOpenAdmin.setChecked(detail.user.user_admin == 0 ? false : true);
                            etBusinessEntity
                                    .setText(!TextUtils.isEmpty(detail.user.nickname) ? DESCBCUtil.decrypt(
                                            detail.user.nickname) : "");
                            break;
                        case 3:
                            DialogUtils.showLoginDialog(AddEmployeesActivity.this, s);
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
     * A UserCard extra other than -1 is taken as the unit id and the method stops there, leaving
     * editor false and phoneNumber null; for example UserCard=7 opens add mode for unit 7.
     * Otherwise the bundle's ids, editor and phonenumber are read, with -1, false and an empty
     * string as defaults.
     */
    private void handlerParams() {
        Intent intent = getIntent();
        if (intent.hasExtra("UserCard")) {
            unit_id = intent.getIntExtra("UserCard", -1);
            if (unit_id != -1) {
                return;
            }
        }
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            unit_id = bundle.getInt("ids", -1);
            editor = bundle.getBoolean("editor", false);
            phoneNumber = bundle.getString("phonenumber", "");
        }
    }

    @Override
    @OnClick({R.id.iv_return_image, R.id.iv_contact, R.id.tv_employees_adds, R.id.tv_del_employees})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_return_image:
                finish();
                break;
            case R.id.iv_contact:
                //获取通讯录
                ActUtil.toActiviy(this, GetContectActivity.class, "UserCard", 2);
                break;
            case R.id.tv_employees_adds:
                //添加或修改员工
                String businessEntity = etBusinessEntity.getText().toString();
                String contactPhone = etContactPhone.getText().toString();
                // Submission is refused when no unit id was supplied (-1), when name or phone is
                // empty, or when the phone equals the stored enterprise phone.
                if (unit_id == -1 || TextUtils.isEmpty(businessEntity) || TextUtils.isEmpty(
                        contactPhone) || contactPhone.equals(ShareUtils.getEnterprisePhone())) {
                    ToastUtil.showToast("请完善信息");
                    return;
                }
                // Edit mode sends the fields untrimmed and without the unit id, while add mode
                // trims both strings and includes unit_id.
                if (editor) {
                    perfectUserInfo(businessEntity, contactPhone, isChecked ? 1 : 0);
                } else {
                    submitEmployeesInfo(businessEntity.trim(), contactPhone.trim(),
                            isChecked ? 1 : 0, unit_id);
                }
                break;
            case R.id.tv_del_employees:
                deleteUser();
                break;
        }
    }

    /**
     * 提交员工信息修改
     */
    private void perfectUserInfo(String businessEntity, String contactPhone, int isCheck) {
        // Posts an EditUser JSON body with the login token as a header. The reply is fully handled
        // in parseNetworkResponse, so onResponse stays empty.
        OkHttpUtils.postString().url("https://service.example/api/v3650/edit-user").addHeader("token",
                ShareUtils.getLoginDataToken()).content(new Gson().toJson(
                new EditUser(contactPhone, businessEntity, isCheck))).mediaType(
                Util.getMediaTypeFromJson()).build().execute(new Callback() {
            @Override
            public void onError(Call call, Exception e) {
                runOnUiThread(ToastUtil::showErrorMessage);
            }

            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                String result = response.body().string();
                OperationPasswordBean bean = new Gson().fromJson(result,
                        OperationPasswordBean.class);
                runOnUiThread(() -> {
                    ToastUtil.showToast(bean.getMessage());
                    // Code 1 refreshes the employee list and closes the screen, 3 asks for a new
                    // login, and every other code shows the raw response as a failure; the message
                    // is toasted in all cases.
                    if (bean.getCode() == 1) {
                        //刷新员工列表
                        EventBus.getDefault().post(EventType.REFRESH_EMPLOYEE);
                        finish();
                    } else if (bean.getCode() == 3) {
                        DialogUtils.showLoginDialog(AddEmployeesActivity.this, result);
                    } else {
                        ToastUtil.showFailMessage(result);
                    }
                });
                return null;
            }

            @Override
            public void onResponse(Object response) {
            }
        });
    }

    /**
     * 删除员工
     */
    private void deleteUser() {
        // Deletion identifies the user only by the phone number taken from the extras, so without
        // it no request is sent.
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.showToast("没有获取到用户信息");
            return;
        }
        OkHttpUtils.postString().url("https://service.example/api/v3650/delete-user").addHeader("token",
                ShareUtils.getLoginDataToken()).content(new Gson().toJson(new UserPhone(phoneNumber)))
                .mediaType(Util.getMediaTypeFromJson()).build().execute(new Callback() {
            @Override
            public void onError(Call call, Exception e) {
                runOnUiThread(ToastUtil::showErrorMessage);
            }

            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                String result = response.body().string();

                runOnUiThread(() -> {
                    // Unlike the add and edit handlers, the reply is parsed into ParserWeb, and
                    // the parsing happens inside the UI-thread task.
                    ParserWeb parserWeb = new Gson().fromJson(result, ParserWeb.class);
                    ToastUtil.showToast(parserWeb.getMessage());
                    if (parserWeb.getCode() == 1) {
                        EventBus.getDefault().post(EventType.REFRESH_EMPLOYEE);
                        finish();
                    } else if (parserWeb.getCode() == 3) {
                        DialogUtils.showLoginDialog(AddEmployeesActivity.this, result);
                    } else {
                        ToastUtil.showFailMessage(result);
                    }
                });
                return null;
            }

            @Override
            public void onResponse(Object response) {

            }
        });
    }

    /**
     * 添加员工信息
     */
    private void submitEmployeesInfo(String businessEntity, String contactPhone, int isCheck,
            int units_id) {
        // Same request shape as the edit call, but with an EmployeeInfo body that also carries the
        // unit id.
        OkHttpUtils.postString().url("https://service.example/api/v3650/add-user").addHeader("token",
                ShareUtils.getLoginDataToken()).content(new Gson().toJson(
                new EmployeeInfo(businessEntity, contactPhone, isCheck, units_id)))
                .mediaType(Util.getMediaTypeFromJson()).build().execute(new Callback() {
            @Override
            public void onError(Call call, Exception e) {
                runOnUiThread(ToastUtil::showErrorMessage);
            }

            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                String result = response.body().string();
                runOnUiThread(() -> {
                    OperationPasswordBean bean = new Gson().fromJson(result,
                            OperationPasswordBean.class);
                    ToastUtil.showToast(bean.getMessage());
                    if (bean.getCode() == 1) {
                        //刷新员工列表
                        EventBus.getDefault().post(EventType.REFRESH_EMPLOYEE);
                        finish();
                    } else if (bean.getCode() == 3) {
                        DialogUtils.showLoginDialog(AddEmployeesActivity.this, result);
                    } else {
                        ToastUtil.showFailMessage(result);
                    }
                });
                return null;
            }

            @Override
            public void onResponse(Object response) {
            }
        });
    }

    /**
     * Fills name and phone from the contact carried by a SEND_EMPLOYEES_CONTACT event; other event
     * types are ignored.
     */
    public void onEventMainThread(EventType type) {
        switch (type) {
            case SEND_EMPLOYEES_CONTACT:
                LinkmanInfo linkman = (LinkmanInfo) type.getObject();
                // Outer whitespace is trimmed and inner spaces removed, so a phone of " 123 456
                // 7890 " becomes "1234567890".
                etBusinessEntity.setText(linkman.getName().trim().replace(" ", ""));
                etContactPhone.setText(linkman.getTel().trim().replace(" ", ""));
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
