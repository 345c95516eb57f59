/*
 * String field whose full view hides the mask's hard-coded head, and whose value treats blank text
 * as null.
 */
package me.gardavia.smartfields.view

import android.content.Context
import android.view.View
import android.view.ViewParent
import ru.tinkoff.core.smartfields.api.fields.PreqStringSmartField

class VkPreqStringSmartField : PreqStringSmartField() {

    override fun onCreateFullView(context: Context?, viewContainer: ViewParent?): View {
        return super.onCreateFullView(context, viewContainer).also {
            formatter?.mask?.apply {
                setHideHardcodedHead(true)
            }
        }
    }

    /**
     * Blank text gives null. Otherwise " AB " is returned trimmed as "AB" when
     * checkNeedToTrimValue is true, and unchanged when it is false.
     */
    override fun getValue(): String? {
        val value = super.getValue()
        if (value?.trim().isNullOrEmpty()) {
            return null
        }
        if (!checkNeedToTrimValue()) {
            return value
        }
        return value?.trim()
    }
}
