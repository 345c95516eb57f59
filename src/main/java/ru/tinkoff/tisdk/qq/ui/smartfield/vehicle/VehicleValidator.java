/*
 * A validator that passes a field only when it yields vehicle properties that VehicleKt.isValid
 * accepts, and it carries no state of its own through a Parcel.
 */
package ru.tinkoff.tisdk.qq.ui.smartfield.vehicle;

import android.os.Parcel;
import android.os.Parcelable;

import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.validators.SmartValidator;
import ru.tinkoff.tisdk.VehicleKt;
import ru.tinkoff.tisdk.carreference.model.VehicleProperties;

public class VehicleValidator extends SmartValidator {

    @Override
    protected boolean onValidate(SmartField<?> field) {
        // The cast assumes the validator is attached only to a VehicleField; any other field type
        // throws ClassCastException here.
        final VehicleField vehicleField = (VehicleField)field;
        VehicleProperties properties = null;
        try {
            properties = vehicleField.getVehicle();
        } catch (Exception ignored) {
        }
        return properties != null && VehicleKt.isValid(properties);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<VehicleValidator> CREATOR = new Parcelable.Creator<VehicleValidator>() {
        @Override
        public VehicleValidator createFromParcel(Parcel source) {
            return new VehicleValidator();
        }

        @Override
        public VehicleValidator[] newArray(int size) {
            return new VehicleValidator[size];
        }
    };
}
