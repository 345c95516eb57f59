/*
 * Holds one filter rule for suggestions, made of a type (constant, field or unique), a key, a
 * value and a negation flag, all in public mutable fields. Rules are parsed from JSON one at a
 * time or as an array. They are written to and restored from a Parcel field by field.
 */
package ru.tinkoff.core.smartfields.api.suggest.preq.info;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.List;

import app.log.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.tinkoff.core.smartfields.utils.JsonUtils;

/**
 * Информация о параметрах фильтрации
 */
public class FilterInfo implements Parcelable {
    private static final String TAG = "FilterInfo";

    public static final String TYPE_CONSTANT = "constant";
    public static final String TYPE_FIELD = "field";
    public static final String TYPE_UNIQUE = "unique";

    public String type;
    public String key;
    public String value;
    public boolean negation;

    public FilterInfo() {
    }

    public static FilterInfo fromJson(final JSONObject jsonObject) throws JSONException {
        final FilterInfo filterInfo = new FilterInfo();
        // optString and optBoolean do not fail on missing keys: absent strings become "" and an
        // absent "negation" becomes false, so a parsed filter has no null strings.
        filterInfo.type = jsonObject.optString("type");
        filterInfo.key = jsonObject.optString("key");
        filterInfo.value = jsonObject.optString("value");
        filterInfo.negation = jsonObject.optBoolean("negation");
        return filterInfo;
    }

    public static List<FilterInfo> fromJsonArray(final JSONArray array) {
        // A null array gives an immutable empty list.
        if (array == null) {
            return Collections.emptyList();
        }

        try {
            return JsonUtils.arrayToObjects(array, new JsonUtils.JSONConverter<FilterInfo>() {
                @Override
                public FilterInfo convert(final int position, final JSONObject jsonObject) throws JSONException {
                    return fromJson(jsonObject);
                }
            });
        } catch (final JSONException e) {
            // If any element fails to convert, the whole array is discarded: the error is logged
            // and an immutable empty list is returned instead of a partial result.
            Logger.error(TAG, "Cannot parse filters info: " + array, e);
        }
        return Collections.emptyList();
    }

    private void fillByParcel(final Parcel in) {
        type = in.readString();
        key = in.readString();
        value = in.readString();
        // Reads must follow the order writeToParcel uses: type, key, value, then negation as an
        // int where any nonzero value means true.
        negation = in.readInt() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(type);
        dest.writeString(key);
        dest.writeString(value);
        dest.writeInt(negation ? 1 : 0);
    }

    public static final Creator<FilterInfo> CREATOR = new Creator<FilterInfo>() {
        @Override
        public FilterInfo createFromParcel(final Parcel source) {
            return new FilterInfo(source);
        }

        @Override
        public FilterInfo[] newArray(final int size) {
            return new FilterInfo[size];
        }
    };

    public FilterInfo(final Parcel in) {
        fillByParcel(in);
    }

}
