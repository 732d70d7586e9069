/*
 * Shows one unit's equipment screen: it reads a title, a unit id and a group flag from the
 * launching intent, then hosts two fragments in one container and swaps which one is visible when
 * the switch button is tapped. getEquimentFromServer, which this class does not call itself, posts
 * the unit id, hands the raw JSON to the caller's NetworkInterface and then parses it into the
 * units and monitors lists. Those lists decide where the map button leads: to the unit list if any
 * units came back, otherwise to the monitors stored as JSON through ShareUtils. Leaving by the
 * return image or the back key posts REFRESH_FRAGMENT on EventBus before finishing.
 */
package com.melreza.d3.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.dialog.NetWorkDialog;
import com.melreza.d3.entity.ChildrenUnitsEntity;
import com.melreza.d3.entity.Entity;
import com.melreza.d3.entity.MonitorEntitys;
import com.melreza.d3.entity.UnitIdEntity;
import com.melreza.d3.event.EventType;
import com.melreza.d3.fragment.EquipmentDetailFragment;
import com.melreza.d3.fragment.EquipmentSlideFragment;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EquipmentDetailActivity extends BaseActivity {
    private static final String TAG = "EquipmentDetailActivity";
    /**
     * False means the slide fragment is shown and true means the detail fragment is shown;
     * showFragment() and the switch icon both read it.
     */
    boolean isvVrtical = false;
    @Bind(R.id.iv_return_image)
    ImageView ivReturnImage;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.image_switch)
    ImageButton imageSwitch;
    /**
     * Set from the have_group extra, and a true value hides the switch button. It stays false when
     * the intent has no extras.
     */
    public boolean hasGroup;

    private EquipmentSlideFragment slideFragment;
    private EquipmentDetailFragment infoFragment;

    private String titleValue;
    private int unitId;
    private ArrayList<Entity> list = new ArrayList<>();
    /**
     * Monitors from the last successful parse; they are sent as JSON to the location screen when
     * no units came back.
     */
    private ArrayList<MonitorEntitys> monitors=new ArrayList<>();
    /**
     * Units from the last successful parse; a non-empty list sends the map button to
     * EnterpriseLocationActivity instead.
     */
    ArrayList<ChildrenUnitsEntity>entities=new ArrayList<>();



    /**
     * Creates the loading dialog on the first call and returns that same instance afterwards, so
     * all callers share one dialog.
     */
    public NetWorkDialog showDialog() {
        if (dialogs==null){
            dialogs = new NetWorkDialog(this).setMessage("正在加载...");
        }
        return dialogs;
    }

    public NetWorkDialog dialogs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_detail);
        // Views must be bound before hanlderParams, which reads imageSwitch, and before initDatas,
        // which sets tvTitle.
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHide(this);
        SystemBarVisibleUtil.visibleOnHide(this);
        // Extras are read before initDatas so the title is already known when it is displayed.
        hanlderParams();
        initDatas();
    }

    private void initDatas() {
        tvTitle.setText(titleValue);
        if (slideFragment == null) {
            slideFragment = new EquipmentSlideFragment();
        }
        if (infoFragment == null) {
            infoFragment = new EquipmentDetailFragment();
        }
        showFragment();
    }

    private void hanlderParams() {
        Bundle bundle = getIntent().getExtras();
        // Without extras the fields keep their defaults: a null title, unit id 0 and hasGroup
        // false, so the switch button stays visible.
        if (bundle != null) {
            titleValue = bundle.getString("title", "");
            unitId = bundle.getInt("unit_id", 0);
            // A missing have_group key counts as true, which hides the switch button.
            hasGroup = bundle.getBoolean("have_group", true);
        }
        if (imageSwitch != null) {
            imageSwitch.setVisibility(hasGroup ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Stores the flag but always shows the detail fragment and hides the slide fragment, whatever
     * value is passed. The next switch tap then toggles from the stored flag.
     */
    public void showFragment(boolean isvVrtical) {
        this.isvVrtical = isvVrtical;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        //如果已经添加就无需重新添加
        showFragmnet(ft, infoFragment);
        hideFragment(ft, slideFragment);

        // commitAllowingStateLoss does not throw when the activity state has already been saved,
        // but the change may then be lost if the activity is restored.
        ft.commitAllowingStateLoss();
    }

    private void showFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        //如果已经添加就无需重新添加
        if (!isvVrtical) {
            showFragmnet(ft, slideFragment);
            hideFragment(ft, infoFragment);
        } else {
            showFragmnet(ft, infoFragment);
            hideFragment(ft, slideFragment);
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * 显示Fragment
     */
    private void showFragmnet(FragmentTransaction ft, Fragment fragment) {
        // Expects a non-null fragment; initDatas creates both fragments before the first
        // transaction.
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(R.id.fl_equipment_content, fragment);
        }
    }

    /**
     * 隐藏Fragment
     */
    private void hideFragment(FragmentTransaction ft, Fragment fragment) {
        // Skipping null fragments and fragments that have not been added keeps the transaction
        // from hiding a fragment the manager does not hold.
        if ((fragment != null && fragment.isAdded())) {
            ft.hide(fragment);
        }
    }

    /**
     * Sets the switch icon for the current orientation, then shows the button when b is true and
     * hides it otherwise. Both steps are skipped while the view is unbound.
     */
    public void setImage_switchVisible(boolean b) {
        if (imageSwitch != null) {
            imageSwitch.setImageResource(!isvVrtical ? R.drawable.ic_switch_orizontal : R.drawable.ic_switch_vertical);
        }
        if (imageSwitch != null) {
            imageSwitch.setVisibility(b ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 从服务器获取设备
     */
    public void getEquimentFromServer(final NetworkInterface callback) {
        // Posts the unit id as JSON with the stored login token. The request carries TAG, so
        // requests from this screen share one tag.
        OkHttpUtils.postString()
                .tag(TAG)
                .url("https://server.example/api/v3650/get-monitors-by-unit-id")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .content(new Gson().toJson(new UnitIdEntity(unitId)))
                .mediaType(Util.getMediaTypeFromJson())
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        // A response body can be read only once, so the string is kept and passed
                        // to both the callback and the parser.
                        String json = response.body().string();
                        Log.e(TAG, json);
                        runOnUiThread(() -> {
                            if (callback != null) {
                                // The caller gets the raw JSON before conversionResult2 runs, so
                                // at that moment entities and monitors are not yet refilled. With
                                // a null callback nothing is parsed at all.
                                callback.onSuccess(json);
                                try {
                                    conversionResult2(json);
                                } catch (Exception e) {
                                    // On a parse failure units and monitors are emptied, so the
                                    // map button then takes the monitor branch with an empty list.
                                    e.printStackTrace();
                                    entities.clear();
                                    monitors.clear();
                                }
                            }
                        });

                        // Returning null means onResponse receives null; all handling is done
                        // above.
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // Network errors trigger callback.onFail and a generic error toast on the
                        // UI thread.
                        runOnUiThread(() -> {
                            callback.onFail();
                            ToastUtil.showErrorMessage();
                        });
                    }

                    @Override
                    public void onResponse(Object response) {

                    }
                });
    }

    /**
     * Code 3 opens the login dialog with the raw JSON, code 1 rebuilds the lists, and any other
     * code leaves them unchanged. A missing key or a wrongly typed key throws JSONException back
     * to the caller.
     */
    private void conversionResult2(String json) throws JSONException {
        if (json==null){
            return;
        }
        JSONObject jb=new JSONObject(json);
        int code=jb.getInt("code");
        if (code==3){
        DialogUtils.showLoginDialog(this,json);
        }else if (code==1){
            monitors.clear();
            entities.clear();
            monitors.clear();
            Map<Integer,String>map=new HashMap<>();
            // When units exist, one header Entity(0, ...) precedes them in list, and each unit
            // becomes a ChildrenUnitsEntity with typeItem 1.
            JSONArray units=jb.getJSONArray("units");
            if (units.length()>0){
                list.add(new Entity(0,"单位"));
            }
            for (int i=0;i<units.length();i++){
                String unit=units.getJSONObject(i).toString();
                ChildrenUnitsEntity entity = new Gson().fromJson(unit, ChildrenUnitsEntity.class);
                entity.typeItem=1;
                list.add(entity);
                entities.add(entity);
            }
            // Dictionary keys are type ids written as strings. A key that is not a number is
            // logged and left out, so monitors of that type get a null header title.
            JSONObject dictj=jb.getJSONObject("monitor_type_dict");//数据字典
            Iterator<String> iterator = dictj.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = dictj.getString(key);
                try {
                    map.put(Integer.parseInt(key),value);
                }catch (Exception e){
                    Log.e(TAG, "setPageData: 解析异常" );
                }
            }
            // Each monitors element is a pair [typeId, [monitor objects]]. For example, with dict
            // {"5":"A"} and monitors [[5,[{..},{..}]]], list gains a header titled A followed by
            // two MonitorEntitys rows with typeItem 2, and monitors gains the same two rows.
            JSONArray monitorss=jb.getJSONArray("monitors");
            for (int i=0;i<monitorss.length();i++){
                JSONArray monitor=monitorss.getJSONArray(i);
                // This loop runs once per pair, and only indexes 0 and 1 of the pair are read.
                for (int j=0;j<1;j++){//只有一组
                   int  type=monitor.getInt(0);
                   String eqtitle= map.get(type);//设备名称
                    list.add(new Entity(0,eqtitle));
                   JSONArray assembles=monitor.getJSONArray(1);//组装数据
                    for (int k=0;k<assembles.length();k++){
                        String assemble=assembles.getJSONObject(k).toString();
                        MonitorEntitys monitorEntity=new Gson().fromJson(assemble,MonitorEntitys.class);
                        monitorEntity.typeItem=2;
                        list.add(monitorEntity);
                        monitors.add(monitorEntity);
                    }
                }
            }
        }
    }


    @Override
    @OnClick({R.id.iv_return_image, R.id.image_switch, R.id.btn_map})
    public void onClick(View view) {
        // The base class handles the click first, then the three ids below are handled.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_return_image:
                // REFRESH_FRAGMENT is posted before finishing so that listeners can reload; the
                // back-key path does the same.
                EventBus.getDefault().post(EventType.REFRESH_FRAGMENT);
                finish();
                break;
            case R.id.image_switch:
                // Flips the flag, swaps which fragment is visible and sets the icon that matches
                // the new state.
                isvVrtical = !isvVrtical;
                showFragment();
                imageSwitch.setImageResource(!isvVrtical?R.drawable.ic_switch_orizontal:R.drawable.ic_switch_vertical);
                break;
            case R.id.btn_map:
                Bundle bundle=new Bundle();
                // Units take priority: if any were parsed, they go to the enterprise location
                // screen in the bundle. Otherwise the monitors are stored as JSON through
                // ShareUtils and the equipment location screen opens without extras.
                if (entities.size()>0){
                    bundle.putSerializable("listentity",entities);
                    ActUtil.toActiviy(this,EnterpriseLocationActivity.class,bundle);
                }else {
                    ShareUtils.setEmpMapResult(new Gson().toJson(monitors));
                    ActUtil.toActiviy(this,EquipmentLoctionActivity.class);
                }
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is always consumed, for both down and up events, so default back handling
        // never runs. Only the first down event, with repeat count 0, posts the refresh and
        // finishes, so holding the key does not finish twice.
        int keyCode=event.getKeyCode();
        if (keyCode==KeyEvent.KEYCODE_BACK){
            if (event.getAction()==KeyEvent.ACTION_DOWN){
                if (event.getRepeatCount()==0){
                    EventBus.getDefault().post(EventType.REFRESH_FRAGMENT);
                    finish();
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * onSuccess receives the raw response string from getEquimentFromServer; onFail is called on a
     * network error.
     */
    public interface NetworkInterface {
        void onSuccess(String success);

        void onFail();
    }
}
