/*
 * Describes one money input field: its title, its currency and an optional entered amount, with
 * setters for updating it in place. Equality compares amounts by numeric value rather than by
 * scale, and hashCode is built to agree with that.
 */
package ru.tinkoff.core.smartfields.api.fields.exchangeRateMoney.model;

import java.io.Serializable;
import java.math.BigDecimal;

import app.currency.Currency;

public class ExchangeRateMoneyInputFieldInfo implements Serializable {

    private BigDecimal amount;
    private Currency currency;
    private String title;

    /**
     * Leaves amount null, which the validator counts as empty.
     */
    public ExchangeRateMoneyInputFieldInfo(final String title,
                                           final Currency currency) {
        this.title = title;
        this.currency = currency;
    }

    public ExchangeRateMoneyInputFieldInfo(final String title,
                                           final Currency currency,
                                           final BigDecimal amount) {
        this.title = title;
        this.currency = currency;
        this.amount = amount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ExchangeRateMoneyInputFieldInfo.class != o.getClass()) return false;
        final ExchangeRateMoneyInputFieldInfo that = (ExchangeRateMoneyInputFieldInfo) o;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (currency != null ? !currency.equals(that.currency) : that.currency != null) return false;
        // compareTo ignores scale, so 1.5 and 1.50 are equal here, although BigDecimal.equals
        // would treat them as different.
        return amount != null ? that.amount != null && amount.compareTo(that.amount) == 0 : that.amount == null;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public Currency getCurrency() {
        return currency;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (currency != null ? currency.hashCode() : 0);
        // Matches equals by hashing the scale-free form: 1.50 and 1.5 both strip to 1.5. Any zero,
        // such as 0.00, is mapped straight to 0, so every zero hashes the same.
        result = 31 * result + (amount != null ? (amount.signum() == 0 ? 0 : amount.stripTrailingZeros().hashCode()) : 0);
        return result;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
