/*
 * Hosts the offline statistics drill-down. On first creation it fetches the top region and pushes
 * an OfflinePageFragment for it into offline_layout. The fragments then call startRegionFragment,
 * startUnitFragment and startMonitorFragment to push deeper screens onto the back stack. It owns
 * the one NetWorkDialog that fragments show through showDialog and close through dialogs. Back,
 * from the image or the system, restores the default title and pops one level, finishing the
 * activity once only the first screen remains.
 */
package com.melreza.d3.activity.offline;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.BaseActivity;
import com.melreza.d3.dialog.NetWorkDialog;
import com.melreza.d3.entity.TopRegions;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 离线统计
 */

public class OfflineStatisticsActivity extends BaseActivity {


    @Bind(R.id.iv_return_image)
    ImageView ivReturnImage;
    @Bind(R.id.offline_layout)
    FrameLayout mFrameLayout;
    @Bind(R.id.tv_offline_title)
    TextView tvOfflineTitle;
    /**
     * Stays null until the first showDialog call, so readers check it before use.
     */
    public NetWorkDialog dialogs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_statistics);
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHide(this);
        // After recreation the fragment manager restores the pushed screens, so the top region is
        // fetched only on a fresh start.
        if (savedInstanceState == null) {
            initTopRegion();
        }
    }

    /**
     * 获取顶级区域的数据
     */
    private void initTopRegion() {
        // The tag lets onDestroy cancel this request if the activity goes away first.
        OkHttpUtils.get()
                .tag("TOP_REGION")
                .url("https://c.company.example/api/v3650/top-region")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        String body = response.body().string();
                        final TopRegions topRegions = new Gson().fromJson(body, TopRegions.class);
                        OfflineStatisticsActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Code 0 shows the raw body as the failure text, code 1 opens the
                                // first region screen, and any other code does nothing.
                                switch (topRegions.code) {
                                    case 0:
                                        ToastUtil.showFailMessage(body);
                                        break;
                                    case 1:
                                        String region_id = String.valueOf(topRegions.top_region.id);
                                        String region_level = String.valueOf(topRegions.top_region.level);
                                        startRegionFragment(region_id, region_level);
                                        break;
                                }
                            }
                        });
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // Only a toast, since this request does not open the loading dialog.
                        ToastUtil.showErrorMessage();
                    }

                    @Override
                    public void onResponse(Object o) {

                    }
                });
    }


    @Override
    @OnClick(R.id.iv_return_image)
    public void onClick(View view) {
        if (view.getId() == R.id.iv_return_image) {
            onBackPressed();
        }
    }

    /**
     * @param region_id    区域ID
     * @param region_level 区域等级
     */
    public void startRegionFragment(String region_id, String region_level) {
        OfflinePageFragment fragment = OfflinePageFragment.newInstance(region_id, region_level);
        showFragment(fragment);
    }

    /**
     * 展示单位
     *
     * @param unit_id    单位ID
     * @param unit_level 单位等级
     */
    public void startUnitFragment(String unit_id, String unit_level) {
        OfflineUnitFragment fragment = OfflineUnitFragment.newInstance(unit_id, unit_level);
        showFragment(fragment);
    }

    /**
     * 展示监控列表
     *
     * @param unit_id    单位ID
     * @param unit_level 单位等级
     * @param unit_name  单位名字
     */
    public void startMonitorFragment(String unit_id, String unit_level, String unit_name) {
        // The title is cut to 10 characters plus an ellipsis, so a 14-character name shows its
        // first 10 followed by three dots.
        if (TextUtils.isEmpty(unit_name)) {
            tvOfflineTitle.setText("");
        } else if (unit_name.length() > 10) {
            tvOfflineTitle.setText(unit_name.substring(0, 10) + "...");
        } else {
            tvOfflineTitle.setText(unit_name);
        }
        OfflineMonitorFragment fragment = OfflineMonitorFragment.newInstance(unit_id, unit_level);
        showFragment(fragment);
    }

    private void showFragment(Fragment fragment) {
        // add keeps earlier screens under the new one in the container, and each screen gets its
        // own back stack entry, which onBackPressed counts; allowing state loss lets a push after
        // state saving still go through.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.offline_layout, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }


    public NetWorkDialog showDialog() {
        // Created lazily and then reused, so the fragments share one dialog.
        if (dialogs == null) {
            dialogs = new NetWorkDialog(this).setMessage("正在加载...");
        }
        return dialogs;
    }

    @Override
    protected void onDestroy() {
        // Cancels the still-running top region request by its tag.
        OkHttpUtils.getInstance().cancelTag("TOP_REGION");
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // startMonitorFragment sets a unit's name as the title, so the default is restored before
        // the pop reveals the screen underneath.
        initTitle();
        int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
        // With 3 entries one pop leaves 2; with 1 entry, the first region screen, back finishes
        // the activity instead of leaving an empty container.
        if (backStackEntryCount > 1) {
            // popBackStackImmediate returns false when nothing was popped, and the activity then
            // finishes.
            if (!getSupportFragmentManager().popBackStackImmediate()) {
                supportFinishAfterTransition();
            }
        } else {
            finish();
        }
    }

    private void initTitle() {
        String title = tvOfflineTitle.getText().toString();
        if (!"离线统计".equals(title)) {
            tvOfflineTitle.setText("离线统计");
        }
    }
}
