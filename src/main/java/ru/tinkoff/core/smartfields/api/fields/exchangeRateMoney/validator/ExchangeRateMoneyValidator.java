/*
 * Validates an ExchangeRateMoneySmartField that holds one or two amounts. onValidate sorts each
 * visible amount into empty or filled, marks the field view to highlight through
 * setInvalidViewNum, and stores the matching message in lastErrorDescription. getErrorMessage
 * returns that stored message, so it reflects the last onValidate call. Upper limits come from
 * getAmountMax, which subclasses can override. The messages, including the last one, travel
 * through a Parcel in a fixed order.
 */
package ru.tinkoff.core.smartfields.api.fields.exchangeRateMoney.validator;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

import app.currency.Currencies;
import app.currency.Currency;

import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.api.fields.exchangeRateMoney.ExchangeRateMoneySmartField;
import ru.tinkoff.core.smartfields.api.fields.exchangeRateMoney.model.ExchangeMoneyInfo;
import ru.tinkoff.core.smartfields.validators.SmartValidator;

public class ExchangeRateMoneyValidator extends SmartValidator implements Parcelable {

    /**
     * Limit for rouble amounts; every other currency uses MAX_VALUE.
     */
    private static final BigDecimal RUB_MAX_VALUE = new BigDecimal(999999999);
    private static final BigDecimal MAX_VALUE = new BigDecimal(9999999);

    private final String exceedingFirstFieldMaxErrorDescription;
    private final String exceedingSecondFieldMaxErrorDescription;
    private final String emptyFieldErrorDescription;
    private String lastErrorDescription;

    public ExchangeRateMoneyValidator(final String exceedingFirstFieldMaxErrorDescription,
                                      final String exceedingSecondFieldMaxErrorDescription,
                                      final String emptyFieldErrorDescription) {
        this.exceedingFirstFieldMaxErrorDescription = exceedingFirstFieldMaxErrorDescription;
        this.exceedingSecondFieldMaxErrorDescription = exceedingSecondFieldMaxErrorDescription;
        this.emptyFieldErrorDescription = emptyFieldErrorDescription;
    }

    private boolean isAmountNotValid(final BigDecimal amount) {
        // Null, zero and negative amounts all count as empty.
        return amount == null || amount.signum() < 1;
    }

    protected BigDecimal getAmountMax(final Currency currency,
                                      final int fieldIndex) {
        return currency.equals(Currencies.RUB) ? RUB_MAX_VALUE : MAX_VALUE;
    }

    @Override
    public String getErrorMessage() {
        return lastErrorDescription;
    }

    @Override
    protected boolean onValidate(final SmartField<?> field) {
        final ExchangeRateMoneySmartField exchangeRateMoneySmartField = (ExchangeRateMoneySmartField) field;
        final ExchangeMoneyInfo exchangeRateMoneyInfo = exchangeRateMoneySmartField.getValue();
        if (exchangeRateMoneyInfo == null) {
            return false;
        }
        final BigDecimal firstFieldAmount = exchangeRateMoneyInfo.getFirstFieldInfo().getAmount();
        final Currency firstFieldCurrency = exchangeRateMoneyInfo.getFirstFieldInfo().getCurrency();
        final boolean isFirstFieldAmountEmpty = isAmountNotValid(firstFieldAmount);
        // Stays false when the second field is hidden, so a single-field value never reaches the
        // both-empty branch.
        boolean isSecondFieldAmountEmpty = false;
        if (exchangeRateMoneyInfo.isSecondFieldVisible()) {
            isSecondFieldAmountEmpty = isAmountNotValid(exchangeRateMoneyInfo.getSecondFieldInfo().getAmount());
        }
        // The empty-field message appears only when both visible amounts are empty.
        if (isFirstFieldAmountEmpty && isSecondFieldAmountEmpty) {
            exchangeRateMoneySmartField.setInvalidViewNum(0);
            lastErrorDescription = emptyFieldErrorDescription;
            return false;
        } else if (!isFirstFieldAmountEmpty && !isSecondFieldAmountEmpty) {
            // Example: a RUB amount of 1000000000 exceeds 999999999 and fails, while an amount of
            // 10000000 in any other currency fails against 9999999.
            if (firstFieldAmount.compareTo(getAmountMax(firstFieldCurrency, 0)) > 0) {
                exchangeRateMoneySmartField.setInvalidViewNum(0);
                lastErrorDescription = exceedingFirstFieldMaxErrorDescription;
                return false;
            } else if (exchangeRateMoneyInfo.isSecondFieldVisible() &&
                    exchangeRateMoneyInfo.getSecondFieldInfo().getAmount().compareTo(getAmountMax(exchangeRateMoneyInfo.getSecondFieldInfo().getCurrency(), 1)) > 0) {
                exchangeRateMoneySmartField.setInvalidViewNum(1);
                lastErrorDescription = exceedingSecondFieldMaxErrorDescription;
                return false;
            }
            return true;
        } else {
            // Here exactly one of two visible amounts is empty, or the only field is empty; that
            // view is marked, but the message is cleared to null.
            exchangeRateMoneySmartField.setInvalidViewNum(isFirstFieldAmountEmpty ? 0 : 1);
            lastErrorDescription = null;
            return false;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The reads in the Parcel constructor must follow this exact write order after the
        // superclass state, or the strings land in the wrong fields.
        super.writeToParcel(dest, flags);
        dest.writeString(exceedingFirstFieldMaxErrorDescription);
        dest.writeString(exceedingSecondFieldMaxErrorDescription);
        dest.writeString(emptyFieldErrorDescription);
        dest.writeString(lastErrorDescription);
    }

    protected ExchangeRateMoneyValidator(Parcel in) {
        super(in);
        exceedingFirstFieldMaxErrorDescription = in.readString();
        exceedingSecondFieldMaxErrorDescription = in.readString();
        emptyFieldErrorDescription = in.readString();
        lastErrorDescription = in.readString();
    }

    /**
     * Required by Parcelable to rebuild validators from a Parcel through the protected
     * constructor.
     */
    public static final Creator<ExchangeRateMoneyValidator> CREATOR = new Creator<ExchangeRateMoneyValidator>() {
        @Override
        public ExchangeRateMoneyValidator createFromParcel(Parcel source) {
            return new ExchangeRateMoneyValidator(source);
        }

        @Override
        public ExchangeRateMoneyValidator[] newArray(int size) {
            return new ExchangeRateMoneyValidator[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
