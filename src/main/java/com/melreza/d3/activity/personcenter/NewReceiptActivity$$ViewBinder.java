/*
 * Connects the receipt-title screen's layout views to the activity's fields and routes their taps
 * to its single onClick method. bind looks up each view by id in the source and casts it to the
 * field's type. For views that also take taps, it attaches a debouncing listener that forwards the
 * tapped view to onClick. unbind clears every field that bind stored, and leaves the listeners on
 * the views.
 */
package com.melreza.d3.activity.personcenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

public class NewReceiptActivity$$ViewBinder<T extends NewReceiptActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every view that needs both a field and a listener, so each listener goes
    // on the view that was just cast.
    View view;
    // findRequiredView fails, using the quoted description in its error, when the layout has no
    // view with this id.
    view = finder.findRequiredView(source, R.id.iv_company, "field 'ivCompany' and method 'onClick'");
    target.ivCompany = finder.castView(view, R.id.iv_company, "field 'ivCompany'");
    // ButterKnife's debouncing listener drops taps that come while an earlier tap is still being
    // handled, so rapid double taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_person, "field 'ivPerson' and method 'onClick'");
    target.ivPerson = finder.castView(view, R.id.iv_person, "field 'ivPerson'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in one expression, with no listener.
    target.etTtmc = finder.castView(finder.findRequiredView(source, R.id.et_ttmc, "field 'etTtmc'"), R.id.et_ttmc, "field 'etTtmc'");
    target.etNsrsbh = finder.castView(finder.findRequiredView(source, R.id.et_nsrsbh, "field 'etNsrsbh'"), R.id.et_nsrsbh, "field 'etNsrsbh'");
    target.edEmail = finder.castView(finder.findRequiredView(source, R.id.et_email, "field 'edEmail'"), R.id.et_email, "field 'edEmail'");
    // imRight, headerLine, llNsrsbh and lineNsrsbh are declared as plain View, so no cast is
    // needed.
    target.imRight = finder.findRequiredView(source, R.id.im_title_right, "field 'imRight'");
    target.title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'title'"), R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onClick'");
    target.btCommit = finder.castView(view, R.id.bt_commit, "field 'btCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_delete, "field 'btDelete' and method 'onClick'");
    target.btDelete = finder.castView(view, R.id.bt_delete, "field 'btDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headerLine = finder.findRequiredView(source, R.id.header_line, "field 'headerLine'");
    target.llNsrsbh = finder.findRequiredView(source, R.id.ll_nsrsbh, "field 'llNsrsbh'");
    target.lineNsrsbh = finder.findRequiredView(source, R.id.line_nsrsbh, "field 'lineNsrsbh'");
    // The last three ids only route taps to onClick and are stored in no field, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_return_image, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_qydw, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_person, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields assigned in bind are cleared here. The views and their listeners are not
    // touched.
    target.ivCompany = null;
    target.ivPerson = null;
    target.etTtmc = null;
    target.etNsrsbh = null;
    target.edEmail = null;
    target.imRight = null;
    target.title = null;
    target.btCommit = null;
    target.btDelete = null;
    target.headerLine = null;
    target.llNsrsbh = null;
    target.lineNsrsbh = null;
  }
}
