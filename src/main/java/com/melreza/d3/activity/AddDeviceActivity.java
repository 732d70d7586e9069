/*
 * Screen where the user chooses devices for a scheduled task. It shows the task name, opens
 * SelectDeviceActivity to pick devices, lists the picked ones and moves on to
 * AddDeviceLastActivity. Device lists arrive in the "result" extra, both in the starting intent
 * and in results, and go out under DEVICE_DATA. Every child is started with request code 200; a
 * result of 20 refreshes the list, and any other result closes this screen.
 */
package com.melreza.d3.activity;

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

import com.melreza.d3.R;
import com.melreza.d3.adapter.DeleteDeviceAdapter;
import com.melreza.d3.entity.WisdomMonitorEntity;

import java.util.ArrayList;

/***
 * @Description: 添加或修改定时任务设备界面
 */
public class AddDeviceActivity extends BaseActivity {
    /**
     * Hides Activity.RESULT_OK (-1) inside this class. onActivityResult compares against 20, so
     * children must return 20 to keep this screen open.
     */
    public static final int RESULT_OK = 20;
    public static final String DEVICE_DATA = "UPDATE_DATA";
    public static final String TASK_NAME = "TASK_NAME";
    private String mTaskNameStr;
    /**
     * The last list read from a "result" extra; what gets passed on is the adapter's data, not
     * this field.
     */
    private ArrayList<WisdomMonitorEntity> mResult;
    private DeleteDeviceAdapter mAdapter;

    @Bind(R.id.im_title_right)
    ImageView mRight;
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.iv_return_image)
    ImageView mReturnImage;
    @Bind(R.id.fakeStatusBar)
    View mBar;
    @Bind(R.id.tv_task_name)    //顶部名称
            TextView mTaskName;
    @Bind(R.id.tv_add_device_hint)//没有选择对设备时提示
            TextView mHint;
    @Bind(R.id.tv_add_device)//没有选择对设备时按钮
            TextView tvAddDevice;
    @Bind(R.id.lv_list)//显示listview
            ListView mListView;
    @Bind(R.id.ll_step_layout)//底部两个按钮
            View mStepLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device);
        ButterKnife.bind(this);

        initView();
        initData();
    }

    private void initView() {
        mReturnImage.setImageResource(R.drawable.add_task_close);
        mRight.setVisibility(View.INVISIBLE);
        mTitle.setVisibility(View.INVISIBLE);
        mBar.setVisibility(View.GONE);
    }

    private void initData() {
        // An absent or empty name leaves the layout's default task name and hint.
        mTaskNameStr = getIntent().getStringExtra(TASK_NAME);

        if (!TextUtils.isEmpty(mTaskNameStr)) {
            mTaskName.setText(mTaskNameStr);
            mHint.setText("请您为“" + mTaskNameStr + "”选择定时任务设备");
        }

        mAdapter = new DeleteDeviceAdapter(this);
        mListView.setAdapter(mAdapter);

        // The starting intent may already carry a "result" list, in which case the screen opens in
        // modify mode with that list shown.
        updateDeviceData(getIntent());
    }

    @OnClick({R.id.iv_return_image,
            R.id.ll_add_device,
            R.id.bt_before,
            R.id.bt_next})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return_image://退出
                finish();
                break;
            case R.id.ll_add_device://添加定时任务设备 //修改定时任务设备
                // The button text doubles as state: updateDeviceData sets it to 修改任务设备 once a list
                // has arrived, and only then is the current list sent back for editing.
                if ("修改任务设备".equals(tvAddDevice.getText().toString())) {
                    Intent intent = new Intent(this, SelectDeviceActivity.class);
                    // The cast requires mAdapter.getData() to return an ArrayList at runtime, or
                    // it throws ClassCastException.
                    intent.putParcelableArrayListExtra(DEVICE_DATA, (ArrayList<? extends Parcelable>) mAdapter.getData());
                    startActivityForResult(intent, 200);
                } else {
                    startActivityForResult(new Intent(this, SelectDeviceActivity.class), 200);
                }
                break;

            case R.id.bt_before://上一步
                Intent intent = new Intent(this, SelectDeviceActivity.class);
                intent.putParcelableArrayListExtra(DEVICE_DATA, (ArrayList<? extends Parcelable>) mAdapter.getData());
                startActivityForResult(intent, 200);
                break;
            case R.id.bt_next://下一步
                Bundle bundle = new Bundle();
                // The task name and current device list go forward together;
                // AddDeviceLastActivity's result also returns under request 200.
                bundle.putString(TASK_NAME, mTaskNameStr);
                bundle.putParcelableArrayList(DEVICE_DATA, (ArrayList<? extends Parcelable>) mAdapter.getData());
                Intent nextIntent = new Intent(this, AddDeviceLastActivity.class);
                nextIntent.putExtras(bundle);
                startActivityForResult(nextIntent, 200);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //返回设备信息
        if (requestCode == 200) {
            // For example, SelectDeviceActivity returning 20 with a list refreshes the screen,
            // while backing out with RESULT_CANCELED (0), or any other non-20 code, finishes this
            // screen.
            if (resultCode == RESULT_OK) {
                updateDeviceData(data);
            } else {
                //返回结果
                finish();
            }
        }
    }

    private void updateDeviceData(Intent data) {
        // A null intent, or one without a "result" list, leaves the screen unchanged.
        if (data != null) {
            mResult = data.getParcelableArrayListExtra("result");
            //更新数据
            if (mResult != null) {
                //按钮改为修改任务设备
                tvAddDevice.setText("修改任务设备");

                //显示listview 和两个按钮
                if (mListView.getVisibility() == View.GONE) {
                    mListView.setVisibility(View.VISIBLE);
                }
                if (mStepLayout.getVisibility() == View.GONE) {
                    mStepLayout.setVisibility(View.VISIBLE);
                }

                // The list is replaced rather than appended, so repeated selections do not pile up
                // entries.
                mAdapter.clear();
                mAdapter.addCollection(mResult);
                mAdapter.notifyDataSetChanged();
            }

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields after the activity is destroyed.
        ButterKnife.unbind(this);
    }
}
