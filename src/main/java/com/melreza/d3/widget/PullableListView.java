package com.melreza.d3.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.melreza.d3.R;

/**
 * List that loads its next page when pulled up at its end. A footer below the rows shows the
 * state: "pull up for more", "loading" or "no more data".
 * <p>
 * A load starts (OnLoadListener.onLoad) when the last data row is on screen, the footer is visible,
 * more data is expected and no load is running, and the finger is not down. The caller ends it
 * with finishLoading() (a page came), setHasMoreData(false) (nothing more) or
 * setLoadmoreVisible(false) (footer hidden).
 */
public class PullableListView extends ListView {

    private static final int STATE_IDLE = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_NO_MORE = 2;

    private OnLoadListener onLoadListener;
    private OnScrollListener userScrollListener;
    private final View footerContent;
    private final View footerProgress;
    private final TextView footerText;
    private int state = STATE_IDLE;
    private boolean hasMoreData = true;
    private boolean touching;

    public PullableListView(Context context) {
        this(context, null);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View footer = LayoutInflater.from(context).inflate(R.layout.view_pullable_footer, this, false);
        footerContent = footer.findViewById(R.id.pullable_footer_content);
        footerProgress = footer.findViewById(R.id.pullable_footer_progress);
        footerText = (TextView) footer.findViewById(R.id.pullable_footer_text);
        addFooterView(footer, null, false);
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (userScrollListener != null) {
                    userScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (userScrollListener != null) {
                    userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                checkLoad();
            }
        });
        updateFooter();
    }

    /**
     * The caller's listener gets every scroll event; the list keeps watching for its end.
     */
    @Override
    public void setOnScrollListener(OnScrollListener l) {
        userScrollListener = l;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
        }
        boolean handled = super.dispatchTouchEvent(ev);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            checkLoad();
        }
        return handled;
    }

    /**
     * The last data row is on screen (an empty list has nothing to continue from).
     */
    private boolean reachBottom() {
        int rows = getCount() - getHeaderViewsCount() - getFooterViewsCount();
        return rows > 0 && getLastVisiblePosition() >= getHeaderViewsCount() + rows - 1;
    }

    private void checkLoad() {
        if (onLoadListener != null && !touching && hasMoreData && state == STATE_IDLE
                && footerContent.getVisibility() == VISIBLE && reachBottom()) {
            state = STATE_LOADING;
            updateFooter();
            onLoadListener.onLoad(this);
        }
    }

    private void updateFooter() {
        footerProgress.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        if (state == STATE_LOADING) {
            footerText.setText(R.string.widget_pull_loading);
        } else if (state == STATE_NO_MORE) {
            footerText.setText(R.string.widget_pull_no_more);
        } else {
            footerText.setText(R.string.widget_pull_up_more);
        }
    }

    public void setOnLoadListener(OnLoadListener listener) {
        this.onLoadListener = listener;
    }

    /**
     * Ends the running load: the next pull at the end loads again.
     */
    public void finishLoading() {
        state = hasMoreData ? STATE_IDLE : STATE_NO_MORE;
        updateFooter();
    }

    /**
     * true: more pages are expected (ends a running load); false: the footer says there is no
     * more data and no load starts.
     */
    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
        state = hasMoreData ? STATE_IDLE : STATE_NO_MORE;
        updateFooter();
    }

    /**
     * Shows or hides the footer; a hidden footer ends a running load and none starts.
     */
    public void setLoadmoreVisible(boolean visible) {
        footerContent.setVisibility(visible ? VISIBLE : GONE);
        if (!visible && state == STATE_LOADING) {
            state = STATE_IDLE;
            updateFooter();
        }
    }

    /**
     * Shows or hides the footer's state text.
     */
    public void setStateTextViewVisible(boolean visible) {
        footerText.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Asked for the next page when the list is pulled up at its end.
     */
    public interface OnLoadListener {
        void onLoad(PullableListView pullableListView);
    }
}
