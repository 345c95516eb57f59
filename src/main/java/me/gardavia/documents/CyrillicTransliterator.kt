/*
 * Transliterates Cyrillic text to Latin letters one character at a time through a fixed lookup
 * table. Characters missing from the table are copied unchanged.
 */
package me.gardavia.documents

object CyrillicTransliterator {

    /**
     * Upper-case and lower-case letters have separate entries. Both soft signs map to an empty
     * string, so they are dropped from the output.
     */
    private val cyrillicMap = mapOf(
        'а' to "a",
        'б' to "b",
        'в' to "v",
        'г' to "g",
        'д' to "d",
        'е' to "e",
        'ё' to "e",
        'ж' to "zh",
        'з' to "z",
        'и' to "i",
        'й' to "i",
        'к' to "k",
        'л' to "l",
        'м' to "m",
        'н' to "n",
        'о' to "o",
        'п' to "p",
        'р' to "r",
        'с' to "s",
        'т' to "t",
        'у' to "u",
        'ф' to "f",
        'х' to "kh",
        'ц' to "ts",
        'ч' to "ch",
        'ш' to "sh",
        'щ' to "shch",
        'ъ' to "ie",
        'ы' to "y",
        'ь' to "",
        'э' to "e",
        'ю' to "iu",
        'я' to "ia",
        'А' to "A",
        'Б' to "B",
        'В' to "V",
        'Г' to "G",
        'Д' to "D",
        'Е' to "E",
        'Ё' to "E",
        'Ж' to "Zh",
        'З' to "Z",
        'И' to "I",
        'Й' to "I",
        'К' to "K",
        'Л' to "L",
        'М' to "M",
        'Н' to "N",
        'О' to "O",
        'П' to "P",
        'Р' to "R",
        'С' to "S",
        'Т' to "T",
        'У' to "U",
        'Ф' to "F",
        'Х' to "Kh",
        'Ц' to "Ts",
        'Ч' to "Ch",
        'Ш' to "Sh",
        'Щ' to "Shch",
        'Ъ' to "Ie",
        'Ы' to "Y",
        'Ь' to "",
        'Э' to "E",
        'Ю' to "Iu",
        'Я' to "Ia"
    )

    fun transliterate(source: String): String {
        val builder = StringBuilder()
        var index = 0

        while (index < source.length) {
            val char = source[index]
            val replacement = cyrillicMap[char]

            // Digits, punctuation, Latin letters and any other unmapped characters are copied here
            // as they are.
            if (replacement == null) {
                builder.append(char)
            } else if (replacement.length > 1 && char.isUpperCase()) {
                val nextChar = source.getOrNull(index + 1)

                // Multi-letter replacements are fully capitalized inside upper-case words
                if (nextChar?.isUpperCase() == true || index == source.lastIndex && source.length > 1) {
                    builder.append(replacement.uppercase())
                } else {
                    builder.append(replacement)
                }
            } else {
                builder.append(replacement)
            }

            index++
        }

        return builder.toString()
    }
}
