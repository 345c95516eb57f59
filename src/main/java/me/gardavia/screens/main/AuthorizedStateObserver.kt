/*
 * Passes each non-null authorized flag to the fragment and starts sync observation when it is
 * true. It then refreshes menu visibility from the stored flag, which setAuthorized has already
 * updated.
 */
package me.gardavia.screens.main

import androidx.lifecycle.Observer

class AuthorizedStateObserver<T>(private val fragment: BaseDocumentsFragment<*>) :
    Observer<T> {
    override fun onChanged(o: T) {
        if (o != null) {
            val authorized = o as Boolean
            fragment.setAuthorized(authorized)
            if (authorized) {
                fragment.observeSyncState()
            }
            fragment.updateMenuVisibility()
        }
    }
}
