/*
 * Holds an amount with its currency; the constructor rejects nulls, so equals, hashCode and
 * toString never meet a null field.
 */
package app.currency;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * An amount in a currency. Immutable; equality uses both.
 */
public final class Money implements Serializable {

    private final BigDecimal amount;
    private final Currency currency;

    public Money(BigDecimal amount, Currency currency) {
        if (amount == null || currency == null) {
            throw new IllegalArgumentException("amount and currency must not be null");
        }
        this.amount = amount;
        this.currency = currency;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public Currency getCurrency() {
        return currency;
    }

    public Money withCurrency(Currency currency) {
        return new Money(amount, currency);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Money.class != o.getClass()) return false;
        final Money other = (Money) o;
        // compareTo ignores scale, so 1.0 and 1.00 in the same currency are equal, unlike with
        // BigDecimal.equals.
        return amount.compareTo(other.amount) == 0 && currency.equals(other.currency);
    }

    @Override
    public int hashCode() {
        // Stripping trailing zeros keeps the hash consistent with equals: 1.0 and 1.00 both become
        // 1 before hashing.
        return 31 * amount.stripTrailingZeros().hashCode() + currency.hashCode();
    }

    @Override
    public String toString() {
        // toPlainString avoids exponent notation, so 1E+3 prints as 1000.
        return amount.toPlainString() + " " + currency.getName();
    }
}
