/*
 * Screen that inflates its layout and binds the return arrow and two text views, then closes when
 * the arrow is tapped. It loads no data and sets no text itself.
 */
package com.melreza.d3.activity.micro;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melreza.d3.R;
import com.melreza.d3.activity.BaseActivity;

public class FireCheckActivity extends BaseActivity {
    @Bind(R.id.iv_return_image)
    ImageView ivReturnImage;
    @Bind(R.id.tv_room)
    TextView tvRoom;
    @Bind(R.id.tv_text)
    TextView tvText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fire_check);
        ButterKnife.bind(this);
    }

    @Override
    @OnClick(R.id.iv_return_image)
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_return_image:
                finish();
                break;
        }
    }
}
