/*
 * Shows or hides the fast sign-in button to match the visibility flag from the view model.
 */
package me.gardavia.screens.start.greeting

import android.widget.Button
import androidx.lifecycle.Observer
import me.gardavia.ResourceIds
import me.gardavia.helpers.ViewHelper

internal class FastAuthVisibilityObserver<T>(private val activity: GreetingActivity) : Observer<T> {
    override fun onChanged(value: T?) {
        // A null value leaves the button as it is; any other value is cast to Boolean, so a value
        // of another type would fail here.
        if (value != null) {
            if (value as Boolean) {
                ViewHelper.show(activity.findViewById<Button>(ResourceIds.greetingFastSignIn))
            } else {
                ViewHelper.hide(activity.findViewById<Button>(ResourceIds.greetingFastSignIn))
            }
        }
    }
}
