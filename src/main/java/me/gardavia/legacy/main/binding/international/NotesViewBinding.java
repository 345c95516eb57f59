/*
 * Shows a Notes document: the constructor injects the two views, and bindDocument writes the notes
 * text and then binds the first-page background image.
 */
package me.gardavia.legacy.main.binding.international;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.gardavia.R;
import me.gardavia.legacy.main.binding.DocumentBinding;
import me.gardavia.legacy.main.binding.ImageBinder;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.international.Notes;
import me.gardavia.legacy.main.image.PageType;
import me.gardavia.legacy.main.util.views.TextSetter;

/**
 * Binds a notes document to its views.
 */
public class NotesViewBinding implements DocumentBinding {
    @InjectView(R.id.page1Background)
    ImageView mPage1Background;

    @InjectView(R.id.notes)
    TextView mNotes;

    public NotesViewBinding(View view) {
        ButterKnife.inject(this, view);
    }

    @Override
    public final boolean bindDocument(Context context, Document document) {
        Notes notes = (Notes) document;

        TextSetter.setText(mNotes, notes.notes);

        // The text is set before the image, so it is shown even when this returns false; the
        // result is whatever ImageBinder reports for the Page1 image of the Notes class.
        return ImageBinder.bindImage(mPage1Background, notes.getClass(), PageType.Page1);
    }
}
