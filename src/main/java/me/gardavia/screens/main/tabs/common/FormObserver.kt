/*
 * Applies a loaded PaperDraft to the screen. It fills the activity's form group from the draft,
 * restores the group's form bytes, updates the submit button, and tells the decorated form layout
 * that the form views changed. Without a form group, only the last two steps run.
 */
package me.gardavia.screens.main.tabs.common

import androidx.lifecycle.Observer
import ru.tinkoff.tisdk.common.ui.view.DecoratedBrickLayout
import me.gardavia.ResourceIds

class FormObserver(
    private val activity: ModifyPaperActivity
) : Observer<PaperDraft?> {
    override fun onChanged(it: PaperDraft?) {
        if (it != null) {
            val paperDraft = it
            val group = activity.formGroup
            if (group != null) {
                activity.formFieldsState.fillFromDraft(group, paperDraft)
                // Runs after fillFromDraft, inside with(activity), so that restoreFormBytes
                // resolves in the activity's scope.
                with(activity) { group.restoreFormBytes() }
            }
            activity.updateSubmitButton()
            val decoratedFormLayout: DecoratedBrickLayout =
                activity.findViewById(ResourceIds.createDocGarvaVio)
            // The current formGroup is passed even when it is null.
            decoratedFormLayout.formDecoratorAdapter.onFormViewsUpdated(
                activity.formGroup
            )
        }
    }
}
