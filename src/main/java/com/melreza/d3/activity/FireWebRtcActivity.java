/*
 * Shows a page in an embedded Gecko browser view under a title bar with a load progress bar.
 * initData binds the views, applies the system bar setting and copies an optional "name" extra
 * into the title. It then builds a GeckoSession on the default runtime, attaches it to geckoView
 * and loads a fixed address. A progress delegate keeps the bar in step with loading, the back
 * image closes the screen, and onDestroy closes the session.
 */
package com.melreza.d3.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melreza.d3.R;
import com.melreza.d3.activity.base.AbstractActivity;
import com.melreza.d3.util.SystemBarVisibleUtil;

import org.mozilla.geckoview.GeckoRuntime;
import org.mozilla.geckoview.GeckoSession;
import org.mozilla.geckoview.GeckoView;

public class FireWebRtcActivity extends AbstractActivity {


    @Bind(R.id.my_progress)
    ProgressBar progressbar;
    @Bind(R.id.iv_return_image)
    ImageView ivReturnImage;
    @Bind(R.id.tv_title_name)
    TextView title;
    @Bind(R.id.geckoView)
    GeckoView geckoView;


    private static final String TAG = "HttpActivity";
    /**
     * Created in initGeckoSession and closed in onDestroy; it stays null until initData has run.
     */
    private GeckoSession geckoSession;
    private GeckoRuntime geckoRuntime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_webrtc;
    }

    @Override
    protected void initData() {
        // Binding comes first because handParam and initGeckoSession both use the bound views.
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHide(this);
        handParam();
        initGeckoSession();
    }

    private void handParam() {
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                String name = bundle.getString("name");
                // An empty or absent name leaves the layout's default title text in place.
                if (!TextUtils.isEmpty(name)) {
                    title.setText(name);
                }
            }
        }
    }

    private void initGeckoSession() {
        geckoSession = new GeckoSession();
        geckoRuntime = GeckoRuntime.getDefault(this);
        // The session is opened against the runtime before it is given to the view, so the view
        // receives a session already tied to the runtime.
        geckoSession.open(geckoRuntime);
        geckoView.setSession(geckoSession);

        geckoSession.loadUri("http://203.0.113.10:8006/");

        ivReturnImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        geckoSession.setProgressDelegate(new GeckoSession.ProgressDelegate() {
            @Override
            public void onPageStart( @NonNull  GeckoSession geckoSession, @NonNull  String s) {
                GeckoSession.ProgressDelegate.super.onPageStart(geckoSession, s);
                if (null != progressbar) {
                    progressbar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageStop( @NonNull  GeckoSession geckoSession, boolean b) {
                GeckoSession.ProgressDelegate.super.onPageStop(geckoSession, b);
                if (null != progressbar) {
                    progressbar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onProgressChange( @NonNull GeckoSession geckoSession, int i) {
                GeckoSession.ProgressDelegate.super.onProgressChange(geckoSession, i);
                if (null != progressbar) {
                    // A progress event can arrive after onPageStop has hidden the bar, so the bar
                    // is shown again before the value is set. For example, i = 40 shows the bar at
                    // 40, and i = 100 sets 100 and then hides it.
                    if (progressbar.getVisibility() == View.GONE) {
                        progressbar.setVisibility(View.VISIBLE);
                    }
                    progressbar.setProgress(i);
                    if (progressbar.getProgress() == 100) {
                        progressbar.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against destruction before initGeckoSession assigned the session.
        if (null != geckoSession)
            geckoSession.close();
    }
}
