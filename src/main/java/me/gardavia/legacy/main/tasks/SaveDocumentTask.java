/*
 * Turns a temporary document into a saved one under documentId, generating a new id when none is
 * given. It can swap the document's photo as described by changePhotoInfo. It deletes from the
 * existing document any scans that the temporary one no longer holds, then removes the temporary
 * record and saves its data as a non-temporary document under the target id. Every repository call
 * is waited on with toBlocking, so the steps finish in order on the task thread.
 */
package me.gardavia.legacy.main.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.peltadex.groundy.Groundy;
import com.peltadex.groundy.TaskHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.gardavia.legacy.main.App;
import me.gardavia.legacy.main.Logger;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.PhotoContainer;
import me.gardavia.legacy.main.data.StorableObject;
import me.gardavia.legacy.main.data.internal.ChangePhotoInfo;
import me.gardavia.legacy.main.models.DocumentRepository;
import me.gardavia.legacy.main.models.FileStore;
import me.gardavia.legacy.main.util.CollectionUtils;
import me.gardavia.legacy.main.util.IdGenerator;

public class SaveDocumentTask extends com.peltadex.groundy.e_2 {

    @Inject
    DocumentRepository documentRepository;
    @Inject
    FileStore fileStore;

    /**
     * The ids and changePhotoInfo are passed under the keys h() reads back; changePhotoInfo is
     * read with getSerializable.
     */
    public static TaskHandler start(Context context, String documentId,
                                    String tempDocumentId, ChangePhotoInfo changePhotoInfo,
                                    Object callback, com.peltadex.groundy.g_2 broadcast) {
        return Groundy.a(SaveDocumentTask.class)
                .a("document_id", documentId)
                .a("temp_document_id", tempDocumentId)
                .a("changePhotoInfo", changePhotoInfo)
                .a(callback).a(broadcast).a(context);
    }

    public SaveDocumentTask() {
        App.getInstance().component.inject(this);
    }

    @Override
    protected final com.peltadex.groundy.j h() {
        String tempDocumentId = a("temp_document_id");
        String documentId = a("document_id");

        ChangePhotoInfo changePhotoInfo = (ChangePhotoInfo) f().getSerializable("changePhotoInfo");

        // Null when no document exists for tempDocumentId, and then the task ends without changing
        // anything.
        Document temporaryDoc = documentRepository.getDocument(tempDocumentId).
                toBlocking().
                firstOrDefault(null);
        Document oldDocument = null;

        if (!TextUtils.isEmpty(documentId)) {
            oldDocument = documentRepository.getDocument(documentId).
                    toBlocking().
                    firstOrDefault(null);
        } else {
            // With no target id a new one is generated, so oldDocument stays null and no scans are
            // deleted.
            documentId = IdGenerator.generate();
        }

        if (temporaryDoc != null) {
            if (changePhotoInfo != null) {
                PhotoContainer photoContainer = (PhotoContainer) temporaryDoc;
                // The new photo is saved before the old one is deleted. If saving fails, the
                // old photo is kept, the failure is logged and the task fails.
                String photoId = null;
                if (changePhotoInfo.newPhoto != null) {
                    try {
                        photoId = fileStore.savePhoto(changePhotoInfo.newPhoto, false);
                    } catch (Exception ex) {
                        Logger.log(getClass().getSimpleName(), "SaveDocumentTask", null);
                        return b();
                    }
                }
                // The old photo is removed whether or not a new one was given. With newPhoto null
                // and oldPhotoId set, the document ends up with no photo.
                if (changePhotoInfo.oldPhotoId != null) {
                    fileStore.delete(changePhotoInfo.oldPhotoId);
                    photoContainer.setPhoto(null);
                }
                if (photoId != null) {
                    photoContainer.setPhoto(new StorableObject(photoId));
                }
            }

            if (oldDocument != null) {
                // Delete old scans
                List<String> oldLinks = new ArrayList<>();
                ArrayList<StorableObject> scans = new ArrayList<>(oldDocument.scans);
                for (int i = 0; i < scans.size(); i++) {
                    StorableObject scan = scans.get(i);
                    // indexOf compares with equals, so a scan counts as kept if an equal object is
                    // in the temporary document. Example: old scans A, B, C and temporary scans A,
                    // C give oldLinks [B].
                    if (temporaryDoc.scans.indexOf(scan) == -1) {
                        oldLinks.add(scan.getUid());
                    }
                }
                if (!CollectionUtils.isEmpty(oldLinks)) {
                    documentRepository.deleteScans(oldDocument.getUid(), oldLinks.toArray(
                            new String[oldLinks.size()])).
                            toBlocking().
                            lastOrDefault(null);
                }
            }

            // The temporary record is deleted first; temporaryDoc stays in memory and is saved
            // again below under the target id.
            documentRepository.deleteDocument(tempDocumentId).
                    toBlocking().
                    firstOrDefault(null);

            temporaryDoc.isTemp = false;

            // After the id change, the save below writes the document under documentId rather than
            // tempDocumentId.
            StorableObject.setId(temporaryDoc, documentId);

            documentRepository.saveDocument(temporaryDoc).
                    toBlocking().
                    firstOrDefault(null);

            // The id used goes back to the caller under "document_id", which matters when it was
            // generated above.
            return a().a("document_id", documentId);
        } else {
            return b();
        }
    }
}
