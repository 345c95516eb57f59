/*
 * Parcelable value object for one recognised document field: its name, its text value, verified
 * and highlighted flags, and a confidence number. The Parcel constructor reads the values in
 * exactly the order writeToParcel writes them, so the two must always change together.
 */
package ru.tinkoff.core.valvono.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Класс для описания распознанного поля документа.
 */
public class Field implements Parcelable {

    private boolean verified = false;
    private boolean highlighted = false;
    private double confidence;

    /**
     * Наименование (код) поля
     */
    public String name;

    /** Значение поля */
    public String value;

    public Field(String name, String value, boolean verified, double confidence) {
        this.name = name;
        this.value = value;
        this.verified = verified;
        // A field built with this constructor always starts unhighlighted. Only a Field read from
        // a Parcel can carry true here.
        this.highlighted = false;
        this.confidence = confidence;
    }

    public Field(Parcel in) {
        name = in.readString();
        value = in.readString();
        // Each flag travels as a single byte, 1 for true and 0 for false. Any other byte reads as
        // false.
        verified = in.readByte() == 1;
        highlighted = in.readByte() == 1;
        confidence = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeString(value);
        parcel.writeByte((byte) (verified ? 1 : 0));
        parcel.writeByte((byte) (highlighted ? 1 : 0));
        parcel.writeDouble(confidence);
    }

    /**
     * Parcel uses this factory to rebuild Field objects, for example when BaseDocument calls
     * readParcelable.
     */
    public static final Creator<Field> CREATOR = new Creator() {

        @Override
        public Object createFromParcel(Parcel in) {
            return new Field(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new Field[size];
        }
    };
}
