/*
 * Handles a click on a fixed-input field: resets the owner's target field, flags its input service
 * to start, then reports the field and its expanded index to the form's click listener. Visibility
 * and editability are forced on only while that report runs.
 */
package me.gardavia.smartfields.view

import android.view.View

internal class FixedInputClickListener(
        private val owner: FixedInputServiceSmartField
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Nothing happens when no target field is set.
        owner.targetField?.let {
            it.resetValidationState()
            owner.getInputServiceInfo(it)?.setShouldStart(true)
            val wasVisible = it.isVisible
            val wasEditable = it.isEditable
            it.isVisible = true
            it.isEditable = true
            val form = owner.form
            val index = form.expandedIndexOf(it)
            form.clickListener.onSmartFieldClicked(index, it)
            // Восстанавливаем оригинальные настройки
            it.isVisible = wasVisible
            it.isEditable = wasEditable
        }
    }

}
