/*
 * Applies each non-null document state to the activity: it shows the toolbar, stores the color and
 * flags, refreshes the menu, then renders.
 */
package me.gardavia.screens.main.tabs.documents.show

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import me.gardavia.ResourceIds
import me.gardavia.helpers.ViewHelper

class DocumentInfoObserver<T>(private val activity: ShowDocumentActivity) : Observer<T> {

    override fun onChanged(t: T?) {
        if (t != null) {
            val info = t as ShowDocumentViewModel.ShowDocumentState
            ViewHelper.show(activity.findViewById<Toolbar>(ResourceIds.toolbar))
            activity.docBgColor = info.bgColor
            val sections = info.sections
            // True when no field in any section has a non-blank value, and also true when there
            // are no sections.
            activity.isEmptyDocument = (sections.none({ section ->
                section.fields.any({ field ->
                    !field.value.isNullOrBlank()
                })
            }))
            activity.isOfflineMode = info.paper.blobs.isEmpty()
            // Called after the flags are set so the rebuilt menu sees them.
            activity.invalidateOptionsMenu()

            activity.renderDocument(info)
        }
    }

}
