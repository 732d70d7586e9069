/*
 * Shows one region or unit inside a container that holds either a single unit fragment or a pair
 * of fragments toggled by a switch button. onCreate reads the intent extras first, because types,
 * level and have_little_town_region decide which of the two layouts is built. After that,
 * showAreaFragment, showFragmnet and hideFragment each work inside one fragment transaction on
 * fl_equipment_content. onClick opens the map screen, toggles between the two fragments, or leaves
 * the screen after posting a refresh event. Fragments can read the region id and level back
 * through the public getters.
 */
package com.melreza.d3.activity.area;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melreza.d3.R;
import com.melreza.d3.activity.BaseActivity;
import com.melreza.d3.activity.EnterpriseLocationActivity;
import com.melreza.d3.dialog.NetWorkDialog;
import com.melreza.d3.entity.OtherUnitsEntity;
import com.melreza.d3.entity.PropertyIdNameEntity;
import com.melreza.d3.event.EventType;
import com.melreza.d3.fragment.area.AreaDetailFragment;
import com.melreza.d3.fragment.area.UnitDetailFragment;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.SystemBarVisibleUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 描述：区域和设备树状图
 */
public class AreaDetailActivity extends BaseActivity {

    private static final String TAG = "AreaDetailActivity";

    @Bind(R.id.iv_return_image)
    ImageButton ivReturnImage;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_right2)
    TextView rl_right2;
    @Bind(R.id.image_switch)
    ImageButton imageSwitch;
    @Bind(R.id.btn_map)
    ImageButton btnMap;
    @Bind(R.id.ll_top)
    RelativeLayout llTop;
    @Bind(R.id.fl_equipment_content)
    FrameLayout flEquipmentContent;

    /**
     * Both fragments are created lazily and then reused, so repeated toggles show or hide the same
     * instances instead of adding new ones.
     */
    private AreaDetailFragment areaDetailFragment;
    private UnitDetailFragment unitDetailFragment;
    public int selectorUnitType = 0;

    private ArrayList<PropertyIdNameEntity.PropertyIdAndNamesEntity> listUnitSelector = new ArrayList<>();
    private String region_id;
    private OtherUnitsEntity otherUnitsEntity;
    private String types; //区域和设备标记
    private int level; //区域层数
    private int have_little_town_region; //区域特殊要求
    /**
     * When false, AreaDetailFragment is shown; when true, UnitDetailFragment is shown. The flag
     * also picks the switch icon.
     */
    boolean isvVrtical = false;// 是否是树状图
    /**
     * Created lazily by showDialog and reused after that.
     */
    public NetWorkDialog dialogs;

    public int getLevel() {
        return level;
    }

    public String getRegion_id() {
        return region_id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_detail);
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHide(this);
        // Must run before the branch below, because it fills types, level and
        // have_little_town_region.
        handlerParams();
        imageSwitch.setImageResource(isvVrtical ? R.drawable.ic_switch_orizontal : R.drawable.iv_swich_dan);
        // types "1" is the unit case: the switch is hidden and only UnitDetailFragment is shown,
        // with argument type 1. types falls back to "0", so this equals call has a value even when
        // the extra is missing.
        if (types.equals("1")) {
            imageSwitch.setVisibility(View.INVISIBLE);
            if (unitDetailFragment == null) {
                unitDetailFragment = new UnitDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                unitDetailFragment.setArguments(bundle);
            }
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            showFragmnet(ft, unitDetailFragment);
            ft.commitAllowingStateLoss();
        } else if (level >= 3 && have_little_town_region == 0) {
            // Example: types "0", level 3 and have_little_town_region 0 land here and show
            // UnitDetailFragment with no arguments. Level 2, or a nonzero flag, falls through to
            // initData and the switchable pair.
            imageSwitch.setVisibility(View.INVISIBLE);
            if (unitDetailFragment == null) {
                unitDetailFragment = new UnitDetailFragment();
            }
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            showFragmnet(ft, unitDetailFragment);
            ft.commitAllowingStateLoss();
        } else {
            initData();
        }
    }

    private void initData() {
        if (areaDetailFragment == null) {
            areaDetailFragment = new AreaDetailFragment();
        }

        if (unitDetailFragment == null) {
            unitDetailFragment = new UnitDetailFragment();
        }
        showAreaFragment();
    }

    private void showAreaFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // With isvVrtical false, the area fragment is shown and the unit fragment hidden; true
        // swaps them. Each fragment is added on first use, so the first toggle adds the unit
        // fragment into the same container.
        if (!isvVrtical) {
            showFragmnet(ft, areaDetailFragment);
            hideFragment(ft, unitDetailFragment);
        } else {
            showFragmnet(ft, unitDetailFragment);
            hideFragment(ft, areaDetailFragment);
        }
        // commitAllowingStateLoss lets the transaction run even after the state was saved, at the
        // cost of losing this change if the activity is restored.
        ft.commitAllowingStateLoss();
    }

    private void showFragmnet(FragmentTransaction ft, Fragment fragment) {
        // A fragment is added only once and only shown after that, so switching never stacks
        // duplicates in fl_equipment_content.
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(R.id.fl_equipment_content, fragment);
        }
    }

    private void hideFragment(FragmentTransaction ft, Fragment fragment) {
        // Fragments that are null or not yet added are skipped, since the container has nothing of
        // theirs to hide.
        if (fragment != null && fragment.isAdded())
            ft.hide(fragment);
    }

    private void handlerParams() {
        Bundle extra = getIntent().getExtras();
        String title = extra.getString("title");
        // region_id falls back to an empty string and types to "0". level and
        // have_little_town_region read as 0 when absent.
        region_id = extra.getString("region_id", "");
        types = extra.getString("types", "0");
        level = extra.getInt("level");
        have_little_town_region = extra.getInt("have_little_town_region");
        tvTitle.setText(title);
        // The serializable entity is used only when opening the map in the unit case.
        otherUnitsEntity = (OtherUnitsEntity) extra.getSerializable("listentity");
    }

    public NetWorkDialog showDialog() {
        // Built once with a loading message and returned for the caller to show.
        if (dialogs == null) {
            dialogs = new NetWorkDialog(this).setMessage("正在加载...");
        }
        return dialogs;
    }

    @Override
    @OnClick({R.id.btn_map, R.id.image_switch, R.id.iv_return_image, R.id.btn_switch_type})
    public void onClick(View view) {
        // super.onClick runs first for every id. btn_switch_type matches no case below, so only
        // the base handling applies to it.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_map: //地图查看
                // The unit case passes the serialized entity with type 2. Otherwise the region id
                // is sent with type 1.
                if (types.equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("datas", otherUnitsEntity);
                    bundle.putInt("type", 2);
                    ActUtil.toActiviy(this, EnterpriseLocationActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putString("regionId", region_id);
                    ActUtil.toActiviy(this, EnterpriseLocationActivity.class, bundle);
                }
                break;
            case R.id.image_switch:
                // Flipping the flag and then calling showAreaFragment swaps which fragment is
                // visible, and the icon is reset to match.
                isvVrtical = !isvVrtical;
                showAreaFragment();
                imageSwitch.setImageResource(isvVrtical ? R.drawable.ic_switch_orizontal : R.drawable.iv_swich_dan);
                break;

            case R.id.iv_return_image:
                // The refresh event is posted before finish so that listeners can reload as this
                // screen closes.
                EventBus.getDefault().post(EventType.REFRESH_FRAGMENT);
                finish();
                break;
        }
    }
}
