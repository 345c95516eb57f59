/*
 * Binds the notes text element and the note colour element from a layout into an EditNotesHelper,
 * after the parent injector binds the shared fields. reset nulls both again once the parent has
 * cleared its own.
 */
package me.gardavia.legacy.main.editdochelper.international;

import butterknife.ButterKnife;

import me.gardavia.R;
import me.gardavia.legacy.main.editdochelper.EditDocumentHelper$$ViewInjector;

public class EditNotesHelper$$ViewInjector<T extends EditNotesHelper> extends EditDocumentHelper$$ViewInjector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        super.inject(finder, target, source);

        target.mNotesElement = finder.castView(finder.findRequiredView(source, R.id.notes, "field 'mNotesElement'"), R.id.notes, "field 'mNotesElement'");
        target.mColorElement = finder.castView(finder.findRequiredView(source, R.id.note_color, "field 'mColorElement'"), R.id.note_color, "field 'mColorElement'");
    }

    @Override public void reset(T target) {
        super.reset(target);

        target.mNotesElement = null;
        target.mColorElement = null;
    }
}
