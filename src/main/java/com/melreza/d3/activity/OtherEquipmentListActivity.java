/*
 * Shows the details of one equipment record passed in by the caller and offers buttons to edit it
 * or open its maintenance screen. onCreate binds views, registers for EventBus events, reads the
 * EquipmentListEntity from the intent extras into data and fills the text views from it. A
 * REFRESH_MODIFY_INFO_ACTIVITY event replaces data and redraws the same fields, so later edit and
 * maintenance actions use the updated record.
 */
package com.melreza.d3.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melreza.d3.R;
import com.melreza.d3.activity.maintenance.MaintenanceEquipmentActivity;
import com.melreza.d3.entity.EquipmentListEntity;
import com.melreza.d3.event.EventType;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.SystemBarVisibleUtil;

import de.greenrobot.event.EventBus;

public class OtherEquipmentListActivity extends BaseActivity {

    private static final String TAG = "OtherEquipmentListAct";
    @Bind(R.id.iv_return_image)
    ImageView ivReturnImage;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_handle)
    ImageButton tvHandle;
    @Bind(R.id.tv_maintenance)
    ImageButton tvMaintenance;
    @Bind(R.id.top_bar)
    RelativeLayout topBar;
    @Bind(R.id.tv_equipment_id)
    TextView tvEquipmentId;
    @Bind(R.id.tv_equipment_name)
    TextView tvEquipmentName;
    @Bind(R.id.tv_equipment_type)
    TextView tvEquipmentType;
    @Bind(R.id.tv_equipment_state)
    TextView tvEquipmentState;
    @Bind(R.id.tv_manufacturer)
    TextView tvManufacturer;
    @Bind(R.id.tv_manufacturer_data)
    TextView tvManufacturerData;
    @Bind(R.id.tv_location_info)
    TextView tvLocationInfo;
    @Bind(R.id.tv_equipment_company)
    TextView tv_equipment_company;
    @Bind(R.id.tv_department)
    TextView tv_department;
    private int types;

    /**
     * Current record: set from the intent, replaced by refresh events, and read by every text
     * update and both navigation buttons.
     */
    private EquipmentListEntity data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_quipment_list);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy so the bus stops delivering events to a finished
        // activity.
        EventBus.getDefault().register(this);
        SystemBarVisibleUtil.visibleOnHide(this);
        // hanlderParams must run before initData, because initData reads every field of data.
        hanlderParams();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        tvEquipmentName.setText(data.name);
        tvEquipmentId.setText(data.u_id);
        tvEquipmentType.setText(data.titleName);
        // Only active == 1 shows the activated label; any other value, including 0, shows not
        // activated.
        tvEquipmentState.setText(data.active == 1 ? "已激活" : "未激活");
        tvManufacturer.setText(data.product_factory);
        tv_equipment_company.setText(data.unit_name);
        tvManufacturerData.setText(data.product_datetime);
        tvLocationInfo.setText(data.position);
        tv_department.setText(data.department);
    }

    private void hanlderParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            data = (EquipmentListEntity) bundle.getSerializable("UserCard");
        }
    }

    /**
     * 订阅方法
     */
    public void onEventMainThread(EventType type) {
        switch (type) {
            case REFRESH_MODIFY_INFO_ACTIVITY:
                // The payload is cast without a check, so the object posted with this type must be
                // an EquipmentListEntity.
                EquipmentListEntity entity = (EquipmentListEntity) type.getObject();
                data = entity;
                tvEquipmentName.setText(entity.name);
                tvEquipmentId.setText(entity.u_id);
                tvEquipmentType.setText(entity.titleName);
                tvEquipmentState.setText(entity.active == 1 ? "已激活" : "未激活");
                tvManufacturer.setText(entity.product_factory);
                tv_equipment_company.setText(entity.unit_name);
                tvManufacturerData.setText(entity.product_datetime);
                tvLocationInfo.setText(entity.position);
                tv_department.setText(entity.department);
                break;
        }
    }


    @OnClick({R.id.iv_return_image, R.id.tv_handle, R.id.tv_maintenance})
    @Override
    public void onClick(View view) {
        // The base class handler runs first, then the view id selects the action.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_return_image:
                finish();
                break;
            case R.id.tv_handle:    //修改数据
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data);
                ActUtil.toActiviy(this, ModifyInfoActivity.class, bundle);
                break;
            case R.id.tv_maintenance:
                Bundle bundle1 = new Bundle();
                // Only u_id is passed, as a String under UserCard, the same key onCreate reads as
                // a serializable entity; type is fixed at 2.
                bundle1.putString("UserCard", data.u_id);
                bundle1.putInt("type", 2);
                ActUtil.toActiviy(this, MaintenanceEquipmentActivity.class, bundle1);
                break;
        }
    }
}
