/*
 * Read-only settings for the note inputs: length limits, limit hint and whether input is allowed,
 * all with defaults.
 */
package me.gardavia.screens.main.tabs.notes.addnote

data class NoteInputState(
        val maxLength: Int = 1000,
        val isLimitHintVisible: Boolean = false,
        val limitHint: String = "",
        val bodyLengthLimit: Int = -1,
        val titleLengthLimit: Int = -1,
        val isInputAvailable: Boolean = true
)
