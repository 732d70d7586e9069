/*
 * Screen for requesting an invoice for a set of paid orders passed in through the intent. initData
 * reads the total and the order list, attaches text watchers, and loads saved invoice details from
 * the server to prefill the form. The company/person flags decide whether the tax-id row is shown
 * and required, and setBtbg re-checks the form after every edit or toggle to enable the commit
 * button. Commit opens a confirmation screen. Only a "confirm" answer runs commitData, which posts
 * the order ids with the form values and opens the success screen when the reply has code 1.
 */
package com.melreza.d3.activity.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.baselibrary.util.StringUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.base.AbstractActivity;
import com.melreza.d3.dialog.NetWorkDialog;
import com.melreza.d3.entity.ReceiptListBean;
import com.melreza.d3.entity.RecordListBean;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.wisdom.bean.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * @desc 按订单开具发票
 */
public class ReceiptByOrderActivity extends AbstractActivity {
    @Bind(R.id.bt_commit)
    Button btCommit;

    @Bind(R.id.tv_receipt_money)
    TextView tvMoney;

    @Bind(R.id.iv_company)
    ImageView ivCompany;
    @Bind(R.id.iv_person)
    ImageView ivPerson;

    @Bind(R.id.et_ttmc)
    EditText etTtmc;
    @Bind(R.id.et_nsrsbh)
    EditText etNsrsbh;
    @Bind(R.id.et_email)
    EditText edEmail;

