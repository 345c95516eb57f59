/*
 * Holds the path of a suggest request and its list of parameters. It is built from JSON, copied
 * from another instance or restored from a Parcel. isValid requires the path to be present and
 * every parameter to report itself valid.
 */
package ru.tinkoff.core.smartfields.api.suggest.preq.info;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import app.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import ru.tinkoff.core.smartfields.utils.JsonUtils;

/**
 * Информация запроса саджеста
 */
public class RequestInfo implements Parcelable {
    private static final String TAG = "RequestInfo";

    private final String path;

    private final List<SuggestRequestParameter> parameters;

    public RequestInfo(final RequestInfo requestInfo) {
        // A null source gives a null path and an empty mutable list. Otherwise the list is a new
        // ArrayList holding the same parameter objects, so adding or removing parameters on the
        // copy leaves the original list alone.
        this.path = requestInfo == null ? null : requestInfo.path;
        this.parameters = requestInfo == null ? new ArrayList<SuggestRequestParameter>() :
                new ArrayList<>(requestInfo.getParameters());
    }

    @SuppressWarnings("unchecked")
    public static RequestInfo fromJson(final JSONObject jsonRequest) {
        // Null input gives null. Parameters are parsed before the path, and a missing "path" key
        // throws a JSONException that is logged, so the method returns null rather than an info
        // without a path.
        if (jsonRequest == null) {
            return null;
        }

        try {
            final List<SuggestRequestParameter> params = JsonUtils.arrayToObjects(
                    jsonRequest.optJSONArray("parameters"),
                    new JsonUtils.JSONConverter<SuggestRequestParameter>() {
                        public SuggestRequestParameter convert(final int pos, final JSONObject item) {
                            return SuggestRequestParameter.fromJson(item);
                        }
                    });

            return new RequestInfo(jsonRequest.getString("path"), params);
        } catch (final JSONException e) {
            Logger.error(TAG, "Cannot parse request info: " + jsonRequest, e);
        }
        return null;
    }

    public RequestInfo(final String path,
                       final List<SuggestRequestParameter> parameters) {
        this.path = path;
        this.parameters = parameters;
    }

    public List<SuggestRequestParameter> getParameters() {
        return parameters;
    }

    public String getPath() {
        return path;
    }

    public boolean isValid() {
        // A null list is skipped and an empty list passes, leaving the path to decide; one invalid
        // parameter makes the whole request invalid.
        if (parameters != null) {
            for (final SuggestRequestParameter parameter : parameters) {
                if (!parameter.isValid()) {
                    return false;
                }
            }
        }
        return path != null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(path);
        // The Parcel order is path then parameters, matched by the Parcel constructor, which
        // rebuilds the list through the parameter CREATOR.
        dest.writeTypedList(parameters);
    }

    public static final Creator<RequestInfo> CREATOR = new Creator<RequestInfo>() {
        @Override
        public RequestInfo createFromParcel(final Parcel source) {
            return new RequestInfo(source);
        }

        @Override
        public RequestInfo[] newArray(final int size) {
            return new RequestInfo[size];
        }
    };

    protected RequestInfo(final Parcel in) {
        this.path = in.readString();
        this.parameters = in.createTypedArrayList(SuggestRequestParameter.CREATOR);
    }
}
