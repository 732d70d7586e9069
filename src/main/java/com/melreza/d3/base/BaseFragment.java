package com.melreza.d3.base;

import android.support.v4.app.Fragment;

import com.zhy.http.okhttp.OkHttpUtils;

/**
 * Base of the app's fragments. Like BaseActivity, it names requests and logs by the class's
 * simple name and cancels the requests sent under that tag when the fragment is destroyed, so no
 * reply reaches a fragment that is gone.
 */
public class BaseFragment extends Fragment {

    public final String TAG = getClass().getSimpleName();

    @Override
    public void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(TAG);
    }
}
