/*
 * Shows a web image over a background view that holds a placeholder or a loading drawable.
 * loadImage records the URL, hides the image and shows the background. It then delivers a bitmap
 * from the loader's memory cache straight away or submits a load task to the executor.
 * loadListener passes every result to an optional outside listener, but only updates the view when
 * the result's URL still equals imageUrl. Stale results are dropped that way. A delivery on the
 * recorded main thread is shown at once, and any other one fades in, with fadeListener hiding the
 * background when the fade ends.
 */
package me.gardavia.legacy.main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.common.base.Objects;
import com.google.common.util.concurrent.Futures;

import me.gardavia.Attrs.Styleable;
import me.gardavia.R;
import me.gardavia.legacy.main.App;
import me.gardavia.legacy.main.image.ImageLoadListener;
import me.gardavia.legacy.main.image.ImageLoader;
import me.gardavia.legacy.main.image.ImageRequest;
import me.gardavia.legacy.main.image.ImageSize;
import me.gardavia.legacy.main.util.view.TextSetter;

public class WebImageLayout extends FrameLayout {
    /**
     * Thread of the first constructor to run, used to tell cache deliveries made during loadImage
     * apart from deliveries that reach the listener on another thread.
     */
    private static Thread mainThread;
    private static final class IdentityImagePreprocessor implements ImagePreprocessor {
        @Override
        public Bitmap process(Bitmap source) {
            return source;
        }
    }

    private final Animation.AnimationListener fadeListener = new Animation.AnimationListener() {
        @Override
        public final void onAnimationStart(Animation animation) {
        }

        @Override
        public final void onAnimationEnd(Animation animation) {
            // The background is hidden only at the end of a fade started by a load result.
            // loadImage clears fadingIn, so a cancelled fade leaves the background of the next
            // load in place.
            if (animation == fadeAnimation) {
                if (fadingIn) {
                    fadingIn = false;
                    background.setVisibility(GONE);
                }
            }
        }

        @Override
        public final void onAnimationRepeat(Animation animation) {
        }
    };

