package me.gardavia.helpers

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object IntentFactory {
    /**
     * Opens the uri in another app; the read grant lets it open files this app serves.
     */
    fun viewIntent(uri: Uri, mimeType: String): Intent = Intent(Intent.ACTION_VIEW)
        .setDataAndType(uri, mimeType)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

    fun createViewIntent(uri: Uri, mimeType: String): Intent = viewIntent(uri, mimeType)

    fun create(context: Context): Intent = AppSettingsIntents.create(context)

    /**
     * The system screen of this app's settings, where a permission denied for good can be granted.
     */
    object AppSettingsIntents {
        fun create(context: Context): Intent =
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
    }
}
