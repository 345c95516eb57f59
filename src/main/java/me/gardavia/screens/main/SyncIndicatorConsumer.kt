package me.gardavia.screens.main

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import io.reactivex.functions.Consumer
import me.gardavia.ResourceIds
import me.gardavia.helpers.ViewUtils2

internal class SyncIndicatorConsumer(private val fragment: BaseDocumentsFragment<*>) :
    Consumer<Boolean> {
    /**
     * True shows the sync indicator and false hides it. fragment.view is null when no view exists,
     * so the lookup can pass null on to ViewUtils2.
     */
    override fun accept(b: Boolean) {
        if (b) {
            ViewUtils2.show(
                fragment.view?.findViewById<View>(ResourceIds.syncIndicator) as ConstraintLayout?
            )
        } else {
            ViewUtils2.hide(
                fragment.view?.findViewById<View>(ResourceIds.syncIndicator) as ConstraintLayout?
            )
        }
    }
}
