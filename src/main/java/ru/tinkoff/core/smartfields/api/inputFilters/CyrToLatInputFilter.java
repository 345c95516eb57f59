/*
 * Input filter for typed text. Cyrillic capitals and lowercase letters that look like Latin
 * letters become those Latin letters. Every other letter of the Russian alphabet is deleted, and
 * Latin input passes through. Spans are kept.
 */
package ru.tinkoff.core.smartfields.api.inputFilters;

import android.text.InputFilter;
import android.text.Spanned;

public class CyrToLatInputFilter implements InputFilter {

    public static final String NON_TRANSLATABLE_CHARS = "БГДЁЖЗИЙЛПФЦЧШЩЪЫЬЭЮЯ";

    @Override
    public CharSequence filter(CharSequence source, int sourceStart, int sourceEnd, Spanned dest, int destStart, int destEnd) {
        String filtered = source.subSequence(sourceStart, sourceEnd).toString();
        filtered = InputFilterHelper.mapCharacters(
                filtered,
                InputFilterHelper.CYRILLIC_CHARS,
                InputFilterHelper.LATIN_CHARS,
                NON_TRANSLATABLE_CHARS);
        // Spans are copied onto the result because it may be shorter than the source range.
        return InputFilterHelper.copySpans(source, sourceStart, sourceEnd, filtered);
    }
}
