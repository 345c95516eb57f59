/*
 * List entry with a required title and value and an optional label, description, serializable tag
 * and enabled flag. Its identity is its id, which falls back to the value when no id is given. Two
 * items with the same value and no id are therefore equal and collide in selection sets.
 */
package ru.tinkoff.core.smartfields.lists;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ListItem implements Parcelable {

    private String id;
    private String label;
    private String title;
    private String value;
    private String description;
    private boolean enable;
    private Serializable tag;

    /**
     * Throws IllegalArgumentException for a null value or title; the subtitle argument is stored
     * as the label.
     */
    protected ListItem(String id, String title, String subtitle, String value, String description, boolean enable, Serializable tag) {
        if(value == null || title == null) {
            throw new IllegalArgumentException("Item cannot have null value or title");
        }
        this.id = id != null ? id : value;
        this.label = subtitle;
        this.title = title;
        this.value = value;
        this.description = description;
        this.enable = enable;
        this.tag = tag;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ListItem.class != o.getClass()) return false;
        ListItem listItem = (ListItem) o;
        // Compares ids and uses the value only when the id is null, which this constructor never
        // allows but a parcel can carry.
        return id != null ? id.equals(listItem.id) : (value != null ? value.equals(listItem.value) : listItem.value == null);
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public Serializable getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        // Hashes the same field that equals compares, so equal items hash alike.
        return id != null ? id.hashCode() : (value != null ? value.hashCode() : 0);
    }

    public boolean isEnable() {
        return enable;
    }

    @Override
    public String toString() {
        // Returns the title alone.
        return getTitle();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (label, title, value, id, description, tag, enable) must match the read
        // order of the parcel constructor.
        dest.writeString(this.label);
        dest.writeString(this.title);
        dest.writeString(this.value);
        dest.writeString(this.id);
        dest.writeString(this.description);
        // The tag goes through Java serialization, so it and everything it references must be
        // Serializable.
        dest.writeSerializable(this.tag);
        dest.writeByte(this.enable ? (byte) 1 : (byte) 0);
    }

    /**
     * Restores the fields as written, without the null checks of the other constructor.
     */
    protected ListItem(Parcel in) {
        this.label = in.readString();
        this.title = in.readString();
        this.value = in.readString();
        this.id = in.readString();
        this.description = in.readString();
        this.tag = (Serializable) in.readSerializable();
        this.enable = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ListItem> CREATOR = new Parcelable.Creator<ListItem>() {
        @Override
        public ListItem createFromParcel(Parcel source) {
            return new ListItem(source);
        }

        @Override
        public ListItem[] newArray(int size) {
            return new ListItem[size];
        }
    };
}
