/*
 * Formats amounts with a comma decimal separator and non-breaking-space grouping, and turns partly
 * typed input into its displayed form. The shared symbols feed every DecimalFormat built here.
 * formatInput splits input at the first comma, formats only the integer part through BigDecimal
 * and appends the typed fraction unchanged. When a minus is allowed it goes through
 * formatEditable, which keeps partial signed entries such as a lone dash.
 */
package ui.amount.input;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class RubleFormat {

    public static final Locale locale = new Locale("ru", "RU");

    /**
     * Set explicitly so output does not depend on the locale's own separators.
     */
    public final static DecimalFormatSymbols symbols;

    static {
        DecimalFormatSymbols s = new DecimalFormatSymbols(locale);
        s.setDecimalSeparator(',');
        s.setGroupingSeparator('\u00a0');
        symbols = s;
    }

    public static final DecimalFormat amountFormat;

    public static final DecimalFormat flexFormat;

    static {
        // Static blocks run in textual order; this one must follow the symbols block, or
        // createFormat would read symbols while still null.
        final DecimalFormat format = createFormat(2);
        format.setDecimalFormatSymbols(symbols);
        amountFormat = format;
        // Shows up to four fraction digits and drops trailing zeros.
        flexFormat = new DecimalFormat("#,##0.####", symbols);
    }

    /**
     * Builds "#,##0" plus '.' and one '#' per digit, e.g. 2 gives "#,##0.##" and 0 gives "#,##0",
     * so 1234.5 prints as "1 234,5".
     */
    public static DecimalFormat createFormat(int decimalDigits) {
        final StringBuilder builder = new StringBuilder("#,##0");
        for (int i = 0; i < decimalDigits; i++) {
            if (i == 0) {
                //noinspection ResultOfMethodCallIgnored
                builder.append('.');
            }
            //noinspection ResultOfMethodCallIgnored
            builder.append('#');
        }
        final DecimalFormat format = new DecimalFormat(builder.toString());
        format.setDecimalFormatSymbols(symbols);
        return format;
    }

    public static String formatAmount(final BigDecimal value, DecimalFormat format) {
        return format.format(value);
    }

    /**
     * "1 234,5" becomes "1234.5", which BigDecimal can parse; dashes are left alone.
     */
    public static String toPlainNumber(final String formatted) {
        return formatted
                .replace(String.valueOf(','), ".")
                .replace(String.valueOf('\u00a0'), "");
    }

    public static String formatInput(final String input, boolean negativeAllowed, final DecimalFormat format) {
        final int indexOfSeparator = input.indexOf(',');
        String integerPart;
        String fractionPart;
        if (indexOfSeparator != -1) {
            integerPart = input.substring(0, indexOfSeparator);
            // The fraction keeps its comma, so "1000," is shown as "1 000," and "12345,5" as "12
            // 345,5".
            fractionPart = input.substring(indexOfSeparator, input.length());
        } else {
            integerPart = input;
            fractionPart = "";
        }
        if (negativeAllowed) {
            return formatWithDefault(input, integerPart, fractionPart);
        }
        if (integerPart.length() == 0) {
            return fractionPart;
        }
        // Parsing drops leading zeros, so "007" becomes "7".
        final BigDecimal value = new BigDecimal(toPlainNumber(integerPart));
        return String.format("%s%s", formatAmount(value, format), fractionPart);
    }

    private static String formatWithDefault(final String input, String integerPart, String fractionPart) {
        return formatEditable(input, integerPart, fractionPart, amountFormat);
    }

    private static String formatEditable(final String input, String integerPart, String fractionPart, DecimalFormat format) {
        // Removes every comma, so "–,5" becomes "–5".
        if (input.startsWith("–,")) {
            return input.replace(String.valueOf(','), "");
        } else if (input.equals("–") || hasSignPrefix(input, "–")) {
            return "–";
        } else if (input.equals("–0")) {
            return "–0";
        } else if (input.equals("–0,") || hasSignPrefix(input, "–0,")) {
            return "–0,";
        } else if (input.equals(String.valueOf(','))) {
            return "";
        } else if (integerPart.length() == 0) {
            return fractionPart;
        } else {
            // The en dash is turned into a hyphen for BigDecimal and back after formatting.
            final BigDecimal value = new BigDecimal(toPlainNumber(integerPart).replace("–", "-"));
            String formatted = formatAmount(value, format).replace("-", "–");
            // A zero value loses its sign when formatted, so "–0,5" would give "0,5" without this;
            // the dash is put back to give "–0,5".
            if (integerPart.contains("–") && !formatted.contains("–")) {
                formatted = "–" + formatted;
            }
            return String.format("%s%s", formatted, fractionPart);
        }
    }

    /**
     * True when the prefix is followed by at least one non-digit, e.g. ("–,", "–").
     */
    private static boolean hasSignPrefix(String input, String signPrefix) {
        return input.startsWith(signPrefix)
                && input.length() > signPrefix.length()
                && !Character.isDigit(input.charAt(signPrefix.length()));
    }
}
