/*
 * Hosts fragments in a frame layout under a title bar and handles back presses across its fragment
 * back stack.
 */
package com.melreza.d3.activity.othertype;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melreza.d3.R;
import com.melreza.d3.activity.BaseActivity;
import com.melreza.d3.util.SystemBarVisibleUtil;

public class OtherTypeActivity extends BaseActivity {
    @Bind(R.id.fl_layout)
    FrameLayout fl_layout;
    @Bind(R.id.tv_right)
    ImageView tv_right;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_return_image)
    ImageView iv_return_image;

    public ImageView getIv_return_image() {
        return iv_return_image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_type);
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHide(this);
    }
    @Override
    public void onBackPressed() {
        // With two or more back stack entries, back pops one; with one or none it finishes, so the
        // last fragment is never popped into an empty frame. Example: 3 entries become 2, and 1
        // entry closes the activity.
        if (getSupportFragmentManager().getBackStackEntryCount()>1) {
            if (!getSupportFragmentManager().popBackStackImmediate()){
                // If the pop reports nothing popped, the activity closes with its exit transition
                // instead.
                supportFinishAfterTransition();
            }
        }else {
            finish();
        }
    }
}
