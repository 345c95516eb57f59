package app.garvavio;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds the factory through its protected Parcel constructor; used as its CREATOR.
 */
final class ApiSmartFieldFactory2Creator implements Parcelable.Creator<ApiSmartFieldFactory2> {

    @Override
    public ApiSmartFieldFactory2 createFromParcel(Parcel in) {
        return new ApiSmartFieldFactory2(in);
    }

    @Override
    public ApiSmartFieldFactory2[] newArray(int size) {
        return new ApiSmartFieldFactory2[size];
    }

}
