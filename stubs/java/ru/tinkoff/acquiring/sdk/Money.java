// Stand-in for the acquiring SDK (payment service, not here; the maker's own library): formats an amount of roubles
// for display, with the thousands grouped ("12 345" or "12 345,50").
package ru.tinkoff.acquiring.sdk;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public final class Money {
    private Money() {
    }

    public static String format(BigDecimal amount) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setGroupingSeparator(' ');
        symbols.setDecimalSeparator(',');
        BigDecimal scaled = amount.setScale(2, RoundingMode.HALF_UP);
        String pattern = scaled.stripTrailingZeros().scale() <= 0 ? "#,##0" : "#,##0.00";
        return new DecimalFormat(pattern, symbols).format(scaled);
    }
}