    @Bind(R.id.im_title_right)
    View imRight;
    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.header_line)
    View headerLine;


    /**
     * After any toggle exactly one of these two flags is true. Company is the choice at start.
     */
    private boolean isSelectPerson = false;
    private boolean isSelectCompany = true;
    /**
     * Orders handed in by the caller under "data". commitData sends the id of each one.
     */
    private ArrayList<RecordListBean.ServicePayRecordListBean> data;

    @Bind(R.id.ll_nsrsbh)
    View llNsrsbh;
    @Bind(R.id.line_nsrsbh)
    View lineNsrsbh;

    @Override
    protected void initData() {
        // The title bar's right icon and its divider are hidden for this screen.
        SystemBarVisibleUtil.visibleOnHide(this);
        imRight.setVisibility(View.GONE);
        headerLine.setVisibility(View.GONE);

        // The total arrives as a string; for example "25.00" is shown as "25.00元". An empty or
        // missing total leaves the layout's own text.
        String total = getIntent().getStringExtra("total");
        if (!StringUtils.isEmpty(total)){
            tvMoney.setText(total+"元");
        }
       data = getIntent().getParcelableArrayListExtra("data");
        title.setText("按订单开票");
        // Sets the button state before the watchers exist, so an empty form starts with the button
        // disabled.
        setBtbg();
        regEvent();
        // Prefills the form from the server. The setText calls there fire the watchers registered
        // just above.
        loadData();
    }

    /**
     * Each of the three inputs re-runs setBtbg after any change. This keeps the button in step
     * with typing, and also with setText from loadData or onActivityResult.
     */
    private void regEvent(){
        etTtmc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setBtbg();
            }
        });
        etNsrsbh.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setBtbg();
            }
        });
        edEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setBtbg();
            }
        });
    }

    @Override
    @OnClick({R.id.iv_return_image, R.id.iv_select_receipt, R.id.bt_commit,
            R.id.tv_qydw, R.id.tv_person, R.id.iv_company, R.id.iv_person})
    public void onClick(View view) {
        // The return icon, the picker, commit, and the two company/person option pairs all arrive
        // here by view id.
        switch (view.getId()){
            case R.id.iv_return_image:
                showExitDialog();
                break;
            case R.id.iv_select_receipt:
                // Request code 200 is matched in onActivityResult, where a picked saved invoice
                // fills the form.
                startActivityForResult(new Intent(this, SelectReceiptDialogActivity.class), 200);
                break;
            // The label and the icon share one branch. Tapping the option that is already chosen
            // changes nothing.
            case R.id.tv_qydw:
            case R.id.iv_company:
                if (!isSelectCompany){
                    ivCompany.setImageResource(R.mipmap.ic_receipt_select);
                    ivPerson.setImageResource(R.mipmap.ic_receipt_nomal1);
                    isSelectPerson = false;
                    isSelectCompany = true;
                    llNsrsbh.setVisibility(View.VISIBLE);
                    lineNsrsbh.setVisibility(View.VISIBLE);
                    setBtbg();
                }
                break;
            case R.id.tv_person:
            case R.id.iv_person:
                if (!isSelectPerson){
                    ivCompany.setImageResource(R.mipmap.ic_receipt_nomal1);
                    ivPerson.setImageResource(R.mipmap.ic_receipt_select);
                    isSelectCompany = false;
                    isSelectPerson = true;
                    llNsrsbh.setVisibility(View.GONE);
                    lineNsrsbh.setVisibility(View.GONE);
                    setBtbg();
                }
                break;
            case R.id.bt_commit:
                // Values carry display labels for the confirmation screen. The tax id is added
                // only when company is chosen, and request code 300 is handled in
                // onActivityResult.
                Bundle bundle = new Bundle();
                bundle.putString("name", "抬头名称："+etTtmc.getText().toString());
                bundle.putString("email", "接收邮箱："+edEmail.getText().toString());
                if (isSelectCompany){
                    bundle.putString("nsrsbh", "纳税人识别号："+etNsrsbh.getText().toString());
                }
                Intent intent = new Intent(this,ConfirmReceiptDialogActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 300); break;
        }
    }

    /**
     * The button is disabled when the email or the title name is empty, or when company is chosen
     * and the tax id is empty; with person chosen, the tax id is ignored. For example, person with
     * name "A" and email "a@b" is enabled, while company with the same values and an empty tax id
     * is disabled.
     */
    private void setBtbg(){
        if (StringUtils.isEmpty(edEmail.getText().toString()) || StringUtils.isEmpty(etTtmc.getText().toString()) ||
                !(isSelectPerson) && (!(isSelectCompany) || StringUtils.isEmpty(etNsrsbh.getText().toString()))){
            // mutate keeps the alpha change from reaching other drawables loaded from the same
            // resource. Alpha 100 dims the button and 255 restores it.
            btCommit.getBackground().mutate().setAlpha(100);
            btCommit.setEnabled(false);
        }else{
            btCommit.getBackground().mutate().setAlpha(255);
            btCommit.setEnabled(true);
        }
    }

    private void showExitDialog(){
        // Finishes at once only when all three inputs equal the values stored under the preference
        // keys shown. Otherwise it asks first, and the cancel button does nothing.
        if (etTtmc.getText().toString().equals(ShareUtils.getString("receiptName"))
                && etNsrsbh.getText().toString().equals(ShareUtils.getString("receiptNSRSBH"))
                && edEmail.getText().toString().equals(ShareUtils.getString("receiptName"))){
            finish();
        }else DialogUtils.showDialog(this, "提示",
                "返回将清空此页面已填写的内容", "取消",
                v -> {}, "返回上一级", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // The back key goes through the same exit check as the return icon.
        showExitDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super. The fields it nulls are the signal that pending network callbacks use
        // to skip view updates.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 102 from the picker, carrying a saved invoice, replaces the name, type and email
        // in the form.
        if (requestCode == 200 && resultCode == 102 && data != null){
            ReceiptListBean.InvoiceInfoListBean result = data.getParcelableExtra("result");
            if (result != null) {
                etTtmc.setText(result.getInvoice_name());
                // The flag is set to the opposite of the wanted choice because setCheckBoxBg
                // inverts it. Type 0 ends with company selected and its tax id filled; any other
                // type ends with person selected.
                if (result.getInvoice_type() == 0) {
                    isSelectCompany = false;
                    etNsrsbh.setText(result.getIdentification_number());
                }else{
                    isSelectCompany = true;
                }
                setCheckBoxBg();
                edEmail.setText(result.getReceive_email());
            }
        }else {
            // The confirmation screen may answer with 103 or 104. In either case only a "confirm"
            // value under "result" submits the form.
            if (requestCode == 300 && (resultCode == 103 || resultCode == 104) && data != null) {
                String type = data.getStringExtra("result");
                if ("confirm".equals(type)){
                    commitData();
                }
            }
        }
    }

    private void loadData(){
        // The shared loading dialog stays up until one of the callback branches dismisses it.
        NetWorkDialog.getInstance(this).setMessage("正在加载中...").show();
        HttpManager.getInstance().getMyServicePayInvoiceInfoList(new StringCallback() {

            @Override
            protected String parseNetworkString(String s) {
                LogUtils.d("发票列表"+s);
                // All parsing and view work is posted with runOnUiThread, and the method itself
                // returns null.
                runOnUiThread(() -> {
                    // etTtmc is nulled by unbind, so a reply that arrives after the activity is
                    // destroyed is dropped.
                    if (etTtmc == null) return;
                    ReceiptListBean GsonBean = GsonUtils.getInstance().fromJson(s, ReceiptListBean.class);

                    // Code 1 is success and code 3 opens the login dialog with the raw response.
                    // Any other code shows the server message if it is not empty, and every branch
                    // dismisses the loading dialog.
                    if (GsonBean.getCode() == 1) {

                        NetWorkDialog.getInstance(ReceiptByOrderActivity.this).dismiss();
                        if (GsonBean.getInvoice_info_list() != null && GsonBean.getInvoice_info_list().size() > 0) {
                            // Only the first saved entry is used to prefill the form. An empty
                            // list leaves the form as it is.
                            ReceiptListBean.InvoiceInfoListBean data = GsonBean.getInvoice_info_list().get(0);
                            if (data != null) {
                                etTtmc.setText(data.getInvoice_name());
                                // This uses the same inversion trick as onActivityResult: type 0
                                // lands on company and any other type lands on person.
                                if (data.getInvoice_type() == 0) {
                                    isSelectCompany = false;
                                    etNsrsbh.setText(data.getIdentification_number());
                                }else{
                                    isSelectCompany = true;
                                }
                                setCheckBoxBg();
                                edEmail.setText(data.getReceive_email());
                            }
                        }
                    } else if (GsonBean.getCode() == 3) {
                        NetWorkDialog.getInstance(ReceiptByOrderActivity.this).dismiss();
                        DialogUtils.showLoginDialog(ReceiptByOrderActivity.this, s);
                    } else {
                        NetWorkDialog.getInstance(ReceiptByOrderActivity.this).dismiss();
                        if (!StringUtils.isEmpty(GsonBean.getMessage())) {
                            ToastUtil.showToast(GsonBean.getMessage());
                        }
                    }
                });return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                // A failed request dismisses the loading dialog and shows the generic error toast,
                // all on the UI thread.
                runOnUiThread(() -> {
                    NetWorkDialog.getInstance(ReceiptByOrderActivity.this).dismiss();
                    ToastUtil.showErrorMessage();
                });
            }
        });
    }

    /**
     * Inverts the current choice rather than applying it. With isSelectCompany false it selects
     * company and shows the tax-id row; otherwise it selects person and hides the row. It then
     * rechecks the button.
     */
    private void setCheckBoxBg(){
        if (!isSelectCompany){
            ivCompany.setImageResource(R.mipmap.ic_receipt_select);
            ivPerson.setImageResource(R.mipmap.ic_receipt_nomal1);
            isSelectPerson = false;
            isSelectCompany = true;
            llNsrsbh.setVisibility(View.VISIBLE);
            lineNsrsbh.setVisibility(View.VISIBLE);
        }else{
            ivCompany.setImageResource(R.mipmap.ic_receipt_nomal1);
            ivPerson.setImageResource(R.mipmap.ic_receipt_select);
            isSelectCompany = false;
            isSelectPerson = true;
            llNsrsbh.setVisibility(View.GONE);
            lineNsrsbh.setVisibility(View.GONE);
        }
        setBtbg();
    }

    private void commitData(){
        List<String> list = new ArrayList<>();
        // Each order id is sent as a string; for example, ids 12 and 15 become ["12", "15"].
        for (RecordListBean.ServicePayRecordListBean bean : data){
            list.add(String.valueOf(bean.getId()));
        }
        String nsrsbh ="";
        // Company sends type 0 with the entered tax id, and person sends type 1 with an empty tax
        // id.
        int type = 1;
        if (isSelectCompany){
            nsrsbh = etNsrsbh.getText().toString();
            type = 0;
        }

        HttpManager.getInstance().setRecordInvoiceInfo(type, etTtmc.getText().toString(), nsrsbh,
                edEmail.getText().toString(), list, new StringCallback() {

                    @Override
                    protected String parseNetworkString(String s) {
                        LogUtils.d("提交结果"+s);
                        runOnUiThread(() -> {
                            // The shared loading dialog is dismissed first, whatever the outcome.
                            NetWorkDialog.getInstance(ReceiptByOrderActivity.this).dismiss();
                            BaseResponse GsonBean = GsonUtils.getInstance().fromJson(s, BaseResponse.class);
                            // Code 1 opens the success screen and closes this one, and code 3
                            // shows the login dialog. Any other code shows a non-empty server
                            // message, leaving the form open so the user can retry.
                            if (GsonBean.getCode() == 1) {
                                ActUtil.toActiviy(ReceiptByOrderActivity.this, ReceiptSucActivity.class);
                                finish();
                            } else if (GsonBean.getCode() == 3) {
                                DialogUtils.showLoginDialog(ReceiptByOrderActivity.this, s);
                            } else {
                                if (!StringUtils.isEmpty(GsonBean.getMessage())) {
                                    ToastUtil.showToast(GsonBean.getMessage());
                                }
                            }
                        });
                        return null;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        runOnUiThread(() -> {
                            NetWorkDialog.getInstance(ReceiptByOrderActivity.this).dismiss();
                            ToastUtil.showErrorMessage();
                        });
                    }
                });
    }

    @Override
    public int getLayoutId() {
        // The base activity inflates this layout, and the generated binder looks up every bound id
        // in it.
        return R.layout.activity_receipt_by_order;
    }
}
