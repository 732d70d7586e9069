/*
 * Shows a form that binds a scanned device to an exhibition booth and submits it. initView fills
 * the device id and size from the hosting BindingDeviceActivity and applies any exhibition and
 * hall passed in the arguments. It then builds the voltage radio buttons and requests usage types,
 * which arrive later and become scene checkboxes. The user picks an exhibition through the
 * activity, a hall from a picker loaded by that exhibition's id, and types a booth number;
 * setIsClickSubmit turns submit on only when the required texts are filled. saveExhibition reads
 * the form, posts it, and on success offers to scan another device with the same exhibition and
 * hall.
 */
package com.melreza.d3.activity.exhibition.exhibition2.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.d3.MyApplication;
import com.melreza.d3.R;
import com.melreza.d3.activity.ScanningActivity;
import com.melreza.d3.activity.base.SimpleFragment;
import com.melreza.d3.activity.exhibition.exhibition2.BindingDeviceActivity;
import com.melreza.d3.dialog.NetWorkDialog;
import com.melreza.d3.entity.ExhibitionHallListEntity;
import com.melreza.d3.entity.ExhibitionsInfoEntity;
import com.melreza.d3.entity.GetExhibitionEntity;
import com.melreza.d3.entity.ParserWeb;
import com.melreza.d3.entity.SaveExhibitionEntity;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class BindDeviceFragment extends SimpleFragment {
    @Bind(R.id.iv_return_image)
    ImageView ivReturnImage;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.title_view)
    View titleView;
    @Bind(R.id.tv_eqm_id)
    TextView tvEqmId;
    @Bind(R.id.tv_eqm_specifications)
    TextView tvEqmSpecifications;
    @Bind(R.id.tv_exhibition_address)
    TextView tvExhibitionAddress;
    @Bind(R.id.iv_exhibition_right)
    ImageView ivExhibitionRight;
    @Bind(R.id.tv_pavilion_number)
    TextView tvPavilionNumber;
    @Bind(R.id.rl_pavilion_number)
    RelativeLayout rlPavilionNumber;
    @Bind(R.id.et_booth_number)
    EditText etBoothNumber;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.rl_exhibition_info)
    RelativeLayout rlExhibitionInfo;
    @Bind(R.id.et_company)
    EditText etCompany;
    @Bind(R.id.rg_electricity_scene)
    GridLayout rgElectricityScene;
    @Bind(R.id.rg_volt)
    RadioGroup rgVolt;
    @Bind(R.id.rg_electricity_type)
    RadioGroup rgElectricityType;

    /**
     * Holds the halls for the current exhibition. It is refilled on each successful hall request,
     * and the picker's first-level position indexes into it.
     */
    List<ExhibitionHallListEntity.ExhibitionHallListBean> pavilionNumberList = new ArrayList<>();

    private OptionsPickerView mOptionsPickerView;
    private NetWorkDialog netWorkDialog;

    /**
     * -1 means no exhibition has been chosen; getExhibitionHallsByInfoId will not request halls
     * while it is -1.
     */
    private int info_id = -1; //展会id
    /**
     * Sent as a string, so with no hall chosen the request carries "-1". Choosing a new exhibition
     * resets it to -1.
     */
    private int hall_id = -1; //展馆号id
    private int electricityScene = -1; //电力场景id

    /**
     * Kept so the chosen exhibition and hall can be put in the bundle when the user continues
     * binding another device.
     */
    private ExhibitionsInfoEntity.ExhibitionInfoListBean exhibitionInfoListInfo;
    private com.melreza.d3.entity.ExhibitionHallListEntity.ExhibitionHallListBean exhibitionHallListBean;
    /**
     * Filled from the same response list that builds the scene checkboxes, so checkbox i matches
     * entry i here.
     */
    private List<GetExhibitionEntity.DataBean.UsageTypeBean> usageTypeList = new ArrayList<>();
    private List<GetExhibitionEntity.DataBean.ElectricityTypeBean> electricityTypeList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bind_device;
    }

    @Override
    protected void initView(View view) {
        // The booth number is a required field, so every edit re-checks whether submit can be
        // enabled.
        etBoothNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                setIsClickSubmit();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // The host must be a BindingDeviceActivity or this cast fails. For example, an mSize of
        // "16" is shown as "16A".
        BindingDeviceActivity activity = (BindingDeviceActivity) getActivity();
        tvEqmSpecifications.setText(String.format("%sA", activity.mSize));
        tvEqmId.setText(activity.mU_id);

        // Both inputs start with no focus and a hidden cursor; onClick shows the cursor when an
        // input is tapped.
        etBoothNumber.clearFocus();
        etCompany.clearFocus();

        etBoothNumber.setCursorVisible(false);
        etCompany.setCursorVisible(false);

        // Arguments are applied first. The volt buttons are built right away, while the usage-type
        // checkboxes appear only after getExhibition's response comes back.
        handlerParams();

        setVoltRadioButtons();
        getExhibition();

    }

    private void handlerParams() {
        // The exhibition is applied before the hall because setExhibitionInfoListInfo clears the
        // hall; in the other order a passed-in hall would be wiped. Either key may be missing, and
        // both setters ignore null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            //展会信息页面
            ExhibitionsInfoEntity.ExhibitionInfoListBean exhibitionInfo = (ExhibitionsInfoEntity.ExhibitionInfoListBean) bundle.getSerializable("exhibitionInfo");
            setExhibitionInfoListInfo(exhibitionInfo);

            //展馆号页面
            ExhibitionHallListEntity.ExhibitionHallListBean exhibitionHallList = (ExhibitionHallListEntity.ExhibitionHallListBean) bundle.getSerializable("exhibitionHallList");
            setExhibitionHallListBeanInfo(exhibitionHallList);

        }

    }

    /**
     * 设置按钮是否可以点击
     */
    private void setIsClickSubmit() {
        // Requires non-empty exhibition text, hall text and booth number; the company name and the
        // checkboxes are not checked. The disabled state also swaps the button's background
        // drawable.
        if (TextUtils.isEmpty(tvExhibitionAddress.getText().toString()) || TextUtils.isEmpty(tvPavilionNumber.getText().toString())
                || TextUtils.isEmpty(etBoothNumber.getText().toString()) || TextUtils.isEmpty(tvExhibitionAddress.getText().toString())) {
            btnSubmit.setEnabled(false);
            btnSubmit.setBackgroundResource(R.drawable.bt_7dc2f2_bg);
        } else {
            btnSubmit.setEnabled(true);
            btnSubmit.setBackgroundResource(R.drawable.bt_bg);
        }
    }

    public static BindDeviceFragment newInstance() {
        // No arguments are set here, so handlerParams finds a null bundle and leaves the
        // exhibition and hall empty.
        BindDeviceFragment fragment = new BindDeviceFragment();

        return fragment;
    }

    @OnClick({R.id.iv_return_image, R.id.rl_pavilion_number, R.id.btn_submit, R.id.rl_exhibition_info, R.id.et_booth_number, R.id.et_company})
    public void onClick(View view) {
        // One handler serves all six clickable views and picks the action by view id.
        switch (view.getId()) {
            case R.id.iv_return_image:
                getActivity().onBackPressed();
                break;
            case R.id.btn_submit:
                saveExhibition();
                break;
            case R.id.rl_exhibition_info:
                ((BindingDeviceActivity) getActivity()).startExhibitionInfoFragment();
                break;
            case R.id.rl_pavilion_number:
                // The keyboard is closed for both inputs before the hall picker opens.
                Util.closeKeyboard(getActivity(), etBoothNumber);
                Util.closeKeyboard(getActivity(), etCompany);
                //展馆号
                getExhibitionHallsByInfoId();
                break;
            case R.id.et_booth_number:
                etBoothNumber.setCursorVisible(true);
                break;
            case R.id.et_company:
                etCompany.setCursorVisible(true);
                break;
        }
    }

    private void saveExhibition() {

        // The loading dialog is created once and reused across submits.
        if (netWorkDialog == null) {
            netWorkDialog = new NetWorkDialog(getContext());
        }

        netWorkDialog.show();

        // Fallback: dismisses the loading dialog after 1000 * 10 = 10,000 ms if no response has
        // dismissed it already.
        MyApplication.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (netWorkDialog != null && netWorkDialog.isShowing()) {
                    netWorkDialog.dismiss();
                }
            }
        }, 1000 * 10);

        SaveExhibitionEntity saveExhibitionEntity = new SaveExhibitionEntity();
        //单位名称
        saveExhibitionEntity.unit_name = TextUtils.isEmpty(etCompany.getText().toString()) ? "" : etCompany.getText().toString();
        //设备编号
        saveExhibitionEntity.sn_num = tvEqmId.getText().toString();
        //展位编号
        saveExhibitionEntity.booth_code = etBoothNumber.getText().toString();
        //展馆号id
        saveExhibitionEntity.hall_id = String.valueOf(hall_id);
        //接入类型 0，单相，1，三相
        saveExhibitionEntity.is_multi_volt = getSelectedOption(rgVolt);
        //使用类型
        List<Integer> selectedOption = getSceneSelectedOption();

        // Joins the values of the checked scenes with commas. Example: checkboxes 0 and 2 checked,
        // with values A and C, build "A,C," which is trimmed to "A,C". With none checked the
        // result is "".
        StringBuffer usageTypeSuf = new StringBuffer();
        for (int i = 0; i < selectedOption.size(); i++) {
            // The lookup by checkbox index works only because the checkboxes were built in
            // usageTypeList's order.
            usageTypeSuf.append(usageTypeList.get(selectedOption.get(i)).getValue());
            usageTypeSuf.append(",");
        }
        //去除多余逗号
        if (usageTypeSuf.length() > 0) {
            usageTypeSuf.deleteCharAt(usageTypeSuf.length() - 1);
        }

        String usage = usageTypeSuf.toString();
        //电力类型
        saveExhibitionEntity.electricity_type = "1";
        saveExhibitionEntity.usage_type = usage;

        LogUtils.d(GsonUtils.getInstance().toJson(saveExhibitionEntity));

        HttpManager.getInstance().saveExhibition(saveExhibitionEntity.unit_name,
                saveExhibitionEntity.sn_num,
                saveExhibitionEntity.booth_code,
                saveExhibitionEntity.hall_id,
                String.valueOf(saveExhibitionEntity.is_multi_volt),
                saveExhibitionEntity.electricity_type,
                saveExhibitionEntity.usage_type,
                new StringCallback() {
                    @Override
                    protected String parseNetworkString(final String response) {
                        // UI work is posted with runOnUiThread, and only while the fragment still
                        // has an activity.
                        Log.e(TAG, response);
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (netWorkDialog != null) {
                                        netWorkDialog.dismiss();
                                    }

                                    ParserWeb parserWeb = new Gson().fromJson(response, ParserWeb.class);
                                    // Code 1 opens the success dialog, 99 opens the login dialog
                                    // with the raw response, and any other code shows the server's
                                    // message as a toast.
                                    switch (parserWeb.getCode()) {
                                        case 1:
                                            showAgainDialog();
                                            break;
                                        case 99:
                                            DialogUtils.showLoginDialog(getActivity(), response);
                                            break;
                                        default:
                                            ToastUtil.showToast(parserWeb.getMessage());
                                            break;
                                    }

                                }
                            });
                        }

                        // The return value carries nothing; all handling happens in the posted
                        // runnable.
                        return null;
                    }

                    @Override
                    public void onError(Request request, final Exception e) {
                        // On a request error, the dialog is dismissed and a generic error message
                        // is shown.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (netWorkDialog != null) {
                                        netWorkDialog.dismiss();
                                    }

                                    ToastUtil.showErrorMessage();
                                }
                            });
                        }
                    }
                });


    }

    private void showAgainDialog() {
        // The continue button sends the current exhibition and hall, plus isExhibition true, to
        // ScanningActivity so the next binding starts with them, then finishes the host. The other
        // button only finishes the host.
        DialogUtils.showDialog(getActivity(), "绑定设备成功", "是否继续绑定设备",
                "继续绑定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("exhibitionInfo", exhibitionInfoListInfo);
                        bundle.putSerializable("exhibitionHallList", exhibitionHallListBean);
                        bundle.putBoolean("isExhibition", true);
                        ActUtil.toActiviy(getContext(), ScanningActivity.class, bundle);

                        getActivity().finish();
                    }
                }, "返回", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getActivity().finish();
                    }
                });
    }

    /**
     * 获取用电场景，电力类型
     */
    private void getExhibition() {
        HttpManager.getInstance().getExhibition(new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                try {
                    // Parse errors are caught and printed. A null bean or any code other than 1
                    // leaves the lists and checkboxes unchanged, and onError is empty, so on
                    // failure the scene area stays blank.
                    final GetExhibitionEntity bean = GsonUtils.getInstance().fromJson(response, GetExhibitionEntity.class);

                    if (bean == null || bean.getCode() != 1) {
                        return null;
                    }

                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Both lists are cleared and refilled in the same runnable that
                                // rebuilds the checkboxes, which keeps checkbox indexes in line
                                // with usageTypeList.
                                usageTypeList.clear();
                                electricityTypeList.clear();

                                usageTypeList.addAll(bean.getData().getUsage_type());
                                electricityTypeList.addAll(bean.getData().getElectricity_type());

                                setupSceneRadioButtons(bean.getData().getUsage_type());
                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onError(Request request, Exception e) {
            }
        });
    }


    /**
     * 获得选中的单选按钮下标，未选中返回-1
     */
    public int getSelectedOption(RadioGroup radioGroup) {
        // The returned index counts all children, not only RadioButtons, and the first checked
        // button wins.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            View view = radioGroup.getChildAt(i);
            if (view instanceof RadioButton) {
                if (((RadioButton) view).isChecked()) {
                    return i;
                }
            }
        }
        return -1;
    }

    private List<Integer> getSceneSelectedOption() {

        List<Integer> integerList = new ArrayList<>();
        // Returns the child indexes of checked CheckBoxes in order, or an empty list when none is
        // checked.
        for (int i = 0; i < rgElectricityScene.getChildCount(); i++) {
            View view = rgElectricityScene.getChildAt(i);
            if (view instanceof CheckBox) {
                if (((CheckBox) view).isChecked()) {
                    integerList.add(i);
                }
            }
        }
        return integerList;
    }

    /**
     * 设置电压单选按钮
     */
    private void setVoltRadioButtons() {
        // Children are removed first so a repeat call does not add a second set of buttons.
        rgVolt.removeAllViews();
        List<String> options = new ArrayList<>();
        options.add("220V");
        options.add("380V");

        for (int i = 0; i < options.size(); i++) {
            RadioButton rb = new RadioButton(getContext());
            rb.setText(options.get(i));
            if (getContext() != null && getContext().getResources() != null) {
                rb.setTextColor(getContext().getResources().getColor(R.color.black333333));
            }
            rb.setWidth(Util.dp2Px(getContext(), 80f));
            rb.setButtonDrawable(getResources().getDrawable(R.drawable.radio_selector));
            // Each button gets a unique id, which RadioGroup needs to keep only one button
            // checked.
            rb.setId(View.generateViewId());
            // Index 1, the 380V button, is checked by default, so is_multi_volt is 1 unless the
            // user changes it.
            if (i == 1) {
                rb.setChecked(true);
            }

            rgVolt.addView(rb);
        }

    }

    private void setupSceneRadioButtons(List<GetExhibitionEntity.DataBean.UsageTypeBean> options) {

        // Rebuilding drops any earlier checks. Each CheckBox is independent, so several scenes can
        // be chosen at once.
        rgElectricityScene.removeAllViews();

        for (int i = 0; i < options.size(); i++) {
            CheckBox rb = new CheckBox(getContext());
            rb.setText(options.get(i).getLabel());
            if (getContext() != null && getContext().getResources() != null) {
                rb.setTextColor(getContext().getResources().getColor(R.color.black333333));
            }
            rb.setWidth(Util.dp2Px(getContext(), 80f));
            rb.setButtonDrawable(getResources().getDrawable(R.drawable.radio_selector));
            rb.setId(View.generateViewId());
            rgElectricityScene.addView(rb);
        }
    }


    private void getExhibitionHallsByInfoId() {
        // Halls depend on the exhibition, so no request is made until info_id is set.
        if (info_id == -1) {
            ToastUtil.showToast("请先选择展会信息");
            return;
        }

        HttpManager.getInstance().getExhibitionHallsByInfoId(info_id, new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                Log.e(TAG, response);
                // Code 1 replaces the hall list and opens the picker, 0 shows a failure message
                // built from the response, and 3 opens the login dialog; other codes do nothing.
                final ExhibitionHallListEntity entity = new Gson().fromJson(response, ExhibitionHallListEntity.class);

                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            switch (entity.code) {
                                case 1:
                                    pavilionNumberList.clear();
                                    pavilionNumberList.addAll(entity.exhibition_hall_list);
                                    showSelectPavilionNumber();
                                    break;
                                case 0:
                                    ToastUtil.showFailMessage(response);
                                    break;
                                case 3:
                                    DialogUtils.showLoginDialog(getActivity(), response);
                                    break;
                            }
                        }
                    });
                }

                return null;
            }

            @Override
            public void onError(Request request, final Exception e) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showErrorMessage();
                        }
                    });
                }
            }
        });

    }

    /**
     * 选择展馆号
     */
    private void showSelectPavilionNumber() {
        // A new picker is built on every call, from the latest pavilionNumberList.
        mOptionsPickerView = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (options1 >= pavilionNumberList.size()) {
                    return;
                }
                ExhibitionHallListEntity.ExhibitionHallListBean item = pavilionNumberList.get(options1);
                tvPavilionNumber.setText(item.h_name);
                // The id is used for submitting, and the bean is kept for the continue-binding
                // bundle.
                hall_id = item.hall_id;
                exhibitionHallListBean = item;

                setIsClickSubmit();
            }
        })
                .isCenterLabel(false)
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .build();

        mOptionsPickerView.setPicker(pavilionNumberList);
        mOptionsPickerView.show();
    }


    @Override
    public void onDestroyView() {
        // The picker is dismissed so it does not outlive the view, and the in-flight OkHttp
        // requests with these two tags are cancelled before super runs.
        if (mOptionsPickerView != null) {
            mOptionsPickerView.dismiss();
        }
        OkHttpUtils.getInstance().cancelTag("saveExhibition");
        OkHttpUtils.getInstance().cancelTag("getExhibitionHallsByInfoId");
        super.onDestroyView();
    }

    public void setExhibitionInfoListInfo(ExhibitionsInfoEntity.ExhibitionInfoListBean exhibitionInfoListInfo) {
        if (exhibitionInfoListInfo != null) {
            // Shows name, position, start time and end time on four lines.
            tvExhibitionAddress.setText(String.format("%s\n%s\n%s\n%s",
                    exhibitionInfoListInfo.ex_name,
                    exhibitionInfoListInfo.ex_position,
                    exhibitionInfoListInfo.start_time,
                    exhibitionInfoListInfo.end_time));
            this.info_id = exhibitionInfoListInfo.info_id;
            this.exhibitionInfoListInfo = exhibitionInfoListInfo;
            // The hall belongs to the old exhibition, so its text, id and bean are reset and the
            // submit state is checked again.
            tvPavilionNumber.setText("");
            this.hall_id = -1;
            this.exhibitionHallListBean = null;
            setIsClickSubmit();
        }
    }

    public void setExhibitionHallListBeanInfo(ExhibitionHallListEntity.ExhibitionHallListBean exhibitionHallListBean) {
        // Null is ignored; a non-null hall sets its name, id and bean together.
        if (exhibitionHallListBean != null) {
            tvPavilionNumber.setText(exhibitionHallListBean.h_name);
            this.hall_id = exhibitionHallListBean.hall_id;
            this.exhibitionHallListBean = exhibitionHallListBean;
        }
    }
}
