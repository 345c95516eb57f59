/*
 * Describes one action row of the share dialog by its id, icon and title resources. It is made
 * Parcelable by hand so that a list of items can travel in a fragment's argument Bundle.
 */
package me.gardavia.g.share

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes

data class ShareDialogItem(@IdRes val itemId: Int,
                           @DrawableRes val iconRes: Int,
                           @StringRes val titleRes: Int) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(itemId)
        dest.writeInt(iconRes)
        dest.writeInt(titleRes)
    }

    class ShareDialogItemCreator : Parcelable.Creator<ShareDialogItem> {
        /**
         * Reads the three ints in the order writeToParcel wrote them; changing one order without
         * the other silently swaps the fields.
         */
        override fun createFromParcel(parcel: Parcel) = ShareDialogItem(parcel.readInt(),
                parcel.readInt(),
                parcel.readInt())

        override fun newArray(size: Int): Array<ShareDialogItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = ShareDialogItemCreator()
    }
}
