/*
 * Returns the window only when the context is itself an Activity. Any other context, including a
 * wrapper around one, yields null.
 */
package me.gardavia.ui.views

import android.app.Activity
import android.content.Context
import android.view.Window

internal class WindowProvider(private val context: Context) : Function0<Window?> {

    override fun invoke(): Window? =
        when (context) {
            is Activity -> context.window
            else -> null
        }
}
