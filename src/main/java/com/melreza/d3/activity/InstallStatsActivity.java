/*
 * Shows how many monitored devices of each type were installed in one region during one month, and
 * lets the user change the month and walk down a four-level region hierarchy. On start it asks the
 * server for the user's top region, hides the selector buttons above that level, then loads counts
 * for that region and last month. Each selector button fetches the child regions of the level
 * above, fills a list and shows an options picker. A pick updates the id fields, resets the labels
 * and ids below it and reloads the counts. Each network callback parses the JSON reply and does
 * its UI work through runOnUiThread.
 */
package com.melreza.d3.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.melreza.d3.R;
import com.melreza.d3.adapter.InstallStatsAdapter;
import com.melreza.d3.dialog.NetWorkDialog;
import com.melreza.d3.entity.AreaRegionEntity;
import com.melreza.d3.entity.Entity;
import com.melreza.d3.entity.InstallStatsEntity;
import com.melreza.d3.entity.RegionEntity;
import com.melreza.d3.entity.TopRegions;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class InstallStatsActivity extends BaseActivity {
    private static final String TAG = "InstallStatsActivity";

    @Bind(R.id.iv_return_image)
    ImageView ivReturnImage;
    @Bind(R.id.time)
    TextView tvTime;
    @Bind(R.id.rl_layout)
    RelativeLayout rlLayout;
    @Bind(R.id.ll_count)
    LinearLayout ll_count;
    @Bind(R.id.tv_sheng)
    TextView tvSheng;
    @Bind(R.id.view_sheng)
    TextView viewSheng;
    @Bind(R.id.tv_shi)
    TextView tvShi;
    @Bind(R.id.tv_sum)
    TextView tv_sum;
    @Bind(R.id.view_shi)
    TextView viewShi;
    @Bind(R.id.tv_qu)
    TextView tvQu;
    @Bind(R.id.view_qu)
    TextView viewQu;
    @Bind(R.id.tv_town)
    TextView tvTown;
    @Bind(R.id.ll_layout_btn)
    LinearLayout llLayoutBtn;
    @Bind(R.id.rv_recycleview)
    RecyclerView rv_recycleview;

    /**
     * Chosen region id per level, with -1 meaning nothing is chosen. tv_shi, tv_qu and tv_town
     * each refuse to open unless the id one level up is set, and a pick at one level resets the
     * ids below it.
     */
    int sheng_region_id = -1;
    int shi_region_id = -1;
    int qu_region_id = -1;
    int zheng_region_id = -1;
    /**
     * Level of the last region whose counts were requested: the top region's level at start, then
     * 1 to 4 as the user picks.
     */
    int leve = -1;
    /**
     * Level of the user's own top region, from 1 to 4. It stays -1 until a top-region reply
     * arrives, and also for a level-0 user. getProvinceInfo adds the 其他 entry to the city, county
     * or town list only when that list sits one level below this value.
     */
    private int currentMaxLevel = -1;
    /**
     * Region whose counts are loaded. It stays -1 until the top region or a pick sets it, and no
     * counts request is sent while it is -1.
     */
    int regionid = -1;
    /**
     * Month sent with every counts request, formatted by Util.getTime2; it starts at last month
     * and is replaced by the month picker.
     */
    private String loadTime;
    /**
     * Set from have_other_units == 1 on every successful top-region reply; when true, the picker
     * lists may get an extra 其他 entry.
     */
    boolean haveOtherUnits;

    OptionsPickerView shengOptionPickerView;
    OptionsPickerView shiOptionPickerView, quOptionPickerView, townOptionPickerView;
    /**
     * Back the four pickers. getProvinceInfo clears and refills each one, and the matching pick
     * callback reads it by the chosen index. That index matches only while the list still holds
     * what the picker is showing.
     */
    private ArrayList<Entity> listProvince;
    private ArrayList<Entity> listCity;
    private ArrayList<Entity> listCounty;
    private ArrayList<Entity> listTown;
    TimePickerView timePickerMonth;
    private InstallStatsAdapter adapter;
    /**
     * Rows shown by the adapter. getInstallationData clears and refills this same instance, so the
     * field must not be reassigned after the adapter is built.
     */
    List<InstallStatsEntity.DeviceTypeAndMonitorCountEntity> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_installation_statistics);
        // Must follow setContentView, because the binder looks up the inflated views and fails on
        // any missing id.
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHide(this);
        listProvince = new ArrayList<>();
        listCity = new ArrayList<>();
        listCounty = new ArrayList<>();
        listTown = new ArrayList<>();
        // The first month is the previous one, used both as the request value and in the label
        // (month number followed by 月).
        loadTime = Util.getTime2(Util.getLastMonth());
        tvTime.setText(Util.getMonth(Util.getLastMonth()) + "月");
        // The top-region reply arrives asynchronously and triggers the first counts request. The
        // adapter below is set up before onCreate returns, so it already exists when that reply is
        // handled.
        getTopRegion();
        adapter = new InstallStatsAdapter(list);
        rv_recycleview.setAdapter(adapter);
        rv_recycleview.setLayoutManager(new LinearLayoutManager(this));
        rv_recycleview.setHasFixedSize(true);
    }

    /**
     * Fetches the user's top region, adapts the selector buttons to its level and loads that
     * region's counts. Code 0 shows the failure text, code 1 applies the level, and code 3 shows
     * the login dialog; any other code changes nothing.
     */
    public void getTopRegion() {
        HttpManager.getInstance().getTopRegion(new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                // Parsing happens in the callback itself; only the view and field updates are
                // posted to the UI thread.
                TopRegions base = new Gson().fromJson(response, TopRegions.class);
                runOnUiThread(() -> {
                    switch (base.code) {
                        case 0:
                            ToastUtil.showFailMessage(response);
                            break;
                        case 1:
                            haveOtherUnits = base.have_other_units == 1;
                            // Each level hides the buttons for the levels above it and records the
                            // top id in that level's id field. For example, a reply with level 2
                            // and id 50 sets shi_region_id and regionid to 50 and currentMaxLevel
                            // to 2. tv_qu then opens at once with the children of 50, while
                            // tv_sheng and tv_shi are gone. Level 4 hides the whole button row
                            // instead.
                            switch (base.top_region.level) {
                                case 0://中国
                                    // Level 0 leaves every button visible and sets no level id, so
                                    // the user must start from tv_sheng. Counts load for region 1,
                                    // and currentMaxLevel stays -1.
                                    leve = 0;
                                    regionid = 1;
                                    break;
                                case 1://省及直辖市
                                    tvSheng.setVisibility(View.GONE);
                                    viewSheng.setVisibility(View.GONE);
                                    sheng_region_id = base.top_region.id;
                                    leve = base.top_region.level;
                                    regionid = base.top_region.id;
                                    currentMaxLevel = 1;
                                    break;
                                case 2://市
                                    regionid=base.top_region.id;
                                    tvShi.setVisibility(View.GONE);
                                    tvSheng.setVisibility(View.GONE);
                                    viewSheng.setVisibility(View.GONE);
                                    viewShi.setVisibility(View.GONE);
                                    shi_region_id = base.top_region.id;
                                    leve = base.top_region.level;
                                    regionid = base.top_region.id;
                                    viewQu.setVisibility(View.GONE);
                                    currentMaxLevel = 2;
                                    break;
                                case 3://区及县
                                    tvShi.setVisibility(View.GONE);
                                    tvSheng.setVisibility(View.GONE);
                                    viewSheng.setVisibility(View.GONE);
                                    viewShi.setVisibility(View.GONE);
                                    qu_region_id = base.top_region.id;
                                    viewQu.setVisibility(View.GONE);
                                    tvQu.setVisibility(View.GONE);
                                    tvQu.setText(base.top_region.name);
                                    leve = base.top_region.level;
                                    regionid = base.top_region.id;
                                    currentMaxLevel = 3;
                                    break;
                                case 4://乡镇及街道
                                    zheng_region_id = base.top_region.id;
                                    regionid = base.top_region.id;
                                    leve = base.top_region.level;
                                    regionid = base.top_region.id;
                                    llLayoutBtn.setVisibility(View.GONE);
                                    tvTown.setText(base.top_region.name);
                                    currentMaxLevel = 4;
                                    break;
                            }
                            break;
                        case 3:
                            DialogUtils.showLoginDialog(InstallStatsActivity.this, response);
                            break;
                    }
                    // Runs after any code, but only code 1 sets regionid here. A failure or login
                    // reply therefore sends no counts request, and so does a level outside 0 to 4.
                    if (regionid != -1) {
                        getInstallationData(regionid);
                    }
                });

                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                // A failed request only shows a generic error; regionid stays -1, so nothing loads
                // until the user picks a region.
                runOnUiThread(() -> {
                    ToastUtil.showErrorMessage();
                });
            }
        });
    }

    @Override
    @OnClick({R.id.iv_return_image, R.id.rl_time, R.id.tv_sheng, R.id.tv_shi, R.id.tv_qu, R.id.tv_town})
    public void onClick(View v) {
        super.onClick(v);
        // Each picker branch creates and stores its picker before starting the request that loads
        // its list. The reply handler in getProvinceInfo calls setPicker and show on that stored
        // field, so the order matters.
        switch (v.getId()) {
            case R.id.iv_return_image:
                finish();
                break;
            case R.id.rl_time:
                // The first callback gets the chosen date: it updates loadTime and the label and
                // reloads counts for the current region, if one is set. The second callback wires
                // the custom layout's finish and cancel views. Finish calls returnData, which
                // hands the current selection to the first callback, and then closes the picker.
                timePickerMonth = DialogUtils.showMonthPicker(InstallStatsActivity.this, (date, v1) -> {
                    loadTime = Util.getTime2(date);
                    tvTime.setText(Util.getMonth(date) + "月");
                    if(regionid!=-1){
                        getInstallationData(regionid);
                    }
                }, v2 -> {
                    TextView finish = (TextView) v2.findViewById(R.id.tv_finish);
                    TextView cancle = (TextView) v2.findViewById(R.id.tv_cancel);
                    finish.setOnClickListener(view -> {
                        timePickerMonth.returnData();
                        timePickerMonth.dismiss();
                    });
                    cancle.setOnClickListener(view -> timePickerMonth.dismiss());
                });
                timePickerMonth.show();
                break;
            case R.id.tv_qu:
                // The county list is fetched as the children of shi_region_id, so a city must be
                // chosen or be the user's top region.
                if (shi_region_id == -1) {
                    ToastUtil.showToast("请选择上级");
                    return;
                }
                quOptionPickerView = DialogUtils.showSelectCity(this, (options1, option2, options3, p4) -> {
                    // options1 indexes listCounty as last filled. If the appended 其他 row is
                    // picked, its id field is used as the region id as it stands.
                    RegionEntity.RegionsEntity entity = (RegionEntity.RegionsEntity) listCounty.get(options1);
                    regionid = entity.id;
                    // A new county makes the shown town stale, so the town label returns to its
                    // default.
                    tvTown.setText(Util.getString(R.string.town));
                    // Rows with typeItem 3 are the appended 其他 entries and show titleName; real
                    // regions show name.
                    tvQu.setText(entity.typeItem == 3 ? entity.titleName : entity.name);
                    qu_region_id = entity.id;
                    leve = 3;
                    getInstallationData(regionid);
                }, view -> {
                    View finish = view.findViewById(R.id.tv_finish);
                    View cancle = view.findViewById(R.id.tv_cancel);
                    finish.setOnClickListener(view1 -> {
                        quOptionPickerView.returnData();
                        quOptionPickerView.dismiss();
                    });
                    cancle.setOnClickListener(view12 -> quOptionPickerView.dismiss());
                });
                // The picker created above only appears once this request returns a non-empty
                // list.
                getProvinceInfo("county", shi_region_id);
                break;
            case R.id.tv_sheng:
                // tv_sheng has no parent check, because its list is always built from the user's
                // top region.
                shengOptionPickerView = DialogUtils.showSelectCity(this, (options1, option2, options3, p4) -> {
                    RegionEntity.RegionsEntity entity = (RegionEntity.RegionsEntity) listProvince.get(options1);
                    regionid = entity.id;
                    tvSheng.setText(entity.typeItem == 3 ? entity.titleName : entity.name);
                    sheng_region_id = entity.id;
                    tvShi.setText(Util.getString(R.string.city));
                    tvQu.setText(Util.getString(R.string.county));
                    tvTown.setText(Util.getString(R.string.town));
                    // Picking a province invalidates lower choices: the lower labels return to
                    // their defaults and the shi and qu ids go back to -1. tv_qu and tv_town then
                    // refuse to open until a new city is chosen.
                    shi_region_id = -1;
                    qu_region_id = -1;
                    leve = 1;
                    getInstallationData(regionid);
                }, view -> {
                    View finish = view.findViewById(R.id.tv_finish);
                    View cancle = view.findViewById(R.id.tv_cancel);
                    finish.setOnClickListener(view1 -> {
                        shengOptionPickerView.returnData();
                        shengOptionPickerView.dismiss();
                    });
                    cancle.setOnClickListener(view12 -> shengOptionPickerView.dismiss());
                });
                // Instead of using a known parent id, this first re-reads the top region through
                // getBtnVisible. That reapplies the level-based hiding and then calls
                // getProvinceInfo("Province", topId).
                getBtnVisible(true, "Province");
                break;
            case R.id.tv_shi:
                // The city list is fetched as the children of sheng_region_id, so a province must
                // be chosen or be the top region.
                if (sheng_region_id == -1) {
                    ToastUtil.showToast("请选择上级");
                    return;
                }
                shiOptionPickerView = DialogUtils.showSelectCity(this, (options1, option2, options3, p4) -> {
                    RegionEntity.RegionsEntity entity = (RegionEntity.RegionsEntity) listCity.get(options1);
                    regionid = entity.id;
                    tvShi.setText(entity.typeItem == 3 ? entity.titleName : entity.name);
                    shi_region_id = entity.id;
                    // A new city clears the county id and both lower labels, so tv_town refuses to
                    // open until a county is picked again.
                    qu_region_id = -1;
                    tvQu.setText(Util.getString(R.string.county));
                    tvTown.setText(Util.getString(R.string.town));
                    leve = 2;
                    getInstallationData(regionid);
                }, view -> {
                    View finish = view.findViewById(R.id.tv_finish);
                    View cancle = view.findViewById(R.id.tv_cancel);
                    finish.setOnClickListener(view1 -> {
                        shiOptionPickerView.returnData();
                        shiOptionPickerView.dismiss();
                    });
                    cancle.setOnClickListener(view12 -> shiOptionPickerView.dismiss());
                });
                getProvinceInfo("city", sheng_region_id);
                break;
            case R.id.tv_town:
                // Town choices are children of qu_region_id, which a county pick or a level-3 top
                // region sets.
                if (qu_region_id == -1) {
                    ToastUtil.showToast("请选择上级");
                    return;
                }
                townOptionPickerView = DialogUtils.showSelectCity(this, (options1, option2, options3, p4) -> {
                    RegionEntity.RegionsEntity entity = (RegionEntity.RegionsEntity) listTown.get(options1);
                    regionid = entity.id;
                    // Town is the lowest level, so this pick resets nothing below it.
                    tvTown.setText(entity.typeItem == 3 ? entity.titleName : entity.name);
                    zheng_region_id = entity.id;
                    leve = 4;
                    getInstallationData(regionid);
                }, view -> {
                    View finish = view.findViewById(R.id.tv_finish);
                    View cancle = view.findViewById(R.id.tv_cancel);
                    finish.setOnClickListener(view1 -> {
                        townOptionPickerView.returnData();
                        townOptionPickerView.dismiss();
                    });
                    cancle.setOnClickListener(view12 -> townOptionPickerView.dismiss());
                });
                getProvinceInfo("town", qu_region_id);
                break;

            default:
                break;
        }
    }

    /**
     * Requests per-device-type counts for region_id and loadTime, then replaces the list with the
     * reply. Every reply clears the list first, so when several requests overlap, the last reply
     * handled is what stays on screen.
     */
    public void getInstallationData(int region_id) {
        HttpManager.getInstance().getMonitorCountByRegionId(region_id, loadTime, new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                runOnUiThread(() -> {
                    // Here parsing also runs inside the posted UI task, unlike the other
                    // callbacks.
                    InstallStatsEntity base = new Gson().fromJson(response, InstallStatsEntity.class);
                    switch (base.code) {
                        case 0:
                            ToastUtil.showFailMessage(response);
                            break;
                        case 1:
                            // The list is replaced rather than appended to, so the adapter shows
                            // only the latest region and month.
                            list.clear();
                            list.addAll(base.device_type_and_monitor_count);
                            adapter.notifyDataSetChanged();
                            // Sum of device_count over all rows. For example, rows with 3, 0 and 5
                            // give 8 and show ll_count; an empty reply or all-zero counts give 0
                            // and hide it.
                            int sum = 0;
                            for (int i = 0; i < base.device_type_and_monitor_count.size(); i++) {
                                sum += list.get(i).device_count;
                            }
                            tv_sum.setText(String.valueOf(sum));
                            ll_count.setVisibility(sum > 0 ? View.VISIBLE : View.GONE);
                            break;
                        case 3:
                            DialogUtils.showLoginDialog(InstallStatsActivity.this, response);
                            break;
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(() -> {
                    ToastUtil.showErrorMessage();
                });
            }

        });
    }

    /**
     * 获取当前用户级别
     */
    private void getBtnVisible(boolean isjump, String position) {
        // Dismissed on failure, on error, on success and on code 3.
        NetWorkDialog dialogs = new NetWorkDialog(this).setMessage("正在加载...");
        // Re-fetches the top region behind a loading dialog and reapplies the same level-based
        // hiding as getTopRegion. When isjump is true, it then requests the children of the top
        // region for the list named by position. Unlike getTopRegion, it leaves regionid and the
        // counts alone, and at level 4 it only hides the button row.
        HttpManager.getInstance().getTopRegion(new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                TopRegions base = new Gson().fromJson(response, TopRegions.class);
                runOnUiThread(() -> {
                    switch (base.code) {
                        case 0:
                            dialogs.dismissWithFailure();
                            ToastUtil.showFailMessage(response);
                            break;
                        case 1:
                            dialogs.dismiss();
                            haveOtherUnits = base.have_other_units == 1;
                            if (base.top_region.level == 1) {//当前用户是省级用户
                                sheng_region_id = base.top_region.id;
                                tvSheng.setVisibility(View.GONE);
                                viewSheng.setVisibility(View.GONE);
                                currentMaxLevel = 1;
                            } else if (base.top_region.level == 2) {//当前用户是市级用户
                                shi_region_id = base.top_region.id;
                                tvShi.setVisibility(View.GONE);
                                tvSheng.setVisibility(View.GONE);
                                viewSheng.setVisibility(View.GONE);
                                viewShi.setVisibility(View.GONE);
                                currentMaxLevel = 2;
                            } else if (base.top_region.level == 3) {//当前用户是区县级用户
                                qu_region_id = base.top_region.id;
                                tvShi.setVisibility(View.GONE);
                                tvSheng.setVisibility(View.GONE);
                                tvQu.setVisibility(View.GONE);
                                viewSheng.setVisibility(View.GONE);
                                viewShi.setVisibility(View.GONE);
                                viewQu.setVisibility(View.GONE);
                                currentMaxLevel = 3;
                            } else if (base.top_region.level == 4) {//当前用户是乡镇及街道用户
                                currentMaxLevel = 4;
                                llLayoutBtn.setVisibility(View.GONE);
                            }
                            // tv_sheng calls this with position "Province", so the province picker
                            // is filled with the top region's children for every level, including
                            // level 0.
                            if (isjump) {
                                getProvinceInfo(position, base.top_region.id);
                            }
                            break;
                        case 3:
                            dialogs.dismiss();
                            DialogUtils.showLoginDialog(InstallStatsActivity.this, response);
                            break;
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                runOnUiThread(() -> {
                    dialogs.dismissWithFailure();
                    ToastUtil.showErrorMessage();
                });
            }
        });
    }


    /**
     * 根据region_id获取下级区划
     */
    public void getProvinceInfo(String position, int id) {
        // Fetches the children of region id and shows them in the picker matching position.
        // position must be exactly "Province", "city", "county" or "town" (case-sensitive); any
        // other value fills no list and shows no picker.
        HttpManager.getInstance().getRegionsByRegionId(position, id, new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                AreaRegionEntity base = new Gson().fromJson(response, AreaRegionEntity.class);
                runOnUiThread(() -> {
                    switch (base.code) {
                        case 0:
                            ToastUtil.showFailMessage(response);
                            break;
                        case 1:
                            // Maps position to an index into the four lists and pickers:
                            // "Province" 0, "city" 1, "county" 2, "town" 3.
                            int regionLevel = -1;
                            switch (position) {
                                case "Province":
                                    regionLevel = 0;
                                    break;
                                case "city":
                                    regionLevel = 1;
                                    break;
                                case "county":
                                    regionLevel = 2;
                                    break;
                                case "town":
                                    regionLevel = 3;
                                    break;
                                default:
                                    break;
                            }
                            switch (regionLevel) {
                                case 0://省及市
                                    listProvince.clear();
                                    listProvince.addAll(base.regions);
                                    // The province list gets 其他 whenever haveOtherUnits is set,
                                    // whatever currentMaxLevel is.
                                    if (haveOtherUnits) {
                                        RegionEntity.RegionsEntity other = new RegionEntity.RegionsEntity();
                                        other.name = "其他";
                                        other.titleName = "其他";
                                        other.typeItem = 3;
                                        listProvince.add(other);
                                    }
                                    // Checked after the optional 其他 entry is added. With
                                    // haveOtherUnits set, an empty reply still opens the picker
                                    // with that single entry; without it, an empty reply only
                                    // shows a toast.
                                    if (listProvince.size() == 0) {
                                        ToastUtil.showToast("无子级");
                                        return;
                                    }
                                    shengOptionPickerView.setPicker(listProvince);
                                    shengOptionPickerView.show();
                                    break;
                                case 1: //市及区县
                                    listCity.clear();
                                    listCity.addAll(base.regions);
                                    // With currentMaxLevel 1 and haveOtherUnits true, a reply of
                                    // 12 cities gives 13 entries. A level-0 user has
                                    // currentMaxLevel -1, so the city list never gets 其他.
                                    if (haveOtherUnits && currentMaxLevel == 1) {
                                        RegionEntity.RegionsEntity other = new RegionEntity.RegionsEntity();
                                        other.name = "其他";
                                        other.titleName = "其他";
                                        other.typeItem = 3;
                                        listCity.add(other);
                                    }
                                    if (listCity.size() == 0) {
                                        ToastUtil.showToast("无子级");
                                        return;
                                    }
                                    shiOptionPickerView.setPicker(listCity);
                                    shiOptionPickerView.show();
                                    break;
                                case 2: //区县及街道
                                    listCounty.clear();
                                    listCounty.addAll(base.regions);
                                    // Same rule one level down: only a user whose top region is at
                                    // level 2 sees 其他 among counties.
                                    if (haveOtherUnits && currentMaxLevel == 2) {
                                        RegionEntity.RegionsEntity other = new RegionEntity.RegionsEntity();
                                        other.name = "其他";
                                        other.titleName = "其他";
                                        other.typeItem = 3;
                                        listCounty.add(other);
                                    }
                                    if (listCounty.size() == 0) {
                                        ToastUtil.showToast("无子级");
                                        return;
                                    }
                                    quOptionPickerView.setPicker(listCounty);
                                    quOptionPickerView.show();
                                    break;
                                case 3: //街道及乡镇
                                    listTown.clear();
                                    listTown.addAll(base.regions);
                                    // Only a user whose top region is at level 3 sees 其他 among
                                    // towns.
                                    if (haveOtherUnits && currentMaxLevel == 3) {
                                        RegionEntity.RegionsEntity other = new RegionEntity.RegionsEntity();
                                        other.name = "其他";
                                        other.titleName = "其他";
                                        other.typeItem = 3;
                                        listTown.add(other);
                                    }
                                    if (listTown.size() == 0) {
                                        ToastUtil.showToast("无子级");
                                        return;
                                    }
                                    townOptionPickerView.setPicker(listTown);
                                    townOptionPickerView.show();
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case 3:
                            DialogUtils.showLoginDialog(InstallStatsActivity.this, response);
                            break;
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                // On failure no list is filled, so the picker created in onClick is never shown.
                runOnUiThread(() -> {
                    ToastUtil.showErrorMessage();
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any OkHttp calls still carrying these three tags once the activity is finished.
        OkHttpUtils.getInstance().cancelTag("getTopRegion");
        OkHttpUtils.getInstance().cancelTag("get-monitor-count-by-region-id");
        OkHttpUtils.getInstance().cancelTag("getRegionsByRegionId");

    }
}
