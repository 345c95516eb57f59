/*
 * Observer that launches each non-null value as a NavigationCommand from the dialog, then
 * dismisses it.
 */
package me.gardavia.screens.common.base

import androidx.lifecycle.Observer
import me.gardavia.screens.common.NavigationCommand

class DismissObserver<T>(private val activity: BaseVMSupportFragment<*>) : Observer<T> {
	override fun onChanged(t: T) {
		t?.let {
			(t as NavigationCommand).launchFromFragment(activity)
			activity.dismiss()
		}
	}
}
