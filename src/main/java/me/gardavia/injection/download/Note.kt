/*
 * Represents a stored paper as an editable note. fromPaper and createEmpty read the title, body
 * and blobs out of the paper's JSON. toPaper writes edits back into a copy of that same paper and
 * flags it modified when the content differs. The parcel methods write and read the fields in one
 * fixed order, and toShareContent builds share text from a paper.
 */
package me.gardavia.injection.download

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import me.gardavia.R
import me.gardavia.core.PaperSource
import me.gardavia.sharing.PaperShareData
import me.gardavia.di.modules.ResourceManager
import me.gardavia.domain.papers.Paper
import me.gardavia.domain.papers.model.LocalBlob
import me.gardavia.helpers.UidGenerator
import org.json.JSONArray
import org.json.JSONObject

@SuppressLint("ParcelCreator")
data class Note(
        override val uid: String = UidGenerator.generate(),
        val title: String? = null,
        val body: String? = null,
        var blobs: List<LocalBlob>,
        override val paper: Paper
) : PaperSource, Parcelable {

    override val kindId: String
        get() = "Note"

    /**
     * Falls back to a plural count of files when the title is blank. For example, three blobs give
     * the file_plural string for 3. Returns null when there is neither a title nor any blobs.
     */
    fun getDisplayTitle(resourceManager: ResourceManager): String? {
        return when {
            !title.isNullOrBlank() -> title
            blobs.isNotEmpty() -> resourceManager.getQuantityString(R.plurals.file_plural, blobs.size, blobs.size)
            else -> null
        }
    }

    /**
     * Used by toPaper to detect edits. Blob lists count as equal when their elements are equal in
     * the same order.
     */
    private fun hasSameContent(other: Note) = title == other.title && body == other.body && blobs == other.blobs

    fun getTitles(): List<String?> = listOf(this.title)

    fun isEmpty(): Boolean {
        return title.isNullOrBlank() && body.isNullOrBlank() && blobs.isEmpty()
    }

    fun toPaper(): Paper {
        // Re-parses the original paper so its stored content can be compared with this note's
        // current fields.
        val notChanged = fromPaper(paper).hasSameContent(this)
        // A paper that is already flagged modified stays modified, even if this edit restored the
        // original content.
        val isModified = !notChanged || paper.isModified
        // Starts from the existing JSON, so keys other than name, notes and labels are kept.
        // Labels is reset to an empty array.
        val json = JSONObject(paper.json)
        json.put("name", title)
        json.put("notes", body)
        json.put("labels", JSONArray())
        return paper.copy(json = json.toString(), isModified = isModified).also {
            it.blobs = this.blobs
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match createFromParcel exactly. The blob count goes first so the
     * reader knows how many blobs follow.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(uid)
            writeString(title)
            writeString(body)
            writeInt(blobs.size)
            blobs.forEach { writeParcelable(it, flags) }
            writeParcelable(paper, flags)
        }
    }

    companion object NoteFactory {

        @JvmField
        val CREATOR: Parcelable.Creator<Note> = object : Parcelable.Creator<Note> {

            override fun createFromParcel(parcel: Parcel): Note {
                with(parcel) {
                    return Note(
                            uid = readString()!!,
                            title = readString(),
                            body = readString(),
                            blobs = with(readInt()) {
                                ArrayList<LocalBlob>(this).apply {
                                    repeat(this@with) {
                                        add(readParcelable(Note::class.java.classLoader)!!)
                                    }
                                }
                            },
                            paper = readParcelable(Note::class.java.classLoader)!!
                    )
                }
            }

            override fun newArray(size: Int): Array<Note?> = arrayOfNulls(size)
        }

        /**
         * Builds a blank note whose uid equals the new paper's uid, so the note and paper share a
         * key.
         */
        fun createEmpty(): Note {
            val json = JSONObject()
            json.put("name", "")
            json.put("notes", "")
            json.put("kind", "Note")
            json.put("labels", JSONArray())
            val paper = Paper(json = json.toString(),
                    kindId = "Note",
                    tab = "notes")
            return Note(uid = paper.uid, blobs = mutableListOf(), paper = paper)
        }

        fun fromPaper(paper: Paper): Note {
            val json = JSONObject(paper.json)
            val title = json.optString("name")
            val body = json.optString("notes")
            // The blob list is copied, so adding or removing blobs on the note leaves paper.blobs
            // unchanged until toPaper.
            return Note(uid = paper.uid, title = title, body = body, blobs = paper.blobs.toMutableList(), paper = paper)
        }

        fun toShareContent(paper: Paper, shareBottomText: String, resourceManager: ResourceManager): PaperShareData {
            val note = fromPaper(paper)
            var title = note.title
            var emailText = StringBuilder()

            // Without a title, the subject comes from a resource string and the text gets no title
            // line.
            if (title.isNullOrBlank()) {
                title = resourceManager.getString(R.string.share_note_title)
                emailText.append("")
            } else {
                emailText.append("$title\n")
            }

            if (!note.body.isNullOrBlank()) {
                emailText.append("${note.body}\n")
            }

            // The footer is added only when the title or body produced text. For title A and body
            // B the result is A, newline, B, newline, a blank line, then the footer.
            if (!emailText.toString().isBlank()) {
                emailText.append("\n$shareBottomText")
            }

            return PaperShareData(paper, plainText = emailText.toString(), subject = title!!)
        }
    }
}
