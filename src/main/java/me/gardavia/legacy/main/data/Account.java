/*
 * Parcelable account record holding the password type, hash and hint plus a nested Settings block.
 * Fields are written and read in one fixed order (type, hash, hint, settings), so any change must
 * be made on both sides together.
 */
package me.gardavia.legacy.main.data;

import android.os.Parcel;
import android.os.Parcelable;

import me.gardavia.legacy.main.data.internal.PasswordType;

public class Account implements Parcelable {

    /**
     * Nullable; getPasswordType turns null into the master type.
     */
    public Integer passwordType;
    public String passwordHash;
    public String passwordHint;
    public Settings settings;

    public int getPasswordType() {

        // For example, an account stored without a type reports PasswordTypeMaster.ordinal(), so
        // reordering that enum changes the result.
        return passwordType == null ? PasswordType.PasswordTypeMaster.ordinal() : passwordType;
    }

    public static class Settings implements Parcelable {

        public int passwordGuardInterval;
        public boolean selfDestructionEnabled;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.passwordGuardInterval);
            // The boolean goes out as one byte, 1 or 0, and any non-zero byte reads back as true.
            dest.writeByte(this.selfDestructionEnabled ? (byte) 1 : (byte) 0);
        }

        public Settings() {}

        private Settings(Parcel in) {
            this.passwordGuardInterval = in.readInt();
            this.selfDestructionEnabled = in.readByte() != 0;
        }

        public static final Parcelable.Creator<Settings> CREATOR = new Parcelable.Creator<Settings>() {
            @Override
            public Settings createFromParcel(Parcel source) {
                return new Settings(source);
            }

            @Override
            public Settings[] newArray(int size) {
                return new Settings[size];
            }
        };
    }

    public Account() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a null type as null on the other side, which writeInt could not do.
        dest.writeValue(this.passwordType);
        dest.writeString(this.passwordHash);
        dest.writeString(this.passwordHint);
        // Settings may be null; readParcelable then gives null back.
        dest.writeParcelable(this.settings, 0);
    }

    private Account(Parcel in) {
        this.passwordType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.passwordHash = in.readString();
        this.passwordHint = in.readString();
        this.settings = in.readParcelable(Settings.class.getClassLoader());
    }

    public static final Parcelable.Creator<Account> CREATOR = new Parcelable.Creator<Account>() {
        @Override
        public Account createFromParcel(Parcel source) {
            return new Account(source);
        }

        @Override
        public Account[] newArray(int size) {
            return new Account[size];
        }
    };
}
