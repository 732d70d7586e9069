/*
 * Stand-in for GalleryFinal's picker theme, written from the project's caller (MyApplication),
 * which uses the default theme.
 */
package cn.finalteam.galleryfinal;

public class ThemeConfig {

    private ThemeConfig() {
    }

    public static class Builder {
        public ThemeConfig build() {
            return new ThemeConfig();
        }
    }
}
