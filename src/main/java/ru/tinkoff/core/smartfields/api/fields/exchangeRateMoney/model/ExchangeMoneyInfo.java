/*
 * Pairs the input states of one or two money fields as a Serializable value with null-safe
 * equality. The second field is optional: when it is null, isSecondFieldVisible reports false, and
 * callers use that to choose single-field handling.
 */
package ru.tinkoff.core.smartfields.api.fields.exchangeRateMoney.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

public class ExchangeMoneyInfo implements Serializable {

    private ExchangeRateMoneyInputFieldInfo firstFieldInfo;
    /**
     * Null when only one field is shown.
     */
    private ExchangeRateMoneyInputFieldInfo secondFieldInfo;

    public ExchangeMoneyInfo(@NonNull final ExchangeRateMoneyInputFieldInfo firstFieldInfo,
                             @Nullable final ExchangeRateMoneyInputFieldInfo secondFieldInfo) {
        this.firstFieldInfo = firstFieldInfo;
        this.secondFieldInfo = secondFieldInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ExchangeMoneyInfo.class != o.getClass()) return false;

        final ExchangeMoneyInfo that = (ExchangeMoneyInfo) o;

        // Null-safe on both sides, even though the constructor marks the first field non-null.
        if (firstFieldInfo != null ? !firstFieldInfo.equals(that.firstFieldInfo) : that.firstFieldInfo != null)
            return false;
        return secondFieldInfo != null ? secondFieldInfo.equals(that.secondFieldInfo) : that.secondFieldInfo == null;
    }

    @NonNull
    public ExchangeRateMoneyInputFieldInfo getFirstFieldInfo() {
        return firstFieldInfo;
    }

    @Nullable
    public ExchangeRateMoneyInputFieldInfo getSecondFieldInfo() {
        return secondFieldInfo;
    }

    @Override
    public int hashCode() {
        // Follows the same null rules as equals, so equal objects hash alike.
        int result = firstFieldInfo != null ? firstFieldInfo.hashCode() : 0;
        result = 31 * result + (secondFieldInfo != null ? secondFieldInfo.hashCode() : 0);
        return result;
    }

    public boolean isSecondFieldVisible() {
        return getSecondFieldInfo() != null;
    }

}
