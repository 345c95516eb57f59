/*
 * Static helpers that normalise Cyrillic names, build full or initialed name strings from a
 * Subject, take a two-character prefix from a code, and add map entries or strip spaces only for
 * values that are non-empty according to StringUtilsKt.isEmpty.
 */
package ru.tinkoff.tisdk.utils;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.tinkoff.tisdk.subject.Subject;

public class CommonUtils {

    private static final Pattern FIRST_LETTER_PATTERN = Pattern.compile(" [а-я\u0451]");
    private static final Pattern FIRST_LETTER_PATTERN_DOUBLE_LAST_NAME =
            Pattern.compile("-[а-я\u0451]");

    public static String formatFioUpperCase(String fio) {
        // An empty string returns early because substring(0, 1) would throw on it.
        if (fio.isEmpty())
            return fio;
        // Lowercasing first means only the first character and the letters after a space or hyphen
        // end up uppercase, e.g. "ИВАНОВ-петров иван" becomes "Иванов-Петров Иван".
        String clearFio = fio.toLowerCase();
        return partToUpperCase(partToUpperCase(clearFio.substring(0, 1).toUpperCase()
                + clearFio.substring(1), FIRST_LETTER_PATTERN), FIRST_LETTER_PATTERN_DOUBLE_LAST_NAME);
    }

    public static String formatName(String name) {
        // Throws on an empty name.
        return name.substring(0, 1).toUpperCase() + name.substring(1).toLowerCase();
    }

    public static String getFullFio(Subject subject) {
        return CommonUtils.getFullFio(subject.getLastName(), subject.getFirstName(),
                subject.getMiddleName());
    }

    public static String getRegionFromKladr(String kladr) {
        // Throws if the code is shorter than two characters.
        return kladr.substring(0, 2);
    }

    public static String getShortFio(Subject subject) {
        // First and middle names must be non-empty or substring throws.
        return String.format("%s %s. %s.", subject.getLastName(),
                subject.getFirstName().substring(0, 1), subject.getMiddleName().substring(0, 1));
    }

    // Upper-cases every match of the pattern (separator plus following letter), one match per call.
    private static String partToUpperCase(String nameClear, Pattern pattern) {
        Matcher matcher = pattern.matcher(nameClear);
        while (matcher.find()) {
            String row = nameClear.substring(0, matcher.start());
            row += nameClear.substring(matcher.start(), matcher.end()).toUpperCase();
            row += nameClear.substring(matcher.end());
            // An uppercased letter no longer matches, so each recursive call finds one fewer match
            // and stops when none remain.
            return partToUpperCase(row, pattern);
        }
        return nameClear;
    }

    public static void putNotEmptyValue(Map<String, String> params, String key, String value) {
        // Empty values leave any existing entry for the key unchanged.
        if (!StringUtilsKt.isEmpty(value)) {
            params.put(key, value);
        }
    }

    public static String replaceSpace(String value) {
        // Empty input yields null, not the input.
        return !StringUtilsKt.isEmpty(value) ? value.replace(" ", "") : null;
    }

    public static String getFullFio(String lastName, String firstName, String middleName) {
        return String.format("%s %s %s",
                lastName,
                firstName,
                middleName);
    }

}
