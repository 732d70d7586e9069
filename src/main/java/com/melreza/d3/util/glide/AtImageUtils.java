/*
 * Wraps Glide image loading into ImageViews behind static helpers, each building a RequestOptions
 * for one display style (placeholders, error images, rounded or circular crops, fixed sizes,
 * thumbnails, priority) and starting the load. Most helpers first call checkContext and silently
 * skip the load when the context is null or a destroyed Activity. The others take a RequestManager
 * or Activity, or skip that check. Also converts dp to pixels and builds rounded, stroked or
 * filled background drawables with DrawableCreator.
 */
package com.melreza.d3.util.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.melreza.d3.R;
import com.melreza.d3.util.Util;
import com.noober.background.drawable.DrawableCreator;

import java.io.File;

public class AtImageUtils {
    /**
     * Returns true when the load must be skipped; Glide rejects loads started for a destroyed
     * Activity. Non-Activity contexts and devices below API 17 always pass, because isDestroyed
     * exists only from that level.
     */
    private static boolean checkContext(Context context) {
        if (context == null) {
            return true;
        }
        if (context instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return ((Activity) context).isDestroyed();
        }

        return false;
    }

    /**
     * A placeholderRes of 0 means "no placeholder": the load then uses Glide's defaults without
     * the caching options. Any other id serves as both placeholder and error image.
     */
    public static void showImage(Context context, ImageView imageView,String imageUrl, int placeholderRes) {
        if (checkContext(context)) {
            return;
        }
        if (placeholderRes == 0) {
            Glide.with(context)
                    .load(imageUrl)
                    .into(imageView);
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .skipMemoryCache(false) //开启内存缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);  //只缓存最终图片
        Glide.with(context)
                .load(imageUrl)
                .apply(options)
                .into(imageView);
    }
    /**
     * Unlike showImage, a placeholderRes of 0 still applies the memory and RESOURCE disk cache
     * settings; only the placeholder and error images are dropped.
     */
    public static void showImageForBigImg(Context context, ImageView imageView,String imageUrl, int placeholderRes) {
        if (checkContext(context)) {
            return;
        }
        if (placeholderRes == 0) {
            RequestOptions   options = new RequestOptions()
                    .skipMemoryCache(false) //开启内存缓存
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);  //只缓存最终图片
            Glide.with(context)
                    .load(imageUrl)
                    .apply(options)
                    .into(imageView);
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .skipMemoryCache(false) //开启内存缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);  //只缓存最终图片
        Glide.with(context)
                .load(imageUrl)
                .apply(options)
                .into(imageView);
    }
    /**
     * 展示圆角图
     * @param context
     * @param imageView
     * @param imageUrl
     */
    public static void showImageRound(Context context, ImageView imageView, String  imageUrl) {
        if (checkContext(context)) {
            return;
        }
        RoundedCorners roundedCorners= new RoundedCorners(dip2px(context,12));
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.im_pub_no_image)
                .skipMemoryCache(false) //开启内存缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)  //只缓存最终图片
                .transform(roundedCorners);
        Glide.with(context)
                .load(imageUrl)
                .apply(options)
                .into(imageView);
    }

