/*
 * Shows one document as a card. The constructor inflates the card layout through the base class
 * and injects the three view fields. bind then fills the title, card color and thumbnail from a
 * DocumentBindings.
 */
package me.gardavia.legacy.main.bindings;

import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.h.a.v;

import me.gardavia.R;

public class DefaultCardViewHolder extends BaseDocumentViewHolder {
    @InjectView(R.id.thumbnail_image)
    protected ImageView mThumbnailImage;

    @InjectView(R.id.title)
    protected TextView mTitle;

    @InjectView(R.id.card_document_item_progress_bar)
    ProgressBar mProgressBar;

    public DefaultCardViewHolder(LayoutInflater inflater, ViewGroup container, v imageLoader, com.e.a.c_2 clickHandler) {
        super(inflater, container, R.layout.row_default_card_document_item, imageLoader, clickHandler);
        // Must run after super so that itemView exists; until it runs, all three view fields are
        // null.
        ButterKnife.inject(this, itemView);
    }

    @Override
    public final void bind(DocumentBindings document){
        // The cast on the next line requires the inflated root to be a CardView; any other root
        // throws ClassCastException.
        mTitle.setText(document.model.name);
        ((CardView)itemView).setCardBackgroundColor(document.getBackgroundColor());

        imageLoader.a(document.getThumbnailUri())
                .a(itemView.getContext())
                .a(R.drawable.ic_default_document)
                .a(mThumbnailImage, new com.h.a.e_2() {
                    @Override
                    public void a() {
                        mProgressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void b() {
                        mProgressBar.setVisibility(View.GONE);
                   }
                });
    }
}
