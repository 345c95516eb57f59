package me.gardavia.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Delegates to the FormGroup2(Parcel) constructor.
 */
class FormGroupCreator : Parcelable.Creator<FormGroup2> {
    override fun createFromParcel(source: Parcel): FormGroup2 = FormGroup2(source)
    override fun newArray(size: Int): Array<FormGroup2?> = arrayOfNulls(size)
}
