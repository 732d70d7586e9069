/*
 * Shows a tips dialog with the tipsDialogStyle theme and a transparent window background, whose
 * close button dismisses it.
 */
package com.melreza.d3.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.melreza.d3.R;

public class TipsFragment extends DialogFragment {
    private ImageButton ib_close_tips;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.tipsDialogStyle);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is dereferenced without a check, so this fragment must be shown as a dialog;
        // embedded in a layout it would throw a NullPointerException.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//去除dialog背景
        View view = inflater.inflate(R.layout.fragment_tips, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        ib_close_tips = (ImageButton) view.findViewById(R.id.ib_close_tips);
        ib_close_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
}
