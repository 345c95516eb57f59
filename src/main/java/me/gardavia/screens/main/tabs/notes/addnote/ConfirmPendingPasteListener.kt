package me.gardavia.screens.main.tabs.notes.addnote

import android.content.DialogInterface

/**
 * Прокидывает отложенное значение для вставки из буфера
 */
internal class ConfirmPendingPasteListener(private val input: NoteBodyInput) : DialogInterface.OnClickListener {
    /**
     * Inserts the held text at the selection, cut to maxLength.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        input.confirmPendingPaste()
    }
}
