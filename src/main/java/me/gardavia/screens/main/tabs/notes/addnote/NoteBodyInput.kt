/*
 * Edit text that checks clipboard pastes against a length limit before it lets them in. A paste
 * that fits goes to the default handling. A paste that is too long is kept in pendingText, and
 * pasteBigTextCallback is invoked. After that, confirmPendingPaste inserts the text cut to the
 * limit, or clearPendingPaste drops it. The maxLength field drives these checks, while
 * applyMaxLength installs the matching LengthFilter, and a caller has to invoke it separately.
 */
package me.gardavia.screens.main.tabs.notes.addnote

import android.content.ClipboardManager
import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import me.gardavia.helpers.addInputFilter
import me.gardavia.helpers.removeInputFilter

/**
 * Поле ввода, которое не дает клиенту вставить больше, чем ему полагается
 */
class NoteBodyInput : AppCompatEditText {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Invoked before each copy menu action is handled by the superclass.
     */
    var copyTextCallback: (() -> Unit)? = null

    /**
     * Must be set before a too-long paste happens; otherwise onTextContextMenuItem throws
     * IllegalStateException.
     */
    var pasteBigTextCallback: (() -> Unit)? = null

    /**
     * Clipboard text from a rejected paste, held until confirmPendingPaste or clearPendingPaste.
     */
    private var pendingText: CharSequence? = null

    /**
     * Assigning this changes only the paste checks; the input filter changes only when
     * applyMaxLength is called.
     */
    var maxLength = DEFAULT_MAX_LENGTH

    /**
     * When false, paste actions are swallowed; only pasting checks this flag here.
     */
    var inputAvailable = true

    /**
     * Joins all clip items with newlines, for example items "a" and "b" give "a\nb"; without a
     * primary clip it returns an empty sequence.
     */
    private fun readClipboardText(pasteAsText: Boolean): CharSequence {
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = clipboardManager.primaryClip
                ?: return ""
        val builder = StringBuilder()
        var addNewLine = false
        for (i in 0 until clipData.itemCount) {
            // Paste keeps styling, while plain-text paste turns Spanned text into a String.
            val item = if (pasteAsText) {
                clipData.getItemAt(i).coerceToStyledText(context)
            } else {
                when(val text = clipData.getItemAt(i).coerceToText(context)) {
                    is Spanned -> text.toString()
                    else -> text
                }
            }
            if (!addNewLine) {
                builder.append(item)
                addNewLine = true
            } else {
                builder.append("\n").append(item)
            }
        }
        return builder
    }

    /**
     * Example: 8 chars with 3 selected and a 5-char paste gives 8 - 3 + 5 = 10, allowed when
     * maxLength is 10. A negative maxLength means no limit.
     */
    private fun canInsert(textLength: Int): Boolean {
        // Uses the normalized selection, so a reversed selection still subtracts a positive count.
        val (selectionStart, selectionEnd) = selection
        return maxLength < 0 || inputText.length -
                (selectionEnd - selectionStart) +
                textLength <= maxLength
    }

    private val inputText: CharSequence
        get() = text ?: ""

    private val selection: Pair<Int, Int>
        get() {
            // Either end can be -1 or reversed; for example 7 and 3 become (3, 7), and -1 and -1
            // become (0, 0).
            val selectionStart = selectionStart
            val selectionEnd = selectionEnd
            val start = Math.max(0, Math.min(selectionStart, selectionEnd))
            val end = Math.max(0, Math.max(selectionStart, selectionEnd))
            return Pair(start, end)
        }

    override fun onTextContextMenuItem(id: Int): Boolean {
        when (id) {
            android.R.id.paste, android.R.id.pasteAsPlainText -> {
                // Returning true marks the action as handled, so nothing is pasted.
                if (!inputAvailable) {
                    return true
                }
                // Only the paste id keeps styled text, which matches what the superclass would
                // paste.
                val text = readClipboardText(id == android.R.id.paste)
                return if (canInsert(text.length)) {
                    super.onTextContextMenuItem(id)
                } else {
                    pendingText = text
                    (pasteBigTextCallback ?: throw IllegalStateException("You should init pasteBigTextCallback")).invoke()
                    true
                }
            }
            android.R.id.copy -> {
                copyTextCallback?.invoke()
                return super.onTextContextMenuItem(id)
            }
            else -> return super.onTextContextMenuItem(id)
        }
    }

    fun confirmPendingPaste() {
        val pendingText = pendingText
        // A negative maxLength is treated as Int.MAX_VALUE, so nothing is cut.
        val limit = if (maxLength < 0) Int.MAX_VALUE else maxLength
        if (pendingText != null) {
            val (selectionStart, selectionEnd) = selection
            // Example: "abcdefgh" with 2..5 selected and pending "xyz12" merges to "abxyz12fgh",
            // and the cursor goes to 7; with a limit of 8 the text becomes "abxyz12f" and the
            // cursor stays at min(7, 8) = 7.
            val finalPosition = selectionStart + pendingText.length
            val merged = inputText.replaceRange(selectionStart, selectionEnd, pendingText)
            // setText moves the cursor, so the selection is set after it and clamped to the new
            // length.
            setText(merged.subSequence(0, Math.min(limit, merged.length)))
            this.clearPendingPaste()
            setSelection(Math.min(finalPosition, inputText.length))
        } else if (inputText.length > limit) {
            setText(inputText.subSequence(0, limit))
        }
        // Runs after setText so the new filter bounds later edits.
        applyMaxLength(limit)
    }

    fun clearPendingPaste() {
        pendingText = null
    }

    fun applyMaxLength(maxLength: Int) {
        // Only the first LengthFilter found is removed before the new one is added.
        val filter = filters.find { it is InputFilter.LengthFilter }
        if (filter != null) {
            removeInputFilter(filter)
        }
        addInputFilter(InputFilter.LengthFilter(maxLength))
    }

    companion object {
        /**
         * Initial limit used until maxLength is assigned.
         */
        const val DEFAULT_MAX_LENGTH = 10
    }
}
