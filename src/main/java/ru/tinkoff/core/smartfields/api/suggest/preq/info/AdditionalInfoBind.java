/*
 * Describes one mapping from a key in the additional data returned for a chosen suggestion to the
 * field that should receive its value. Instances are built from a JSON object with "source" and
 * "destination" keys or restored from a Parcel. Two instances compare equal when both strings
 * match, and hashCode agrees with equals, so they behave correctly in sets and as map keys.
 */
package ru.tinkoff.core.smartfields.api.suggest.preq.info;

import android.os.Parcel;
import android.os.Parcelable;

import app.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Полученные из additional_info данные нужно прокинуть в выбранную подсказку
 */
public class AdditionalInfoBind implements Parcelable {
    private static final String TAG = "AdditionalInfoBind";

    /** Имя поля из полученных данных additional_info */
    private final String source;

    /** Поле, куда подставляется значение */
    private final String destination;

    public AdditionalInfoBind(final String source, final String destination) {
        this.source = source;
        this.destination = destination;
    }

    public static AdditionalInfoBind fromJson(final JSONObject jsonBind) {
        // Parsing failures do not propagate: a missing "source" or "destination" is logged and the
        // method returns null, so callers must handle a null result.
        AdditionalInfoBind bind = null;
        try {
            bind = new AdditionalInfoBind(jsonBind.getString("source"),
                    jsonBind.getString("destination"));
        } catch (JSONException e) {
            Logger.error(TAG, "Cannot parse data bind: " + jsonBind, e);
        }
        return bind;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || AdditionalInfoBind.class != o.getClass()) return false;

        final AdditionalInfoBind that = (AdditionalInfoBind) o;

        // Comparison is null-aware: two binds with null sources and equal destinations are equal.
        if (source != null ? !source.equals(that.source) : that.source != null)
            return false;
        return destination != null ? destination.equals(that.destination) : that.destination == null;

    }

    public String getDestination() {
        return destination;
    }

    public String getSource() {
        return source;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals with the usual 31 multiplier, and 0 for a null
        // string, so equal binds always hash alike.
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

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Source is written before destination and the Parcel constructor reads them in this
        // order; swapping either side would swap the two values.
        dest.writeString(this.source);
        dest.writeString(this.destination);
    }

    public static final Parcelable.Creator<AdditionalInfoBind> CREATOR = new Parcelable.Creator<AdditionalInfoBind>() {
        @Override
        public AdditionalInfoBind createFromParcel(final Parcel source) {
            return new AdditionalInfoBind(source);
        }

        @Override
        public AdditionalInfoBind[] newArray(final int size) {
            return new AdditionalInfoBind[size];
        }
    };

    protected AdditionalInfoBind(final Parcel in) {
        this.source = in.readString();
        this.destination = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
