/*
 * Launches each non-null value, cast to NavigationCommand, from the fragment's activity, then
 * dismisses the bottom sheet.
 */
package me.gardavia.screens.main.tabs.documents.forms.list.injection

import androidx.lifecycle.Observer
import me.gardavia.helpers.activityOf
import me.gardavia.screens.common.NavigationCommand

class ResultObserver<T>(private val fragment: OwnerDialogFragment) : Observer<T> {
	override fun onChanged(status: T?) {
		if (status != null) {
			(status as NavigationCommand).launchFromActivity(activityOf(fragment))
			fragment.dismiss()
		}
	}
}
