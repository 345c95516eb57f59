/*
 * Shared helpers for the Cyrillic and Latin input filters. The two tables pair lookalike capitals
 * by index. mapCharacters removes listed characters and then substitutes the rest in both cases.
 * copySpans carries the source's spans over to the result, position by position.
 */
package ru.tinkoff.core.smartfields.api.inputFilters;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.Locale;


public class InputFilterHelper {

    /**
     * Index-matched with LATIN_CHARS, 12 characters each; for example index 5 pairs 'Н' with 'H'.
     */
    public static final String CYRILLIC_CHARS = "АВЕКМНОРСТУХ";
    public static final String LATIN_CHARS = "ABEKMHOPCTYX";

    public static CharSequence copySpans(CharSequence source, int sourceStart, int sourceEnd, String filtered) {
        if (source instanceof Spanned && filtered != null) {
            SpannableString filteredString = new SpannableString(filtered);
            // When removal shortened the text, spans are copied only up to the result's length.
            // For example, a source range of 2..6 with a 3-character result copies spans from 2..5
            // onto positions 0..3.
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
        if (source != null && mapFrom != null && mapTo != null) {
            Locale locale = Locale.getDefault();
            if (charsToRemove != null) {
                // The characters form a regex character class. Both cases are removed, using the
                // default locale, before any mapping is done.
                filtered = filtered.replaceAll("[" + charsToRemove + "]", "");
                filtered = filtered.replaceAll("[" + charsToRemove.toLowerCase(locale) + "]", "");
            }
            filtered = replaceCharacters(filtered, mapFrom, mapTo);
            // A second pass maps the lowercase forms, for example 'к' to 'k'.
            filtered = replaceCharacters(filtered, mapFrom.toLowerCase(locale), mapTo.toLowerCase(locale));
        }
        return filtered;
    }

    /**
     * Each character of text found in mapFrom is replaced by the character at the same index of
     * mapTo; the others stay.
     */
    private static String replaceCharacters(String text, String mapFrom, String mapTo) {
        final StringBuilder result = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            final char c = text.charAt(i);
            final int index = mapFrom.indexOf(c);
            result.append(index >= 0 && index < mapTo.length() ? mapTo.charAt(index) : c);
        }
        return result.toString();
    }
}
