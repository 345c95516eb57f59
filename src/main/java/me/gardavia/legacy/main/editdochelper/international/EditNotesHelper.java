/*
 * Edits a free-form note. createDocument returns a Notes document holding only the default name.
 * createDocumentFromText parses the original text, then overwrites the name, scans, text and
 * colour from the form, and updateDocument copies a stored Notes back into the form. Both form
 * methods call initViews first, which binds the views and chains the name, colour and notes
 * elements in that order.
 */
package me.gardavia.legacy.main.editdochelper.international;

import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.Locale;

import me.gardavia.R;
import me.gardavia.legacy.main.App;
import me.gardavia.legacy.main.country.Country;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.international.Notes;
import me.gardavia.legacy.main.editdochelper.EditDocumentHelper;
import me.gardavia.legacy.main.editdochelper.EditDocumentUtils;
import me.gardavia.legacy.main.view.EditDocumentElement;
import me.gardavia.legacy.main.view.EditNoteColorElement;

import org.a.a.b.d_2;

public class EditNotesHelper extends EditDocumentHelper {

    @InjectView(R.id.notes)
    EditDocumentElement mNotesElement;
    @InjectView(R.id.note_color)
    EditNoteColorElement mColorElement;

    public EditNotesHelper() {
        // No country is passed to the parent; the body below sets the inherited country field from
        // the device locale.
        super(null);

        // Ukrainian locale picks Ukraine, every other locale falls back to Russia
        Locale userLocale = App.getInstance().getResources().getConfiguration().locale;
        country = d_2.a(Country.Ukraine.getLocale(), userLocale) ? Country.Ukraine : Country.Russia;
    }

    @Override
    public final Document createDocument(ViewGroup parent) {
        final Notes document = new Notes();
        // Only the default name is set; the other fields stay as the Notes constructor leaves
        // them.
        document.name = parent.getResources().getString(R.string.notes_name_default_value);

        return document;
    }

    @Override
    public final Document createDocumentFromText(ViewGroup parent, String originalText) {
        initViews(parent);

        final Notes document = new Notes(originalText);
        EditDocumentUtils.applyDocumentName(mDocumentNameElement, document, R.string.notes_name_default_value);
        document.scans.addAll(mDocumentScansElement.getInitialScans());

        document.notes = mNotesElement.getTextString();

        // A null colour leaves colorCode as the Notes constructor set it from the text.
        Notes.NoteColor noteColor = mColorElement.getColor();
        if (noteColor != null) {
            document.colorCode = noteColor.getCode();
        }

        return document;
    }

    @Override
    public final void updateDocument(ViewGroup parent, Document baseDocument, boolean isChangeable) {
        // A document of any other type makes this cast throw ClassCastException.
        final Notes document = (Notes) baseDocument;
        initViews(parent);

        mDocumentNameElement.setText(document.name);
        mDocumentScansElement.setDocumentInfo(document);

        mNotesElement.setText(document.notes);

        // The stored code goes to the colour element unchanged; createDocumentFromText later reads
        // the selection back through getColor.
        mColorElement.setColor(document.colorCode);
    }

    @Override
    protected final void initViews(ViewGroup layout) {
        super.initViews(layout);
        ButterKnife.inject(this, layout);
        // The chain runs name, then colour, then notes, which makes the notes field the last
        // element.
        EditDocumentUtils.linkElements(mDocumentNameElement, mColorElement);
        EditDocumentUtils.linkToLastElement(mColorElement, mNotesElement);

    }
}
