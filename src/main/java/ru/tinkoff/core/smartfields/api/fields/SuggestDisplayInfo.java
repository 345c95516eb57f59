/*
 * Holds four strings taken from a JSON object, a type plus value, title and subtitle paths, and
 * carries them across Android parcels. fromJson fills a fresh instance through the private
 * Builder, which writes straight into that instance's fields. The Parcel constructor reads the
 * strings back in the same order writeToParcel writes them.
 */
package ru.tinkoff.core.smartfields.api.fields;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class SuggestDisplayInfo implements Parcelable {
    private static final String J_KEY_TYPE = "type";
    private static final String J_KEY_VALUE = "value";
    private static final String J_KEY_TITLE = "title";
    private static final String J_KEY_SUBTITLE = "subtitle";

    private String type;
    private String valuePath;
    private String titlePath;
    private String subtitlePath;

    /**
     * Leaves all four fields null until something sets them.
     */
    public SuggestDisplayInfo() {
    }

    public static SuggestDisplayInfo fromJson(JSONObject json) {
        // A null object gives null. A key that is absent leaves its field null, because null is
        // passed as the optString fallback.
        if (json == null)
            return null;
        return new Builder()
                .setType(json.optString(J_KEY_TYPE, null))
                .setValuePath(json.optString(J_KEY_VALUE, null))
                .setTitlePath(json.optString(J_KEY_TITLE, null))
                .setSubtitlePath(json.optString(J_KEY_SUBTITLE, null))
                .build();
    }

    public String getSubtitlePath() {
        return subtitlePath;
    }

    public String getTitlePath() {
        return titlePath;
    }

    public String getType() {
        return type;
    }

    public String getValuePath() {
        return valuePath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order type, value, title, subtitle must match the reads in the Parcel constructor,
        // or the strings land in the wrong fields.
        dest.writeString(this.type);
        dest.writeString(this.valuePath);
        dest.writeString(this.titlePath);
        dest.writeString(this.subtitlePath);
    }

    protected SuggestDisplayInfo(Parcel in) {
        this.type = in.readString();
        this.valuePath = in.readString();
        this.titlePath = in.readString();
        this.subtitlePath = in.readString();
    }

    /**
     * Lets Android rebuild instances from a parcel through the protected constructor.
     */
    public static final Parcelable.Creator<SuggestDisplayInfo> CREATOR = new Parcelable.Creator<SuggestDisplayInfo>() {
        @Override
        public SuggestDisplayInfo createFromParcel(Parcel source) {
            return new SuggestDisplayInfo(source);
        }

        @Override
        public SuggestDisplayInfo[] newArray(int size) {
            return new SuggestDisplayInfo[size];
        }
    };

    /**
     * Wraps one instance made at construction, so build returns that same object and any later
     * setter call still changes it.
     */
    private static class Builder {
        private final SuggestDisplayInfo suggestDisplayInfo;

        private Builder() {
            suggestDisplayInfo = new SuggestDisplayInfo();
        }

        SuggestDisplayInfo build() {
            return suggestDisplayInfo;
        }

        Builder setSubtitlePath(String subtitlePath) {
            suggestDisplayInfo.subtitlePath = subtitlePath;
            return this;
        }

        Builder setTitlePath(String titlePath) {
            suggestDisplayInfo.titlePath = titlePath;
            return this;
        }

        Builder setType(String type) {
            suggestDisplayInfo.type = type;
            return this;
        }

        Builder setValuePath(String valuePath) {
            suggestDisplayInfo.valuePath = valuePath;
            return this;
        }
    }
}