    private final ImageLoadListener loadListener = new ImageLoadListener() {
        @Override
        public void onImageLoaded(final String url, final Bitmap bitmap, Exception e) {
            // The outside listener gets every result, including errors and ones for a URL no
            // longer current, on the thread that delivered it.
            if (imageLoadListener != null) {
                imageLoadListener.onImageLoaded(url, bitmap, e);
            }

            if (e == null && Objects.equal(imageUrl, url)) {
                // Images delivered on the main thread are shown at once, without the fade-in.
                final boolean mainThread = Thread.currentThread() == WebImageLayout.mainThread;
                App.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again here because imageUrl may change between posting this
                        // runnable and running it.
                        if (Objects.equal(imageUrl, url)) {
                            loading = false;
                            image.clearAnimation();
                            image.setImageBitmap(imagePreprocessor.process(bitmap));
                            image.setVisibility(VISIBLE);
                            if (!mainThread) {
                                fadingIn = true;
                                // Reset before starting so a reused animation plays again from its
                                // beginning.
                                fadeAnimation.reset();
                                fadeAnimation.setStartTime(0);
                                image.startAnimation(fadeAnimation);
                            } else {
                                background.setVisibility(GONE);
                            }
                        }
                    }
                });
            } else if (e != null) {
                App.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (Objects.equal(imageUrl, url)) {
                            // After a failure the loading drawable stays, but clearing loading
                            // lets a later loadImage with the same URL try again.
                            loading = false;
                        }
                    }
                });
            }
        }
    };

    private ImageView background;
    private FixedAspectRatioImageView image;
    private String imageUrl;
    private Animation fadeAnimation;
    private boolean fadingIn;
    private boolean loading;
    private ImageLoader imageLoader;
    private ImageLoadListener imageLoadListener;
    /**
     * Never null: setImagePreprocessor swaps null for the identity one.
     */
    private ImagePreprocessor imagePreprocessor = new IdentityImagePreprocessor();
    /**
     * 0 means the placeholder comes from placeholderBitmap.
     */
    private int placeholderResId;
    private Bitmap placeholderBitmap;
    private int loadingResId;

    public WebImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // In the layout editor only the default layout is inflated, and no child views or
        // attributes are looked up.
        if (isInEditMode()) {
            inflate(context, R.layout.web_image_layout, this);
        } else {
            TypedArray layoutAttrs = context.obtainStyledAttributes(attrs, Styleable.WebImageLayout);
            // Index 1 may name another layout, which must hold an ImageView with id background and
            // a FixedAspectRatioImageView with id image.
            inflate(context, layoutAttrs.getResourceId(1, R.layout.web_image_layout), this);
            layoutAttrs.recycle();

            if (!isInEditMode()) {
                background = (ImageView) TextSetter.findView(this, R.id.background);
                image = (FixedAspectRatioImageView) TextSetter.findView(this, R.id.image);

                if (mainThread == null) {
                    mainThread = Thread.currentThread();
                }

                TypedArray webImageAttrs = context.obtainStyledAttributes(attrs, Styleable.WebImageView);
                placeholderResId = webImageAttrs.getResourceId(0, R.drawable.photo_placeholder);
                loadingResId = webImageAttrs.getResourceId(1, R.color.image_loading);
                webImageAttrs.recycle();

                background.setImageResource(placeholderResId);

                TypedArray attributes = context.obtainStyledAttributes(attrs, Styleable.WebImageLayout);
                fadeAnimation = AnimationUtils.loadAnimation(context, attributes.getResourceId(2, R.anim.fade_in));
                fadeAnimation.setAnimationListener(fadeListener);
                TypedValue typedValue = new TypedValue();
                // Index 0 holds an ordinal used directly as an index into
                // ImageView.ScaleType.values().
                if (attributes.getValue(0, typedValue)) {
                    image.setScaleType(ImageView.ScaleType.values()[typedValue.data]);
                }
                attributes.recycle();
            }
        }
    }

    public void setPlaceholderBitmap(Bitmap placeholder) {
        placeholderBitmap = placeholder;
        // Cleared so that loadImage(null, ...) shows this bitmap rather than the resource.
        placeholderResId = 0;
        background.setImageBitmap(placeholder);
    }

    public void setImagePreprocessor(ImagePreprocessor imagePreprocessor) {
        if (imagePreprocessor == null) {
            imagePreprocessor = new IdentityImagePreprocessor();
        }
        this.imagePreprocessor = imagePreprocessor;
    }

    public void setImageLoadCallbacks(ImageLoadListener listener) {
        imageLoadListener = listener;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        image.setScaleType(scaleType);
    }

    public ImageView.ScaleType getScaleType() {
        return image.getScaleType();
    }

    public void setImageSize(ImageSize imageSize) {
        image.setImageSize(imageSize);
    }

    public void setForceRatioType(FixedAspectRatioImageView.AspectRatioType aspectRatioType) {
        image.setForceRatioType(aspectRatioType);
    }

    public void setImageResource(int resource) {
        // Resets the URL to null so results still arriving for an earlier URL are ignored, then
        // shows the resource directly.
        loadImage(null, null);
        image.setVisibility(VISIBLE);
        image.setImageResource(resource);
        background.setVisibility(GONE);
    }

    public void setImageBitmap(Bitmap bitmap) {
        loadImage(null, null);
        image.setVisibility(VISIBLE);
        image.setImageBitmap(bitmap);
        background.setVisibility(GONE);
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public final void loadImage(String url, ImageLoader.ImageDisplayOptions options) {
        // Skipped only when the same URL is already loading. A finished or failed load of that URL
        // starts again.
        if (!Objects.equal(imageUrl, url) || !loading) {
            imageUrl = url;
            image.clearAnimation();
            image.setVisibility(GONE);
            background.setVisibility(VISIBLE);
            fadingIn = false;

            if (url == null) {
                if (placeholderResId != 0) {
                    background.setImageResource(placeholderResId);
                } else {
                    background.setImageBitmap(placeholderBitmap);
                }
                loading = false;
            } else {
                loading = true;
                background.setImageResource(loadingResId);
                ImageRequest imageRequest = new ImageRequest(options, url);
                imageRequest.imageView = image;
                imageRequest.listener = loadListener;
                ImageLoader loader = getImageLoader();
                if (imageRequest.url == null) {
                    app.logging.Logger.error("checkState failed.");
                }
                if (imageRequest.listener == null) {
                    imageRequest.listener = ImageLoader.defaultListener;
                }
                // The task is bound to this loader, and its key names the memory cache entry for
                // the request.
                ImageLoader.LoadTask task = loader.new LoadTask(imageRequest);
                String key = task.key;
                // A cached bitmap is delivered right away; otherwise the task is queued for loading.
                Bitmap bitmap = loader.configuration.memoryCache.get(key);
                // A recycled bitmap cannot be drawn, so it counts as a cache miss.
                if (bitmap == null || bitmap.isRecycled()) {
                    bitmap = null;
                }
                if (bitmap != null) {
                    // Delivered on the calling thread. From the main thread, loadListener then
                    // shows the image without a fade.
                    task.deliver(task.request.url, bitmap);
                    Futures.immediateFuture(bitmap);
                } else {
                    ImageLoader.executor.submit(task);
                }
            }
        }
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Falls back to the app-wide loader the first time, and keeps it afterwards.
     */
    public ImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = App.getInstance().imageLoader;
        }
        return imageLoader;
    }

    /**
     * Applied on the UI thread to each loaded bitmap before display. It is not used for
     * setImageBitmap, setImageResource or placeholders.
     */
    public interface ImagePreprocessor {
        Bitmap process(Bitmap source);
    }
}
