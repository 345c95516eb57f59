/*
 * Field factory that, on top of the base factory's registrations, registers ten API-specific field
 * classes and builds composite fields as ApiStringSmartField instances that split parameter
 * values. It is Parcelable, and CREATOR rebuilds it through the parcel constructor, which
 * delegates all reading to the base class.
 */
package ru.tinkoff.core.smartfields.api;

import android.os.Parcel;
import android.os.Parcelable;

import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.SmartFieldFactory;
import ru.tinkoff.core.smartfields.api.fields.ApiFullNameSmartField;
import ru.tinkoff.core.smartfields.api.fields.ApiStringSmartField;
import ru.tinkoff.core.smartfields.api.fields.BikSmartField;
import ru.tinkoff.core.smartfields.api.fields.InputServiceSmartField;
import ru.tinkoff.core.smartfields.api.fields.MoneyAmountSmartField;
import ru.tinkoff.core.smartfields.api.fields.MoneyInputSmartField;
import ru.tinkoff.core.smartfields.api.fields.MoneySliderSmartField;
import ru.tinkoff.core.smartfields.api.fields.PreqCheckboxSmartField;
import ru.tinkoff.core.smartfields.api.fields.PreqStringSmartField;
import ru.tinkoff.core.smartfields.api.fields.remote.RemoteListSmartField;

public class ApiSmartFieldFactory extends SmartFieldFactory {

    /**
     * Needed so a parceled factory comes back as this subclass rather than the base type.
     */
    public static final Parcelable.Creator<ApiSmartFieldFactory> CREATOR = new Parcelable.Creator<ApiSmartFieldFactory>() {
        @Override
        public ApiSmartFieldFactory createFromParcel(Parcel in) {
            return new ApiSmartFieldFactory(in);
        }

        @Override
        public ApiSmartFieldFactory[] newArray(int size) {
            return new ApiSmartFieldFactory[size];
        }
    };

    public ApiSmartFieldFactory() {
        super();

        // Registration happens only in the no-argument constructor; the parcel constructor does
        // not repeat it.
        registerSmartFieldClass(ApiFullNameSmartField.class);
        registerSmartFieldClass(BikSmartField.class);
        registerSmartFieldClass(PreqStringSmartField.class);
        registerSmartFieldClass(ApiStringSmartField.class);
        registerSmartFieldClass(PreqCheckboxSmartField.class);
        registerSmartFieldClass(InputServiceSmartField.class);

        registerSmartFieldClass(MoneySliderSmartField.class);
        registerSmartFieldClass(MoneyInputSmartField.class);
        registerSmartFieldClass(MoneyAmountSmartField.class);

        registerSmartFieldClass(RemoteListSmartField.class);
    }

    @Override
    protected SmartField<?> createComposingField() {
        SmartField<String> result = new ApiStringSmartField();
        // Composite fields split their parameter values; this replaces the base factory's choice
        // of composing field.
        result.setSplitParameterValues(true);
        return result;
    }

    protected ApiSmartFieldFactory(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
