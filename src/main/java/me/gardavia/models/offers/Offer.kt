/*
 * Base offer model that Gson fills from JSON and Android passes between components as a
 * Parcelable. Annotated properties read the JSON keys named in their annotations. The three URL
 * properties have no annotation, so Gson matches them by their own names. writeToParcel and
 * OfferCreator work as a pair: the creator reads values back in the same order and types they were
 * written. Adding, removing or reordering a field means changing both together.
 */
package me.gardavia.models.offers

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class Offer(@SerializedName("priority")
                  val priority: Int,
                  @SerializedName("campaign")
                  val campaignId: String,
                  @SerializedName("titleLabel")
                  val title: String,
                  @SerializedName("descriptionLabel")
                  val description: String,
                  @SerializedName("leftBgColor")
                  val leftBgColor: String,
                  @SerializedName("rightBgColor")
                  val rightBgColor: String,
                  @SerializedName("titleLabelColor")
                  val titleColor: String,
                  @SerializedName("descriptionLabelColor")
                  val descriptionColor: String,
                  @SerializedName("icon")
                  val icon: String,
                  @SerializedName("link")
                  val link: String,
                  @SerializedName("kindIds")
                  val kindIds: MutableList<String>,
                  @SerializedName("kindIds_exclude")
                  val kindIdsExclude: MutableList<String>?,
                  @SerializedName("closeCount")
                  val closeCount: Int,
                  @SerializedName("displayCount")
                  val displayCount: Int,
                  @SerializedName("offerType")
                  val offerType: String,
                  var iconUrl: String,
                  var thumbnailUrl: String?,
                  var actionUrl: String?)
    : Parcelable {

    // No file descriptors are written, so no special content flags are needed.
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, fl: Int) {
        with(dest) {
            writeInt(priority)
            writeString(campaignId)
            writeString(title)
            writeString(description)
            writeString(leftBgColor)
            writeString(rightBgColor)
            writeString(titleColor)
            writeString(descriptionColor)
            writeString(icon)
            writeString(link)
            // A null list, which kindIdsExclude may be, is written as a marker that
            // createStringArrayList reads back as null.
            writeStringList(kindIds)
            writeStringList(kindIdsExclude)
            writeInt(closeCount)
            writeInt(displayCount)
            writeString(offerType)
            writeString(iconUrl)
            writeString(thumbnailUrl)
            writeString(actionUrl)
        }
    }

    class OfferCreator : Parcelable.Creator<Offer> {
        override fun createFromParcel(parcel: Parcel): Offer = with(parcel) {
            // The arguments follow constructor order, which matches the write order: one int, nine
            // strings, two lists, two ints and four strings.
            Offer(readInt(), readString(), readString(), readString(), readString(),
                    readString(), readString(), readString(), readString(), readString(),
                    createStringArrayList(), createStringArrayList(), readInt(), readInt(),
                    readString(), readString(), readString(), readString())
        }

        /**
         * Android uses this to size typed arrays; every slot starts as null.
         */
        override fun newArray(size: Int) = arrayOfNulls<Offer>(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by name when it
         * recreates an Offer from a parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Offer> = OfferCreator()
    }
}
