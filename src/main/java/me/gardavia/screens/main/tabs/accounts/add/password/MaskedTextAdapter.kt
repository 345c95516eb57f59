package me.gardavia.screens.main.tabs.accounts.add.password

import android.widget.TextView
import me.gardavia.screens.main.tabs.accounts.add.SuggestionAdapter

class MaskedTextAdapter(clickAction: (String) -> Unit) : SuggestionAdapter(clickAction) {

    /**
     * Without DOT_MATCHES_ALL, "." skips line terminators, so a newline in the middle stays
     * unmasked.
     */
    private val anyCharRegex = ".".toRegex()

    override fun onBindItem(holder: SuggestionAdapter.SuggestionHolder, item: String, payloads: List<*>) {
        // The base class binds first, then the text it set is replaced with the masked form.
        super.onBindItem(holder, item, payloads)
        val view = holder.itemView as TextView
        view.text = maskText(item)
    }

    /**
     * Маскирует символы в строке, если сама строка длиннее 3 символов.
     * В случае если длина строки 4 символа, то рядом с краями оставит по 1 символу.
     * В случае если строка длиннее 4 символов - выведет первые 2 символа и последние 2 символа.
     */
    private fun maskText(str: String): String {
        if (str.length <= 3) {
            return str
        }

        return if (str.length == 4) {
            // For example, "abcd" becomes "a••d".
            str.replaceRange(1, 3, DOT.repeat(2))
        } else {
            // For example, "abcdef" becomes "ab••ef": every middle character becomes one DOT.
            str.substring(0, 2) + str.substring(2, str.length - 2).replace(anyCharRegex, DOT) + str.substring(
                str.length - 2,
                str.length
            )
        }
    }

    companion object {
        private const val DOT = "\u2022"
    }
}
