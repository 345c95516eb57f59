package me.gardavia.screens.main.tabs.documents.tags

import android.content.DialogInterface
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import me.gardavia.R
import me.gardavia.helpers.KeyboardUtils

/**
 * Dialog `OnShowListener` that enables the hint animation and shows the keyboard for the tag name input.
 */
internal class TagDialogShowListener(private val owner: EditTagDialogFragment) : DialogInterface.OnShowListener {
    /**
     * Views are looked up on every show, so the fragment's view must exist by then; requireView
     * throws otherwise.
     */
    override fun onShow(di: DialogInterface?) {
        val inputLayout = owner.requireView().findViewById<TextInputLayout>(R.id.tagNameTextInput)
        inputLayout.isHintAnimationEnabled = true
        KeyboardUtils.showKeyboard(owner.requireView().findViewById<TextInputEditText>(R.id.tagNameEditText))
    }
}
