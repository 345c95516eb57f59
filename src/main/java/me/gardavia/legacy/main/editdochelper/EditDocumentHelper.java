/*
 * Base for helpers that edit one document type against a layout. It holds the shared name and
 * scans views, a country and a helper state. initViews binds the views and then sets their hints
 * and country, so the fields are usable only after it has run. The three abstract methods convert
 * between the layout and a document of type T.
 */
package me.gardavia.legacy.main.editdochelper;

import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.gardavia.R;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.k.Country2;
import me.gardavia.legacy.main.view.EditDocumentElement;
import me.gardavia.legacy.main.view.EditDocumentGroup;
import me.gardavia.legacy.main.view.EditScansElement;

public abstract class EditDocumentHelper<T extends Document> {

    @InjectView(R.id.document_scans)
    public EditScansElement mDocumentScansElement;
    @InjectView(R.id.document_name)
    public EditDocumentElement mDocumentNameElement;
    @InjectView(R.id.document_name_group)
    protected EditDocumentGroup mDocumentNameGroup;
    @InjectView(R.id.document_scans_group)
    protected EditDocumentGroup mDocumentScansGroup;

    /**
     * initViews copies this value into both groups only once, so assigning the field later does
     * not reach views that are already set up.
     */
    public Country2 country;

    /**
     * Each helper instance starts with its own state object.
     */
    public DocumentHelperState helperState = new DocumentHelperState();

    public EditDocumentHelper(Country2 country) {
        this.country = country;
    }

    protected void initViews(ViewGroup layout) {
        // Binding has to come first, because the four calls that follow dereference the fields it
        // fills.
        ButterKnife.inject(EditDocumentHelper.this, layout);
        mDocumentNameElement.setHintText(R.string.document_name_hint);
        mDocumentScansElement.setHint(R.string.document_scans_hint);
        mDocumentNameGroup.setCountry(country);
        mDocumentScansGroup.setCountry(country);
    }


    /**
     * Subclasses build a new document from the layout, fill the layout from an existing one, or
     * build one from imported text.
     */
    public abstract T createDocument(ViewGroup documentValue);

    public abstract void updateDocument(ViewGroup documentValue, T doc, boolean newDocument);

    public abstract T createDocumentFromText(ViewGroup documentValue, String importedText);

}
