/*
 * Parcelable binding that carries a Google account name and turns it into a Drive backend.
 * createService checks the name and builds an OAuth2 credential for that account. It then
 * assembles a Drive client over the Android HTTP transport and Gson and wraps it in a
 * GDriveCloudService. The account name is the only state, and it is the only value written to or
 * read from a Parcel, so the writer and the Parcel constructor must stay in step.
 */
package me.gardavia.legacy.main.cloud.impl;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;

import java.util.Arrays;

import me.gardavia.R;
import me.gardavia.legacy.main.cloud.CloudClient;
import me.gardavia.legacy.main.cloud.ICloudBinding;

public class GDriveCloudBinding implements ICloudBinding {

    private String accountName;

    public GDriveCloudBinding(String accountName) {

        this.accountName = accountName;
    }

    @Override
    public final CloudClient createService(Context context) {

        String accountName = this.accountName;
        // A null or empty name fails here, before any transport or credential is created.
        if (TextUtils.isEmpty(accountName))
            throw new IllegalArgumentException("GDriveTask: AccountName is empty");

        HttpTransport httpTransport = AndroidHttp.newCompatibleTransport();
        JsonFactory jsonFactory = new GsonFactory();
        // Only the Drive app-data scope is requested, so the client reaches the application's own
        // data folder rather than the user's other files.
        GoogleAccountCredential credential = GoogleAccountCredential
                .usingOAuth2(context, Arrays.asList(DriveScopes.DRIVE_APPDATA));
        credential.setSelectedAccountName(accountName);
        Drive service = new Drive.Builder(httpTransport, jsonFactory, credential)
                .setApplicationName(context.getString(R.string.app_name)).build();

        return new GDriveCloudService(service);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.accountName);
    }

    protected GDriveCloudBinding(Parcel in) {
        this.accountName = in.readString();
    }

    public static final Parcelable.Creator<GDriveCloudBinding> CREATOR = new Parcelable.Creator<GDriveCloudBinding>() {
        @Override
        public GDriveCloudBinding createFromParcel(Parcel source) {
            return new GDriveCloudBinding(source);
        }

        @Override
        public GDriveCloudBinding[] newArray(int size) {
            return new GDriveCloudBinding[size];
        }
    };
}
