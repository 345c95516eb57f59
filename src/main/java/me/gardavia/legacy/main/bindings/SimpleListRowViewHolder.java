/*
 * Shows a document as a list row with a thumbnail, a title and up to two label/value pairs under a
 * subtitle view. bind is declared for DocumentBindings but treats its argument as
 * ExtendedDocumentBindings. It starts the thumbnail request, sets the title, then fills or hides
 * the pairs. Empty pairs use GONE, so hidden views take no space, and with no additional fields
 * the subtitle view is hidden.
 */
package me.gardavia.legacy.main.bindings;

import android.net.Uri;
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

public class SimpleListRowViewHolder extends BaseDocumentViewHolder {
    @InjectView(R.id.thumbnail_image)
    protected ImageView mThumbnailImage;

    @InjectView(R.id.title)
    public TextView mTitle;

    @InjectView(R.id.title_1)
    protected TextView mSerialTitle;
    @InjectView(R.id.value_1)
    protected TextView mSerialValue;

    @InjectView(R.id.title_2)
    protected TextView mNumberTitle;
    @InjectView(R.id.value_2)
    protected TextView mNumberValue;

    @InjectView(R.id.sub_title)
    protected View subtitleView;

    public SimpleListRowViewHolder(LayoutInflater inflater, ViewGroup container, v imageLoader, com.e.a.c_2 clickHandler) {
        super(inflater, container, R.layout.row_simple_list_document_item, imageLoader, clickHandler);
        ButterKnife.inject(this, itemView);
    }

    @Override
    public final void bind(DocumentBindings document){
        // Any document that is not an ExtendedDocumentBindings throws ClassCastException here.
        ExtendedDocumentBindings exDocument = (ExtendedDocumentBindings) document;

        Uri uri = exDocument.getThumbnailUri();

        z request = this.imageLoader.a(uri);
        request.a(itemView.getContext());
        request.a(R.drawable.ic_default_document_icon);

        ag transformation = createTransformation(exDocument);
        if(transformation != null){
            request.a(transformation);
        }

        // No callback is given, so nothing in this holder reacts to the load finishing.
        request.a(mThumbnailImage, null);

        mTitle.setText(exDocument.model.name);

        // Expects a non-null array. Example: with two fields where the second has an empty title,
        // the first pair shows, the second pair is set to GONE, and subtitleView stays visible.
        AdditionalField[] additionalFields = exDocument.getAdditionalFields();
        if(additionalFields.length > 0){

            String s = additionalFields[0].value;
            String serialTitle = additionalFields[0].title;
            if(TextUtils.isEmpty(s) || TextUtils.isEmpty(serialTitle)){
                mSerialTitle.setVisibility(View.GONE);
                mSerialValue.setVisibility(View.GONE);
            } else {
                mSerialTitle.setVisibility(View.VISIBLE);
                mSerialValue.setVisibility(View.VISIBLE);
                mSerialTitle.setText(serialTitle);
                mSerialValue.setText(s);
            }

            if(additionalFields.length > 1){
                String result = additionalFields[1].value;
                String numberTitle = additionalFields[1].title;
                if(TextUtils.isEmpty(result) || TextUtils.isEmpty(numberTitle)){
                    mNumberTitle.setVisibility(View.GONE);
                    mNumberValue.setVisibility(View.GONE);
                } else {
                    mNumberTitle.setVisibility(View.VISIBLE);
                    mNumberValue.setVisibility(View.VISIBLE);
                    mNumberTitle.setText(numberTitle);
                    mNumberValue.setText(result);
                }
            } else {
                mNumberTitle.setVisibility(View.GONE);
                mNumberValue.setVisibility(View.GONE);
            }

            // Shown whenever at least one field exists, even if both pairs ended up GONE.
            subtitleView.setVisibility(View.VISIBLE);
        } else {
            subtitleView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null by default, which leaves the request without a transformation. Since bind is
     * final, overriding this is the only way for a subclass to alter the thumbnail.
     */
    public ag createTransformation(ExtendedDocumentBindings exDocument) {
        return null;
    }
}
