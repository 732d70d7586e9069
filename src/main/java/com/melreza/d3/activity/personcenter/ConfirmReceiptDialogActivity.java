/*
 * Shows a centered confirm-receipt dialog filled from intent extras and returns the user's choice
 * to the caller through setResult. initData sizes the window and fills the three fields. The
 * cancel and confirm views end the activity with result code 104 or 103 and a matching "result"
 * extra.
 */
package com.melreza.d3.activity.personcenter;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melreza.baselibrary.util.StringUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.base.AbstractActivity;

public class ConfirmReceiptDialogActivity extends AbstractActivity{
    @Bind(R.id.tv_ttmc)
    TextView tv_ttmc;
    @Bind(R.id.tv_nsrsbh)
    TextView tv_nsrsbh;
    @Bind(R.id.tv_email)
    TextView tv_email;

    @Override
    protected void initData() {
        // Full width and content height, centered, so the layout sits like a dialog rather than
        // filling the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);

        String name = getIntent().getStringExtra("name");
        tv_ttmc.setText(name);
        String nsrsbh = getIntent().getStringExtra("nsrsbh");
        // When StringUtils.isEmpty reports nsrsbh empty, its view is hidden rather than shown
        // blank.
        if(StringUtils.isEmpty(nsrsbh)){
            tv_nsrsbh.setVisibility(View.GONE);
        }else {
            tv_nsrsbh.setText(nsrsbh);
        }

        String email=getIntent().getStringExtra("email");
        tv_email.setText(email);
    }

    @Override
    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_cancel:
                Intent intent = new Intent();
                intent.putExtra("result", "cancel");
                // Callers tell the outcome by code 104 here versus 103 on confirm; the "result"
                // extra repeats it as text.
                setResult(104, intent);
                finish();
                break;
            case R.id.tv_confirm:
                Intent intent1 = new Intent();
                intent1.putExtra("result", "confirm");
                setResult(103, intent1);
                finish();
                break;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_confirm_receipt;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
