/*
 * Holds one document card (its paper, form, colours, tags, scan and icon links, and selection,
 * expiry and validation flags) and carries it across Android Parcels. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in exactly the same order. Tags are written as a
 * count followed by each tag, and booleans as 0/1 ints.
 */
package me.gardavia.documents

import android.os.Parcel
import android.os.Parcelable
import me.gardavia.core.PaperSource
import me.gardavia.domain.papers.Paper
import me.gardavia.model.DocumentForm
import me.gardavia.prefill.Tag

data class Document(
        val documentName: String,
        override val paper: Paper,
        val form: DocumentForm,
        val bgStartColor: String,
        val bgEndColor: String,
        val tags: List<Tag>,
        val scanUri: String?,
        val iconUrl: String? = null,
        val isUniqueIcon: Boolean = false,
        var isSelected: Boolean = false,
        val isExpired: Boolean = false,
        var invalidFields: List<String> = listOf()) : PaperSource, Parcelable {
    /**
     * Taken straight from the form, so two documents built on the same form report the same uid.
     */
    override val uid: String get() = form.analyticsType

    /**
     * Form words come first (none when they are null), then verbose title, title and document
     * name; words [a, b] give [a, b, verboseTitle, title, documentName].
     */
    val allFieldNames: List<String> get() = listOf(
            form.words.orEmpty(),
            listOf(form.verboseTitle, form.title, documentName)).flatten()

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(documentName)
        parcel.writeParcelable(paper, flags)
        // The form is written inline without a type header, so it is read back through
        // DocumentForm.CREATOR rather than readParcelable.
        form.writeToParcel(parcel, 0)
        parcel.writeString(bgStartColor)
        parcel.writeString(bgEndColor)
        // The count goes ahead of the tags so the reader knows how many entries to read back.
        parcel.writeInt(tags.size)
        tags.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeString(scanUri)
        parcel.writeString(iconUrl)
        parcel.writeInt(if (isUniqueIcon) 1 else 0)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(if (isExpired) 1 else 0)
        parcel.writeStringList(invalidFields)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Document> {
            override fun createFromParcel(parcel: Parcel): Document {
                // The !! throws NullPointerException if this slot holds null, so writer and reader
                // must stay in step.
                val documentName = parcel.readString()!!
                val paper = parcel.readParcelable<Paper>(Document::class.java.classLoader)!!
                val form = DocumentForm.CREATOR.createFromParcel(parcel)
                val bgStartColor = parcel.readString()!!
                val bgEndColor = parcel.readString()!!
                val tags = mutableListOf<Tag>()
                var tagsToRead = parcel.readInt()
                // Post-decrement runs the body exactly tagsToRead times: a count of 3 reads three
                // tags, while zero or a negative count reads none.
                while (tagsToRead-- > 0) {
                    tags += parcel.readParcelable<Tag>(Document::class.java.classLoader)!!
                }
                val scanUri = parcel.readString()
                val iconUrl = parcel.readString()
                // Any nonzero int reads back as true, matching the 1/0 the writer stores.
                val isUniqueIcon = parcel.readInt() != 0
                val isSelected = parcel.readInt() != 0
                val isExpired = parcel.readInt() != 0
                // Pairs with writeStringList as the last slot of the parcel.
                val invalidFields = parcel.createStringArrayList()!!
                return Document(documentName, paper, form, bgStartColor, bgEndColor, tags, scanUri, iconUrl,
                        isUniqueIcon, isSelected, isExpired, invalidFields)
            }

            override fun newArray(size: Int) = arrayOfNulls<Document>(size)
        }
    }
}
