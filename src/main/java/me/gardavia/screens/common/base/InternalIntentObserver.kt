/*
 * Observer that passes each non-null value, cast to NavigationCommand, to the activity's
 * launchInternalIntent.
 */
package me.gardavia.screens.common.base

import androidx.lifecycle.Observer
import me.gardavia.screens.common.NavigationCommand

class InternalIntentObserver<T>(private val activity: BaseVMActivity<*>) : Observer<T> {
	override fun onChanged(t: T) {
		t?.let {
			activity.launchInternalIntent(t as NavigationCommand)
		}
	}
}
