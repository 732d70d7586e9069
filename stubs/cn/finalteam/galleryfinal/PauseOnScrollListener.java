/*
 * Stand-in for GalleryFinal's scroll hook, written for the project's UILPauseOnScrollListener,
 * which MyApplication hands to CoreConfig: image loading is paused while the photo grid scrolls
 * (or flings), as the two flags say, and resumed when it stops.
 */
package cn.finalteam.galleryfinal;

import android.widget.AbsListView;

public abstract class PauseOnScrollListener implements AbsListView.OnScrollListener {

    private final boolean pauseOnScroll;
    private final boolean pauseOnFling;

    public PauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
    }

    public abstract void resume();

    public abstract void pause();

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            resume();
        } else if (scrollState == SCROLL_STATE_TOUCH_SCROLL ? pauseOnScroll : pauseOnFling) {
            pause();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
