/*
 * Observer that passes each non-null value, cast to NavigationCommand, to the fragment's
 * onInternalIntent.
 */
package me.gardavia.screens.common.base

import androidx.lifecycle.Observer
import me.gardavia.screens.common.NavigationCommand

class FragmentIntentObserver<T>(private val fragment: BaseVMFragment<*>) : Observer<T> {
	override fun onChanged(t: T) {
		t?.let {
			fragment.onInternalIntent(t as NavigationCommand)
		}
	}
}
