/*
 * Shows the user agreement summary as a screen that must be answered. Agree stores
 * isAgreeUserPrivate as true, returns result code 102 and closes. Exit closes the screen and calls
 * BaseActivity.killAll. Back is ignored, so the two buttons are the only way out. Two clickable
 * spans in tvReadPrivate open HttpActivity: plain for the agreement, and with type 1 for the
 * privacy policy.
 */
package com.melreza.d3.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.util.ActUtil;

public class UserPrivateActivity extends Activity {

    @Bind(R.id.tv_content)
    TextView content;
    @Bind(R.id.tv_read_private)
    TextView tvReadPrivate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_first_user_private);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        String abs = "　　请您本产品之前，请务必仔细阅读并理解《用户协议》和《隐私政策》我们一向尊重并会严格保护用户在使用本产品时的合法权益（包括用户隐私、用户数据等）不受到任何侵犯。本协议（包括本文最后部分的隐私政策）是用户（包括通过各种合法途径获取到本产品的自然人、法人或其他组织机构，以下简称“用户”或“您”）与我们之间针对本产品相关事项最终的、完整的且排他的协议，并取代、合并之前的当事人之间关于上述事项的讨论和协议。\n" +
                "　　本协议将对用户使用本产品的行为产生法律约束力，您已承诺和保证有权利和能力订立本协议。用户开始使用本产品将视为已经接受本协议，请认真阅读并理解本协议中各种条款，包括免除和限制我们的免责条款和对用户的权利限制（未成年人审阅时应由法定监护人陪同），如果您不能接受本协议中的全部条款，请勿开始使用本产品";
        content.setText(abs);
        String readTips = "　　您可通过阅读完整的《用户协议》和《隐私政策》来了解详细信息。";
        SpannableStringBuilder style = new SpannableStringBuilder(readTips);
        // The offsets count the two leading full-width spaces: 11 to 17 covers 《用户协议》 and 18 to 24
        // covers 《隐私政策》. Any edit to readTips must move these numbers.
        style.setSpan(new TextAgreementClick(), 11, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new TextPrivacyClick(), 18, 24, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvReadPrivate.setText(style);
        // Without LinkMovementMethod the spans are drawn but never receive clicks.
        tvReadPrivate.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick({R.id.tv_agree, R.id.tv_exit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_exit:
                finish();
                // killAll is static on BaseActivity, so it can be called here even though this
                // class extends Activity directly.
                BaseActivity.killAll();
                break;
            case R.id.tv_agree:
                ShareUtils.putBoolean("isAgreeUserPrivate", true);
                // Code 102 tells the caller that the user agreed; the exit path sets no result.
                setResult(102);
                finish();
                break;
        }
    }


    @Override
    public void onBackPressed() {
        //不执行父类点击事件
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * 跳用户协议
     */
    private class TextAgreementClick extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Opaque blue with an underline marks the span as a link; both span classes draw the
            // same way.
            ds.setColor(0xFF058FF0);
            ds.setUnderlineText(true);
        }

        @Override
        public void onClick(View widget) {
            ActUtil.toActiviy(UserPrivateActivity.this, HttpActivity.class);
        }
    }

    private class TextPrivacyClick extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(0xFF058FF0);
            ds.setUnderlineText(true);
        }

        /**
         * 跳隐私政策
         */
        @Override
        public void onClick(View widget) {
            Bundle toBundle = new Bundle();
            toBundle.putInt("type", 1);
            ActUtil.toActiviy(UserPrivateActivity.this, HttpActivity.class, toBundle);
        }
    }
}
