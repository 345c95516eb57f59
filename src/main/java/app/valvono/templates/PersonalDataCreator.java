/*
 * Parcelable creator that rebuilds PersonalData from a Parcel and allocates typed arrays of the
 * requested size.
 */
package app.valvono.templates;

import android.os.Parcel;
import android.os.Parcelable;

final class PersonalDataCreator implements Parcelable.Creator<PersonalData> {

    @Override
    public PersonalData createFromParcel(Parcel source) {
        return new PersonalData(source);
    }

    @Override
    public PersonalData[] newArray(int size) {
        return new PersonalData[size];
    }
}
