package ru.tinkoff.core.smartfields.api.suggest.preq.info;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A query parameter of a suggest request: its name, and its value - the value itself for the type
 * "constant", or the key of the form's field whose text is sent for the type "field".
 */
public class SuggestRequestParameter implements Parcelable {

    public static final String TYPE_CONSTANT = "constant";
    public static final String TYPE_FIELD = "field";

    public final String name;
    public final String type;
    public final String value;

    public SuggestRequestParameter(String name, String type, String value) {
        this.name = name;
        this.type = type;
        this.value = value;
    }

    /**
     * Missing keys give null; {@link #isValid()} reports such a parameter.
     */
    public static SuggestRequestParameter fromJson(JSONObject jsonObject) {
        return new SuggestRequestParameter(
                jsonObject.optString("name", null),
                jsonObject.optString("type", null),
                jsonObject.optString("value", null));
    }

    public boolean isValid() {
        return name != null && type != null && value != null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(value);
    }

    protected SuggestRequestParameter(Parcel in) {
        name = in.readString();
        type = in.readString();
        value = in.readString();
    }

    public static final Creator<SuggestRequestParameter> CREATOR = new Creator<SuggestRequestParameter>() {
        @Override
        public SuggestRequestParameter createFromParcel(Parcel source) {
            return new SuggestRequestParameter(source);
        }

        @Override
        public SuggestRequestParameter[] newArray(int size) {
            return new SuggestRequestParameter[size];
        }
    };
}
