/*
 * A button styled by the oldDataButtonStyle theme attribute that shows the old-data icon on its
 * left, set once when the button is constructed.
 */
package me.gardavia.screens.main.tabs.accounts.detail

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import me.gardavia.R
import me.gardavia.helpers.loadDrawable
import me.gardavia.helpers.setDrawableLeft

class OldDataButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : AppCompatButton(context, attrs, R.attr.oldDataButtonStyle) {

    init {
        setDrawableLeft(this, loadDrawable(context, R.drawable.ic_old_data))
    }
}
