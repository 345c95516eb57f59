/*
 * Postpone button: records the pending update through installUpdate, passing isTaskRoot as forced,
 * then dismisses the dialog.
 */
package me.gardavia.screens.start.splash

import android.view.View
import androidx.appcompat.app.AlertDialog

internal class UpdateLaterListener(
    private val activity: SplashActivity,
    private val dialogHolder: () -> AlertDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.splashViewModel.installUpdate(activity.isTaskRoot)
        dialogHolder().dismiss()
    }
}
