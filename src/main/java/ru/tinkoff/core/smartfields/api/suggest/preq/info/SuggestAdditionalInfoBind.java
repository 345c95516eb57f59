/*
 * Parses a source/destination string pair from JSON and carries it as an immutable, Parcelable
 * value with field-based equality. fromJson is the only public way to build one from JSON; the
 * Parcel constructor and CREATOR rebuild it from the two strings that writeToParcel writes, in the
 * same order.
 */
package ru.tinkoff.core.smartfields.api.suggest.preq.info;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import ru.tinkoff.core.logging.Logger;

public class SuggestAdditionalInfoBind implements Parcelable {

    private static final String TAG = SuggestAdditionalInfoBind.class.getSimpleName();

    /**
     * Never throws for bad content: when "source" or "destination" is missing, getString throws,
     * the error is logged with the whole object, and null is returned, so callers must check for
     * null.
     */
    public static SuggestAdditionalInfoBind fromJson(JSONObject json) {
        SuggestAdditionalInfoBind bind = null;

        try {
            bind = new SuggestAdditionalInfoBind(
                    json.getString("source"),
                    json.getString("destination")
            );
        } catch (JSONException e) {
            Logger.error(TAG, "Cannot parse data bind: " + json, e);
        }

        return bind;
    }

    public final String source;
    public final String destination;

    /**
     * Private, so instances come only from fromJson or from a Parcel.
     */
    private SuggestAdditionalInfoBind(String source, String destination) {
        this.source = source;
        this.destination = destination;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SuggestAdditionalInfoBind that = (SuggestAdditionalInfoBind) o;

        // Compares both fields null-safely: two null sources are equal, while a null and a
        // non-null source are not.
        if (source != null ? !source.equals(that.source) : that.source != null) return false;
        return destination != null ? destination.equals(that.destination) :
                that.destination == null;

    }

    @Override
    public int hashCode() {
        // Mirrors equals so that equal binds hash alike; a null field counts as 0. For example,
        // source null and destination "x" give 31 * 0 + 120 = 120.
        int result = source != null ? source.hashCode() : 0;
        result = 31 * result + (destination != null ? destination.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SuggestAdditionalInfoBind{" +
                "source='" + source + '\'' +
                ", destination='" + destination + '\'' +
                '}';
    }

    /* Parcelable */

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the reads in the Parcel constructor: source first, then
        // destination.
        dest.writeString(this.source);
        dest.writeString(this.destination);
    }

    protected SuggestAdditionalInfoBind(Parcel in) {
        this.source = in.readString();
        this.destination = in.readString();
    }

    public static final Parcelable.Creator<SuggestAdditionalInfoBind> CREATOR =
            new Parcelable.Creator<SuggestAdditionalInfoBind>() {
                @Override
                public SuggestAdditionalInfoBind createFromParcel(Parcel source) {
                    return new SuggestAdditionalInfoBind(source);
                }

                @Override
                public SuggestAdditionalInfoBind[] newArray(int size) {
                    return new SuggestAdditionalInfoBind[size];
                }
            };
}
