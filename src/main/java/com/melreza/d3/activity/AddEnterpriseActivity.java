/*
 * Screen for creating or editing a unit record through a server API. onCreate reads the intent
 * extras to choose add or edit mode; in edit mode it fetches the record and fills the form. The
 * contact and location pickers are separate activities that send their picks back over EventBus to
 * onEventMainThread. The submit button validates the form and posts it to the add or edit
 * endpoint, and the delete button posts the unit id; on success each posts REFRESH_ENTERPRISE and
 * finishes. unit_id is shared by all of these: it is set from the extras, refreshed from the
 * fetched record and sent in every request.
 */
package com.melreza.d3.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.entity.AddEnterpriseInfos;
import com.melreza.d3.entity.AddEnterpriseInfos2;
import com.melreza.d3.entity.EnterpriseInfo;
import com.melreza.d3.entity.LinkmanInfo;
import com.melreza.d3.entity.OperationPasswordBean;
import com.melreza.d3.entity.UnitIdEntity;
import com.melreza.d3.event.EventType;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class AddEnterpriseActivity extends BaseActivity {
    @Bind(R.id.iv_return_image)
    ImageView ivReturnImage;
    @Bind(R.id.et_enterprise_name)
    EditText etEnterpriseName;
    @Bind(R.id.et_business_entity)
    EditText et_business_entity;
    @Bind(R.id.et_contact_phone)
    EditText etContactPhone;
    @Bind(R.id.et_enterprise_address)
    EditText etEnterpriseAddress;
    @Bind(R.id.et_enterprise_location)
    EditText etEnterpriseLocation;
    //操作密码
    @Bind(R.id.et_operation_psw)
    EditText etOperationPws;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_del_enterprise)
    TextView tvDel;
    /**
     * Set once from the is_editor extra. It is false when there are no extras, so the screen then
     * stays in add mode.
     */
    private boolean isEditor;
    /**
     * Unit id sent in the fetch, edit, add and delete requests. It is 0 unless the UserCard extra
     * or a fetched record sets it.
     */
    private int unit_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and bind must run before anything
        // touches the view fields.
        setContentView(R.layout.activity_add_enterprise);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy. Without this registration, the contact and location
        // picks posted by the picker screens would not reach onEventMainThread.
        EventBus.getDefault().register(this);
        SystemBarVisibleUtil.visibleOnHide(this);
        // Must run before the isEditor check and the fetch, because both depend on the values it
        // reads from the extras.
        handleParams();
        if (isEditor) {
            tv_title.setText("编辑部门");
            getDataFromServer();
            tvDel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the unit named by unit_id and copies its fields into the form. It is only called in
     * edit mode, after handleParams has set unit_id.
     */
    private void getDataFromServer() {
        OkHttpUtils
                .postString()
                .tag(TAG)
                .url("https://c.example/api/v3650/get-unit-detail-by-unit-id")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .content(new Gson().toJson(new UnitIdEntity(unit_id)))
                .mediaType(Util.getMediaTypeFromJson())
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        // The body can be read only once. The same string is reused for parsing,
                        // the login dialog and the failure toast.
                        String string = response.body().string();
                        // Parsing and all view updates are posted to the main thread, because
                        // views may only be touched there.
                        runOnUiThread(() -> {
                            EnterpriseInfo enterpriseInfo = new Gson().fromJson(string, EnterpriseInfo.class);
                            // Code 1 fills the form, code 3 hands the raw response to the login
                            // dialog, and any other code shows the raw response as a failure.
                            if (enterpriseInfo.code == 1) {

                                etEnterpriseName.setText(TextUtils.isEmpty(enterpriseInfo.unit.name) ? "" : enterpriseInfo.unit.name);
                                et_business_entity.setText(TextUtils.isEmpty(enterpriseInfo.unit.contact_person) ? "" : enterpriseInfo.unit.contact_person);
                                etContactPhone.setText(TextUtils.isEmpty(enterpriseInfo.unit.contact_number) ? "" : enterpriseInfo.unit.contact_number);
                                etOperationPws.setText(TextUtils.isEmpty(enterpriseInfo.unit.device_operation_password) ? "" : enterpriseInfo.unit.device_operation_password);
                                etEnterpriseAddress.setText(!TextUtils.isEmpty(enterpriseInfo.unit.address) ? enterpriseInfo.unit.address : "");
                                // Written as longitude then latitude, the order the submit step
                                // splits on. For example, 116.40,39.90 later becomes
                                // split[0]=116.40 and split[1]=39.90.
                                etEnterpriseLocation.setText(enterpriseInfo.unit.longitude + "," + enterpriseInfo.unit.latitude);
                                // Replaces unit_id with the server's value, so later edit and
                                // delete requests send that id.
                                unit_id = enterpriseInfo.unit.unit_id;
                            } else if (enterpriseInfo.code == 3) {
                                DialogUtils.showLoginDialog(AddEnterpriseActivity.this, string);
                            } else {
                                ToastUtil.showFailMessage(string);
                            }
                        });
                        // Returning null leaves onResponse with nothing to handle, since every
                        // result is handled in the runnable above.
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // A network failure only shows a generic error toast, and the form keeps
                        // whatever it already held.
                        runOnUiThread(ToastUtil::showErrorMessage);
                    }

                    @Override
                    public void onResponse(Object response) {

                    }
                });
    }

    private void handleParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt returns 0 when this key is absent.
            unit_id = bundle.getInt("UserCard");
            isEditor = bundle.getBoolean("is_editor");
        }
    }

    /**
     * Receives events posted by the picker screens and runs on the main thread, so it can set
     * views directly.
     */
    public void onEventMainThread(EventType event) {
        switch (event) {
            case SEND_ENTERPRISE_CONTACT:
                LinkmanInfo linkmanInfo = (LinkmanInfo) event.getObject();
                // Spaces are removed from the whole name and number, not only from the ends. For
                // example, a picked number "12 34 56" becomes "123456".
                et_business_entity.setText(linkmanInfo.getName().trim().replace(" ",""));
                etContactPhone.setText(linkmanInfo.getTel().trim().replace(" ",""));
                break;
            case SEND_ENTERPRRISE_LOCATION:
                //选择定位信息
                HashMap<String, String> hashMap = (HashMap<String, String>) event.getObject();
                // 获取定位精度
                String latitude = hashMap.get("latitude").substring(0, Math.min(9, hashMap.get("latitude").length()));
                // Latitude is cut to at most 9 characters and longitude to at most 10; Math.min
                // keeps shorter strings whole. For example, 39.9042123456 becomes 39.904212 and
                // 116.4073956789 becomes 116.407395.
                String longiTude = hashMap.get("longitude").substring(0, Math.min(10, hashMap.get("longitude").length()));
                // Uses the same longitude,latitude order that the submit step splits on.
                etEnterpriseLocation.setText(longiTude + "," + latitude);
                etEnterpriseAddress.setText(hashMap.get("address"));
                break;
            default:
                break;
        }
    }

    /**
     * Every click first goes to BaseActivity's onClick and is then dispatched by view id.
     */
    @Override
    @OnClick({R.id.iv_return_image, R.id.iv_selector_contact
            , R.id.tv_adds_enterprise
            , R.id.tv_location
            , R.id.tv_del_enterprise})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_return_image:
                finish();
                break;
            case R.id.iv_selector_contact: //选择联系人
                // Opens the contact picker with UserCard set to 1. The chosen contact comes back
                // as SEND_ENTERPRISE_CONTACT.
                ActUtil.toActiviy(this, GetContectActivity.class, "UserCard", 1);
                break;
            // Checks run in order, and the first failure shows one toast and stops. First, no
            // field may be empty after trimming. Next, the password must be exactly 4 characters.
            // Last, the location must split into exactly two parts.
            case R.id.tv_adds_enterprise: //添加发出请求
                //部门名称
                String enterpriseName = etEnterpriseName.getText().toString().trim();
                //联系人
                String businessName = et_business_entity.getText().toString().trim();
                //联系方式
                String contactNumber = etContactPhone.getText().toString().trim();
                //操作密码
                String operationPsw = etOperationPws.getText().toString().trim();
                //公司地址
                String enterpriseAddress = etEnterpriseAddress.getText().toString().trim();
                //    经纬度
                String location = etEnterpriseLocation.getText().toString().trim();
                if (TextUtils.isEmpty(enterpriseName)
                        || TextUtils.isEmpty(contactNumber)
                        || TextUtils.isEmpty(businessName)
                        || TextUtils.isEmpty(enterpriseAddress)
                        || TextUtils.isEmpty(location) ||
                        TextUtils.isEmpty(operationPsw)) {
                    ToastUtil.showToast("请完善信息");
                    return;
                } else {
                    //必须4位
                    if (operationPsw.length() != 4) {
                        ToastUtil.showToast("操作密码为4位");
                        return;
                    }
                    // String.split drops trailing empty parts, so "116.40," yields one part and is
                    // rejected, while "116.40,39.90" yields two. A value with two commas yields
                    // three parts and is rejected too.
                    String[] split = location.split(",");
                    if (split.length != 2) {
                        ToastUtil.showToast("经纬度必须以逗号分隔");
                        return;
                    }
                    //是否是编辑操作
                    if (isEditor) {
                        // Edit mode posts to the edit endpoint with the current unit_id. Otherwise
                        // the add endpoint is used, and that request also carries unit_id.
                        submitEditEnterprise(enterpriseName, businessName, contactNumber, operationPsw, enterpriseAddress, split[0], split[1]);
                    } else {
                        submitAddEnterpriseInfo(enterpriseName, businessName, contactNumber, operationPsw, enterpriseAddress, split[0], split[1]);
                    }
                }
                break;
            case R.id.tv_location:
                Bundle bundle = new Bundle();
                bundle.putInt("UserCard", 1);
                // The picked location and address come back as SEND_ENTERPRRISE_LOCATION, which
                // fills both the location and address fields.
                ActUtil.toActiviy(this, ModifyLocationAcitvity.class, bundle);
                break;
            case R.id.tv_del_enterprise:
                // The delete request is sent straight away, with no confirmation step. The delete
                // button is made visible only in edit mode.
                deleteEnterprise();
                break;
            default:
                break;
        }
    }

    /**
     * Deletes the unit named by unit_id. On code 1 it shows the server's message, posts
     * REFRESH_ENTERPRISE so subscribers can reload, and closes the screen. Code 3 opens the login
     * dialog, and any other code shows a failure toast.
     */
    private void deleteEnterprise() {
        OkHttpUtils
                .postString()
                .tag(TAG)
                .url("https://c.example/api/v3650/delete-unit")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .content(new Gson().toJson(new UnitIdEntity(unit_id)))
                .mediaType(Util.getMediaTypeFromJson())
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        String string = response.body().string();
                        runOnUiThread(() -> {
                            OperationPasswordBean operationPasswordBean = new Gson().fromJson(string, OperationPasswordBean.class);
                            if (operationPasswordBean.getCode() == 1) {
                                ToastUtil.showToast(operationPasswordBean.getMessage());
                                EventBus.getDefault().post(EventType.REFRESH_ENTERPRISE);
                                finish();
                            } else if (operationPasswordBean.getCode() == 3) {
                                DialogUtils.showLoginDialog(AddEnterpriseActivity.this, string);
                            } else {
                                ToastUtil.showFailMessage(string);
                            }
                        });
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        runOnUiThread(ToastUtil::showErrorMessage);
                    }

                    @Override
                    public void onResponse(Object response) {

                    }
                });
    }

    /**
     * Sends the edited form together with unit_id. The location arrives already split into
     * longitude and latitude strings. The response is handled the same way as in deleteEnterprise.
     */
    private void submitEditEnterprise(String enterpriseName, String businessName, String contactNumber, String operationPsw, String enterpriseAddress, String longitude, String latitude) {
        OkHttpUtils
                .postString()
                .tag(TAG)
                .url("https://c.example/api/v3650/edit-unit")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .content(new Gson().toJson(new AddEnterpriseInfos(enterpriseName, businessName, operationPsw, enterpriseAddress, longitude, latitude, contactNumber, unit_id)))
                .mediaType(Util.getMediaTypeFromJson())
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        String string = response.body().string();
                        runOnUiThread(() -> {
                            OperationPasswordBean operationPasswordBean = new Gson().fromJson(string, OperationPasswordBean.class);
                            if (operationPasswordBean.getCode() == 1) {
                                ToastUtil.showToast(operationPasswordBean.getMessage());
                                EventBus.getDefault().post(EventType.REFRESH_ENTERPRISE);
                                finish();
                            } else if (operationPasswordBean.getCode() == 3) {
                                DialogUtils.showLoginDialog(AddEnterpriseActivity.this, string);
                            } else {
                                ToastUtil.showFailMessage(string);
                            }
                        });
                        return null;

                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        runOnUiThread(ToastUtil::showErrorMessage);
                    }

                    @Override
                    public void onResponse(Object response) {

                    }
                });
    }

    /**
     * Follows the same flow as submitEditEnterprise, but builds an AddEnterpriseInfos2 body and
     * posts it to the add endpoint. On success it also posts REFRESH_ENTERPRISE and finishes.
     */
    private void submitAddEnterpriseInfo(String enterpriseName, String businessName, String contactNumber, String operationPsw, String enterpriseAddress, String longitude, String latitude) {
        OkHttpUtils
                .postString()
                .tag("AddEnterpriseActivity")
                .url("https://c.example/api/v3650/add-unit")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .content(new Gson().toJson(new AddEnterpriseInfos2(enterpriseName, businessName, operationPsw, enterpriseAddress, longitude, latitude, contactNumber, unit_id)))
                .mediaType(Util.getMediaTypeFromJson())
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        String string = response.body().string();
                        runOnUiThread(() -> {
                            OperationPasswordBean operationPasswordBean = new Gson().fromJson(string, OperationPasswordBean.class);
                            if (operationPasswordBean.getCode() == 1) {
                                ToastUtil.showToast(operationPasswordBean.getMessage());
                                EventBus.getDefault().post(EventType.REFRESH_ENTERPRISE);
                                finish();
                            } else if (operationPasswordBean.getCode() == 3) {
                                DialogUtils.showLoginDialog(AddEnterpriseActivity.this, string);
                            } else {
                                ToastUtil.showFailMessage(string);
                            }
                        });
                        return null;

                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        runOnUiThread(ToastUtil::showErrorMessage);
                    }

                    @Override
                    public void onResponse(Object response) {

                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus no longer holds this finished activity or delivers picker events
        // to it.
        EventBus.getDefault().unregister(this);
    }
}
