/*
 * Butter Knife binding for ServicesActivity. inject finds the services RecyclerView by id, failing
 * if it is absent, and casts it into recyclerView; reset nulls the field.
 */
package me.gardavia.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import me.gardavia.R;

// Generated code from Butter Knife. Do not modify!
public class ServicesActivity$$ViewInjector<T extends ServicesActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.services_recycler_view, "field 'recyclerView'"), R.id.services_recycler_view, "field 'recyclerView'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
  }
}
