/*
 * Signs the provider out only when the captured needAuthorize result is false.
 */
package me.gardavia.repository.local.settings.backup.providers.gdrive

import io.reactivex.functions.Action

internal class SignOutRunnable(private val outer: SignOutIfUnauthorizedFunction<*, *>, private val it: Boolean) :
    Action {

    override fun run() {
        if (!it) outer.provider.signOut()
    }
}
