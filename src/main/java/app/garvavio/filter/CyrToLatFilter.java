/*
 * Input filter that turns Cyrillic letters with Latin look-alikes, in both cases, into those Latin
 * letters. It drops the other listed Cyrillic letters and keeps spans from the typed text.
 */
package app.garvavio.filter;

import android.text.InputFilter;
import android.text.Spanned;

public class CyrToLatFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence inputSource, int start, int end, Spanned spanned, int dstart, int dend) {
        String updatedSource = Transliterator.transliterate(
                inputSource.subSequence(start, end).toString(),
                "АВЕКМНОРСТУХ",
                "ABEKMHOPCTYX",
                "БГДЁЖЗИЙЛПФЦЧШЩЪЫЬЭЮЯ");

        return Transliterator.withSpansFrom(inputSource, start, end, updatedSource);
    }
}
