/*
 * Describes a suggest request as a path plus a list of SuggestRequestParameter, built from JSON
 * and passed between components as a Parcelable. fromJson returns null for null input or when
 * "path" is missing, and otherwise takes the parameters from the optional "parameters" array
 * through JsonUtils.parseList and SuggestRequestParameter.fromJson. isValid then checks that the
 * path and every parameter field are set. writeToParcel and the Parcel constructor move the path
 * and the typed list in the same order.
 */
package ru.tinkoff.core.smartfields.api.suggest.preq.info;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.tinkoff.core.json.JsonUtils;
import ru.tinkoff.core.logging.Logger;

public class SuggestRequestInfo implements Parcelable {

    private static final String TAG = SuggestRequestInfo.class.getSimpleName();

    public static SuggestRequestInfo fromJson(JSONObject jsonObject) {
        SuggestRequestInfo requestInfo = null;
        if (jsonObject != null) {
            try {
                // optJSONArray returns null instead of throwing when "parameters" is absent or not
                // an array.
                JSONArray jsParams = jsonObject.optJSONArray("parameters");

                List<SuggestRequestParameter> params = JsonUtils.parseList(jsParams, new JsonUtils.JsonObjectParser() {
                    @Override
                    public Object parse(JSONObject json) throws JSONException {
                        return SuggestRequestParameter.fromJson(json);
                    }
                });

                // getString throws JSONException when "path" is missing; the catch below logs it
                // and requestInfo stays null.
                requestInfo = new SuggestRequestInfo(
                        jsonObject.getString("path"),
                        params
                );
            } catch (JSONException e) {
                Logger.error(TAG, "Cannot parse request info: " + jsonObject, e);
            }
        }

        return requestInfo;
    }

    public final String path;
    public final List<SuggestRequestParameter> parameters;

    private SuggestRequestInfo(String path, List<SuggestRequestParameter> parameters) {
        this.path = path;
        this.parameters = parameters;
    }

    /**
     * Valid when every parameter has all of its fields set and the path is present.
     */
    public final boolean isValid() {
        // A null parameter list passes, leaving only the path check. For example, null parameters
        // with path "a" give true, while one parameter whose type is null gives false whatever the
        // path.
        if (parameters != null) {
            for (SuggestRequestParameter parameter : parameters) {
                if (parameter.name == null ||
                        parameter.value == null ||
                        parameter.type == null) {
                    return false;
                }
            }
        }

        return path != null;
    }

    /* Parcelable */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        // writeTypedList writes a count, or -1 for a null list, before the elements;
        // createTypedArrayList reads that back and returns null for -1, so a null list survives
        // the round trip.
        dest.writeTypedList(this.parameters);
    }

    protected SuggestRequestInfo(Parcel in) {
        this.path = in.readString();
        this.parameters = in.createTypedArrayList(SuggestRequestParameter.CREATOR);
    }

    public static final Parcelable.Creator<SuggestRequestInfo> CREATOR =
            new Parcelable.Creator<SuggestRequestInfo>() {
                @Override
                public SuggestRequestInfo createFromParcel(Parcel source) {
                    return new SuggestRequestInfo(source);
                }

                @Override
                public SuggestRequestInfo[] newArray(int size) {
                    return new SuggestRequestInfo[size];
                }
            };
}
