/*
 * On click, asks the wrapped EditText to take focus.
 */
package me.gardavia.smartfields.view

import android.view.View
import android.widget.EditText

internal class RequestFocusClickListener(
        private val text: EditText
) : View.OnClickListener {

    override fun onClick(view: View?) {
        text.requestFocus()
    }
}
