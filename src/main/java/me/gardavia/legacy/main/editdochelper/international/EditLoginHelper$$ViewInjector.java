/*
 * Binds the login editor's website picker, URL, login, password and notes views from a layout into
 * an EditLoginHelper, and later clears them. Each view is looked up by its layout id with
 * findRequiredView and then cast with castView to the field's declared type. The quoted field name
 * is the description ButterKnife reports if a view is missing or has the wrong type.
 */
package me.gardavia.legacy.main.editdochelper.international;

import butterknife.ButterKnife;

import me.gardavia.R;
import me.gardavia.legacy.main.editdochelper.EditDocumentHelper$$ViewInjector;

public class EditLoginHelper$$ViewInjector<T extends EditLoginHelper> extends EditDocumentHelper$$ViewInjector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        // The parent injector runs first so the shared name and scan fields are bound before these
        // five subclass fields.
        super.inject(finder, target, source);

        target.mWebSitePicker = finder.castView(finder.findRequiredView(source, R.id.website_picker, "field 'mWebSitePicker'"), R.id.website_picker, "field 'mWebSitePicker'");
        target.mWebSiteUrl = finder.castView(finder.findRequiredView(source, R.id.website_url, "field 'mWebSiteUrl'"), R.id.website_url, "field 'mWebSiteUrl'");
        target.mWebSiteLogin = finder.castView(finder.findRequiredView(source, R.id.login, "field 'mWebSiteLogin'"), R.id.login, "field 'mWebSiteLogin'");
        target.mWebSitePassword = finder.castView(finder.findRequiredView(source, R.id.password, "field 'mWebSitePassword'"), R.id.password, "field 'mWebSitePassword'");
        target.mNotes = finder.castView(finder.findRequiredView(source, R.id.notes, "field 'mNotes'"), R.id.notes, "field 'mNotes'");
    }

    @Override public void reset(T target) {
        // After the parent clears its own fields, the same five fields that inject set are nulled
        // so the helper stops holding these views.
        super.reset(target);

        target.mWebSitePicker = null;
        target.mWebSiteUrl = null;
        target.mWebSiteLogin = null;
        target.mWebSitePassword = null;
        target.mNotes = null;
    }
}
