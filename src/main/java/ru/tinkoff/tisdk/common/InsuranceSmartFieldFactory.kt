/*
 * Builds smart fields for the insurance forms by extending GarvaVioSmartFieldFactory. The
 * no-argument constructor passes each insurance field class to registerSmartFieldClass.
 * createSmartFieldByType substitutes InsuranceDateSmartField for the DATE type and leaves every
 * other type to the superclass. The factory is Parcelable, so it can be written into a Parcel and
 * rebuilt through CREATOR, which calls the Parcel constructor.
 */
package ru.tinkoff.tisdk.common

import android.os.Parcel
import android.os.Parcelable

import app.garvavio.GarvaVioSmartFieldFactory

import ru.tinkoff.core.smartfields.SmartField
import ru.tinkoff.core.smartfields.SmartFieldAttrs
import ru.tinkoff.tisdk.common.ui.smartfield.field.FioField
import ru.tinkoff.tisdk.common.ui.smartfield.field.InsuranceDateSmartField
import ru.tinkoff.tisdk.fq.smartfield.AddressField
import ru.tinkoff.tisdk.fq.smartfield.SeriesNumberLicenseField
import ru.tinkoff.tisdk.fq.smartfield.SeriesNumberPassportField
import ru.tinkoff.tisdk.fq.smartfield.effectivedate.EffectiveField
import ru.tinkoff.tisdk.fq.smartfield.email.EmailField
import ru.tinkoff.tisdk.fq.smartfield.vehicle.SeriesNumberDocumentField
import ru.tinkoff.tisdk.fq.smartfield.vehicle.TypeDocumentVehicleField
import ru.tinkoff.tisdk.qq.ui.smartfield.vehicle.SuggestField
import ru.tinkoff.tisdk.qq.ui.smartfield.vehicle.VehicleField

class InsuranceSmartFieldFactory : GarvaVioSmartFieldFactory {
    /**
     * The registrations run only in this constructor. An instance rebuilt from a Parcel goes
     * through the superclass Parcel constructor, and none of these calls are repeated there.
     */
    constructor() {
        registerSmartFieldClass(InsuranceDateSmartField::class.java)

        registerSmartFieldClass(VehicleField::class.java)
        registerSmartFieldClass(SuggestField::class.java)
        registerSmartFieldClass(TypeDocumentVehicleField::class.java)
        registerSmartFieldClass(SeriesNumberDocumentField::class.java)

        registerSmartFieldClass(FioField::class.java)
        registerSmartFieldClass(SeriesNumberPassportField::class.java)
        registerSmartFieldClass(SeriesNumberLicenseField::class.java)
        registerSmartFieldClass(AddressField::class.java)
        registerSmartFieldClass(EmailField::class.java)
        registerSmartFieldClass(EffectiveField::class.java)
    }

    constructor(source: Parcel) : super(source)

    /**
     * Only DATE is intercepted. For example, a DATE request yields a new InsuranceDateSmartField,
     * and any other type returns whatever the superclass creates.
     */
    override fun createSmartFieldByType(fieldType: SmartFieldAttrs.FieldType): SmartField<*> {
        return if (fieldType === SmartFieldAttrs.FieldType.DATE) {
            InsuranceDateSmartField()
        } else {
            super.createSmartFieldByType(fieldType)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InsuranceSmartFieldFactory> =
            object : Parcelable.Creator<InsuranceSmartFieldFactory> {
                override fun createFromParcel(source: Parcel): InsuranceSmartFieldFactory {
                    return InsuranceSmartFieldFactory(source)
                }

                override fun newArray(size: Int): Array<InsuranceSmartFieldFactory?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
