/*
 * Describes an image by its Uri plus a generated string identifier and an int state value, and can
 * be passed through a Parcel. Identity is the identifier, not the Uri: each public constructor
 * draws a fresh random UUID, so two instances for the same Uri are unequal, while every instance
 * from empty() shares one identifier and a null Uri, making them all equal to each other. The
 * Parcel constructor restores the identifier, so a parcelled copy equals its source.
 */
package ru.tinkoff.core.smartfields.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

public class ImageInfo implements Parcelable {

    /**
     * Computed once and shared by every instance made through empty().
     */
    private static String EMPTY_UUID = new UUID(0, 0).toString();

    private final String uuid;
    private final Uri uri;

    /**
     * Stays 0 unless set through the two-argument constructor or the setter; it takes no part in
     * equality.
     */
    private int stateDescription;

    private ImageInfo(){
        uuid = EMPTY_UUID;
        uri = null;
    }

    public static ImageInfo empty(){
        return new ImageInfo();
    }

    public ImageInfo(Uri uri) {
        this.uuid = UUID.randomUUID().toString();
        this.uri = uri;
    }

    public ImageInfo(Uri uri, int stateDescription) {
        this.uuid = UUID.randomUUID().toString();
        this.uri = uri;
        this.stateDescription = stateDescription;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ImageInfo imageInfo = (ImageInfo) o;

        return !(uuid != null ? !uuid.equals(imageInfo.uuid) : imageInfo.uuid != null);

    }

    @Override
    public int hashCode() {
        return uuid != null ? uuid.hashCode() : 0;
    }

    @Override
    public String toString() {
        return String.valueOf(uri);
    }

    public String getUuid() {
        return uuid;
    }

    public Uri getUri() {
        return uri;
    }

    public int getStateDescription() {
        return stateDescription;
    }

    public void setStateDescription(int stateDescription) {
        this.stateDescription = stateDescription;
    }

    public static final Creator<ImageInfo> CREATOR = new Creator<ImageInfo>() {
        @Override
        public ImageInfo createFromParcel(Parcel in) {
            return new ImageInfo(in);
        }

        @Override
        public ImageInfo[] newArray(int size) {
            return new ImageInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the reads in the Parcel constructor: identifier, Uri,
        // then state.
        dest.writeString(uuid);
        dest.writeParcelable(uri, flags);
        dest.writeInt(stateDescription);
    }

    protected ImageInfo(Parcel in) {
        uuid = in.readString();
        uri = in.readParcelable(Uri.class.getClassLoader());
        stateDescription = in.readInt();
    }
}
