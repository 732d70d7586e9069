package com.melreza.d3.activity;

import MelrezaProto.Melreza;
import android.graphics.Bitmap;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.adapter.NewlyIncreasedAdapter;
import com.melreza.d3.dialog.NetWorkDialog;
import com.melreza.d3.entity.MultiQiniuToken;
import com.melreza.d3.entity.WaterValueInfo;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.listener.ModifyAddPhotoListener;
import com.melreza.d3.util.BitmapUtils;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.view.MyGridView;
import com.qiniu.android.storage.UploadManager;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 功能描述 修改设备信息
 */

public class MotifyEquipmentInfoActivity extends BaseActivity implements ViewStub.OnInflateListener,
        View.OnClickListener , ModifyAddPhotoListener {

    OptionsPickerView optionsPickerView , optionsPickerView2;

    private ArrayList<String> optionsOne = new ArrayList<>();

    CheckBox switch_temperature10, switch_temperature09, switch_temperature08, switch_temperature07, switch_temperature06, switch_temperature05, switch_temperature04, switch_temperature03, switch_temperature02, switch_temperature01, switch_all_button;
    EditText et_set_temperature01, et_set_temperature02, et_set_temperature03, et_set_temperature04,
            et_set_temperature05, et_set_temperature06, et_set_temperature07, et_set_temperature08,
            et_set_temperature09, et_set_temperature10;
    EditText et_set_temperature01x, et_set_temperature02x, et_set_temperature03x, et_set_temperature04x,
            et_set_temperature05x, et_set_temperature06x, et_set_temperature07x, et_set_temperature08x;

    NetWorkDialog netDialog;
    TextView btn_warning_conmitx;

    @Nullable
    @Bind(R.id.et_low_level)
    EditText et_low_level;
    @Nullable
    @Bind(R.id.et_high_water)
    EditText et_high_water;

    private HashMap<CheckBox, Boolean> switchHashMap;

    private String uid;

    private int temperature1;
    private int temperature2;
    private int temperature3;
    private int temperature4;
    private int flow;
    private int bianbi;
    private int electric_leakage;
    private long startTime;
    private long endTime;

    EditText et_electric_leakage2, et_flow3;
    TextView etBianbi, etBianbi2;

    @Nullable
    @Bind(R.id.gv_processing_addpic)
    MyGridView gvProcessingAddpic;//添加图片

    private NewlyIncreasedAdapter mAdapter;

    NetWorkDialog qiNiuDilaog;

    RelativeLayout rl_set_temperature01, rl_set_temperature02, rl_set_temperature03,
            rl_set_temperature04, rl_set_temperature05, rl_set_temperature06, rl_set_temperature07,
            rl_set_temperature08, rl_set_temperature09, rl_set_temperature10;

    /**
     * Adapter positions of local images, in ascending order, so the last element is the highest
     * position.
     */
    private ArrayList<Integer> listCount;
    private MultiQiniuToken qiniuToken;
    private CheckAllChangeListener listener;

    /**
     * Every single switch change recounts all ten switches and updates the all button.
     */
    private void switchSwitchTemperatureAllListener() {
        switch_temperature01.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setSwitchAllCheck(switch_temperature01, isChecked);
        });
        switch_temperature02.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setSwitchAllCheck(switch_temperature02, isChecked);
        });
        switch_temperature03.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setSwitchAllCheck(switch_temperature03, isChecked);
        });
        switch_temperature04.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setSwitchAllCheck(switch_temperature04, isChecked);
        });
        switch_temperature05.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setSwitchAllCheck(switch_temperature05, isChecked);
        });
        switch_temperature06.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setSwitchAllCheck(switch_temperature06, isChecked);
        });
        switch_temperature07.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setSwitchAllCheck(switch_temperature07, isChecked);
        });
        switch_temperature08.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setSwitchAllCheck(switch_temperature08, isChecked);
        });
        switch_temperature09.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setSwitchAllCheck(switch_temperature09, isChecked);
        });
        switch_temperature10.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setSwitchAllCheck(switch_temperature10, isChecked);
        });
    }

    /**
     * Removing these listeners lets the switches be set in bulk without each change running
     * setSwitchAllCheck.
     */
    private void switchSwitchTemperatureAllNoListener() {
        switch_temperature01.setOnCheckedChangeListener(null);
        switch_temperature02.setOnCheckedChangeListener(null);
        switch_temperature03.setOnCheckedChangeListener(null);
        switch_temperature04.setOnCheckedChangeListener(null);
        switch_temperature05.setOnCheckedChangeListener(null);
        switch_temperature06.setOnCheckedChangeListener(null);
        switch_temperature07.setOnCheckedChangeListener(null);
        switch_temperature08.setOnCheckedChangeListener(null);
        switch_temperature09.setOnCheckedChangeListener(null);
        switch_temperature10.setOnCheckedChangeListener(null);
    }

    /**
     * 获取/更新当前阈值
     *
     * @param threshold 设备上报的阈值
     */
    public void setThreshold3(Melreza.Monitor_threshold_s threshold) {

        // Threshold replies come for any device, so only the one whose id matches uid is applied.
        // uid must be non-null before the first reply arrives.
        if(!uid.equals(threshold.getUId())){
            return;
        }

        // startTime must be set, in milliseconds, when the threshold request goes out. Integer
        // division gives whole seconds: 10999 ms gives 10 and is still handled, while 11000 ms
        // gives 11 and is dropped.
        endTime = (System.currentTimeMillis() - startTime) / 1000;
        if (endTime > 10) {//超过10秒的回复不再处理
            return;
        }
        temperature1 = threshold.getTemp1();
        et_set_temperature01x.setText(String.valueOf(temperature1));
        temperature2 = threshold.getTemp2();
        et_set_temperature02x.setText(String.valueOf(temperature2));
        temperature3 = threshold.getTemp3();
        et_set_temperature03x.setText(String.valueOf(temperature3));
        temperature4 = threshold.getTemp4();
        et_set_temperature04x.setText(String.valueOf(temperature4));
        int temperature5 = threshold.getTemp5();
        et_set_temperature05x.setText(String.valueOf(temperature5));
        int temperature6 = threshold.getTemp6();
        et_set_temperature06x.setText(String.valueOf(temperature6));
        int temperature7 = threshold.getTemp7();
        et_set_temperature07x.setText(String.valueOf(temperature7));
        int temperature8 = threshold.getTemp8();
        et_set_temperature08x.setText(String.valueOf(temperature8));

        electric_leakage = threshold.getElectricLeak();
        et_electric_leakage2.setText(String.valueOf(electric_leakage));
        bianbi = threshold.getRatio();
        // The ratio is shown times 100. A reported 5 shows as "500", on the same 100 to 3000 scale
        // the pickers offer.
        etBianbi2.setText(String.valueOf(bianbi * 100));
        flow = threshold.getElectric();
        et_flow3.setText(String.valueOf(flow));
        // Getting thresholds resets the button to submit and closes the waiting dialog, if one
        // exists.
        btn_warning_conmitx.setText("提交");
        if (null != netDialog) {
            netDialog.dismissWithSuccess();
        }

    }

    /**
     * 加载获取到的水位值
     */
    public void getWaterLevelValue() {
        HttpManager.getInstance().getWaterLevelValue(uid, new StringCallback() {

            @Override
            protected String parseNetworkString(String json) {
                // Parsing and view updates run on the UI thread. Code 1 fills both water levels, 0
                // shows the raw reply, 3 asks for login, and any other code is ignored.
                runOnUiThread(() -> {
                    WaterValueInfo info = new Gson().fromJson(json, WaterValueInfo.class);
                    switch (info.code) {
                        case 1:
                            // These fields are bound as nullable, so they exist only if the layout
                            // holds them.
                            et_low_level.setText(String.valueOf(info.low_value));
                            et_high_water.setText(String.valueOf(info.high_value));

                            break;
                        case 0:
                            ToastUtil.showFailMessage(json);
                            break;
                        case 3:
                            DialogUtils.showLoginDialog(MotifyEquipmentInfoActivity.this, json);
                            break;
                    }
                });

                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                // On a network error only a toast is shown, and the level fields keep their
                // previous text.
                runOnUiThread(ToastUtil::showErrorMessage);
            }
        });
    }
    /**
     * A ViewStub can be inflated only once, because it is replaced in the hierarchy by its layout.
     * Calling this twice with the same id finds no stub. The listener is set before inflate so
     * that onInflate runs for this inflation.
     */
    public View getViewSubView(@IdRes int layoutId) {
        View view = null;
        ViewStub stub = (ViewStub) findViewById(layoutId);
        stub.setOnInflateListener(this);
        view = stub.inflate();
        view.setVisibility(View.VISIBLE);
        return view;
    }

    /**
     * 功能描述:设置全选模块的背颜色以及enable
     *
     * @param enable true或者false
     */
    private void setAllCheckEnable(boolean enable) {

        rl_set_temperature01.setBackgroundColor(!enable ? getResources().getColor(R.color.gray) : getResources().getColor(R.color.transparent));
        et_set_temperature01.setEnabled(enable);
        rl_set_temperature02.setBackgroundColor(!enable ? getResources().getColor(R.color.gray) : getResources().getColor(R.color.transparent));
        et_set_temperature02.setEnabled(enable);
        rl_set_temperature03.setBackgroundColor(!enable ? getResources().getColor(R.color.gray) : getResources().getColor(R.color.transparent));
        et_set_temperature03.setEnabled(enable);
        rl_set_temperature04.setBackgroundColor(!enable ? getResources().getColor(R.color.gray) : getResources().getColor(R.color.transparent));
        et_set_temperature04.setEnabled(enable);
        rl_set_temperature05.setBackgroundColor(!enable ? getResources().getColor(R.color.gray) : getResources().getColor(R.color.transparent));
        et_set_temperature05.setEnabled(enable);
        rl_set_temperature06.setBackgroundColor(!enable ? getResources().getColor(R.color.gray) : getResources().getColor(R.color.transparent));
        et_set_temperature06.setEnabled(enable);
        rl_set_temperature07.setBackgroundColor(!enable ? getResources().getColor(R.color.gray) : getResources().getColor(R.color.transparent));
        et_set_temperature07.setEnabled(enable);
        rl_set_temperature08.setBackgroundColor(!enable ? getResources().getColor(R.color.gray) : getResources().getColor(R.color.transparent));
        et_set_temperature08.setEnabled(enable);
        rl_set_temperature09.setBackgroundColor(!enable ? getResources().getColor(R.color.gray) : getResources().getColor(R.color.transparent));
        et_set_temperature09.setEnabled(enable);
        rl_set_temperature10.setBackgroundColor(!enable ? getResources().getColor(R.color.gray) : getResources().getColor(R.color.transparent));
        et_set_temperature10.setEnabled(enable);
    }

    /**
     * 功能描述:根据各开关的选中数量更新全选按钮
     */
    private void setSwitchAllCheck(CheckBox checkBox, boolean isChecked) {

        /**
         * 暂时移除全选按钮的监听，避免更新其状态时触发全选事件
         */
        switch_all_button.setOnCheckedChangeListener(null);

        // Only the switches' current checked state is counted. The map's Boolean values are not
        // read.
        int checkNum = 0;

        for (HashMap.Entry<CheckBox, Boolean> stringBooleanEntry : switchHashMap.entrySet()) {
            if (stringBooleanEntry.getKey().isChecked()) {
                checkNum++;
            }
        }

        if (checkNum == 0) {
            switch_all_button.setChecked(false);
        } else if (checkNum == 10) {
            switch_all_button.setChecked(true);
        } else {
            // With some but not all switches on, the all button is cleared if it was checked and
            // left alone otherwise.
            if (switch_all_button.isChecked()) {
                switch_all_button.setChecked(false);
            }
        }
        // The all button's listener is restored from the field, so listener must be set before any
        // switch changes.
        switch_all_button.setOnCheckedChangeListener(listener);

    }


    /**
     * 初始化弹框
     */
    private void initTimePick() {

        // The picker holds 30 values, 100 to 3000 in steps of 100. Calling this method again
        // appends the same values a second time.
        for (int i = 100; i <= 3000; i += 100) {
            optionsOne.add(String.valueOf(i));
        }

        optionsPickerView = DialogUtils.showSelectCity(this, (options1, option2, options3, v) -> {
            // options1 indexes optionsOne, so both pickers must be built from this list.
            int i = Integer.parseInt(optionsOne.get(options1));
            etBianbi.setText(String.valueOf(i));

        }, v -> {
            TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
            TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
            // Finish first sends the current selection to the select callback, then closes the
            // picker.
            tvFinish.setOnClickListener(v12 -> {
                optionsPickerView.returnData();
                optionsPickerView.dismiss();
            });
            tvCancel.setOnClickListener(v1 -> optionsPickerView.dismiss());

        });


        optionsPickerView2 = DialogUtils.showSelectCity(this, (options1, option2, options3, v) -> {
            int i1 = Integer.parseInt(optionsOne.get(options1));
            etBianbi2.setText(String.valueOf(i1));
        }, v -> {
            TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
            TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
            tvFinish.setOnClickListener(v13 -> {
                optionsPickerView2.returnData();
                optionsPickerView2.dismiss();
            });

            tvCancel.setOnClickListener(v12 -> optionsPickerView2.dismiss());
        });

    }

    /**
     * 添加图片
     */
    private void initDatas() {
        mAdapter = new NewlyIncreasedAdapter(this, 7);
        mAdapter.setListener(this);
        mAdapter.setFlag(true);
        gvProcessingAddpic.setAdapter(mAdapter);
    }

    /**
     * 七牛功能服务
     */
    public void qiniuService() {
        ArrayList<String> imgUrls = mAdapter.getAdapterList();
        // The upload result list is rebuilt from scratch. Remote URLs go in first, and new uploads
        // are appended as they succeed.
        mAdapter.getListPhoto().clear();
        // A null or empty image list starts no dialog and requests no token.
        if (imgUrls != null && imgUrls.size() != 0) {
            listCount = new ArrayList<>();
            for (int i = 0; i < imgUrls.size(); i++) {
                String url = imgUrls.get(i);
                // An entry starting with "http" is already stored remotely. Any other entry is a
                // local path, and its position is recorded for upload.
                if (url.startsWith("http")) {
                    mAdapter.getListPhoto().add(imgUrls.get(i));
                } else {
                    listCount.add(i);
                }
            }

            qiNiuDilaog = new NetWorkDialog(this);
            qiNiuDilaog.show();
            getMultiQinuiToken(listCount);
        }
    }


    /**
     * 获取token
     */
    private void getMultiQinuiToken(ArrayList<Integer> listCount) {
        OkHttpUtils
                .get()
                .tag("MotifyEquipmentInfoA")
                .url("https://server.example/api/v3650/get-multi-qiniu-token")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("count", String.valueOf(listCount.size()))
                .build()
                .execute(new com.zhy.http.okhttp.callback.Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        // The body is read here, on the callback thread, before handing the string
                        // to the UI thread. A response body can only be read once.
                        String string = response.body().string();
                        runOnUiThread(() -> {
                            qiniuToken = new Gson().fromJson(string, MultiQiniuToken.class);

                            switch (qiniuToken.code) {
                                case 1:
                                    // Entry i of the token list belongs to the i-th local image,
                                    // at adapter position listCount.get(i). Each entry is read as
                                    // token at 0, key at 1 and url at 2, so the reply must hold at
                                    // least listCount.size() entries of three items.
                                    List<List<String>> token_key_url_list = qiniuToken.token_key_url_list;

                                    // Only adapter positions found in listCount start an upload.
                                    // Entries that are already remote are passed over.
                                    for (int j = 0; j < mAdapter.getAdapterList().size(); j++) {
                                        for (int i = 0; i < listCount.size(); i++) {
                                            if (j == listCount.get(i)) {
                                                uploadpicture(token_key_url_list.get(i).get(1), token_key_url_list.get(i).get(0), token_key_url_list.get(i).get(2), mAdapter.getAdapterList().get(j), j);
                                                break;
                                            }
                                        }
                                    }

                                    break;
                                case 0:
                                    ToastUtil.showErrorMessage();
                                    break;
                                case 3:
                                    DialogUtils.showLoginDialog(MotifyEquipmentInfoActivity.this, string);
                                    break;
                            }
                        });

                        // All handling happens in parseNetworkResponse, so nothing reaches
                        // onResponse.
                        return null;
                    }

                    @Override
                    public void onError(Call call, final Exception e) {
                        runOnUiThread(() -> {
                            ToastUtil.showErrorMessage();
                            // After a token error the local entries are dropped from both lists,
                            // so only remote images stay shown.
                            ArrayList<String> data = mAdapter.getAdapterList();
                            for (int i = 0; i < data.size(); i++) {
                                if (!data.get(i).startsWith("http")) {
                                    data.remove(i);
                                    if (mAdapter.getListPhoto().size() > i) {
                                        mAdapter.getListPhoto().remove(i);
                                    }
                                }
                            }
                            qiNiuDilaog.dismissWithFailure();
                            //更新adapter
                            mAdapter.notifyDataSetChanged();
                        });
                    }

                    @Override
                    public void onResponse(Object response) {

                    }
                });
    }

    /**
     * 上传图片到七牛
     *
     * @param key      上传文件的key
     * @param token    上传凭证
     * @param url      上传成功后的图片地址
     * @param pathName 本地图片路径
     * @param index    图片在列表中的位置
     */
    public void uploadpicture(String key, String token, String url, String pathName, int index) {
        // 1.创建上传核心类
        UploadManager uploadManager = new UploadManager();
        // 2.读取本地图片
        Bitmap bitmap = BitmapUtils.convertToBitmap(pathName);

        // With no bitmap, or no key or token, nothing is uploaded and no completion callback runs
        // for this index.
        if (bitmap == null) {
            Log.e("MotifyEquipmentInfoA", "bitmap为空------>");
            return;
        }
        if (key == null || token == null) return;
        uploadManager.put(BitmapUtils.bitmap2Bytes(bitmap), key, token, (responseKey, info, response) -> {
                    ArrayList<String> listPhotoUrl = mAdapter.getListPhoto();
                    ArrayList<String> imgUrls = mAdapter.getAdapterList();
                    if (info.statusCode == 200) {
                        // Uploaded URLs are appended in completion order, after the remote URLs
                        // kept by qiniuService.
                        listPhotoUrl.add(url);
                    } else {
                        // A failed upload drops the entry at its adapter position from both lists.
                        // Entries at later positions move down by one.
                        if (listPhotoUrl.size() > index) {
                            listPhotoUrl.remove(index);
                        }
                        if (imgUrls.size() > index) {
                            imgUrls.remove(index);
                        }
                        ToastUtil.showToast("图片上传失败");
                    }

                    // List changes made in the callback are shown only after this notify on the UI
                    // thread.
                    runOnUiThread(() -> {
                            //更新adapter
                            mAdapter.notifyDataSetChanged();
                    });
                    // The dialog closes when the callback for the highest local position arrives,
                    // whether or not uploads for lower positions have finished.
                    if ((index == listCount.get(listCount.size() - 1))) {
                        if (null != qiNiuDilaog) {
                            qiNiuDilaog.dismissWithSuccess();
                        }
                    }
                }
                , null);

    }

}
