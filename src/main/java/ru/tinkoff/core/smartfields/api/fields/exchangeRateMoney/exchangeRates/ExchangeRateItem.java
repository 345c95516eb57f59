package ru.tinkoff.core.smartfields.api.fields.exchangeRateMoney.exchangeRates;

import java.io.Serializable;

/**
 * Written here (ExchangeRateInfo and ExchangeRatesAdapter use it; the first commit lacks it): one row of the rates
 * list, the amount range it applies to and its rate, as texts the adapter shows. Held in the serializable
 * ExchangeRateInfo, so serializable too.
 */
public class ExchangeRateItem implements Serializable {

    private String description;
    private String value;

    public String getDescription() {
        return description;
    }

    public String getValue() {
        return value;
    }
}
