package me.gardavia.screens.main

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import io.reactivex.functions.Consumer
import me.gardavia.ResourceIds
import me.gardavia.helpers.ViewHelper

internal class SyncIndicatorConsumer(private val fragment: BaseDocumentsFragment<*>) :
    Consumer<Boolean> {
    /**
     * True shows the sync indicator and false hides it. fragment.view is null when no view exists,
     * so the lookup can pass null on to ViewHelper.
     */
    override fun accept(b: Boolean) {
        if (b) {
            ViewHelper.show(
                fragment.view?.findViewById<View>(ResourceIds.syncIndicator) as ConstraintLayout?
            )
        } else {
            ViewHelper.hide(
                fragment.view?.findViewById<View>(ResourceIds.syncIndicator) as ConstraintLayout?
            )
        }
    }
}
