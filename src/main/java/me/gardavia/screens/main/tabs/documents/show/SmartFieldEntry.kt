/*
 * One displayed field row: key, title, value, validity and optional contact type, made Parcelable
 * by hand. writeToParcel and CREATOR must handle the same fields in the same order.
 */
package me.gardavia.screens.main.tabs.documents.show

import android.os.Parcel
import android.os.Parcelable

class SmartFieldEntry(val paramKey: String,
                  val title: String?,
                  val value: String?,
                  val isValid: Boolean,
                  val type: ContactType?) : Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    writeString(paramKey)
    writeString(title)
    writeString(value)
    // Written as 1 or 0; the reader treats any non-zero int as true.
    writeInt(if (isValid) 1 else 0)

    // A presence flag precedes the type name, so a null type writes no string and the reader reads
    // a name only after a non-zero flag.
    if (type != null) {
      writeInt(1)
      writeString(type.name)
    } else {
      writeInt(0)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SmartFieldEntry> = object : Parcelable.Creator<SmartFieldEntry> {
      // paramKey is asserted non-null; valueOf throws if the name is not a ContactType constant.
      override fun createFromParcel(source: Parcel): SmartFieldEntry =
          SmartFieldEntry(
              source.readString()!!,
              source.readString(),
              source.readString(),
              source.readInt() != 0,
              if (source.readInt() != 0) ContactType.valueOf(source.readString()!!) else null)

      override fun newArray(size: Int): Array<SmartFieldEntry?> = arrayOfNulls(size)
    }
  }
}
