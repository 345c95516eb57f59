/*
 * Text helpers for the input filters: transliterate first removes excluded characters and then
 * maps one alphabet onto the other, and withSpansFrom restores span styling on the filtered text.
 */
package app.garvavio.filter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.Locale;

import ru.tinkoff.tisdk.utils.StringUtilsKt;

public class Transliterator {

    public static String transliterate(String inputSource, String fromChars, String toChars, String exclude) {
        // A null text or alphabet returns the text unchanged, and no exclusion runs in that case.
        if (inputSource == null || fromChars == null || toChars == null) {
            return inputSource;
        }

        Locale locale = Locale.ROOT;

        // Exclude symbols
        if (exclude != null) {
            // With exclude "БГ", "Бабг" loses Б in the first pass and б and г in the second,
            // leaving "а".
            inputSource = inputSource.replaceAll("[" + exclude + "]", "").replaceAll("[" + exclude.toLowerCase(locale) + "]", "");
        }

        // Maps the given case first, then the locale-independent lower-case forms.
        return StringUtilsKt.replaceChars(StringUtilsKt.replaceChars(inputSource, fromChars, toChars), fromChars.toLowerCase(locale), toChars.toLowerCase(locale));
    }

    public static CharSequence withSpansFrom(CharSequence src, int start, int end, String newString) {
        // Sources without spans, and a null result, come back as a plain string.
        if (!(src instanceof Spanned) || newString == null) {
            return newString;
        }
        SpannableString result = new SpannableString(newString);
        // Clamps the copy range to the new text's length: start 2, end 7 and a three-letter result
        // give an end of 5.
        int actualEndIndex = (end - start) > newString.length() ? newString.length() + start : end;
        TextUtils.copySpansFrom((Spanned) src, start, actualEndIndex, null, result, 0);
        return result;
    }
}