    /**
     * 展示圆角图
     * @param context
     * @param imageView
     * @param imageUrl
     */
    public static void showImageRound(Context context, ImageView imageView, String  imageUrl,int roundSIZE) {
        if (checkContext(context)) {
            return;
        }
        RoundedCorners roundedCorners= new RoundedCorners(dip2px(context,roundSIZE));
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.im_pub_no_image)
                .skipMemoryCache(false) //开启内存缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)  //只缓存最终图片
                .transform(roundedCorners);
        Glide.with(context)
                .load(imageUrl)
                .apply(options)
                .into(imageView);
    }
    /**
     * 展示圆角图
     * @param context
     * @param imageView
     * @param imageId
     */
    public static void showImageRound(Context context, ImageView imageView, int imageId,int roundSIZE) {
        if (checkContext(context)) {
            return;
        }
        RoundedCorners roundedCorners= new RoundedCorners(dip2px(context,roundSIZE));
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.im_pub_no_image)
                .skipMemoryCache(false) //开启内存缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)  //只缓存最终图片
                .transform(roundedCorners);
        Glide.with(context)
                .load(imageId)
                .apply(options)
                .into(imageView);
    }
    /**
     * 展示默认图片
     * @param context
     * @param imageView
     * @param imageUrl
     */
    public static void showImageDefaultImg(Context context, ImageView imageView,String imageUrl) {
        if (checkContext(context)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.im_pub_no_image)
                .error(R.drawable.im_pub_no_image)
                .skipMemoryCache(false) //开启内存缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);  //只缓存最终图片
        Glide.with(context)
                .load(imageUrl)
                .apply(options)
                .into(imageView);
    }

    /**
     * 展示默认图片
     * @param context
     * @param imageView
     * @param imageUrl
     */
    public static void showImageWithDefaultImg(Context context, ImageView imageView,String imageUrl) {
        if (checkContext(context)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.im_pub_no_image)
                .error(R.drawable.im_pub_no_image)
                .skipMemoryCache(false) //开启内存缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);  //只缓存最终图片
        Glide.with(context)
                .load(imageUrl)
                .apply(options)
                .into(imageView);
    }
    /**
     * 展示默认图片，圆形裁剪
     * @param context
     * @param imageView
     * @param imageUrl
     */
    public static void showImageNewDefaultImg(Context context, ImageView imageView,String imageUrl,int defaultImg) {
        if (checkContext(context)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(defaultImg)
                .centerCrop()
                .circleCrop()
                .skipMemoryCache(false) //开启内存缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);  //只缓存最终图片
        Glide.with(context)
                .load(imageUrl)
                .apply(options)
                .into(imageView);
    }
    /**
     * 展示默认图片
     * @param context
     * @param imageView
     * @param resourceId,defaultImg
     */
    public static void showImage(Context context, ImageView imageView, int resourceId,int defaultImg) {
        if (checkContext(context)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(defaultImg)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context)
                .load(resourceId)
                .apply(options).into(imageView);
    }

    public static void showGifImage(Context context, ImageView imageView,String imageUrl,int defaultImg) {
        if (checkContext(context)) {
            return;
        }
        // The suffix check is case-sensitive, so "a.GIF" and null URLs take the else branch. Both
        // branches use the same placeholder, error, dontAnimate and RESOURCE disk caching; only
        // the else branch also sets skipMemoryCache(false) explicitly.
        if (imageUrl != null && imageUrl.endsWith(".gif")){

            RequestOptions options = new RequestOptions()
                    .placeholder(defaultImg)
                    .error(defaultImg)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(context).load(imageUrl)
                    .apply(options).into(imageView);
        }else {

            RequestOptions options = new RequestOptions()
                    .placeholder(defaultImg)
                    .error(defaultImg)
                    .dontAnimate()
                    .skipMemoryCache(false) //开启内存缓存
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);  //只缓存最终图片
            Glide.with(context)
                    .load(imageUrl)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * Sets no cache options, so Glide's default disk cache strategy applies; defaultImg is
     * placeholder only.
     */
    public static void glideLoader(Context context,String imageUrl,int defaultImg,ImageView imageView) {
        if (checkContext(context)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(defaultImg)
                .centerCrop()
                .circleCrop();
        Glide.with(context)
                .load(imageUrl)
                .apply(options)
                .into(imageView);
    }

    /**
     * Skips checkContext. override makes Glide decode to a size-by-size square before the center
     * crop; for example, size 200 gives a 200x200 result.
     */
    public static void loadThumbnail(Context context,int size,Drawable placeholder,ImageView imageView,Uri imagePath) {
        RequestOptions options = new RequestOptions()
                .placeholder(placeholder)
                .override(size, size)
                .centerCrop();
        Glide.with(context)
                .load(imagePath)
                .apply(options)
                .into(imageView);
    }

    /**
     * position is passed as the override width and size as the height; HIGH priority lets this
     * load be scheduled ahead of normal-priority requests.
     */
    public static void loadImage(Context context,int position,int size,ImageView imageView,Uri imagePath) {
        RequestOptions options = new RequestOptions()
                .override(position, size)
                .priority(Priority.HIGH);
        Glide.with(context)
                .load(imagePath)
                .apply(options)
                .into(imageView);
    }
    /**
     * Loads a local File and binds the request to the Activity's lifecycle through
     * Glide.with(activity); checkContext is not called here.
     */
    public static void loadAppDetailImg(Activity activity, File imagePath, ImageView imageView){
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.im_pub_no_image)
                .error(R.drawable.im_pub_no_image)
                .skipMemoryCache(false) //开启内存缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);  //只缓存最终图片
        Glide.with(activity)
                .load(imagePath)
                .apply(options)
                .into(imageView);
    }


    /**
     * thumbnail(0.1f) first shows a copy loaded at a tenth of the target size, e.g. 100x80 for a
     * 1000x800 view, until the full image is ready.
     */
    public static void photoSetImage(Context context, String iconUrl, int defauleIcon, int errorIcon, ImageView imageView){
        if (checkContext(context)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(defauleIcon)
                .error(errorIcon)
                .centerCrop();
        Glide.with(context)
                .load(iconUrl)
                .apply(options)
                .thumbnail(0.1f)
                .into(imageView);
    }

    /**
     * Same options and thumbnail step as photoSetImage, for a Uri source.
     */
    public static void photoSetUriImage(Context context, Uri iconUrl, int defauleIcon, int errorIcon, ImageView imageView){
        if (checkContext(context)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(defauleIcon)
                .error(errorIcon)
                .centerCrop();
        Glide.with(context)
                .load(iconUrl)
                .apply(options)
                .thumbnail(0.1f)
                .into(imageView);
    }

    /**
     * defaultIcon is both placeholder and error image, and the result is center-cropped.
     */
    public static void cashCouponImg(Context context, ImageView imageView, int defaultIcon, String imageUrl){
        if (checkContext(context)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(defaultIcon)
                .error(defaultIcon)
                .centerCrop()
                .skipMemoryCache(false) //开启内存缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);  //只缓存最终图片
        Glide.with(context)
                .load(imageUrl)
                .apply(options)
                .into(imageView);
    }
    /**
     * Only an error image is set, so the view shows its existing content while loading.
     */
    public static void vipPrivilegeImg(Context context, ImageView imageView, int defaultSrc, String imgUrl){
        if (checkContext(context)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .error(defaultSrc)
                .centerCrop()
                .skipMemoryCache(false) //开启内存缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);  //只缓存最终图片
        Glide.with(context)
                .load(imgUrl)
                .apply(options)
                .into(imageView);
    }


    /**
     * The caller supplies the RequestManager, so the load follows the caller's lifecycle and no
     * context check is made. The thumbnail loads at half the requested size, e.g. 150x150 when
     * imageSize is 300.
     */
    public static void photoGridImg(RequestManager glide, int imageSize,
                                    int defauleIcon,int errorIcon, ImageView thumbnail,File path){
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .dontAnimate()
                .override(imageSize, imageSize)
                .placeholder(defauleIcon)
                .error(errorIcon);

        glide.load(path)
                .apply(options)
                .thumbnail(0.5f)
                .into(thumbnail);
    }
    /**
     * Identical to photoGridImg except that the source is a Uri instead of a File.
     */
    public static void photoGridImgTwo(RequestManager glide, int imageSize,
                                       int defauleIcon,int errorIcon, ImageView thumbnail,Uri path ){
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .dontAnimate()
                .override(imageSize, imageSize)
                .placeholder(defauleIcon)
                .error(errorIcon);

        glide.load(path)
                .apply(options)
                .thumbnail(0.5f)
                .into(thumbnail);
    }

    /**
     * Only center-crops; no placeholder, error image or cache options are set.
     */
    public static void showYiGuoQiImage(Context context, ImageView imageView, String imageUrl) {
        if (checkContext(context)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .centerCrop();
        Glide.with(context)
                .load(imageUrl)
                .apply(options).into(imageView);
    }

    /**
     * Builds the same options as choiceCuttingImg: shared no-image drawable, HIGH priority, and
     * GlideRoundTransform with argument 5.
     */
    public static void showImageCuttingImg(Context context, ImageView imageView, String imageUrl) {
        if (checkContext(context)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.im_pub_no_image)
                .error(R.drawable.im_pub_no_image)
                .skipMemoryCache(false) //开启内存缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)  //只缓存最终图片
                .priority( Priority.HIGH)
                .transform(new GlideRoundTransform(5));
        Glide.with(context)
                .load(imageUrl)
                .apply(options)
                .into(imageView);
    }

    public static void choiceCuttingImg(Context context, ImageView imageView, String imageUrl) {
        if (checkContext(context)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.im_pub_no_image)
                .error(R.drawable.im_pub_no_image)
                .skipMemoryCache(false) //开启内存缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)  //只缓存最终图片
                .priority( Priority.HIGH)
                .transform(new GlideRoundTransform(5));
        Glide.with(context)
                .load(imageUrl)
                .apply(options)
                .into(imageView);
    }

    /**
     * Like choiceCuttingImg, but the caller chooses the placeholder and error image, and
     * GlideRoundTransform gets 4.
     */
    public static void newPrivilegeImg(Context context, ImageView imageView,int defaultImg, String imageUrl) {
        if (checkContext(context)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(defaultImg)
                .error(defaultImg)
                .skipMemoryCache(false) //开启内存缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)  //只缓存最终图片
                .priority( Priority.HIGH)
                .transform(new GlideRoundTransform(4));
        Glide.with(context)
                .load(imageUrl)
                .apply(options)
                .into(imageView);
    }


    /**
     * Adding 0.5 before the int cast rounds positive results to the nearest pixel: 12dp at density
     * 2.75 gives 33.5, which becomes 33, and 1dp at 1.5 gives 2.0, which becomes 2.
     */
    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Produces a white rectangle with a 1dp border in strokeColor and roundDp corners; radius and
     * stroke width go through Util.dip2px, not this class's dip2px.
     */
    public static Drawable setViewLineBg(Context context, int strokeColor, int roundDp) {
        return new DrawableCreator.Builder()
                .setCornersRadius(Util.dip2px(context, roundDp))
                .setSolidColor(context.getResources().getColor(R.color.white))
                .setStrokeColor(strokeColor)
                .setStrokeWidth(Util.dip2px(context, 1))
                .build();
    }

    /**
     * Fill and stroke use the same color, so the shape looks solid, with fixed 12dp corners; no
     * stroke width is set.
     */
    public static Drawable setStateBg(Context context, int strokeColor) {
        return new DrawableCreator.Builder()
                .setCornersRadius(Util.dip2px(context, 12))
                .setSolidColor(strokeColor)
                .setStrokeColor(strokeColor)
                .build();
    }

    /**
     * Same as the two-argument setStateBg, but with a caller-chosen corner radius in dp.
     */
    public static Drawable setStateBg(Context context, int strokeColor,int roundDp) {
        return new DrawableCreator.Builder()
                .setCornersRadius(Util.dip2px(context, roundDp))
                .setSolidColor(strokeColor)
                .setStrokeColor(strokeColor)
                .build();
    }

}
