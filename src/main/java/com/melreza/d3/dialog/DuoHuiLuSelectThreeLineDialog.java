package com.melreza.d3.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.melreza.d3.R;
import com.melreza.d3.adapter.SelectThreeRoundAdapter;
import com.melreza.d3.entity.SelectRoundDeviceBean;
import com.melreza.d3.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses up to three branch lines to open or close together: a tap ticks or unticks a line; a
 * fourth tick is refused with a notice. "开启" and "关闭" call their listeners, which read
 * getSelectData() and close the dialog with dismissDialog(); "取消" closes it. One dialog serves
 * the app (getInstance); showDialog opens it anew on the given lines.
 */
public class DuoHuiLuSelectThreeLineDialog {

    public static final int MAX_LINES = 3;

    private static DuoHuiLuSelectThreeLineDialog instance;

    private Dialog dialog;
    private List<SelectRoundDeviceBean> data = new ArrayList<>();
    private View.OnClickListener onOpenClickListener;
    private View.OnClickListener onCloseClickListener;

    public static DuoHuiLuSelectThreeLineDialog getInstance() {
        if (instance == null) {
            instance = new DuoHuiLuSelectThreeLineDialog();
        }
        return instance;
    }

    public void showDialog(Context context, List<SelectRoundDeviceBean> list) {
        dismissDialog();
        data = list == null ? new ArrayList<>() : list;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_duohuilu_select_three_line, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.duohuilu_line_list);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        SelectThreeRoundAdapter adapter = new SelectThreeRoundAdapter(data);
        adapter.setOnItemClickListener((a, v, position) -> {
            SelectRoundDeviceBean bean = data.get(position);
            if (!bean.isSelect && getSelectData().size() >= MAX_LINES) {
                ToastUtil.showToast(context.getString(R.string.widget_duohuilu_max_three));
                return;
            }
            bean.isSelect = !bean.isSelect;
            adapter.notifyItemChanged(position);
        });
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.duohuilu_open).setOnClickListener(v -> {
            if (onOpenClickListener != null) {
                onOpenClickListener.onClick(v);
            }
        });
        view.findViewById(R.id.duohuilu_close).setOnClickListener(v -> {
            if (onCloseClickListener != null) {
                onCloseClickListener.onClick(v);
            }
        });
        view.findViewById(R.id.duohuilu_cancel).setOnClickListener(v -> dismissDialog());
        dialog = new Dialog(context, R.style.ios_dialog_style);
        dialog.setContentView(view);
        dialog.show();
    }

    public void setOnOpenClickListener(View.OnClickListener listener) {
        this.onOpenClickListener = listener;
    }

    public void setOnCloseClickListener(View.OnClickListener listener) {
        this.onCloseClickListener = listener;
    }

    /**
     * The numbers of the ticked lines, counted from 1 in the order shown, e.g. [2, 5] for the
     * second and fifth line. Empty when none is ticked.
     */
    public List<Integer> getSelectData() {
        List<Integer> lines = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect) {
                lines.add(i + 1);
            }
        }
        return lines;
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
