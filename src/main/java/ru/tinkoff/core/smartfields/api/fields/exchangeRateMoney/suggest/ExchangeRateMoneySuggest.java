/*
 * Carries the outcome of an exchange rate query: either an error, or a rate description with the
 * resulting money info. Instances come only from the error and success factories, so each one sets
 * one of the two groups of fields and leaves the other null.
 */
package ru.tinkoff.core.smartfields.api.fields.exchangeRateMoney.suggest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.tinkoff.core.smartfields.api.fields.exchangeRateMoney.model.ExchangeMoneyInfo;

public class ExchangeRateMoneySuggest {

    private Exception error;
    private String exchangeRateDescription;
    private ExchangeMoneyInfo moneyInfo;

    public static ExchangeRateMoneySuggest error(@Nullable Exception error) {
        return new ExchangeRateMoneySuggest(error);
    }

    public static ExchangeRateMoneySuggest success(@NonNull String exchangeRateDescription,
                                                   @NonNull ExchangeMoneyInfo moneyInfo) {
        return new ExchangeRateMoneySuggest(exchangeRateDescription, moneyInfo);
    }

    private ExchangeRateMoneySuggest(Exception error) {
        this.error = error;
    }

    private ExchangeRateMoneySuggest(String exchangeRateDescription,
                                     ExchangeMoneyInfo moneyInfo) {
        this.exchangeRateDescription = exchangeRateDescription;
        this.moneyInfo = moneyInfo;
    }

    public Exception getError() {
        return error;
    }

    public String getExchangeRateDescription() {
        return exchangeRateDescription;
    }

    public ExchangeMoneyInfo getMoneyInfo() {
        return moneyInfo;
    }

    /**
     * Success means only that the error is null, so the description and money info are meaningful
     * only when this returns true.
     */
    public boolean isSuccess() {
        return error == null;
    }

}
