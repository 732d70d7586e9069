/*
 * Wires the activity's view fields to its layout. bind looks up each view by resource id through
 * the Butter Knife finder and casts it to the field's declared type. It also gives three views
 * (the return image, the commit button and the coordinate row) a debouncing click listener that
 * calls the activity's onClick. unbind clears every field that bind set. The activity calls
 * ButterKnife.bind right after setContentView, so the fields are filled before any other setup
 * code reads them.
 */
package com.melreza.d3.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;
import com.melreza.d3.view.MyGridView;

/**
 * Generic over the activity type, so a subclass of the activity can reuse the same binder and its
 * fields stay reachable through target.
 */
public class EmergencyStairsInfoActivity$$ViewBinder<T extends EmergencyStairsInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs top to bottom over the layout ids. findRequiredView fails with an exception when an id is
   * missing from the inflated layout, so a layout edit that drops a view breaks this call rather
   * than leaving a null field. The quoted text is the description used in that failure message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup; it holds the most recently found view, which the
    // listener lines below attach to.
    View view;
    // Fields declared as plain View need no cast, so the found view is assigned directly.
    view = finder.findRequiredView(source, R.id.fakeStatusBar, "field 'fakeStatusBar'");
    target.fakeStatusBar = view;
    // The description names both the field and the click method, so a failure message points at
    // both bindings.
    view = finder.findRequiredView(source, R.id.iv_return_image, "field 'ivReturnImage' and method 'onClick'");
    // castView checks that the found view matches the requested type and reports the description
    // if it does not. The generic type here must match the field's declared type in the activity.
    target.ivReturnImage = finder.<ImageView>castView(view, R.id.iv_return_image, "field 'ivReturnImage'");
    // Attached to the raw view found for the return image, which is the same object that was just
    // cast and stored. The debouncing base class filters rapid repeated taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view on, so the activity's onClick can choose its action from
        // v.getId().
        target.onClick(v);
      }
    });
    // The header texts below are only bound. No listener is set on them.
    view = finder.findRequiredView(source, R.id.tv_room, "field 'tvRoom'");
    target.tvRoom = finder.<TextView>castView(view, R.id.tv_room, "field 'tvRoom'");
    view = finder.findRequiredView(source, R.id.tv_publish_notice, "field 'tvPublishNotice'");
    target.tvPublishNotice = finder.<TextView>castView(view, R.id.tv_publish_notice, "field 'tvPublishNotice'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = finder.<RelativeLayout>castView(view, R.id.ll_top, "field 'llTop'");
    view = finder.findRequiredView(source, R.id.tv_essential_information, "field 'tvEssentialInformation'");
    target.tvEssentialInformation = finder.<TextView>castView(view, R.id.tv_essential_information, "field 'tvEssentialInformation'");
    // The commit button is the second click target and forwards to the same onClick as the return
    // image.
    view = finder.findRequiredView(source, R.id.btn_conmit, "field 'btnConmit' and method 'onClick'");
    target.btnConmit = finder.<TextView>castView(view, R.id.btn_conmit, "field 'btnConmit'");
    // Same forwarding listener pattern as the return image; this one triggers the activity's
    // submit path.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The view_ ids are bound as plain Views, while the et_ and tv_ ids are cast to text widgets.
    view = finder.findRequiredView(source, R.id.view_equipment_type, "field 'viewEquipmentType'");
    target.viewEquipmentType = view;
    view = finder.findRequiredView(source, R.id.et_equipment_name, "field 'etEquipmentName'");
    // Bound as EditText, matching the field, so the activity can read the name the user typed.
    target.etEquipmentName = finder.<EditText>castView(view, R.id.et_equipment_name, "field 'etEquipmentName'");
    view = finder.findRequiredView(source, R.id.view_subordinate_units, "field 'viewSubordinateUnits'");
    target.viewSubordinateUnits = view;
    view = finder.findRequiredView(source, R.id.et_subordinate_units, "field 'etSubordinateUnits'");
    // Cast to TextView because the activity declares this field as a TextView.
    target.etSubordinateUnits = finder.<TextView>castView(view, R.id.et_subordinate_units, "field 'etSubordinateUnits'");
    view = finder.findRequiredView(source, R.id.view_loor, "field 'viewLoor'");
    target.viewLoor = view;
    view = finder.findRequiredView(source, R.id.et_loor, "field 'etLoor'");
    target.etLoor = finder.<TextView>castView(view, R.id.et_loor, "field 'etLoor'");
    view = finder.findRequiredView(source, R.id.view_equipment_number, "field 'viewEquipmentNumber'");
    target.viewEquipmentNumber = view;
    view = finder.findRequiredView(source, R.id.et_equipment_number, "field 'etEquipmentNumber'");
    target.etEquipmentNumber = finder.<TextView>castView(view, R.id.et_equipment_number, "field 'etEquipmentNumber'");
    view = finder.findRequiredView(source, R.id.view_scaffold_style, "field 'viewScaffoldStyle'");
    target.viewScaffoldStyle = view;
    view = finder.findRequiredView(source, R.id.et_scaffold_style, "field 'etScaffoldStyle'");
    target.etScaffoldStyle = finder.<TextView>castView(view, R.id.et_scaffold_style, "field 'etScaffoldStyle'");
    view = finder.findRequiredView(source, R.id.view_specifications, "field 'viewSpecifications'");
    target.viewSpecifications = view;
    view = finder.findRequiredView(source, R.id.et_specifications, "field 'etSpecifications'");
    target.etSpecifications = finder.<TextView>castView(view, R.id.et_specifications, "field 'etSpecifications'");
    view = finder.findRequiredView(source, R.id.et_install_location, "field 'etInstallLocation'");
    target.etInstallLocation = finder.<EditText>castView(view, R.id.et_install_location, "field 'etInstallLocation'");
    view = finder.findRequiredView(source, R.id.view_install_date, "field 'viewInstallDate'");
    target.viewInstallDate = view;
    view = finder.findRequiredView(source, R.id.tv_install_date, "field 'tvInstallDate'");
    target.tvInstallDate = finder.<TextView>castView(view, R.id.tv_install_date, "field 'tvInstallDate'");
    view = finder.findRequiredView(source, R.id.rl_install_location, "field 'rlInstallLocation'");
    target.rlInstallLocation = finder.<RelativeLayout>castView(view, R.id.rl_install_location, "field 'rlInstallLocation'");
    view = finder.findRequiredView(source, R.id.view_producer, "field 'viewProducer'");
    target.viewProducer = view;
    view = finder.findRequiredView(source, R.id.et_producer, "field 'etProducer'");
    target.etProducer = finder.<TextView>castView(view, R.id.et_producer, "field 'etProducer'");
    view = finder.findRequiredView(source, R.id.view_remake, "field 'viewRemake'");
    target.viewRemake = view;
    view = finder.findRequiredView(source, R.id.et_remake, "field 'etRemake'");
    target.etRemake = finder.<EditText>castView(view, R.id.et_remake, "field 'etRemake'");
    view = finder.findRequiredView(source, R.id.view_equipment_pic, "field 'viewEquipmentPic'");
    target.viewEquipmentPic = view;
    view = finder.findRequiredView(source, R.id.gv_processing_addpic, "field 'gvProcessingAddpic'");
    // Cast to the app's MyGridView, which must be the class actually inflated for this id.
    target.gvProcessingAddpic = finder.<MyGridView>castView(view, R.id.gv_processing_addpic, "field 'gvProcessingAddpic'");
    view = finder.findRequiredView(source, R.id.ll_equipment_pic, "field 'llEquipmentPic'");
    target.llEquipmentPic = finder.<RelativeLayout>castView(view, R.id.ll_equipment_pic, "field 'llEquipmentPic'");
    view = finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.viewBottom = view;
    view = finder.findRequiredView(source, R.id.rl_emp_info, "field 'rlEmpInfo'");
    // Cast to LinearLayout, unlike the neighbouring rows, which are cast to RelativeLayout.
    target.rlEmpInfo = finder.<LinearLayout>castView(view, R.id.rl_emp_info, "field 'rlEmpInfo'");
    view = finder.findRequiredView(source, R.id.rl_scaffold_style, "field 'rlScaffoldStyle'");
    target.rlScaffoldStyle = finder.<RelativeLayout>castView(view, R.id.rl_scaffold_style, "field 'rlScaffoldStyle'");
    view = finder.findRequiredView(source, R.id.rl_specifications, "field 'rlSpecifications'");
    target.rlSpecifications = finder.<RelativeLayout>castView(view, R.id.rl_specifications, "field 'rlSpecifications'");
    view = finder.findRequiredView(source, R.id.view_install_coordinate, "field 'viewInstallCoordinate'");
    target.viewInstallCoordinate = view;
    view = finder.findRequiredView(source, R.id.et_install_coordinate, "field 'etInstallCoordinate'");
    target.etInstallCoordinate = finder.<TextView>castView(view, R.id.et_install_coordinate, "field 'etInstallCoordinate'");
    // The image button is only bound. Clicks on the coordinate row go through rlInstallCoordinate
    // below.
    view = finder.findRequiredView(source, R.id.ib_install_coordinate, "field 'ibInstallCoordinate'");
    target.ibInstallCoordinate = finder.<ImageButton>castView(view, R.id.ib_install_coordinate, "field 'ibInstallCoordinate'");
    view = finder.findRequiredView(source, R.id.view_install_location_floor, "field 'viewInstallLocationFloor'");
    target.viewInstallLocationFloor = view;
    view = finder.findRequiredView(source, R.id.et_install_location_floor, "field 'etInstallLocationFloor'");
    target.etInstallLocationFloor = finder.<TextView>castView(view, R.id.et_install_location_floor, "field 'etInstallLocationFloor'");
    // The third and last click target in bind, again forwarding to onClick.
    view = finder.findRequiredView(source, R.id.rl_install_coordinate, "field 'rlInstallCoordinate' and method 'onClick'");
    target.rlInstallCoordinate = finder.<RelativeLayout>castView(view, R.id.rl_install_coordinate, "field 'rlInstallCoordinate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.view_install_location, "field 'viewInstallLocation'");
    target.viewInstallLocation = view;
    // The underscore field names appear in the descriptions exactly as the activity declares them.
    view = finder.findRequiredView(source, R.id.rl_install_location_floor, "field 'rl_install_location_floor'");
    target.rl_install_location_floor = finder.<RelativeLayout>castView(view, R.id.rl_install_location_floor, "field 'rl_install_location_floor'");
    view = finder.findRequiredView(source, R.id.tv_install_location, "field 'tv_install_location'");
    target.tv_install_location = finder.<TextView>castView(view, R.id.tv_install_location, "field 'tv_install_location'");
  }

  /**
   * Clears each of the 43 fields that bind assigned, in the same order. The click listeners set in
   * bind stay on the views; only the activity's references to the views are dropped.
   */
  @Override
  public void unbind(T target) {
    // After this call every bound field reads null, so code running after unbind must not touch
    // them.
    target.fakeStatusBar = null;
    target.ivReturnImage = null;
    target.tvRoom = null;
    target.tvPublishNotice = null;
    target.llTop = null;
    target.tvEssentialInformation = null;
    target.btnConmit = null;
    target.viewEquipmentType = null;
    target.etEquipmentName = null;
    target.viewSubordinateUnits = null;
    target.etSubordinateUnits = null;
    target.viewLoor = null;
    target.etLoor = null;
    target.viewEquipmentNumber = null;
    target.etEquipmentNumber = null;
    target.viewScaffoldStyle = null;
    target.etScaffoldStyle = null;
    target.viewSpecifications = null;
    target.etSpecifications = null;
    target.etInstallLocation = null;
    target.viewInstallDate = null;
    target.tvInstallDate = null;
    target.rlInstallLocation = null;
    target.viewProducer = null;
    target.etProducer = null;
    target.viewRemake = null;
    target.etRemake = null;
    target.viewEquipmentPic = null;
    target.gvProcessingAddpic = null;
    target.llEquipmentPic = null;
    target.viewBottom = null;
    target.rlEmpInfo = null;
    target.rlScaffoldStyle = null;
    target.rlSpecifications = null;
    target.viewInstallCoordinate = null;
    target.etInstallCoordinate = null;
    target.ibInstallCoordinate = null;
    target.viewInstallLocationFloor = null;
    target.etInstallLocationFloor = null;
    target.rlInstallCoordinate = null;
    target.viewInstallLocation = null;
    target.rl_install_location_floor = null;
    target.tv_install_location = null;
  }
}
