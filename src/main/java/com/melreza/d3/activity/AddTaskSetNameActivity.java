/*
 * Screen where the user types a task name before moving on to AddDeviceActivity. onCreate inflates
 * the layout, binds the views, hides the title-bar extras and disables Next. It then attaches a
 * text watcher that enables Next and shows the clear icon only while the field holds text. onClick
 * closes the screen, empties the field, or, for Next, passes the entered text under the key
 * TASK_NAME and finishes this activity.
 */
package com.melreza.d3.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melreza.d3.R;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.ToastUtil;

public class AddTaskSetNameActivity extends BaseActivity {

    @Bind(R.id.im_title_right)
    ImageView mRight;
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.iv_return_image)
    ImageView mReturnImage;
    @Bind(R.id.ed_task_name)
    EditText mEditText;
    @Bind(R.id.fakeStatusBar)
    View mBar;
    @Bind(R.id.bt_next)
    Button mNext;
    @Bind(R.id.im_clear_task_name)
    View clear;
    /**
     * 控件的初始化
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_set_name);
        // bind must follow setContentView because it looks views up in the inflated layout, and
        // initView and regEvent both use the bound fields.
        ButterKnife.bind(this);
        initView();
        regEvent();
    }

    private void regEvent() {
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit. For example, typing "a" into an empty field gives length 1,
                // so Next gets the selector background, becomes enabled and the clear icon
                // appears. Deleting the character gives length 0 and reverses all three.
                if (s.length() > 0){
                    mNext.setBackgroundResource(R.drawable.bt_bg_blue_selector);
                    clear.setVisibility(View.VISIBLE);
                    mNext.setEnabled(true);
                }else {
                    mNext.setBackgroundResource(R.drawable.bt_bg_blue_press);
                    clear.setVisibility(View.GONE);
                    mNext.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initView() {
        mReturnImage.setImageResource(R.drawable.add_task_close);
        // The right icon and the title use INVISIBLE and keep their layout space, while the fake
        // status bar uses GONE and gives its space up.
        mRight.setVisibility(View.INVISIBLE);
        mTitle.setVisibility(View.INVISIBLE);
        mBar.setVisibility(View.GONE);
        // Next starts disabled because the field is empty until the watcher sees text.
        mNext.setEnabled(false);
    }

    /**
     * 点击事件得处理
     * @param view
     */
    @Override
    @OnClick({R.id.iv_return_image,R.id.im_clear_task_name,R.id.bt_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return_image:
                this.finish();
                break;
            case R.id.bt_next:
                // This check rejects an empty field with a toast. The text is not trimmed, so a
                // name made only of spaces passes.
                if (TextUtils.isEmpty(mEditText.getText().toString())){
                    ToastUtil.showToast("任务名称不能为空!");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("TASK_NAME",mEditText.getText().toString());
                // The name travels in the bundle under TASK_NAME, and finish then removes this
                // screen once AddDeviceActivity is started.
                ActUtil.toActiviy(this, AddDeviceActivity.class,bundle);
                finish();
                break;
            case R.id.im_clear_task_name:
                // Setting empty text fires the watcher, which hides the clear icon and disables
                // Next again.
                mEditText.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * 界面销毁时，释放事件和资源
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound view fields once the activity is torn down.
        ButterKnife.unbind(this);
    }
}
