/*
 * Hosts the password reset flow in one container. onCreate shows the first fragment, and the
 * public start methods show the later steps while the progress bar moves to 50, 75 and then 100;
 * FirstForgetFragment calls startTwoFragment with the entered number. onBackPressed steps back
 * through the fragment back stack or finishes, then resets the bar from how many entries remain.
 */
package com.melreza.d3.activity.forget;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melreza.d3.R;
import com.melreza.d3.activity.BaseActivity;
import com.melreza.d3.util.FragmentManagerUtil;
import com.melreza.d3.util.SystemBarVisibleUtil;

/**
 * Description: 忘记密码Activity
 */
public class ForgetPasswordActivity extends BaseActivity {
    @Bind(R.id.pb_progressbar)
    ProgressBar pbProgressbar;
    @Bind(R.id.container)
    FrameLayout container;

    //输入手机号fragment
    private FirstForgetFragment firstForgetFragment;

    //验证后设置密码Fragment
    private TwoForgetFragment twoForgetFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHide(this);

        //初始化第一步Fragment
        firstForgetFragment = FirstForgetFragment.newInstance();
        final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        FragmentManagerUtil.start(fragmentTransaction, R.id.container, firstForgetFragment);
    }

    @Override
    public void onBackPressed() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        int backStackCount = supportFragmentManager.getBackStackEntryCount();
        // One step is popped only when the back stack holds 2 or 3 entries; with 0, 1, or 4 and
        // more, the activity finishes. If the immediate pop finds nothing to pop, the activity
        // finishes after its transition instead.
        if (backStackCount < 4 && backStackCount > 1) {
            if (!getSupportFragmentManager().popBackStackImmediate()) {
                supportFinishAfterTransition();
            }
        } else {
            finish();
        }
        // The bar is reset from the count left after popping: 1 gives 25, 2 gives 50, 3 gives 75,
        // and other counts leave it unchanged. For example, going back from 3 entries pops to 2
        // and sets 50.
        switch (supportFragmentManager.getBackStackEntryCount()) {
            case 1:
                pbProgressbar.setProgress(25);
                break;
            case 2:
                pbProgressbar.setProgress(50);
                break;
            case 3:
                pbProgressbar.setProgress(75);
                break;
        }
    }

    /**
     * 开启TwoForgetFragment
     */
    public void startTwoFragment(String phoneNumber) {
        pbProgressbar.setProgress(50);
        //启动第二步
        twoForgetFragment = TwoForgetFragment.newInstance(phoneNumber);

        final FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        FragmentManagerUtil.start(fragmentTransaction, R.id.container, twoForgetFragment);
    }

    /**
     * 开启ThereForgetFragment
     */
    public void startThereForgetFragment(String phoneNumber) {
        pbProgressbar.setProgress(75);
        // Unlike the second step, the third and fourth step fragments are kept only in locals, and
        // nothing else in this class refers to them.
        ThereForgetFragment thereForgetFragment = ThereForgetFragment.newInstance(phoneNumber);

        final FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        FragmentManagerUtil.start(fragmentTransaction, R.id.container, thereForgetFragment);
    }

    /**
     * 开启FourForgetFragment
     */
    public void startFourForgetPasswordFragment() {
        pbProgressbar.setProgress(100);
        FourForgetFragment fourForgetFragment = FourForgetFragment.newInstance();

        final FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        FragmentManagerUtil.start(fragmentTransaction, R.id.container, fourForgetFragment);
    }

}
