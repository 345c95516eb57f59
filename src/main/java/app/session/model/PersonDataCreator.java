/*
 * Rebuilds PersonData from a Parcel for Android's Parcelable mechanism and allocates typed arrays
 * whose slots start out null.
 */
package app.session.model;

import android.os.Parcel;
import android.os.Parcelable;

final class PersonDataCreator implements Parcelable.Creator<PersonData> {
    @Override
    public PersonData createFromParcel(Parcel source) {
        return new PersonData(source);
    }

    @Override
    public PersonData[] newArray(int size) {
        return new PersonData[size];
    }
}
