/*
 * Carries one field's name, value, acceptance, a flag and confidence in a form that can be written
 * to and rebuilt from a Parcel, with ParcelableFieldCreator doing the rebuilding.
 */
package app.ocr.result;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableField implements Parcelable {

    public static final Parcelable.Creator<ParcelableField> CREATOR = new ParcelableFieldCreator();

    private String name;
    private String value;
    private boolean accepted = false;
    private boolean flagged = false;
    private double confidence;

    public ParcelableField(String name,
                           String value,
                           boolean accepted,
                           double confidence) {
        this.name = name;
        this.value = value;
        this.accepted = accepted;
        // The public constructor always starts unflagged; only a parcel can bring in true.
        this.flagged = false;
        this.confidence = confidence;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeString(value);
        parcel.writeByte((byte) (accepted ? 1 : 0));
        parcel.writeByte((byte) (flagged ? 1 : 0));
        parcel.writeDouble(confidence);
    }

    public ParcelableField(Parcel in) {
        name = in.readString();
        value = in.readString();
        // Booleans travel as bytes: 1 reads as true and any other value as false.
        accepted = in.readByte() == 1;
        flagged = in.readByte() == 1;
        confidence = in.readDouble();
    }

}
