/*
 * Connects the fragment's layout views to its fields and sends their clicks to it. bind looks up
 * each of seventeen views by resource id in source, casts it to the field's type and stores it on
 * the target. Six of those views also get a listener that forwards the click to the fragment's
 * single onClick, which picks the action by view id. unbind sets the same seventeen fields back to
 * null. bind needs a source that already contains every one of these ids.
 */
package com.melreza.d3.activity.exhibition.exhibition2.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class BindDeviceFragment$$ViewBinder<T extends com.melreza.d3.activity.exhibition.exhibition2.fragment.BindDeviceFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error if the id is not in source, and the description
        // string is used only in that error message. A layout missing any of these ids therefore
        // makes bind fail at once, not later with a null field.
        view = finder.findRequiredView(source, R.id.iv_return_image, "field 'ivReturnImage' and method 'onClick'");
        target.ivReturnImage = finder.castView(view, R.id.iv_return_image, "field 'ivReturnImage'");
        // The debouncing listener ignores repeat clicks that arrive before the previous click has
        // been handled, so a quick double tap on the return image reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no click handler are found and cast in one expression. castView fails, naming
        // the field, if the view's class does not fit the field type; for example, rl_title must
        // be a RelativeLayout.
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.rlTitle = finder.castView(finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'"), R.id.rl_title, "field 'rlTitle'");
        // titleView is declared as a plain View, so it is stored without a cast.
        target.titleView = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
        target.tvEqmId = finder.castView(finder.findRequiredView(source, R.id.tv_eqm_id, "field 'tvEqmId'"), R.id.tv_eqm_id, "field 'tvEqmId'");
        target.tvEqmSpecifications = finder.castView(finder.findRequiredView(source, R.id.tv_eqm_specifications, "field 'tvEqmSpecifications'"), R.id.tv_eqm_specifications, "field 'tvEqmSpecifications'");
        target.tvExhibitionAddress = finder.castView(finder.findRequiredView(source, R.id.tv_exhibition_address, "field 'tvExhibitionAddress'"), R.id.tv_exhibition_address, "field 'tvExhibitionAddress'");
        target.ivExhibitionRight = finder.castView(finder.findRequiredView(source, R.id.iv_exhibition_right, "field 'ivExhibitionRight'"), R.id.iv_exhibition_right, "field 'ivExhibitionRight'");
        target.tvPavilionNumber = finder.castView(finder.findRequiredView(source, R.id.tv_pavilion_number, "field 'tvPavilionNumber'"), R.id.tv_pavilion_number, "field 'tvPavilionNumber'");
        view = finder.findRequiredView(source, R.id.rl_pavilion_number, "field 'rlPavilionNumber' and method 'onClick'");
        target.rlPavilionNumber = finder.castView(view, R.id.rl_pavilion_number, "field 'rlPavilionNumber'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The booth-number and company inputs also take clicks; the fragment uses these clicks to
        // show the text cursor.
        view = finder.findRequiredView(source, R.id.et_booth_number, "field 'etBoothNumber' and method 'onClick'");
        target.etBoothNumber = finder.castView(view, R.id.et_booth_number, "field 'etBoothNumber'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_exhibition_info, "field 'rlExhibitionInfo' and method 'onClick'");
        target.rlExhibitionInfo = finder.castView(view, R.id.rl_exhibition_info, "field 'rlExhibitionInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_company, "field 'etCompany' and method 'onClick'");
        target.etCompany = finder.castView(view, R.id.et_company, "field 'etCompany'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The scene container is cast to the field's declared type, a GridLayout in the fragment,
        // because its children are checkboxes built at runtime.
        target.rgElectricityScene = finder.castView(finder.findRequiredView(source, R.id.rg_electricity_scene, "field 'rgElectricityScene'"), R.id.rg_electricity_scene, "field 'rgElectricityScene'");
        target.rgVolt = finder.castView(finder.findRequiredView(source, R.id.rg_volt, "field 'rgVolt'"), R.id.rg_volt, "field 'rgVolt'");
        target.rgElectricityType = finder.castView(finder.findRequiredView(source, R.id.rg_electricity_type, "field 'rgElectricityType'"), R.id.rg_electricity_type, "field 'rgElectricityType'");
    }

    @Override
    public void unbind(T target) {
        // unbind clears exactly the fields that bind set, so the fragment keeps no view references
        // after unbinding.
        target.ivReturnImage = null;
        target.tvTitle = null;
        target.rlTitle = null;
        target.titleView = null;
        target.tvEqmId = null;
        target.tvEqmSpecifications = null;
        target.tvExhibitionAddress = null;
        target.ivExhibitionRight = null;
        target.tvPavilionNumber = null;
        target.rlPavilionNumber = null;
        target.etBoothNumber = null;
        target.btnSubmit = null;
        target.rlExhibitionInfo = null;
        target.etCompany = null;
        target.rgElectricityScene = null;
        target.rgVolt = null;
        target.rgElectricityType = null;
    }
}
