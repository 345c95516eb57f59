/*
 * Binds the four shared view fields of a document edit helper to their layout ids and clears them.
 * inject finds each view in the source, casts it to the field's type and assigns it to the target,
 * and reset sets the same four fields to null. The helper's initViews relies on inject having
 * filled all four before it configures them.
 */
package me.gardavia.legacy.main.editdochelper;

import android.view.View;

import butterknife.ButterKnife;

import me.gardavia.R;
import me.gardavia.legacy.main.view.EditDocumentElement;
import me.gardavia.legacy.main.view.EditDocumentGroup;
import me.gardavia.legacy.main.view.EditScansElement;

public class EditDocumentHelper$$ViewInjector<T extends EditDocumentHelper> implements ButterKnife.Injector<T> {
    public EditDocumentHelper$$ViewInjector() {
    }

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // A layout without one of these ids, or with a view of the wrong type, stops injection
        // with an exception naming the field.
        target.mDocumentScansElement = (EditScansElement) finder.castView((View) finder.findRequiredView(source, R.id.document_scans, "field 'mDocumentScansElement'"), R.id.document_scans, "field 'mDocumentScansElement'");
        target.mDocumentNameElement = (EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.document_name, "field 'mDocumentNameElement'"), R.id.document_name, "field 'mDocumentNameElement'");
        target.mDocumentNameGroup = (EditDocumentGroup) finder.castView((View) finder.findRequiredView(source, R.id.document_name_group, "field 'mDocumentNameGroup'"), R.id.document_name_group, "field 'mDocumentNameGroup'");
        target.mDocumentScansGroup = (EditDocumentGroup) finder.castView((View) finder.findRequiredView(source, R.id.document_scans_group, "field 'mDocumentScansGroup'"), R.id.document_scans_group, "field 'mDocumentScansGroup'");
    }

    @Override
    public void reset(T target) {
        // After reset, the helper must be injected again before its views are used.
        target.mDocumentScansElement = null;
        target.mDocumentNameElement = null;
        target.mDocumentNameGroup = null;
        target.mDocumentScansGroup = null;
    }
}
