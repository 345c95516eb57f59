/*
 * A Parcelable snapshot of a field's id, order, title, description and validators. The parcel
 * layout is id, order, title, description, then the validator list. The writer and the Parcel
 * constructor must keep that sequence in step.
 */
package me.gardavia.smartfields.view

import android.os.Parcel
import android.os.Parcelable
import ru.tinkoff.core.smartfields.validators.SmartValidator

class SavedFieldState: Parcelable {

    val id: String
    val order: Int
    val title: String?
    val description: String?

    val validators: MutableList<SmartValidator> = ArrayList()

    constructor(
            id: String,
            order: Int,
            title: String?,
            description: String?
    ) {
        this.id = id
        this.order = order
        this.title = title
        this.description = description
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(order)
        dest.writeString(title)
        dest.writeString(description)
        // The list goes last because the Parcel constructor reads it only after passing the four
        // scalar values to the main constructor.
        dest.writeList(validators)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel): this(
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString()
    ) {
        // validators is already an empty list here, so readList appends the saved entries. The
        // class loader lets the validator elements be unmarshalled.
        parcel.readList(validators, SmartValidator::class.java.classLoader)
    }

    class SavedFieldStateCreator : Parcelable.Creator<SavedFieldState> {

        override fun createFromParcel(parcel: Parcel): SavedFieldState {
            return SavedFieldState(parcel)
        }

        override fun newArray(size: Int): Array<SavedFieldState?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR = SavedFieldStateCreator()
    }

}
