/*
 * Shows a document as a list row. The constructor inflates the row layout and injects its views.
 * bind builds a request on imageLoader for the thumbnail, lets createTransformation optionally add
 * to it, hands over the image view, and sets the title. Because bind is final, subclasses can
 * change the thumbnail only through createTransformation.
 */
package me.gardavia.legacy.main.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.h.a.ag;
import com.h.a.v;
import com.h.a.z;

import me.gardavia.R;

public class DefaultListRowViewHolder extends BaseDocumentViewHolder {
    @InjectView(R.id.thumbnail_image)
    ImageView mThumbnailImage;

    @InjectView(R.id.title)
    TextView mTitle;

    @InjectView(R.id.list_document_item_progress_bar)
    ProgressBar mProgressBar;

    public DefaultListRowViewHolder(LayoutInflater inflater, ViewGroup container, v imageLoader, com.e.a.c_2 clickHandler) {
        super(inflater, container, R.layout.row_default_list_document_item, imageLoader, clickHandler);
        ButterKnife.inject(this, itemView);
    }

    @Override
    public final void bind(DocumentBindings document){
        z request = imageLoader.a(document.getThumbnailUri());
        request.a(itemView.getContext());
        request.a(R.drawable.ic_default_document_icon);

        ag transformation = createTransformation(document);
        if(transformation != null){
            request.a(transformation);
        }

        // Both callback methods hide the progress bar, whichever one the request invokes.
        request.a(mThumbnailImage, new com.h.a.e_2() {
                    @Override
                    public void a() {
                        mProgressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void b() {
                        mProgressBar.setVisibility(View.GONE);
                   }
                });


        mTitle.setText(document.model.name);
    }

    /**
     * Returns null here, so bind adds nothing to the request. An override's non-null result is
     * passed to the request before the image view is supplied.
     */
    public ag createTransformation(DocumentBindings document) {
        return null;
    }
}
