/*
 * Connects the views of MotifyEquipmentInfoActivity's layout to the activity's fields and sends
 * their clicks to its single onClick method. bind looks each view up by resource id in the given
 * source through ButterKnife's Finder. It casts each view to the field's type and stores it on the
 * target. Ids looked up as required make binding fail when they are absent, while optional ones
 * leave the field null. Every click listener installed here forwards the clicked view to
 * target.onClick, so the activity has to tell the senders apart by view id. unbind clears every
 * field that bind stored but leaves the listeners in place.
 */
package com.melreza.d3.activity;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

/**
 * T is bounded by the activity type so bind and unbind can read and write its view fields
 * directly, which means those fields cannot be private.
 */
public class MotifyEquipmentInfoActivity$$ViewBinder<T extends MotifyEquipmentInfoActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * finder and target are final because the anonymous listeners created below capture them and
     * call target.onClick later, long after bind returns.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused holder for each looked-up view that also needs a click listener, so the instance
        // stored on the target is the same one that gets wired.
        View view;
        // findRequiredView throws an exception whose message includes the description string when
        // the id is not found, so a layout lacking the back image cannot be bound at all.
        view = finder.findRequiredView(source, R.id.iv_return_image, "field 'ivReturnImage'");
        target.ivReturnImage = finder.castView(view, R.id.iv_return_image, "field 'ivReturnImage'");
        // ButterKnife's debouncing base class shares one enabled flag across all such listeners
        // and re-enables it through a post to the view. A second click that arrives before that
        // post runs is dropped instead of reaching onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The commit button reaches the same target.onClick as the back image, so only the id of
        // p0 distinguishes them inside the activity.
        view = finder.findRequiredView(source, R.id.btn_conmit, "field 'btn_conmit'");
        target.btn_conmit = finder.castView(view, R.id.btn_conmit, "field 'btn_conmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Required lookup with no listener; castView also fails, naming the field, if the found
        // view is not of the field's declared type.
        target.etEquipmentName = finder.castView(finder.findRequiredView(source, R.id.et_equipment_name, "field 'etEquipmentName'"), R.id.et_equipment_name, "field 'etEquipmentName'");
        // Optional lookup: when the layout lacks this id, findOptionalView returns null and the
        // cast passes null through, so the field stays null and any code using it must check
        // first.
        target.etEquipmentAddress = finder.castView(finder.findOptionalView(source, R.id.et_equipment_address, null), R.id.et_equipment_address, "field 'etEquipmentAddress'");
        // Optional view that still gets a listener, so it is kept in view for the null check that
        // follows.
        view = finder.findOptionalView(source, R.id.et_equipment_coordinates, null);
        target.etEquipmentCoordinates = finder.castView(view, R.id.et_equipment_coordinates, "field 'etEquipmentCoordinates'");
        // Without this guard, a layout missing et_equipment_coordinates would throw a
        // NullPointerException at setOnClickListener and abort the rest of bind.
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
        target.etEquipmentPhone = finder.castView(finder.findOptionalView(source, R.id.et_equipment_phone, null), R.id.et_equipment_phone, "field 'etEquipmentPhone'");
        target.tvUid = finder.castView(finder.findOptionalView(source, R.id.tv_equipment_id_info, null), R.id.tv_equipment_id_info, "field 'tvUid'");
        target.et_equipment_qrcodes = finder.castView(finder.findOptionalView(source, R.id.et_equipment_qrcodes, null), R.id.et_equipment_qrcodes, "field 'et_equipment_qrcodes'");
        target.tv_equipment_remarks = finder.castView(finder.findOptionalView(source, R.id.tv_equipment_remarks, null), R.id.tv_equipment_remarks, "field 'tv_equipment_remarks'");
        target.et_equipment_types = finder.castView(finder.findOptionalView(source, R.id.et_equipment_types, null), R.id.et_equipment_types, "field 'et_equipment_types'");
        // rl_warning is required while most inputs after it are optional, so every layout bound
        // through this class must contain it.
        target.rl_warning = finder.castView(finder.findRequiredView(source, R.id.rl_warning, "field 'rl_warning'"), R.id.rl_warning, "field 'rl_warning'");
        target.rl_set_water_level = finder.castView(finder.findOptionalView(source, R.id.rl_set_water_level, null), R.id.rl_set_water_level, "field 'rl_set_water_level'");
        // Stored as a plain View, so no cast step is needed. The same holds for viewTuokou,
        // view_dyxh and view_traslation.
        target.view_bianbi = finder.findOptionalView(source, R.id.view_bianbi, null);
        target.et_electric_leakage = finder.castView(finder.findOptionalView(source, R.id.et_electric_leakage, null), R.id.et_electric_leakage, "field 'et_electric_leakage'");
        target.et_overvoltage = finder.castView(finder.findOptionalView(source, R.id.et_overvoltage, null), R.id.et_overvoltage, "field 'et_overvoltage'");
        target.et_undervoltage = finder.castView(finder.findOptionalView(source, R.id.et_undervoltage, null), R.id.et_undervoltage, "field 'et_undervoltage'");
        target.et_flow = finder.castView(finder.findOptionalView(source, R.id.et_flow, null), R.id.et_flow, "field 'et_flow'");
        target.et_temperature = finder.castView(finder.findOptionalView(source, R.id.et_temperature, null), R.id.et_temperature, "field 'et_temperature'");
        target.et_temperature2 = finder.castView(finder.findOptionalView(source, R.id.et_temperature2, null), R.id.et_temperature2, "field 'et_temperature2'");
        target.et_temperature3 = finder.castView(finder.findOptionalView(source, R.id.et_temperature3, null), R.id.et_temperature3, "field 'et_temperature3'");
        target.et_temperature4 = finder.castView(finder.findOptionalView(source, R.id.et_temperature4, null), R.id.et_temperature4, "field 'et_temperature4'");
        target.et_low_level = finder.castView(finder.findOptionalView(source, R.id.et_low_level, null), R.id.et_low_level, "field 'et_low_level'");
        target.et_high_water = finder.castView(finder.findOptionalView(source, R.id.et_high_water, null), R.id.et_high_water, "field 'et_high_water'");
        target.viewTuokou = finder.findOptionalView(source, R.id.view_tuokou, null);
        target.rl_electricity = finder.castView(finder.findOptionalView(source, R.id.rl_electricity, null), R.id.rl_electricity, "field 'rl_electricity'");
        target.ll_equipment_pic = finder.castView(finder.findOptionalView(source, R.id.ll_equipment_pic, null), R.id.ll_equipment_pic, "field 'll_equipment_pic'");
        // The resource id and the field name are spelled differently here; the id is what has to
        // match the layout, and the description string uses the field name so that errors point at
        // the Java member.
        target.tv_equipment_tuokou = finder.castView(finder.findOptionalView(source, R.id.tv_equipment_ttuokou, null), R.id.tv_equipment_ttuokou, "field 'tv_equipment_tuokou'");
        target.gvProcessingAddpic = finder.castView(finder.findOptionalView(source, R.id.gv_processing_addpic, null), R.id.gv_processing_addpic, "field 'gvProcessingAddpic'");
        // view_dyxh and ll_equipment_dyxh are both required, so a layout that has one without the
        // other fails to bind.
        target.view_dyxh = finder.findRequiredView(source, R.id.view_dyxh, "field 'view_dyxh'");
        target.ll_equipment_dyxh = finder.castView(finder.findRequiredView(source, R.id.ll_equipment_dyxh, "field 'll_equipment_dyxh'"), R.id.ll_equipment_dyxh, "field 'll_equipment_dyxh'");
        // Each of the two radio buttons is stored and also gets its own listener, so tapping
        // either one calls target.onClick in addition to updating the checked state of its group.
        view = finder.findRequiredView(source, R.id.rb_weijie, "field 'rbWeijie'");
        target.rbWeijie = finder.castView(view, R.id.rb_weijie, "field 'rbWeijie'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rb_yijie, "field 'rbYijie'");
        target.rbYijie = finder.castView(view, R.id.rb_yijie, "field 'rbYijie'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The radio group is bound without a listener; any reaction to its checked state has to be
        // set up by the activity itself.
        target.rg_dianya_signal = finder.castView(finder.findRequiredView(source, R.id.rg_dianya_signal, "field 'rg_dianya_signal'"), R.id.rg_dianya_signal, "field 'rg_dianya_signal'");
        target.sv_view = finder.castView(finder.findRequiredView(source, R.id.sv_view, "field 'sv_view'"), R.id.sv_view, "field 'sv_view'");
        // The field is BtnClear while the id is btn_clear. Like btn_get_all below, its click goes
        // to the same onClick.
        view = finder.findRequiredView(source, R.id.btn_clear, "field 'BtnClear'");
        target.BtnClear = finder.castView(view, R.id.btn_clear, "field 'BtnClear'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_get_all, "field 'btn_get_all'");
        target.btn_get_all = finder.castView(view, R.id.btn_get_all, "field 'btn_get_all'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Four required inputs bound in order 01 to 04. If one is missing, bind throws at that
        // point: the fields assigned above keep their views, and every field after it stays
        // unassigned.
        target.et_electricity_01 = finder.castView(finder.findRequiredView(source, R.id.et_electricity_01, "field 'et_electricity_01'"), R.id.et_electricity_01, "field 'et_electricity_01'");
        target.et_electricity_02 = finder.castView(finder.findRequiredView(source, R.id.et_electricity_02, "field 'et_electricity_02'"), R.id.et_electricity_02, "field 'et_electricity_02'");
        target.et_electricity_03 = finder.castView(finder.findRequiredView(source, R.id.et_electricity_03, "field 'et_electricity_03'"), R.id.et_electricity_03, "field 'et_electricity_03'");
        target.et_electricity_04 = finder.castView(finder.findRequiredView(source, R.id.et_electricity_04, "field 'et_electricity_04'"), R.id.et_electricity_04, "field 'et_electricity_04'");
        target.view_traslation = finder.findRequiredView(source, R.id.view_traslation, "field 'view_traslation'");
        // Whole rows are made clickable here. ll_equipment_type, ll_equipment_tuokou,
        // ll_coordinates and ll_equipment_remarks each forward to target.onClick, so a tap
        // anywhere inside a row is reported with the row's id, not the id of a child view.
        view = finder.findRequiredView(source, R.id.ll_equipment_type, "field 'll_equipment_type'");
        target.ll_equipment_type = finder.castView(view, R.id.ll_equipment_type, "field 'll_equipment_type'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_equipment_tuokou, "field 'll_equipment_tuokou'");
        target.ll_equipment_tuokou = finder.castView(view, R.id.ll_equipment_tuokou, "field 'll_equipment_tuokou'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_coordinates, "field 'll_coordinates'");
        target.ll_coordinates = finder.castView(view, R.id.ll_coordinates, "field 'll_coordinates'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_equipment_remarks, "field 'll_equipment_remarks'");
        target.ll_equipment_remarks = finder.castView(view, R.id.ll_equipment_remarks, "field 'll_equipment_remarks'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This is the last field binding; the lookups after it only attach listeners.
        target.rl_emp_info = finder.castView(finder.findRequiredView(source, R.id.rl_emp_info, "field 'rl_emp_info'"), R.id.rl_emp_info, "field 'rl_emp_info'");
        // These five optional ids are never stored on the target, so unbind has nothing to clear
        // for them, and their listeners exist only when the current layout contains them.
        view = finder.findOptionalView(source, R.id.ib_saoyisao, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
        // Same pattern as above: absent in a layout means no listener and no error.
        view = finder.findOptionalView(source, R.id.btn_warning_conmit_water_level, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
        // The three numbered buttons differ only in id, so onClick must compare the id of p0 to
        // know which one was pressed.
        view = finder.findOptionalView(source, R.id.btn_company_wisdom_set1, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
        view = finder.findOptionalView(source, R.id.btn_company_wisdom_set2, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
        view = finder.findOptionalView(source, R.id.btn_company_wisdom_set3, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
    }

    /**
     * Sets to null each field that bind assigned, so the activity holds no view references
     * afterwards. It removes no listeners, and those still point at target until the views
     * themselves are released. Calling it before bind only writes nulls over fields that were
     * already unset.
     */
    @Override public void unbind(T target) {
        target.ivReturnImage = null;
        target.btn_conmit = null;
        target.etEquipmentName = null;
        target.etEquipmentAddress = null;
        target.etEquipmentCoordinates = null;
        target.etEquipmentPhone = null;
        target.tvUid = null;
        target.et_equipment_qrcodes = null;
        target.tv_equipment_remarks = null;
        target.et_equipment_types = null;
        target.rl_warning = null;
        target.rl_set_water_level = null;
        target.view_bianbi = null;
        target.et_electric_leakage = null;
        target.et_overvoltage = null;
        target.et_undervoltage = null;
        target.et_flow = null;
        target.et_temperature = null;
        target.et_temperature2 = null;
        target.et_temperature3 = null;
        target.et_temperature4 = null;
        target.et_low_level = null;
        target.et_high_water = null;
        target.viewTuokou = null;
        target.rl_electricity = null;
        target.ll_equipment_pic = null;
        target.tv_equipment_tuokou = null;
        target.gvProcessingAddpic = null;
        target.view_dyxh = null;
        target.ll_equipment_dyxh = null;
        target.rbWeijie = null;
        target.rbYijie = null;
        target.rg_dianya_signal = null;
        target.sv_view = null;
        target.BtnClear = null;
        target.btn_get_all = null;
        target.et_electricity_01 = null;
        target.et_electricity_02 = null;
        target.et_electricity_03 = null;
        target.et_electricity_04 = null;
        target.view_traslation = null;
        target.ll_equipment_type = null;
        target.ll_equipment_tuokou = null;
        target.ll_coordinates = null;
        target.ll_equipment_remarks = null;
        target.rl_emp_info = null;
    }
}
