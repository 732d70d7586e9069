/*
 * Hosts the exhibition2 device-binding flow in fl_layout_exhibition. initData reads the size and
 * user-id extras, shows BindDeviceFragment and hands it the exhibition info and hall list extras
 * as arguments. ExhibitionInfoFragment is opened through startExhibitionInfoFragment. The entry
 * picked there returns through setExhibitionInfoListInfo into the same BindDeviceFragment
 * instance, so that method needs initData to have run first.
 */
package com.melreza.d3.activity.exhibition.exhibition2;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.melreza.d3.R;
import com.melreza.d3.activity.base.AbstractActivity;
import com.melreza.d3.activity.exhibition.exhibition2.fragment.BindDeviceFragment;
import com.melreza.d3.activity.exhibition.exhibition2.fragment.ExhibitionInfoFragment;
import com.melreza.d3.entity.ExhibitionsInfoEntity;
import com.melreza.d3.util.FragmentManagerUtil;
import com.melreza.d3.util.SystemBarVisibleUtil;

public class BindingDeviceActivity extends AbstractActivity {
    public int mSize;
    public String mU_id;
    @Bind(R.id.fakeStatusBar)
    View fakeStatusBar;
    @Bind(R.id.fl_layout_exhibition)
    FrameLayout flLayoutExhibition;
    private BindDeviceFragment mBindDeviceFragment;

    @Override
    protected void initData() {
        handlerParams();
        SystemBarVisibleUtil.visibleOnHide(this);

        mBindDeviceFragment = BindDeviceFragment.newInstance();
        FragmentManagerUtil.start(getSupportFragmentManager().beginTransaction(), R.id.fl_layout_exhibition, mBindDeviceFragment);
        if (getIntent() != null) {
            Bundle bundle = new Bundle();
            // Both extras are copied under the same keys, so the fragment reads them by the names
            // the launching intent used.
            bundle.putSerializable("exhibitionInfo", getIntent().getSerializableExtra("exhibitionInfo"));
            bundle.putSerializable("exhibitionHallList", getIntent().getSerializableExtra("exhibitionHallList"));
            mBindDeviceFragment.setArguments(bundle);
        }
    }

    private void handlerParams() {
        // A missing m_size extra gives 0 and a missing u_id gives null.
        mSize = getIntent().getIntExtra("m_size", 0);
        mU_id = getIntent().getStringExtra("u_id");
    }

    @Override
    public int getLayoutId() {
        // Set here so the window pans rather than resizes when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.activity_binding_device2;
    }

    @Override
    public void onBackPressed() {
        // Same rule as the scanning flow: pop while more than one entry is stacked, otherwise
        // finish.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            if (!getSupportFragmentManager().popBackStackImmediate()) {
                supportFinishAfterTransition();
            }
        } else {
            finish();
        }
    }

    public void startExhibitionInfoFragment() {
        FragmentManagerUtil.start(getSupportFragmentManager().beginTransaction(), R.id.fl_layout_exhibition, ExhibitionInfoFragment.newInstance());
    }

    public void setExhibitionInfoListInfo(ExhibitionsInfoEntity.ExhibitionInfoListBean exhibitionInfoListBean) {
        mBindDeviceFragment.setExhibitionInfoListInfo(exhibitionInfoListBean);
    }
}
