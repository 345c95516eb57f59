/*
 * Parcelable creator that rebuilds VehicleData from a Parcel and allocates typed arrays of the
 * requested size.
 */
package app.valvono.templates;

import android.os.Parcel;
import android.os.Parcelable;

final class VehicleDataCreator implements Parcelable.Creator<VehicleData> {

    @Override
    public VehicleData createFromParcel(Parcel source) {
        return new VehicleData(source);
    }

    @Override
    public VehicleData[] newArray(int size) {
        return new VehicleData[size];
    }
}
