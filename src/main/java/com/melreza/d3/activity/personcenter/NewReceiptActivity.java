/*
 * Lets the user create a new invoice title or edit or delete an existing one, choosing between a
 * company title and a personal title. initData reads the mode and any existing record from the
 * launching intent and fills the form. It then registers text watchers that call setBtbg, which
 * enables the commit button only when the required fields are filled. onClick switches the title
 * type, asks before deleting, and sends commit taps to commitData or editData. Each of the three
 * requests parses the server reply on the UI thread and closes the screen only on code 1.
 */
package com.melreza.d3.activity.personcenter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.StringUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.base.AbstractActivity;
import com.melreza.d3.dialog.AlertDialog;
import com.melreza.d3.entity.ReceiptListBean;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.wisdom.bean.BaseResponse;

import okhttp3.Request;

/**
 * 新增发票抬头
 */
public class NewReceiptActivity extends AbstractActivity {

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
    @Bind(R.id.bt_commit)
    Button btCommit;
    @Bind(R.id.bt_delete)
    Button btDelete;
    @Bind(R.id.header_line)
    View headerLine;
    //统一社会信用代码
    @Bind(R.id.ll_nsrsbh)
    View llNsrsbh;
    @Bind(R.id.line_nsrsbh)
    View lineNsrsbh;

    /**
     * 1 means add mode and 2 means edit mode; a missing extra gives -1. Any other value leaves the
     * title text unset, and commit taps then do nothing.
     */
    private int type;
    /**
     * Sent by editData and deleteData. In edit mode the id read from the intent is replaced by the
     * id of the parceled record.
     */
    private String id;
    //选择的是哪种发票抬头 企业单位 true 个人 不是
    private boolean isSelectCompany = true;

    /**
     * onClick and setCheckBoxBg always set this to the opposite of isSelectCompany. setBtbg reads
     * both flags.
     */
    private boolean isSelectPerson = false;



