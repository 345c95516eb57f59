/*
 * Smart-field factory that passes seven custom field classes to the inherited a(...) when created
 * in code. It can also be rebuilt from a Parcel, which lets it travel in an Intent or Bundle.
 */
package me.gardavia.ui.activity.smarteditor.baselogic;

import android.os.Parcel;
import android.os.Parcelable;

import me.gardavia.ui.activity.smarteditor.baselogic.fields.ScansField;
import me.gardavia.ui.activity.smarteditor.baselogic.fields.NumberSmartField;
import me.gardavia.ui.activity.smarteditor.baselogic.fields.DateSmartField;
import me.gardavia.ui.activity.smarteditor.baselogic.fields.SpinnerSmartField;
import me.gardavia.ui.activity.smarteditor.baselogic.fields.photo.PhotoField;
import me.gardavia.ui.activity.smarteditor.baselogic.fields.color.ColorField;
import me.gardavia.ui.activity.smarteditor.baselogic.fields.attachment.AttachmentSmartField;

import ru.tinkoff.core.smartfields.api.ApiSmartFieldFactory;

public class CustomSmartFieldsFactory extends ApiSmartFieldFactory {

    /**
     * Registration happens only in this constructor, in this fixed order.
     */
    public CustomSmartFieldsFactory() {
        super();
        a(ColorField.class);
        a(ScansField.class);
        a(PhotoField.class);
        a(AttachmentSmartField.class);
        a(DateSmartField.class);
        a(SpinnerSmartField.class);
        a(NumberSmartField.class);
    }

    /**
     * Does not call a(...); all restored state comes from super(in).
     */
    protected CustomSmartFieldsFactory(Parcel in) {
        super(in);
    }

    /**
     * Android's Parcelable contract reads this static field to rebuild instances; newArray returns
     * an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<CustomSmartFieldsFactory> CREATOR = new Parcelable.Creator<CustomSmartFieldsFactory>() {
        @Override
        public CustomSmartFieldsFactory createFromParcel(Parcel in) {
            return new CustomSmartFieldsFactory(in);
        }

        @Override
        public CustomSmartFieldsFactory[] newArray(int size) {
            return new CustomSmartFieldsFactory[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcelled form holds no special objects such as file descriptors.
        return 0;
    }
}
