/*
 * Shows a BasicInfoFragment in the fl_basic_info container after applying the hide-style system
 * bar setting. It also keeps the uid from the launching intent, which callers read through
 * getUid().
 */
package com.melreza.d3.activity.threshold;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.melreza.d3.R;
import com.melreza.d3.activity.BaseActivity;
import com.melreza.d3.activity.threshold.fragment.basic.BasicInfoFragment;
import com.melreza.d3.util.SystemBarVisibleUtil;

public class HidePageActvity extends BaseActivity {

    private boolean isTuokou;
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hide_page);
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHide(this);
        // Extras are read before the fragment transaction is committed, so uid is already set when
        // the fragment is added.
        handlerParams();

        getSupportFragmentManager().beginTransaction().add(R.id.fl_basic_info, new BasicInfoFragment()).commit();


    }

    private void handlerParams() {
        Bundle bundle = getIntent().getExtras();
        // With no extras, uid stays null and isTuokou stays false.
        if (bundle == null) return;
        uid = bundle.getString("UserCard");
        isTuokou = bundle.getBoolean("isTuokou", false);
    }

    public String getUid() {
        return uid;
    }

}
