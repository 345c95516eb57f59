package me.gardavia.screens.main.tabs.notes.addnote

import android.content.DialogInterface

/**
 * Очищает отложенное значение для вставки из буфера
 */
internal class ClearPendingPasteListener(private val input: NoteBodyInput) : DialogInterface.OnClickListener {
    /**
     * Drops the held clipboard text, so a later confirm has nothing to insert.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        input.clearPendingPaste()
    }
}
