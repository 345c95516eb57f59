/*
 * Checks the length of a field's collected value, taken as its toString text, against a boundary
 * that is either a minimum or a maximum depending on boundaryType. Both ints are written to and
 * read from a Parcel after the base validator's fields, in the same order.
 */
package ru.tinkoff.core.smartfields.validators;

import android.os.Parcel;

import ru.tinkoff.core.smartfields.SmartField;

/**
 * Validates against text field length,
 */
public class LengthSmartValidator extends SmartValidator {

    private final int lengthBoundary;
    /**
     * Compared against -1 in onValidate; any other value makes lengthBoundary an inclusive
     * maximum.
     */
    private final int boundaryType;

    public LengthSmartValidator(int lengthBoundary, int boundaryType) {
        this.lengthBoundary = lengthBoundary;
        this.boundaryType = boundaryType;
    }

    protected LengthSmartValidator(Parcel in) {
        super(in);
        // Read in the same order writeToParcel writes them: boundaryType first, then
        // lengthBoundary.
        boundaryType = in.readInt();
        lengthBoundary = in.readInt();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || LengthSmartValidator.class != o.getClass()) return false;

        LengthSmartValidator that = (LengthSmartValidator) o;
        return lengthBoundary == that.lengthBoundary && boundaryType == that.boundaryType;

    }

    @Override
    public int hashCode() {
        // Leaves out boundaryType, which still fits equals because equal objects share
        // lengthBoundary.
        return lengthBoundary;
    }

    @Override
    protected boolean onValidate(SmartField<?> smartField) {
        Object value = smartField.getCollectedParameterValue();
        // A null value counts as empty, so it has length 0: it passes any maximum of 0 or more and
        // fails a minimum above 0.
        String stringValue = (value != null ? value.toString() : "");

        int valueLength = stringValue.length();
        // boundary type -1 means the boundary is a minimum, anything else a maximum
        return boundaryType == -1
                ? valueLength >= lengthBoundary
                : valueLength <= lengthBoundary;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(boundaryType);
        dest.writeInt(lengthBoundary);
    }

    public static final Creator<LengthSmartValidator> CREATOR = new Creator<LengthSmartValidator>() {
        @Override
        public LengthSmartValidator createFromParcel(Parcel source) {
            return new LengthSmartValidator(source);
        }

        @Override
        public LengthSmartValidator[] newArray(int size) {
            return new LengthSmartValidator[size];
        }
    };
}
