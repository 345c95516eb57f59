/*
 * Parcelable creator that rebuilds a TagWrapper from a parcel and allocates arrays of them.
 */
package me.gardavia.screens.main.tabs.common.tags

import android.os.Parcel
import android.os.Parcelable

class TagChipCreator : Parcelable.Creator<TagWrapper> {

    override fun createFromParcel(source: Parcel): TagWrapper = TagWrapper(source)

    override fun newArray(size: Int): Array<TagWrapper?> = arrayOfNulls(size)
}
