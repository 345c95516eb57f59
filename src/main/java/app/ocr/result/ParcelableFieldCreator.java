/*
 * Supplies the CREATOR that Android uses for ParcelableField: it rebuilds one instance from a
 * Parcel and allocates typed arrays of the requested size.
 */
package app.ocr.result;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelableFieldCreator implements Parcelable.Creator<ParcelableField> {
    @Override
    public ParcelableField createFromParcel(Parcel in) {
        return new ParcelableField(in);
    }

    @Override
    public ParcelableField[] newArray(int size) {
        return new ParcelableField[size];
    }
}
