/*
 * Holds the rate list for converting between a from currency and a to currency as a Serializable
 * value; the constructor sets every field and the getters only read them back.
 */
package ru.tinkoff.core.smartfields.api.fields.exchangeRateMoney.exchangeRates;

import java.io.Serializable;
import java.util.List;

import app.currency.Currency;

public class ExchangeRateInfo implements Serializable {

    private List<ExchangeRateItem> rates;
    private Currency from;
    private Currency to;

    public ExchangeRateInfo(final List<ExchangeRateItem> rates,
                            final Currency from,
                            final Currency to) {
        this.rates = rates;
        this.from = from;
        this.to = to;
    }

    public Currency getFrom() {
        return from;
    }

    public List<ExchangeRateItem> getRates() {
        return rates;
    }

    public Currency getTo() {
        return to;
    }

}