    @Override
    protected void initData() {
        SystemBarVisibleUtil.visibleOnHide(this);
        type = getIntent().getIntExtra("type", -1);
        id = getIntent().getStringExtra("id");
        imRight.setVisibility(View.GONE);
        headerLine.setVisibility(View.GONE);

        // In add mode the fields are still empty, so setBtbg dims and disables the commit button.
        if (type == 1) {
            title.setText("新增发票抬头");
            setBtbg();
        } else if (type == 2) {
            title.setText("编辑发票抬头");
            btCommit.setText("修改");
            btDelete.setVisibility(View.VISIBLE);
            // Any exception while reading the parceled record or filling the fields is only
            // printed, so the form keeps whatever was filled before the failure.
            try {
                if (getIntent().getParcelableExtra("data") != null) {
                    ReceiptListBean.InvoiceInfoListBean infoListBean = getIntent().getParcelableExtra("data");
                    edEmail.setText(infoListBean.getReceive_email());
                    etTtmc.setText(infoListBean.getInvoice_name());
                    id = "" + infoListBean.getId();
                    //发票类型
                    if (infoListBean.getInvoice_type() == 0) {
                        // setCheckBoxBg flips the flag it reads. For example, invoice_type 0 sets
                        // this to false here, then setCheckBoxBg shows company, sets
                        // isSelectCompany true and shows the tax number row.
                        isSelectCompany = false;
                        etNsrsbh.setText(infoListBean.getIdentification_number());
                    } else {
                        isSelectCompany = true;
                    }
                    setCheckBoxBg();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Because this runs after the prefill above, those setText calls do not reach setBtbg. In
        // edit mode the button state is first worked out on a later text change or type tap.
        regEvent();
    }

    /**
     * Every text change in the title name, tax number or email field runs setBtbg again.
     */
    private void regEvent() {
        etTtmc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                setBtbg();
            }
        });
        etNsrsbh.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                setBtbg();
            }
        });
        edEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                setBtbg();
            }
        });
    }

    /**
     * For example, with company selected, email and title filled but the tax number empty, the
     * button is dimmed to alpha 100 and disabled. Choosing person instead enables it, because the
     * tax number is then not checked.
     */
    private void setBtbg() {
        //只有回填内容 或者输入了 文本框才能动效
        if (!StringUtils.isEmpty(edEmail.getText().toString())
                && !StringUtils.isEmpty(etTtmc.getText().toString())
                && (isSelectPerson || (isSelectCompany && !StringUtils.isEmpty(etNsrsbh.getText().toString())))) {
            // mutate gives this button its own copy of the background drawable, so the alpha
            // change does not reach other views sharing that drawable.
            btCommit.getBackground().mutate().setAlpha(255);
            btCommit.setEnabled(true);
        } else {
            btCommit.getBackground().mutate().setAlpha(100);
            btCommit.setEnabled(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_receipt;
    }

    @Override
    @OnClick({R.id.iv_return_image, R.id.bt_commit, R.id.iv_company, R.id.iv_person, R.id.tv_qydw, R.id.tv_person, R.id.bt_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return_image:
                finish();
                break;
            case R.id.bt_delete:
                // deleteData runs only from the confirm button. The cancel handler is empty, so
                // cancelling just closes the dialog.
                new AlertDialog(this).builder().setMsg("是否删除此抬头")
                        .setTitle("提示")
                        .setPositiveButton("确认", v -> deleteData())
                        .setNegativeButton("取消", v -> {

                        })
                        .show();
                break;
            case R.id.bt_commit:
                // The mode decides the request: add creates a record and edit updates the record
                // with id.
                if (type == 1) {
                    commitData();
                } else if (type == 2) {
                    editData();
                }
                break;
            case R.id.iv_company:
            case R.id.tv_qydw:
                // The images and flags change only when company is not already selected. setBtbg
                // runs either way, because the tax number becomes required.
                if (!isSelectCompany) {
                    ivCompany.setImageResource(R.mipmap.ic_receipt_select);
                    ivPerson.setImageResource(R.mipmap.ic_receipt_nomal1);
                    //选中企业的时候 要输入统一社会信用代码
                    isSelectPerson = false;
                    isSelectCompany = true;
                    llNsrsbh.setVisibility(View.VISIBLE);
                    lineNsrsbh.setVisibility(View.VISIBLE);
                }
                setBtbg();
                break;
            case R.id.iv_person:
            case R.id.tv_person:
                // The tax number row is hidden and setBtbg stops checking it, but its text is kept
                // in the field.
                if (isSelectCompany) {
                    ivCompany.setImageResource(R.mipmap.ic_receipt_nomal1);
                    ivPerson.setImageResource(R.mipmap.ic_receipt_select);
                    isSelectCompany = false;
                    isSelectPerson = true;
                    llNsrsbh.setVisibility(View.GONE);
                    lineNsrsbh.setVisibility(View.GONE);
                }
                setBtbg();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the type opposite to the current isSelectCompany and sets both flags to match what is
     * shown.
     */
    private void setCheckBoxBg() {
        if (!isSelectCompany) {
            ivCompany.setImageResource(R.mipmap.ic_receipt_select);
            ivPerson.setImageResource(R.mipmap.ic_receipt_nomal1);
            isSelectPerson = false;
            isSelectCompany = true;
            llNsrsbh.setVisibility(View.VISIBLE);
            lineNsrsbh.setVisibility(View.VISIBLE);
        } else {
            ivCompany.setImageResource(R.mipmap.ic_receipt_nomal1);
            ivPerson.setImageResource(R.mipmap.ic_receipt_select);
            isSelectCompany = false;
            isSelectPerson = true;
            llNsrsbh.setVisibility(View.GONE);
            lineNsrsbh.setVisibility(View.GONE);
        }
    }

    /**
     * new invoice info
     */
    private void commitData() {
        int invoiceType;
        String taxNo;
        // A company title is sent with type 0 and the typed tax number. A personal title is sent
        // with type 1 and the tax number "0".
        if (isSelectCompany) {
            invoiceType = 0;
            //企业
            taxNo = etNsrsbh.getText().toString();
        } else {
            invoiceType = 1;
            taxNo = "0";
        }
        String invoiceName = etTtmc.getText().toString();
        String receiveEmail = edEmail.getText().toString();

        HttpManager.getInstance().createInvoiceInfo(invoiceType, invoiceName, taxNo, receiveEmail, new StringCallback() {

            @Override
            protected String parseNetworkString(String response) {
                LogUtils.d("新增抬头" + response);
                // The reply is parsed inside runOnUiThread because the toasts and finish below
                // touch the activity.
                runOnUiThread(() -> {
                    BaseResponse bean = GsonUtils.getInstance().fromJson(response, BaseResponse.class);
                    // On code 1 the message is shown, or the default text if the message is empty,
                    // and the screen closes. On code 3, or any other code with an empty message,
                    // nothing is shown and the screen stays open. For example, code 2 with message
                    // "x" shows "x" and stays open.
                    if (bean.getCode() == 1 || bean.getCode() == 3 || StringUtils.isEmpty(bean.getMessage())) {
                        if (bean.getCode() == 1) {
                            if (!StringUtils.isEmpty(bean.getMessage())) {
                                ToastUtil.showToast(bean.getMessage());
                            } else {
                                ToastUtil.showToast("提交成功");
                            }
                            finish();
                        }
                    } else {
                        ToastUtil.showToast(bean.getMessage());
                    }
                });

                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                // Request failures show the shared error toast on the UI thread and keep the form
                // as it is.
                runOnUiThread(ToastUtil::showErrorMessage);
            }

        });
    }

    /**
     * Builds the same type and tax number pair as commitData, but sends it with id so the server
     * updates that record.
     */
    private void editData() {
        int invoiceType;
        String taxNo;
        if (isSelectCompany) {
            invoiceType = 0;
            //企业
            taxNo = etNsrsbh.getText().toString();
        } else {
            invoiceType = 1;
            taxNo = "0";
        }
        String invoiceName = etTtmc.getText().toString();
        String receiveEmail = edEmail.getText().toString();

        HttpManager.getInstance().editInvoiceInfo(id, invoiceType, invoiceName, taxNo, receiveEmail, new StringCallback() {

            @Override
            protected String parseNetworkString(String response) {
                LogUtils.d("修改抬头" + response);
                runOnUiThread(() -> {
                    BaseResponse bean = GsonUtils.getInstance().fromJson(response, BaseResponse.class);
                    // Same outcome rule as in commitData; only the default success text differs.
                    if (bean.getCode() == 1 || bean.getCode() == 3 || StringUtils.isEmpty(bean.getMessage())) {
                        if (bean.getCode() == 1) {
                            if (!StringUtils.isEmpty(bean.getMessage())) {
                                ToastUtil.showToast(bean.getMessage());
                            } else {
                                ToastUtil.showToast("修改成功");
                            }
                            finish();
                        }
                    } else {
                        ToastUtil.showToast(bean.getMessage());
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
     * Only id is sent. The form contents play no part in a delete.
     */
    private void deleteData() {
        HttpManager.getInstance().deleteInvoiceInfo(id, new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                runOnUiThread(() -> {
                    BaseResponse bean = GsonUtils.getInstance().fromJson(response, BaseResponse.class);
                    // Same outcome rule as the create and edit replies: only code 1 closes the
                    // screen.
                    if (bean.getCode() == 1 || bean.getCode() == 3 || StringUtils.isEmpty(bean.getMessage())) {
                        if (bean.getCode() == 1) {
                            if (!StringUtils.isEmpty(bean.getMessage())) {
                                ToastUtil.showToast(bean.getMessage());
                            } else {
                                ToastUtil.showToast("删除成功");
                            }
                            finish();

                        }
                    } else {
                        ToastUtil.showToast(bean.getMessage());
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
     * Adds nothing beyond the superclass teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
