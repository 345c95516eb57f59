/*
 * Input filter that turns Latin letters with Cyrillic look-alikes, in both cases, into those
 * Cyrillic letters. It drops the listed Cyrillic letters and the Latin letters without
 * look-alikes, and keeps spans from the typed text.
 */
package app.garvavio.filter;

import android.text.InputFilter;
import android.text.Spanned;

public class LatToCyrFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence inputSource, int start, int end, Spanned spanned, int dstart, int dend) {
        String updatedSource = Transliterator.transliterate(
                inputSource.subSequence(start, end).toString(),
                "ABEKMHOPCTYX",
                "АВЕКМНОРСТУХ",
                "БГДЁЖЗИЙЛПФЦЧШЩЪЫЬЭЮЯDFGIJLNQRSUVWZ");

        return Transliterator.withSpansFrom(inputSource, start, end, updatedSource);
    }
}
