package me.gardavia.screens.main.tabs.documents.show

import androidx.lifecycle.Observer
import me.gardavia.g.share.ShareFieldBottomSheet
import me.gardavia.sharing.ShareData

class PaperDialogObserver<T>(private val activity: ShowDocumentActivity) : Observer<T> {

    /**
     * Null is ignored. A non-ShareData value throws. The field's sheet offers the injected dialog items.
     */
    override fun onChanged(t: T?) {
        if (t != null) {
            ShareFieldBottomSheet.newInstance(t as ShareData, activity.dialogItems)
                .show(activity.supportFragmentManager, ShareFieldBottomSheet::class.java.simpleName)
        }
    }

}
