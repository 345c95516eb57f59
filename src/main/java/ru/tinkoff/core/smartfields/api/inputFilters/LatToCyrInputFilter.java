/*
 * Input filter that mirrors CyrToLatInputFilter. Latin letters with a Cyrillic lookalike become
 * that Cyrillic letter in both cases. The other fourteen Latin letters, and the Cyrillic letters
 * outside the table, are deleted. Spans are kept.
 */
package ru.tinkoff.core.smartfields.api.inputFilters;

import android.text.InputFilter;
import android.text.Spanned;

public class LatToCyrInputFilter implements InputFilter {

    public static final String NON_TRANSLATABLE_CHARS = "БГДЁЖЗИЙЛПФЦЧШЩЪЫЬЭЮЯDFGIJLNQRSUVWZ";

    @Override
    public CharSequence filter(CharSequence source, int sourceStart, int sourceEnd, Spanned dest, int destStart, int destEnd) {
        String filtered = source.subSequence(sourceStart, sourceEnd).toString();
        filtered = InputFilterHelper.mapCharacters(
                filtered,
                InputFilterHelper.LATIN_CHARS,
                InputFilterHelper.CYRILLIC_CHARS,
                NON_TRANSLATABLE_CHARS);
        // Spans are copied onto the result because deletions can make it shorter than the source
        // range.
        return InputFilterHelper.copySpans(source, sourceStart, sourceEnd, filtered);
    }
}
