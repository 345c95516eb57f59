/*
 * A titled group of field entries plus the hasDivider flag, parcelled by hand. writeToParcel and
 * CREATOR use the same order: title, entry count, the entries, then the flag.
 */
package me.gardavia.screens.main.tabs.documents.show

import android.os.Parcel
import android.os.Parcelable

class SmartSection(val title: String?, val fields: List<SmartFieldEntry>,
                   val hasDivider: Boolean) :
    Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    writeString(title)
    writeInt(fields.size)
    fields.forEach {
      // Fields are written inline with no type marker, so the reader must use SmartFieldEntry.CREATOR
      // directly.
      it.writeToParcel(this, 0)
    }
    // The flag follows the entries, so reading must consume every entry before it.
    writeInt(if (hasDivider) 1 else 0)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SmartSection> = object : Parcelable.Creator<SmartSection> {
      override fun createFromParcel(source: Parcel): SmartSection =
          SmartSection(
              source.readString(),
              source.let {
                val count = it.readInt()
                val result = ArrayList<SmartFieldEntry>(count)
                // The range is empty when count is 0, giving an empty list; a count of 3 reads
                // three entries.
                for (i in 1..count) {
                  result.add(SmartFieldEntry.CREATOR.createFromParcel(it))
                }
                return@let result
              },
              source.readInt() != 0)

      override fun newArray(size: Int): Array<SmartSection?> = arrayOfNulls(size)
    }
  }
}
