/*
 * Android's Parcelable factory for ForeignPassportData, held in its CREATOR field: it rebuilds
 * instances from a Parcel and allocates typed arrays.
 */
package app.valvono.overlay;

import android.os.Parcel;
import android.os.Parcelable;

final class ForeignPassportDataCreator implements Parcelable.Creator<ForeignPassportData>  {

    @Override
    public ForeignPassportData createFromParcel(Parcel source) {
        return new ForeignPassportData(source);
    }

    @Override
    public ForeignPassportData[] newArray(int size) {
        return new ForeignPassportData[size];
    }
}
