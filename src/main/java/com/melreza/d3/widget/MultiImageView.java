package com.melreza.d3.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melreza.d3.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture grid of a record: square thumbnails, three to a row, in list order. A tap on a
 * thumbnail tells the OnItemClickListener which one (its view and index). Entries starting with
 * "http" load from the net, others as local files.
 */
public class MultiImageView extends LinearLayout {

    public static final int COLUMNS = 3;

    private final List<String> images = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public MultiImageView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Shows these pictures, replacing the ones shown before; null shows none.
     */
    public void setList(List<String> lists) {
        showImages(lists, 0);
    }

    /**
     * Shows the first max pictures of lists (all of them when max is 0 or less).
     */
    protected void showImages(List<String> lists, int max) {
        images.clear();
        if (lists != null) {
            images.addAll(max > 0 && lists.size() > max ? lists.subList(0, max) : lists);
        }
        removeAllViews();
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        LinearLayout row = null;
        for (int i = 0; i < images.size(); i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                LayoutParams rowLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                rowLp.topMargin = i == 0 ? 0 : gap;
                addView(row, rowLp);
            }
            final int position = i;
            ImageView image = new SquareImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(0xFFEEEEEE);
            image.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            });
            LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            lp.rightMargin = gap;
            row.addView(image, lp);
            String uri = images.get(i);
            if (uri != null && !uri.startsWith("http") && uri.startsWith("/")) {
                uri = "file://" + uri;
            }
            if (ImageLoader.getInstance().isInited()) {
                ImageLoader.getInstance().displayImage(uri, image, Util.getImageLoaderOption());
            }
        }
        // The last row keeps its cells the same size as full rows.
        if (row != null) {
            for (int i = images.size() % COLUMNS; i != 0 && i < COLUMNS; i++) {
                View filler = new View(getContext());
                LayoutParams lp = new LayoutParams(0, 1, 1);
                lp.rightMargin = gap;
                row.addView(filler, lp);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private static class SquareImageView extends ImageView {
        SquareImageView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
