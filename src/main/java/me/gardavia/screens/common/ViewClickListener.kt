/*
 * Adapts a lambda to View.OnClickListener, passing it the clicked view.
 */
package me.gardavia.screens.common

import android.view.View

class ViewClickListener(private val action:(target: View)->Unit):View.OnClickListener{
    override fun onClick(view: View) {
        action(view)
    }
}
