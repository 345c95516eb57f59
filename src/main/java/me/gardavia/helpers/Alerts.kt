/*
 * Builds and shows AlertDialogs for plain messages, errors, permission rationales and the photo
 * limit. The plain functions at the end give Java callers the same dialogs.
 */
package me.gardavia.helpers

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import me.gardavia.R
import permissions.dispatcher.PermissionRequest

fun Context.showSimpleAlert(msg: String, title: String?) {
    val builder = AlertDialog.Builder(this)
    builder.setTitle(title)
    builder.setMessage(msg)
    // A null listener still closes the dialog when OK is pressed.
    builder.setPositiveButton(R.string.ok, null)
    builder.show()
}

fun Context.showErrorAlert(msg: String) = showSimpleAlert(msg, getString(R.string.error_title))

/**
 * OK calls proceed() and Cancel calls cancel() on the request, through the two listener classes.
 */
fun Context.showRationaleAlert(request: PermissionRequest, @StringRes messageId: Int) {
    val builder = AlertDialog.Builder(this)
    builder.setMessage(messageId)
                .setPositiveButton(R.string.ok, PositiveClickListener(request))
                .setNegativeButton(R.string.cancel, NegativeClickListener(request))
                .show()
}

fun Context.showBlobsLimitReachedAlert() {
    val builder = AlertDialog.Builder(this)
    builder.setTitle(R.string.photo_limit_exceeded_alert_title)
            .setMessage(R.string.photo_limit_exceeded_alert_message)
            .setPositiveButton(R.string.photo_limit_exceeded_ok, null)
            .show()
}

/**
 * The JVM name stops this from clashing with the extension, which compiles to the same static
 * signature (Context, String).
 */
@JvmName("showErrorAlertIn")
fun showErrorAlert(context: Context, msg: String) = context.showErrorAlert(msg)

@JvmName("showBlobsLimitReachedAlertIn")
fun showBlobsLimitReachedAlert(context: Context) = context.showBlobsLimitReachedAlert()
