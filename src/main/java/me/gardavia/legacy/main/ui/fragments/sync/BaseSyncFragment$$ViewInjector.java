/*
 * Binds the three views that BaseSyncFragment marks with @InjectView. inject finds each required
 * view by id in the source and casts it into the target's field. reset sets the same three fields
 * back to null, and the fragment's null checks on its views rely on that.
 */
package me.gardavia.legacy.main.ui.fragments.sync;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.gardavia.R;

public class BaseSyncFragment$$ViewInjector<T extends BaseSyncFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.mMainInfo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.lbl_sync_summary, "field 'mMainInfo'"), R.id.lbl_sync_summary, "field 'mMainInfo'");
    target.mProgressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'"), R.id.progress_bar, "field 'mProgressBar'");
    target.mButtonCancel = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_cancel, "field 'mButtonCancel'"), R.id.btn_cancel, "field 'mButtonCancel'");
  }

  @Override public void reset(T target) {
    target.mMainInfo = null;
    target.mProgressBar = null;
    target.mButtonCancel = null;
  }
}
