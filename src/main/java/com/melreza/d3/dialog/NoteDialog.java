package com.melreza.d3.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melreza.d3.R;
import com.melreza.d3.activity.ImagePagerActivity;
import com.melreza.d3.widget.MultiImageView;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.List;

/**
 * Shows a note (a device's remarks, an instruction) as soon as it is made: the text, the note's
 * pictures under it if there are any (a tap opens them full screen), and "确定", which closes it.
 */
public class NoteDialog extends BaseDialog {

    public NoteDialog(Context context, String note) {
        this(context, note, null);
    }

    public NoteDialog(Context context, String note, final List<String> pictures) {
        super(context);
        setCanceledOnTouchOutside(true);
        View view = getView();
        ((TextView) view.findViewById(R.id.note_text)).setText(note == null ? "" : note);
        MultiImageView images = (MultiImageView) view.findViewById(R.id.note_pictures);
        if (pictures != null && pictures.size() > 0) {
            images.setVisibility(View.VISIBLE);
            images.setList(pictures);
            images.setOnItemClickListener((v, position) -> {
                ImagePagerActivity.imageSize = new ImageSize(v.getMeasuredWidth(), v.getMeasuredHeight());
                ImagePagerActivity.startImagePagerActivity(context, pictures, position);
            });
        } else {
            images.setVisibility(View.GONE);
        }
        view.findViewById(R.id.note_ok).setOnClickListener(v -> dismiss());
        show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_note;
    }
}
