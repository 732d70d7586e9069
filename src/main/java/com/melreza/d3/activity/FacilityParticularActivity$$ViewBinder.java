/*
 * Connects the device detail screen's layout views to fields on the activity and sends taps on
 * five of them to its click handler. bind looks up each view by resource id in the given source,
 * casts it to the field's declared type and stores it on the target. The name label, back arrow,
 * maintenance icon, handle icon and technician-phone row each get a debouncing listener that
 * forwards to target.onClick. unbind clears every field that bind assigned but leaves the
 * listeners on the views, and bind must run only after the layout exists.
 */
package com.melreza.d3.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;
import com.melreza.d3.view.MyGridView;

/**
 * The bound on T allows writes to the activity's fields, which have no access modifier; this works
 * because the binder is in the same package.
 */
public class FacilityParticularActivity$$ViewBinder<T extends com.melreza.d3.activity.FacilityParticularActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout without any of these ids makes bind throw instead of
   * leaving a field null; the activity's onCreate calls bind right after setContentView for this
   * reason.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This temporary holds views that need both a field and a listener, so each such view is
    // looked up only once.
    View view;
    // The description string goes into the exception message when the id is missing. It names both
    // the field and the method, so the error shows which binding failed.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onClick'");
    // castView checks the found view against the field's type. A layout that changes tv_name to an
    // incompatible class fails here, at bind time, rather than at a later cast.
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    // The debouncing listener suppresses rapid repeat taps. Without it, a double tap could run the
    // same action twice, for example finishing the activity twice or opening two copies of the
    // next screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onClick, and the activity's switch on the view id picks
        // the action.
        target.onClick(p0);
      }
    });
    target.gvProcessingAddpic = finder.castView(finder.findRequiredView(source, R.id.gv_processing_addpic, "field 'gvProcessingAddpic'"), R.id.gv_processing_addpic, "field 'gvProcessingAddpic'");
    // fakeStatusBar is declared as a plain View, so the found view is stored without a cast.
    target.fakeStatusBar = finder.findRequiredView(source, R.id.fakeStatusBar, "field 'fakeStatusBar'");
    view = finder.findRequiredView(source, R.id.iv_return_image, "field 'ivReturnImage' and method 'onClick'");
    target.ivReturnImage = finder.castView(view, R.id.iv_return_image, "field 'ivReturnImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.topBar = finder.castView(finder.findRequiredView(source, R.id.top_bar, "field 'topBar'"), R.id.top_bar, "field 'topBar'");
    target.etName = finder.castView(finder.findRequiredView(source, R.id.et_name, "field 'etName'"), R.id.et_name, "field 'etName'");
    target.rlName = finder.castView(finder.findRequiredView(source, R.id.rl_name, "field 'rlName'"), R.id.rl_name, "field 'rlName'");
    target.tvUbordinateUnits = finder.castView(finder.findRequiredView(source, R.id.tv_ubordinate_units, "field 'tvUbordinateUnits'"), R.id.tv_ubordinate_units, "field 'tvUbordinateUnits'");
    target.rlLocation = finder.castView(finder.findRequiredView(source, R.id.rl_location, "field 'rlLocation'"), R.id.rl_location, "field 'rlLocation'");
    target.etEmpId = finder.castView(finder.findRequiredView(source, R.id.et_emp_id, "field 'etEmpId'"), R.id.et_emp_id, "field 'etEmpId'");
    target.tvWulianwangId = finder.castView(finder.findRequiredView(source, R.id.tv_wulianwang_id, "field 'tvWulianwangId'"), R.id.tv_wulianwang_id, "field 'tvWulianwangId'");
    target.tvTechnicalLeader = finder.castView(finder.findRequiredView(source, R.id.tv_technical_leader, "field 'tvTechnicalLeader'"), R.id.tv_technical_leader, "field 'tvTechnicalLeader'");
    target.tvEmpType = finder.castView(finder.findRequiredView(source, R.id.tv_emp_type, "field 'tvEmpType'"), R.id.tv_emp_type, "field 'tvEmpType'");
    target.tvInstallDate = finder.castView(finder.findRequiredView(source, R.id.tv_install_date, "field 'tvInstallDate'"), R.id.tv_install_date, "field 'tvInstallDate'");
    target.tvInstallAddress = finder.castView(finder.findRequiredView(source, R.id.tv_install_address, "field 'tvInstallAddress'"), R.id.tv_install_address, "field 'tvInstallAddress'");
    target.tvManufacturere = finder.castView(finder.findRequiredView(source, R.id.tv_manufacturere, "field 'tvManufacturere'"), R.id.tv_manufacturere, "field 'tvManufacturere'");
    target.tvRemake = finder.castView(finder.findRequiredView(source, R.id.tv_remake, "field 'tvRemake'"), R.id.tv_remake, "field 'tvRemake'");
    target.etCircuitBreakerName = finder.castView(finder.findRequiredView(source, R.id.et_circuit_breaker_name, "field 'etCircuitBreakerName'"), R.id.et_circuit_breaker_name, "field 'etCircuitBreakerName'");
    target.tvCircuitBreakerId = finder.castView(finder.findRequiredView(source, R.id.tv_circuit_breaker_id, "field 'tvCircuitBreakerId'"), R.id.tv_circuit_breaker_id, "field 'tvCircuitBreakerId'");
    target.etCircuitBreakerSubordinateUnit = finder.castView(finder.findRequiredView(source, R.id.et_circuit_breaker_subordinate_unit, "field 'etCircuitBreakerSubordinateUnit'"), R.id.et_circuit_breaker_subordinate_unit, "field 'etCircuitBreakerSubordinateUnit'");
    target.tvCircuitBreakerTechnologyLeader = finder.castView(finder.findRequiredView(source, R.id.tv_circuit_breaker_technology_leader, "field 'tvCircuitBreakerTechnologyLeader'"), R.id.tv_circuit_breaker_technology_leader, "field 'tvCircuitBreakerTechnologyLeader'");
    target.tvCircuitBreakerEquipmentType = finder.castView(finder.findRequiredView(source, R.id.tv_circuit_breaker_equipment_type, "field 'tvCircuitBreakerEquipmentType'"), R.id.tv_circuit_breaker_equipment_type, "field 'tvCircuitBreakerEquipmentType'");
    target.tvCircuitBreakerInstallDate = finder.castView(finder.findRequiredView(source, R.id.tv_circuit_breaker_install_date, "field 'tvCircuitBreakerInstallDate'"), R.id.tv_circuit_breaker_install_date, "field 'tvCircuitBreakerInstallDate'");
    target.tvCircuitBreakerInstallLocation = finder.castView(finder.findRequiredView(source, R.id.tv_circuit_breaker_install_location, "field 'tvCircuitBreakerInstallLocation'"), R.id.tv_circuit_breaker_install_location, "field 'tvCircuitBreakerInstallLocation'");
    target.swipeRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.srl_refresh, "field 'swipeRefreshLayout'"), R.id.srl_refresh, "field 'swipeRefreshLayout'");
    // The id has a tv_ prefix but the field is an ImageView. The cast succeeds only if the layout
    // actually declares an ImageView under this id.
    view = finder.findRequiredView(source, R.id.tv_maintenance, "field 'ivMaintenance' and method 'onClick'");
    target.ivMaintenance = finder.castView(view, R.id.tv_maintenance, "field 'ivMaintenance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same applies here: tv_handle must be an ImageView in the layout, or castView throws.
    view = finder.findRequiredView(source, R.id.tv_handle, "field 'ivHanlder' and method 'onClick'");
    target.ivHanlder = finder.castView(view, R.id.tv_handle, "field 'ivHanlder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progressbar = finder.castView(finder.findRequiredView(source, R.id.my_progress, "field 'progressbar'"), R.id.my_progress, "field 'progressbar'");
    target.mWebView = finder.castView(finder.findRequiredView(source, R.id.history_web, "field 'mWebView'"), R.id.history_web, "field 'mWebView'");
    target.llEquipmentDetailInfo = finder.castView(finder.findRequiredView(source, R.id.ll_equipment_detail_info, "field 'llEquipmentDetailInfo'"), R.id.ll_equipment_detail_info, "field 'llEquipmentDetailInfo'");
    target.rlScffoldStyle = finder.castView(finder.findRequiredView(source, R.id.rl_scaffold_style, "field 'rlScffoldStyle'"), R.id.rl_scaffold_style, "field 'rlScffoldStyle'");
    target.rlSpecifications = finder.castView(finder.findRequiredView(source, R.id.rl_specifications, "field 'rlSpecifications'"), R.id.rl_specifications, "field 'rlSpecifications'");
    // These separator views are typed as View, so no cast is needed.
    target.viewScaffoldStyle = finder.findRequiredView(source, R.id.view_scaffold_style, "field 'viewScaffoldStyle'");
    target.viewSpecifications = finder.findRequiredView(source, R.id.view_specifications, "field 'viewSpecifications'");
    target.llCircuitBreaker = finder.castView(finder.findRequiredView(source, R.id.ll_circuit_breaker, "field 'llCircuitBreaker'"), R.id.ll_circuit_breaker, "field 'llCircuitBreaker'");
    target.tv_install_location = finder.castView(finder.findRequiredView(source, R.id.tv_install_location, "field 'tv_install_location'"), R.id.tv_install_location, "field 'tv_install_location'");
    target.view_install_location = finder.findRequiredView(source, R.id.view_install_location, "field 'view_install_location'");
    target.tv_install_location1 = finder.castView(finder.findRequiredView(source, R.id.tv_install_location1, "field 'tv_install_location1'"), R.id.tv_install_location1, "field 'tv_install_location1'");
    target.rl_install_location_building_descending = finder.castView(finder.findRequiredView(source, R.id.rl_install_location_building_descending, "field 'rl_install_location_building_descending'"), R.id.rl_install_location_building_descending, "field 'rl_install_location_building_descending'");
    ((View) finder.findRequiredView(source, R.id.rl_circuit_breaker_technology_leader_phone, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
      // The technician-phone row is never stored in a field. It is looked up only to attach this
      // listener, so unbind has nothing to clear for it.
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the fields so the target no longer holds references into the view tree. The listeners
   * stay on the views and still call target.onClick, so any code that runs after this and reads
   * these fields gets null.
   */
  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.gvProcessingAddpic = null;
    target.fakeStatusBar = null;
    target.ivReturnImage = null;
    target.topBar = null;
    target.etName = null;
    target.rlName = null;
    target.tvUbordinateUnits = null;
    target.rlLocation = null;
    target.etEmpId = null;
    target.tvWulianwangId = null;
    target.tvTechnicalLeader = null;
    target.tvEmpType = null;
    target.tvInstallDate = null;
    target.tvInstallAddress = null;
    target.tvManufacturere = null;
    target.tvRemake = null;
    target.etCircuitBreakerName = null;
    target.tvCircuitBreakerId = null;
    target.etCircuitBreakerSubordinateUnit = null;
    target.tvCircuitBreakerTechnologyLeader = null;
    target.tvCircuitBreakerEquipmentType = null;
    target.tvCircuitBreakerInstallDate = null;
    target.tvCircuitBreakerInstallLocation = null;
    target.swipeRefreshLayout = null;
    target.ivMaintenance = null;
    target.ivHanlder = null;
    target.progressbar = null;
    target.mWebView = null;
    target.llEquipmentDetailInfo = null;
    target.rlScffoldStyle = null;
    target.rlSpecifications = null;
    target.viewScaffoldStyle = null;
    target.viewSpecifications = null;
    target.llCircuitBreaker = null;
    target.tv_install_location = null;
    target.view_install_location = null;
    target.tv_install_location1 = null;
    target.rl_install_location_building_descending = null;
  }
}
