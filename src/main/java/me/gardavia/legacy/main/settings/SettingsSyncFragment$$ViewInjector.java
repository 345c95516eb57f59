/*
 * Binds the sync settings fragment: the cloud choice row and the restore backup row are each
 * stored as a SettingsItem and given a click listener that calls onCloudChoice or onRestoreBackup.
 * Each view is both a field and a click target, so one lookup serves both, and its description
 * names both. reset clears the fields but leaves the listeners attached.
 */
package me.gardavia.legacy.main.settings;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.gardavia.R;

public class SettingsSyncFragment$$ViewInjector<T extends me.gardavia.legacy.main.settings.SettingsSyncFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_cloud_choice, "field 'mCloudChoice' and method 'onCloudChoice'");
    // castView fails with an error naming the field if the view at this id is not a SettingsItem.
    target.mCloudChoice = (SettingsItem) finder.castView(view, R.id.btn_cloud_choice, "field 'mCloudChoice'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public final void doClick(
          View p0
        ) {
          target.onCloudChoice();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_restore_backup, "field 'mRestoreBackup' and method 'onRestoreBackup'");
    target.mRestoreBackup = (SettingsItem) finder.castView(view, R.id.btn_restore_backup, "field 'mRestoreBackup'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public final void doClick(
          View p0
        ) {
          target.onRestoreBackup();
        }
      });
  }

  @Override public void reset(T target) {
    target.mCloudChoice = null;
    target.mRestoreBackup = null;
  }
}
