package ru.tinkoff.core.smartfields.api.inputFilters;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.Locale;

import core.common.utils.text.CharacterMapper;

public class InputFilterHelper {

    /**
     * The two strings pair by position: character i of one maps to character i of the other, so
     * both must keep the same length.
     */
    public static final String CYRILLIC_CHARS = "АВЕКМНОРСТУХ";
    public static final String LATIN_CHARS = "ABEKMHOPCTYX";

    public static CharSequence copySpans(CharSequence source, int sourceStart, int sourceEnd, String filtered) {
        if (source instanceof Spanned && filtered != null) {
            SpannableString filteredString = new SpannableString(filtered);
            // When removal shortened the text, spans are copied only over the first
            // filtered.length() source characters. For example, source range 2..7 with 3
            // characters kept copies the spans of 2..5.
            int copySpansTillIndex = sourceEnd - sourceStart > filtered.length()
                    ? filtered.length() + sourceStart
                    : sourceEnd;
            TextUtils.copySpansFrom(
                    (Spanned) source, sourceStart, copySpansTillIndex, null,
                    filteredString, 0);
            return filteredString;
        } else {
            return filtered;
        }
    }

    public static String mapCharacters(String source, String mapFrom, String mapTo, String charsToRemove) {
        String filtered = source;
        // A null source is returned unchanged. A null map string skips both removal and mapping.
        if (source != null && mapFrom != null && mapTo != null) {
            Locale locale = Locale.getDefault();
            if (charsToRemove != null) {
                // The characters go inside a regex character class, so they must not contain ], \,
                // ^ or -. Lower case uses the default locale.
                filtered = filtered.replaceAll("[" + charsToRemove + "]", "");
                filtered = filtered.replaceAll("[" + charsToRemove.toLowerCase(locale) + "]", "");
            }
            // Removal runs before mapping, so only characters left after removal get mapped, in
            // upper case and then in lower case.
            filtered = CharacterMapper.replace(filtered, mapFrom, mapTo);
            filtered = CharacterMapper.replace(filtered, mapFrom.toLowerCase(locale), mapTo.toLowerCase(locale));
        }
        return filtered;
    }
}
