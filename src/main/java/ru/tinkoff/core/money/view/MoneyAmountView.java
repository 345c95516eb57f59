/*
 * Passes a Money's amount and currency symbol to MoneyView's display setters and stores the Money
 * for getMoneyAmount. It can also set an en dash sign for negative amounts.
 */
package ru.tinkoff.core.money.view;

import android.content.Context;
import android.util.AttributeSet;

import java.math.BigDecimal;

import app.currency.Currency;
import app.currency.Money;

/**
 * Keeps the last Money alongside the formatted display.
 */
public class MoneyAmountView extends MoneyView {

    private Money moneyAmount;

    public MoneyAmountView(final Context context) {
        super(context);
    }

    public MoneyAmountView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public MoneyAmountView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MoneyAmountView(final Context context, final AttributeSet attrs, final int defStyleAttr,
            final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public Money getMoneyAmount() {
        return moneyAmount;
    }

    public void setCurrency(final Currency currency) {
        // With no stored Money only the symbol changes, and getMoneyAmount stays null. currency
        // must be non-null, since its symbol is read.
        if (moneyAmount != null) {
            moneyAmount = moneyAmount.withCurrency(currency);
        }
        super.setCurrency(currency.getDisplaySymbol());
    }

    public void setMoneyAmount(final Money amount) {
        moneyAmount = amount;

        if (amount != null) {
            setMoney(amount.getAmount());
            super.setCurrency(amount.getCurrency()
                    .getDisplaySymbol());
        } else {
            // A null Money clears both the display and the stored value.
            clear();
        }
    }

    public void setMoneyAmountWithSign(final Money amount) {
        setMoneyAmount(amount);

        if (amount != null) {
            final BigDecimal money = amount.getAmount();
            final String sign;

            // Only negatives get the en dash, while zero and positives get an empty sign: -5 shows
            // the dash and 5 clears it. A null Money leaves the previous sign unchanged.
            if (money.signum() < 0) {
                sign = "\u2013";
            } else {
                sign = "";
            }
            setSign(sign);
        }
    }
}
