/*
 * Rebuilds GarvaVioSmartFieldFactory objects from a Parcel for Android's Parcelable machinery, and
 * makes typed arrays of them.
 */
package app.garvavio;

import android.os.Parcel;
import android.os.Parcelable;

final class GarvaVioSmartFieldFactoryCreator implements Parcelable.Creator<GarvaVioSmartFieldFactory> {

    @Override
    public GarvaVioSmartFieldFactory createFromParcel(Parcel in) {
        // The factory's own Parcel constructor reads its fields back.
        return new GarvaVioSmartFieldFactory(in);
    }

    @Override
    public GarvaVioSmartFieldFactory[] newArray(int size) {
        return new GarvaVioSmartFieldFactory[size];
    }

}
