/*
 * First step of creating a timed task: the user types a task name. A text watcher enables the next
 * button and shows the clear icon only while the field is non-empty. Pressing next sends the name
 * under "TASK_NAME" to WisdomTaskTimeAddDeviceActivity and closes this screen. The clear icon
 * empties the field, and back simply closes the screen.
 */
package com.melreza.d3.wisdomopen.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melreza.baselibrary.util.StatusCompatUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.BaseActivity;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.ToastUtil;

public class WisdomAddTaskSetNameActivity extends BaseActivity {

    @Bind(R.id.ed_task_name)
    EditText mEditText;
    @Bind(R.id.bt_next)
    Button mNext;
    @Bind(R.id.iv_back)
    ImageView backView;

    @Bind(R.id.tv_title)
    View title;
    @Bind(R.id.im_clear_task_name)
    View clear;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wisdom_task_set_name);
        ButterKnife.bind(this);
        initView();
        regEvent();
        StatusCompatUtils.transparentFullStatusBar(this);
        StatusCompatUtils.setImmersiveStatusBar(this,true);

    }



    private void regEvent() {

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // An empty field dims the button to alpha 100 of 255, hides the clear icon and
                // disables next; any text restores full opacity and enables it.
                if(s.length()>0) {
                    // mutate gives this button its own drawable state, so the alpha change does
                    // not spread to other views sharing the same background drawable.
                    mNext.getBackground().mutate().setAlpha(255);
                    clear.setVisibility(View.VISIBLE);
                    mNext.setEnabled(true);
                }else{
                    mNext.getBackground().mutate().setAlpha(100);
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

        // Initial state matches the empty-text branch of the watcher, because the watcher only
        // runs when the text changes.
        mNext.setEnabled(false);

        mNext.getBackground().mutate().setAlpha(100);

        title.setVisibility(View.GONE);

        backView.setImageResource(R.mipmap.ic_add_close);


    }

    @Override
    @OnClick({R.id.bt_next, R.id.iv_back, R.id.im_clear_task_name})
    public void onClick(View view) {


        switch (view.getId()) {
            case R.id.bt_next:

                // Next is already disabled for empty text, but the handler checks again before
                // navigating.
                if(TextUtils.isEmpty(mEditText.getText().toString())){
                    ToastUtil.showToast("任务名称不能为空!");
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("TASK_NAME", mEditText.getText().toString());
                ActUtil.toActiviy(this, WisdomTaskTimeAddDeviceActivity.class, bundle);

                // Closing here means pressing back on the next screen does not return to name
                // entry.
                finish();

                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.im_clear_task_name:
                // Setting empty text fires the watcher, which disables next and hides the clear
                // icon.
                mEditText.setText("");
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound view references through the generated binder.
        ButterKnife.unbind(this);
    }
}
