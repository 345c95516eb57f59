package ru.tinkoff.core.smartfields;

import android.content.Intent;

import ru.tinkoff.core.smartfields.expandedActivityTitleProvider.ExpandedActivityTitleRender;

/**
 * Host surface that smart fields use for titles, permissions, dialogs and launching activities for
 * a result.
 */
public interface ExpandedView {

    /**
     * @return an ExpandedActivityTitleRender presenting activity title.
     */
    ExpandedActivityTitleRender getTitleRender();

    /**
     * Called when a field is shown.
     *
     * @param field a field being shown.
     */
    void onFieldShow(SmartField field);

    /**
     * @see androidx.core.app.ActivityCompat#requestPermissions(android.app.Activity, java.lang.String[], int)
     */
    void requestSmartFieldPermissions(String[] permissions, int requestCode);

    /**
     * Enables or disables user interaction with the expanded fields.
     */
    void setInteractionEnable(boolean enable);

    /**
     * Specifies whether permission setting dialog should be shown.
     *
     * @param permission the requested permission.
     */
    boolean shouldShowManualPermissionSettingDialog(String permission);

    /**
     * Shows a dialog that leads the user to the system settings to grant a permission manually.
     */
    void showManualPermissionSettingDialog(final String title, final String message);

    /**
     * Starts an activity whose result is returned to the fields.
     */
    void startSmartFieldActivityForResult(final Intent startIntent, final int requestCode);

}
