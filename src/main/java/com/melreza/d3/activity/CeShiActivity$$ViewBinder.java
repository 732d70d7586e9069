/*
 * Connects the views of a CeShiActivity layout to fields of the activity and sends clicks from
 * many of them to its single onClick method. bind looks up each view by resource id with
 * findOptionalView. It stores the result in a field, through castView or directly, and for
 * clickable views it attaches a DebouncingOnClickListener that calls target.onClick(v). unbind
 * must run after bind and nulls each field that bind assigned. Because every listener calls the
 * same method, the activity has to tell clicks apart by the id of the view it is given.
 */
package com.melreza.d3.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.d3.R;

/**
 * Implements ButterKnife's ViewBinder contract for any subtype T of CeShiActivity, so one binder
 * serves the activity and its subclasses. Every field it writes is reached as target.name from
 * this class, so those fields cannot be private.
 */
public class CeShiActivity$$ViewBinder<T extends CeShiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each lookup in turn. Each castView call and listener block must use it
    // before the next findOptionalView call overwrites it.
    View view;
    // Every lookup here is optional: when the layout lacks the id, findOptionalView yields null
    // instead of throwing. A layout variant missing some of these views can therefore still be
    // bound.
    view = finder.findOptionalView(source, R.id.tv_liaotian, null);
    // The quoted text names the target field. castView uses it to describe the failure if the
    // found view cannot be cast to that field's declared type, for example a plain View where a
    // TextView field is expected.
    target.tvChat = finder.castView(view, R.id.tv_liaotian, "field 'tvChat'");
    view = finder.findOptionalView(source, R.id.btn_bihe, null);
    // Example of one full binding: R.id.btn_bihe is looked up, cast into btn_bihe, and given a
    // listener. A tap on it later reaches target.onClick with v being that same view, so v.getId()
    // equals R.id.btn_bihe.
    target.btn_bihe = finder.castView(view, R.id.btn_bihe, "field 'btn_bihe'");
    // The null check stops an absent view from failing on setOnClickListener. The field above is
    // still assigned before the check, so code in the activity that uses btn_bihe has to allow for
    // it being null.
    if (view != null) {
      // ButterKnife's DebouncingOnClickListener drops a second tap that arrives before the first
      // has been handled, so a quick double tap reaches onClick once. doClick is the hook it calls
      // in place of onClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // Every listener in this method funnels into target.onClick, so a new clickable view
          // added here needs a matching id case in the activity's onClick.
          target.onClick(v);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.ll_ll, null);
    target.ll_ll = finder.castView(view, R.id.ll_ll, "field 'll_ll'");
    view = finder.findOptionalView(source, R.id.bottom_line, null);
    // There is no castView here: the raw View is stored as found, so the field must be of type
    // View or a supertype.
    target.bottom_line = view;
    // A layout container is clickable too, and its taps go to the same onClick as the buttons,
    // with v being the container.
    view = finder.findOptionalView(source, R.id.rl_bottom_layout, null);
    target.rl_bottom_layout = finder.castView(view, R.id.rl_bottom_layout, "field 'rl_bottom_layout'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    // This view is stored as a field only. No listener is attached, so this binder routes none of
    // its clicks to onClick.
    view = finder.findOptionalView(source, R.id.saite_buton, null);
    target.saite_buton = finder.castView(view, R.id.saite_buton, "field 'saite_buton'");
    view = finder.findOptionalView(source, R.id.btn_duankai, null);
    target.btn_duankai = finder.castView(view, R.id.btn_duankai, "field 'btn_duankai'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.btn_check, null);
    target.btnCheck = finder.castView(view, R.id.btn_check, "field 'btnCheck'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.btn_silence, null);
    target.btnSilence = finder.castView(view, R.id.btn_silence, "field 'btnSilence'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.btn_dianxiang_reset, null);
    target.btn_dianxiang_reset = finder.castView(view, R.id.btn_dianxiang_reset, "field 'btn_dianxiang_reset'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.btn_miehu_reset, null);
    target.btn_miehu_reset = finder.castView(view, R.id.btn_miehu_reset, "field 'btn_miehu_reset'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.btn_reset, null);
    target.btnReset = finder.castView(view, R.id.btn_reset, "field 'btnReset'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.btn_power_outages, null);
    target.btnPowerOutages = finder.castView(view, R.id.btn_power_outages, "field 'btnPowerOutages'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.btn_tuokou, null);
    target.btn_tuokou = finder.castView(view, R.id.btn_tuokou, "field 'btn_tuokou'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    // The list view is only stored. This binder sets no adapter and no item listener on it.
    view = finder.findOptionalView(source, R.id.listview, null);
    target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
    view = finder.findOptionalView(source, R.id.btn_z, null);
    target.btnZ = finder.castView(view, R.id.btn_z, "field 'btnZ'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.btn_circuit_breaker_status, null);
    target.btn_circuit_breaker_status = finder.castView(view, R.id.btn_circuit_breaker_status, "field 'btn_circuit_breaker_status'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    // The refresh layout is likewise only stored, with no refresh listener attached here.
    view = finder.findOptionalView(source, R.id.refresh_view, null);
    target.srlLayout = finder.castView(view, R.id.refresh_view, "field 'srlLayout'");
    view = finder.findOptionalView(source, R.id.tv_cancle, null);
    target.tvCancle = finder.castView(view, R.id.tv_cancle, "field 'tvCancle'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.tv_enter, null);
    target.tvEnter = finder.castView(view, R.id.tv_enter, "field 'tvEnter'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.iv_return_image, null);
    target.iv_return_image = finder.castView(view, R.id.iv_return_image, "field 'iv_return_image'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    // getWaterline is named like a method but is a field that receives the view with id
    // get_waterline. It is bound without a listener.
    view = finder.findOptionalView(source, R.id.get_waterline, null);
    target.getWaterline = finder.castView(view, R.id.get_waterline, "field 'getWaterline'");
    view = finder.findOptionalView(source, R.id.rl_layout, null);
    target.rl_layout = finder.castView(view, R.id.rl_layout, "field 'rl_layout'");
    // The field and id keep the spelling iv_selecor_alarm. Renaming either one breaks this pairing
    // unless both sides change.
    view = finder.findOptionalView(source, R.id.iv_selecor_alarm, null);
    target.iv_selecor_alarm = finder.castView(view, R.id.iv_selecor_alarm, "field 'iv_selecor_alarm'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.rl_message_bottom, null);
    target.rl_message_bottom = finder.castView(view, R.id.rl_message_bottom, "field 'rl_message_bottom'");
    view = finder.findOptionalView(source, R.id.btn_all_click, null);
    target.btn_all_click = finder.castView(view, R.id.btn_all_click, "field 'btn_all_click'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.btn_open_close, null);
    target.btn_open_close = finder.castView(view, R.id.btn_open_close, "field 'btn_open_close'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.btn_check_circuit_breaker, null);
    target.btn_check_circuit_breaker = finder.castView(view, R.id.btn_check_circuit_breaker, "field 'btn_check_circuit_breaker'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    // rl_access_rd is a field only. Its neighbour btn_access_rd, found next, is the one that gets
    // a click listener.
    view = finder.findOptionalView(source, R.id.rl_access_rd, null);
    target.rl_access_rd = finder.castView(view, R.id.rl_access_rd, "field 'rl_access_rd'");
    view = finder.findOptionalView(source, R.id.btn_access_rd, null);
    target.btn_access_rd = finder.castView(view, R.id.btn_access_rd, "field 'btn_access_rd'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.btn_closing, null);
    target.btn_closing = finder.castView(view, R.id.btn_closing, "field 'btn_closing'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    // A text view is made clickable here, so onClick can receive a TextView as well as buttons.
    view = finder.findOptionalView(source, R.id.tv_alarm_select, null);
    target.tv_alarm_select = finder.castView(view, R.id.tv_alarm_select, "field 'tv_alarm_select'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    // Stored as a raw View with no cast and no listener, so the field only needs the view to
    // exist.
    view = finder.findOptionalView(source, R.id.view_show_popwindow, null);
    target.view_show_popwindow = view;
    view = finder.findOptionalView(source, R.id.btn_single_mute, null);
    target.btn_single_mute = finder.castView(view, R.id.btn_single_mute, "field 'btn_single_mute'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.btn_continuous_mute, null);
    target.btn_continuous_mute = finder.castView(view, R.id.btn_continuous_mute, "field 'btn_continuous_mute'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    // The five kk_ views that follow each get both a field and a click listener, in the same find,
    // cast, guard and listen order as the buttons above.
    view = finder.findOptionalView(source, R.id.kk_btn_check, null);
    target.kk_btn_check = finder.castView(view, R.id.kk_btn_check, "field 'kk_btn_check'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.kk_btn_fuwei, null);
    target.kk_btn_fuwei = finder.castView(view, R.id.kk_btn_fuwei, "field 'kk_btn_fuwei'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.kk_btn_open, null);
    target.kk_btn_open = finder.castView(view, R.id.kk_btn_open, "field 'kk_btn_open'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.kk_btn_close, null);
    target.kk_btn_close = finder.castView(view, R.id.kk_btn_close, "field 'kk_btn_close'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.kk_btn_batch, null);
    target.kk_btn_batch = finder.castView(view, R.id.kk_btn_batch, "field 'kk_btn_batch'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    // These three containers, like selfCheckStatusView below, are stored as plain View fields with
    // no listeners.
    view = finder.findOptionalView(source, R.id.duohuilu_wagnguan_layout, null);
    target.duohuilu_wagnguan_layout = view;
    view = finder.findOptionalView(source, R.id.duohuilu_zhilu_layout, null);
    target.duohuilu_zhilu_layout = view;
    view = finder.findOptionalView(source, R.id.duohuilu_zhulu_layout, null);
    target.duohuilu_zhulu_layout = view;
    // The id and the field name differ here: the view with id teeeeeeeee lands in
    // selfCheckStatusView. A search for either name alone shows only one side of the link.
    view = finder.findOptionalView(source, R.id.teeeeeeeee, null);
    target.selfCheckStatusView = view;
    view = finder.findOptionalView(source, R.id.btn_duohuilu_zhilu_qiehuan, null);
    // The field spelling btnDuoHuiLuZhiLuQiehhuan differs from its id btn_duohuilu_zhilu_qiehuan.
    // Both strings must stay as written for the cast message and the unbind entry to match this
    // field.
    target.btnDuoHuiLuZhiLuQiehhuan = finder.castView(view, R.id.btn_duohuilu_zhilu_qiehuan, "field 'btnDuoHuiLuZhiLuQiehhuan'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    // The next two views are stored as raw Views without listeners before the last field-backed
    // button.
    view = finder.findOptionalView(source, R.id.ll_layout_bottom_126, null);
    target.llLayoutBottom126 = view;
    view = finder.findOptionalView(source, R.id.ll_ll_line, null);
    target.ll_ll_line = view;
    // btnControl is the last view in this method that gets a field; every lookup after it only
    // attaches a listener.
    view = finder.findOptionalView(source, R.id.btn_control, null);
    target.btnControl = finder.castView(view, R.id.btn_control, "field 'btnControl'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    // From here on, views get a click listener but no field. The activity reaches them only
    // through the v passed to onClick, and unbind has nothing of theirs to clear.
    view = finder.findOptionalView(source, R.id.btn_smoke_tips, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    // The two qiehuan buttons found next have no fields, unlike the zhilu one bound earlier into
    // btnDuoHuiLuZhiLuQiehhuan.
    view = finder.findOptionalView(source, R.id.btn_duohuilu_wagnguan_qiehuan, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.btn_duohuilu_zhulu_qiehuan, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.btn_dhlu_zhilu_zijian, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.btn_dhlu_zhilu_fuwei, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.btn_dhl_zhulu_fuwei, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.btn_dhl_zhulu_zijian, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.btn_dhl_zhulu_tuokou, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.btn_dhl_zhulu_xiaoyin, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.btn_dhl_wagnguan_fuwei, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    // This is the final lookup. A view added after it should repeat the same find, guard and
    // listener sequence, plus a field and cast if the activity needs to keep it.
    view = finder.findOptionalView(source, R.id.btn_dhl_wagnguan_zijian, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
  }

  /**
   * Nulls each field that bind assigned, in the same order, so the activity stops holding views
   * from the old layout. The click listeners are not removed, so the views keep a reference to
   * target until the views themselves are released.
   */
  @Override
  public void unbind(T target) {
    target.tvChat = null;
    target.btn_bihe = null;
    target.ll_ll = null;
    target.bottom_line = null;
    target.rl_bottom_layout = null;
    target.saite_buton = null;
    target.btn_duankai = null;
    target.btnCheck = null;
    target.btnSilence = null;
    target.btn_dianxiang_reset = null;
    target.btn_miehu_reset = null;
    target.btnReset = null;
    target.btnPowerOutages = null;
    target.btn_tuokou = null;
    target.mListView = null;
    target.btnZ = null;
    target.btn_circuit_breaker_status = null;
    target.srlLayout = null;
    target.tvCancle = null;
    target.tvEnter = null;
    target.iv_return_image = null;
    target.getWaterline = null;
    target.rl_layout = null;
    target.iv_selecor_alarm = null;
    target.rl_message_bottom = null;
    target.btn_all_click = null;
    target.btn_open_close = null;
    target.btn_check_circuit_breaker = null;
    target.rl_access_rd = null;
    target.btn_access_rd = null;
    target.btn_closing = null;
    target.tv_alarm_select = null;
    target.view_show_popwindow = null;
    target.btn_single_mute = null;
    target.btn_continuous_mute = null;
    target.kk_btn_check = null;
    target.kk_btn_fuwei = null;
    target.kk_btn_open = null;
    target.kk_btn_close = null;
    target.kk_btn_batch = null;
    target.duohuilu_wagnguan_layout = null;
    target.duohuilu_zhilu_layout = null;
    target.duohuilu_zhulu_layout = null;
    // selfCheckStatusView is cleared under its field name; the id teeeeeeeee does not appear in
    // this method.
    target.selfCheckStatusView = null;
    target.btnDuoHuiLuZhiLuQiehhuan = null;
    target.llLayoutBottom126 = null;
    target.ll_ll_line = null;
    // btnControl is the last entry. The eleven click-only views bound after it in bind have no
    // field and so no line here.
    target.btnControl = null;
  }
}
