/*
 * Displays the activity_private_chat_setting layout, with no behaviour of its own beyond
 * BaseActivity.
 */
package com.melreza.d3.activity;

import android.os.Bundle;

import com.melreza.d3.R;

public class PrivateChatSettingActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_chat_setting);
    }
}
