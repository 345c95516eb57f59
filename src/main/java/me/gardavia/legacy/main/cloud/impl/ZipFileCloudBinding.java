/*
 * Parcelable binding that points a local zip-file backend at a path; the path is its only state
 * and travels through the Parcel as one string.
 */
package me.gardavia.legacy.main.cloud.impl;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

import me.gardavia.legacy.main.cloud.CloudClient;
import me.gardavia.legacy.main.cloud.ICloudBinding;

public class ZipFileCloudBinding implements ICloudBinding {

    /**
     * Either the backup file itself or the folder meant to hold it; createService decides which.
     */
    private String path;

    public ZipFileCloudBinding(String path) {

        this.path = path;
    }

    @Override
    public final CloudClient createService(Context context) {
        // An existing regular file is used as is; any other path, including one that does not
        // exist yet, is treated as a folder, so "/sdcard/backup" becomes
        // "/sdcard/backup/AccountBackup.vkr".
        return new File(path).isFile() ? new ZipFileCloudService(path) : new ZipFileCloudService(path + "/AccountBackup.vkr");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
    }

    protected ZipFileCloudBinding(Parcel in) {
        this.path = in.readString();
    }

    public static final Parcelable.Creator<ZipFileCloudBinding> CREATOR = new Parcelable.Creator<ZipFileCloudBinding>() {
        @Override
        public ZipFileCloudBinding createFromParcel(Parcel source) {
            return new ZipFileCloudBinding(source);
        }

        @Override
        public ZipFileCloudBinding[] newArray(int size) {
            return new ZipFileCloudBinding[size];
        }
    };
}
