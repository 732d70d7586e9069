/*
 * Base activity that fixes the setup order for subclasses: after the parent onCreate it inflates
 * the layout from getLayoutId, binds annotated views with ButterKnife, then calls initData, so
 * initData can already use bound views. Two helpers change how the status bar sits over the
 * content.
 */
package com.melreza.d3.activity.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.melreza.baselibrary.util.StatusCompatUtils;
import com.melreza.d3.activity.BaseActivity;

public abstract class AbstractActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, because ButterKnife looks the annotated views up
        // inside the content view just set.
        ButterKnife.bind(this);
        initData();
    }

    protected abstract void initData();

    public abstract int getLayoutId();

    public void hindState() {
        StatusCompatUtils.transparentFullStatusBar(this);
        StatusCompatUtils.setImmersiveStatusBar(this, true);
    }
    /**
     * Clears the fullscreen flag on the given activity's window, so the status bar shows again,
     * and keeps content laid out within the screen area.
     */
    public void statuInScreen(Activity activity){
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        activity.getWindow().setAttributes(params);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
    }
}
