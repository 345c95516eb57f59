package ru.tinkoff.core.smartfields;

import android.content.Intent;

/**
 * What a field may ask of the screen that shows it: move on, start activities and ask for
 * permissions. ExpandedFieldsManager is the one the expanded screen gives its fields.
 */
public interface SmartFieldManager {

    ExpandedFieldsManager.FurtherFieldPerformer scrollDownwards();

    boolean isPermissionGranted(String permission);

    void requestPermissions(String[] permissions, int requestCode);

    boolean shouldShowManualPermissionSettingDialog(String permission);

    void showManualPermissionSettingDialog(String title, String message);

    void startActivityForResult(Intent intent, int requestCode);
}
