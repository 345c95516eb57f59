/*
 * Reformats edited text in place into a two-character prefix, a two-character second group and a
 * digit group, separated by '-' and ' '. Each pass strips all dashes and whitespace and cuts the
 * text at the first character that does not fit its group. It then inserts the separators again,
 * so repeated edits never pile up separators.
 */
package me.gardavia.smartfields.view

import android.text.Editable
import android.text.TextWatcher

class SeparatorTextWatcher : TextWatcher {

    private var updating: Boolean = false

    private val firstSeparatorIndex = 2
    private val secondSeparatorIndex = 5

    private val prefixLength = 2

    private val groupTwoStart = 2
    private val groupTwoEnd = 4

    private val groupThreeStart = 4
    private val groupThreeEnd = 10

    private val cyrillicFrom = 1040
    private val cyrillicTo = 1103

    private val digitFrom = 48
    private val digitTo = 57

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // no-op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // no-op
    }

    override fun afterTextChanged(editable: Editable) {

        // The replace and insert calls below fire this watcher again. The flag makes those nested
        // calls return at once.
        if (updating) {
            return
        }

        updating = true

        // Удаляем все пробелы и тире
        val editableReplaced = Regex("([-\\s])").replace(editable, "")
        editable.replace(0, editable.length, editableReplaced)

        // Удаляем все символы кроме первых двух, если это не римские цифры, тире
        val prefixMax = minOf(editable.length, prefixLength)

        // A prefix character outside the listed letters cuts the text at that point, which drops
        // the later groups too.
        for (i in 0 until prefixMax) {

            if (editable[i] == '-'
                    || editable[i] == 'I'
                    || editable[i] == 'V'
                    || editable[i] == 'X'
                    || editable[i] == 'i'
                    || editable[i] == 'v'
                    || editable[i] == 'x'
             ) {
                continue
            }

            editable.replace(0, editable.length, editable.subSequence(0, i))
            break
        }

        // Удаляем все кроме кириллицы из второй группы
        var min = minOf(editable.length, groupTwoStart)
        var max = minOf(editable.length, groupTwoEnd)

        // Indices 2 and 3 must fall in the cyrillicFrom..cyrillicTo code range. Example: "XI12"
        // passes the prefix, but '1' at index 2 fails here, leaving "XI".
        for (i in min until max) {

            if (editable[i].toInt() >= cyrillicFrom
                    && editable[i].toInt() <= cyrillicTo
                    && editable[i] != '-') {
                continue
            }

            editable.replace(min, editable.length, editable.subSequence(min, i))
            break
        }

        // Удаляем все не цифры
        min = minOf(editable.length, groupThreeStart)
        max = minOf(editable.length, groupThreeEnd)

        // Only indices 4 to 9 are checked for digits; any characters past index 9 are kept without
        // a check.
        for (i in min until max) {

            if (editable[i].toInt() >= digitFrom
                    && editable[i].toInt() <= digitTo
                    && editable[i] != '-'
                    && editable[i] != ' ') {
                continue
            }

            editable.replace(min, editable.length, editable.subSequence(min, i))
            break
        }

        // Вставляем разделители между группами
        if (editable.length > firstSeparatorIndex) {
            // Example: the kept text "PPCCDDD" becomes "PP-CCDDD" here.
            if (editable[firstSeparatorIndex] != '-') {
                editable.insert(firstSeparatorIndex, "-")
            }
        }
        // This check runs after the dash is inserted, so index 5 is the first digit, and
        // "PP-CCDDD" becomes "PP-CC DDD".
        if (editable.length > secondSeparatorIndex) {
            if (editable[secondSeparatorIndex] != ' ') {
                editable.insert(secondSeparatorIndex, " ")
            }
        }

        updating = false
    }

}
