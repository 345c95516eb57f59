/*
 * Builds NavigationCommands around ready intents for the store page, autofill settings, URLs, deep
 * links and content picking, using this app's package name where needed. Because each command
 * holds a ready intent, its extras and flags are never applied, and resolution is checked when the
 * command is launched.
 */
package me.gardavia.screens.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

class StoreIntentFactory(private val context: Context) {

    fun playStoreIntent(): NavigationCommand {
        val url = "https://play.google.com/store/apps/details?id=${context.packageName}"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        return NavigationCommand(intent = intent)
    }

    fun marketIntent(): NavigationCommand {
        val url = "market://details?id=${context.packageName}"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        return NavigationCommand(intent = intent)
    }

    fun deepLinkIntent(deepLink: Uri, finishCurrent: Boolean = false): NavigationCommand {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = deepLink
            // The link opens in a fresh task that replaces the existing one.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        // An unresolvable link yields a command with no intent, which starts nothing and closes
        // the screen only if finishCurrent is true; a resolvable one always closes the screen when
        // launched from an activity.
        return if (intent.resolveActivity(context.packageManager) == null) {
            NavigationCommand(finishCurrent = finishCurrent)
        } else {
            NavigationCommand(intent = intent, finishCurrent = true)
        }
    }

    fun autofillSettingsIntent(): NavigationCommand {
        val intent = Intent(
            Settings.ACTION_REQUEST_SET_AUTOFILL_SERVICE,
            Uri.fromParts("package", context.packageName, null)
        )
        return NavigationCommand(intent = intent)
    }

    fun urlIntent(url: String): NavigationCommand {
        return NavigationCommand(intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }


    fun contentIntent(mimeType:String,resultCode:Int):NavigationCommand{
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = mimeType
        }
        val requestCode:Int = 106
        // The request code makes the picked content come back as an activity result to whichever
        // activity or fragment launches the command.
        return NavigationCommand(intent = intent, requestCode = requestCode)
    }
    companion object IntentFactoryCompanion
}
