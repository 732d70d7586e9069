/*
 * Shows the group-management menu titled with a name taken from the intent. onCreate binds the
 * views and then reads the "contactUnit" and "title_name" extras into fields. onClick passes those
 * same values on to GroupActivity together with a "manage" marker, or closes the screen.
 */
package com.melreza.d3.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melreza.d3.R;
import com.melreza.d3.util.ActUtil;

/**
 * 功能描述：集团管理
 */

public class TeamManagementActivity extends BaseActivity {

    @Bind(R.id.tv_name)
    TextView tv_name;
    private String title_name;
    private int contactUnit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_management);
        ButterKnife.bind(this);
        hanldePrams();
    }

    private void hanldePrams() {
        Bundle arguments = getIntent().getExtras();
        // With no extras, contactUnit keeps 0 and title_name stays null; the title then falls back
        // to "集团", as it also does for an empty name.
        if (arguments != null) {
            contactUnit = arguments.getInt("contactUnit", 0);
            title_name = arguments.getString("title_name", "");
        }
        tv_name.setText(TextUtils.isEmpty(title_name) ? "集团" : title_name);
    }

    @OnClick({R.id.rl_management, R.id.rl_set_management, R.id.iv_return_image, R.id.rl_team_data})
    @Override
    public void onClick(View view) {
        // The bundle is built on every click but filled and used only for the management row.
        Bundle mBundle = new Bundle();
        // The base class handles the click before this switch; bound ids without a case here get
        // only that handling.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rl_management:
                mBundle.putInt("contactUnit", contactUnit);
                mBundle.putString("title_name", title_name);
                mBundle.putString("UserCard", "manage");
                ActUtil.toActiviyy(this, GroupActivity.class, mBundle);
                break;
            case R.id.iv_return_image:
                finish();
                break;
        }
    }
}
