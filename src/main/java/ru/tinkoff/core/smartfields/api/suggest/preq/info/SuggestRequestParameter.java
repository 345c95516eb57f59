package ru.tinkoff.core.smartfields.api.suggest.preq.info;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A query parameter of a suggest request: its name and where its value comes from - a fixed
 * "value", or the text of the form's field named by "field".
 */
public class SuggestRequestParameter implements Parcelable {

    public final String name;
    public final String field;
    public final String value;

    public SuggestRequestParameter(String name, String field, String value) {
        this.name = name;
        this.field = field;
        this.value = value;
    }

    /**
     * A parameter without "name" is kept, and {@link #isValid()} reports it.
     */
    public static SuggestRequestParameter fromJson(JSONObject jsonObject) {
        return new SuggestRequestParameter(
                jsonObject.optString("name", null),
                jsonObject.optString("field", null),
                jsonObject.optString("value", null));
    }

    /**
     * A parameter needs a name and a source.
     */
    public boolean isValid() {
        return name != null && (field != null || value != null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(field);
        dest.writeString(value);
    }

    protected SuggestRequestParameter(Parcel in) {
        name = in.readString();
        field = in.readString();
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
