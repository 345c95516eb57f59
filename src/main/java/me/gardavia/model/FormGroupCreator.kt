package me.gardavia.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Delegates to the FormGroup(Parcel) constructor.
 */
class FormGroupCreator : Parcelable.Creator<FormGroup> {
    override fun createFromParcel(source: Parcel): FormGroup = FormGroup(source)
    override fun newArray(size: Int): Array<FormGroup?> = arrayOfNulls(size)
}
