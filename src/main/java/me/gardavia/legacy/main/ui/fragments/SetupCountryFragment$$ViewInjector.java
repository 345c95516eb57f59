/*
 * Wires the four country rows of a SetupCountryFragment layout to its click handlers through
 * debouncing listeners, without storing any view in a field. Each row is required, so a layout
 * missing one fails injection with the quoted method name.
 */
package me.gardavia.legacy.main.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.gardavia.R;

public class SetupCountryFragment$$ViewInjector<T extends SetupCountryFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.russia_item, "method 'onRussiaClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public final void doClick(View v) {
                target.onRussiaClick();
            }
        });
        view = finder.findRequiredView(source, R.id.ukraine_item, "method 'onUkraineClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public final void doClick(View v) {
                target.onUkraineClick();
            }
        });
        view = finder.findRequiredView(source, R.id.kazakhstan_item, "method 'onKazakhstanClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public final void doClick(View v) {
                target.onKazakhstanClick();
            }
        });
        view = finder.findRequiredView(source, R.id.other_item, "method 'onOtherClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public final void doClick(View v) {
                target.onOtherClick();
            }
        });
    }

    /**
     * Empty because inject assigns no fields; the listeners stay on the views themselves.
     */
    @Override public void reset(T target) {
    }
}
