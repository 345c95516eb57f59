/*
 * Rebuilds SavedState from a parcel for the platform, passing the class loader through, or null
 * for the overload without one.
 */
package me.gardavia.ui.views

import android.os.Parcel
import android.os.Parcelable

internal class SavedStateCreator : Parcelable.ClassLoaderCreator<SavedState> {

    override fun createFromParcel(source: Parcel): SavedState = SavedState(source, null)

    override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)

    override fun createFromParcel(source: Parcel, loader: ClassLoader?): SavedState =
        SavedState(source, loader)
}
