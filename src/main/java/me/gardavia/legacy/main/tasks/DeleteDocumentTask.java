/*
 * Deletes one document in the background. When a temporary copy's uid is given, it first removes
 * the scans that exist only in that copy. It then deletes the document in the repository and sets
 * its row in docs_table to DELETE. All repository calls are made blocking with toBlocking, so the
 * work finishes inside h.
 */
package me.gardavia.legacy.main.tasks;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.peltadex.groundy.Groundy;
import com.peltadex.groundy.TaskHandler;
import com.peltadex.groundy.e_2;
import com.peltadex.groundy.g_2;
import com.peltadex.groundy.j;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.gardavia.business.storage.db.DatabaseHelper;
import me.gardavia.business.storage.db.DocumentStatusHelper;
import me.gardavia.core.models.DocumentStatus2;
import me.gardavia.legacy.main.App;
import me.gardavia.legacy.main.Logger;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.StorableObject;
import me.gardavia.legacy.main.models.DocumentRepository;
import me.gardavia.legacy.main.util.CollectionUtils;

public class DeleteDocumentTask extends e_2 {
    private static final String TAG = DeleteDocumentTask.class.getSimpleName();

    @Inject DocumentRepository documentRepository;

    public DeleteDocumentTask() {
        App.getInstance().component.inject(this);
    }

    /**
     * Both uids go into the task arguments under "document" and "temp_document", which h reads
     * back.
     */
    public static TaskHandler startDeleteDocument(Context context, String documentUid, String tempDocumentUid, Object host, g_2 groundyCallback) {
        return Groundy.a(DeleteDocumentTask.class)
                .a("document", documentUid)
                .a("temp_document", tempDocumentUid)
                .a(host)
                .a(groundyCallback)
                .a(context);
    }

    @Override
    protected final j h() {
        String documentUid = a("document");
        String tempDocumentUid = a("temp_document");

        // TextUtils.isEmpty is true for both null and "", so temp cleanup runs only for a real
        // uid.
        if (!TextUtils.isEmpty(tempDocumentUid)) {
            delteTempFiles(tempDocumentUid, documentUid);
        }

        // Only failures from delete are caught and logged; an exception from delteTempFiles
        // propagates out of h.
        try {
            delete(documentUid);
        } catch (Exception e) {
            Logger.logError(TAG, "Delete document error", e);
            return b();
        }

        return a();
    }

    private void delteTempFiles(String tempDocumentUid, String documentUid) {
        // firstOrDefault(null) gives null when the repository emits nothing; both nulls are
        // handled below.
        Document tempDocument = documentRepository.getDocument(tempDocumentUid).toBlocking().firstOrDefault(null);
        Document document = documentRepository.getDocument(documentUid).toBlocking().firstOrDefault(null);
        List<String> removeFileUids = new ArrayList<>();

        // A copy the repository no longer holds has no scans of its own to remove.
        ArrayList<StorableObject> tempFiles = tempDocument == null ? new ArrayList<>() : new ArrayList<>(tempDocument.scans);
        for (int i = 0; i < tempFiles.size(); i++) {
            StorableObject storableObject = tempFiles.get(i);
            // indexOf relies on StorableObject.equals. For example, temp scans A, B, C and
            // document scans A mark B and C for removal; a missing document keeps none of them.
            if (document == null || document.scans.indexOf(storableObject) == -1) {
                removeFileUids.add(storableObject.getUid());
            }
        }
        // Skips the repository call when no scan needs removing.
        if (!CollectionUtils.isEmpty(removeFileUids)) {
            documentRepository.removeFiles(tempDocumentUid, removeFileUids.toArray(new String[removeFileUids.size()]))
                    .toBlocking()
                    .firstOrDefault(null);
        }
    }

    private void delete(String documentUid) {
        // The repository deletion finishes before the status row is updated; if it throws, the row
        // keeps its old status.
        documentRepository.deleteDocument(documentUid)
                .toBlocking()
                .firstOrDefault(null);

        new DocumentStatusHelper();
        DocumentStatus2 status = DocumentStatus2.DELETE;
        ContentValues values = new ContentValues();
        // The status is stored as the enum constant's toString text.
        values.put("document_status", status.toString());
        // Updates only rows whose uid equals documentUid; if none match, nothing changes and no
        // error is raised.
        DatabaseHelper.getInstance(App.getInstance()).getDatabase()
                .update("docs_table", values, "uid=?", new String[]{documentUid});
    }
}
