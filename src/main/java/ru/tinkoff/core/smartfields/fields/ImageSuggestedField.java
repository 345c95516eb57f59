/*
 * Shows a string field whose full view shows a drawable image in place of the suggestion list. The
 * image and its scale mode come from setters or from the parcel, where they follow the base class
 * data in the order imagesResId then asSize. Suggest providers are rejected.
 */
package ru.tinkoff.core.smartfields.fields;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import me.gardavia.R;
import ru.tinkoff.core.smartfields.suggest.SuggestProvider;

public class ImageSuggestedField extends StringSmartField {

    /**
     * Zero means no image.
     */
    private int imagesResId = 0;
    private boolean asSize;
    private ImageView imageView;

    @Override
    public void fillByParcel(Parcel parcel) {
        super.fillByParcel(parcel);
        // Read after the base data, in the same order writeToParcel writes them.
        imagesResId = parcel.readInt();
        asSize = parcel.readInt() != 0;
    }

    @Override
    protected View onCreateFullView(Context context, ViewParent parent) {
        ViewGroup view = (ViewGroup) super.onCreateFullView(context, parent);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler);

        // The image takes the recycler's child index so it sits where the list was.
        int index = view.indexOfChild(recyclerView);
        view.removeViewAt(index);

        LayoutInflater inflater = LayoutInflater.from(context);
        imageView = (ImageView) inflater.inflate(R.layout.core_image_view, view, false);
        // When asSize is true the drawable is centered at its own size; otherwise it is scaled
        // down to fit. This is set only at creation, so setAsSize affects views created later.
        imageView.setScaleType(asSize ? ImageView.ScaleType.CENTER : ImageView.ScaleType.CENTER_INSIDE);
        view.addView(imageView, index);

        if (imagesResId != 0) {
            Drawable drawable = ContextCompat.getDrawable(view.getContext(), imagesResId);
            imageView.setImageDrawable(drawable);
        }
        return view;
    }

    @Override
    public void releaseView() {
        super.releaseView();
        // Cleared so setImagesResId stops touching the released view.
        imageView = null;
    }

    public void setAsSize(boolean asSize) {
        this.asSize = asSize;
    }

    public void setImagesResId(int imagesResId) {
        this.imagesResId = imagesResId;
        if (imageView != null) {
            // Updates a live view; 0 clears the image.
            Drawable drawable = imagesResId != 0 ? ContextCompat.getDrawable(imageView.getContext(), imagesResId) : null;
            imageView.setImageDrawable(drawable);
        }
    }

    @Override
    public void setSuggestProvider(SuggestProvider suggestProvider) {
        // Any non-null provider throws; null is passed on to the base class.
        if (suggestProvider != null) {
            throw new UnsupportedOperationException("no suggest providers for ImageSuggestedField, implement it if need");
        }
        super.setSuggestProvider(null);
    }

    @Override
    public void writeToParcel(Parcel parcel) {
        super.writeToParcel(parcel);
        parcel.writeInt(imagesResId);
        parcel.writeInt(asSize ? 1 : 0);
    }

}
