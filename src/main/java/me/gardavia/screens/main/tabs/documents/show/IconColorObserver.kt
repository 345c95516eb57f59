/*
 * Takes a color string and tints the document icon, header and placeholder with it; null values
 * are skipped.
 */
package me.gardavia.screens.main.tabs.documents.show

import android.graphics.Color
import androidx.lifecycle.Observer
import me.gardavia.ResourceIds
import me.gardavia.ui.views.VKImageView

class IconColorObserver<T>(private val activity: ShowDocumentActivity) : Observer<T> {

    override fun onChanged(t: T?) {
        if (t != null) {
            val hexColor = t as String
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            activity.findViewById<VKImageView>(ResourceIds.showDocumentIcon).setColorFilter(Color.parseColor(hexColor))
            activity.applyHeaderColor(hexColor)
            activity.applyPlaceholderColor(hexColor)
        }
    }

}
