/*
 * Callback that SessionManager's listener holder invokes with the screen controller when the
 * session timer fires.
 */
package me.gardavia.domain.auth.local

import me.gardavia.screens.common.ScreenController

interface AuthStateListener {
    fun onAuthStateChanged(lifecycleOwner: ScreenController)
}
