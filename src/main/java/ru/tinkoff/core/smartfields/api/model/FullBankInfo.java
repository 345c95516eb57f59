/*
 * Holds a bank's identification code, name and correspondent account, and can be sent through a
 * Parcel. The code and the account are wrapped in small private value types. The account wrapper
 * replaces null or empty input with a default constant, so the account getter never returns null,
 * while the code and the name can be null. Equality and hashing look only at the identification
 * code, so two instances with the same code but different names or accounts are equal.
 */
package ru.tinkoff.core.smartfields.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Full bank information model including
 * bank identification code, correspondent account and full name
 */
@SuppressWarnings("WeakerAccess")
public class FullBankInfo implements Parcelable {
    private BankIdentificationCode bankIdentificationCode;
    private String name;
    /**
     * Starts as the default account, so getCorrespondentAccount has a non-null wrapper to read
     * even if no setter is ever called.
     */
    private CorrespondentAccount correspondentAccount = new CorrespondentAccount();

    public FullBankInfo() {
    }

    public FullBankInfo(@NonNull String bankIdentificationCode) {
        setBankIdentificationCode(bankIdentificationCode);
    }

    @Nullable
    public String getBankIdentificationCode() {
        // The wrapper stays null until a setter or the code-taking constructor runs, and even then
        // it may wrap a null code.
        return bankIdentificationCode == null ? null : bankIdentificationCode.code;
    }

    @Nullable
    public String getCorrespondentAccount() {
        return correspondentAccount.value;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @SuppressWarnings("SimplifiableIfStatement")
    public boolean isFull() {
        // True only when code, name and account are all non-empty; the account is never null here
        // because the wrapper substitutes its default.
        return !TextUtils.isEmpty(getBankIdentificationCode())
                && !TextUtils.isEmpty(getName())
                && !TextUtils.isEmpty(getCorrespondentAccount());
    }

    public void setBankIdentificationCode(String bankIdentificationCode) {
        this.bankIdentificationCode = new BankIdentificationCode(bankIdentificationCode);
    }

    public void setCorrespondentAccount(@Nullable String correspondentAccount) {
        // Null or empty input is replaced with the default account instead of clearing it.
        this.correspondentAccount = new CorrespondentAccount(correspondentAccount);
    }

    //<editor-fold desc="Parcelable stuff">

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Writes name, code and account in the same order the Parcel constructor reads them;
        // changing one order without the other would mix up the fields.
        dest.writeString(name);
        dest.writeString(getBankIdentificationCode());
        dest.writeString(getCorrespondentAccount());
    }

    protected FullBankInfo(@NonNull Parcel in) {
        name = in.readString();
        // Read values go through the setters, so a null account read back becomes the default and
        // a null code becomes a wrapper around null.
        setBankIdentificationCode(in.readString());
        setCorrespondentAccount(in.readString());
    }

    public static final Parcelable.Creator<FullBankInfo> CREATOR = new Parcelable.Creator<FullBankInfo>() {
        @NonNull
        @Override
        public FullBankInfo createFromParcel(@NonNull Parcel in) {
            return new FullBankInfo(in);
        }

        @NonNull
        @Override
        public FullBankInfo[] newArray(int size) {
            return new FullBankInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
    //</editor-fold>

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || FullBankInfo.class != other.getClass()) return false;

        FullBankInfo that = (FullBankInfo) other;

        // Only the identification code is compared; name and account are ignored.
        return bankIdentificationCode == null ? that.bankIdentificationCode == null : bankIdentificationCode.equals(that.bankIdentificationCode);
    }

    @Override
    public int hashCode() {
        // Hashes the wrapped code string, in line with equals comparing the wrappers by their
        // code; a missing wrapper and a wrapped null both hash to 0.
        int result = bankIdentificationCode != null ? bankIdentificationCode.code != null ? bankIdentificationCode.code.hashCode() : 0 : 0;
        return result;
    }

    private class BankIdentificationCode {
        final String code;

        private BankIdentificationCode(String code) {
            this.code = code;
        }

        @Override
        public String toString() {
            return code;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (other == null || getClass() != other.getClass()) return false;

            BankIdentificationCode that = (BankIdentificationCode) other;

            // Null-safe string comparison of the two codes.
            return code == null ? that.code == null : code.equals(that.code);
        }
    }


    private class CorrespondentAccount {
        private static final String DEFAULT_ACCOUNT = "00000000000000000000";
        final String value;

        public CorrespondentAccount() {
            this(DEFAULT_ACCOUNT);
        }

        public CorrespondentAccount(@Nullable String value) {
            // Any non-empty string is stored as given, without checking its length or content.
            this.value = value == null || value.length() <= 0 ? DEFAULT_ACCOUNT : value;
        }

        @Override
        public String toString() {
            return value;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (other == null || getClass() != other.getClass()) return false;
            CorrespondentAccount that = (CorrespondentAccount) other;
            // value is never null because the constructor substitutes the default, so this call
            // cannot throw.
            return value.equals(that.value);
        }
    }
}
