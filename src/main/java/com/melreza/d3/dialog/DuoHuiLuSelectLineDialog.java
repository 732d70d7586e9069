package com.melreza.d3.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.melreza.d3.R;
import com.melreza.d3.adapter.SelectRoundAdapter;
import com.melreza.d3.entity.SelectRoundDeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses which lines of a multi-circuit device are in use (main line, branch 1, ...): each line
 * is ticked or unticked with a tap (SelectRoundAdapter), and "提交" calls the commit listener,
 * which reads getSelectData() and closes the dialog with dismissDialog(). "取消" closes it.
 * One dialog serves the app (getInstance); showDialog opens it anew on the given lines.
 */
public class DuoHuiLuSelectLineDialog {

    private static DuoHuiLuSelectLineDialog instance;

    private Dialog dialog;
    private List<SelectRoundDeviceBean> data = new ArrayList<>();
    private View.OnClickListener onCommitClickListener;

    public static DuoHuiLuSelectLineDialog getInstance() {
        if (instance == null) {
            instance = new DuoHuiLuSelectLineDialog();
        }
        return instance;
    }

    public void showDialog(Context context, List<SelectRoundDeviceBean> list) {
        dismissDialog();
        data = list == null ? new ArrayList<>() : list;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_duohuilu_select_line, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.duohuilu_line_list);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(new SelectRoundAdapter(data));
        view.findViewById(R.id.duohuilu_commit).setOnClickListener(v -> {
            if (onCommitClickListener != null) {
                onCommitClickListener.onClick(v);
            }
        });
        view.findViewById(R.id.duohuilu_cancel).setOnClickListener(v -> dismissDialog());
        dialog = new Dialog(context, R.style.ios_dialog_style);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> {
            if (dialog == d) {
                dialog = null;
                onCommitClickListener = null;
            }
        });
        dialog.show();
    }

    public void setOnCommitClickListener(View.OnClickListener listener) {
        this.onCommitClickListener = listener;
    }

    /**
     * One entry per line in the order shown, 1 for a ticked line and 0 for the others (the form
     * of circuit_set_detail_list), e.g. [1, 0, 1] for main line and branch 2. Empty when no line
     * is ticked.
     */
    public List<Integer> getSelectData() {
        List<Integer> mask = new ArrayList<>();
        boolean any = false;
        for (SelectRoundDeviceBean bean : data) {
            mask.add(bean.isSelect ? 1 : 0);
            any |= bean.isSelect;
        }
        if (!any) {
            mask.clear();
        }
        return mask;
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
