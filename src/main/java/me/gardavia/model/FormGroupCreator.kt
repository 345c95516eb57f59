/*
 * Parcel creator used as DocumentFormGroup.CREATOR; the group's Parcel constructor defines the
 * field order.
 */
package me.gardavia.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Delegates to the DocumentFormGroup(Parcel) constructor.
 */
class FormGroupCreator : Parcelable.Creator<DocumentFormGroup> {
    override fun createFromParcel(source: Parcel): DocumentFormGroup = DocumentFormGroup(source)
    /**
     * Returns an array of the requested size filled with nulls.
     */
    override fun newArray(size: Int): Array<DocumentFormGroup?> = arrayOfNulls(size)
}
