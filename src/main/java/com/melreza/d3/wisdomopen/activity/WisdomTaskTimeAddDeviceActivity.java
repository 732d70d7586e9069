/*
 * One step of a wizard that picks the devices for a timed task: it shows the task name and the
 * devices chosen so far, and can open device selection, go back a step or go on to the last step.
 * Device lists arrive in the result extra, first from the starting intent and then from each
 * returned activity result, and they replace the adapter's contents. Every screen started here
 * uses request code 200, and a return with any code other than RESULT_OK (20) closes this screen
 * as well.
 */
package com.melreza.d3.wisdomopen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melreza.baselibrary.util.StatusCompatUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.BaseActivity;
import com.melreza.d3.activity.SelectDeviceActivity;
import com.melreza.d3.adapter.DeleteDeviceAdapter;
import com.melreza.d3.entity.WisdomMonitorEntity;

import java.util.ArrayList;

public class WisdomTaskTimeAddDeviceActivity extends BaseActivity {
    /**
     * Hides Activity.RESULT_OK (-1) with 20; onActivityResult compares against this value, so the
     * screens that return here have to set 20.
     */
    public static final int RESULT_OK = 20;
    public static final String TASK_NAME = "TASK_NAME";
    /**
     * The key string is UPDATE_DATA, but devices coming back are read from the result extra, not
     * from this key.
     */
    public static final String DEVICE_DATA = "UPDATE_DATA";
    //标题
    @Bind(R.id.tv_title)
    TextView mTitle;
    //返回
    @Bind(R.id.iv_back)
    ImageView backView;
    //任务名称
    @Bind(R.id.tv_task_name)
    TextView mTaskName;
    //业务提醒文字
    @Bind(R.id.tv_add_device_hint)
    TextView mHint;
    //(修改)监测设备
    @Bind(R.id.tv_add_device)
    TextView tvAddDevice;
    //已选择的设备列表
    @Bind(R.id.lv_list)
    ListView mListView;
    //选择后设备
    private DeleteDeviceAdapter mAdapter;
    //步骤切换
    @Bind(R.id.ll_step_layout)
    View mStepLayout;

    //上一个页面过来的设备集合
    private ArrayList<WisdomMonitorEntity> mResult;
    /**
     * Passed on to the last step in bt_next's bundle.
     */
    private String mTaskNameStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wisdom_task_time_add_device);
        ButterKnife.bind(this);
        initView();
        initData();
        StatusCompatUtils.transparentFullStatusBar(this);
        StatusCompatUtils.setImmersiveStatusBar(this, true);
    }

    private void initView() {
        // INVISIBLE hides the title but keeps its space in the layout; the back icon is swapped
        // for a close icon.
        mTitle.setVisibility(View.INVISIBLE);
        backView.setImageResource(R.mipmap.ic_add_close);
    }

    private void initData() {
        mTaskNameStr = getIntent().getStringExtra(TASK_NAME);
        if (!TextUtils.isEmpty(mTaskNameStr)) {
            mTaskName.setText(mTaskNameStr);
            mHint.setText("请您为“" + mTaskNameStr + "”选择定时任务设备");
        }

        mAdapter = new DeleteDeviceAdapter(this);
        mListView.setAdapter(mAdapter);

        // If the starting intent carries a result list, it is shown at once; otherwise the list
        // and step layout keep the visibility set in the layout.
        updateDeviceData(getIntent());

    }

    @OnClick({R.id.ll_add_device, R.id.bt_next, R.id.iv_back, R.id.bt_before})
    public void OnClick(View v) {
        switch (v.getId()) {
            //添加设备
            case R.id.ll_add_device:
                // The button text acts as state: it reads 修改任务设备 only after updateDeviceData has
                // loaded a list. In that case SelectDeviceActivity opens with the current devices;
                // otherwise WisdomSelectDeviceActivity opens with none.
                if ("修改任务设备".equals(tvAddDevice.getText().toString())) {
                    Intent intent1 = new Intent(this, SelectDeviceActivity.class);
                    // The cast requires getData to return an ArrayList.
                    intent1.putParcelableArrayListExtra(DEVICE_DATA, (ArrayList<? extends Parcelable>) mAdapter.getData());
                    startActivityForResult(intent1, 200);
                } else {
                    Intent intent2 = new Intent(this, WisdomSelectDeviceActivity.class);
                    startActivityForResult(intent2, 200);
                }

                break;
            //下一步
            case R.id.bt_next:
                // The last step gets the task name and the current devices, and its result comes
                // back through onActivityResult like the others.
                Bundle bundle = new Bundle();
                bundle.putString(TASK_NAME, mTaskNameStr);
                bundle.putParcelableArrayList(DEVICE_DATA, (ArrayList<? extends Parcelable>) mAdapter.getData());
                Intent intent3 = new Intent(this, WisdomAddDeviceLastActivity.class);
                intent3.putExtras(bundle);
                startActivityForResult(intent3, 200);
                break;
            //上一步
            case R.id.bt_before:

                // Goes back to WisdomSelectDeviceActivity and hands over the devices chosen so
                // far.
                Intent intent4 = new Intent(this, WisdomSelectDeviceActivity.class);
                intent4.putParcelableArrayListExtra(DEVICE_DATA, (ArrayList<? extends Parcelable>) mAdapter.getData());
                startActivityForResult(intent4, 200);

                break;

            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            //返回了设备数据则刷新，否则关闭
            if (resultCode == RESULT_OK) {
                updateDeviceData(data);
            } else {
                // Any other code, including RESULT_CANCELED (0) from a back press, closes this
                // step too.
                finish();
            }
        }
    }

    /**
     * 更新设备数据
     *
     * @param data
     */
    private void updateDeviceData(Intent data) {
        // A null intent or a missing result extra leaves the list and the button text unchanged.
        // Otherwise the list and step layout are made visible, and the adapter's contents are
        // replaced, not merged.
        if (data != null) {
            mResult = data.getParcelableArrayListExtra("result");
            if (mResult != null) {
                tvAddDevice.setText("修改任务设备");
                if (mListView.getVisibility() == View.GONE) {
                    mListView.setVisibility(View.VISIBLE);
                }
                if (mStepLayout.getVisibility() == View.GONE) {
                    mStepLayout.setVisibility(View.VISIBLE);
                }
                mAdapter.clear();
                mAdapter.addCollection(mResult);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
