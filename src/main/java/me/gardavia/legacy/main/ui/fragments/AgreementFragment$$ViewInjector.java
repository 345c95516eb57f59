/*
 * Binds AgreementFragment's WebView and progress bar into its fields, failing through
 * findRequiredView if either id is missing from the layout. reset nulls both fields, so later code
 * must check them for null.
 */
package me.gardavia.legacy.main.ui.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import me.gardavia.R;

public class AgreementFragment$$ViewInjector<T extends AgreementFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
        target.mWebView = finder.<WebView>castView(view, R.id.web_view, "field 'mWebView'");
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
        target.mProgressBar = finder.<ProgressBar>castView(view, R.id.progress_bar, "field 'mProgressBar'");
    }

    @Override public void reset(T target) {
        target.mWebView = null;
        target.mProgressBar = null;
    }
}
