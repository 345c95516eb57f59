/*
 * Base for suggest providers that compute exchange-rate money suggestions. performQuery reads the
 * ExchangeMoneyInfo from the query parameters and, depending on whether a second field is shown,
 * hands off to the same-currency or the different-currency hook. Any exception thrown inside is
 * returned as an error suggestion.
 */
package ru.tinkoff.core.smartfields.api.fields.exchangeRateMoney.suggest;

import android.content.Context;

import ru.tinkoff.core.smartfields.api.fields.exchangeRateMoney.model.ExchangeMoneyInfo;
import ru.tinkoff.core.smartfields.suggest.ISuggestsHolder;
import ru.tinkoff.core.smartfields.suggest.SuggestProvider;

public abstract class ExchangeRateMoneySuggestProvider extends SuggestProvider {

    @Override
    protected Object performQuery(final Query query) {
        final ExchangeMoneyInfo exchangeMoneyInfo = (ExchangeMoneyInfo) query.params.get("conversion_money_info");
        if (exchangeMoneyInfo == null) {
            // No money info means no suggestion at all.
            return null;
        }
        try {
            if (!exchangeMoneyInfo.isSecondFieldVisible()) {
                return performQuerySameCurrency(query, exchangeMoneyInfo);
            }
            // Unboxed only on the two-field path; a missing or non-Integer value throws inside the
            // try and comes back as an error suggestion.
            final int firstFieldChanged = (Integer) query.params.get("conversion_changed_field");
            return performQueryDifferentCurrency(query, exchangeMoneyInfo, firstFieldChanged);
        } catch (final Exception exception) {
            return ExchangeRateMoneySuggest.error(exception);
        }
    }

    @Override
    public ISuggestsHolder createAdapter(final Context context, final SuggestAdapterCallback suggestsAdapterCallback) {
        return null;
    }

    protected abstract ExchangeRateMoneySuggest performQueryDifferentCurrency(Query query, ExchangeMoneyInfo exchangeMoneyInfo, int firstFieldChanged) throws Exception;

    protected ExchangeRateMoneySuggest performQuerySameCurrency(Query query, ExchangeMoneyInfo exchangeMoneyInfo) throws Exception {
        return null;
    }

}
