/*
 * Signs out through the check's provider and returns true, meaning sign-in is needed again.
 */
package me.gardavia.repository.local.settings.backup.providers.gdrive

internal class SignOutFunction(private val outer: AuthCheckCallable<*>) : () -> Boolean {
    override fun invoke(): Boolean {
        outer.provider.signOut()
        return true
    }
}
