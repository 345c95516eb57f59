/*
 * Makes a map of layout tokens `Parcelable` so it can cross a `Parcel`. Only each entry's key and
 * its `onNewLine` and `firstInForm` flags are written, and the `Parcel` constructor reads them
 * back in the same order into an `ArrayMap`. Any other state of a `LayoutToken` is not carried.
 */
package ru.tinkoff.tisdk.common;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.ArrayMap;

import java.util.Map;

import ru.tinkoff.core.smartfields.api.preq.PreqFormInflater.LayoutToken;

public class TokenMapParsingHelper implements Parcelable {

    private final Map<String, LayoutToken> content;

    public TokenMapParsingHelper(Map<String, LayoutToken> content) {
        // Keeps the caller's map, not a copy.
        this.content = content;
    }

    public Map<String, LayoutToken> getContent() {
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Layout: the entry count, then for each entry its key, one byte for `onNewLine` and one
        // for `firstInForm`, each 1 or 0.
        dest.writeInt(this.content.size());
        for (Map.Entry<String, LayoutToken> entry : this.content.entrySet()) {
            dest.writeString(entry.getKey());
            LayoutToken layoutToken = entry.getValue();
            dest.writeByte(layoutToken.onNewLine ? (byte) 1 : (byte) 0);
            dest.writeByte(layoutToken.firstInForm ? (byte) 1 : (byte) 0);
        }
    }

    /**
     * Must read fields in exactly the order `writeToParcel` wrote them, or every following entry
     * is misread.
     */
    protected TokenMapParsingHelper(Parcel in) {
        this.content = new ArrayMap<>();
        int bigContentSize = in.readInt();
        for (int i = 0; i < bigContentSize; i++) {
            String key = in.readString();
            // Fields other than the two flags keep whatever a new `LayoutToken` starts with.
            LayoutToken layoutToken = new LayoutToken();
            // Only the byte 1 reads as true.
            layoutToken.onNewLine = in.readByte() == 1;
            layoutToken.firstInForm = in.readByte() == 1;
            this.content.put(key, layoutToken);
        }
    }

    public static final Creator<TokenMapParsingHelper> CREATOR = new Creator<TokenMapParsingHelper>() {
        @Override
        public TokenMapParsingHelper createFromParcel(Parcel source) {
            return new TokenMapParsingHelper(source);
        }

        @Override
        public TokenMapParsingHelper[] newArray(int size) {
            return new TokenMapParsingHelper[size];
        }
    };
}
