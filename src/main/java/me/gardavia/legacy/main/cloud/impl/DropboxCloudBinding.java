/*
 * Stateless Parcelable binding for a Dropbox backend: createService builds a DropboxAPI over the
 * session from DropboxAppKeys.createSession and wraps it in a DropboxCloudService.
 */
package me.gardavia.legacy.main.cloud.impl;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.dropbox.client2.DropboxAPI;

import me.gardavia.legacy.main.cloud.CloudClient;
import me.gardavia.legacy.main.cloud.ICloudBinding;
import me.gardavia.legacy.main.util.DropboxAppKeys;

public class DropboxCloudBinding implements ICloudBinding {

    public DropboxCloudBinding() {}

    @Override
    public final CloudClient createService(Context context) {
        // A new DropboxAPI is built on every call, so each returned client has its own API object.
        DropboxAPI dropboxApi = new DropboxAPI<>(DropboxAppKeys.createSession(context));
        return new DropboxCloudService(dropboxApi);
    }

    @Override
    public int describeContents() {

        return 0;
    }

    /**
     * Nothing is written because the binding has no fields; the Parcel constructor below reads
     * nothing to match.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    protected DropboxCloudBinding(Parcel in) {}

    public static final Parcelable.Creator<DropboxCloudBinding> CREATOR = new Parcelable.Creator<DropboxCloudBinding>() {

        public DropboxCloudBinding createFromParcel(Parcel source) {

            return new DropboxCloudBinding(source);
        }

        public DropboxCloudBinding[] newArray(int size) {

            return new DropboxCloudBinding[size];
        }
    };
}
