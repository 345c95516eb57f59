/*
 * Holds a paper as Gson reads it from the server. It turns the paper's blobs into LocalBlob
 * records for a given owner, with person photos first and scans after.
 */
package me.gardavia.domain.sync

import com.google.gson.annotations.SerializedName
import me.gardavia.model.person.PersonDetails
import me.gardavia.domain.papers.model.LocalBlob

internal class PaperDto {
    @SerializedName("id")
    var id: String? = null
        private set

    /**
     * Reading kind before Gson has set it throws UninitializedPropertyAccessException.
     */
    @SerializedName("kind")
    lateinit var kind: String
        private set

    @SerializedName("scans")
    private var scans: List<LightBlob>? = null

    @SerializedName("person")
    private var person: PersonDetails? = null

    /**
     * Photos are tagged with type "photo", while scans keep the default type of LocalBlob. A
     * missing person, photo list or scan list adds nothing. Example: two photos and three scans
     * give a list of five, with the photos at indexes 0 and 1.
     */
    fun toPaperBlobs(ownerId: String): List<LocalBlob>{
        return arrayListOf<LocalBlob>().also { result ->
            person?.photo?.let {
                it.map{blob ->
                    LocalBlob(ownerUid = ownerId,
                        serverUid = blob.id,
                        serverTimestamp = blob.serverTimestamp,
                        isCompleted = blob.isCompleted,
                        type = "photo",
                        size = blob.currentSize,
                        contentType = blob.contentType)
                }.also{photos ->
                    result.addAll(photos)
                }
            }
        }.also{ result ->
            scans?.let {
                it.map{scan ->
                    LocalBlob(ownerUid = ownerId,
                        serverUid = scan.id,
                        serverTimestamp = scan.serverTimestamp,
                        isCompleted = scan.isCompleted,
                        size = scan.currentSize,
                        contentType = scan.contentType)
                }.also{ scans ->
                    result.addAll(scans)
                }
            }
        }
    }
}
