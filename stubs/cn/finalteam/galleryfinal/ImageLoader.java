/*
 * Stand-in for GalleryFinal's image loading hook, written for the project's UILImageLoader, which
 * MyApplication hands to CoreConfig: the picker asks it to show a photo file in an ImageView.
 */
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface ImageLoader {

    void displayImage(Activity activity, String path, ImageView imageView, Drawable defaultDrawable,
                      int width, int height);

    void clearMemoryCache();
}
