/*
 * An ImageView that loads pictures through an injected Picasso instance. setPhotoFile loads a
 * local file. loadImage tries a path first, then falls back to a URI, then to a placeholder
 * resource.
 */
package me.gardavia.legacy.main.ui.controls;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

import javax.inject.Inject;

import me.gardavia.legacy.main.App;
import me.gardavia.legacy.main.model.ImageSource;

public class EncryptedPhotoView extends ImageView {
    @Inject
    Picasso picasso;

    public EncryptedPhotoView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Each constructor injects right away, so picasso is set before any load method can be
        // called.
        inject();
    }

    public EncryptedPhotoView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        inject();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public EncryptedPhotoView(final Context context, final AttributeSet attrs, final int defStyleAttr,
                              final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inject();
    }

    private void inject() {
        App.getInstance().component.inject(this);
    }

    public void setPhotoFile(final File photoFile) {
        Picasso picasso = this.picasso;
        RequestCreator requestCreator;
        if (photoFile == null) {
            // With no file, a request without a source is sent into the view instead of a file
            // load.
            requestCreator = new RequestCreator(picasso, null, 0);
        } else {
            requestCreator = picasso.load(Uri.fromFile(photoFile));
        }
        requestCreator.into(this, null);
    }

    public final void loadImage(final String path, final Uri uri, final int placeholderId) {
        if (path != null) {
            RequestCreator creator = picasso.load(ImageSource.fromPath(path));
            // The resource ID is written straight into the request's field. Before that, the
            // request must still allow a placeholder and have no drawable placeholder, and the ID
            // must be non-zero; otherwise this throws.
            if (!creator.setPlaceholder) {
                throw new IllegalStateException("Already explicitly declared as no placeholder.");
            }
            if (placeholderId == 0) {
                throw new IllegalArgumentException("Placeholder image resource invalid.");
            }
            if (creator.placeholderDrawable != null) {
                throw new IllegalStateException("Placeholder image already set.");
            }
            creator.placeholderResId = placeholderId;
            creator.into(this, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {
                    // If the path fails to load, the URI is tried, and if the URI is null the
                    // placeholder is set directly.
                    loadUriOrPlaceholder(uri, placeholderId);
                }
            });
        } else {
            loadUriOrPlaceholder(uri, placeholderId);
        }
    }

    private void loadUriOrPlaceholder(final Uri uri, final int placeholderId) {
        if (uri != null) {
            picasso.load(uri).into(this, null);
        } else {
            setImageResource(placeholderId);
        }
    }
}
