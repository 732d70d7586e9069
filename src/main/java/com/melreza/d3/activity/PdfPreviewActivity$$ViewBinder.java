/*
 * Connects PdfPreviewActivity's annotated views to its layout and sends return-image clicks to
 * onClick. bind looks up, casts and assigns six fields; unbind nulls the same six, which the
 * activity's null checks on progressbar rely on after destroy.
 */
package com.melreza.d3.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class PdfPreviewActivity$$ViewBinder<T extends PdfPreviewActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_progress, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.my_progress, "field 'progressbar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.im_title_right, "field 'ivRightTitle'");
    target.ivRightTitle = finder.castView(view, R.id.im_title_right, "field 'ivRightTitle'");
    view = finder.findRequiredView(source, R.id.header_line, "field 'line'");
    // header_line is assigned without a cast because the field is declared as a plain View.
    target.line = view;
    view = finder.findRequiredView(source, R.id.iv_pdf, "field 'ivPdf'");
    target.ivPdf = finder.castView(view, R.id.iv_pdf, "field 'ivPdf'");
    view = finder.findRequiredView(source, R.id.remote_pdf_root, "field 'pdf_root'");
    target.pdf_root = finder.castView(view, R.id.remote_pdf_root, "field 'pdf_root'");
    // The return image is looked up only to attach the debouncing click listener; it has no field,
    // so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_return_image, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.progressbar = null;
    target.tvTitle = null;
    target.ivRightTitle = null;
    target.line = null;
    target.ivPdf = null;
    target.pdf_root = null;
  }
}
