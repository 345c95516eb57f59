/*
 * Replaces the adapter's rows with each non-null suggestions list; null updates are ignored.
 */
package me.gardavia.screens.main.tabs.accounts.add.password

import androidx.lifecycle.Observer

class SuggestionsObserver<T>(private val activity: AccountPasswordActivity) : Observer<T> {
    override fun onChanged(t: T?) {
        t?.let {
            activity.passwordAdapter.setData(it as List<String>)
        }
    }
}
