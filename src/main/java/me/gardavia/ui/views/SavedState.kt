/*
 * Saved view state that carries one text value on top of the parent state. The text is written as
 * a plain string after the parent's data and read back in the same order, so styling is dropped
 * and a null reads back as empty.
 */
package me.gardavia.ui.views

import android.os.Parcel
import android.os.Parcelable
import androidx.customview.view.AbsSavedState

internal class SavedState : AbsSavedState {

    internal var text: CharSequence = ""

    constructor(superState: Parcelable) : super(superState)

    constructor(source: Parcel, loader: ClassLoader?) : super(source, loader) {
        text = source.readString() ?: ""
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(text.toString())
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.ClassLoaderCreator<SavedState> = SavedStateCreator()
    }
}
