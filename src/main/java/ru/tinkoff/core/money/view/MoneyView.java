/*
 * A TextView whose text is rebuilt by refresh after each setter, from the amount, sign, currency,
 * fraction digits and optional currency colour. The setters may run in any order, and a null
 * amount always yields empty text.
 */
package ru.tinkoff.core.money.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

import ui.amount.input.RubleFormat;

/**
 * Shows an amount as text: its sign, the amount grouped and rounded to the remainder digits, and
 * the currency symbol after it, e.g. "–1 234,5 ₽".
 */
public class MoneyView extends AppCompatTextView {

    private static final int DEFAULT_REMAINDER_DIGITS = 2;

    private BigDecimal money;
    private String currency = "";
    private String sign = "";
    private int remainderRoundValue = DEFAULT_REMAINDER_DIGITS;
    /**
     * Null until setCurrencyColor is called; while null, the text is plain, with no span.
     */
    private Integer currencyColor;

    public MoneyView(Context context) {
        super(context);
    }

    public MoneyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoneyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * AppCompatTextView has no four-argument constructor; the style resource is not applied.
     */
    public MoneyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
    }

    public void setMoney(BigDecimal money) {
        this.money = money;
        refresh();
    }

    public void setCurrency(String currency) {
        // Nulls passed here and to setSign are stored as empty strings, so refresh can concatenate
        // without checks.
        this.currency = currency == null ? "" : currency;
        refresh();
    }

    public void setSign(String sign) {
        this.sign = sign == null ? "" : sign;
        refresh();
    }

    /**
     * How many fraction digits are shown.
     */
    public void setRemainderRoundValue(int remainderRoundValue) {
        this.remainderRoundValue = remainderRoundValue;
        refresh();
    }

    /**
     * Colour of the currency symbol alone (ExchangeRateMoneySmartField greys it while the amount is edited).
     */
    public void setCurrencyColor(int color) {
        currencyColor = color;
        refresh();
    }

    public void clear() {
        // Keeps the currency, colour and rounding; only the amount and sign are reset.
        money = null;
        sign = "";
        refresh();
    }

    private void refresh() {
        if (money == null) {
            setText(null);
            return;
        }
        // The sign is applied separately, so the magnitude is taken and rounded half up: 1234.567
        // becomes 1234.57 with 2 digits and 1234.6 with 1 digit.
        final BigDecimal shown = money.abs().setScale(remainderRoundValue, RoundingMode.HALF_UP);
        final String amount = RubleFormat.formatAmount(shown, RubleFormat.createFormat(remainderRoundValue));
        if (currency.isEmpty() || currencyColor == null) {
            // Plain text is used when there is no currency or no colour; the non-breaking space
            // keeps the symbol on the amount's line.
            setText(currency.isEmpty() ? sign + amount : sign + amount + "\u00a0" + currency);
            return;
        }
        final SpannableString text = new SpannableString(sign + amount + "\u00a0" + currency);
        // The span starts currency.length() characters before the end, so it colours the symbol
        // and nothing of the amount or the space.
        text.setSpan(new ForegroundColorSpan(currencyColor), text.length() - currency.length(), text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(text);
    }
}
