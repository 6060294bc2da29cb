/*
 * Wraps Glide behind one app-wide loader whose settings apply to every later display call. The
 * setters store the placeholder and error drawables and the cache and fade switches in the shared
 * instance. Each display call reads those fields when it builds one Glide request for the URL,
 * then hands that request to the view. A setting changed after a display call therefore affects
 * only requests built afterwards.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Loads a URL's image into an ImageView, showing the loading image meanwhile and the failed
 * image when it can't be had. Glide does the fetching, decoding and caching.
 */
public class ImageLoader {

    /**
     * Created by the first getInstance call; every later call returns it, whatever context is
     * passed.
     */
    private static ImageLoader instance;

    private final Context context;
    private Drawable loadingDrawable;
    private Drawable failedDrawable;
    private boolean cacheEnabled = true;
    private boolean fadeIn = true;

    private ImageLoader(Context context) {
        // The application context is kept, so the long-lived singleton holds no Activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader(context);
        }
        return instance;
    }

    public void setLoadingImage(int resId) {
        loadingDrawable = context.getResources().getDrawable(resId);
    }

    public void setFailedImage(int resId) {
        failedDrawable = context.getResources().getDrawable(resId);
    }

    public void setLoadingBitmap(Bitmap bitmap) {
        loadingDrawable = toDrawable(bitmap);
    }

    public void setFailedBitmap(Bitmap bitmap) {
        failedDrawable = toDrawable(bitmap);
    }

    private Drawable toDrawable(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public void setFadeIn(boolean fadeIn) {
        this.fadeIn = fadeIn;
    }

    public void display(ImageView imageView, String url) {
        // With no placeholder set, what the view shows stays while loading and on failure.
        Drawable shown = imageView.getDrawable();
        // Glide is bound to the view's own context rather than the stored application context, so
        // the request follows that screen's lifecycle.
        DrawableRequestBuilder<String> request = Glide.with(imageView.getContext()).load(url)
                .placeholder(loadingDrawable != null ? loadingDrawable : shown)
                .error(failedDrawable != null ? failedDrawable : shown)
                .skipMemoryCache(!cacheEnabled)
                .diskCacheStrategy(cacheEnabled ? DiskCacheStrategy.RESULT : DiskCacheStrategy.NONE);
        // crossFade and dontAnimate are exclusive, so with fadeIn false the image appears at once.
        if (fadeIn) {
            request.crossFade();
        } else {
            request.dontAnimate();
        }
        request.into(imageView);
    }
}
