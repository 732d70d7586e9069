/*
 * Stand-in for GalleryFinal's main configuration, written from the project's caller
 * (MyApplication): the context, image loader, theme, function settings and scroll listener.
 */
package cn.finalteam.galleryfinal;

import android.content.Context;

/**
 * Keeps the builder's values, but unlike GalleryFinal's CoreConfig it has no getters, so nothing
 * can read the stored configuration back.
 */
public class CoreConfig {

    private final Context context;
    private final ImageLoader imageLoader;
    private final ThemeConfig themeConfig;
    private final FunctionConfig functionConfig;
    private final PauseOnScrollListener pauseOnScrollListener;

    private CoreConfig(Builder builder) {
        context = builder.context;
        imageLoader = builder.imageLoader;
        themeConfig = builder.themeConfig;
        functionConfig = builder.functionConfig;
        pauseOnScrollListener = builder.pauseOnScrollListener;
    }

    public static class Builder {
        private final Context context;
        private final ImageLoader imageLoader;
        private final ThemeConfig themeConfig;
        private FunctionConfig functionConfig;
        private PauseOnScrollListener pauseOnScrollListener;

        public Builder(Context context, ImageLoader imageLoader, ThemeConfig themeConfig) {
            this.context = context;
            this.imageLoader = imageLoader;
            this.themeConfig = themeConfig;
        }

        public Builder setFunctionConfig(FunctionConfig functionConfig) {
            this.functionConfig = functionConfig;
            return this;
        }

        public Builder setPauseOnScrollListener(PauseOnScrollListener pauseOnScrollListener) {
            this.pauseOnScrollListener = pauseOnScrollListener;
            return this;
        }

        public CoreConfig build() {
            return new CoreConfig(this);
        }
    }
}
