/*
 * Parcel creator for ApiFieldsPresence that reads nothing from the parcel, so every restored
 * object is a new default instance.
 */
package app.garvavio.action;

import android.os.Parcel;
import android.os.Parcelable;

final class ApiFieldsPresenceCreator implements Parcelable.Creator<ApiFieldsPresence> {

    @Override
    public ApiFieldsPresence createFromParcel(Parcel in) {
        return new ApiFieldsPresence();
    }

    @Override
    public ApiFieldsPresence[] newArray(int size) {
        return new ApiFieldsPresence[size];
    }

}
