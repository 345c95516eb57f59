/*
 * Slider field whose integer value is shown and parsed as a grouped amount followed by a currency
 * symbol. The currency is stored as a name, resolved to its symbol through the currency registry
 * on each format or parse, and saved in the parcel ahead of the slider's own state.
 */
package ru.tinkoff.core.smartfields.api.fields;

import android.os.Parcel;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;

import app.currency.Currencies;
import app.currency.Currency;
import app.log.Logger;

import ru.tinkoff.core.smartfields.fields.SliderSmartField;

public class MoneySliderSmartField extends SliderSmartField {

    private static final String TAG = "MoneySliderSmartField";

    /**
     * Currency name, possibly null; resolveCurrency then falls back to the RUB symbol constant.
     */
    private String currency;

    @Override
    public Integer stringToValueInstance(@Nullable String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            // Parses with the same pattern used for display, so text must carry the symbol suffix;
            // any fractional part is dropped by intValue, and unparsable text is logged and yields
            // null.
            final Number parse = spaceSeparatorFormatter(resolveCurrency(getCurrency())).parse(value);
            return parse.intValue();
        } catch (ParseException e) {
            Logger.error(TAG, "", e);
            return null;
        }
    }

    @Override
    protected void writeValueToParcel(@NonNull Parcel parcel) {
        // Written before the slider state and read back first in readValueFromParcel; the two
        // orders must match.
        parcel.writeString(currency);
        super.writeValueToParcel(parcel);
    }

    @Override
    protected Integer readValueFromParcel(Parcel parcel) {
        setCurrency(parcel.readString());
        return super.readValueFromParcel(parcel);
    }

    @Override
    public String prepareStringValue() {
        if (getValue() == null) {
            return "";
        }
        return spaceSeparatorFormatter(resolveCurrency(getCurrency())).format(getValue());
    }

    private DecimalFormat spaceSeparatorFormatter(String currency) {
        final DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();
        // A plain space replaces the locale grouping character, so 1500000 formats as "1 500 000"
        // followed by a space and the symbol; up to two fraction digits appear only when present.
        symbols.setGroupingSeparator('\u0020');
        return new DecimalFormat("###,###.## " + currency, symbols);
    }

    private String resolveCurrency(String currency) {
        // Falls back to the RUB symbol when the name is unknown or the found currency has no
        // symbol.
        Currency currencyObject = Currencies.findByName(currency);
        String symbol = null;
        if (currencyObject != null) {
            symbol = currencyObject.getSymbol();
        }
        if (symbol == null) {
            symbol = Currencies.RUB_SYMBOL;
        }
        return symbol;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
