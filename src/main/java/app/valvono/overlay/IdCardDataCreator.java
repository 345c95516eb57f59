/*
 * Parcelable factory stored in IdCardData.CREATOR: it rebuilds IdCardData from a Parcel and sizes
 * arrays of it.
 */
package app.valvono.overlay;

import android.os.Parcel;
import android.os.Parcelable;

final class IdCardDataCreator implements Parcelable.Creator<IdCardData> {
    @Override
    public IdCardData createFromParcel(Parcel source) {
        return new IdCardData(source);
    }

    @Override
    public IdCardData[] newArray(int size) {
        return new IdCardData[size];
    }
}
