/*
 * Shows a fixed screen after a successful binding. onCreateView inflates the layout once, keeps
 * it, and binds it to the fields. The only action is the return image, which passes a back press
 * to the host activity.
 */
package com.melreza.d3.activity.exhibition.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melreza.d3.R;

public class BindindSuccessFragment extends Fragment {

    @Bind(R.id.iv_return_image)
    ImageView ivReturnImage;

    private View view;

    public static BindindSuccessFragment newInstance() {
        BindindSuccessFragment fragment = new BindindSuccessFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached in the field, so a re-created view hierarchy reuses the same
        // layout instance. Binding runs again every time because onDestroyView unbinds it.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_binding_success, container, false);
        }
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.iv_return_image)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return_image:
                // Back handling is left to the host activity, which decides whether this fragment
                // is popped or the activity closes.
                getActivity().onBackPressed();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
