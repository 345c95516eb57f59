/*
 * Binds CheckBoxElement's value text and check box by id from the source view, casting each into
 * the target's field. reset clears both fields back to null.
 */
package me.gardavia.legacy.main.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.gardavia.R;

public class CheckBoxElement$$ViewInjector<T extends CheckBoxElement> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.mValueView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.value, "field 'mValueView'"), R.id.value, "field 'mValueView'");
    target.mCheckBox = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.checkbox, "field 'mCheckBox'"), R.id.checkbox, "field 'mCheckBox'");
  }

  @Override public void reset(T target) {
    target.mValueView = null;
    target.mCheckBox = null;
  }
}
