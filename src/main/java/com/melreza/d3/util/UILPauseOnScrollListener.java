package com.melreza.d3.util;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Pauses Universal Image Loader while the gallery picker's grid scrolls or flings (as the two
 * flags say) and resumes it when the grid stops.
 */
public class UILPauseOnScrollListener extends cn.finalteam.galleryfinal.PauseOnScrollListener {

    public UILPauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
        super(pauseOnScroll, pauseOnFling);
    }

    @Override
    public void resume() {
        ImageLoader.getInstance().resume();
    }

    @Override
    public void pause() {
        ImageLoader.getInstance().pause();
    }
}
