/*
 * Static member-injection helper that assigns the given ShareDialogItem list to
 * ShowDocumentActivity.dialogItems, storing the reference exactly as passed.
 */
package me.gardavia.screens.main.tabs.documents.show;

import java.util.List;

import me.gardavia.g.share.ShareDialogItem;

public final class ShowDocumentActivityInjector {
    public static void injectDocumentList(ShowDocumentActivity instance, List<ShareDialogItem> documentList) {
        instance.dialogItems = documentList;
    }
}
