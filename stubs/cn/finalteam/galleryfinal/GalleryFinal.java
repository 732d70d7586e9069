/*
 * Stand-in for the GalleryFinal photo picker's entry point, written from the project's callers
 * (MyApplication only sets it up; nothing opens its picker, which the project does through
 * com.yuyh.library.imgsel.ISNav). init keeps the configuration.
 */
package cn.finalteam.galleryfinal;

public class GalleryFinal {

    private static CoreConfig coreConfig;

    private GalleryFinal() {
    }

    public static void init(CoreConfig config) {
        coreConfig = config;
    }
}
