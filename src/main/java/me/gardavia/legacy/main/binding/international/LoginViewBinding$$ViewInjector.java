/*
 * Looks up the six views a LoginViewBinding needs in a source hierarchy and stores them in its
 * fields, and reset clears them again. inject must run before any binding code touches the fields,
 * and after reset every field is null until the next inject.
 */
package me.gardavia.legacy.main.binding.international;

import android.view.View;

import butterknife.ButterKnife;

import me.gardavia.R;

public class LoginViewBinding$$ViewInjector<T extends LoginViewBinding> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent; the
    // background and hint fields are declared as plain View, so they are stored without castView.
    view = finder.findRequiredView(source, R.id.page1Background, "field 'mBackgroundView'");
    target.mBackgroundView = view;
    view = finder.findRequiredView(source, R.id.page1Logo, "field 'mLogoView'");
    target.mLogoView = finder.castView(view, R.id.page1Logo, "field 'mLogoView'");
    view = finder.findRequiredView(source, R.id.website_url, "field 'mWebSiteUrlView'");
    target.mWebSiteUrlView = finder.castView(view, R.id.website_url, "field 'mWebSiteUrlView'");
    view = finder.findRequiredView(source, R.id.website_hint, "field 'mWebSiteHint'");
    target.mWebSiteHint = view;
    view = finder.findRequiredView(source, R.id.website_login, "field 'mWebSiteLoginView'");
    target.mWebSiteLoginView = finder.castView(view, R.id.website_login, "field 'mWebSiteLoginView'");
    view = finder.findRequiredView(source, R.id.website_password, "field 'mWebSitePasswordView'");
    target.mWebSitePasswordView = finder.castView(view, R.id.website_password, "field 'mWebSitePasswordView'");
  }

  @Override public void reset(T target) {
    target.mBackgroundView = null;
    target.mLogoView = null;
    target.mWebSiteUrlView = null;
    target.mWebSiteHint = null;
    target.mWebSiteLoginView = null;
    target.mWebSitePasswordView = null;
  }
}
