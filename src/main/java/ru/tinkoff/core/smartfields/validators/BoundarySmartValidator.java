/*
 * Checks that a smart field's text parses to a float lying on one side of a fixed boundary, and
 * carries its settings through Android Parcels. onValidate reads the collected value, rejects
 * missing, empty or unparseable text, then passes the number to validateNumber. validateNumber
 * picks a lower-bound or upper-bound check from the boundary type and the inclusive flag. The
 * three settings are set only in the constructors, from arguments or from a Parcel.
 */
package ru.tinkoff.core.smartfields.validators;

import android.os.Parcel;
import android.os.Parcelable;

import ru.tinkoff.core.smartfields.SmartField;

/**
 * Валидатор границы
 */
public class BoundarySmartValidator extends SmartValidator {

    /**
     * Значение должно быть больше границы
     */
    public static final int MORE_THAN_BOUNDARY = -1;

    /**
     * Тип границы
     */
    private int boundaryType;

    /**
     * Граница
     */
    private float boundary;

    /**
     * Признак включения значения границы
     */
    private boolean includeBoundary;

    /**
     * Конструктор
     *
     * @param boundary     Значение границы
     * @param boundaryType Тип границы
     * @see #MORE_THAN_BOUNDARY
     */
    public BoundarySmartValidator(float boundary, int boundaryType) {
        // The bound is inclusive by default, so with boundary 5 the value 5 itself passes.
        this(boundary, boundaryType, true);
    }

    /**
     * Конструктор
     *
     * @param boundary        Значение границы
     * @param boundaryType    Тип границы
     * @param includeBoundary Входит ли значение границы в диапозон
     * @see #MORE_THAN_BOUNDARY
     */
    public BoundarySmartValidator(float boundary, int boundaryType, boolean includeBoundary) {
        this.boundaryType = boundaryType;
        this.boundary = boundary;
        this.includeBoundary = includeBoundary;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes, so an instance of a subclass is never equal to an instance of
        // this class, even with the same settings.
        if (o == null || BoundarySmartValidator.class != o.getClass()) return false;

        BoundarySmartValidator that = (BoundarySmartValidator) o;

        // Float.compare treats 0.0f and -0.0f as different and NaN as equal to itself, unlike the
        // == operator.
        return boundaryType == that.boundaryType && Float.compare(that.boundary, boundary) == 0
                && includeBoundary == that.includeBoundary;
    }

    /**
     * Значение границы
     *
     * @return Значение границы
     */
    public float getBoundary() {
        return boundary;
    }

    /**
     * Тип границы
     *
     * @return Тип границы
     * @see #MORE_THAN_BOUNDARY
     */
    public int getBoundaryType() {
        return boundaryType;
    }

    @Override
    public int hashCode() {
        int result = boundaryType;
        // Hashes only the type and the boundary, which equals also compares, so equal objects
        // still get equal hashes; 0.0f and -0.0f both hash to 0.
        result = 31 * result + (boundary != +0.0f ? Float.floatToIntBits(boundary) : 0);
        return result;
    }

    @Override
    protected boolean onValidate(SmartField<?> field) {
        Object value = field.getCollectedParameterValue();
        // A field with no collected value fails rather than passing as optional.
        if (value == null) {
            return false;
        }

        // Only text values are accepted; any other value type throws instead of being reported as
        // invalid.
        if (!(value instanceof CharSequence)) {
            throw new IllegalArgumentException("Non string smart field");
        }

        String text = value.toString();
        if (text.length() == 0) {
            return false;
        }
        try {
            // Float.parseFloat also accepts forms such as "1e3" and "NaN"; NaN fails every
            // comparison below, so it never passes.
            float number = Float.parseFloat(text);
            return validateNumber(number);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Валидировать число
     *
     * @param number Число
     * @return {@code true} Если число входит в диапозон.<br>
     * {@code false} Если число не входит в диапозон.
     */
    protected boolean validateNumber(Float number) {
        // Any type other than MORE_THAN_BOUNDARY is treated as an upper bound. Example: boundary
        // 10, MORE_THAN_BOUNDARY, inclusive: "10" passes and "9.5" fails; with includeBoundary
        // false, "10" also fails.
        return getBoundaryType() == MORE_THAN_BOUNDARY
                ? moreThanBoundary(number, getBoundary(), includeBoundary)
                : lessThanBoundary(number, getBoundary(), includeBoundary);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's data goes first, then type, boundary and flag, which is the order the
        // Parcel constructor reads them in.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.boundaryType);
        dest.writeFloat(this.boundary);
        dest.writeInt(this.includeBoundary ? 1 : 0);
    }

    protected BoundarySmartValidator(Parcel in) {
        super(in);
        this.boundaryType = in.readInt();
        this.boundary = in.readFloat();
        // The boolean travels as an int, 1 for true; any other int reads back as false.
        this.includeBoundary = in.readInt() == 1;
    }

    public static final Parcelable.Creator<BoundarySmartValidator> CREATOR = new Parcelable.Creator<BoundarySmartValidator>() {
        @Override
        public BoundarySmartValidator createFromParcel(Parcel source) {
            return new BoundarySmartValidator(source);
        }

        @Override
        public BoundarySmartValidator[] newArray(int size) {
            return new BoundarySmartValidator[size];
        }
    };

    private boolean lessThanBoundary(float number, float boundary, boolean includeBoundary) {
        return includeBoundary ? number <= boundary : number < boundary;
    }

    private boolean moreThanBoundary(float number, float boundary, boolean includeBoundary) {
        return includeBoundary ? number >= boundary : number > boundary;
    }
}
