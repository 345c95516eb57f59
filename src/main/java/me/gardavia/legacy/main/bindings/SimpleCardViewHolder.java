/*
 * Shows a document as a card with a thumbnail, a title and up to two label/value pairs taken from
 * the document's additional fields. The constructor inflates the layout and injects the views. It
 * also gives the pair container a 1 dp border and prepares a tinted loading drawable, which bind
 * passes into each thumbnail request of this holder. bind hides empty pairs with INVISIBLE, so the
 * card keeps its size.
 */
package me.gardavia.legacy.main.bindings;

import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.h.a.ag;
import com.h.a.v;
import com.h.a.z;

import me.gardavia.R;
import me.gardavia.legacy.main.ui.drawable.BorderDrawable;
import me.gardavia.legacy.main.util.ui.TextSetter;

public class SimpleCardViewHolder extends BaseDocumentViewHolder<ExtendedDocumentBindings> {
    @InjectView(R.id.thumbnail_image)
    protected ImageView mThumbnailImage;

    @InjectView(R.id.title)
    public TextView mTitle;

    @InjectView(R.id.additional_data_container)
    public View mAdditionalDataContainer;

    @InjectView(R.id.title_1)
    public TextView mSerialTitle;
    @InjectView(R.id.title_2)
    public TextView mNumberTitle;
    @InjectView(R.id.value_1)
    public TextView mSerialValue;
    @InjectView(R.id.value_2)
    public TextView mNumberValue;

    private Drawable loadingDrawable;

    public SimpleCardViewHolder(LayoutInflater inflater, ViewGroup container, v imageLoader, com.e.a.c_2 clickHandler) {
        super(inflater, container, R.layout.row_simple_card_document_item, imageLoader, clickHandler);
        // Must come before the next line, which reads mAdditionalDataContainer; before injection
        // that field is null.
        ButterKnife.inject(this, itemView);
        // The border width is 1 dp, converted to pixels for this context's display.
        mAdditionalDataContainer.setBackgroundDrawable(new BorderDrawable(TextSetter.dpToPx(mAdditionalDataContainer.getContext(), 1.0F)));

        // Tint the platform's indeterminate progress drawable with the accent color
        TypedArray ta = itemView.getContext().obtainStyledAttributes(android.R.style.Widget_DeviceDefault_ProgressBar, new int[] { android.R.attr.indeterminateDrawable });
        loadingDrawable = ta.getDrawable(0);
        // recycle comes only after getDrawable, since a TypedArray cannot be read once it is
        // recycled.
        ta.recycle();
        // The style may define no indeterminate drawable. In that case no tint is applied and bind
        // passes the null on.
        if(loadingDrawable != null){
            loadingDrawable.setColorFilter(itemView.getResources().getColor(R.color.accent_500), PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public void bind(ExtendedDocumentBindings document){
        Uri uri = document.getThumbnailUri();

        z request = this.imageLoader.a(uri);
        request.a(loadingDrawable);
        request.a(itemView.getContext());
        request.a(R.drawable.ic_default_document);

        ag transformation = createTransformation(document);
        if(transformation != null){
            request.a(transformation);
        }

        // With a null callback, nothing in this holder reacts to the load finishing, unlike the
        // Default holders.
        request.a(mThumbnailImage, null);

        mTitle.setText(document.model.name);

        ((CardView)itemView).setCardBackgroundColor(document.getBackgroundColor());

        // getAdditionalFields must return a non-null array. Example: with one field titled Serial
        // and a null value, both pairs become INVISIBLE. With two fields whose titles and values
        // are all filled, both pairs show.
        AdditionalField[] additionalFields = document.getAdditionalFields();
        if(additionalFields.length > 0){
            String serialText = additionalFields[0].value;
            String serialTitle = additionalFields[0].title;
            // A pair shows only when both its title and its value are non-empty; otherwise both of
            // its views hide together.
            if(TextUtils.isEmpty(serialText) || TextUtils.isEmpty(serialTitle)){
                mSerialTitle.setVisibility(View.INVISIBLE);
                mSerialValue.setVisibility(View.INVISIBLE);
            } else {
                mSerialTitle.setVisibility(View.VISIBLE);
                mSerialValue.setVisibility(View.VISIBLE);
                mSerialTitle.setText(serialTitle);
                mSerialValue.setText(serialText);
            }
            if(additionalFields.length > 1){
                String numberText = additionalFields[1].value;
                String numberTitle = additionalFields[1].title;
                if(TextUtils.isEmpty(numberText) || TextUtils.isEmpty(numberTitle)){
                    mNumberTitle.setVisibility(View.INVISIBLE);
                    mNumberValue.setVisibility(View.INVISIBLE);
                } else {
                    mNumberTitle.setVisibility(View.VISIBLE);
                    mNumberValue.setVisibility(View.VISIBLE);
                    mNumberTitle.setText(numberTitle);
                    mNumberValue.setText(numberText);
                }
            } else {
                // These views are hidden explicitly, because an earlier bind on the same holder
                // may have left them visible with old text.
                mNumberTitle.setVisibility(View.INVISIBLE);
                mNumberValue.setVisibility(View.INVISIBLE);
            }
        } else {
            mSerialTitle.setVisibility(View.INVISIBLE);
            mSerialValue.setVisibility(View.INVISIBLE);
            mNumberTitle.setVisibility(View.INVISIBLE);
            mNumberValue.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns null by default, so bind adds no transformation. An override's non-null result is
     * applied before the image view is supplied.
     */
    public ag createTransformation(ExtendedDocumentBindings document) {
        return null;
    }
}
