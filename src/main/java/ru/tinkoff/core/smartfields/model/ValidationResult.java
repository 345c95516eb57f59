/*
 * Carries whether a field passed validation and an optional error message, built through static
 * factories and passable through a Parcel. valid() and invalid() give fixed results,
 * valid(boolean) takes the validity flag as given, and invalid(String) attaches a message, while
 * setters allow later changes to either value. Equality covers both the flag and the message.
 */
package ru.tinkoff.core.smartfields.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *         Модель результата проверки поля
 */
public class ValidationResult implements Parcelable {

    private boolean fieldValid;
    private String errorMessage;

    public static ValidationResult valid(){
        return new ValidationResult(true, null);
    }

    /**
     * Returns a result whose validity equals the argument, so valid(false) is equal to invalid()
     * under equals.
     */
    public static ValidationResult valid(boolean force){
        return new ValidationResult(force, null);
    }

    public static ValidationResult invalid(){
        return new ValidationResult(false,null);
    }

    public static ValidationResult invalid(String errorMessage){
        return new ValidationResult(false, errorMessage);
    }

    protected ValidationResult(boolean fieldValid, String errorDescription) {
        this.fieldValid = fieldValid;
        this.errorMessage = errorDescription;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ValidationResult that = (ValidationResult) o;

        // Both the flag and the message must match; a null message is equal only to null.
        return fieldValid == that.fieldValid &&
                !(errorMessage != null ? !errorMessage.equals(that.errorMessage) : that.errorMessage != null);

    }

    @Override
    public int hashCode() {
        // The flag counts as 1 or 0 and is combined with the message hash, staying consistent with
        // equals.
        int result = fieldValid ? 1 : 0;
        result = 31 * result + (errorMessage != null ? errorMessage.hashCode() : 0);
        return result;
    }

    public boolean isFieldValid() {
        return fieldValid;
    }

    public void setFieldValid(boolean fieldValid) {
        this.fieldValid = fieldValid;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public static final Parcelable.Creator<ValidationResult> CREATOR = new Parcelable.Creator<ValidationResult>() {
        @Override
        public ValidationResult createFromParcel(Parcel in) {
            return new ValidationResult(in);
        }

        @Override
        public ValidationResult[] newArray(int size) {
            return new ValidationResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is written as one byte, and the Parcel constructor must read the byte and then
        // the string in this same order.
        dest.writeByte(this.fieldValid ? (byte) 1 : (byte) 0);
        dest.writeString(this.errorMessage);
    }

    protected ValidationResult(Parcel in) {
        // Any nonzero byte reads back as valid.
        this.fieldValid = in.readByte() != 0;
        this.errorMessage = in.readString();
    }

}
