/*
 * Field factory that registers five API and product-request field classes in its constructor. It
 * makes composing fields as string fields that split parameter values, and it is restored from a
 * Parcel through its CREATOR.
 */
package app.garvavio;

import android.os.Parcel;
import android.os.Parcelable;

import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.SmartFieldFactory;
import ru.tinkoff.core.smartfields.api.fields.ApiFullNameSmartField;
import ru.tinkoff.core.smartfields.api.fields.ApiStringSmartField;
import ru.tinkoff.core.smartfields.api.fields.InputServiceSmartField;
import ru.tinkoff.core.smartfields.api.fields.PreqCheckboxSmartField;
import ru.tinkoff.core.smartfields.api.fields.PreqStringSmartField;

public class GarvaVioSmartFieldFactory extends SmartFieldFactory {
    
    /**
     * Android looks up this static CREATOR by name when unparcelling the factory.
     */
    public static final Parcelable.Creator<GarvaVioSmartFieldFactory> CREATOR = new GarvaVioSmartFieldFactoryCreator();

    public GarvaVioSmartFieldFactory() {
        registerSmartFieldClass(ApiFullNameSmartField.class);
        registerSmartFieldClass(PreqStringSmartField.class);
        registerSmartFieldClass(ApiStringSmartField.class);
        registerSmartFieldClass(PreqCheckboxSmartField.class);
        registerSmartFieldClass(InputServiceSmartField.class);
    }

    @Override
    protected SmartField<?> createComposingField() {
        SmartField<String> smartField = new ApiStringSmartField();
        smartField.setSplitParameterValues(true);
        return smartField;
    }

    /**
     * Unlike the no-argument constructor, this one registers no field classes itself and leaves
     * restoration to the parent.
     */
    protected GarvaVioSmartFieldFactory(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

}
